/*
 * Supplies a TabHost with a new, empty View for every tab, built from the context given to the
 * constructor; the tab tag is ignored.
 */
package com.bridelix.fragments.standings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class DummyTabContent implements TabHost.TabContentFactory {
    private final Context mContext;
    public DummyTabContent(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String s) {
        View v = new View(mContext);
        return v;
    }
}
