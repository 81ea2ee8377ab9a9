/*
 * Builds the live-scores screen: a one-column RecyclerView whose rows are league headers, one row
 * per tournament, and custom and AdMob banner rows placed between leagues, plus an ad area above
 * the list. All data comes from the MyApplication store: league data under "test", banners under
 * "banners" and display terms under "appTerms". onCreateView attaches the adapter, calls
 * refreshHeader for the top ad and addLSItems for the rows, then puts this fragment and its
 * adapter into the store under "fragment" and "adapter". onResume puts them there again, re-binds
 * rows when the adapter's add-clicked flag is set, and records a visit statistic.
 */
package com.bridelix.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.adapters.livescores.AdMobLargeBanner;
import com.bridelix.adapters.livescores.AdMobVideoItem;
import com.bridelix.adapters.livescores.BannerItem;
import com.bridelix.adapters.livescores.BannerStreamItem;
import com.bridelix.adapters.livescores.BannerVideoItem;
import com.bridelix.adapters.livescores.ChildItemLS;
import com.bridelix.adapters.livescores.HeaderItemLS;
import com.bridelix.adapters.livescores.LiveScoresRecyclerAdapter;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Tournament;
import com.bridelix.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveScoresFragment extends Fragment {

    /**
     * Maps league name to its tournaments; onCreateView replaces it with whatever the store holds
     * under "test", which may be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private LiveScoresRecyclerAdapter liveScoresAdapter;
    /**
     * Banner list from the store, assigned in onCreateView and again in refreshHeader; addLSItems
     * scans this field, so it must be set before rows are added.
     */
    private ArrayList<Banner> banners;
    private Commercial commercial;
    private RecyclerView leagues;
    private FragmentManager fragmentManager;
    private View view;
    /**
     * Context of the inflated view; onResume uses it for the login check and statistics, and
     * refreshHeader casts it to MainActivity, so the host activity must be a MainActivity.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here and passed to the adapter in onCreateView.
        fragmentManager = getFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        context = view.getContext();

        RelativeLayout rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        TextView headerName = (TextView) this.view.findViewById(R.id.header_name);
        // Falls back to the literal "LEAGUES" when the terms map has no "rankingLeagueTitle"
        // entry; the terms map itself must be present in the store for this lookup to work.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle") == null){
            headerName.setText("LEAGUES");
        }
        else{
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle").getTerm());
        }

        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("test");

        // A missing league map only shows an error notification with the "noData" term inside the
        // notification layout; the list is still set up and stays empty because addLSItems returns
        // early on the same null check.
        if(leaguesData == null){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(),
                    (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        leagues = view.findViewById(R.id.expLeagues1);

        // One column makes the grid behave as a vertical list; the same layout manager goes both
        // to the adapter and to the RecyclerView.
        int column_count = 1;
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), column_count);

        liveScoresAdapter = new LiveScoresRecyclerAdapter(getContext(), mGridLayoutManager, fragmentManager, this, leagues);

        leagues.setLayoutManager(mGridLayoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);
        // Order matters: refreshHeader needs view, assigned above, and the adapter must already be
        // attached before addLSItems appends rows to it.
        refreshHeader();
        addLSItems(liveScoresAdapter);

        // Makes this instance and its adapter reachable through the app-wide store.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(liveScoresAdapter != null){
            // When the adapter reports its add-clicked flag, Util.stopPosition is reset to 0 and
            // every row is re-bound; the flag is only read here.
            if(liveScoresAdapter.getAddClickedFlag()){
                Util.stopPosition = 0;

                liveScoresAdapter.notifyDataSetChanged();
            }
        }

        // Records a visit with page value "50", the same page index the banners are filtered on.
        // Logged-in users report Settings.getUserR, others Settings.getUserD, and users who are
        // not logged in send nothing while the store's "redownloadData" flag is true.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "50");
        }
        else{
            if(!(boolean)MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "6", Settings.getUserD(context), "50");
            }
        }


        // Repeated on each resume so the store holds this fragment and adapter whenever this is
        // the screen being resumed.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
    }

    /**
     * Decides what fills the area above the list. Both the picture banner and the AdMob space
     * start hidden; the first banner with position "0", type "1" and page index "50" is then shown
     * through Commercial in the picture banner and the scan stops. Without such a banner, an AdMob
     * smart banner is requested only when the AdMob status of the last banner in the list is "1".
     */
    public void refreshHeader(){
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        PictureBanner pictureBanner = (PictureBanner)view.findViewById(R.id.banner_picture);
        final RelativeLayout rlAdSpace = (RelativeLayout)view.findViewById(R.id.adspace);

        final AdView adView = new AdView(view.getContext());
        rlAdSpace.setVisibility(View.GONE);

        boolean adRequest = false;
        String googleAdMobStatus = "";
        pictureBanner.setVisibility(View.GONE);

        if(banners != null){
            if(banners.size() > 0){
                for(int i = 0; i < banners.size(); i++){
                    googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();

                    if(banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("50")){
                        adRequest = true;

                        pictureBanner.setVisibility(View.VISIBLE);
                        // The click handler is MainActivity's openWeb, which is why context must
                        // be a MainActivity.
                        commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity)context).openWeb);
                        commercial.loadData(5);

                        break;
                    }
                }

                if(!adRequest){
                    // Reached only when no banner matched, so the loop ran to the end and
                    // googleAdMobStatus holds the status of the last banner. Example: two banners
                    // with statuses "0" and "1" and no position-0 picture banner gives "1", so an
                    // ad is requested.
                    if(googleAdMobStatus.equals("1")){
                        pictureBanner.setVisibility(View.GONE);
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId("YOUR_ADMOB_HEADER_UNIT_ID");

                        rlAdSpace.addView(adView);

                        AdRequest adRequest1 = new AdRequest.Builder().build();
                        adView.loadAd(adRequest1);

                        // The ad space stays hidden until AdMob reports a loaded ad, so a request
                        // that never loads leaves no empty gap above the list.
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                rlAdSpace.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Appends rows league by league in the store map's key order. For league index i it first adds
     * page "50" banners whose position equals i (type "1" as picture, "2" as video, "5" as stream
     * rows), then possibly an AdMob row, then the league header and its tournament rows. Banners
     * at position "0" never become rows; refreshHeader shows the type "1" one above the list.
     */
    public void addLSItems(LiveScoresRecyclerAdapter adapter){
        if (MyApplication.getInstance().get("test") == null) {
            return;
        }

        // Keys are copied to a list so each league has an index i, the number banner positions are
        // compared against.
        List<String> leagues = new ArrayList<>();

        for (String key : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("test")).keySet()) {
            leagues.add(key);
        }

        for(int i = 0; i < leagues.size(); i++){
            // For each index the whole map is searched for the entry with that key; keys are
            // unique, so each league is added exactly once.
            for (Map.Entry<String, ArrayList<Tournament>> data : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("test")).entrySet()) {
                if(data.getKey().equals(leagues.get(i))){
                    ArrayList<Tournament> leagueData = data.getValue();

                    String googleAdMobStatus = "";
                    // After this loop googleAdMobStatus holds the status of the last banner in the
                    // list, and that value alone decides the AdMob rows below. Every banner's
                    // position must parse as an int or Integer.parseInt throws; with a null banner
                    // list no banner or AdMob rows are added.
                    for(int j = 0; banners != null && j < banners.size(); j++){
                        googleAdMobStatus = banners.get(j).getGoogleAdMobStatus();
                        // Example: leagues A, B, C and one banner with page "50", type "1",
                        // position "2" give a BannerItem at i = 2, shown just before the header of
                        // C.
                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1") && i == Integer.parseInt(banners.get(j).getPosition())){
                            if(!banners.get(j).getPosition().equals("0")){
                                liveScoresAdapter.addItem(new BannerItem(banners.get(j)));
                            }
                        }

                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2") && i == Integer.parseInt(banners.get(j).getPosition())){
                            if(!banners.get(j).getPosition().equals("0")){
                                liveScoresAdapter.addItem(new BannerVideoItem(banners.get(j)));
                            }
                        }

                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5") && i == Integer.parseInt(banners.get(j).getPosition())){
                            if(!banners.get(j).getPosition().equals("0")){
                                liveScoresAdapter.addItem(new BannerStreamItem(banners.get(j)));
                            }
                        }
                    }

                    if(banners != null){
                        if(banners.size() > 0){
                            if(googleAdMobStatus.equals("1")){
                                // AdMob rows go only before the headers at indexes 1, 3, 5 and 8:
                                // a video ad at 1 unless getItem for the last row returns 3 or 5,
                                // and a large banner with its own unit id at 3, 5 and 8 unless it
                                // returns 2. The last row may be a custom banner just added above
                                // for the same index.
                                if(i == 1){
                                    if(liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 3 && liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 5){
                                        liveScoresAdapter.addItem(new AdMobVideoItem());
                                    }
                                }
                                else if(i == 3){
                                    if(liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1)  != 2){
                                        liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_BANNER_UNIT_ID_1"));
                                    }
                                }
                                else if(i == 5){
                                    if(liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1)  != 2){
                                        liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_BANNER_UNIT_ID_2"));
                                    }
                                }
                                else if(i == 8){
                                    if(liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1)  != 2){
                                        liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_BANNER_UNIT_ID_3"));
                                    }
                                }
                            }
                        }
                    }

                    // The header follows any banner or ad rows for this index, and the league's
                    // tournament rows follow the header.
                    liveScoresAdapter.addItem(new HeaderItemLS(leagues.get(i)));
                    fillChildData(leagueData, adapter);
                }
            }
        }
    }

    /**
     * Adds one ChildItemLS per tournament, each with 0 as second argument, through the passed
     * adapter rather than the field; with a null adapter nothing is added.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresRecyclerAdapter adapter) {
        for(Tournament tournament : tournaments){
            if(adapter != null){
                adapter.addItem(new ChildItemLS(tournament, 0));
            }
        }
    }
}
