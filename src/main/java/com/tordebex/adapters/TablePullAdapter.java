/*
 * Shows the menu as a flat expandable list. Every cell of every row becomes one group, in the
 * order Util collected them, and a cell's sub cells are its children. Expanding is left to the
 * ExpandableListView: only groups without sub cells get a click listener, so a tap on any other
 * group reaches the list's own expand and collapse. Titles, icons and backgrounds are filled
 * through Util, so lines look like the square menu's cells.
 */
package com.tordebex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The table menu: a line for each cell of every row, in menu order. A cell with sub cells is left
 * to the list, which opens and closes its sub cells as lines below it; every other line opens its
 * entry through the delegate.
 */
public class TablePullAdapter extends BaseExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private Util util;
    private Fonts fonts;
    private LinkedHashMap<String, AppTerm> terms;
    private HandleFragments delegate;
    private List<MenuCell> menuCells;

    public TablePullAdapter(Activity activity, Util util, DrawerLayout drawer, Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms, HandleFragments delegate) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.util = util;
        this.fonts = fonts;
        this.terms = terms;
        this.delegate = delegate;
        // Shares Util's flattened list rather than reading the rows again; group positions index
        // into it.
        this.menuCells = util.getMenuCellsList();
    }

    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for a leaf cell, which leaves the list nothing to expand there.
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuCells.get(groupPosition).getSubMenuCells().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever the list changes, hence not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenuCell cell = menuCells.get(groupPosition);
        // A new line each time: a recycled one could keep the click listener of a cell that opens
        // an entry, which would keep the list from opening this one's sub cells.
        View view = layoutInflater.inflate(R.layout.menu_table_row, parent, false);
        util.setTitle((TextView) view.findViewById(R.id.menu_cell_title), cell.getTerm(), terms, false, fonts.getBariol(), fonts.getBariolBold());
        util.setIcon((ImageView) view.findViewById(R.id.menu_cell_icon), cell.getIconUrl(), cell.getIconTs());
        // A listener on a line with sub cells would consume the tap before the list could expand
        // it, so only leaf lines get one.
        if (cell.getSubMenuCells().isEmpty()) {
            util.openOnClick(view, cell.getIndex(), delegate);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubMenuCell subCell = menuCells.get(groupPosition).getSubMenuCells().get(childPosition);
        // Inflated fresh for the same reason as the group lines, since each one gets its own click
        // listener.
        View view = layoutInflater.inflate(R.layout.menu_table_row, parent, false);
        // Sub cells stand further in than their cell.
        view.setPadding(view.getPaddingLeft() * 2, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        util.setSubRowBackground(view);
        util.setTitle((TextView) view.findViewById(R.id.menu_cell_title), subCell.getSubMenuTerm(), terms, true, fonts.getBariol(), fonts.getBariolBold());
        util.setIcon((ImageView) view.findViewById(R.id.menu_cell_icon), subCell.getSubMenuIconUrl(), subCell.getSubMenuIconTs());
        // Sub cells have no sub cells of their own, so every one of them opens an entry.
        util.openOnClick(view, subCell.getSubMenuIndex(), delegate);
        return view;
    }

    /** Lines open their entries through their own click listeners. */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
