/*
 * Each bound square is styled entirely through util (background, title looked up in terms with the
 * bariol fonts, and icon); the adapter itself only chooses the click behaviour. Positions map
 * straight to menuCells, so the grid shows exactly that list's order and count. openSubCells
 * builds a fresh popup on every tap, with one square per sub cell that opens its entry through
 * util.openOnClick and delegate.
 */
package com.tordebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The grid menu: a square for each cell of every row, in menu order. A cell with sub cells opens
 * them in a popup strip below it, over the blur_screen view, which shows while the popup is open;
 * the delegate gets the popup, to close it with the drawer. Every other square opens its entry
 * through the delegate.
 */
public class SquareDialogAdapter extends RecyclerView.Adapter<SquareDialogAdapter.CellHolder> {
    private LayoutInflater layoutInflater;
    private Util util;
    private Activity activity;
    private RecyclerView recyclerView;
    private Typeface bariol, bariolBold;
    private HandleFragments delegate;
    private LinkedHashMap<String, AppTerm> terms;
    private List<MenuCell> menuCells;

    public SquareDialogAdapter(Context context, Util util, WraperParser wraperParser, Activity activity, RecyclerView recyclerView, Typeface bariol, Typeface bariolBold, HandleFragments delegate, LinkedHashMap<String, AppTerm> terms) {
        this.layoutInflater = LayoutInflater.from(context);
        this.util = util;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        this.terms = terms;
        // Fetched once here; getItemCount and binding both use this reference.
        this.menuCells = util.getMenuCellsList();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the view gets RecyclerView layout params
        // and getLayoutParams on the next line is not null.
        View view = layoutInflater.inflate(R.layout.menu_square, parent, false);
        // Every square gets the same height from util, whatever the layout file sets.
        view.getLayoutParams().height = util.getRowHeight();
        return new CellHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        final MenuCell cell = menuCells.get(position);
        View item = holder.itemView;
        util.setCellBackground(item.findViewById(R.id.menu_cell_bg), cell);
        util.setTitle((TextView) item.findViewById(R.id.menu_cell_title), cell.getTerm(), terms, false, bariol, bariolBold);
        util.setIcon((ImageView) item.findViewById(R.id.menu_cell_icon), cell.getIconUrl(), cell.getIconTs());
        // A cell without sub cells opens its own entry; a cell with sub cells only opens the
        // popup.
        if (cell.getSubMenuCells().isEmpty()) {
            util.openOnClick(item, cell.getIndex(), delegate);
        } else {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubCells(v, cell);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return menuCells.size();
    }

    private void openSubCells(View cellView, MenuCell cell) {
        // Null root: the popup window becomes the parent, so the layout's root params are not
        // applied.
        View content = layoutInflater.inflate(R.layout.menu_dialog, null);
        util.setSubRowBackground(content);
        LinearLayout items = content.findViewById(R.id.menu_dialog_items);
        for (SubMenuCell subCell : cell.getSubMenuCells()) {
            View item = layoutInflater.inflate(R.layout.menu_square, items, false);
            util.setTitle((TextView) item.findViewById(R.id.menu_cell_title), subCell.getSubMenuTerm(), terms, true, bariol, bariolBold);
            util.setIcon((ImageView) item.findViewById(R.id.menu_cell_icon), subCell.getSubMenuIconUrl(), subCell.getSubMenuIconTs());
            util.openOnClick(item, subCell.getSubMenuIndex(), delegate);
            // Each sub square is rowHeight by rowHeight, so it matches the height of a grid row.
            items.addView(item, new LinearLayout.LayoutParams(util.getRowHeight(), util.getRowHeight()));
        }
        // As wide as the grid, and focusable with a background, so a touch outside or back closes it.
        PopupWindow popup = new PopupWindow(content, recyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // blur_screen must exist in the activity's layout, or findViewById returns null and the
        // next line throws.
        final View blur = activity.findViewById(R.id.blur_screen);
        blur.setVisibility(View.VISIBLE);
        // However the popup closes (an outside tap, back, or the delegate), blur is hidden again.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blur.setVisibility(View.GONE);
            }
        });
        delegate.dismisPopUp(popup);
        // getLeft is the cell's offset inside the grid, so shifting left by it lines up the
        // popup's left edge with the grid's. For example, a cell at 240 px is shifted 240 px left,
        // and the strip opens just below the cell.
        popup.showAsDropDown(cellView, -cellView.getLeft(), 0);
    }
}
