/*
 * Lists the app-wide "newses" items in a single-column RecyclerView, under a header taken from the
 * "menuNews" term or "NEWS" when that term is missing. The fragment and its adapter are published
 * in MyApplication under "fragment" and "adapter". Each resume refreshes the list when the
 * adapter's add-clicked flag is set, then records a statistics entry.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.newsadapter.NewsRecyclerAdapter;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {

    private NewsRecyclerAdapter newsAdapter;
    private RecyclerView lvNewsItems;
    private Context context;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        this.context = view.getContext();
        TextView headerName = view.findViewById(R.id.header_name);

        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuNews")==null){
            headerName.setText("NEWS");
        }else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuNews")).getTerm());
        }

        lvNewsItems = view.findViewById(R.id.lvNewsItems);
        // Along with the shared list, the adapter receives the fragment manager and the
        // RecyclerView itself.
        newsAdapter = new NewsRecyclerAdapter((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newses"), view.getContext(), getFragmentManager(), lvNewsItems);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
        lvNewsItems.setLayoutManager(layoutManager);
        lvNewsItems.setItemAnimator(new DefaultItemAnimator());
        lvNewsItems.setAdapter(newsAdapter);
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", newsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the adapter's add-clicked flag is set, Util.stopPosition is reset to 0 before the
        // whole list is rebound.
        if (newsAdapter != null && newsAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            newsAdapter.notifyDataSetChanged();
        }
        // Logged-in users are counted with their R id. Guests are counted with their D id, and
        // only while "redownloadData" is false. context was stored in onCreateView, which runs
        // before onResume.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "10");
        } else {
            if(!(boolean)MyApplication.getInstance().get("redownloadData")){
                Util.collectUserStats(context, "6", Settings.getUserD(context), "10");
            }
        }
    }

}
