/*
 * Robolectric tests that drive the live scores screens inside a logged-in MainActivity and check
 * what the user sees. openLiveScores opens menu entry "50" and returns the leagues list,
 * openLigaEjemplo taps its second row to reach LiveScoresDetailsFragment and returns the games
 * list, and row scrolls a position into view before reading it. openLiveScores sets the main
 * field, which shown() reads, so it must run before any lookup. Tests change what the content
 * server answers by pointing the "contentserver.dir" system property at temporary directories, and
 * the second @After clears it again.
 */
package com.bridelix.fragments.livescores;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import contentserver.ContentServer;

import static com.bridelix.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    /**
     * Runs after every test so that the next test starts with no screens open.
     */
    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    private MainActivity main;

    /**
     * Clears the directory override so that a test which served its own files does not leak them
     * into the next test.
     */
    @After
    public void serveTheRealContent() {
        System.clearProperty("contentserver.dir");
    }

    @Test
    public void liveScoresListsTheLeaguesWithTheirTournaments() throws Exception {
        RecyclerView list = openLiveScores();

        // The header belongs to the activity's main fragment container, not to the list, so it is
        // read from there.
        assertEquals("LIGAS", text(main.findViewById(R.id.fragment_main), R.id.header_name));
        assertEquals("ESPAÑA", text(row(list, 0), R.id.league_header_tekst));
        assertEquals("Liga Ejemplo", text(row(list, 1), R.id.league_name));
        View copa = row(list, 2);
        assertEquals("Copa Ejemplo", text(copa, R.id.league_name));
        // The second tournament of the first league is drawn faded, and performClick returning
        // false shows that it has no click listener at all.
        assertEquals(0.2f, copa.findViewById(R.id.country_image_1).getAlpha(), 0.001f);
        assertFalse(copa.performClick());
        // The fourth row is a different kind of league row, told apart by the stream_youtube view
        // that it alone is expected to inflate.
        assertTrue(row(list, 3).findViewById(R.id.stream_youtube) != null);
        assertEquals("EUROPA", text(row(list, 4), R.id.league_header_tekst));
        assertEquals("Copa Continental", text(row(list, 5), R.id.league_name));
    }

    @Test
    public void aTournamentOpensItsGamesWithTheThreeKindsOfRow() throws Exception {
        // The expected times further down ("07:00" and the dates) hold only after this call.
        TestApp.behindUtc();
        RecyclerView games = openLigaEjemplo();

        LiveScoresDetailsFragment details = (LiveScoresDetailsFragment) shown();
        // The link built for the tapped tournament ends with its league id, so league "12" fetches
        // schedule_12.gz.
        assertEquals("https://www.livescores-host.example/esports/content/schedule1/schedule_12.gz", details.getArguments().getString("link"));
        assertEquals("Liga Ejemplo", details.getArguments().getString("league_name"));
        assertEquals("12", details.getArguments().getString("league_id"));
        assertEquals("EN DIRECTO", text(main.findViewById(R.id.fragment_main), R.id.header_name));
        // Row 0 is left out, and rows 1 to 3 are the finished, live and upcoming kinds of game row
        // in that order.
        View finished = row(games, 1);
        assertEquals("02 / 03", text(finished, R.id.date_played));
        assertEquals("2 : 1", text(finished, R.id.result));
        View live = row(games, 2);
        assertEquals("2ª PARTE", text(live, R.id.game_minute));
        assertEquals("1 : 0", text(live, R.id.game_result));
        View upcoming = row(games, 3);
        assertEquals("16 / 03", text(upcoming, R.id.play_date));
        assertEquals("07:00", text(upcoming, R.id.play_time));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.live_odds).getVisibility());
        assertEquals("SCE", text(upcoming, R.id.odd_home));
        // Only upcoming games carry odds buttons, and tapping one opens a bet dialog with a
        // confirm button.
        upcoming.findViewById(R.id.home_odd_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
    }

    @Test
    public void offlineTheGamesShowTheNetworkProblem() throws Exception {
        RecyclerView list = openLiveScores();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after the leagues have loaded, so that only the details
        // fetch runs offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        row(list, 1).performClick();
        TestApp.waitFor(() -> shown() instanceof LiveScoresDetailsFragment && shown().isResumed());

        // The message is the first child of the banner that the details fragment shows.
        ViewGroup notification = shown().getView().findViewById(R.id.rlSplashScreenMessageNotification);
        assertEquals("Sin conexión a internet...", ((TextView) notification.getChildAt(0)).getText().toString());
    }

    @Test
    public void aScheduleThatDoesNotComeLeavesTheListAndShakesTheRowBack() throws Exception {
        RecyclerView list = openLiveScores();
        // An empty directory means the server has no schedule file to return for league 12.
        System.setProperty("contentserver.dir", Files.createTempDirectory("noschedule").toString());

        View liga = row(list, 1);
        liga.performClick();
        // The row's loading animation going back to INVISIBLE marks the end of the failed fetch.
        TestApp.waitFor(() -> liga.findViewById(R.id.animation).getVisibility() == View.INVISIBLE);

        // The request was still sent, yet the screen stays on the leagues list instead of opening
        // the details.
        assertTrue(ContentServer.requests().contains("GET /esports/content/schedule1/schedule_12.gz"));
        assertTrue(shown() instanceof LiveScoresFragment);
    }

    @Test
    public void theNextPollShowsTheNewScore() throws Exception {
        RecyclerView games = openLigaEjemplo();
        // Builds a copy of the stub content in which the live game's score changes from 1 : 0 to 2
        // : 0.
        File copy = Files.createTempDirectory("content").toFile();
        new File(copy, "schedule1").mkdirs();
        String schedule = new String(Files.readAllBytes(Paths.get("stubs/content/schedule1/schedule_12.xml")), "UTF-8");
        Files.write(new File(copy, "schedule1/schedule_12.xml").toPath(), schedule
                .replace("<homeScore>1</homeScore><awayScore>0</awayScore>", "<homeScore>2</homeScore><awayScore>0</awayScore>")
                .getBytes("UTF-8"));
        // The property is set only after the games have shown, so the first load used the stub and
        // only the poll sees the copy.
        System.setProperty("contentserver.dir", copy.getPath());

        // The fragment's timer is a real one: its first poll comes 15 s after the list shows.
        TestApp.waitFor(() -> "2 : 0".equals(text(row(games, 2), R.id.game_result)));
    }

    @Test
    public void gamesThatComeAfterAnEmptyScheduleShowAtTheNextPoll() throws Exception {
        RecyclerView list = openLiveScores();
        File empty = Files.createTempDirectory("empty").toFile();
        new File(empty, "schedule1").mkdirs();
        // A schedule that names league 12 but holds no games.
        Files.write(new File(empty, "schedule1/schedule_12.xml").toPath(), "<schedule><league id=\"12\"/></schedule>".getBytes("UTF-8"));
        System.setProperty("contentserver.dir", empty.getPath());
        row(list, 1).performClick();
        TestApp.waitFor(() -> shown() instanceof LiveScoresDetailsFragment && shown().isResumed());
        // Restores the stub content once the empty screen is up, so that the first timed poll
        // brings the real games.
        System.clearProperty("contentserver.dir");

        // The fragment's timer is a real one: its first poll comes 15 s after the screen shows.
        RecyclerView games = shown().getView().findViewById(R.id.recylerLivescoreDetails);
        // The adapter stays null while the schedule is empty and is set only when a poll brings
        // games.
        TestApp.waitFor(() -> games.getAdapter() != null);
        assertEquals("1 : 0", text(row(games, 2), R.id.game_result));
        // After the games arrive, the loading animation is hidden again.
        assertEquals(View.INVISIBLE, shown().getView().findViewById(R.id.animation).getVisibility());
    }

    @Test
    public void aGameOpensTheMatchCentreAndATabLoadsItsPage() throws Exception {
        RecyclerView games = openLigaEjemplo();

        row(games, 2).performClick();
        TestApp.waitFor(() -> shown() instanceof SportsRadarFragment);

        View centre = shown().getView();
        WebView web = centre.findViewById(R.id.wvWeb);
        // Row 2 is the live game, and the match centre loads its page with wn=0 for the first tab
        // and that game's match id.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wn=0&match=8003"));
        // Opening the match centre sets FLAG_KEEP_SCREEN_ON on the activity's window.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        centre.findViewById(R.id.head_to_head).performClick();
        // The head-to-head tab reloads the same WebView with wn=6 for the same match.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("wn=6&match=8003"));
    }

    private RecyclerView openLiveScores() throws Exception {
        main = TestApp.loggedIn();
        // Opens the entry as the menu would, with fresh placeholder views for the other arguments.
        main.openFragment("50", new View(main), null, new ImageView(main));
        // Waits until the fragment is shown and its view has been created, since its view is null
        // before that.
        TestApp.waitFor(() -> shown() instanceof LiveScoresFragment && shown().getView() != null);
        return shown().getView().findViewById(R.id.expLeagues1);
    }

    private RecyclerView openLigaEjemplo() throws Exception {
        row(openLiveScores(), 1).performClick();
        TestApp.waitFor(() -> shown() instanceof LiveScoresDetailsFragment && shown().getView() != null);
        return shown().getView().findViewById(R.id.recylerLivescoreDetails);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The row at the position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns null until the scrolled-to row has been laid
        // out.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
