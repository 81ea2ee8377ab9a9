/*
 * Builds the views of an expandable menu in which each group is a horizontal row of square cells
 * and its single child is a horizontally scrolling subrow of the sub-menu cells of one tapped
 * cell. getGroupView draws a row from menuRowmap, which it looks up by the group position as a
 * string, records each cell in layoutList and attaches click listeners. Cells with sub-menus
 * expand, switch or collapse their group through the animated list, and cells without them open
 * content through the HandleFragments delegate. A tap writes the tapped cell's position into temp,
 * which getRealChildView then reads to choose which sub-menu to draw, so a group must be expanded
 * by a tap before its child is built.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.AutoResizeTextView;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.ChildLayoutObjects;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.LayoutsObjects;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Time;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * State lives across view calls: layoutList and index grow for the adapter's lifetime, and temp,
 * tempParentPosition, tempCellPosition and seconds carry the last tap from the click listeners to
 * getRealChildView.
 */
public class SquarePullAdapter extends AnimatedExListViewSquareP.AnimatedExpandableListAdapter {
    private final LayoutInflater layoutInflater;
    int cellIndex = 0;
    int subIndex = 0;
    int ivCounter = 1000;
    private Context mContext;
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private List<MenuCell> menuCells = new ArrayList<>();
    private AnimatedExListViewSquareP animatedList = null;
    /**
     * Fade from full to 20% opacity, played on a tapped cell when its group expands or collapses;
     * one instance is created in the constructor and shared by all cells.
     */
    private AlphaAnimation animation;
    private boolean willExpand = true;
    private boolean isExpand = false;
    private List<LinearLayout> mainLayout = new ArrayList<>();
    /**
     * Position in layoutList up to which click listeners have been attached; it is never reset, so
     * each getGroupView call wires only the entries added since the previous call.
     */
    private int index = 0;
    /**
     * Cell position of the last tapped expandable cell; getRealChildView reads it to pick the
     * sub-menu to draw and to size the subrow.
     */
    private int temp = 0;
    /**
     * Index tag of the cell whose sub-menu is shown, empty until the first tap; it is compared
     * with the tapped tag to tell a switch to another cell from a second tap on the same cell.
     */
    private String tempCellPosition = "";
    private int continueCounter = 0;
    private int groupCounter = 0;
    private List<LinearLayout> childsLayouts = new ArrayList<>();

    private String TAG_UPPERCASE = "1";
    private View lastView;
    private Fonts fonts;

    /**
     * String form of the group position being drawn, because menuRowmap is looked up by keys such
     * as "0", "1", "2".
     */
    private String groupKey;
    private View separatorBottom;

    private int cellLayoutWidth;
    private int cellHeight;

    private int cellTopMarg;
    private int margBot;
    private int margLeft;
    private int margRight;
    private int margTop;

    private LinkedHashMap<String, AppTerm> appTerms;
    // menu offset
    private int rowOffset;
    private int rowHeight;
    private int subrowHeight;
    private int cellRatio;
    private int subrowOffset;
    private View view;
    // array lists
    private List<LayoutsObjects> layoutList;
    private Time time;
    private int hScrollLengh;
    private UtilSqarePull util;
    private Handler mHandler;
    private LayoutsObjects layObject;
    private int containerLayHeight = 0;
    private int lineCount = 0;
    private LinearLayout mainCellItem;
    private HandleFragments delegate;
    private Bundle bundle;
    private RelativeLayout relativeItem;
    private LinearLayout linearItem;
    private Fragment fragment;
    private LinearLayout squareHeader;
    private LinearLayout container;
    private AbsListView.LayoutParams layoutParams;
    private HorizontalScrollView childLayout;
    private FragmentManager fragmentManager;
    private int iconOffset;
    /**
     * Time in milliseconds of the last expand; taps on expandable cells within 500 ms of it are
     * ignored.
     */
    private long seconds;
    DrawerLayout drawer;
    private int subrowBackLenght;
    public static boolean expand = true;
    public static int clickCounter;
    public static boolean isExpanded;
    /**
     * Group most recently expanded by a tap, 0 until then; it is collapsed when an expandable cell
     * in another row is tapped.
     */
    private int tempParentPosition;

    // constructor
    public SquarePullAdapter(Context mContext, UtilSqarePull util, WraperParser wrapper, AnimatedExListViewSquareP expandableListView, DrawerLayout drawer, Fonts fonts, LinkedHashMap<String, AppTerm> appTerms, FragmentManager fm, HandleFragments delegate) {
        // The row map is read only through menuRowmap.get(String.valueOf(position)), so its keys
        // must be the group positions as strings.
        this.menuRowmap = wrapper.getMenuRowmap();
        animation = new AlphaAnimation(1.0f, 0.2f);
        this.drawer = drawer;
        this.mContext = mContext;
        this.animatedList = expandableListView;
        this.util = util;
        this.fonts = fonts;
        this.bundle = new Bundle();
        this.delegate = delegate;
        menuCells = util.getMenuCellsList();

        // get layout inflater
        this.layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // initialize array lists
        this.layoutList = new ArrayList<>();

        // get app terms
        this.appTerms = appTerms;

        // get/set menuRow height
        this.rowHeight = util.getRowHeight();

        // initialize variables
        if (!util.getHeaders().getMenuOffset().equals("")) {
            // Height of the separator drawn above each row and below the last one; an empty menu
            // offset is passed through the same conversion as "0".
            this.rowOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        } else {
            this.rowOffset = util.getSeperatorHeight("0");
        }

        this.subrowHeight = util.getSubRowHeight();
        this.iconOffset = util.getIconOffset();

        // Resource dimensions are cast to int, so fractional pixel sizes are truncated.
        this.cellLayoutWidth = (int) mContext.getResources().getDimension(R.dimen._80dp);
        this.cellHeight = (int) mContext.getResources().getDimension(R.dimen._100dp);

        this.cellTopMarg = (int) mContext.getResources().getDimension(R.dimen._10dp);

        this.margTop = (int) mContext.getResources().getDimension(R.dimen._10dp);
        this.margBot = (int) mContext.getResources().getDimension(R.dimen._10dp);
        this.margLeft = (int) mContext.getResources().getDimension(R.dimen._10dp);
        this.margRight = (int) mContext.getResources().getDimension(R.dimen._8dp);


    }

    @Override
    public int getGroupCount() {
        // One group per map entry; getGroupView expects every position from 0 to size - 1 to exist
        // as a key.
        return menuRowmap.size();
    }

    /**
     * Inflates a fresh header on every call and ignores convertView, so each redraw creates new
     * cell views and new layoutList entries.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getGroupView(final int groupPosition, final boolean expanded, View convertView, final ViewGroup parent) {
        groupKey = String.valueOf(groupPosition);

        View view = layoutInflater.inflate(R.layout.square_headers, null);

        squareHeader = (LinearLayout) view.findViewById(R.id.square_header);
        squareHeader.setOnClickListener(null);

        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        squareHeader.setLayoutParams(layoutParams);



        View seperatorTop = view.findViewById(R.id.parentSeperator);
        LinearLayout.LayoutParams pr6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The top separator takes the rowOffset height; a colour of "#" means none is set and the
        // layout's own background stays.
        pr6.height = rowOffset;
        if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
            Log.d("Color", util.getHeaders().getMenuSeparatorColor());
            seperatorTop.setBackgroundColor(Color.parseColor((util.getHeaders().getMenuSeparatorColor())));
        }
        seperatorTop.setLayoutParams(pr6);

        container = (LinearLayout) view.findViewById(R.id.container);

        for (cellIndex = 0; cellIndex < menuRowmap.get(groupKey).getMenuCells().size(); cellIndex++) {



            layObject = new LayoutsObjects();
            relativeItem = new RelativeLayout(mContext);
            RelativeLayout cellBackground = new RelativeLayout(mContext);

            // The tag is the cell's index; the listener of expandable cells matches layoutList
            // entries against the tapped view's tag.
            relativeItem.setTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());

            // The cell and its background are both rowHeight squares, and the cell is centred in
            // the row.
            RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
            pr.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams prn = new RelativeLayout.LayoutParams(rowHeight, rowHeight);

            relativeItem.setLayoutParams(pr);

            relativeItem.addView(cellBackground);
            cellBackground.setLayoutParams(prn);

            // A cell counts as expandable only when it has sub-menu cells; both branches record
            // the same view, position, tag and row, differing only in the click flag that decides
            // which listener the cell gets.
            if (menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getSubMenuCells().isEmpty()) {
                layObject.setCanClick(false);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellIndex);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());
                layObject.setParentPosition(groupPosition);
            } else {
                layObject.setCanClick(true);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellIndex);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());
                layObject.setParentPosition(groupPosition);
            }

            // "#" for the colour and "" for the alpha mean the setting is unset; the alpha string
            // is parsed as a float.
            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgColor().equals("#")) {
                cellBackground.setBackgroundColor(Color.parseColor(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgColor()));
            }
            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgAlpha().equals("")) {
                cellBackground.setAlpha(Float.parseFloat(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgAlpha()));
            }


            ImageView imageView = new ImageView(mContext);
            imageView.setId(R.id.iv_header);
            AVLoadingIndicatorView anim = new AVLoadingIndicatorView(mContext);
            // Icon and loading indicator share one set of params: a third of the row height,
            // centred, pushed down a fifth; with rowHeight 300 the icon is 100 x 100 and sits 60
            // px from the top.
            RelativeLayout.LayoutParams iconPr = new RelativeLayout.LayoutParams(rowHeight / 3, rowHeight / 3);
            iconPr.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconPr.setMargins(0, (int) (rowHeight / 5f), 0, 0);
            imageView.setLayoutParams(iconPr);
            anim.setLayoutParams(iconPr);
            anim.setVisibility(View.GONE);
            anim.setIndicator("BallGridPulseIndicator");
            anim.setIndicatorColor(ContextCompat.getColor(mContext, R.color.main_color_blue));

            try {
                // The icon timestamp is appended as a query and also used as the Glide signature,
                // so a new timestamp gives a new cache key instead of the cached image; an
                // exception here is only printed and the cell is left without an icon.
                Glide.with(mContext).load(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconUrl() + "?pic=" + menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconTs()).priority(Priority.IMMEDIATE).
                        signature(new StringSignature(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AutoResizeTextView tvItemTitle = new AutoResizeTextView(mContext);


            RelativeLayout.LayoutParams prText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The title sits below the icon by the id R.id.iv_header; every cell reuses that id,
            // but the rule resolves among siblings in the same cell.
            prText.addRule(RelativeLayout.BELOW, imageView.getId());
            prText.addRule(RelativeLayout.CENTER_HORIZONTAL);

            tvItemTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvItemTitle.setLayoutParams(prText);


            if (!util.getHeaders().getCellFontColor().equals("#")) {
                tvItemTitle.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            }
            if (!util.getHeaders().getCellFontSize().equals("")) {
                tvItemTitle.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));
            }

            // The label is the translated term from appTerms when the cell's term is a key there,
            // otherwise the raw term, uppercased when the uppercase setting equals "1"; only this
            // branch applies a typeface, and a font name other than "Bariol-Regular" or
            // "Bariol_Bold" keeps the default.
            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).equals("")
                    && !util.getHeaders().getMenuFontUpperCase().equals("")) {
                if (util.getHeaders().getMenuFontUpperCase().equals(TAG_UPPERCASE)) {
                    // get term from applicable languages and set to menuItem
                    if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null) {
                        tvItemTitle.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm().toUpperCase());
                    } else {
                        tvItemTitle.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm().toUpperCase());
                    }
                } else {
                    // get term from applicable languages and set to menuItem
                    if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null) {
                        tvItemTitle.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm());
                    } else {
                        tvItemTitle.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm());
                    }
                }

                if (!util.getHeaders().getCellFont().equals("")) {
                    if (util.getHeaders().getCellFont().equals("Bariol-Regular")) {
                        tvItemTitle.setTypeface(fonts.getBariol());
                    } else if (util.getHeaders().getCellFont().equals("Bariol_Bold")) {
                        tvItemTitle.setTypeface(fonts.getBariolBold());
                    }
                }

            } else {
                // In this branch the label is always uppercased and the default typeface is kept.
                if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null)
                    tvItemTitle.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm().toUpperCase());
                else
                    tvItemTitle.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm().toUpperCase());
            }
            // Image and indicator are kept on the entry so a tap on a non-expandable cell can hide
            // the icon and hand the indicator to the delegate.
            layObject.setImage(imageView);
            layObject.setAnim(anim);
            relativeItem.addView(imageView);
            relativeItem.addView(anim);
            relativeItem.addView(tvItemTitle);


            container.addView(relativeItem);

            layoutList.add(layObject);


            // Only the last row shows the bottom separator, with the same height and colour as the
            // top one; it is set inside the cell loop, so a last row with no cells shows none.
            if (groupPosition == menuRowmap.size() - 1) {
                separatorBottom = view.findViewById(R.id.seperatorBot);
                separatorBottom.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams pr5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                pr5.height = rowOffset;
                if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
                    separatorBottom.setBackgroundColor(Color.parseColor((util.getHeaders().getMenuSeparatorColor())));
                }
                separatorBottom.setLayoutParams(pr5);
            }
        }

        // Continues from the saved index, so listeners are added only to entries created in this
        // or earlier calls that have not been wired yet.
        for (; index < layoutList.size(); index++) {
            if (layoutList.get(index).getCanClick()) {
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Milliseconds since the last expand; seconds starts at 0, so the first
                        // tap always passes the 500 ms check.
                        long currentTime = System.currentTimeMillis() - seconds;

                        Log.d("Time", String.valueOf(currentTime));

                        if (currentTime > 500) // ovaj IF so time je za sprecuvanje na dvoen klik, so toa ednostavno sprecuvame duplo otvaranje na child item
                            // ova se odnesuva na listata
                        {

                            // Takes the first entry whose tag equals the tapped cell's tag and
                            // acts once, leaving the loop by break on each handled path.
                            for (int z = 0; z < layoutList.size(); z++) {

                                if (layoutList.get(z).getIndexTag().equals(v.getTag())) {

                                    // A tap in another row first collapses the group opened
                                    // earlier, so at most one row's subrow stays open through
                                    // taps.
                                    if (tempParentPosition != layoutList.get(z).getParentPosition()) {
                                        animatedList.collapseGroupWithAnimation(tempParentPosition);
                                    }


                                    // temp is set before any expand or refresh so the child view
                                    // built next shows this cell's sub-menu.
                                    temp = layoutList.get(z).getCellPosition();
                                    if (tempCellPosition == "") {
                                        tempCellPosition = layoutList.get(z).getIndexTag();
                                    }
                                    // expanded is the state captured when this header was drawn;
                                    // an action runs only when it agrees with the list's current
                                    // state, otherwise the tap does nothing.
                                    if (expanded && animatedList.isGroupExpanded(groupPosition)) {
                                        // A different cell in the open row rebuilds the child and
                                        // notifies the list, so the subrow switches to the new
                                        // cell's sub-menu without collapsing the group.
                                        if (tempParentPosition == layoutList.get(z).getParentPosition() && !tempCellPosition.equals(v.getTag())) {
                                            SquarePullAdapter.this.getChildView(groupPosition, 0, false, lastView, parent);
                                            SquarePullAdapter.this.notifyDataSetChanged();


                                            tempCellPosition = layoutList.get(z).getIndexTag();
                                            break;
                                        }

                                        // A second tap on the cell that opened the group fades it
                                        // and collapses the group.
                                        v.startAnimation(animation);
                                        animatedList.collapseGroupWithAnimation(groupPosition);
                                        willExpand = true;

                                        break;

                                    } else if (!expanded && !animatedList.isGroupExpanded(groupPosition)) {
                                        // Expanding stamps the time for the 500 ms guard and
                                        // records the row and cell that are now open.
                                        seconds = System.currentTimeMillis();
                                        v.startAnimation(animation);
                                        animatedList.expandGroupWithAnimation(groupPosition);
                                        willExpand = false;

                                        tempParentPosition = groupPosition;
                                        tempCellPosition = layoutList.get(z).getIndexTag();
                                        break;
                                    }
                                }

                            }
                        }
                    }
                });
            } else {
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int z = 0; z < layoutList.size(); z++) {
                            // The tapped cell's own entry only: layoutList also keeps, under the
                            // same tag, the entries of the rows drawn before.
                            if (layoutList.get(z).getRelativeObject() == v) {
                                // The icon is made invisible, keeping its space, and the cell's
                                // tag, view, indicator and icon are passed to the delegate to open
                                // the content.
                                layoutList.get(z).getImage().setVisibility(View.INVISIBLE);
                                delegate.openFragment(layoutList.get(z).getIndexTag(), v, layoutList.get(z).getAnim(), layoutList.get(z).getImage());
                            }
                        }
                    }
                });
            }

        }

        // Fires once layoutList holds more entries than util's menu cell list; with 6 cells listed
        // and two rows of 3 already drawn, redrawing either row brings the list to 9 and calls
        // refreashAdapter.
        if (layoutList.size() > util.getMenuCellsList().size()) {
            delegate.refreashAdapter();
        }

        // Returns the square_header layout found in the inflated view, not the inflated root.
        return squareHeader;
    }


    /**
     * Every group has exactly one child, the subrow of sub-menu cells.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        // A fresh child layout is inflated on every call; the scroll view is fixed at
        // subrowHeight.
        View view = layoutInflater.inflate(R.layout.square_childs, null);
        childLayout = (HorizontalScrollView) view.findViewById(R.id.square_child);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, subrowHeight);
        childLayout.setLayoutParams(params);


        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_child);

        // Inner width is one item side times util.getHScrollLenght for this row and the tapped
        // cell; with subrowHeight 200, iconOffset 40 and a length of 5 it is 160 x 5 = 800 px, and
        // anything wider than the screen scrolls.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((subrowHeight - iconOffset) * util.getHScrollLenght(groupPosition, temp), subrowHeight);
        relativeLayout.setLayoutParams(params5);

        // Here an empty colour means unset, while the other colour settings use "#"; the alpha is
        // parsed as a float when present.
        if (!util.getHeaders().getSubRowBgColor().equals("")) {
            relativeLayout.setBackgroundColor(Color.parseColor(util.getHeaders().getSubRowBgColor()));

        }

        if (!util.getHeaders().getSubrowBgAlpha().equals(""))
            relativeLayout.setAlpha(Float.parseFloat(util.getHeaders().getSubrowBgAlpha()));


        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llayout_child);
        RelativeLayout.LayoutParams pr3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);
        linearLayout.setLayoutParams(pr3);


        // The sub-menu shown is chosen by temp, the position of the last tapped expandable cell.
        subIndex = temp;

        // temp can come from a row with more cells than this one; then the subrow stays empty, for
        // example temp 4 in a row of 3 cells.
        if (subIndex < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().size()) {
            for (int j = 0; j < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().size(); j++) {
                // Sub-menu cells with an empty index are skipped and get no view.
                if (!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIndex().equals("")) {
                    final ChildLayoutObjects clo = new ChildLayoutObjects();

                    LinearLayout linearItem = new LinearLayout(mContext);
                    linearItem.setOrientation(LinearLayout.VERTICAL);
                    // Items are squares of side subrowHeight - iconOffset, pushed down a quarter
                    // of subrowHeight; with 200 and 40 that is a 160 px square, a 50 px top margin
                    // and a 53 px icon from 160 / 3.
                    LinearLayout.LayoutParams pr2 = new LinearLayout.LayoutParams(subrowHeight - iconOffset, subrowHeight - iconOffset);

                    linearItem.setTag(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIndex());
                    clo.setIndex(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIndex());
                    clo.setChildLayout(linearItem);

                    pr2.setMargins(0, (int) (subrowHeight / 4f), 0, 0);
                    pr2.gravity = Gravity.CENTER;
                    linearItem.setLayoutParams(pr2);


                    AutoResizeTextView childCellTextView = new AutoResizeTextView(mContext);
                    LinearLayout.LayoutParams pr4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    pr4.gravity = (Gravity.CENTER);
                    childCellTextView.setLayoutParams(pr4);

                    final ImageView iconView = new ImageView(mContext);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((subrowHeight - iconOffset) / 3, (subrowHeight - iconOffset) / 3);
                    iconParams.gravity = (Gravity.CENTER);
                    iconView.setLayoutParams(iconParams);
                    final AVLoadingIndicatorView animLoad = new AVLoadingIndicatorView(mContext);
                    animLoad.setLayoutParams(iconParams);
                    animLoad.setVisibility(View.GONE);
                    animLoad.setIndicator("BallGridPulseIndicator");
                    animLoad.setIndicatorColor(ContextCompat.getColor(mContext, R.color.main_color_blue));


                    // Same timestamp query and signature scheme as the row icons, cropped to fill
                    // the icon square; a failure to start the load is only printed.
                    try {
                        Glide.with(mContext).load(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIconUrl()
                                + "?pic=" + menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIconTs()).priority(Priority.IMMEDIATE).
                                signature(new StringSignature(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuIconTs())).
                                diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(iconView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (!util.getHeaders().getSubrowFontColor().equals("#")) {
                        childCellTextView.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
                    }
                    if (!util.getHeaders().getSubrowFontSize().equals("")) {
                        childCellTextView.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
                    }

                    // Label rules match the row cells but use the subrow colour, size and
                    // uppercase settings, while the typeface still comes from the cell font
                    // setting.
                    if (!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().equals("")
                            && !util.getHeaders().getSubrowFontUpperCase().equals("")) {
                        if (util.getHeaders().getSubrowFontUpperCase().equals(TAG_UPPERCASE)) {
                            // get term from applicable languages and set to menuItem
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()) != null) {
                                childCellTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()).getTerm().toUpperCase());
                            } else {
                                childCellTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm().toUpperCase());
                            }
                        } else {
                            // get term from applicable languages and set to menuItem
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()) != null) {
                                childCellTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()).getTerm());
                            } else {
                                childCellTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm());
                            }
                        }

                        if (!util.getHeaders().getCellFont().equals("")) {
                            if (util.getHeaders().getCellFont().equals("Bariol-Regular")) {
                                childCellTextView.setTypeface(fonts.getBariol());
                            } else if (util.getHeaders().getCellFont().equals("Bariol_Bold")) {
                                childCellTextView.setTypeface(fonts.getBariolBold());
                            }
                        }

                    } else {
                        if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()) != null)
                            childCellTextView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm()).getTerm().toUpperCase());
                        else
                            childCellTextView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(j).getSubMenuTerm().toUpperCase());
                    }


                    // Icon, hidden indicator and text stack vertically in that order inside each
                    // item.
                    linearItem.addView(iconView, iconParams);
                    linearItem.addView(animLoad, iconParams);

                    linearItem.addView(childCellTextView, pr4);

                    linearLayout.addView(linearItem);
                    linearItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When the tapped view's tag is the same object as this item's index,
                            // the icon is removed from layout with GONE and the index, view,
                            // indicator and icon are passed to the delegate.
                            if (clo.getIndex() == v.getTag()) {
                                iconView.setVisibility(View.GONE);
                                delegate.openFragment(clo.getIndex(), v, animLoad, iconView);
                            }
                        }
                    });

                    // Each sub-menu item is handed to delegate.lockNavigationMenu as soon as it is
                    // added.
                    delegate.lockNavigationMenu(linearItem);

                }

            }
        }

        // Returns the scroll view found in the inflated layout, not the inflated root.
        return childLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable and are always 0, so the list cannot use them to match views across
        // data changes.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both getChild and getGroup return null; the views are built from menuRowmap directly and
        // not from these items.
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


}
