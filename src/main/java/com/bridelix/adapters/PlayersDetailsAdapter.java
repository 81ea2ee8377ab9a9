/*
 * Turns a list of player detail entries into list rows, each showing an icon, a localized label
 * and the entry's text. getView chooses what a row shows by comparing the entry key against a
 * fixed set of keys. Labels come from the app-wide "appTerms" map held by MyApplication, with a
 * colon appended. A row whose key matches none of these keys stays invisible, so an unknown entry
 * still takes a slot in the list but shows nothing. The past-clubs entry is the only one built as
 * styled spannable text and the only one that changes its margin.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.PlayerDetails;
import com.bridelix.settings.CustomTypefaceSpan;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlayersDetailsAdapter extends BaseAdapter {

    private ArrayList<PlayerDetails> playerDetailses;
    private LayoutInflater inflater;
    private boolean basquet = false;
    /**
     * Both typefaces are read from the MyApplication store once, when the adapter is created, so
     * the store must hold them before construction and later changes to it do not reach an
     * existing adapter.
     */
    Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    Typeface bariolBold = (Typeface )MyApplication.getInstance().get("bariolBold");

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes made to that list
     * appear after notifyDataSetChanged.
     */
    public PlayersDetailsAdapter(Context activity ,
                                 ArrayList<PlayerDetails> playerDetailses , boolean basquet) {
        this.playerDetailses = playerDetailses;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.basquet = basquet;
    }

    public int getCount() {
        return playerDetailses.size();
    }

    /**
     * Returns no item for every position, and getItemId returns 0 for all; rows are built straight
     * from playerDetailses in getView.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so settings made for one entry,
     * such as the past-clubs margin, never carry over to another row.
     */
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        View vi = inflater.inflate(
                R.layout.player_details_row, parent, false);

        final RelativeLayout row =(RelativeLayout)vi.findViewById(R.id.row);
        // Stays hidden unless one of the key branches below matches; INVISIBLE keeps the row's
        // space, so an unmatched entry leaves a blank gap.
        row.setVisibility(View.INVISIBLE);
        final ImageView image = (ImageView) vi.findViewById(R.id.image1);


        final TextView description = (TextView) vi.findViewById(R.id.description);
        final TextView description1 = (TextView) vi.findViewById(R.id.description1);

        // The keys are distinct, so at most one branch runs for a row; an entry with a null key
        // would throw here.
        if (playerDetailses.get(position).getKey().equals("nation")) {
            image.setImageResource(R.drawable.player_nationality_x1);
            // When the term is absent, description1 keeps whatever text the layout gives it.
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("birth")) {
            image.setImageResource(R.drawable.born_x1);
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("height")) {
                image.setImageResource(R.drawable.player_height_x1);
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("player_past_clubs")) {
            image.setImageResource(R.drawable.player_clubs_x1);

            // Label and value are joined by a single space, and the span offsets below count that
            // one extra character.
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();

            // The term may be missing; the plain description is shown then
            AppTerm pastClubsTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs");
            // With the term "Clubs", pastClubsLabel is "Clubs:" (length 6). After the space below,
            // the value starts at offset 7.
            String pastClubsLabel = (pastClubsTerm != null ? pastClubsTerm.getTerm() : "") + ":";
            final SpannableString text1 = new SpannableString(pastClubsLabel);
            // Label and value each get the same white color and regular typeface, applied through
            // separate spans.
            text1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(vi.getContext(), R.color.main_color_white)),
                    0,
                    pastClubsLabel.length() ,
                    0
            );

            textBuilder.append(text1);
            textBuilder.append(" ");
            // Covers only the label; the trailing space at index text1.length() gets no typeface
            // span.
            textBuilder.setSpan(new CustomTypefaceSpan(bariolRegular),
                    0,
                    text1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );


            String pastClubs = playerDetailses.get(position).getDescription();
            final SpannableString text2 = new SpannableString(pastClubs);
            text2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(vi.getContext(), R.color.main_color_white)),
                    0,
                    pastClubs.length(),
                    0
            );

            textBuilder.append(text2);
            // The value range begins just after the label and the space: with "Clubs:" and a value
            // "A, B" (length 4) it runs from 7 to 11, the end of the builder.
            textBuilder.setSpan(new CustomTypefaceSpan(bariolRegular),
                    text1.length()+1,
                    text2.length()+text1.length()+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The styled builder is shown only when the term exists; otherwise everything built
            // above is discarded and the plain description is set.
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs") != null){
                description.setText(textBuilder, TextView.BufferType.SPANNABLE);

            }else {
                description.setText(playerDetailses.get(position).getDescription());
            }

            // The stored diagonal must be a Double; a missing entry would fail when unboxed.
            // Margins are in pixels: 10 or more gives 20, from 6.7 up to 10 gives 15, anything
            // smaller keeps 10, so a diagonal of 8.0 gets 15.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)description.getLayoutParams();
            int rightMargin = 10;
            if((Double) MyApplication.getInstance().get("diagonalInches") >= 10){
                rightMargin = 20;
            }else if((Double) MyApplication.getInstance().get("diagonalInches") >= 6.7){
                rightMargin = 15;
            }
            params.setMargins(0,0,rightMargin,0);
            description.setLayoutParams(params);


            // Resets the view's base typeface; the typeface spans set on the text above stay in
            // place.
            description.setTypeface(null);

            row.setVisibility(View.VISIBLE);
        }
        // Goals and titles set no icon, so the image keeps whatever the layout defines.
        if (playerDetailses.get(position).getKey().equals("goals")) {

            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("titles")) {

            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("origin")) {
            // Origin reuses the past-clubs icon.
            image.setImageResource(R.drawable.player_clubs_x1);
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("position")) {
            image.setImageResource(R.drawable.player_position_x1);
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetailses.get(position).getKey().equals("weight")) {
            image.setImageResource(R.drawable.player_weight_x1);
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight") != null){
                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight").getTerm() + ":");
            }
            description.setText(playerDetailses.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        return vi;
    }
}
