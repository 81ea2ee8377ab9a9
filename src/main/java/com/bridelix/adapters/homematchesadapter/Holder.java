/*
 * Bare RecyclerView view holder that only stores the given item view, with no extra fields.
 */
package com.bridelix.adapters.homematchesadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder{

    public Holder(View itemView) {
        super(itemView);
    }
}
