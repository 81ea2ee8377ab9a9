/*
 * RecyclerView.ViewHolder is abstract, so this subclass exists only to wrap the inflated row view.
 */
package com.bridelix.adapters.livescoredetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare holder; the game binders look up child views on every bind.
 */
public class LivescoreDetailsHolder extends RecyclerView.ViewHolder {

    public LivescoreDetailsHolder(View itemView) {
        super(itemView);
    }
}
