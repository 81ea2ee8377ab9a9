/*
 * Shows a ranking of bet users, one row per entry in betUserses, numbered from 1 by list position.
 * The row style is not chosen per item: getItemViewType reads the shared AllLinks setting, so "0"
 * gives the plain row and "1" gives the row with a club logo at every position. Both the user list
 * and the settings come from the MyApplication registry, and refresh reads them again and redraws.
 * Each bind also highlights the row whose rank equals the registered user's stored rank.
 */
package com.bridelix.adapters.prognosticosrankings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.BetUsers;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    private ArrayList<BetUsers> betUserses;

    /**
     * Read in getItemViewType on every call, so replacing it in refresh can switch the layout of
     * every row at once.
     */
    AllLinks allLinks;

    private Context context;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses) {
        this.context = context;
        this.betUserses = betUserses;
        allLinks = ((AllLinks) MyApplication.getInstance().get("allLinks"));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Type 1 and any other value, including -1, inflate the logo row layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row_2, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row_2, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {

        int type;

        // Example: a setting of "1" makes every row type 1, and any value other than "0" or "1"
        // yields -1.
        if (allLinks.getBetGameIcons().equals("0")) {
            type = 0;
        } else if (allLinks.getBetGameIcons().equals("1")) {
            type = 1;
        } else {
            type = -1;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Type -1 matches no case, so such rows are inflated but left unbound, keeping their
        // layout's default content.
        switch (getItemViewType(position)) {
            case 0:
                bindRowOne(holder, position);
                break;
            case 1:
                bindRowTwo(holder, position);
                break;
        }
    }

    public void bindRowTwo(Holder holder, int position) {

        View v = holder.itemView;
        TextView ranking_number = v.findViewById(R.id.ranking_number);
        TextView name = v.findViewById(R.id.name);
        TextView points = v.findViewById(R.id.points);

        // Ranks are one-based, so position 0 shows "1. ".
        int postion = position + 1;
        ranking_number.setText(String.valueOf(postion) + ". ");
        name.setText(betUserses.get(position).getUserNick());
        BetUsers betUser = ((BetUsers) MyApplication.getInstance().get("registerBetuser"));

        // The registered user's rank is stored as a string, so the position-based rank is compared
        // as text; e.g. a stored "3" colors the row at position 2 red. The else branch resets
        // recycled rows to black.
        if (String.valueOf(postion).equals(betUser.getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        }

        points.setText(betUserses.get(position).getScore());

        ImageView imageView = v.findViewById(R.id.logo_club);

        String domain = "http://www.sports-logos.example/esports/content/special/logos/";
        String extension = ".png";
        String random = "timestamp";

        // The logo file name is built from the row's app id, e.g. id 12 gives logo_12.png under
        // the fixed base address.
        String logoUrl = domain + "logo_" + betUserses.get(position).getAppId() + extension;

        // The signature is a fixed string, so it never forces a reload; Glide's cache key varies
        // only with the URL, and a cached logo is reused across binds.
        Glide.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.placeholder_club_2)
                .error(R.drawable.placeholder_club_2)
                .signature(new StringSignature(random))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }

    /**
     * Fills the plain row with the same number, name, highlight and score steps as bindRowTwo, but
     * with no logo.
     */
    public void bindRowOne(Holder holder, int position) {

        View v = holder.itemView;
        TextView ranking_number = v.findViewById(R.id.ranking_number);
        TextView name = v.findViewById(R.id.name);
        TextView points = v.findViewById(R.id.points);

        int postion = position + 1;
        ranking_number.setText(String.valueOf(postion) + ". ");
        name.setText(betUserses.get(position).getUserNick());

        BetUsers betUser = ((BetUsers) MyApplication.getInstance().get("registerBetuser"));

        if (String.valueOf(postion).equals(betUser.getUserRank())) {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        }

        points.setText(betUserses.get(position).getScore());

    }

    @Override
    public int getItemCount() {
        return betUserses.size();
    }


    /**
     * Swaps in the current list and settings from the registry before notifying, so counts and
     * view types come from the new values.
     */
    public void refresh() {
        betUserses = ((ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist"));
        allLinks = ((AllLinks) MyApplication.getInstance().get("allLinks"));
        notifyDataSetChanged();
    }
}
