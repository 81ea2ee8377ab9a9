/*
 * Drives an expandable list where each group is a category header and each child is a tournament.
 * Both are found through the headers list, then the childs map by that key. Child rows load a
 * tournament icon with Glide. Only when a tournament has standings does a tap open a
 * RankingsFragment in the main container; rows without standings are dimmed. refresh() reloads the
 * map and link settings from the application-wide store and rebuilds headers from the non-empty
 * categories. Every header must be a key of childs, or the child lookups get a null list.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.fragments.standings.RankingsFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.Tournament;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final LayoutInflater inflater;
    private AllLinks allLinks;
    /**
     * Group order: index i here names the childs key whose tournament list forms group i.
     */
    private List<String> headers = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so refresh() rebuilds headers in the same category
     * order.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> childs = new LinkedHashMap<>();
    private ArrayList<Standing> standings = new ArrayList<>();
    /**
     * Shared fade from full to 20% opacity, played on a tapped row before navigating.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    private Fragment fragment;
    private Bundle bundle;

    public LeaguesAdapter(Context context, List<String> headers, FragmentManager fragmentManager, LinkedHashMap<String, ArrayList<Tournament>> childs) {

        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.childs = childs;
        this.headers = headers;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Icon settings read from the application store; refresh() reads them again.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }


    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childs.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions, and hasStableIds returns false, so the list does not rely on IDs
        // to track rows across changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        View row = inflater.inflate(R.layout.header_league, null);
        TextView heder_league_tekst = (TextView) row.findViewById(R.id.league_header_tekst);
        heder_league_tekst.setText(headers.get(groupPosition));
        return row;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        View row = inflater.inflate(R.layout.leagues_child, null);

        ImageView country_image = (ImageView) row.findViewById(R.id.country_image_1);

        TextView league_name = (TextView) row.findViewById(R.id.league_name);

        // An empty timestamp means no icon is fetched: Glide gets an empty path and shows the
        // tournament placeholder.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getTs().equals("")) {

           Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.tournament_placeholder)
                    .error(R.drawable.tournament_placeholder)
                    .into(country_image);
        } else {

            String imaageURL = "";

            // The URL stays empty, so the placeholder shows, unless the clubIcons setting is "2"
            // or "3". In that case it is built from the tournament UID with the timestamp as a
            // query value. Example: UID 17, ts "abc" ends in "17.png?pic=abc".
            if( allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ){

                imaageURL = ("http://www.esports-host.example/esports/gfx/app_icons/tournaments_unique/" +
                        String.valueOf(childs.get(headers.get(groupPosition)).get(childPosition).getTourUID()) + ".png"  + "?pic=" + childs.get(headers.get(groupPosition)).get(childPosition).getTs());
            }

            // The timestamp is also the Glide cache signature, so a new timestamp forces a fresh
            // download instead of reusing the cached image.
            Glide.with(context)
                    .load(imaageURL)
                    .placeholder(R.drawable.tournament_placeholder)
                    .error(R.drawable.tournament_placeholder)
                    .signature(new StringSignature(childs.get(headers.get(groupPosition)).get(childPosition).getTs()))
                    .into(country_image);
        }


        league_name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        league_name.setText(childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName());


        // Only tournaments with at least one standing get a click handler.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() > 0) {

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle carries the category header, tournament ID and name, and the
                    // child position for RankingsFragment to read.
                    bundle = new Bundle();

                    v.startAnimation(animation);


                    bundle.putString("category", headers.get(groupPosition));
                    bundle.putInt("id_league", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentID());
                    bundle.putString("league_name", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName());
                    bundle.putInt("childPosition", childPosition);


                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    // Swaps fragment_main with a right-to-left slide. The transaction goes on the
                    // back stack so Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).
                            commit();

                }
            });
        }


        // Rows without standings get a 40% icon opacity and white text. Rows with standings get
        // full opacity back.
        if (!(childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() > 0)) {
            country_image.setAlpha(0.4F);
            league_name.setTextColor(Color.parseColor("#ffffff"));
            row.setClickable(false);
        } else {
            country_image.setAlpha(1F);
        }

        return row;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list's own child-click callback is not used; taps reach only the row listener set in
        // getChildView.
        return false;
    }

    public void refresh() {


        // Replaces the map with the one stored under "test1". The cast is unchecked, so the stored
        // value must map category names to tournament lists.
        childs = (LinkedHashMap) MyApplication.getInstance().get("test1");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        // Cleared in place, so the list given to the constructor is emptied and refilled too.
        headers.clear();

        for (Map.Entry<String, ArrayList<Tournament>> entry : childs.entrySet()) {
            String key = entry.getKey();
            // Categories with no tournaments get no header and so no group. Example: {A:[t1],
            // B:[]} yields headers [A].
            if (!(entry.getValue().size() > 0)) {
            } else {
                headers.add(key);
            }
        }

        notifyDataSetChanged();
    }
}
