/*
 * Derives pixel sizes for the square menu whose sub-rows scroll sideways, from Util's row height
 * and the screen density, and counts the sub items one cell shows by reading the rows of the
 * WraperParser passed to the constructor.
 */
package com.tordebex.pojo;

import android.app.Activity;

/**
 * The sizes of the square menu whose sub-rows scroll sideways (SquarePullAdapter): a sub-row is
 * as high as a row of squares, and a sub item is a square of that height less the icon offset.
 */
public class UtilSqarePull extends Util {

    public UtilSqarePull(WraperParser wraperParser, Activity activity) {
        super(wraperParser, activity);
    }

    public int getSubRowHeight() {
        return getRowHeight();
    }

    /** A quarter of the sub-row: SquarePullAdapter puts it above each sub item. */
    public int getIconOffset() {
        // Integer division drops the remainder: a sub-row of 250 px gives an offset of 62.
        return getSubRowHeight() / 4;
    }

    /** Pixels of a height given in dp. */
    public int getSeperatorHeight(String dp) {
        // Rounds dp times density, so "8" at density 2.75 gives 22 px; text that is not a number
        // throws NumberFormatException.
        return Math.round(Float.parseFloat(dp) * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * The sub items in the strip of that cell of that row: its sub cells with an index, the only
     * ones SquarePullAdapter draws; none when the row has no such cell.
     */
    public int getHScrollLenght(int groupPosition, int cellPosition) {
        // Rows are keyed by their position as text, so groupPosition must be the position of an
        // existing row.
        MenuRow row = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition));
        int length = 0;
        if (cellPosition < row.getMenuCells().size()) {
            for (SubMenuCell subCell : row.getMenuCells().get(cellPosition).getSubMenuCells()) {
                if (!subCell.getSubMenuIndex().equals("")) {
                    length++;
                }
            }
        }
        return length;
    }
}
