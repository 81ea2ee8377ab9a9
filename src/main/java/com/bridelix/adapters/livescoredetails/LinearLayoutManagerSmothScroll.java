/*
 * Replaces the layout manager's smooth scroll with a LinearSmoothScroller whose vertical snap puts
 * the target row's top at the list's top. The alignment is the same whichever direction the list
 * scrolls from, and the target position passes through unchanged.
 */
package com.bridelix.adapters.livescoredetails;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls smoothly until the target row sits at the top, so the first live or upcoming game
 * heads the list instead of stopping at its lower edge.
 */
public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each request, since a SmoothScroller runs only once; the snap
        // preference applies to vertical lists only.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
