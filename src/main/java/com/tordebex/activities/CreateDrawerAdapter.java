/*
 * Builds the navigation drawer's menu from the header held by wraperParser, with all of the work
 * done in the constructor. The header's menu type, dialog type and sub-row scroll values select
 * one of four menu views in the activity layout: an expandable list, an animated square list, a
 * pulling square list or a grid RecyclerView. The chosen view is made visible with its adapter,
 * and the other views and the blur overlay are hidden. The adapters are handed helpers such as
 * util, the fonts, terms and delegate. The constructor then applies the header's background colour
 * and loads its background picture with Glide.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapters.SquarePullNoScrollAdapter;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

public class CreateDrawerAdapter {

    /**
     * Only the adapter of the branch that choseAdapter takes is created, and the others stay null.
     * The views are looked up inside those branches, so when no branch matches they stay null too.
     */
    private SquareDialogAdapter squareDialogAdapter;
    private TablePullAdapter tablePullAdapter;
    private WraperParser wraperParser;
    private SquarePullAdapter sqPullAdapter;
    private ExpandableListView listView;
    private DrawerLayout drawer;
    private Activity activity;
    private LinkedHashMap<String, AppTerm> terms;
    private FragmentManager fragmentManager;
    private Typeface bariol, bariolBold;
    private Util util;
    private Fonts fonts;
    private UtilSqarePull utilSqarePull;
    private RecyclerView recyclerView;
    private ImageView backgroundImage;
    private RelativeLayout blur, menuBackgorund;
    private Fragment fragment;
    private HandleFragments delegate;
    private AnimatedExpandableListView animatedList;
    private AnimatedExListViewSquareP animatedListPull;
    private SquarePullNoScrollAdapter squarePullNoScrollAdapter;

    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager, HandleFragments delegate) {
        this.wraperParser = wraperParser;
        this.drawer = drawer;
        this.activity = activity;
        this.terms = terms;
        this.fragmentManager = fragmentManager;

        // Both typefaces are loaded once from the app's assets. They are bundled into fonts for
        // some adapters and passed separately to others.
        this.bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Bold.otf");
        this.bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf");
        this.fonts = new Fonts(this.bariol, this.bariolBold);
        this.delegate = delegate;
        // util and utilSqarePull must exist before choseAdapter runs, since the adapters are built
        // with them and the grid branch asks util for its column count.
        this.util = new Util(wraperParser, activity);
        this.utilSqarePull = new UtilSqarePull(wraperParser, activity);
        choseAdapter();
        menuBackgorund = activity.findViewById(R.id.menu_background);
        backgroundImage = activity.findViewById(R.id.background_image);

        // A colour of exactly "#" means none is applied. Any other value goes to Color.parseColor,
        // which accepts forms like "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise; that call sits outside the try below.
        if (!this.wraperParser.getHeader().getMenuBgColor().equals("#")) {
            this.menuBackgorund.setBackgroundColor(Color.parseColor(this.wraperParser.getHeader().getMenuBgColor()));
        }
        // The timestamp is both appended to the URL and used as the cache signature, so a new
        // timestamp forces a fresh download while an unchanged one reuses the cached original. For
        // picture ".../bg.jpg" and timestamp "7", the request is ".../bg.jpg?pic=7".
        try {
            Glide.with(activity)
                    .load(this.wraperParser.getHeader().getMenuPicture() + "?pic=" + this.wraperParser.getHeader().getMenuPictureTs())
                    .priority(Priority.IMMEDIATE).signature(new StringSignature(this.wraperParser.getHeader().getMenuPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop().into(backgroundImage);

        } catch (Exception e) {
            // Only exceptions thrown while the request is set up land here; they are logged, and
            // the drawer still works without the picture.
            e.printStackTrace();

        }

    }


    private void choseAdapter() {
        // Menu type "1" picks the list layouts and "2" the square layouts; any other value changes
        // nothing. A null type throws NullPointerException, as any switch on a null String does.
        switch (this.wraperParser.getHeader().getMenuType()) {
            case "1":
                checkTableDialog();

                break;
            case "2":
                checkSquareDialog();
                break;

        }
    }

    private void checkTableDialog() {
        String checkDialogType = this.wraperParser.getHeader().getMenuDialog();
        int switcher = -1;
        // Dialog type "1" selects the expandable list set up below.
        switch (checkDialogType) {
            case "1":
                switcher = 0;
                break;

            case "2":
                switcher = 1;
                break;
        }
        switch (switcher) {
            case 0:
                // Only the expandable list stays visible; the square lists, the grid and the blur
                // overlay are hidden so that just one menu shows in the drawer.
                listView = activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.VISIBLE);
                animatedList = activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                recyclerView = activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.GONE);
                blur = activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);
                animatedListPull = activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                tablePullAdapter = new TablePullAdapter(activity, this.util, this.drawer, this.fonts, this.wraperParser, this.terms, this.delegate);
                listView.setAdapter(tablePullAdapter);

                break;
        }
    }


    private void checkSquareDialog() {
        String checkDialogType = this.wraperParser.getHeader().getMenuDialog();
        int switcher = -1;
        // Dialog type "1" chooses between the two animated square lists by sub-row scroll, with
        // "0" giving the one without scrolling and "1" the pulling one; "2" shows the grid. Any
        // other value, in either switch, leaves the views and adapters untouched.
        switch (checkDialogType) {
            case "1":
                String subrowScroll = wraperParser.getHeader().getSubrowScroll();
                switch (subrowScroll) {
                    case "0":
                        switcher = 0;
                        break;
                    case "1":
                        switcher = 1;
                        break;
                }
                switch (switcher) {
                    case 0:
                        listView = activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);
                        animatedListPull = activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.GONE);
                        recyclerView = activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        blur = activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);
                        animatedList = activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.VISIBLE);
                        // This no-scroll adapter gets the raw typefaces and the fragment manager
                        // but not the drawer, unlike the pulling adapter below.
                        squarePullNoScrollAdapter = new SquarePullNoScrollAdapter(this.wraperParser, this.activity, this.util, animatedList, this.terms, this.fragmentManager, this.bariol, this.bariolBold, delegate);
                        animatedList.setAdapter(squarePullNoScrollAdapter);
                        break;
                    case 1:
                        // A fresh UtilSqarePull replaces the one made in the constructor, and this
                        // new one is handed to the pulling adapter.
                        utilSqarePull = new UtilSqarePull(wraperParser, activity);
                        listView = activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);
                        animatedList = activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.GONE);
                        recyclerView = activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        blur = activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);
                        animatedListPull = activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.VISIBLE);
                        sqPullAdapter = new SquarePullAdapter(activity, utilSqarePull, wraperParser, animatedListPull, drawer, fonts, terms, fragmentManager, delegate);
                        animatedListPull.setAdapter(sqPullAdapter);

                        break;
                }
                break;

            case "2":
                listView = activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.GONE);
                animatedList = activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                blur = activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);
                animatedListPull = activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);
                recyclerView = activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.VISIBLE);
                // The column count comes from util.getNumberOfCells(); GridLayoutManager throws
                // IllegalArgumentException for a count below 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), util.getNumberOfCells());
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter is given the RecyclerView it fills, along with util, the typefaces,
                // terms and delegate.
                squareDialogAdapter = new SquareDialogAdapter(activity, util, wraperParser, activity, recyclerView, bariol, bariolBold, delegate, terms);
                recyclerView.setAdapter(squareDialogAdapter);

                break;
        }
    }
}
