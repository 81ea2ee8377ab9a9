/*
 * Plain RecyclerView.ViewHolder that only wraps the given row view, with no added fields.
 */
package com.bridelix.adapters.homescreenrecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

	public Holder(View item) {
		super(item);
	}
}
