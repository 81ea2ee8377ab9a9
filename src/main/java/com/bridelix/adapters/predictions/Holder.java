/*
 * A plain view holder that only wraps an inflated row view, with child views looked up by id when
 * bound.
 */
package com.bridelix.adapters.predictions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
