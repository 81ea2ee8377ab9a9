/*
 * Feeds a two-column RecyclerView of players grouped under section headers. Rows live in mItemList
 * as Item objects, and getItemViewType maps headers to view type 0 and everything else to 1, which
 * picks the inflated layout, while the span lookup set up in the constructor makes headers take
 * both columns. Items arrive through addItem, and refresh empties the list and hands the section
 * map in the MyApplication registry to the PlayersFragment stored there to refill it. Tapping a
 * player cell opens the detail fragment in the main container.
 */
package com.bridelix.adapters.players;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.fragments.playersmanagers.PlayersDetailsFragment;
import com.bridelix.fragments.playersmanagers.PlayersFragment;
import com.bridelix.pojo.Player;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Backing rows in display order; every lookup by position reads this list, so it must always
     * match getItemCount.
     */
    private List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    /**
     * Used by the click handlers to swap in the detail screen.
     */
    private final FragmentManager fragmentManager;

    /**
     * Replaced on each tap with a new detail fragment.
     */
    private Fragment fragment;

    private ArrayList<Player> players;

    public PlayersAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        // Pulled from the app-wide registry by key; the cast assumes the stored value is an
        // ArrayList of Player.
        players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");

        // Headers span the full row of the two-column grid
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 2 : 1;
            }
        });
    }

    /**
     * Only TYPE_HEADER counts here; every other type, including TYPE_TOP_HEADER, gets a span of 1.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // 0 matches the header value returned by getItemViewType; any other type gets the player
        // cell layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_layout, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);

        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindGridItem(Holder holder, final int position) {
        View v = holder.itemView;

        final ImageView playerPicture = v.findViewById(R.id.player_picture);
        final ChildItem item = (ChildItem) mItemList.get(position);

        ImageView rowPlaceholder = v.findViewById(R.id.row_placeholder);

        // The flag picks the left or the right background drawable for this cell.
        if (item.isLeftImage()) {
            rowPlaceholder.setBackgroundResource(R.drawable.players_left_new);
        } else {
            rowPlaceholder.setBackgroundResource(R.drawable.players_right_new);
        }

        if (mItemList.size() > 0) {
            if (((ChildItem) mItemList.get(position)).getPlayerImage() != null) {
                // The item's timestamp is used both as a query value and as the Glide signature,
                // so a new timestamp makes Glide fetch and cache a fresh image instead of reusing
                // the old one; e.g. timestamp "17" loads the image URL with "?pic=17" appended.
                Glide.with(mContext)
                        .load(item.getPlayerImage() + "?pic=" + item.getTimeStamp())
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .signature(new StringSignature(item.getTimeStamp()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(playerPicture);
            } else {
                // A recycled cell drops the previous player's photo.
                Glide.clear(playerPicture);
            }
        }

        TextView number = v.findViewById(R.id.number);
        // The typeface comes from the registry under "bariolBold" and is applied again on every
        // bind.
        number.setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));

        if (((ChildItem) mItemList.get(position)).getPlayerNumber().equals("")) {
            number.setText("");
        } else {
            number.setText(((ChildItem) mItemList.get(position)).getPlayerNumber());
        }

        TextView styledTextView = v.findViewById(R.id.player_name);
        styledTextView.setText(((ChildItem) mItemList.get(position)).getPlayerName());

        // Each bind installs a new listener that captures this row's item, so a recycled view
        // never opens the previous player.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new PlayersDetailsFragment();

                Bundle b = new Bundle();
                // The detail screen gets the item's position value as a string under "playerID",
                // e.g. position 7 becomes "7".
                b.putString("playerID", String.valueOf(item.getPosition()));

                fragment.setArguments(b);

                // Replacing the main container and adding to the back stack lets the back button
                // return to this grid.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();

            }
        });

        // "fake" entries only fill the grid and are shown empty
        if (item.getPlayerName().equals("fake")) {
            // Both branches set every flag because views are recycled: a cell that once showed a
            // "fake" entry must be made visible and clickable again for a real player.
            v.setClickable(false);
            styledTextView.setVisibility(View.INVISIBLE);
            playerPicture.setVisibility(View.INVISIBLE);
            number.setVisibility(View.INVISIBLE);
        } else {
            v.setClickable(true);
            styledTextView.setVisibility(View.VISIBLE);
            playerPicture.setVisibility(View.VISIBLE);
            number.setVisibility(View.VISIBLE);
        }

    }

    private void bindHeaderItem(Holder holder, int position) {
        View v = holder.itemView;

        TextView header = v.findViewById(R.id.header_text);
        HeaderItem item = (HeaderItem) mItemList.get(position);

        // Empty text stays empty; any other text is shown in upper case using the default locale,
        // e.g. "Defensores" becomes "DEFENSORES".
        if (item.getHeaderText().equals("")) {
            header.setText("");
        } else {
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
        }


        if (item.getHeaderText().contains("ARQUERO")) {
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
        } else if (item.getHeaderText().contains("DEFENSOR")) {
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
        } else if (item.getHeaderText().contains("MEDIOCAMPISTA")) {
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
        } else if (item.getHeaderText().contains("DELANTERO")) {
            header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the check in onCreateViewHolder, where 0 selects the header layout.
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    /**
     * Each add calls notifyDataSetChanged, so the whole list rebinds; adding n rows one by one
     * means n full rebinds.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops the first element equal to the argument, and none of the shown
     * item classes override equals, so that means the same instance. A missing item leaves the
     * list unchanged but still notifies.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Wraps a section name in a HeaderItem and appends it through addItem.
     */
    private void addHeader(String name) {
        addItem(new HeaderItem(name));
    }

    /**
     * A fresh list replaces the old one before the fragment is asked to rebuild the rows from the
     * stored "allPlayerSections" map; this method does not itself notify the adapter.
     */
    public void refresh() {
        mItemList.clear();
        mItemList = null;
        mItemList = new ArrayList<>();

        // Both the fragment and the section map come from the MyApplication registry; the casts
        // assume those keys hold a PlayersFragment and a LinkedHashMap.
        PlayersFragment playersFragment = (PlayersFragment) MyApplication.getInstance().get("fragment");
        playersFragment.addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("allPlayerSections"));
    }

}
