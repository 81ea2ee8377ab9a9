/*
 * Builds the home screen list from news items and banners held in the shared MyApplication store.
 * prepareData turns them into one row list tagged with recycler types: 0 for the header, 5 for the
 * quiz, 3 and 4 for banners, and the news items as stored. That list goes to a
 * HomeScreenRecyclerAdapter, and the fragment and adapter are then published back into
 * MyApplication. onResume rebinds the list when the adapter reports a click and records a user
 * stat with fixed codes.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.homescreenrecycleradapter.HomeScreenRecyclerAdapter;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.pojo.Banner;
import com.esports.service.settings.Settings;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {

    ArrayList<HomeScreenNews> homeScreenNewses;
    private HomeScreenRecyclerAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView homeList;
    private Context context;
    private ArrayList<Banner> banners;
    private int pos = 0;
    private Parcelable state;
    private FragmentManager fragmentManager;

    public HomeScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home_screen, container, false);

        context = v.getContext();

        // Both lists are unchecked casts from the shared store. A missing news list becomes empty
        // and then goes through Util.emptyHomeNewsList.
        homeScreenNewses = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        if (homeScreenNewses == null) {
            homeScreenNewses = new ArrayList<>();
        }

        if (homeScreenNewses.size() > 0) {
        } else {
            homeScreenNewses = Util.emptyHomeNewsList(homeScreenNewses);
        }

        fragmentManager = getFragmentManager();

        homeList = (RecyclerView) v.findViewById(R.id.home_list);
        layoutManager = new LinearLayoutManager(getContext());
        // Must run before the adapter is built, because it replaces homeScreenNewses with the
        // composed row list that the adapter receives.
        prepareData();
        mAdapter = new HomeScreenRecyclerAdapter(homeScreenNewses, context, fragmentManager, "", homeList);
        homeList.setLayoutManager(layoutManager);
        homeList.setItemAnimator(new DefaultItemAnimator());
        homeList.setAdapter(mAdapter);



        // Other code can reach this fragment and its adapter through the "fragment" and "adapter"
        // keys in MyApplication, and these entries are overwritten each time the view is created.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);


        return v;
    }

    /**
     * Prepares news data.
     */
    private void prepareData() {
        // Row order starts with a header row, then a quiz row only when allLinks exists and its
        // quiz value equals "1", then every news item stored under homeScreenArrayList in its
        // stored order.
        ArrayList<HomeScreenNews> tempList = new ArrayList<>();
        HomeScreenNews temp = null;
        temp = new HomeScreenNews();
        temp.setRecyclerType(0);
        tempList.add(temp);

        if (MyApplication.getInstance().get("allLinks") != null) {
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz() != null) {
                if (((AllLinks) MyApplication.getInstance().get("allLinks")).getQuiz().equals("1")) {
                    temp = new HomeScreenNews();
                    temp.setNewsType("5");
                    temp.setRecyclerType(5);
                    tempList.add(temp);
                }
            }
        }


        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {
        for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
            tempList.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i));
        }
        }

        // Banners for page index "1" are spliced in at their numeric position. Type "1" gives
        // recycler type 3 and is never placed at 0; type "2" gives type 4 and may be.
        // tempList.size() is read again on each pass, so inserted rows are counted. Example:
        // [header, quiz, newsA] with a type "1" banner at "2" gives [header, quiz, banner, newsA].
        // Integer.parseInt throws on a non-numeric position.
        for (int i=0; i<tempList.size(); i++) {
            for (int j=0; j<banners.size(); j++) {
                if (banners.get(j).getAppPageIndex().equals("1")
                        && (Integer.parseInt(banners.get(j).getPosition())) == i
                        && !(Integer.parseInt(banners.get(j).getPosition()) == 0)
                        && banners.get(j).getBannerType().equals("1"))
                {
                    temp = new HomeScreenNews();
                    temp.setRecyclerType(3);
                    // Inserting at i moves the row that was at i down by one, and a second
                    // matching banner for the same i is placed in front of the first.
                    tempList.add(i, temp);
                } else if (banners.get(j).getAppPageIndex().equals("1")
                        && (Integer.parseInt(banners.get(j).getPosition())) == i
                        && banners.get(j).getBannerType().equals("2")) {
                    temp = new HomeScreenNews();
                    temp.setRecyclerType(4);
                    tempList.add(i, temp);
                }
            }
        }

        homeScreenNewses = tempList;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            // When the adapter reports its add-clicked flag, the shared stopPosition is reset to 0
            // and every row is rebound.
            if (mAdapter.getAddClickedFlag()) {
                com.dorberel.settings.Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();

            }
        }
        // A logged-in user is reported with the id from getUserR. Otherwise the id from getUserD
        // is used, but only while the redownloadData flag is false; that flag is unboxed, so it
        // must be present in MyApplication.
        if(Settings.isLoggedIn(context)) {
            // Collect user stats
            com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "1");
        } else {
            if (!(boolean) MyApplication.getInstance().get("redownloadData")) {
                // Collect user stats
                com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "1");
            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
