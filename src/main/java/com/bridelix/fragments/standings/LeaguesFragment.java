/*
 * Shows the leagues list: a header row per non-empty tournament group, followed by one row per
 * tournament, with configured banners and AdMob ads inserted between groups. onCreateView takes
 * the grouped tournaments from the MyApplication store, sets the title and shows an error
 * notification when there is no data. It then wires a single-column RecyclerView to a
 * LeaguesAdapter, calls refreshHeader and addLSItems, and publishes the fragment and adapter back
 * to the store. onResume reports a stats event each time the fragment returns to the front.
 */
package com.bridelix.fragments.standings;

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
import com.bridelix.adapters.leagues.LeaguesAdapter;
import com.bridelix.adapters.livescores.AdMobLargeBanner;
import com.bridelix.adapters.livescores.AdMobVideoItem;
import com.bridelix.adapters.livescores.BannerItem;
import com.bridelix.adapters.livescores.BannerStreamItem;
import com.bridelix.adapters.livescores.BannerVideoItem;
import com.bridelix.adapters.livescores.ChildItemLS;
import com.bridelix.adapters.livescores.HeaderItemLS;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesFragment extends Fragment {
    private ArrayList<String> headers;
    private RecyclerView leagues;
    private FragmentManager fragmentManager;
    /**
     * Maps each group name to its tournaments in insertion order. The constructor's empty map is
     * replaced by the stored "test1" map in onCreateView.
     */
    private LinkedHashMap<String,ArrayList<Tournament>> leaguesData;
    /**
     * Set by refreshHeader and read by addLSItems, so refreshHeader has to run first for inline
     * banners to be placed.
     */
    private ArrayList<Banner> banners;
    private LeaguesAdapter leaguesAdapter;
    private Commercial commercial;
    private Context context;
    private View view;

    public LeaguesFragment(){
        leaguesData = new LinkedHashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        RelativeLayout rlSplashScreenNotification = (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = view.getContext();
        TextView header = (TextView) view.findViewById(R.id.header_name);
        // Title precedence: the "rankingsTitle" term when present, "POSITIONS" when the terms map
        // exists without that key, and the layout's own text when there is no terms map.
        if (MyApplication.getInstance().get("appTerms")!=null){
            if (((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankingsTitle") == null){
                header.setText("POSITIONS");
            }else{
                header.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankingsTitle")).getTerm());
            }
        }

        //get leagues data
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("test1");

        // An empty map still goes through the list setup below and yields no group rows. The
        // notification and the blanked title tell the user there is nothing to show. The message
        // text comes from the "noData" term when available, otherwise from the built-in fallback.
        if (leaguesData.size()<=0){
            if (MyApplication.getInstance().get("appTerms") == null || ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noData") == null){
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), "Sin datos disponibles...",
                        (Long) MyApplication.getInstance().get("notificationHeight"),(Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenNotification, 20000, 500);
                header.setText("");
            }else{
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(),
                        ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("noData")).getTerm(),
                        (Long) MyApplication.getInstance().get("notificationHeight"),(Integer) MyApplication.getInstance().get("textSizeNotification"),
                        rlSplashScreenNotification, 2000, 500);
                header.setText("");
            }
        }

        fragmentManager = getFragmentManager();
        leagues = (RecyclerView) view.findViewById(R.id.expLeagues1);

        // A span count of 1 makes the grid lay out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        leaguesAdapter = new LeaguesAdapter(getContext(), mLayoutManager, fragmentManager, leagues);

        leagues.setLayoutManager(mLayoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(leaguesAdapter);

        // This order matters, because refreshHeader loads the banners field that addLSItems reads.
        refreshHeader();

        addLSItems(leaguesAdapter);

        // Stores the live fragment and adapter in the shared application store so code outside
        // this class can reach them. Each new view replaces the previous entries.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",leaguesAdapter);

        return view;
    }

    /**
     * Sets up the top banner area, with the picture banner and the AdMob space both hidden at
     * first. The first banner with position "0", type "1" and page index "740" is shown as a
     * picture Commercial that opens links through MainActivity.openWeb, so the context must be a
     * MainActivity. If no banner matches, an AdMob smart banner may be added instead.
     */
    public void refreshHeader(){
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        String googleAdMobStatus = "";
        PictureBanner picture = (PictureBanner) view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);
        final AdView mAdView = new AdView(view.getContext());
        adSpace.setVisibility(View.GONE);
        picture.setVisibility(View.GONE);
        if (banners != null && banners.size() > 0) {
            int cont =0;
            for (int i=0; i<banners.size(); i++) {
                // Overwritten on every pass. When the loop does not break, it ends holding the
                // last banner's status, and only that status decides the AdMob fallback below.
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("740")){
                    picture.setVisibility(View.VISIBLE);
                    commercial = new Commercial(context, banners.get(i), picture, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    cont = 1;
                    break;
                }
            }
            //adSupport: fall back to an AdMob banner when no header banner is configured
            if (cont==0 && googleAdMobStatus.equals("1")) {
                picture.setVisibility(View.GONE);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId("ADMOB_HEADER_BANNER_UNIT_ID");
                adSpace.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The space is shown only after a successful load, so a failed request
                        // leaves it hidden.
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void prepareHeadersLeagues(){
        Iterator<Map.Entry<String,ArrayList<Tournament>>> it = leaguesData.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String,ArrayList<Tournament>> pair = it.next();
            String header = pair.getKey();
            if(pair.getValue().size()>0){
                headers.add(header);
            }
        }
    }

    /**
     * Walks the groups in map order and uses each group's index i as a slot. Every banner with
     * page index "740" and a non-"0" position equal to i adds a picture, video or stream item for
     * type "1", "2" or "5". Next come AdMob rows at indexes 1, 3, 5 and 8, then the header for
     * non-empty groups, then one child row per tournament. Indexes count empty groups too, so a
     * banner at position 2 appears before the third group.
     */
    public void addLSItems(LeaguesAdapter adapter){
        ArrayList<Tournament> tmpAT = null;
        List<String> tmpKeySet = new ArrayList<>();
        String googleAdMob = "";
        for (String keySet : leaguesData.keySet()){
            tmpKeySet.add(keySet);
        }

        for(int i=0; i<tmpKeySet.size(); i++){
            for (Map.Entry<String,ArrayList<Tournament>> pair : leaguesData.entrySet()){
                if(pair.getKey().equals(tmpKeySet.get(i))){
                    tmpAT = pair.getValue();
                    for (int k=0; banners != null && k<banners.size(); k++){
                        googleAdMob = banners.get(k).getGoogleAdMobStatus();
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("1") &&
                                i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){
                            leaguesAdapter.addItem(new BannerItem(banners.get(k)));
                        }
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("2") &&
                                i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){
                            leaguesAdapter.addItem(new BannerVideoItem(banners.get(k)));
                        }
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("5") &&
                                i == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")){
                            leaguesAdapter.addItem(new BannerStreamItem(banners.get(k)));
                        }
                    }
                    //adSupport
                    if (banners != null && banners.size() > 0 && googleAdMob.equals("1")){
                        if (i==1){
                            if ((leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 3) && (leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 5)) {
                                leaguesAdapter.addItem(new AdMobVideoItem());
                            }
                        }else if (i==3){
                            if (leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 2) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("ADMOB_LARGE_BANNER_UNIT_ID_1"));
                            }
                        }else if (i==5){
                            if (leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 2) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("ADMOB_LARGE_BANNER_UNIT_ID_2"));
                            }
                        }else if (i==8){
                            if (leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 2) {
                                leaguesAdapter.addItem(new AdMobLargeBanner("ADMOB_LARGE_BANNER_UNIT_ID_3"));
                            }
                        }
                    }
                    if (pair.getValue().size() > 0) {
                        leaguesAdapter.addItem(new HeaderItemLS(tmpKeySet.get(i)));
                    }
                    // Children go into the adapter passed as a parameter, while banners and
                    // headers use the leaguesAdapter field. onCreateView passes that same
                    // instance.
                    fillChildData(tmpAT, adapter);
                }
            }
        }
    }

    /**
     * Adds one ChildItemLS per tournament, with 0 as the second argument. Nothing is added for an
     * empty list or a null adapter.
     */
    private void fillChildData(ArrayList<Tournament> tmpAT, LeaguesAdapter lsAdapter){
        for (Tournament lsData : tmpAT){
            if (lsAdapter!=null){
                lsAdapter.addItem(new ChildItemLS(lsData, 0));
            }
        }
    }

    @Override
    public void onStop() {
        ((MainActivity)getContext()).enableRankings();
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its add-clicked flag, the shared Util.stopPosition is reset to
        // 0 and every row is rebound.
        if (leaguesAdapter!=null && leaguesAdapter.getAddClickedFlag()){
            Util.stopPosition = 0;
            leaguesAdapter.notifyDataSetChanged();
        }
        // Records a stats event with the fixed codes "6" and "740" on every resume. The user is
        // identified through getUserR when logged in and through getUserD otherwise.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "740");
        }else{
            Util.collectUserStats(context, "6", Settings.getUserD(context), "740");
        }
    }
}
