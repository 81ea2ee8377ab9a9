/*
 * Built once from the parser and the activity. The constructor flattens every row into one list of
 * cells, and the other methods read the header through the parser on each call. The adapters call
 * setTitle, setIcon and the background setters on freshly inflated views, then openOnClick to bind
 * a tap to the delegate. getRowHeight depends on getNumberOfCells, so both follow the header's
 * cellsInRow.
 */
package com.tordebex.pojo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * What the menu adapters share: the header, the cells, the size of a square (the menu's width,
 * R.dimen.menu_width, shared by the cells of a row) and the filling of a cell's views the way
 * SquarePullAdapter fills its own.
 */
public class Util {
    protected WraperParser wraperParser;
    protected Activity activity;
    private List<MenuCell> menuCells = new ArrayList<>();

    public Util(WraperParser wraperParser, Activity activity) {
        this.wraperParser = wraperParser;
        this.activity = activity;
        // Flattened once, row by row and then cell by cell, so rows added to the parser afterwards
        // never appear in the list.
        for (MenuRow row : wraperParser.getMenuRowmap().values()) {
            menuCells.addAll(row.getMenuCells());
        }
    }

    public MenuHeader getHeaders() {
        return wraperParser.getHeader();
    }

    /** Every cell of every row, in menu order. */
    public List<MenuCell> getMenuCellsList() {
        return menuCells;
    }

    /** Squares to a row, and columns of the grid. */
    public int getNumberOfCells() {
        // Parsed on every call; a header without cellsInRow gives the default 3, and a value that
        // is not a number throws NumberFormatException.
        return Integer.parseInt(getHeaders().getCellsInRow());
    }

    /** The side of a square cell, in pixels. */
    public int getRowHeight() {
        // Integer division: a menu width of 300 px with 3 cells gives squares of 100 px, while 320
        // px gives 106 px and leaves 2 px over.
        return activity.getResources().getDimensionPixelSize(R.dimen.menu_width) / getNumberOfCells();
    }

    /**
     * Sets the title of a cell, or of a sub cell with subrow, as SquarePullAdapter does: the term's
     * text, or the term id itself when no term has it; upper-cased when the header's upper-case
     * setting is "1" or empty; in the header's colour, size and font when it gives them.
     */
    public void setTitle(TextView view, String term, LinkedHashMap<String, AppTerm> terms, boolean subrow, Typeface bariol, Typeface bariolBold) {
        MenuHeader header = getHeaders();
        // Looked up by the term id; an id with no term falls back to the id itself as the text.
        String text = terms.get(term) != null ? terms.get(term).getTerm() : term;
        String upperCase = subrow ? header.getSubrowFontUpperCase() : header.getMenuFontUpperCase();
        // toUpperCase uses the default locale.
        view.setText(upperCase.equals("") || upperCase.equals("1") ? text.toUpperCase() : text);
        String color = subrow ? header.getSubrowFontColor() : header.getCellFontColor();
        if (!color.equals("#")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as a colour without its "#".
            view.setTextColor(Color.parseColor(color));
        }
        String size = subrow ? header.getSubrowFontSize() : header.getCellFontSize();
        if (!size.equals("")) {
            // The one-argument setTextSize takes the size in sp.
            view.setTextSize(Float.parseFloat(size));
        }
        // The typeface comes from cellFont for sub rows as well.
        if (header.getCellFont().equals("Bariol-Regular")) {
            view.setTypeface(bariol);
        } else if (header.getCellFont().equals("Bariol_Bold")) {
            view.setTypeface(bariolBold);
        }
    }

    /** Loads an icon as SquarePullAdapter does: the timestamp is both query and cache signature. */
    public void setIcon(ImageView view, String iconUrl, String iconTs) {
        // The timestamp makes a new URL, and as the signature it keeps a disk-cache entry made
        // under another timestamp from being used; the same timestamp reuses the same entry.
        Glide.with(activity).load(iconUrl + "?pic=" + iconTs).priority(Priority.IMMEDIATE)
                .signature(new StringSignature(iconTs)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    /** The cell's own colour and opacity; a recycled view loses those of the cell it showed. */
    public void setCellBackground(View view, MenuCell cell) {
        // Colour and alpha are always both set, so nothing is left over from a cell the view
        // showed before.
        view.setBackgroundColor(cell.getCellBgColor().equals("#") ? Color.TRANSPARENT : Color.parseColor(cell.getCellBgColor()));
        // setAlpha fades the view as a whole, not just its colour.
        view.setAlpha(cell.getCellBgAlpha().equals("") ? 1f : Float.parseFloat(cell.getCellBgAlpha()));
    }

    /** The header's sub-row colour, when it gives one. */
    public void setSubRowBackground(View view) {
        if (!getHeaders().getSubRowBgColor().equals("")) {
            // With no colour in the header, the layout's own background stays.
            view.setBackgroundColor(Color.parseColor(getHeaders().getSubRowBgColor()));
        }
    }

    /**
     * A tap on a menu item (with the ids menu_cell_icon and menu_cell_anim) opens the entry of that
     * index: as in SquarePullAdapter, the icon gives way and the delegate gets the item's loading
     * indicator and icon, which it shows and restores.
     */
    public void openOnClick(View item, final String index, final HandleFragments delegate) {
        // Looked up once, when the listener is set; the item must contain both ids, since icon is
        // used on every tap.
        final ImageView icon = item.findViewById(R.id.menu_cell_icon);
        final AVLoadingIndicatorView anim = item.findViewById(R.id.menu_cell_anim);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the call, so the loading indicator shows in its place; the
                // delegate gets the icon back to restore it.
                icon.setVisibility(View.INVISIBLE);
                delegate.openFragment(index, v, anim, icon);
            }
        });
    }
}
