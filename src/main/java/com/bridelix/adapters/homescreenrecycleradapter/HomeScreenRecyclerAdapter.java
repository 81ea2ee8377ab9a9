/*
 * Feeds the home screen RecyclerView from a list of HomeScreenNews rows, and each row's recycler
 * type (0 to 5) picks both the layout inflated in onCreateViewHolder and the bind method called
 * from onBindViewHolder. Most data comes from the application-wide store in MyApplication: terms,
 * team terms, links, banners, home match odds and the IDs of matches already bet on. The header
 * row shows a web match widget and three odds buttons, which lead through login and verification
 * checks to one of several bet dialogs. News rows open a details fragment or a YouTube screen,
 * sometimes behind a pre-roll commercial. refresh rebuilds all rows with header, optional quiz and
 * banner rows, while refreshHomeOdds rebinds only the header. The context must be a MainActivity,
 * because clicks, banners and notifications all cast it.
 */
package com.bridelix.adapters.homescreenrecycleradapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.fantasygame.FantasyLoginDialog;
import com.bridelix.fantasygame.GameBetDialog;
import com.bridelix.fantasygame.PlaceBetDialog;
import com.bridelix.fantasygame.Verification18Dialog;
import com.bridelix.fragments.NewsDetailsFragment;
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Koristi se viewHolder pattern i stavke se definisu sa getItemViewType(position)
 * Value 0 predstavlja headerView0
 * Value 1 predstavlja listItemView1
 * Value 2 predstavlja commercialView2
 * Value 3 predstavlja bannerView3
 * Value 4 predstavlja videoBannerView4
 * Value 5 predstavlja quizView5
 */
public class HomeScreenRecyclerAdapter extends RecyclerView.Adapter<Holder>{

    private ArrayList<HomeScreenNews> homeScreenNewses;  //komponenta koja nosi podatke što se sadrzaja tice
    private Context context; //resource za aplikaciju(fje:inflate)
    private Bundle bundle;  //to pass parameters to fragment
    /**
     * Fragment built by the last news tap or by openWeb on older Android versions; each new one
     * overwrites the field.
     */
    private Fragment fragment;
    /**
     * Manager whose fragment_main container is replaced by news details and by the older-version
     * web fragment.
     */
    private FragmentManager fragmentManager;
    /**
     * Suffix from Utils.dayLightSavingTime, appended after the match ID in the header widget URL
     * on each header bind.
     */
    private String timeFinal="";
    /**
     * Header WebView from the latest header bind; MyWebViewClient acts on this field instead of on
     * its callback argument.
     */
    private WebView wvWeb;
    /**
     * Passed on to the video banner Commercial; the adapter itself never reads it.
     */
    private RecyclerView recyclerView;
    /**
     * Transaction of the latest news tap; every tap begins a new one, so this only keeps the most
     * recent.
     */
    FragmentTransaction ft;
    private String TAG = "smart_ad";
    /**
     * Latest bet dialogs built by the header odds buttons; each tap overwrites them, and nothing
     * here reads them afterwards.
     */
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    /**
     * Taken once in the constructor and never reloaded, so term changes reach this map only
     * through a new adapter; many click handlers read terms from MyApplication directly instead.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    /**
     * Team terms snapshot from the constructor, handed to every verification and bet dialog.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Reloaded by refresh and refreshHomeOdds; the bet flow reads its real-bet, date and popup
     * settings from this field, while the other header checks read MyApplication directly.
     */
    private AllLinks allLinks;
    /**
     * Counts pre-roll commercials started from YouTube rows; it is only ever incremented.
     */
    private int youtubeCounter = 0;
    /**
     * Reset on every YouTube tap; set to true once a matching pre-roll banner is found, otherwise
     * the video starts directly.
     */
    private boolean commercialExists = false;
    /**
     * Commercial for the video banner row, built lazily by setupVideoCommercial on the first bind
     * and set back to null when a bind finds no network, so the next bind builds it again.
     */
    private Commercial commercial = null;
    /**
     * Read from allLinks in the constructor and given to each YouTube pre-roll Commercial; it
     * keeps its empty default when allLinks is absent.
     */
    private String gcmKey="";
    /**
     * Banner list read in the constructor and replaced in refresh; every bind method calls size()
     * on it, so it must be non-null.
     */
    ArrayList<Banner> banners;
    private VideoBanner videoBanner;
    /**
     * Commercial of the most recent picture banner, whether in the header or in a banner row; each
     * such bind replaces it.
     */
    private Commercial videoCommercial;

    //konstruktor koji prima listu vijesti i Context iz Main activity-a
    public HomeScreenRecyclerAdapter(ArrayList<HomeScreenNews>homeScreenNewses, Context context, FragmentManager fragmentManager,
                          String tag, RecyclerView recyclerView){
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // These casts are unchecked, so a stored value of another type fails only later, when an
        // entry is read.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The constructor assumes MyApplication already holds "banners"; the loop below calls
        // size() on it right away.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        videoCommercial = null;

        // Records an impression, through Util.collectImpressionsOrClicks with "3", for every
        // banner on page "1" except those of type "3", which are loaded later as YouTube
        // pre-rolls. Example: page "1" banners of types "1", "2" and "3" give two calls.
        for (int i = 0; i < banners.size(); i++){
            if (banners.get(i).getAppPageIndex().equals("1")){
                if (!banners.get(i).getBannerType().equals("3"))
                    Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }

        // Without stored links, gcmKey stays empty and pre-roll commercials receive that empty
        // key.
        if(allLinks != null){
            gcmKey = allLinks.getGcmApiKey();
        }

    }

    /**
     * Returns int value that is used for determining which list item
     * is used for rendering
     * @param position
     * @return integer 0 to 5, or -1 for an unknown type
     */
    @Override
    public int getItemViewType(int position) {
        // Passes the row's recycler type straight through for 0 to 5; any other value, for example
        // 6, gives -1.
        if(homeScreenNewses.get(position).getRecyclerType() == 0){
            return 0;
        } else if(homeScreenNewses.get(position).getRecyclerType() == 1){
            return 1;
        }else if(homeScreenNewses.get(position).getRecyclerType() == 2){
            return 2;
        }else if(homeScreenNewses.get(position).getRecyclerType() == 5){
            return 5;
        }else if(homeScreenNewses.get(position).getRecyclerType() == 3){
            return 3;
        }else if(homeScreenNewses.get(position).getRecyclerType() == 4){
            return 4;
        }

        return -1;
    }

    /**
     * If different ListView items are used in one RecyclerView, 3 methods should be
     * implemented in adapter this one creates ViewHolders for different views
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType){
        // Quiz rows (5) reuse the layout of commercial rows (2), so both bind methods find their
        // image under R.id.commercial.
        View view = null;
        if(viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.listrow_home_screen_news, parent, false);
        }else if(viewType == 0){
            view = LayoutInflater.from(context).inflate(R.layout.home_screen_header_with_game, parent, false);
        }else if(viewType == 2){
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        }else if(viewType == 5){
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        }else if(viewType == 3){
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        }else if(viewType == 4){
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        }
        // One Holder type serves all layouts; the bind methods look up their views on
        // holder.itemView at bind time.
        Holder holder = new Holder(view);
        return holder;
    }

    /**
     * If different ListView items are used in one RecyclerView, 3 methods should be
     * implemented in adapter. This binds data to view
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Dispatches on the same value that getItemViewType returned, so a row's layout and its
        // bind method always correspond; -1 falls to default and binds nothing.
        switch (getItemViewType(position)){
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindNewsItem(holder, position);
                break;
            case 2:
                bindCommercialItem(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            case 5:
                bindQuizItem(holder, position);
                break;
            default:
                break;
        }

    }

    /**
     * The first bind builds the commercial; later binds only restart it at Util.stopPosition when
     * it reports a click, then call setAddClickdFlag(false).
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        if(commercial != null){
            if(getAddClickedFlag()){
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }else{
            setupVideoCommercial(view);
        }

        // Dropping the commercial while offline makes the next bind rebuild it through
        // setupVideoCommercial.
        if(!com.bridelix.settings.Util.isNetworkConnected(context)){
            commercial = null;
        }
    }

    /**
     * Uses the first banner on page "1" of type "2" and loads it with 1; the Commercial also
     * receives MainActivity's openWeb and activity, this RecyclerView and the saved
     * Util.stopPosition.
     */
    private void setupVideoCommercial(View view) {
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++){
                if(banners.get(i).getAppPageIndex().equals("1")){
                    if(banners.get(i).getBannerType().equals("2")){
                        commercial = new Commercial(context, banners.get(i), videoBanner,
                                ((MainActivity)context).openWeb, recyclerView,((MainActivity) context).activity, Util.stopPosition);
                        commercial.loadData(1);
                        // Only one video commercial is created, even when several banners qualify.
                        break;
                    }
                }
            }
        }else {
            // An empty banner list collapses the row to zero height; when banners exist but none
            // matches, commercial stays null and the row keeps its height, so every later bind
            // searches again.
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Works out to commercial != null && commercial.isAddClicked(): a true result is passed back
     * as is, and anything else, including a missing commercial, gives false.
     */
    public boolean getAddClickedFlag(){
        if(commercial != null){
            if (commercial.isAddClicked()){
                return commercial.isAddClicked();
            }
        }
        return false;
    }

    /**
     * Forwards the value to setAddVisible on the current commercial and is ignored when none
     * exists; refresh and the YouTube pre-roll path pass true, and bindVideoBannerItem passes
     * false after a restart.
     */
    public void setAddClickdFlag(boolean seekInAdd){
        if(commercial != null)
            commercial.setAddVisible(seekInAdd);
    }

    /**
     * Binds type 3 rows: the first banner on page "1" of type "1" is loaded into the picture view
     * with 5, creating a new Commercial on every bind. A banner row at position 0 never matches
     * and loads nothing.
     */
    private void bindBannerItem(final Holder holder, final int position) {

        View view = holder.itemView;
        PictureBanner image = (PictureBanner) view.findViewById(R.id.banner_picture);
        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++){
                if(position != 0 && banners.get(i).getAppPageIndex().equals("1")){
                    if(banners.get(i).getBannerType().equals("1")){
                        videoCommercial = new Commercial(context, banners.get(i), image,((MainActivity)context).openWeb);
                        videoCommercial.loadData(5);
                        break;
                    }
                }
            }
        }else {
            // An empty banner list collapses the row to zero height.
            view.getLayoutParams().height = 0;
        }
    }

    private void bindQuizItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView tvInfoRecyclerView = (ImageView) view.findViewById(R.id.commercial);
        // The quiz timestamp from allLinks appears both in the image URL and in the Glide
        // signature, so a new timestamp skips the cached image; allLinks must be stored, or this
        // line throws.
        Glide.with(context).load("http://www.content-host.example/esports/content/special/dim/quiz-banner.jpg?pic="+((AllLinks) MyApplication.getInstance().get("allLinks")).
                getQuizTimeStamp()).crossFade().
                signature(new StringSignature(((AllLinks) MyApplication.getInstance().get("allLinks")).getQuizTimeStamp())).
                into(tvInfoRecyclerView);

        // When the device is offline, a tap shows the "networkProblem" term, or its Spanish
        // fallback, in MainActivity's notification view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.bridelix.settings.Util.isNetworkConnected(context.getApplicationContext())){
                    ((MainActivity)context).notification.setVisibility(View.VISIBLE);
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context, (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") == null
                            ? "Sin conexi\u00f3n a internet..." : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm())
                            ,(Long)MyApplication.getInstance().get("notificationHeight"),
                            (Integer) MyApplication.getInstance().get("textSizeNotification"),
                            ((MainActivity)context).notification,2000, 500);

                    // Hides the notification view 2000 ms later; unlike showDefaultNotification,
                    // this path does not first check whether a notification is already showing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity)context).notification.setVisibility(View.GONE);
                        }
                    }, 2000);
                    return;
                }
            }
        });
    }

    /**
     * Looks up the commercial image view; nothing is bound to it
     * @param holder
     * @param position
     */
    private void bindCommercialItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView tvInfoRecyclerView = (ImageView) view.findViewById(R.id.commercial);
    }

    /**
     * Opens a URL: on Android N (API 24) and later in a Custom Tab with the red toolbar and
     * slide-in animations, and on older versions by replacing fragment_main with
     * WebSocialFragment2, which gets the URL under "link" and is added to the back stack.
     */
    public void openWeb (String url, Context context){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) HomeScreenRecyclerAdapter.this.context).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment2();
            bundle.putString("link",url);
            fragment.setArguments(bundle);
            // The local variable refers to the adapter's own manager, not to anything passed in.
            FragmentManager fragmentManager = HomeScreenRecyclerAdapter.this.fragmentManager;
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_main, fragment).addToBackStack(null)
                    .commit();

            // Closes MainActivity's drawer 100 ms after the fragment commit is queued.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) HomeScreenRecyclerAdapter.this.context).closeDrawer();
                }
            }, 100);
        }
    }

    /**
     * This method is called when recyclerView wants to know tha size of dataset
     * @return
     */
    @Override
    public int getItemCount() {
        // Counts every row, including header, quiz and banner rows, not only news.
        return homeScreenNewses.size();
    }

    //dobavlja view od pojedinacnog item-a iz liste i od njega pravi Holder tip
    private void bindNewsItem(Holder holder, final int position) {
        View view = holder.itemView;
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivBackgroundPicture);
        ImageView ivTypeOfNews = (ImageView) view.findViewById(R.id.ivTypeOfNews);
        TextView tvTitleOfNews = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        // The picture index comes from MyApplication's "bestPictureIndex" and must exist in every
        // news item that has pictures; with a single picture, only index 0 works.
        if(homeScreenNewses.get(position).getNewsPictures().size() >= 1){
            String URL = homeScreenNewses.get(position).getNewsPictures().
                    get((Integer)MyApplication.getInstance().get("bestPictureIndex")).getPicURL();
            // The picChangeTime signature makes Glide reload the picture when it changes behind
            // the same URL, instead of serving the cached copy.
            Glide.with(context).load(URL).placeholder(R.drawable.news_placeholder).
                    signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get((Integer)MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())).
                    crossFade().into(ivPicture);
        }
        // Types "1" and "2" differ only in their badge icon; both open NewsDetailsFragment with
        // the whole news item under "news", replacing fragment_main with tag "test" and adding to
        // the back stack so Back returns to the list.
        if(homeScreenNewses.get(position).getNewsType().equals("2")){
            ivTypeOfNews.setImageResource(R.drawable.facebook_news);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    // The cast needs the HomeScreenNews object to be Serializable at tap time; the
                    // Bundle keeps the item itself as the fragment argument.
                    bundle.putSerializable("news", (Serializable) homeScreenNewses.get(position));
                    fragment.setArguments(bundle);
                    if(fragment!=null){
                        // A transaction commits once, so each tap begins its own.
                        ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_main,fragment,"test");
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            });
        }else if(homeScreenNewses.get(position).getNewsType().equals("1")){
            ivTypeOfNews.setImageResource(R.drawable.home_news);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", (Serializable) homeScreenNewses.get(position));
                    fragment.setArguments(bundle);
                    if(fragment!=null){
                        // A transaction commits once, so each tap begins its own.
                        ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_main,fragment,"test");
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            });
        }else if(homeScreenNewses.get(position).getNewsType().equals("3")){
            // Type "3" rows play a YouTube video, first checking the network and then the pre-roll
            // rule in the first banner.
            ivTypeOfNews.setImageResource(R.drawable.news_youtube);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One-element array used as the index of the banner search loop below.
                    final int[] i = new int[1];
                    commercialExists = false;
                    if(com.bridelix.settings.Util.isNetworkConnected(context)) {
                        String videoID = homeScreenNewses.get(position).getNewsYoutubeURL().split("watch\\?v=|youtu\\.be/|/embed/")[1];
                        // With no banners at all, the video always starts directly.
                        if(banners.size() <= 0){
                            runYoutubeScreen(videoID);
                        }else if(banners.size() > 0){
                            // Only the first banner's getPreRollBetwenCount is consulted, parsed
                            // as an int; a value of 0 means no pre-roll, and a non-numeric value
                            // throws NumberFormatException during the tap.
                            if((Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0)){
                                runYoutubeScreen(videoID);
                            }else{
                                // A pre-roll is tried when the row's YouTube list position is a
                                // multiple of the count. Example: with count 3, positions 0, 3 and
                                // 6 try a commercial, while 4 and 5 play directly.
                                if((Integer.valueOf(homeScreenNewses.get(position).getYoutubeListPosition())%Integer.parseInt(banners.get(0).getPreRollBetwenCount())) == 0){
                                    i[0] = 0;
                                    // Looks for the first banner on page "1" of type "3".
                                    while (i[0] < banners.size()){
                                        if(banners.get(i[0]).getAppPageIndex().equals("1")){
                                            if(banners.get(i[0]).getBannerType().equals("3")){
                                                // The pre-roll Commercial receives activity, gcmKey
                                                // and the video ID and is loaded with 5;
                                                // runYoutubeScreen is not called on this path.
                                                Commercial youtubeComercial = new Commercial(context, banners.get(i[0]),
                                                        ((MainActivity) context).activity, gcmKey, videoID);
                                                youtubeComercial.loadData(5);
                                                commercialExists = true;
                                                youtubeCounter++;
                                                setAddClickdFlag(true);
                                                break;
                                            }
                                        }
                                        i[0]++;
                                    }

                                    // Without a matching type "3" banner, the video starts
                                    // directly, so every tap on a multiple position still leads
                                    // somewhere.
                                    if(!commercialExists){
                                        runYoutubeScreen(videoID);
                                    }
                                    return;
                                }else{
                                    runYoutubeScreen(videoID);
                                }
                            }
                        }
                    }else{
                        // Offline taps on video rows only show the no-internet notification.
                        noInternetNotification();
                    }
                }
            });
        }
        // Every row of this type gets title and typeface, including news types other than "1", "2"
        // and "3", which get no badge or click listener here.
        tvTitleOfNews.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));
        tvTitleOfNews.setText(homeScreenNewses.get(position).getNewsTitle());
    }

    /**
     * Starts YoutubeActivity with the video ID under "KEY_VIDEO_ID".
     */
    public void runYoutubeScreen(String videoID) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoID);
        context.startActivity(intent);
    }

    /**
     * Header binding has three parts: the match widget with odds when the home match ID is not
     * "0", everything hidden when it is "0", and the top picture banner. When allLinks is missing,
     * only the banner part runs.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        if(MyApplication.getInstance().get("allLinks") != null){
            if(!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")){

                wvWeb = (WebView) view.findViewById(R.id.wvWeb);
                // A new MyWebViewClient on each bind shows the widget once its page loads and
                // replaces error pages while offline.
                wvWeb.setWebViewClient(new MyWebViewClient());
                wvWeb.setBackgroundColor(ContextCompat.getColor(context,R.color.main_color_black));
                timeFinal = Utils.dayLightSavingTime();
                // The widget URL combines the home match ID, the timeFinal suffix and the app
                // language from Settings.
                String URL = "http://www.content-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" +
                        ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID() +timeFinal+"&apid=6&lang=" + Settings.getLanguage(context);
                // JavaScript is enabled for the widget page and zoom controls are hidden.
                wvWeb.getSettings().setJavaScriptEnabled(true);
                wvWeb.getSettings().setDisplayZoomControls(false);
                wvWeb.getSettings().setLightTouchEnabled(true);
                wvWeb.loadUrl(URL);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) wvWeb.getLayoutParams();
                // 75 dp is converted to pixels for the screen density and used as the widget
                // height. Example: at density 2.0 this gives 150 px, and at 3.0 it gives 225 px.
                float sizeInDP = 75;
                int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDP, context.getResources().getDisplayMetrics());
                wvWeb.getLayoutParams();
                param.height = topPadding;
                wvWeb.setLayoutParams(param);
                LinearLayout liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
                RelativeLayout wrapHome = (RelativeLayout) view.findViewById(R.id.home_odd_button);
                RelativeLayout wrapX = (RelativeLayout) view.findViewById(R.id.x_odd_button);
                RelativeLayout wrapAway = (RelativeLayout) view.findViewById(R.id.away_odd_button);
                TextView oddWraptHome = (TextView) view.findViewById(R.id.odd_home);
                TextView oddWraptX = (TextView) view.findViewById(R.id.odd_x);
                TextView oddWrapAway = (TextView) view.findViewById(R.id.odd_away);
                TextView explain = (TextView) view.findViewById(R.id.explain);
                // Falls back to built-in English text when the "homeGameBetInfo" term is absent.
                explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");

                // Odds appear only when "homeMatchOdds" is stored and allLinks enables the bet
                // game with "1"; otherwise the odds row and the explanation are hidden.
                if(MyApplication.getInstance().get("homeMatchOdds") != null){
                    if(((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().
                            equals("1")){
                        liveOdds.setVisibility(View.VISIBLE);
                        explain.setVisibility(View.VISIBLE);
                        // Alphas are reset to full first, so a rebind, for example after
                        // refreshHomeOdds, restores buttons that an earlier bind had dimmed.
                        oddWraptHome.setAlpha(1f);
                        oddWrapAway.setAlpha(1f);
                        oddWraptX.setAlpha(1f);
                                // Buttons become active only when all three odds are real values
                                // rather than "-" and the match flag is not 1; the click handlers
                                // treat flag 1 as a live match.
                                if(!(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-"))
                                        && !(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-"))
                                        && !(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-"))
                                        && !(((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag()==1)){
                                    // When the match ID is a key in "betMatchIds", a bet already
                                    // exists: all three buttons dim to 0.3 and a tap only shows
                                    // the "betAlreadyExists" term or its English fallback.
                                    if(((LinkedHashMap)MyApplication.getInstance().get("betMatchIds")).
                                            containsKey(String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).
                                                    getMatchID()))) {
                                        oddWraptHome.setAlpha(.3f);
                                        wrapHome.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v){
                                                String betAlreadyPlaced = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).
                                                        get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)
                                                        MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                                showDefaultNotification(betAlreadyPlaced);
                                                return;
                                            }
                                        });
                                        oddWraptX.setAlpha(.3f);
                                        wrapX.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String betAlreadyPlaced = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).
                                                        get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)
                                                        MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                                showDefaultNotification(betAlreadyPlaced);

                                            }
                                        });
                                        oddWrapAway.setAlpha(.3f);
                                        wrapAway.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String betAlreadyPlaced = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).
                                                        get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)
                                                        MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                                showDefaultNotification(betAlreadyPlaced);
                                            }
                                        });
                                    }else{
                                        // The home button passes 1 to every dialog, the X button 3
                                        // and the away button 2; otherwise the three handlers
                                        // follow identical steps.
                                        wrapHome.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Check order: an unregistered user ("0" from
                                                // getUserR) gets the login dialog, a registered user
                                                // without a nickname gets the age verification
                                                // dialog, and only then are the match flag and bet
                                                // settings checked.
                                                if(Settings.getUserR(context).equals("0")){
                                                    FantasyLoginDialog dialog = new FantasyLoginDialog(((MainActivity) context));
                                                    dialog.showDialog();
                                                }else if(!Settings.getUserR(context).equals("0")){
                                                    if(Settings.getNickName(context).equals("")){
                                                        verification18Dialog = new Verification18Dialog(((MainActivity) context),
                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                get("allLinks")).getHomeMatchTourId());
                                                        verification18Dialog.showDialog();
                                                    }else {
                                                        // The flag is read again from MyApplication at tap
                                                        // time, so odds replaced after the bind count; flag
                                                        // 1 shows the "liveMatchBet" notice.
                                                        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                                            // With real betting "1", the active-from date
                                                            // decides: an empty or already passed date leads to
                                                            // the popup rule, and a future date opens
                                                            // PlaceBetDialog. With "0", PlaceBetDialog opens
                                                            // directly; any other value opens nothing.
                                                            if(allLinks.getDroidRealBet().equals("1")){
                                                                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");

                                                                Date d = Calendar.getInstance().getTime();
                                                                Date drm = new Date();
                                                                // If parsing fails, drm keeps the time taken just
                                                                // after d, so d.after(drm) is false and a non-empty
                                                                // but unparsable date behaves like a future one.
                                                                try{
                                                                    drm = curFormater.parse(allLinks.getActiveRealBetFromDate());
                                                                }catch (Exception e){
                                                                    e.printStackTrace();
                                                                }
                                                                if(allLinks.getActiveRealBetFromDate().equals("") || d.after(drm)){
                                                                    // Popup rule: "1" opens GameBetDialog and "0" opens
                                                                    // PlaceBetDialog; any other number is compared with
                                                                    // the user's bet count from Settings. Example: popup
                                                                    // "5" with 7 bets gives 5 < 7, so GameBetDialog
                                                                    // opens; with 5 or fewer bets, PlaceBetDialog opens.
                                                                    // Non-numeric values throw NumberFormatException.
                                                                    if(allLinks.getDroidBetPopup().equals("1")){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(allLinks.getDroidBetPopup().equals("0")){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) <
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) >=
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }

                                                                }else{
                                                                    // A date that is still ahead always leads to
                                                                    // PlaceBetDialog, whatever the popup setting.
                                                                    new PlaceBetDialog(context,
                                                                            ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                            teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                            getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                            get("allLinks")).getHomeMatchTourId()).showDialog();
                                                                }
                                                            }else if(allLinks.getDroidRealBet().equals("0")){
                                                                new PlaceBetDialog(context,
                                                                        ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                        teamTerms,1,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                        getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                        get("allLinks")).getHomeMatchTourId()).showDialog();
                                                            }
                                                        } else {
                                                            String match = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                    get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." :
                                                                    ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                            get("appTerms")).get("liveMatchBet").getTerm();
                                                            showDefaultNotification(match);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                        // Same flow as the home button, passing 3 to the
                                        // verification and bet dialogs.
                                        wrapX.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(Settings.getUserR(context).equals("0")){
                                                    FantasyLoginDialog dialog = new FantasyLoginDialog(((MainActivity) context));
                                                    dialog.showDialog();
                                                }else if(!Settings.getUserR(context).equals("0")){
                                                    if(Settings.getNickName(context).equals("")){
                                                        verification18Dialog = new Verification18Dialog(((MainActivity) context),
                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                get("allLinks")).getHomeMatchTourId());
                                                        verification18Dialog.showDialog();
                                                    }else{
                                                        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                                            if(allLinks.getDroidRealBet().equals("1")){
                                                                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");

                                                                Date d = Calendar.getInstance().getTime();
                                                                Date drm = new Date();
                                                                try{
                                                                    drm = curFormater.parse(allLinks.getActiveRealBetFromDate());
                                                                }catch (Exception e){
                                                                    e.printStackTrace();
                                                                }
                                                                if(allLinks.getActiveRealBetFromDate().equals("") || d.after(drm)){
                                                                    if(allLinks.getDroidBetPopup().equals("1")){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(allLinks.getDroidBetPopup().equals("0")){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) <
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) >=
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }

                                                                }else{
                                                                    new PlaceBetDialog(context,
                                                                            ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                            teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                            getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                            get("allLinks")).getHomeMatchTourId()).showDialog();
                                                                }
                                                            }else if(allLinks.getDroidRealBet().equals("0")){
                                                                new PlaceBetDialog(context,
                                                                        ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                        teamTerms,3,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                        getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                        get("allLinks")).getHomeMatchTourId()).showDialog();
                                                            }
                                                        } else {
                                                            String match = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                    get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." :
                                                                    ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                            get("appTerms")).get("liveMatchBet").getTerm();
                                                            showDefaultNotification(match);
                                                        }

                                                    }

                                                }
                                            }
                                        });
                                        // Same flow as the home button, passing 2 to the
                                        // verification and bet dialogs.
                                        wrapAway.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(Settings.getUserR(context).equals("0")){
                                                    FantasyLoginDialog dialog = new FantasyLoginDialog(((MainActivity)context));
                                                    dialog.showDialog();
                                                }else if(!Settings.getUserR(context).equals("0")){
                                                    if(Settings.getNickName(context).equals("")){
                                                        verification18Dialog = new Verification18Dialog(((MainActivity) context),
                                                                ((Games)MyApplication.getInstance().get("homeMatchOdds")),
                                                                teamTerms,2,((AllLinks)MyApplication.getInstance().get("allLinks")).
                                                                getHomeTournamentName(),((AllLinks)MyApplication.getInstance().
                                                                get("allLinks")).getHomeMatchTourId());
                                                        verification18Dialog.showDialog();
                                                    }else {
                                                        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                                                            if(allLinks.getDroidRealBet().equals("1")){
                                                                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");

                                                                Date d = Calendar.getInstance().getTime();
                                                                Date drm = new Date();
                                                                try{
                                                                    drm = curFormater.parse(allLinks.getActiveRealBetFromDate());
                                                                }catch (Exception e){
                                                                    e.printStackTrace();
                                                                }
                                                                if(allLinks.getActiveRealBetFromDate().equals("") || d.after(drm)){
                                                                    if(allLinks.getDroidBetPopup().equals("1")){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(allLinks.getDroidBetPopup().equals("0")){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) <
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        gameBetDialog = new GameBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        gameBetDialog.showDialog();
                                                                    }else if(Integer.parseInt(allLinks.getDroidBetPopup()) >=
                                                                            Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))){
                                                                        placeBetDialog = new PlaceBetDialog(context,
                                                                                ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                                teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                                getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                                get("allLinks")).getHomeMatchTourId());
                                                                        placeBetDialog.showDialog();
                                                                    }

                                                                }else{
                                                                    new PlaceBetDialog(context,
                                                                            ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                            teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                            getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                            get("allLinks")).getHomeMatchTourId()).showDialog();
                                                                }
                                                            }else if(allLinks.getDroidRealBet().equals("0")){
                                                                new PlaceBetDialog(context,
                                                                        ((Games) MyApplication.getInstance().get("homeMatchOdds")),
                                                                        teamTerms,2,((AllLinks) MyApplication.getInstance().get("allLinks")).
                                                                        getHomeTournamentName(),((AllLinks) MyApplication.getInstance().
                                                                        get("allLinks")).getHomeMatchTourId()).showDialog();
                                                            }
                                                        } else {
                                                            String match = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                    get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." :
                                                                    ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                                                                            get("appTerms")).get("liveMatchBet").getTerm();
                                                            showDefaultNotification(match);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }

                                }else{
                                    // Missing odds or a flagged match hide both the odds row and
                                    // the explanation, while the texts below are still filled.
                                    liveOdds.setVisibility(View.GONE);
                                    explain.setVisibility(View.GONE);
                                }

                        // Odds texts are set whatever state the buttons are in, so "-" values are
                        // written as they are.
                        oddWraptHome.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd());
                        oddWraptX.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd());
                        oddWrapAway.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd());

                    }else{
                        liveOdds.setVisibility(View.GONE);
                        explain.setVisibility(View.GONE);
                    }
                }else{
                    explain.setVisibility(View.GONE);
                    liveOdds.setVisibility(View.GONE);
                }
            }else if(((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")){
                // A match ID of "0" hides the widget, odds and explanation without loading any
                // page.
                wvWeb = (WebView) view.findViewById(R.id.wvWeb);
                wvWeb.setVisibility(View.GONE);
                TextView explain = (TextView) view.findViewById(R.id.explain);
                LinearLayout liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
                explain.setVisibility(View.GONE);
                liveOdds.setVisibility(View.GONE);
            }
        }

        // Top picture banner: the first banner at position "0" with type "1" and page "1" is shown
        // and loaded with 1. When banners exist but none matches, the view is hidden, and an empty
        // list sets its height to 0.
        PictureBanner image = (PictureBanner) view.findViewById(R.id.banner_picture);
        boolean imageEnabled = false;
        if(banners.size() > 0){
            for(int i = 0; i < banners.size(); i++){
                if(banners.get(i).getPosition().equals("0")){
                    if(banners.get(i).getBannerType().equals("1")){
                        if(banners.get(i).getAppPageIndex().equals("1")){
                            image.setVisibility(View.VISIBLE);
                            videoCommercial = new Commercial(context,banners.get(i),image, ((MainActivity)context).openWeb);
                            videoCommercial.loadData(1);
                            imageEnabled = true;
                            break;
                        }
                    }
                }
            }
            if(!imageEnabled)
                image.setVisibility(View.GONE);
        }else{
            image.getLayoutParams().height = 0;
        }
    }

    public void showDefaultNotification(String notificationMessage){
        // Shows a message only while the notification view is hidden, so rapid taps do not stack
        // messages; the view is hidden again 2500 ms later.
        if(((MainActivity)context).notification.getVisibility() == View.GONE){
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, notificationMessage,
                    (Long)MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity)context).notification, 2000, 500);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }

    }

    public void noInternetNotification(){
        // Same display pattern as showDefaultNotification, using the "noInternet2" term or its
        // English fallback.
        if(((MainActivity)context).notification.getVisibility() == View.GONE){
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            String noInternet = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                    get("appTerms")).get("noInternet2") == null ? "No internet, please try again." :
                    ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().
                            get("appTerms")).get("noInternet2").getTerm();
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, noInternet,
                    (Long)MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity)context).notification, 2000, 500);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    //stable ID-jevi su uvijek ukljuceni, bez obzira na proslijedjenu vrijednost
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * Reloads allLinks and rebinds only row 0; the header sits there after refresh unless a type
     * "2" banner with position "0" was inserted ahead of it.
     */
    public void refreshHomeOdds() {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        notifyItemChanged(0);
    }

    /**
     * Builds the rows in this order: header, a quiz row when allLinks' quiz is "1", then news.
     * Only mainNewsArray's size is read; the items themselves come in order from MyApplication's
     * "homeScreenArrayList", which must hold at least that many.
     */
    public void refresh(ArrayList<HomeScreenNews> mainNewsArray) {
        try{
            ArrayList<HomeScreenNews> finalNewsArray = new ArrayList<>();
            // The banner field is replaced before the rows are built, so it is already updated
            // even if a later step throws.
            banners = ((ArrayList<Banner>) MyApplication.getInstance().get("banners"));
            HomeScreenNews homeScreenNews = new HomeScreenNews();
            homeScreenNews.setRecyclerType(0);
            finalNewsArray.add(homeScreenNews);
            // The quiz row gets news type "5" and recycler type 5, so it binds through
            // bindQuizItem.
            if(((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz().equals("1")){
                HomeScreenNews quizNews = new HomeScreenNews();
                quizNews.setNewsType("5");
                quizNews.setRecyclerType(5);
                finalNewsArray.add(quizNews);
            }
            for(int i = 0; i < mainNewsArray.size(); i++){
                finalNewsArray.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i));
            }

            // Banner rows are inserted at their position in the growing list, so later indices
            // already include earlier inserts. Example: [header, quiz, n1, n2] with a page "1"
            // type "1" banner at "3" becomes [header, quiz, n1, banner, n2]. Type "1" is never
            // placed at 0, but type "2" can be, ahead of the header.
            for(int i = 0; i < finalNewsArray.size(); i++){
                for(int j = 0; j < banners.size(); j++){
                    if(banners.get(j).getAppPageIndex().equals("1")){
                        // Positions are parsed as ints. A position equal to or beyond the final
                        // list size is never reached, and two banners at the same position end up
                        // with the later one in front.
                        if(Integer.parseInt(banners.get(j).getPosition()) == i && Integer.parseInt(banners.get(j).getPosition()) != 0
                                && banners.get(j).getBannerType().equals("1")){
                            HomeScreenNews homeNews = new HomeScreenNews();
                            homeNews.setRecyclerType(3);
                            finalNewsArray.add(i, homeNews);
                        }else if(Integer.parseInt(banners.get(j).getPosition()) == i && banners.get(j).getBannerType().equals("2")){
                            HomeScreenNews homeNews = new HomeScreenNews();
                            homeNews.setRecyclerType(4);
                            finalNewsArray.add(i, homeNews);
                        }
                    }
                }
            }

            // The rows only take effect here; any exception before this point leaves the previous
            // rows in place, silently.
            homeScreenNewses = finalNewsArray;
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            // Resets the saved video position to 0 before the full rebind, so a commercial
            // restarted or created afterwards starts from the beginning; setAddClickdFlag only
            // affects a commercial that already exists.
            Util.stopPosition = 0;
            setAddClickdFlag(true);
            // A full rebind is needed because inserted banner rows shift the positions of all
            // later rows.
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Shows the header widget once its page finishes, and while the device is offline replaces
     * error pages with a plain message.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Acts on the wvWeb field, the WebView of the latest header bind, instead of on the
            // view argument.
            if(wvWeb != null){
                wvWeb.setVisibility(View.VISIBLE);
            }
            Log.i("link",url);
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if(wvWeb != null){
                if(!com.bridelix.settings.Util.isNetworkConnected(context)){
                    hideErrorPage(view);
                }
            }
        }
        @Override
        public void onReceivedError(WebView view , WebResourceRequest req, WebResourceError rerr) {
            if(wvWeb != null){
                if(!com.bridelix.settings.Util.isNetworkConnected(context)){
                    hideErrorPage(view);
                }
            }
        }

        /**
         * On error while offline, shows the network problem term in white
         * instead of the default error page.
         * @param wv
         */
        private void hideErrorPage(WebView wv){
            // The term is read fresh from MyApplication; without it, a Spanish fallback is shown.
            AppTerm networkProblem = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem");
            String page = "<html> <font color=\"white\">" + (networkProblem == null ? "Sin conexión a internet..." : networkProblem.getTerm()) + "</font></html>";

            // Loaded as UTF-8 HTML, so the accented fallback text displays correctly.
            wv.loadData(page, "text/html; charset=utf-8", "UTF-8");

        }
    }
}
