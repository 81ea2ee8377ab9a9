/*
 * Builds the rows of a scrollable video news list, mixing news rows with picture, video, stream
 * and mobile ad rows chosen by each item's recycler type. The shared banner list and link data are
 * read from the MyApplication store, both in the constructor and again in refresh. Banners are
 * matched to rows when the banner's position equals the row's ad id, its page index is "20" and
 * its banner type fits the row. Tapping a news row either plays a pre-roll commercial first or
 * opens YoutubeActivity with the video id taken from the row's URL. Month names and days are
 * cached on each news item and formatted when the row is bound.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.adapters.newsadapter.Holder;
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class TvAdapterRecycleView extends RecyclerView.Adapter<Holder> {
    /**
     * Backing list for every position. refresh replaces it, and setDates writes the cached day and
     * month into its items.
     */
    private ArrayList<HomeScreenNews> youtubeNews;

    private Fragment fragment;

    /**
     * A single transaction is begun here and reused by the commercial click. A FragmentTransaction
     * can be committed only once.
     */
    FragmentTransaction ft;

    private Context context;

    private FragmentManager fragmentManager;

    private RecyclerView recyclerView;

    private VideoBanner videoBanner;

    /**
     * Holds the Commercial of the video banner bound most recently, so the add-clicked and
     * add-visible flags always refer to that banner.
     */
    private Commercial commercial;

    private String timeFinal = "";

    private String TAG = "smart_ad";

    private WebView wvWeb;
    private int commercialIntPosition = 0;

    /**
     * The first page "20" banner of type "3". When present, news clicks may play it as a pre-roll
     * before the video.
     */
    private Banner preRollVideo;

    private ArrayList<Banner> banners;

    /**
     * Despite its name, it holds the Commercial of the picture banner bound most recently.
     */
    private Commercial videoCommercial;

    private boolean videoCreated = false;

    /**
     * Passed to the stream and pre-roll commercials. It stays empty when no links object is
     * stored.
     */
    private String gcmKey = "";


    public TvAdapterRecycleView(ArrayList<HomeScreenNews> youtubeNews, Context context, FragmentManager fragmentManager, RecyclerView recyclerView){
        this.youtubeNews = youtubeNews;

        this.context = context;

        this.fragmentManager = fragmentManager;

        this.recyclerView = recyclerView;

        ft = fragmentManager.beginTransaction();

        // The application store must already hold a "banners" list, because the loops below and
        // every bind read it without a null check.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        for (int i = 0; i < banners.size(); i++){
            if(banners.get(i).getAppPageIndex().equals("20")
                    && banners.get(i).getBannerType().equals("3")){
                preRollVideo = banners.get(i);
                break;
            }
        }


        videoCommercial = null;

        // Impression rule for page "20" banners. A banner whose type is not "1" and whose position
        // is "0" is skipped. Any other banner whose type is not "3" is counted with "3". So type
        // "1" at position "0" is counted, type "2" at "0" is skipped, type "2" at "5" is counted,
        // and type "3" is never counted.
        for (int i = 0; i < banners.size(); i++){

            if(banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("1")
                    && banners.get(i).getPosition().equals("0")){
                // no impression is collected for these banners
            }else if(banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("3")){
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }

        }

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        if(allLinks != null){
            gcmKey = allLinks.getGcmApiKey();
        }

        // Caches the dates now so that most binds can reuse them without parsing.
        setDates();

    }

    /**
     * Stores the day number and the three-letter month on each item. Rows of news type "4" are
     * left uncached, since bindNewsItem returns early for them.
     */
    private void setDates(){
        if(youtubeNews.size() >= 0) {
            for (int i = 0; i < youtubeNews.size(); i++) {
                HomeScreenNews homeScreenNews = youtubeNews.get(i);

                if (homeScreenNews.getNewsType().equals("4")) continue;

                homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));

                homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
            }
        }
    }


    /**
     * Recycler types 1, 2, 3, 4, 5, 7 and 8 map to the same view type. Any other value gives -1,
     * for which onCreateViewHolder inflates no layout.
     */
    @Override
    public int getItemViewType(int position) {

        if(youtubeNews.get(position).getRecyclerType() == 1){
            return 1;
        }

        if(youtubeNews.get(position).getRecyclerType() == 2){
            return 2;
        }

        if(youtubeNews.get(position).getRecyclerType() == 3){
            return 3;
        }

        if(youtubeNews.get(position).getRecyclerType() == 4){
            return 4;
        }

        if(youtubeNews.get(position).getRecyclerType() == 8){
            return 8;
        }

        if(youtubeNews.get(position).getRecyclerType() == 7){
            return 7;
        }

        if(youtubeNews.get(position).getRecyclerType() == 5){
            return 5;
        }

        return -1;

    }

    /**
     * Types 7 and 8 share the ad holder layout and differ only in how they are bound. Type 2 is
     * inflated here, but onBindViewHolder has no case for it, so it keeps its layout as inflated.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if(viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.listrow_videos, parent, false);
        }else  if(viewType == 2){
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        }else  if(viewType == 3){
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        }else if(viewType == 4){
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        }else if(viewType == 8){
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        }
        else if(viewType == 7){
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        }
        else if(viewType == 5){
            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
        }

        Holder holder = new Holder(view);

        return  holder;

    }



    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        switch (getItemViewType(position)) {
            case 1:
                bindNewsItem(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
        }

    }

    /**
     * Attaches the first page "20" banner of type "5" whose position equals this row's ad id to
     * the YouTube thumbnail.
     */
    private void bindStreamVideo(final Holder holder, final int position){

        View v = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);

        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.stream_youtube);

        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++){
                if(banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("5")
                        && banners.get(i).getAppPageIndex().equals("20")){
                    new Commercial(context, banners.get(i), youTubeThumbnailView, gcmKey);
                    break;
                }
            }
        } else {
            // An empty banner list collapses the row to zero height. A non-empty list with no
            // matching banner leaves the row as it is.
            v.getLayoutParams().height = 0;
        }
    }

    /**
     * Each bind creates a new AdView for this row's ad unit. The view only enters the layout once
     * an ad has loaded.
     */
    private void bindAdMobLargeItem(final Holder holder, final int position){

        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);

        final AdView adView = new AdView(context);
        // The ad view of the holder's previous bind is destroyed, so replaced views do not pile
        // up.
        if (adViewHolder.getTag() instanceof AdView) {
            ((AdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);

        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(homeScreenNews.getAdMobId());

        // A row without its own ad unit id falls back to a fixed id.
        if(adView.getAdUnitId() == null){
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        adView.loadAd(adRequest);


        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first ensures the holder shows only the newly loaded ad. If the load
                // fails, the previous content stays.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Unlike the large banner, this row always uses one fixed ad unit, whatever the row's ad id.
     */
    private void bindAdMobVideoItem(final Holder holder, final int position){

        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView = new NativeExpressAdView(context);
        if (adViewHolder.getTag() instanceof NativeExpressAdView) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);

        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Video ads start muted. The lifecycle callback below only logs the end of playback.
        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        final VideoController mVideoController = adView.getVideoController();

        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                Log.d("mobile_ADS", "Video playback is finished.");

                super.onVideoEnd();
            }
        });

        // The listener is set before loadAd, so a load that finishes quickly still reaches
        // onAdLoaded.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * The context must be a MainActivity, since its openWeb, activity and the stored stop position
     * are handed to the Commercial. It uses the first page "20" banner of type "2" matching this
     * row's ad id.
     */
    private void bindVideoBannerItem( Holder holder, final int position){
        View v = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);

        videoBanner = (VideoBanner) v.findViewById(R.id.video_banner);

        if(banners.size() > 0){
            for (int i = 0; i < banners.size(); i++){
                if(banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("2")
                        && banners.get(i).getAppPageIndex().equals("20")){
                    // Overwrites the shared commercial field, so the flag methods below switch to
                    // this row's banner.
                    commercial =
                            new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                    commercial.loadData(1);
                    // After loading, the add-visible flag is set to false for this banner, and
                    // videoCreated records that a video banner was built.
                    setAddClickdFlag(false);
                    videoCreated = true;
                    break;
                }
            }

        } else {
            v.getLayoutParams().height = 0;
        }


    }

    /**
     * Loads the first page "20" picture banner of type "1" whose position equals the row's ad id
     * into the row's PictureBanner. An empty banner list collapses the row.
     */
    private void bindBannerItem(Holder holder, final int position) {

        View v = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);
        PictureBanner pictureBanner = (PictureBanner) v.findViewById(R.id.banner_picture);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals("20")) {
                    videoCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }
            }
        } else{
            v.getLayoutParams().height = 0;
        }
    }

    /**
     * Clicking opens WebSocialFragment2 inside fragment_main with the store URL as its "link"
     * argument, and adds the change to the back stack.
     */
    private void bindCommercialItem(final Holder holder, int position) {
        View view = holder.itemView;

        final ImageView imageView = (ImageView)view.findViewById(R.id.commercial);

        Glide.with(context)

                .load("")

                .crossFade()

                .into(imageView);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();

                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

                // The stored links object is read at click time, not at bind time.
                bundle.putString("link",allLinks.getStoreURL());

                fragment = new WebSocialFragment2();

                fragment.setArguments(bundle);

                if (fragment != null) {

                    ft.replace(R.id.fragment_main, fragment);

                    ft.addToBackStack(null);

                    ft.commit();

                }
            }
        });

    }

    /**
     * Fills a news row with its picture, date and title, and sets the click that starts playback.
     */
    private void bindNewsItem(Holder holder, final int position) {

        View v = holder.itemView;

        ImageView ivBackgroundPicture = (ImageView) v.findViewById(R.id.ivBackgroundPicture);
        LinearLayout rlTitleOfNews = (LinearLayout) v.findViewById(R.id.rlTitleOfNews);
        TextView tvNameOfMonth = (TextView) v.findViewById(R.id.tvNameOfMonth);
        TextView tvDayOfMonth = (TextView) v.findViewById(R.id.tvDayOfMonth);
        TextView tvTitleHomeScreen = (TextView) v.findViewById(R.id.tvTitleHomeScreen);

        // News type "4" rows return before any other view is set. A recycled holder keeps the
        // text and image of the row it last showed, but not its click.
        if (youtubeNews.get(position).getNewsType().equals("4")) {
            v.setOnClickListener(null);
            return;
        }

        rlTitleOfNews.setVisibility(View.VISIBLE);

        // Rows with no pictures keep whatever image the recycled view last had.
        if(youtubeNews.get(position).getNewsPictures().size() >= 1) {

            // The stored "bestPictureIndex" is applied to every row, so it must lie within each
            // row's picture list.
            String newsPictureURL = youtubeNews.get(position).getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL();

            // The picture's change time is the cache signature, so a changed time makes Glide
            // fetch the image again instead of reusing the cached copy.
            Glide.with(context)

                    .load(newsPictureURL)

                    .placeholder(R.drawable.news_placeholder)

                    .signature(new StringSignature(youtubeNews.get(position).getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))

                    .crossFade()

                    .into(ivBackgroundPicture);
        }

        // A null month name means the item was not cached by setDates, so it is computed from the
        // date here.
        if(youtubeNews.get(position).getNameOfMonth() == null){
            tvNameOfMonth.setText(getNameOfMonth(youtubeNews.get(position)));
        }else {
            tvNameOfMonth.setText(youtubeNews.get(position).getNameOfMonth());
        }

        // A day of -1 marks an uncached item. In both branches the shown day is recomputed from
        // the news date and padded to two digits, so 7 shows as "07" and 12 as "12".
        if(youtubeNews.get(position).getDayOfMonth() == -1){

            int dayOfMonth = getDayOfMonth(youtubeNews.get(position));
            Log.d("", "");

            if(dayOfMonth <= 9)
                tvDayOfMonth.setText("0"+getDayOfMonth(youtubeNews.get(position)));
            else
                tvDayOfMonth.setText(getDayOfMonth(youtubeNews.get(position)) +"");

        }else {
            if (youtubeNews.get(position).getDayOfMonth() <= 9)
                tvDayOfMonth.setText("0" + getDayOfMonth(youtubeNews.get(position)));
            else
                tvDayOfMonth.setText(getDayOfMonth(youtubeNews.get(position)) + "");
        }

        tvTitleHomeScreen.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));

        tvTitleHomeScreen.setText(youtubeNews.get(position).getNewsTitle());



        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            if (com.bridelix.settings.Util.isNetworkConnected(context)) {

                // The video id is everything after "watch?v=", "youtu.be/" or "/embed/". For
                // ".../watch?v=abc123" that is "abc123". A URL without any of them throws
                // ArrayIndexOutOfBoundsException.
                String videoId = youtubeNews.get(position).getNewsYoutubeURL().split("watch\\?v=|youtu\\.be/|/embed/")[1];

                // Pre-roll runs only when banners exist and a type "3" banner was found.
                if(banners.size() > 0 && preRollVideo != null){

                    // A row gets the pre-roll when its position is a multiple of the banner's
                    // between-count. With a count of 3, positions 0, 3 and 6 play the commercial
                    // first, while positions 1 and 2 open the video directly. A count of 0 throws
                    // ArithmeticException.
                    if(position % (Integer.parseInt(preRollVideo.getPreRollBetwenCount())) == 0){
                        Commercial commercial =
                                new Commercial(context, preRollVideo,
                                        ((MainActivity) context).activity, gcmKey, videoId);
                        commercial.loadData(1);
                        // A pre-roll sets the shared commercial flag to true, if a video banner
                        // was bound.
                        commercialIntPosition += (Integer.parseInt(preRollVideo.getPreRollBetwenCount()));
                        setAddClickdFlag(true);
                    }else{
                        Intent i = new Intent(context, YoutubeActivity.class);

                        i.putExtra("KEY_VIDEO_ID", videoId);
                        context.startActivity(i);
                    }
                }else{
                    Intent i = new Intent(context, YoutubeActivity.class);

                    i.putExtra("KEY_VIDEO_ID", videoId);
                    context.startActivity(i);
                }
            }else {
                noInternetConnection();
            }
            }
        });
    }


    /**
     * Shows a short-lived notification that there is no internet connection.
     */
    public void noInternetConnection() {

        ((MainActivity) context).notification.setVisibility(View.VISIBLE);

        GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;

        String noInternetConnection;

        // The "networkProblem" term from the stored app terms is used when present, with a
        // built-in Spanish text otherwise.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {

            noInternetConnection = "Sin conexión a internet...";

        } else {

            noInternetConnection = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm());

        }

        Utils.makeNotification(style, context, noInternetConnection, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);


        // The handler runs on the thread that calls this method. It hides the notification view
        // 2500 ms after it was shown.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                ((MainActivity) context).notification.setVisibility(View.GONE);

            }

        }, 2500);
    }


    /**
     * Stable ids are turned on whatever value the caller passes.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return youtubeNews.size();
    }

    /**
     * Reloads banners and swaps in a new news list, then redraws every row. Any exception is
     * caught and ignored, which leaves the fields set before it in place.
     */
    public void refresh(ArrayList<HomeScreenNews> newsDataArray){
        try {
            // Reset first, so that a fresh banner list without a type "3" banner turns pre-roll
            // off.
            preRollVideo = null;
            banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("20")
                        && banners.get(i).getBannerType().equals("3")) {
                    preRollVideo = banners.get(i);
                    break;
                }
            }

            this.youtubeNews = newsDataArray;
            setDates();
            // Resets the shared stop position used by video banners and marks the current
            // commercial as visible before the redraw.
            Util.stopPosition = 0;
            setAddClickdFlag(true);

            notifyDataSetChanged();
        }catch (Exception e){
        }
    }

    /**
     * True only when a video banner has been bound and its commercial reports a click. In every
     * other case it returns false.
     */
    public boolean getAddClickedFlag(){
        if(commercial != null){
            if(commercial.isAddClicked()){
                return commercial.isAddClicked();
            }
        }

        return  false;
    }

    /**
     * Has no effect until bindVideoBannerItem has created a commercial.
     */
    public void setAddClickdFlag(boolean flag){
        if(commercial != null){
            commercial.setAddVisible(flag);
        }
    }

    /**
     * Parses the news date as "yyyy-MM-dd" and returns its day number. A date that fails to parse,
     * including null, falls back to today's date instead of failing.
     */
    public int getDayOfMonth(HomeScreenNews tempNews){

        String dateToProcess = tempNews.getNewsDate();

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date parsed = new Date();

        try {
            parsed = sourceFormat.parse(dateToProcess);
        } catch (Exception ex) {
        }

        String tempDate;

        // Formatting to "dd" and parsing back yields the day as an int. A day part of 07 gives 7.
        tempDate = (String) DateFormat.format("dd", parsed);

        int dayOfMonth = Integer.parseInt(tempDate);

        return dayOfMonth;

    }

    /**
     * Uses the same parse and fallback as getDayOfMonth, then turns the month number into a name.
     */
    public String getNameOfMonth(HomeScreenNews tempNews){

        String dateToProcess = tempNews.getNewsDate();

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date parsed = new Date();

        try {
            parsed = sourceFormat.parse(dateToProcess);
        } catch (Exception ex) {
        }

        String tempDate;

        tempDate = (String) DateFormat.format("MM", parsed);


        // Keeps the first three characters of the name that the helper returns for the month
        // number, so the helper's names must have at least three characters.
        String nameOfMonth = com.bridelix.settings.Util.getNameOfMonthFromInteger(Integer.parseInt(tempDate)).substring(0, 3);

        return nameOfMonth;

    }

}
