/*
 * Shows a league standings table. The constructor reorders the given standings by points and
 * renumbers their positions, and getView fills each row with position, team name, points, game
 * counts and a club icon loaded with Glide. Tapping a row opens TeamRankingScoreFragment for that
 * team through the supplied FragmentManager. Icon timestamps come from the "teamTermses" map and
 * link settings from "allLinks", both read from the MyApplication store when the adapter is built.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.fragments.standings.TeamRankingScoreFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends BaseAdapter {
    private final Context context;
    private List<Standing> participiants = new ArrayList<Standing>();
    private final LayoutInflater mInflater;
    private AllLinks allLinks;
    private boolean checkPicture1 = false;

    private final FragmentManager fragmentManager;
    private Fragment fragment;

    private final LinkedHashMap<String, TeamTerms> teamTerms;

    /**
     * A single animation instance is shared by every row; it fades a tapped row from full opacity
     * down to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    private class Viewholder{
        public TextView teamName;
        public TextView points;
        public TextView ranking ;
        public ImageView imageView;
        public TextView gamePlayed;
        public TextView gameWins;
        public TextView gameDraw;
        public TextView gameLose;
    }
    public RankingsAdapter(List<Standing>participiants, Context context, FragmentManager fragmentManager){
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.participiants = participiants;
        this.context = context;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = fragmentManager;

        // The two sorts must run in this order: Collections.sort is stable, so sorting by points
        // second keeps the earlier ranking order among teams with equal points. With A (position
        // 2, 10 points), B (1, 10) and C (3, 12), the result is C, B, A. Both sorts reorder the
        // caller's list itself.
        sortingListByRanking();
        sortingListByPoints();

        // Overwrites each position with its 1-based place in the new order, so in the example
        // above C becomes 1, B 2 and A 3.
        for (int i = 0 ; i < participiants.size() ; i++){
            Standing item = participiants.get(i);
            item.setPosition(String.valueOf(i+1));
        }
        teamTerms= (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");

    }

    @Override
    public int getCount(){
        return participiants.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View row, ViewGroup viewGroup) {
        View vi = row;
        // Reuses a recycled row when available; every text field is set again below, and the icon
        // is either reloaded or cleared.
        if(vi == null){
            vi = mInflater.inflate(R.layout.rankings_row, viewGroup,false);
        }

        final ImageView imageView =(ImageView)vi.findViewById(R.id.club_image);

        TextView ranking = (TextView)vi.findViewById(R.id.position);
        ranking.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView teamName = (TextView)vi.findViewById(R.id.team_name);
        teamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView points = (TextView)vi.findViewById(R.id.points);
        points.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gamePlayed = (TextView)vi.findViewById(R.id.games_played_rankings);
        gamePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameWins = (TextView) vi.findViewById(R.id.wins_rankings);
        gameWins.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameDraw = (TextView) vi.findViewById(R.id.draw_rankings);
        gameDraw.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameLose = (TextView)vi.findViewById(R.id.lose_rankings);
        gameLose.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Any exception here stops the remaining fields and the click listener from being set.
        // The row is still returned.
        try {
            final int teamId = participiants.get(position).getTeamID();
            // A team missing from teamTerms or with an empty timestamp skips image loading, and
            // the row drops the club icon it showed before.
            if (teamTerms.get(String.valueOf(teamId)) != null && !teamTerms.get(String.valueOf(teamId)).getTs().equals("")){
                String picUrl = "";
                // The URL is built only when the club icon setting is "2" or "3"; for any other
                // setting an empty string is passed to Glide.
                if(allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    picUrl = (String) MyApplication.getInstance().get("teamIconUrl") + String.valueOf(teamId) + ".png?pic=" + teamTerms.get(String.valueOf(teamId)).getTs();
                }
                // The timestamp also serves as the cache signature, so a changed timestamp forces
                // a reload, while an unchanged one reuses the disk-cached source image.
                Glide.with(context)
                        .load(picUrl)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(teamId)).getTs()))
                        .placeholder(R.drawable.placeholder_event)
                        .error(R.drawable.placeholder_event)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else {
                Glide.clear(imageView);
            }

            ranking.setText(participiants.get(position).getPosition() +".");
            teamName.setText(participiants.get(position).getTeamName());
            points.setText(String.valueOf(participiants.get(position).getTotalPoints()));
            gamePlayed.setText(String.valueOf(participiants.get(position).getTotalPlayed()));
            gameWins.setText(String.valueOf(participiants.get(position).getTotalWon()));
            gameDraw.setText(String.valueOf(participiants.get(position).getTotalDraw()));
            gameLose.setText(String.valueOf(participiants.get(position).getTotalLost()));

            final View finalVi = vi;
            // The listener is set again on every bind, replacing the previous one, so a reused row
            // opens the team for its current position.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    finalVi.startAnimation(animation);
                    Standing participiant = new Standing();
                    participiant = participiants.get(position);
                    // The tapped Standing is passed as a Serializable under the key
                    // "participiant".
                    bundle.putSerializable("participiant", participiant);
                    fragment = new TeamRankingScoreFragment();
                    fragment.setArguments(bundle);
                    // Replaces the content of fragment_main and adds the transaction to the back
                    // stack, so Back returns to the standings.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return vi;
    }
    /**
     * Orders by the numeric position string, lowest first; a non-numeric position throws
     * NumberFormatException out of the constructor.
     */
    private void sortingListByRanking() {


        Collections.sort(participiants, new Comparator<Standing>() {
            @Override
            public int compare(Standing p1, Standing p2) {
                return Integer.parseInt(p1.getPosition()) - Integer.parseInt(p2.getPosition()) ;
            }
        });

    }

    /**
     * Orders by total points, highest first; points are stored as strings and parsed, so a
     * non-numeric value throws here too.
     */
    private void sortingListByPoints() {

        Collections.sort(participiants, new Comparator<Standing>() {
            @Override
            public int compare(Standing p1, Standing p2) {
                return Integer.parseInt(p2.getTotalPoints()) - Integer.parseInt(p1.getTotalPoints()) ;
            }
        });

    }
}
