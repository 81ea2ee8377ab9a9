/*
 * Adds to the news list's adapter only a refresh that takes no arguments and reads the stored home
 * list, so callers need not hold the list themselves.
 */
package com.bridelix.fragments.home_swipe;

import android.content.Context;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;

/**
 * The home screen's latest news: the news list's rows over "homeScreenArrayList". The list lies
 * in the fragment's NestedScrollView and does not scroll by itself.
 */
public class NewsRecyclerAdapter extends com.bridelix.adapters.newsadapter.NewsRecyclerAdapter {

    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> newsArrayList, Context context, FragmentManager fragmentManager, NestedScrollView scrollView) {
        super(newsArrayList, context, fragmentManager, null);
    }

    /** Shows the home news stored after a new download. */
    public void refresh() {
        // "homeScreenArrayList" must already hold a list of HomeScreenNews when this runs, because
        // the unchecked cast takes it as one.
        refresh((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
    }
}
