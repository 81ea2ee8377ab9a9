/*
 * The callbacks the menu adapters and Util make on the activity that hosts the menu: opening
 * entries, handing over popups, locking the drawer and rebuilding the menu.
 */
package com.tordebex.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * What the menu asks of the activity that shows it.
 */
public interface HandleFragments {

    /**
     * Opens the screen or page of that menu id. anim and imageItem are the tapped entry's loading
     * indicator and icon, which the activity shows and restores while the entry opens.
     */
    void openFragment(String id, View item, AVLoadingIndicatorView anim, ImageView imageItem);

    /**
     * Opens the entry of that id for the tapped view alone, with no loading indicator or icon to
     * show and restore.
     */
    void openFragment(String id, View item);

    /**
     * Hands over the popup a menu cell opened, so the activity closes it with the drawer.
     */
    void dismisPopUp(PopupWindow pw);

    /**
     * Lets a touch on that sub-row item lock the drawer.
     */
    void lockNavigationMenu(LinearLayout linearLayout);

    /**
     * The menu has drawn its rows again; the activity builds it anew when the drawer closes.
     */
    void refreashAdapter();
}
