/*
 * Exists because RecyclerView.ViewHolder is abstract; it only wraps the inflated news, banner or
 * ad row view.
 */
package com.bridelix.adapters.newsadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare holder; the news and video binders look up child views on every bind.
 */
public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
