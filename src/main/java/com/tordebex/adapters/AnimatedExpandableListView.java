/*
 * The list and its adapter share two sets of group positions. expandGroupWithAnimation marks a
 * group in opening so the adapter's getChildView grows the rows built for it.
 * collapseGroupWithAnimation marks a group in closing while it shrinks the visible rows, and only
 * then calls collapseGroup. Both animations step each row's layout-param height and request layout
 * on every frame. The adapter must arrive through setAdapter, because the sets are reached through
 * the field it stores.
 */
package com.tordebex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An ExpandableListView whose groups open with their child rows growing from nothing and close
 * with them shrinking away. Its adapter extends AnimatedExpandableListAdapter, which builds the
 * child rows through getRealChildView and lets the list grow the new ones.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Both the grow and the shrink last this many milliseconds.
     */
    private static final long DURATION = 300;
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type makes this cast throw ClassCastException.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
    }

    public void expandGroupWithAnimation(int groupPosition) {
        // Marked before expanding: the child rows are built at the next layout.
        adapter.opening.add(groupPosition);
        // expandGroup returns false when the group was already open, and the mark is then dropped
        // so later rebuilds of its rows do not grow them. Set.remove takes an Object, so the int
        // is boxed and removed as a value, not as an index.
        if (!expandGroup(groupPosition)) {
            adapter.opening.remove(groupPosition);
        }
    }

    /** The group's child rows on screen shrink away, then the group closes. */
    public void collapseGroupWithAnimation(final int groupPosition) {
        final List<View> rows = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // getFirstVisiblePosition() + i turns view index i into a flat list position, whose
            // packed form tells child rows from group rows; only views on screen are visited.
            long position = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(position) == groupPosition) {
                rows.add(getChildAt(i));
            }
        }
        // No child row of the group is on screen (it is scrolled away, empty or closed), so it
        // collapses at once without animation.
        if (rows.isEmpty()) {
            collapseGroup(groupPosition);
            return;
        }
        adapter.closing.add(groupPosition);
        // The heights the rows ask for come back once the group is closed.
        final int[] heights = new int[rows.size()];
        final int[] shown = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            // heights may be WRAP_CONTENT or MATCH_PARENT, which are negative, while shown is the
            // drawn height in pixels that the animation scales.
            heights[i] = rows.get(i).getLayoutParams().height;
            shown[i] = rows.get(i).getHeight();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < rows.size(); i++) {
                    // The value falls from 1 to 0; for example, a 120 px row is 30 px when the
                    // value reaches 0.25.
                    rows.get(i).getLayoutParams().height = (int) (shown[i] * (float) animation.getAnimatedValue());
                    rows.get(i).requestLayout();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < rows.size(); i++) {
                    // Restored before collapseGroup, so these views are not stuck at a shrunken
                    // height when the list reuses them for other rows.
                    rows.get(i).getLayoutParams().height = heights[i];
                }
                adapter.closing.remove(groupPosition);
                collapseGroup(groupPosition);
            }
        });
        animator.start();
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /** Groups just expanded whose child rows have still to grow in. */
        private final Set<Integer> opening = new HashSet<>();
        /**
         * Groups whose child rows are shrinking away; rows the list builds anew meanwhile (when
         * another group opens) start with no height.
         */
        private final Set<Integer> closing = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final View row = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (opening.contains(groupPosition)) {
                if (isLastChild) {
                    // The mark lasts until the group's last child is built, so every child made in
                    // that layout pass grows; after that, rebuilt rows show at full size at once.
                    opening.remove(groupPosition);
                }
                grow(row, parent.getWidth());
            } else if (closing.contains(groupPosition)) {
                // A row built while its group shrinks starts at 0 height, so it never appears at
                // full size during the close.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            return row;
        }

        /** Starts the row at no height and grows it to the height it asks for. */
        private static void grow(final View row, int width) {
            // A row without layout params is treated as WRAP_CONTENT.
            final int height = row.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : row.getLayoutParams().height;
            // Measures the target height against the list's width: exact when a fixed pixel height
            // is asked for, unlimited for WRAP_CONTENT or MATCH_PARENT.
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Starting at 0 keeps the row hidden before the first frame; the params are
            // AbsListView.LayoutParams, the type list rows use.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            // For example, a row measuring 96 px steps from 0 to 96 over DURATION.
            ValueAnimator animator = ValueAnimator.ofInt(0, row.getMeasuredHeight()).setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    row.getLayoutParams().height = (int) animation.getAnimatedValue();
                    row.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ends on the asked-for height, not the measured pixels, so a WRAP_CONTENT row
                    // can still resize later with its content.
                    row.getLayoutParams().height = height;
                    row.requestLayout();
                }
            });
            animator.start();
        }
    }
}
