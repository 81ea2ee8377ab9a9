/*
 * Pairs a sub-row item's layout with the menu id it opens; both stay null until set, and only the
 * id can be read back.
 */
package com.tordebex.pojo;

import android.widget.LinearLayout;

/**
 * One drawn item of a sub-row of the square menu (SquarePullAdapter) and its menu id.
 */
public class ChildLayoutObjects {
    private String index;
    private LinearLayout childLayout;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setChildLayout(LinearLayout childLayout) {
        this.childLayout = childLayout;
    }
}
