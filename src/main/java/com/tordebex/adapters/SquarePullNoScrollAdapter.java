/*
 * Builds a grid menu from the parsed rows. Each group is one row of square cells laid side by
 * side, and the children of a group are rows of squares holding the sub cells of whichever cell
 * was tapped in it. A tap on a cell with sub cells goes to openSubCells, which records that cell
 * in openCells and then expands, collapses or redraws groups through the animated list.
 * getRealChildrenCount and getRealChildView read openCells back through shownSubCells. Leaf cells
 * and all sub cells hand their index to the delegate through Util.openOnClick.
 */
package com.tordebex.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The square menu whose sub cells wrap: each row of squares is a group. A cell with sub cells
 * opens them below its row, in as many rows of squares as they need, and a second tap closes
 * them; the sub cells of one row are open at a time. Every other square opens its entry through
 * the delegate.
 */
public class SquarePullNoScrollAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private LayoutInflater layoutInflater;
    private Util util;
    private AnimatedExpandableListView animatedList;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol, bariolBold;
    private HandleFragments delegate;
    private List<MenuRow> rows;
    /** Group position to the position in its row of the cell whose sub cells it shows. */
    private HashMap<Integer, Integer> openCells = new HashMap<>();

    public SquarePullNoScrollAdapter(WraperParser wraperParser, Activity activity, Util util, AnimatedExpandableListView animatedList, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager, Typeface bariol, Typeface bariolBold, HandleFragments delegate) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.util = util;
        this.animatedList = animatedList;
        this.terms = terms;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        // Group positions index this list in the iteration order of the parser's row map, and the
        // keys of openCells refer to them, so the order must stay fixed once built.
        this.rows = new ArrayList<>(wraperParser.getMenuRowmap().values());
    }

    @Override
    public int getGroupCount() {
        return rows.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view every time, ignoring convertView: squares are added to the container, so a
        // recycled row would keep its old squares and listeners and gain a second set.
        View view = layoutInflater.inflate(R.layout.square_headers, parent, false);
        // The row takes the touches between its squares, so the list never opens or closes it by
        // itself.
        view.setClickable(true);
        LinearLayout container = view.findViewById(R.id.container);
        List<MenuCell> cells = rows.get(groupPosition).getMenuCells();
        for (int i = 0; i < cells.size(); i++) {
            MenuCell cell = cells.get(i);
            View item = square(container, cell.getTerm(), cell.getIconUrl(), cell.getIconTs(), false);
            util.setCellBackground(item.findViewById(R.id.menu_cell_bg), cell);
            // A cell without sub cells opens its own entry; one with sub cells only changes what
            // its group shows and never calls the delegate.
            if (cell.getSubMenuCells().isEmpty()) {
                util.openOnClick(item, cell.getIndex(), delegate);
            } else {
                // A final copy, so each listener keeps the position of its own square rather than
                // the loop variable.
                final int cellPosition = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubCells(groupPosition, cellPosition);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Handles three cases. The same cell tapped again in an expanded group collapses it. Another
     * cell of an expanded group swaps in that cell's sub cells. A cell of a closed group first
     * collapses every other expanded group, so one row at most shows sub cells, and then expands
     * its own. Example: row 2 is open on cell 0 and cell 1 of row 2 is tapped; row 2 is not
     * collapsed, openCells maps 2 to 1, and the redraw shows cell 1's sub cells.
     */
    private void openSubCells(int groupPosition, int cellPosition) {
        Integer open = openCells.get(groupPosition);
        // The group must also be expanded, so an entry left in openCells by a collapsed group does
        // not count as open; open is unboxed only after the null check.
        if (animatedList.isGroupExpanded(groupPosition) && open != null && open == cellPosition) {
            animatedList.collapseGroupWithAnimation(groupPosition);
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition && animatedList.isGroupExpanded(i)) {
                animatedList.collapseGroupWithAnimation(i);
            }
        }
        // Recorded before expanding, so the child count the list asks for while it expands already
        // comes from this cell.
        openCells.put(groupPosition, cellPosition);
        if (animatedList.isGroupExpanded(groupPosition)) {
            // Another cell of the open row: its sub cells take the place of the shown ones.
            notifyDataSetChanged();
        } else {
            animatedList.expandGroupWithAnimation(groupPosition);
        }
    }

    /**
     * A group in which no cell has been opened gets an empty list and so has no children.
     */
    private List<SubMenuCell> shownSubCells(int groupPosition) {
        Integer open = openCells.get(groupPosition);
        return open == null ? new ArrayList<SubMenuCell>() : rows.get(groupPosition).getMenuCells().get(open).getSubMenuCells();
    }

    /** Rows of squares, as many as the open cell's sub cells fill. */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Ceiling division: with 3 cells to a row, 7 sub cells give (7 + 3 - 1) / 3 = 3 rows, 6
        // give 2, and none give 0.
        return (shownSubCells(groupPosition).size() + util.getNumberOfCells() - 1) / util.getNumberOfCells();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.square_headers, parent, false);
        // Clickable, so taps between squares are taken by the sub row rather than reaching the
        // list.
        view.setClickable(true);
        util.setSubRowBackground(view);
        LinearLayout container = view.findViewById(R.id.container);
        List<SubMenuCell> subCells = shownSubCells(groupPosition);
        // Child k shows sub cells k*n up to (k+1)*n, cut off at the end of the list; with n = 3
        // and 7 sub cells, child 2 shows only sub cell 6.
        int first = childPosition * util.getNumberOfCells();
        for (int i = first; i < Math.min(first + util.getNumberOfCells(), subCells.size()); i++) {
            SubMenuCell subCell = subCells.get(i);
            View item = square(container, subCell.getSubMenuTerm(), subCell.getSubMenuIconUrl(), subCell.getSubMenuIconTs(), true);
            util.openOnClick(item, subCell.getSubMenuIndex(), delegate);
        }
        return view;
    }

    /** Adds a square with that title and icon to the row. */
    private View square(LinearLayout container, String term, String iconUrl, String iconTs, boolean subrow) {
        // Inflated against the container for its layout params, then sized to getRowHeight on both
        // sides, so n squares fill the menu's width.
        View item = layoutInflater.inflate(R.layout.menu_square, container, false);
        util.setTitle((TextView) item.findViewById(R.id.menu_cell_title), term, terms, subrow, bariol, bariolBold);
        util.setIcon((ImageView) item.findViewById(R.id.menu_cell_icon), iconUrl, iconTs);
        container.addView(item, new LinearLayout.LayoutParams(util.getRowHeight(), util.getRowHeight()));
        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Squares carry their own click listeners, so the list never selects a sub row itself.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rows.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A child is a row built from shownSubCells, not one object, so nothing is returned for
        // it.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
}
