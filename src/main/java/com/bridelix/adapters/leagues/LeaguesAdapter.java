/*
 * Turns a map of group names to tournaments into one flat row list for a RecyclerView. The list
 * mixes header rows, one row per tournament, house banners taken from the app-wide banner list for
 * page "740", and AdMob ads at fixed group indexes. refreashList rebuilds the list from scratch.
 * getItemViewType passes each row's type code to onCreateViewHolder, which picks the layout, and
 * to onBindViewHolder, which picks the bind method. Banners and links are read from MyApplication
 * both at construction and on every refresh. One video banner Commercial is kept across binds,
 * while picture commercials and ad views are built again on each bind.
 */
package com.bridelix.adapters.leagues;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.bridelix.adapters.livescores.AdMobLargeBanner;
import com.bridelix.adapters.livescores.AdMobVideoItem;
import com.bridelix.adapters.livescores.BannerItem;
import com.bridelix.adapters.livescores.BannerStreamItem;
import com.bridelix.adapters.livescores.BannerVideoItem;
import com.bridelix.adapters.livescores.ChildItemLS;
import com.bridelix.adapters.livescores.HeaderItemLS;
import com.bridelix.adapters.livescores.Item;
import com.bridelix.adapters.livescores.LivescoreItemHolder;
import com.bridelix.fragments.standings.RankingsFragment;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesAdapter extends RecyclerView.Adapter<LivescoreItemHolder> {

    /**
     * Rows in display order; adapter positions index this list directly, and the bind methods cast
     * entries by their type code.
     */
    private final List<Item> mItemList = new ArrayList<Item>();
    private VideoBanner videoBanner;
    private ArrayList<Banner> banners;
    private AllLinks allLinks;
    /**
     * The single video banner Commercial, shared across binds of the video row; null until the
     * first bind builds it, and reset to null when offline.
     */
    private Commercial commercial;
    private Commercial pictureCommercial;
    private final Context mContext;
    private Fragment fragment;
    private Bundle bundle;

    private MyApplication myApp;
    private boolean videoCreated = false;
    private final FragmentManager fragmentManager;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private boolean rowAnimated = false;
    private int lastPosition;
    /**
     * Passed to stream commercials; stays empty when no AllLinks object was stored.
     */
    private String gcmKey = "";
    private boolean rowClicked = false;
    private RecyclerView recyclerView;

    /**
     * Requires a "banners" list to be stored in MyApplication before construction, since it is
     * iterated without a null check.
     */
    public LeaguesAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager,
                          RecyclerView recyclerView) {
        myApp = MyApplication.getInstance();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        commercial = null;
        // Example: a page "740" banner of type "2" at position "0" fails both sides of the first
        // test and is not counted, while type "1" at position "0" is counted.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("740")) {
                // count impressions for page banners, except non-picture banners at position 0 and type "3"
                if ((banners.get(i).getBannerType().equals("1") || !banners.get(i).getPosition().equals("0"))
                        && !banners.get(i).getBannerType().equals("3")) {
                    Util.collectImpressionsOrClicks(mContext, banners.get(i), "3");

                }
            }
        }
        // gcmKey keeps its empty default when AllLinks is absent.
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Returns codes 0, 1, 2, 3, 5, 7 and 8 unchanged and every other code as -1, so
     * onCreateViewHolder and onBindViewHolder only have to handle these seven values.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem() == 0 ? 0
                : mItemList.get(position).getTypeItem() == 1 ? 1
                : mItemList.get(position).getTypeItem() == 2 ? 2
                : mItemList.get(position).getTypeItem() == 3 ? 3
                : mItemList.get(position).getTypeItem() == 8 ? 8
                : mItemList.get(position).getTypeItem() == 7 ? 7
                : mItemList.get(position).getTypeItem() == 5 ? 5
                : -1;
    }

    /**
     * Both AdMob codes, 7 and 8, share the ad_mob_holder layout; the bind methods then fill its
     * ad_view_holder container.
     */
    @Override
    public LivescoreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false)
                : viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child_new, parent, false)
                : viewType == 2 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false)
                : viewType == 3 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false)
                : viewType == 8 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false)
                : viewType == 7 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false)
                : viewType == 5 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false)
                : null;

        // The view type is passed on so the holder knows which layout it wraps.
        return new LivescoreItemHolder(itemView, viewType);
    }

    /**
     * Dispatches on the same code as getItemViewType; each bind method casts the row to the class
     * that code stands for.
     */
    @Override
    public void onBindViewHolder(final LivescoreItemHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindGridItem(holder, position);
                break;
            case 2:
                bindPictureBanner(holder, position);
                break;
            case 3:
                bindVideoBanner(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first page "740" banner of type "5" gets a Commercial, which renders into the
     * YouTube thumbnail; the Commercial object is not kept afterwards.
     */
    private void bindStreamVideo(final LivescoreItemHolder holder, int position) {
        final View v = holder.itemView;
        YouTubeThumbnailView image = (YouTubeThumbnailView) v.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("740")) {
                    new Commercial(mContext, banners.get(i), image, gcmKey);
                    break;
                }
            }

        } else {
            // The row collapses only when the banner list is empty; a non-empty list with no type
            // "5" banner leaves the row at full height.
            v.getLayoutParams().height = 0;
        }

    }

    /**
     * Builds a new AdView on every bind and destroys the one of the holder's previous bind. The
     * holder keeps its previous content until the new ad has loaded and replaces it.
     */
    private void bindAdMobLargeItem(final LivescoreItemHolder holder, int position) {

        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final AdMobLargeBanner banner = (AdMobLargeBanner) mItemList.get(position);
        final AdView adView = new AdView(mContext);
        if (adViewHolder.getTag() instanceof AdView) {
            ((AdView) adViewHolder.getTag()).destroy();
        }
        // The tag is the only reference kept to this ad view, so the next bind of this holder can
        // find it and destroy it.
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(banner.getUnitId());

        // Falls back to a fixed unit ID when the row supplied none.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }

        adView.loadAd(new AdRequest.Builder().build());


        // Only after loading are the holder's old children removed, so a failed load leaves the
        // previous content visible.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);

            }
        });


    }

    /**
     * Native express ad whose video starts muted. As with the large banner, a new ad view is built
     * per bind, the previous bind's one destroyed, and the new one only shown once loaded.
     */
    private void bindAdMobVideoItem(final LivescoreItemHolder holder, int position) {

        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        if (adViewHolder.getTag() instanceof NativeExpressAdView) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest request = new AdRequest.Builder().build();

        // The video options must be set before loadAd further down for the ad to start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        final VideoController mVideoController = adView.getVideoController();
        // The callback only logs when playback ends.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // The listener is attached before loadAd is called, so onAdLoaded cannot be missed.
        adView.setAdListener(new AdListener() {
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

        adView.loadAd(request);

    }

    /**
     * Builds the shared Commercial on the first bind; on later binds it refreshes it only when
     * getAddClickedFlag is true, using Util.stopPosition, and then clears the flag. Without
     * network the Commercial is dropped, so the next bind builds a new one.
     */
    private void bindVideoBanner(LivescoreItemHolder holder, int position) {

        final View v = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(v);
        }
        if (!com.bridelix.settings.Util.isNetworkConnected(mContext)) {
            commercial = null;
        }

    }

    /**
     * Casts mContext to MainActivity, so the adapter must be built with that activity as its
     * context. Only the first page "740" banner of type "2" is used, and loadData(1) starts
     * loading it.
     */
    private void setupVideoCommercial(View v) {
        videoBanner = (VideoBanner) v.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("740") && banners.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb,
                            recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }
            }

        } else {
            // An empty banner list collapses the row to zero height instead of building a
            // Commercial.
            v.getLayoutParams().height = 0;
        }
    }

    /**
     * Uses the banner carried by the BannerItem itself, not a search of the list, and replaces
     * pictureCommercial with a new Commercial on every bind, loaded with loadData(5).
     */
    private void bindPictureBanner(LivescoreItemHolder holder, int position) {
        PictureBanner picture = (PictureBanner) holder.itemView.findViewById(R.id.banner_picture);
        BannerItem bannerItem = (BannerItem) mItemList.get(position);
        pictureCommercial = new Commercial(mContext, bannerItem.banner, picture, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);

    }

    /**
     * Gives false when there is no shared Commercial; otherwise it returns the Commercial's
     * isAddClicked result.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            }
        }
        return false;
    }

    /**
     * Does nothing until the shared Commercial exists; otherwise it forwards the value to
     * setAddVisible.
     */
    public void setAddClickdFlag(boolean visible) {
        if (commercial != null) {
            commercial.setAddVisible(visible);
        }
    }

    /**
     * Fills a tournament row. Tournaments with standings get full opacity, white text and a click
     * that opens their rankings; tournaments without standings are dimmed to 0.2 alpha, grey and
     * not clickable.
     */
    private void bindGridItem(final LivescoreItemHolder holder, final int position) {
        final View v = holder.itemView;
        final ChildItemLS item = (ChildItemLS) mItemList.get(position);
        final ImageView arrowRight = holder.arrowRight;
        final ImageView tournamentImageIcon = holder.tournamentImageIcon;
        final TextView tournamentName = holder.tournamentName;
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        RelativeLayout row = holder.row;
        AVLoadingIndicatorView animation = holder.animation;

        // The icon link is built only when getClubIcons is "2" or "3"; otherwise icLink stays
        // empty. Example: UID 12 and ts "abc" give ".../12.png?pic=abc".
        String icLink = "";
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            icLink = "http://www.sports-icons.example/esports/gfx/app_icons/tournaments_unique/"
                    + String.valueOf(item.getTourObject().getTourUID()) + ".png?pic=" + item.getTourObject().getTs();
        }
        // The StringSignature on the tournament's ts changes Glide's cache key whenever ts
        // changes, so a stored icon is fetched again. The same placeholder drawable serves both
        // while loading and on error.
        Glide.with(mContext)
                .load(icLink)
                .placeholder(R.drawable.tournament_placeholder)
                .error(R.drawable.tournament_placeholder)
                .signature(new StringSignature(item.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(tournamentImageIcon);

        tournamentName.setText(item.getTourObject().getTournamentName());

        if (item.getTourObject().getStandings().size() > 0) {

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle and fragment fields are replaced on every click; RankingsFragment
                    // receives the ID, the name and the whole Tournament object.
                    bundle = new Bundle();
                    Animation fade = new AlphaAnimation(1.0f, 0.2f);
                    v.startAnimation(fade);
                    bundle.putInt("id_league", item.getTourObject().getTournamentID());
                    bundle.putString("league_name", item.getTourObject().getTournamentName());
                    bundle.putSerializable("tournament", item.getTourObject());
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    // Replaces the content of fragment_main and adds the transaction to the back
                    // stack, so Back returns to this list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });

            arrowRight.setAlpha(1.0f);
            tournamentImageIcon.setAlpha(1.0f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_white));
        } else {
            arrowRight.setAlpha(0.2f);
            tournamentImageIcon.setAlpha(0.2f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray_color));
            v.setClickable(false);
        }

    }

    /**
     * Shows the group name that refreashList gave the header.
     */
    private void bindHeaderItem(LivescoreItemHolder holder, int position) {
        HeaderItemLS item = (HeaderItemLS) mItemList.get(position);
        holder.headerText.setText(item.getHeaderText());

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Refreshes the whole list after every single add; refreashList relies on this so that getItem
     * on the last position sees the row just added.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();

    }

    /**
     * Returns the row's view type, not the row itself. Positions past the end or below 0, as
     * the last position of an empty list, give 0.
     */
    public int getItem(int position) {
        if (position < 0 || position > mItemList.size() - 1)
            return 0;
        else
            return mItemList.get(position).getTypeItem();
    }

    /**
     * Rebuilds all rows for the groups in map order. For group index i it first adds the page
     * "740" banners whose numeric position equals i, then the AdMob ads due at i, then a header if
     * the group has tournaments, then one row per tournament. Example: with groups A and B and a
     * type "1" banner at position "1", the list is header A, A's rows, BannerItem, header B, B's
     * rows. A position that is not a number makes parseInt throw.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();

        // Reloads links and banners from MyApplication, so changes stored there since construction
        // take effect.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        this.liveScoresLeagues = liveScoresLeagues;

        if (!this.liveScoresLeagues.isEmpty()) {
            List<String> keys = new ArrayList<String>();

            // Copies the keys in insertion order so each group gets a numeric index that banner
            // positions can match.
            for (String key : this.liveScoresLeagues.keySet()) {

                keys.add(key);
            }

            for (int i = 0; i < keys.size(); i++) {
                ArrayList<Tournament> mArrayTournament;
                String admobstatus = "";
                // Scans the entries for the one whose key matches index i, so each group is
                // handled once per index.
                for (Map.Entry<String, ArrayList<Tournament>> entry : this.liveScoresLeagues.entrySet()) {
                    if (entry.getKey().equals(keys.get(i))) {
                        //ADMOB CODE HERE
                        for (int index = 0; index < banners.size(); index++) {
                            admobstatus = banners.get(index).getGoogleAdMobStatus();
                            if (banners.get(index).getAppPageIndex().equals("740") && banners.get(index).getBannerType().equals("1")) {
                                if (i == Integer.parseInt(banners.get(index).getPosition())) {
                                    if (!banners.get(index).getPosition().equals("0")) {
                                        BannerItem item = new BannerItem(banners.get(index));
                                        addItem(item);
                                    }
                                }
                            }
                            if (banners.get(index).getAppPageIndex().equals("740") && banners.get(index).getBannerType().equals("2")) {
                                if (i == Integer.parseInt(banners.get(index).getPosition())) {
                                    if (!banners.get(index).getPosition().equals("0")) {
                                        BannerVideoItem item = new BannerVideoItem(banners.get(index));
                                        addItem(item);
                                    }
                                }
                            }
                            if (banners.get(index).getAppPageIndex().equals("740") && banners.get(index).getBannerType().equals("5")) {
                                if (i == Integer.parseInt(banners.get(index).getPosition())) {
                                    if (!banners.get(index).getPosition().equals("0")) {
                                        BannerStreamItem item = new BannerStreamItem(banners.get(index));
                                        addItem(item);
                                    }
                                }
                            }
                        }
                        // AdMob rows are added only when that last banner's status is "1", and
                        // only at group indexes 1, 3, 5 and 8.
                        if (banners != null && banners.size() > 0) {
                            if (admobstatus.equals("1")) {
                                if (i == 1) {
                                    // At index 1 the video ad is skipped when the row just added
                                    // has type 3 or 5, the codes bound as video banner and stream
                                    // rows.
                                    if (getItem(getItemCount() - 1) != 3) {
                                        if (getItem(getItemCount() - 1) != 5) {
                                            AdMobVideoItem item = new AdMobVideoItem();
                                            addItem(item);
                                        }
                                    }
                                } else if (i == 3) {
                                    // At indexes 3, 5 and 8 the large banner is skipped when the
                                    // row just added has type 2, the code bound as a picture
                                    // banner; each index gets its own unit ID.
                                    if (getItem(getItemCount() - 1) != 2) {
                                        AdMobLargeBanner item = new AdMobLargeBanner(
                                                "ca-app-pub-0000000000000000/0000000001");
                                        addItem(item);
                                    }
                                } else if (i == 5) {
                                    if (getItem(getItemCount() - 1) != 2) {
                                        AdMobLargeBanner item = new AdMobLargeBanner(
                                                "ca-app-pub-0000000000000000/0000000003");
                                        addItem(item);
                                    }
                                } else if (i == 8) {
                                    if (getItem(getItemCount() - 1) != 2) {
                                        AdMobLargeBanner item = new AdMobLargeBanner(
                                                "ca-app-pub-0000000000000000/0000000004");
                                        addItem(item);
                                    }
                                }
                            }
                        }
                        //END ADMOB CODE

                        mArrayTournament = entry.getValue();

                        // An empty tournament list gets no header; fillChildData then adds nothing
                        // for it either.
                        if (entry.getValue().size() > 0) {
                            HeaderItemLS header = new HeaderItemLS(keys.get(i));
                            mItemList.add(header);
                        }
                        // Header and tournament rows are added directly, without a notify for each
                        // row; the single notifyDataSetChanged at the end covers them.
                        fillChildData(mArrayTournament);

                    }
                }
            }

        }

        // Resets the shared video position and calls setAddClickdFlag(true) before the final full
        // refresh redraws the rebuilt list.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }


    /**
     * Adds one ChildItemLS per tournament, in the list's order and always with 0 as its second
     * argument.
     */
    private void fillChildData(ArrayList<Tournament> tourns) {
        for (Tournament tourn : tourns) {
            if (mItemList != null) {
                ChildItemLS single_child = new ChildItemLS(tourn, 0);
                mItemList.add(single_child);
            }
        }
    }

    /**
     * Removes the first entry equal to item, if there is one, then redraws the whole list.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }
}
