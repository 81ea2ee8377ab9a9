/*
 * Supplies each tab with a new empty View, so a TabHost can switch tabs without any tab-specific
 * content.
 */
package com.bridelix.fragments.predicitions;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class DummyTabContent implements TabHost.TabContentFactory {
	private final Context mContext;

	public DummyTabContent(Context context) {
		mContext = context;
	}
	@Override
	public View createTabContent(String tag) {
		View v = new View(mContext);

		return v;
	}
}
