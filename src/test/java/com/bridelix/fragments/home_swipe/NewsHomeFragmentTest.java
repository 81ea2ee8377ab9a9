/*
 * Robolectric tests of the home screen a guest reaches. guestMain() starts the app, presses the
 * guest screen's enter button and opens the resulting MainActivity; home() waits until
 * NewsHomeFragment is shown with its view. The tests drive the top-news ViewPager, the latest-news
 * RecyclerView, the match widget WebView and the odds buttons, reading the data the app stored in
 * MyApplication and the content server's request log. serve() rewrites a copy of the stub content
 * and points the contentserver.dir property at it before the app starts.
 */
package com.bridelix.fragments.home_swipe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.GuestActivity;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.fragments.HomeScreenSR;
import com.bridelix.fragments.NewsDetailsFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;
import com.esports.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Stream;

import contentserver.ContentServer;

import static com.bridelix.TestApp.shown;
import static com.bridelix.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as a new user reaches it: the splash, the guest screen's enter button, then
 * MainActivity with NewsHomeFragment in fragment_main, over the content server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * The application context, used to write and read Settings values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void serveTheRealContent() {
        // Only the test that calls serve() sets this property. Clearing it after every test keeps
        // a rewritten copy from reaching later tests.
        System.clearProperty("contentserver.dir");
    }

    @Test
    public void topNewsTurnUntilTouchedAndOpenTheirArticleOrVideo() throws Exception {
        MainActivity main = guestMain();
        View home = home(main).getView();
        ViewPager pager = home.findViewById(R.id.flipper);

        assertEquals("DESTACADAS", text(home, R.id.first_header_tekst));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((RadioGroup) home.findViewById(R.id.radio_group)).getChildCount());
        // The carousel is expected to move on its own, so the test waits for any page after the
        // first before touching it.
        TestApp.waitFor(() -> pager.getCurrentItem() > 0);
        // A down event sent straight to the pager's touch listener stops the automatic turning.
        // The check after the sleep expects the page set by hand to remain.
        shadowOf(pager).getOnTouchListener().onTouch(pager, touch(MotionEvent.ACTION_DOWN));
        TestApp.waitFor(() -> true);
        pager.setCurrentItem(1, false);
        // Longer than a turn of the carousel (4 s).
        Thread.sleep(4500);
        TestApp.waitFor(() -> true);
        assertEquals(1, pager.getCurrentItem());
        // Paused and resumed, they turn again from the page the hand left: from the last, back.
        pager.setCurrentItem(3, false);
        FragmentManager screens = main.getSupportFragmentManager();
        // Lowering the fragment to STARTED and raising it back to RESUMED runs its pause and
        // resume callbacks without leaving the screen.
        screens.beginTransaction().setMaxLifecycle(home(main), Lifecycle.State.STARTED).commitNow();
        screens.beginTransaction().setMaxLifecycle(home(main), Lifecycle.State.RESUMED).commitNow();
        TestApp.waitFor(() -> pager.getCurrentItem() != 3);
        // From page 3 of pages 0 to 3, the next page is 2. The turning reverses at the last page
        // rather than wrapping to 0.
        assertEquals(2, pager.getCurrentItem());
        // Touching the pager again stops the turning, so the pages looked up next stay in place
        // while they are clicked.
        shadowOf(pager).getOnTouchListener().onTouch(pager, touch(MotionEvent.ACTION_DOWN));
        pager.setCurrentItem(1, false);

        // Page 2's item is a video, so a tap on its image starts the video activity with that
        // item's id.
        page(pager, 2).findViewById(R.id.image).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("clubVid0201", video.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        // Page 0 is an article. Its tap replaces the screen with the details fragment showing that
        // headline.
        page(pager, 0).findViewById(R.id.image).performClick();
        assertEquals("El capitán extendió su contrato hasta 2028", text(details(main).getView(), R.id.web_header));
    }

    @Test
    public void swipeAdapterOpensArticlesAndVideosByTypeAndLeavesOtherTypesUntappable() throws Exception {
        MainActivity main = guestMain();
        ArrayList<HomeScreenNews> items = new ArrayList<>();
        // Builds one item for each newsType from 1 to 4, plus one with a null type. All take their
        // pictures from the first stored top news.
        for (String type : new String[]{"1", "2", "3", "4", null}) {
            HomeScreenNews news = new HomeScreenNews();
            news.setNewsPictures(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList")).get(0).getNewsPictures());
            news.setNewsType(type);
            news.setNewsDate("2025-03-05");
            // The video URL carries the type, so the started video id shows which item was opened;
            // for example, type 3 gives video3.
            news.setNewsYoutubeURL("https://youtu.be/video" + type);
            items.add(news);
        }
        SwipeAdapter adapter = new SwipeAdapter(main, items, items.size(), main.getSupportFragmentManager());
        // A FrameLayout is the container that instantiateItem adds pages to. No ViewPager is
        // needed to exercise the click wiring.
        FrameLayout pager = new FrameLayout(main);

        // Types 1 and 2 open the details fragment with the very same item object under the "news"
        // argument, which assertSame checks.
        for (int i = 0; i < 2; i++) {
            ((View) adapter.instantiateItem(pager, i)).findViewById(R.id.image).performClick();
            assertSame(items.get(i), details(main).getArguments().getSerializable("news"));
        }
        ((View) adapter.instantiateItem(pager, 2)).findViewById(R.id.image).performClick();
        assertEquals("video3", shadowOf(main).getNextStartedActivity().getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        // Types 4 and null get no click listener at all, so taps on them do nothing.
        assertFalse(((View) adapter.instantiateItem(pager, 3)).findViewById(R.id.image).hasOnClickListeners());
        assertFalse(((View) adapter.instantiateItem(pager, 4)).findViewById(R.id.image).hasOnClickListeners());
    }

    @Test
    public void latestNewsListTheHomeNewsWithTheirBannersAndPlayAVideo() throws Exception {
        MainActivity main = guestMain();
        RecyclerView list = laidOut(home(main).getView().findViewById(R.id.home_list));

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitleHomeScreen);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        // The expected titles are the stored "homeScreenArrayList" items, in order.
        List<String> served = new ArrayList<>();
        for (HomeScreenNews news : (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")) {
            served.add(news.getNewsTitle());
        }
        assertEquals(6, served.size());
        assertEquals(served, titles);
        View first = list.getChildAt(0);
        assertEquals("14", text(first, R.id.tvDayOfMonth));
        assertEquals("Mar", text(first, R.id.tvNameOfMonth));
        // Page "1" banners: the picture before the third news, the video before the fifth.
        assertNotNull(list.getChildAt(3).findViewById(R.id.banner_picture));
        // Child indexes count banner rows as well as news rows. Moving a banner shifts every later
        // index used here and in the taps of other tests.
        assertNotNull(list.getChildAt(7).findViewById(R.id.video_banner));

        // Child 2 is a news row whose item plays a video. Its tap starts the video activity with
        // clubVid0201 instead of opening an article.
        list.getChildAt(2).performClick();
        assertEquals("clubVid0201", shadowOf(main).getNextStartedActivity().getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
    }

    @Test
    public void withoutNewsOrHomeMatchTheHomeShowsNoDataTheMostReadHeaderAndNoWidget() throws Exception {
        // The arguments are pairs of a regex and its replacement. The home match id becomes 0, the
        // top-news header flag becomes 0, and the home and top news lists are emptied. (?s) lets
        // .* run across line breaks, and the greedy .* spans from the first opening tag to the
        // last closing tag.
        serve("<homeMatchID>9001</homeMatchID>", "<homeMatchID>0</homeMatchID>",
                "<topNewsHeader>1</topNewsHeader>", "<topNewsHeader>0</topNewsHeader>",
                "(?s)<homeNews>.*</homeNews>", "<homeNews></homeNews>",
                "(?s)<topNews>.*</topNews>", "<topNews></topNews>");
        // guestMain() runs after serve(), so the app starts on the rewritten content.
        View home = home(guestMain()).getView();

        // With the header flag at 0, the first header shows the most-read title instead of
        // DESTACADAS.
        assertEquals("LAS MÁS LEÍDAS", text(home, R.id.first_header_tekst));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.flipper).getVisibility());
        assertEquals(0, laidOut(home.findViewById(R.id.home_list)).getChildCount());
        WebView widget = home.findViewById(R.id.wvWeb);
        assertEquals(View.GONE, widget.getVisibility());
        // No URL was ever loaded, so the widget is not just hidden but never fetched.
        assertNull(shadowOf(widget).getLastLoadedUrl());
    }

    @Test
    public void aTapOnTheMatchWidgetOpensTheMatchPageWhoseTabsLoadTheirPages() throws Exception {
        MainActivity main = guestMain();
        WebView widget = home(main).getView().findViewById(R.id.wvWeb);
        // The home widget's URL carries wn=2 with match 9001 from the stub data.
        assertTrue(shadowOf(widget).getLastLoadedUrl().contains("wn=2&match=9001"));

        // A drag scrolls the widget; only a tap opens the match.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            widget.dispatchTouchEvent(touch(action));
        }
        TestApp.waitFor(() -> true);
        assertTrue(shown(main) instanceof NewsHomeFragment);
        // A down followed by an up with no move in between counts as a tap. It replaces the home
        // with the match screen HomeScreenSR.
        widget.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        widget.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        TestApp.waitFor(() -> shown(main) instanceof HomeScreenSR);

        View match = shown(main).getView();
        WebView page = match.findViewById(R.id.wvWeb);
        // On the match screen, the widget with the same id loads wn=0 for the same match.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("wn=0&match=9001"));
        assertEquals(View.VISIBLE, match.findViewById(R.id.live_odds).getVisibility());
        // The three arrays run in parallel: tab i must load page wn[i] and add stat[i], framed by
        // pipes, to the user stat string. For example, head_to_head loads wn=6 and records
        // |70001|.
        int[] tabs = {R.id.main_home, R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary};
        String[] wn = {"0", "6", "4", "1", "5"};
        String[] stat = {"700", "70001", "70002", "70003", "70004"};
        for (int i = 0; i < tabs.length; i++) {
            match.findViewById(tabs[i]).performClick();
            assertTrue(shadowOf(page).getLastLoadedUrl().contains("wn=" + wn[i] + "&match=9001"));
            // The class name is written out in full because a different Settings class is
            // imported. The pipes around each code keep |700| from matching inside |70001|.
            assertTrue(com.dorberel.settings.Settings.getUserStat(context).contains("|" + stat[i] + "|"));
        }
    }

    @Test
    public void anOddsButtonOpensTheBetDialogOnThatOutcome() throws Exception {
        MainActivity main = guestMain();
        View home = home(main).getView();

        assertEquals(View.VISIBLE, home.findViewById(R.id.live_odds).getVisibility());
        // The stub match has odds, so the odds row is visible. Tapping the draw button opens the
        // bet dialog naming that outcome.
        assertEquals("Empate", text(home, R.id.odd_x));
        home.findViewById(R.id.x_odd_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Apuesta a Empate", ((TextView) dialog.findViewById(R.id.bet_on_team)).getText().toString());
    }

    @Test
    public void theOddsFollowTheMatchAndTheBetsAlreadyMade() throws Exception {
        MainActivity main = guestMain();
        View home = home(main).getView();
        // This is the Games object stored under "homeMatchOdds". The edits below are expected to
        // be seen both at the tap and by a rebuilt home.
        Games game = (Games) MyApplication.getInstance().get("homeMatchOdds");

        // Odds are read again at the tap: one that is gone by then only gets a message.
        game.setXOdd("-");
        home.findViewById(R.id.x_odd_button).performClick();
        // Null means the tap opened no dialog; only the notice in the bar appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("¡No hay cuota para apostar!", notice(main));
        // A home rebuilt while the draw odd is "-" hides the odds row.
        assertEquals(View.GONE, reopenHome(main).findViewById(R.id.live_odds).getVisibility());

        ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).put("9001", "9001");
        home = reopenHome(main);
        // With a bet already made, the row stays visible, but a tap only shows a notice.
        assertEquals(View.VISIBLE, home.findViewById(R.id.live_odds).getVisibility());
        home.findViewById(R.id.home_odd_button).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("¡Ya hizo su apuesta!", notice(main));

        // Flag 1 makes a rebuilt home show the who-will-win question row and hide the odds row.
        game.setFlag(1);
        home = reopenHome(main);
        assertEquals("¿Quién ganará?", text(home, R.id.explain));
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.live_odds).getVisibility());
    }

    @Test
    public void aSignedInUserGetsTheAgeCheckWithoutANickAndTheChoiceOfBetsWhenRealBetsAreOn() throws Exception {
        // These are values of the imported Settings class. They make the app start as a signed-in
        // user with a name and a nickname.
        Settings.setLoggedIn(context, true);
        // A user of this test alone, so no other test's bet on the home match dims the odds.
        Settings.setUserR(context, "4206");
        Settings.setName(context, "Eva");
        Settings.setNickName(context, "Eva");
        // The started activity is opened directly as MainActivity, with no guest step. The cast
        // fails if the app starts on another screen.
        MainActivity main = TestApp.open(TestApp.start());
        View home = home(main).getView();
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Real bets and the bet popup are switched on in the stored links after the home is built.
        // The tap below reads them at that moment.
        links.setDroidRealBet("1");
        links.setDroidBetPopup("1");

        home.findViewById(R.id.away_odd_button).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // With a nickname set, the tap offers the choice of bets, whose first button reads JUEGO.
        assertEquals("JUEGO", ((TextView) choice.findViewById(R.id.first_button)).getText().toString());
        choice.dismiss();

        // An empty nickname makes the same tap show the age check instead.
        Settings.setNickName(context, "");
        home.findViewById(R.id.away_odd_button).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.age_check));
    }

    @Test
    public void aNewsOpensItsArticleCountsItsViewAndSharesItsLinkOrPicture() throws Exception {
        MainActivity main = guestMain();
        RecyclerView list = laidOut(home(main).getView().findViewById(R.id.home_list));

        list.getChildAt(0).performClick();
        View article = details(main).getView();
        assertEquals("14", text(article, R.id.news_day));
        assertEquals("Mar", text(article, R.id.news_month));
        assertEquals("El plantel volvió a los entrenamientos con la mira en el clásico", text(article, R.id.web_header));
        WebView page = article.findViewById(R.id.wvNewsDescription);
        String body = shadowOf(page).getLastLoadedUrl();
        // The body is served by the content server as body_101.html, and status() must see it
        // answer 200.
        assertTrue(body.endsWith("/news/body_101.html"));
        assertEquals(200, TestApp.status(body));
        // The body page follows its redirects; a link it opens by itself is refused, not reloaded.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(body + "?v=2", true, false)));
        // Loading about:blank records a known last URL, so the next check can tell whether the
        // refused link was loaded.
        page.loadUrl("about:blank");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("https://www.club.example/", false, false)));
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        // The view counter's reply is logged under the news_counter tag. Its first message must
        // start with OK followed by a newline.
        TestApp.waitFor(() -> !ShadowLog.getLogsForTag("news_counter").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("news_counter").get(0).msg.startsWith("OK\n"));
        // The content server's request log must include the POST to the counter script.
        assertTrue(ContentServer.requests().contains("POST /esports/service/news_counter.php"));

        article.findViewById(R.id.share_icon).performClick();
        Intent shared = sharedIntent(main);
        assertEquals("text/plain", shared.getType());
        // An article with a URL shares that URL as plain text.
        assertEquals("https://www.club.example/noticias/101", shared.getStringExtra(Intent.EXTRA_TEXT));

        // 102 has no article URL: its picture is shared once it has downloaded (until then a tap
        // shows the error message).
        main.onBackPressed();
        // Back returns to the home, so the next row is tapped on a freshly shown list.
        TestApp.waitFor(() -> shown(main) instanceof NewsHomeFragment);
        laidOut(home(main).getView().findViewById(R.id.home_list)).getChildAt(4).performClick();
        View picture = details(main).getView();
        // The tap is repeated on every poll. peek does not consume the started intent, so
        // sharedIntent below still receives it.
        TestApp.waitFor(() -> {
            picture.findViewById(R.id.share_icon).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        shared = sharedIntent(main);
        assertEquals("image/jpeg", shared.getType());
        // The picture is shared as image/jpeg through the app's file provider, as a content URI.
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.bridelix.fileprovider/"));
    }

    @Test
    public void anArticleWithALinkShowsItsHeadlinePageAndThenTheArticlePage() throws Exception {
        MainActivity main = guestMain();
        laidOut(home(main).getView().findViewById(R.id.home_list)).getChildAt(8).performClick();
        View article = details(main).getView();
        WebView headline = article.findViewById(R.id.wvNewsHeadline);
        WebView body = article.findViewById(R.id.wvNewsDescription2);

        assertTrue(shadowOf(headline).getLastLoadedUrl().endsWith("/news/body_104.html"));
        // The second web view stays empty until the headline page has finished.
        assertNull(shadowOf(body).getLastLoadedUrl());
        // The shadow WebView does not run the page, so the test calls onPageFinished itself. That
        // call must load the article link into the second view.
        shadowOf(headline).getWebViewClient().onPageFinished(headline, shadowOf(headline).getLastLoadedUrl());
        assertEquals("https://www.club.example/noticias/104", shadowOf(body).getLastLoadedUrl());
    }

    /** A main-frame request of the page for that address. */
    private static WebResourceRequest request(String url, boolean redirect, boolean gesture) {
        // Every request built here is a main-frame GET with no headers. Only redirect and gesture
        // come from the arguments.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return gesture; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** The message that the main screen's notification bar shows. */
    private static String notice(MainActivity main) {
        // Visibility is not checked. If the bar has no child, the cast yields null and getText
        // throws.
        return ((TextView) main.notification.getChildAt(0)).getText().toString();
    }

    /** The main screen that a new user reaches through the guest screen's enter button. */
    private static MainActivity guestMain() throws Exception {
        // The first screen the app starts must be GuestActivity, or this assignment fails.
        GuestActivity guest = TestApp.open(TestApp.start());
        guest.findViewById(R.id.btGuestEnter).performClick();
        // The intent that the enter button started is opened as the main screen.
        return TestApp.open(TestApp.nextStarted(guest));
    }

    private static NewsHomeFragment home(MainActivity main) throws Exception {
        // Both the fragment type and its view must be present, so callers can use getView() at
        // once.
        TestApp.waitFor(() -> shown(main) instanceof NewsHomeFragment && shown(main).getView() != null);
        return (NewsHomeFragment) shown(main);
    }

    /** The home again, as the menu's home entry opens it, built over what the store holds now. */
    private static View reopenHome(MainActivity main) throws Exception {
        // Resetting dialogs and hiding the bar lets the checks after the reopen see only what the
        // new home produces.
        ShadowDialog.reset();
        main.notification.setVisibility(View.GONE);
        main.openFragment("1", new View(main), null, null);
        TestApp.waitFor(() -> true);
        return home(main).getView();
    }

    private static NewsDetailsFragment details(MainActivity main) throws Exception {
        TestApp.waitFor(() -> shown(main) instanceof NewsDetailsFragment);
        return (NewsDetailsFragment) shown(main);
    }

    /** The pager page of that position (each page carries its position as its id). */
    private static View page(ViewPager pager, int position) {
        // The pager holds only the pages it has created as children. A position outside those is
        // not found and fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 480 by 4000 measure and layout makes the list create rows for getChildAt. The
        // same list is returned so calls can be chained.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The ACTION_SEND that the chooser wraps. */
    private static Intent sharedIntent(MainActivity main) {
        // getNextStartedActivity consumes the intent, so each share check needs its own tap.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static MotionEvent touch(int action) {
        // Every event lands at (10, 10) with times 0, so a down-move-up sequence covers no
        // distance. The drag in the widget test is told apart by its MOVE action alone.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    /** Serves a copy of the content whose main data has each regex replaced by the text after it. */
    private static void serve(String... replacements) throws Exception {
        // The whole stub tree is copied into a new temporary directory, so the stub files
        // themselves are never changed.
        Path copy = Files.createTempDirectory("content");
        Path from = Paths.get("stubs/content");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(from.relativize(file).toString());
                // Files.walk yields each directory before its contents, so each directory exists
                // before files are copied into it.
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        // Only main_data_new6.xml is rewritten; all other files are served unchanged.
        Path data = copy.resolve("main_data_new6.xml");
        String xml = new String(Files.readAllBytes(data), "UTF-8");
        // The arguments are read in pairs, pattern then replacement. An odd count throws
        // ArrayIndexOutOfBoundsException at the last pattern.
        for (int i = 0; i < replacements.length; i += 2) {
            // replaceAll treats the pattern as a regex and gives $ and backslash a special meaning
            // in the replacement. The replacements used here contain neither.
            xml = xml.replaceAll(replacements[i], replacements[i + 1]);
        }
        Files.write(data, xml.getBytes("UTF-8"));
        // The property is set only after the copy is complete, and the second @After clears it.
        System.setProperty("contentserver.dir", copy.toString());
    }
}
