/*
 * Turns a list of news into rows and binds them, mixing in house banners from the shared "banners"
 * list and AdMob ads. The constructor counts impressions and reads the YouTube key, then fillItems
 * builds the rows; refresh rebuilds them later and resets the shared video stop position.
 * onBindViewHolder shows news through Glide and picture and stream banners through a new
 * Commercial per bind. The video banner goes through one Commercial kept for the adapter, and
 * AdMob rows through views that join their holder only once loaded. The context must be a
 * MainActivity, since banner binds cast it to reach openWeb.
 */
package com.bridelix.adapters.newsadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.fragments.NewsDetailsFragment;
import com.bridelix.fragments.home_swipe.AdMobLargeBanner;
import com.bridelix.fragments.home_swipe.AdMobVideoItem;
import com.bridelix.fragments.home_swipe.BannerItem;
import com.bridelix.fragments.home_swipe.Item;
import com.bridelix.fragments.home_swipe.NewsItem;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.NewsPicture;
import com.bridelix.settings.Constants;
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
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The news list: one row per news (picture, day and month, title), with the page "1" house
 * banners before the news of their position and, where googleAdMobStatus is "1", AdMob rows
 * before the 2nd, 4th, 6th and 9th news when no house banner took that place. The home screen's
 * latest news use it through fragments.home_swipe.NewsRecyclerAdapter.
 */
public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * The row models, rebuilt in place by fillItems; a RecyclerView position is directly an index
     * into this list.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The view handed to the video Commercial; onAttachedToRecyclerView overwrites the
     * constructor's value before any row is bound.
     */
    private RecyclerView recyclerView;
    private ArrayList<Banner> banners;
    /**
     * The one video banner commercial, null until the first video banner row is bound; the click
     * flag methods below do nothing while it is null.
     */
    private Commercial commercial;
    /**
     * YouTube key passed to stream banners; it stays empty when no "allLinks" object is stored.
     */
    private String gcmKey = "";

    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> newses, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // The shared list must be present, since its size is read without a null check; fillItems
        // reads it again, so a refresh sees later changes.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // One impression a page "1" banner when the list is made; pre-rolls count their own.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("1") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
        // Rows are built in the constructor, so getItemCount is already right before the first
        // layout.
        fillItems(newses);
    }

    /**
     * The home list lies in a NestedScrollView and gets no RecyclerView from its fragment, so the
     * video banner is handed the one the adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void fillItems(ArrayList<HomeScreenNews> newses) {
        // Clearing first makes a refresh replace the rows instead of appending to them.
        items.clear();
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // As in the other lists, the last banner's status decides whether AdMob rows are added.
        String adMobStatus = "";
        // Only the last value survives the loop. For example, statuses "1" then "0" leave "0", and
        // an empty banner list leaves "", so no AdMob rows appear.
        for (int i = 0; i < banners.size(); i++) {
            adMobStatus = banners.get(i).getGoogleAdMobStatus();
        }
        // Each news adds exactly one NewsItem, after any banners whose position equals its index
        // k. For example, with three news and a type "1" page "1" banner at position "2", the rows
        // are news 0, news 1, the banner, then news 2.
        for (int k = 0; k < newses.size(); k++) {
            // Position "0" is the header's banner, so rows start at 1.
            for (int i = 0; i < banners.size(); i++) {
                Banner banner = banners.get(i);
                String type = banner.getBannerType();
                // Several banners sharing a position all enter, in list order; a position past the
                // last news index never shows, and types other than "1", "2" and "5" never become
                // rows here.
                if (k != 0 && banner.getAppPageIndex().equals("1") && banner.getPosition().equals(String.valueOf(k))
                        && (type.equals("1") || type.equals("2") || type.equals("5"))) {
                    items.add(new BannerItem(banner));
                }
            }
            // Looking at the last row is what lets a house banner take the AdMob slot; k != 0
            // keeps the list from being read while it is still empty.
            if (k != 0 && adMobStatus.equals("1") && !(items.get(items.size() - 1) instanceof BannerItem)) {
                // k is zero-based. For example, a list of five news gets the video ad before index
                // 1 and a large banner before index 3, while slots 5 and 8 never fill.
                if (k == 1) {
                    items.add(new AdMobVideoItem());
                } else if (k == 3) {
                    items.add(new AdMobLargeBanner(Constants.newsFourthPlaceLargeBannerId));
                } else if (k == 5) {
                    items.add(new AdMobLargeBanner(Constants.newsSixthPlaceLargeBannerId));
                } else if (k == 8) {
                    items.add(new AdMobLargeBanner(Constants.newsNinthPlaceLargeBannerId));
                }
            }
            HomeScreenNews news = newses.get(k);
            // Day and month are worked out once here and stored on the caller's news objects, so
            // binds only read them.
            news.setDayOfMonth(com.bridelix.settings.Util.getDayOfMonth(news));
            news.setNameOfMonth(getNameOfMonth(news));
            items.add(new NewsItem(news));
        }
    }

    /** First three letters of the month of the news date; today's when the date does not parse. */
    private String getNameOfMonth(HomeScreenNews news) {
        Calendar calendar = Calendar.getInstance();
        try {
            // parse reads from the start of the string and ignores text after the day, so a date
            // followed by a time still parses.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(news.getNewsDate()));
        } catch (Exception ignored) {
        }
        // Calendar months count from 0, hence the +1 before the name lookup; substring needs a
        // month name of at least three characters.
        return com.bridelix.settings.Util.getNameOfMonthFromInteger(calendar.get(Calendar.MONTH) + 1).substring(0, 3);
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own code is the view type, so onCreateViewHolder and onBindViewHolder switch
        // on the same values.
        return items.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Any other code, such as the two AdMob kinds, falls to ad_mob_holder, the layout with the
        // ad_view_holder that those binds fill.
        switch (viewType) {
            case Item.TYPE_NEWS:
                layout = R.layout.listrow_videos;
                break;
            case Item.TYPE_BANNER:
                layout = R.layout.banner_view;
                break;
            case Item.TYPE_BANNER_VIDEO:
                layout = R.layout.banner_video_view;
                break;
            case Item.TYPE_STREAM_BANNER:
                layout = R.layout.banner_stream;
                break;
            default:
                layout = R.layout.ad_mob_holder;
                break;
        }
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // the view itself.
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = items.get(position);
        View view = holder.itemView;
        switch (item.getTypeItem()) {
            case Item.TYPE_NEWS:
                bindNewsItem(view, ((NewsItem) item).news);
                break;
            case Item.TYPE_BANNER:
                // A new Commercial is made on every bind of a picture banner, and the cast
                // requires the context to be a MainActivity.
                new Commercial(context, ((BannerItem) item).banner, (PictureBanner) view.findViewById(R.id.banner_picture),
                        ((MainActivity) context).openWeb).loadData(5);
                break;
            case Item.TYPE_BANNER_VIDEO:
                // Video banners go through bindVideoBanner, so one Commercial serves every video
                // banner row of the list.
                bindVideoBanner(view, ((BannerItem) item).banner);
                break;
            case Item.TYPE_STREAM_BANNER:
                // Unlike the picture banner, no loadData call follows; only the constructor runs,
                // with the stored key.
                new Commercial(context, ((BannerItem) item).banner, (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube), gcmKey);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                // A fresh AdView is made on each bind; addWhenLoaded destroys the one a recycled
                // row requested before.
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(((AdMobLargeBanner) item).unitId);
                adView.setAdListener(addWhenLoaded(view, adView));
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                // The video ad starts muted, and its unit id comes from Constants instead of the
                // row.
                NativeExpressAdView videoAd = new NativeExpressAdView(context);
                videoAd.setAdSize(AdSize.LARGE_BANNER);
                videoAd.setAdUnitId(Constants.newsVideoBannerId);
                videoAd.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                videoAd.setAdListener(addWhenLoaded(view, videoAd));
                videoAd.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    /**
     * The ad joins its row only once it has loaded, so a failed request leaves the row empty. The
     * ad of the row's previous bind is destroyed, so replaced ads do not pile up.
     */
    private AdListener addWhenLoaded(View view, final View ad) {
        // The holder's tag remembers the ad last requested for this row across rebinds.
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        if (adViewHolder.getTag() instanceof AdView) {
            ((AdView) adViewHolder.getTag()).destroy();
        } else if (adViewHolder.getTag() instanceof NativeExpressAdView) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        // Tagged before loading, so a bind that arrives before the previous ad has loaded still
        // destroys that ad.
        adViewHolder.setTag(ad);
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // removeAllViews drops any ad still shown, so the holder shows one ad at a time.
                adViewHolder.removeAllViews();
                adViewHolder.addView(ad);
            }
        };
    }

    /**
     * One video commercial for the list, built on its first bind; later binds only restart it
     * from the stored stop position after its ad was clicked.
     */
    private void bindVideoBanner(View view, Banner banner) {
        // Later binds, even of another video banner row, keep the first commercial and its banner.
        if (commercial != null) {
            // After a click, the commercial resumes at Util.stopPosition, and setAddVisible(false)
            // is then called on it.
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            // Built with the attached RecyclerView and the shared stop position, then loaded once.
            commercial = new Commercial(context, banner, (VideoBanner) view.findViewById(R.id.video_banner),
                    ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
            commercial.loadData(1);
        }
    }

    /**
     * Fills a news row. The day prints with a leading zero below ten, so 7 shows as "07" and 12 as
     * "12", and the month shows as its three-letter name.
     */
    private void bindNewsItem(View view, final HomeScreenNews news) {
        ImageView picture = (ImageView) view.findViewById(R.id.ivBackgroundPicture);
        // When there is at least one picture, bestImageIndex picks which of them is loaded.
        if (news.getNewsPictures().size() >= 1) {
            NewsPicture newsPicture = news.getNewsPictures().get(com.bridelix.settings.Util.bestImageIndex(news.getNewsPictures()));
            // The change time is in the URL and the Glide signature, so a changed picture is not
            // taken from the cache.
            Glide.with(context)
                    .load(newsPicture.getPicURL() + "?pic=" + newsPicture.getPicChangeTime())
                    .placeholder(R.drawable.news_placeholder)
                    .signature(new StringSignature(newsPicture.getPicChangeTime()))
                    .crossFade()
                    .into(picture);
        }
        ((TextView) view.findViewById(R.id.tvDayOfMonth)).setText((news.getDayOfMonth() <= 9 ? "0" : "") + news.getDayOfMonth());
        ((TextView) view.findViewById(R.id.tvNameOfMonth)).setText(news.getNameOfMonth());
        TextView title = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        title.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        title.setText(news.getNewsTitle());

        // The listener captures this row's news and is set again on every bind, so a recycled row
        // opens the news it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Articles ("1", "2") open their details; a video ("3") plays the id after "watch?v=",
                // "youtu.be/" or "/embed/".
                if (news.getNewsType().equals("3")) {
                    Intent intent = new Intent(context, YoutubeActivity.class);
                    // The URL must hold one of the markers, since element 1 of the split is taken;
                    // for example, ".../embed/abc" gives "abc".
                    intent.putExtra(YoutubeActivity.KEY_VIDEO_ID, news.getNewsYoutubeURL().split("watch\\?v=|youtu\\.be/|/embed/")[1]);
                    context.startActivity(intent);
                } else if (news.getNewsType().equals("1") || news.getNewsType().equals("2")) {
                    Fragment fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", news);
                    fragment.setArguments(bundle);
                    // The main fragment container is replaced, and the change goes on the back
                    // stack so Back returns to the list.
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Rebuilds the rows from the new data and restarts the video banner from the beginning. */
    public void refresh(ArrayList<HomeScreenNews> newses) {
        fillItems(newses);
        Util.stopPosition = 0;
        // setAddVisible(true) reaches only a commercial that exists; before the first video bind,
        // this call does nothing.
        setAddClickdFlag(true);
        // Every row binds again, so the video banner row passes through bindVideoBanner once more.
        notifyDataSetChanged();
    }

    /** True when the video banner's ad was clicked. */
    public boolean getAddClickedFlag() {
        return commercial != null && commercial.isAddClicked();
    }

    /**
     * Calls the commercial's setAddVisible, a different property from the isAddClicked that
     * getAddClickedFlag reads.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }
}
