/*
 * Lists the cached video news in a single-column RecyclerView and reports a screen view on each
 * resume. onCreateView reads the "youtubeNews" list from the shared application store and hands it
 * to TvAdapterRecycleView together with the context, fragment manager and the RecyclerView itself.
 * It then stores this fragment and the adapter back in the store under "fragment" and "adapter".
 * onResume refreshes every row when the adapter reports its add-clicked flag, then logs the view.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.TvAdapterRecycleView;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TvFragment extends Fragment {
    private RecyclerView lvTvItems;
    private TvAdapterRecycleView tvAdapter;
    private Context context;
    private Bundle bundle;
    /**
     * Set to true when the news list is empty during onCreateView. Nothing in this class sets it
     * back to false.
     */
    private boolean noData = false;

    public TvFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tv, container, false);
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        LinkedHashMap<String, AppTerm> mapTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (mapTerms.get("menuVideo") == null) {
            headerName.setText("VIDEOS");
        } else {
            headerName.setText(mapTerms.get("menuVideo").getTerm());
        }
        // The store must hold a list under "youtubeNews", because a missing entry would throw
        // here. A size is never negative, so this test is true only for an empty list.
        if (((ArrayList) MyApplication.getInstance().get("youtubeNews")).size() <= 0) {
            noData = true;
        }
        lvTvItems = (RecyclerView) view.findViewById(R.id.tvList);
        tvAdapter = new TvAdapterRecycleView((ArrayList) MyApplication.getInstance().get("youtubeNews"), view.getContext(), getFragmentManager(), lvTvItems);
        // A span count of 1 makes the grid a single column, one item per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
        lvTvItems.setLayoutManager(mLayoutManager);
        lvTvItems.setItemAnimator(new DefaultItemAnimator());
        lvTvItems.setAdapter(tvAdapter);
        MyApplication.getInstance().set("fragment", this); // ver si hace falta esto aca
        MyApplication.getInstance().set("adapter", tvAdapter); // ver si hace falta esto aca
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its add-clicked flag, Util.stopPosition is reset to 0 and every
        // row is rebound.
        if (tvAdapter != null && tvAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            tvAdapter.notifyDataSetChanged();
        }
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "20");
        } else {
            // Logged-out views are reported only while the store's "redownloadData" flag is false.
            // The Boolean is unboxed, so a missing value would throw.
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
                Util.collectUserStats(context, "6", Settings.getUserD(context), "20");
            }
        }
    }
}
