/*
 * Bare holder for staff grid rows; binders look up child views themselves.
 */
package com.bridelix.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ManagmentHolder extends RecyclerView.ViewHolder {

    public ManagmentHolder(View itemView) {
        super(itemView);
    }

}
