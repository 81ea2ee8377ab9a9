/*
 * Adds nothing of its own: its one constructor is the (Context, AttributeSet) form that layout
 * inflation calls, and it hands both straight to AnimatedExpandableListView.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of the square menu whose sub-rows scroll sideways (SquarePullAdapter). It opens and
 * closes its rows as AnimatedExpandableListView does, and its adapter extends the same
 * AnimatedExpandableListAdapter.
 */
public class AnimatedExListViewSquareP extends AnimatedExpandableListView {

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
