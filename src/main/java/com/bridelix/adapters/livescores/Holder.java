/*
 * Exists because RecyclerView.ViewHolder is abstract; it only wraps the inflated row view for the
 * live scores adapters.
 */
package com.bridelix.adapters.livescores;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare holder; the live scores binders look up child views on every bind.
 */
public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
