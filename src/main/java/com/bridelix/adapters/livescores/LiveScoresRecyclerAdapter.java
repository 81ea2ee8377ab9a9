/*
 * Turns a map of section headers to tournament lists into one flat list of typed rows, then
 * inflates and binds each row by its integer type code. The rows are headers, tournament rows,
 * picture, video and stream banners, and two kinds of AdMob ad. refreashList rebuilds the list,
 * getItemViewType maps each row's code to a layout in onCreateViewHolder, and onBindViewHolder
 * sends the row to the matching bind method. Tapping a tournament that has games slides the row
 * aside, then downloads and parses a gzipped schedule on a background thread. On success it opens
 * the details fragment; on failure it shakes the row back into place. The rowClicked gate, the
 * bundle and the video commercial are shared by every row, so only one download runs at a time and
 * one video commercial serves every video-banner row.
 */
package com.bridelix.adapters.livescores;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.download.parsers.ParseLiveScores;
import com.bridelix.fragments.livescores.LiveScoresDetailsFragment;
import com.bridelix.fragments.livescores.LiveScoresFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Tournament;
import com.bridelix.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LiveScoresRecyclerAdapter extends RecyclerView.Adapter<Holder>{

    /**
     * Rows in display order; an adapter position indexes straight into this list. Only
     * refreashList, addItem and removeItem change it.
     */
    private final List<Item>           mItemList;
    private final Context              mContext;
    private final FragmentManager      fragmentManager;
    private       boolean              videoCreated = false;
    /**
     * The map last given to refreashList; its key iteration order sets the header order.
     */
    private       LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private       int                  lastPosition;
    private Fragment fragment;
    private Bundle bundle;
    private LiveScoresFragment        liveScoresFragment;
    private Commercial pictureCommercial;
    private VideoBanner videoBanner;
    private boolean rowAnimated = false;
    /**
     * Set when a tournament row is tapped and cleared in onPostExecute. Because it is shared by
     * all rows, taps anywhere are ignored while a schedule download is in flight.
     */
    private boolean rowClicked = false;
    private ArrayList<Banner> banners;
    /**
     * Video-banner commercial, built once by setupVideoCommercial and reused by later binds. It is
     * set back to null when there is no network, so the next bind builds it again.
     */
    private Commercial commercial;
    private AllLinks allLinks;
    private RecyclerView recyclerView;
    /**
     * Stays empty unless the stored links exist; it is passed to the stream commercial.
     */
    private String gcmKey = "";

    private MyApplication myApp = MyApplication.getInstance();

    public LiveScoresRecyclerAdapter(Context context, GridLayoutManager layoutManager,
                                     FragmentManager fragmentManager,
                                     LiveScoresFragment liveScoresFragment,  RecyclerView recyclerView) {
        mItemList       = new ArrayList<>();
        // Read from the app-wide store and may be null here, which is why gcmKey is only set after
        // the check below.
        allLinks        = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.liveScoresFragment = liveScoresFragment;
        mContext        = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView  =  recyclerView;
        // The stored "banners" entry must be present, since banners.size() is called on it right
        // away.
        banners         = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        commercial      = null;
        // Runs once per adapter. Page-"50" banners get collectImpressionsOrClicks with "3", except
        // type "3" and any non-type-"1" banner at position "0". For example, type "2" at position
        // "0" is skipped, type "2" at position "4" is counted, and type "1" at position "0" is
        // counted.
        for(int i = 0; i < banners.size(); i++){
            if(banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")){
                // no impression is counted for these banners
            }else if(banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("3")){
                Util.collectImpressionsOrClicks(mContext,banners.get(i),"3");
            }
        }
        if(allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Passes through only the codes 0, 1, 2, 3, 5, 7 and 8; any other code gives -1, which no
     * branch in onCreateViewHolder or onBindViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        int typeItem = -1;
        if(mItemList.get(position).getTypeItem() == 0){
            typeItem = 0;
        }else if(mItemList.get(position).getTypeItem() == 1){
            typeItem = 1;
        }else if(mItemList.get(position).getTypeItem() == 2){
            typeItem = 2;
        }else if(mItemList.get(position).getTypeItem() == 3){
            typeItem = 3;
        }else if(mItemList.get(position).getTypeItem() == 8){
            typeItem = 8;
        }else if(mItemList.get(position).getTypeItem() == 7){
            typeItem = 7;
        }else if(mItemList.get(position).getTypeItem() == 5){
            typeItem = 5;
        }

        return typeItem;
    }

    /**
     * Each code picks one layout. Codes 7 and 8 share ad_mob_holder and differ only in how they
     * are bound.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        }else if(viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child_new, parent, false);
        }else if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        }else if(viewType == 3){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        }else if(viewType == 8){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }else if(viewType == 7){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        }else if(viewType == 5){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }

        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The same code that chose the layout in onCreateViewHolder, so each bind method finds the
        // view ids it expects.
        final int type = getItemViewType(position);

        switch (type) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindGridItem(holder, position);
                break;
            case 2:
                bindPictureBanner(holder,position);
                break;
            case 3:
                bindVideoBanner(holder,position);
                break;
            case 8:
                bindAdMobVideoItem(holder,position);
                break;
            case 7:
                bindAdMobLargeItem(holder,position);
                break;
            case 5:
                bindStreamVideo(holder,position);
                break;
            default:
                break;
        }
    }



    /**
     * Builds a Commercial into the thumbnail from the first banner whose type is "5" and page is
     * "50"; the Commercial is not kept. If the banner list is empty, the row is collapsed to
     * height 0 instead.
     */
    private void bindStreamVideo(Holder holder, int position) {

        View view = holder.itemView;

        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView)view.findViewById(R.id.stream_youtube);
        if(banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("50")) {
                    new Commercial(mContext,banners.get(i),youTubeThumbnailView,gcmKey);
                    break;
                }
            }
        }else{
            view.getLayoutParams().height = 0;
        }
    }

    private void bindAdMobLargeItem(Holder holder, final int position) {

        final RelativeLayout adViewHolder = (RelativeLayout )holder.itemView.findViewById(R.id.ad_view_holder);
        AdMobLargeBanner adMobLargeBanner = (AdMobLargeBanner)mItemList.get(position);
        // A new AdView is built on every bind, and the previous bind's one destroyed. The holder
        // keeps its previous content until onAdLoaded swaps it, so a recycled row shows the old ad
        // until the new one arrives.
        final AdView adView = new AdView(mContext);
        // The tag records which AdView owns this holder, so each bind destroys the one made by the
        // previous bind of the same holder.
        if (adViewHolder.getTag() instanceof AdView) {
            ((AdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adMobLargeBanner.getUnitId());
        // If the item gives no unit id, a fixed unit id is used instead.
        if(adView.getAdUnitId() == null){
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is set after loadAd. The container is swapped only when a load succeeds, so
        // a failed load leaves the earlier content in place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }

        });

    }

    /**
     * Uses the same tag-and-destroy scheme as the large banner, but with a native express view
     * whose video starts muted. Here the listener is attached before loadAd is called.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        final RelativeLayout adViewHolder = (RelativeLayout )holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        if (adViewHolder.getTag() instanceof NativeExpressAdView) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        final VideoController mVideoController = adView.getVideoController();

        // These callbacks only log; playback state changes nothing in the list.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()){
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }

        });
        adView.loadAd(adRequest);

    }

    /**
     * The first bind builds the commercial; later binds reuse it. A reused commercial is refreshed
     * from Util.stopPosition, and the flag cleared, only when it reports the ad as clicked.
     */
    private void bindVideoBanner(Holder holder, int position) {


        View view = holder.itemView;

        if(commercial != null){
            if(getAddClickedFlag()){
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }

        }else {
            setupVideoCommercial(view);
        }
        // Dropping the commercial while offline means the next bind goes back through
        // setupVideoCommercial.
        if(!com.bridelix.settings.Util.isNetworkConnected(mContext)){
            commercial = null;
        }
    }

    /**
     * Uses the first page-"50" banner of type "2" and starts it with loadData(1). The context is
     * cast to MainActivity, so the adapter must be built with that activity. If no banner matches,
     * commercial stays null and every bind tries again; the row is collapsed to height 0 only when
     * the list is empty.
     */
    private void setupVideoCommercial(View view) {

        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        if(banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("50")) {
                    if(banners.get(i).getBannerType().equals("2")){
                        commercial = new Commercial(mContext,banners.get(i),videoBanner,((MainActivity)mContext).openWeb, recyclerView, ((MainActivity)mContext).activity,Util.stopPosition);
                        commercial.loadData(1);
                        break;
                    }
                }
            }
        }else{
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Makes a new Commercial from the row's own banner on every bind, overwriting
     * pictureCommercial, and starts it with loadData(5). It also needs a MainActivity context.
     */
    private void bindPictureBanner(Holder holder, int position) {
        PictureBanner bannerPicture = (PictureBanner) holder.itemView.findViewById(R.id.banner_picture);
        BannerItem bannerItem = (BannerItem)mItemList.get(position);
        pictureCommercial = new Commercial(mContext,bannerItem.banner,bannerPicture,((MainActivity)mContext).openWeb);
        pictureCommercial.loadData(5);
    }

    /**
     * True only when a video commercial exists and reports the ad as clicked; otherwise false.
     */
    public boolean getAddClickedFlag(){
        if(commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            }
        }
        return false;
    }

    /**
     * Does nothing until setupVideoCommercial has built a commercial.
     */
    public void setAddClickdFlag(boolean val){
        if(commercial != null){
            commercial.setAddVisible(val);
        }
    }

    /**
     * Binds one tournament: its icon, its name, and a click handler only when it has games.
     * Tournaments with no games are dimmed and not clickable.
     */
    private void bindGridItem(Holder holder, final int position) {

        final View view                 = holder.itemView;

        final ChildItemLS child = (ChildItemLS)mItemList.get(position);
        ImageView image                 = (ImageView) view.findViewById(R.id.country_image_1);
        final TextView tournamentName   =  (TextView) view.findViewById(R.id.league_name);
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        final RelativeLayout row        = (RelativeLayout)view.findViewById(R.id.row);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView)view.findViewById(R.id.animation);
        String url = "";
        // The icon URL is built only when the club-icons setting is "2" or "3"; otherwise the
        // empty string is passed to Glide.
        if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            url = "http://www.livescores-host.example/esports/gfx/app_icons/tournaments_unique/" + String.valueOf(child.getTourObject().getTourUID()) + ".png?pic=" + child.getTourObject().getTs();
        }
        // The tournament's ts is used both in the URL query and as the cache signature, so a new
        // ts value loads a fresh icon instead of the cached one.
        Glide
                .with(mContext).load(url)
                .placeholder(R.drawable.tournament_placeholder)
                .signature(new StringSignature(child.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
        tournamentName.setText(child.getTourObject().getTournamentName());
        if(child.getTourObject().getGameCount() != 0){
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Only the first tap goes through until the download ends and
                        // onPostExecute clears the gate.
                        if (!rowClicked) {
                            rowClicked = true;

                            // Slides the row left by movePxAnim and holds it there (fillAfter)
                            // while the loading spinner shows.
                            TranslateAnimation animate = new TranslateAnimation(0, -com.bridelix.settings.Util.movePxAnim(mContext), 0, 0);
                            animate.setDuration(200);
                            animate.setFillAfter(true);
                            row.startAnimation(animate);
                            animation.setVisibility(View.VISIBLE);
                            // This URL is the same one downloadData stores in the bundle as "link"
                            // for the details fragment.
                            downloadData("https://www.livescores-host.example/esports/content/schedule1/schedule_" + child.getTourObject().getTourUID() + ".gz", child, row, animation);
                            rowAnimated = true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            image.setAlpha(1.0f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext,R.color.main_color_white));
        }else{
            // Dimmed rows get alpha 0.2 and a light gray name. setClickable(false) comes after any
            // listener set by an earlier bind of this recycled view, so the row stays untappable.
            image.setAlpha(0.2f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_light_color));
            view.setClickable(false);
        }
    }

    /**
     * Shows a failed load as a shake. The row slides from -movePx back to 0 over 300 ms and the
     * spinner hides. Then 100 ms moves run at 300, 400, 500 and 600 ms: left to -movePxAnim, back
     * to 0, left, and back, ending at offset 0. new Handler() binds to the calling thread's
     * looper, so this must run on a looper thread such as the main thread, where onPostExecute
     * calls it.
     */
    public void noDataAvailable(final RelativeLayout row, AVLoadingIndicatorView animation) {
        rowAnimated = true;
        TranslateAnimation animate = new TranslateAnimation(-com.bridelix.settings.Util.movePx(mContext), 0, 0, 0 );
        animate.setDuration(300);
        animate.setFillAfter(true);
        row.startAnimation(animate);

        animation.setVisibility(View.INVISIBLE);
        rowAnimated = false;
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        TranslateAnimation animate = new TranslateAnimation(0, -com.bridelix.settings.Util.movePxAnim(mContext), 0, 0);
                        animate.setDuration(100);
                        animate.setFillAfter(true);
                        row.startAnimation(animate);
                    }
                },
                300);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        TranslateAnimation animate = new TranslateAnimation(-com.bridelix.settings.Util.movePxAnim(mContext), 0, 0, 0);
                        animate.setDuration(100);
                        animate.setFillAfter(true);
                        row.startAnimation(animate);
                    }
                },
                400);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        TranslateAnimation animate = new TranslateAnimation(0, -com.bridelix.settings.Util.movePxAnim(mContext), 0, 0);
                        animate.setDuration(100);
                        animate.setFillAfter(true);
                        row.startAnimation(animate);
                    }
                },
                500);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        TranslateAnimation animate = new TranslateAnimation(-com.bridelix.settings.Util.movePxAnim(mContext), 0, 0, 0);
                        animate.setDuration(100);
                        animate.setFillAfter(true);
                        row.startAnimation(animate);
                    }
                },
                600);


    }

    /**
     * Stores the details fragment's arguments in the shared bundle field before starting the task.
     * The rowClicked gate keeps a second click from overwriting the bundle mid-download.
     */
    private void downloadData(final String Url,final ChildItemLS  childItem, final RelativeLayout row, final AVLoadingIndicatorView animation) {

        bundle = new Bundle();

        bundle.putString("link", "https://www.livescores-host.example/esports/content/schedule1/schedule_"+childItem.getTourObject().getTourUID()+ ".gz" );
        bundle.putString("league_name", childItem.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(childItem.getTourObject().getTourUID()));

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                URL url;
                // Stays "Error" unless every step, parsing included, finishes; any exception is
                // swallowed and leads to the shake in onPostExecute.
                String status = "Error";
                try {
                    url = new URL(Url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Allows up to 15 s to connect and 10 s between reads before an exception ends
                    // the attempt.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");
                    conn.setDoInput(true);
                    conn.connect();

                    // Lines are appended without separators, so the parser gets the whole
                    // decompressed body as one line.
                    StringBuffer line = new StringBuffer();
                    InputStream is = conn.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                    String temp;
                    while ((temp = rd.readLine()) != null) {
                        line.append(temp);
                    }
                    is.close();
                    rd.close();
                    // The parse result is not read here; only whether ParseScores finishes without
                    // throwing decides the status.
                    ParseLiveScores parseLiveScores = new ParseLiveScores();
                    parseLiveScores.ParseScores(line);
                    status = "OK";

                } catch (Exception e) {

                }

                return status;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // On success, the details fragment replaces the main container and goes on the
                // back stack. commitAllowingStateLoss lets the commit go ahead even if the
                // activity state was already saved.
                if (result.equals("OK")) {
                    fragment = new LiveScoresDetailsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim
                                    .exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } else {
                    noDataAvailable(row, animation);
                }
                // The gate is released after either outcome, so the row can be tapped again.
                rowClicked = false;
            }
        };
        // The thread pool runs this alongside other AsyncTasks instead of queuing it behind them
        // on the serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void bindHeaderItem(Holder holder, int position) {
        final TextView headerTextView = (TextView)holder.itemView.findViewById(R.id.league_header_tekst);
        HeaderItemLS headerItem       = (HeaderItemLS)mItemList.get(position) ;
        headerTextView.setText(headerItem.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Every call causes a full refresh; refreashList uses it for banner and ad rows while building
     * the list.
     */
    public void addItem(Item imageTextItem) {
        mItemList.add(imageTextItem);
        notifyDataSetChanged();
    }

    public void removeItem(Item imageTextItem) {
        mItemList.remove(imageTextItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the item's type code, not the item. Positions past the end or below 0 give 0,
     * including position 0 and the last position of an empty list.
     */
    public int getItem(int position) {
        if(position < 0 || position > mItemList.size() -1){
            return 0;
        }
        return mItemList.get(position).getTypeItem();
    }

    /**
     * Rebuilds the list in header order. Before each header k, it adds page-"50" banners of type
     * "1", "2" or "5" whose position equals k and is not "0". It then adds AdMob rows, then the
     * header, then its tournaments. For example, a type-"1" banner at position "3" goes just
     * before the fourth header. Its picture row then suppresses the AdMob large banner for k == 3.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> leagues) {
        mItemList.clear();
        allLinks        = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners         = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        liveScoresLeagues = leagues;

        if(!liveScoresLeagues.isEmpty()){
            List<String> headers = new ArrayList<String>();
            for(String name : liveScoresLeagues.keySet()){
                headers.add(name);
            }
            for(int k = 0; k < headers.size(); k++){
                String statusGoogleAds = "";
                // Scans every entry to find the one whose key is header k. Keys are unique, so
                // each header is added once.
                for (final Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                    if(entry.getKey().equals(headers.get(k))){
                        for(int i = 0; i < banners.size(); i++){
                            // Overwritten on each pass, so the last banner in the list decides
                            // whether AdMob rows appear. With an empty banner list it stays "",
                            // and no AdMob rows are added.
                            statusGoogleAds = banners.get(i).getGoogleAdMobStatus();
                            if( banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("1") ){
                                // Integer.parseInt runs before the "0" check, so every page-"50"
                                // banner of these types must have a numeric position, or this
                                // throws.
                                if(k == Integer.parseInt(banners.get(i).getPosition()) && !banners.get(i).getPosition().equals("0")){
                                    addItem(new BannerItem(banners.get(i)));
                                }
                            }else if(banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("2")){
                                if(k == Integer.parseInt(banners.get(i).getPosition()) && !banners.get(i).getPosition().equals("0")) {
                                    addItem(new BannerVideoItem(banners.get(i)));
                                }
                            }else if(banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("5")){
                                if(k == Integer.parseInt(banners.get(i).getPosition()) && !banners.get(i).getPosition().equals("0")){
                                    addItem(new BannerStreamItem(banners.get(i)));
                                }
                            }
                        }

                        if(banners != null && banners.size() > 0 && statusGoogleAds.equals("1")){
                            // AdMob rows go only before headers 1, 3, 5 and 8. They are skipped
                            // when the row just added is a video or stream banner (for k == 1) or
                            // a picture banner (for k == 3, 5 and 8).
                            if(k == 1) {
                                if(getItem(getItemCount() - 1) != 3 && getItem(getItemCount() - 1) != 5) {
                                    addItem(new AdMobVideoItem());
                                }
                            }
                            else if(k == 3) {
                                if(getItem(getItemCount() - 1) != 2) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000001"));
                                }
                            }
                            else if(k == 5) {
                                if(getItem(getItemCount() - 1) != 2) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                                }
                            }
                            else if(k == 8) {
                                if(getItem(getItemCount() - 1) != 2) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000004"));
                                }
                            }
                        }
                        ArrayList<Tournament> value = entry.getValue();

                        // The header and its tournaments are added straight to the list, without a
                        // notify; the notifyDataSetChanged at the end covers them.
                        HeaderItemLS headerItem = new HeaderItemLS(headers.get(k));
                        mItemList.add(headerItem);
                        fillChildData(value);
                    }
                }
            }
        }
        // Resets the video stop position to 0 and calls setAddVisible(true) on any existing
        // commercial before the final refresh.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Appends one tournament row per entry, in list order, without notifying; refreashList
     * notifies once at the end.
     */
    private void fillChildData(ArrayList<Tournament> tournaments) {
        for (Tournament tournament : tournaments) {
            if(mItemList != null){
                mItemList.add(new ChildItemLS(tournament,0));
            }
        }
    }

}
