/*
 * Shows a single player's photo, name, shirt number and a list of detail rows. The player is taken
 * by position from the app-wide "playerArrayList", using the "playerID" argument as the index.
 * Position and nation rows come first when they are non-empty. After them comes one row per
 * recognised extra-info entry, in that list's order, or a fixed set of four rows when the player
 * has no extra info. getDiffYears turns a day-first date string into whole years up to now, using
 * getCalendar.
 */
package com.bridelix.fragments.playersmanagers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.adapters.PlayersDetailsAdapter;
import com.bridelix.pojo.Player;
import com.bridelix.pojo.PlayerDetails;
import com.bridelix.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlayersDetailsFragment extends Fragment {


    private Player player;
    private ArrayList<PlayerDetails> playerDetailses;

    /**
     * Empty public constructor, which the fragment framework needs to re-create the fragment.
     */
    public PlayersDetailsFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players_details, container, false);
        getArguments();
        // A missing "playerID" defaults to "0", the first player. The value is parsed as a list
        // index, so non-numeric text throws NumberFormatException, and an index outside the list
        // throws too.
        String playerId = getArguments().getString("playerID", "0");
        player = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(Integer.valueOf(playerId));
        ImageView placeHolder = (ImageView) view.findViewById(R.id.player_placeholder);

        if (player.getPlayerPictures().size() == 0) {
            placeHolder.setImageResource(R.drawable.player_placeholder);
        } else {
            // Same picture selection and cache-signature scheme as the manager screen, but without
            // resizing, so Glide sizes the image to the target view.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(player.getPlayerPictures().get(
                    (Integer) MyApplication.getInstance()
                            .get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + player.getPlayerPictures()
                    .get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()
            ).placeholder(R.drawable.player_placeholder)
                    .signature(new StringSignature(player
                            .getPlayerPictures().get((Integer) MyApplication.getInstance().get(
                                    "bestPLayerPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(placeHolder);
        }
        final TextView name = (TextView) view.findViewById(R.id.player_name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        name.setText(player.getPlayerName());
        // An empty name hides the view with INVISIBLE, so its layout space is kept.
        if (player.getPlayerName().equals("")) {
            name.setVisibility(View.INVISIBLE);
        } else {
            name.setText(player.getPlayerName());
            name.setVisibility(View.VISIBLE);
        }
        final TextView playerNumberBt = (TextView) view.findViewById(R.id.btPlayerNumber);
        playerNumberBt.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // An empty number is set to "-" but hidden anyway, keeping its space in the layout.
        if (player.getPlayerNumber().equals("")) {
            playerNumberBt.setText("-");
            playerNumberBt.setVisibility(View.INVISIBLE);
        } else {
            playerNumberBt.setText(player.getPlayerNumber());
            playerNumberBt.setVisibility(View.VISIBLE);
        }

        // Position and nation rows are left out entirely when empty, rather than shown as "-".
        PlayerDetails playerDetails = new PlayerDetails();
        playerDetailses = new ArrayList<>();

        if (!player.getPlayerPosition().equals("")) {
            playerDetails.setKey("position");
            playerDetails.setDescription(player.getPlayerPosition());
            playerDetailses.add(playerDetails);
        }

        PlayerDetails playerDetailsNation = new PlayerDetails();
        if (!player.getPlayerNation().equals("")) {
            playerDetailsNation.setKey("nation");
            playerDetailsNation.setDescription(player.getPlayerNation());
            playerDetailses.add(playerDetailsNation);
        }

        PlayerDetails details = new PlayerDetails();
        // Each entry gets a fresh PlayerDetails, so rows never share an object. An entry whose
        // termID matches none of the checks below adds no row, and a repeated termID adds a
        // repeated row.
        if (player.getExtraInfoPlayer().size()>0){
            for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {
                details = new PlayerDetails();

                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_height")) {
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    details.setKey("height");
                    playerDetailses.add(details);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_birth")) {
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        // An empty birth value falls back to the player's age text, and to "-"
                        // when that is empty too.
                        if (!player.getPlayerAge().isEmpty()) {
                            details.setDescription(player.getPlayerAge());
                        }else details.setDescription("-");

                    } else {
                        // Appends the computed age in years, e.g. a birth date 34 calendar years
                        // back whose day and month are still ahead this year gives 34 - 1 = 33,
                        // shown as " (33 años)".
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue()+" ("+getDiffYears(player.getExtraInfoPlayer().get(i).getInfoValue())+" an\u0303os)");
                    }
                    details.setKey("birth");
                    playerDetailses.add(details);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_past_clubs")) {
                    details.setKey("player_past_clubs");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailses.add(details);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_goals")) {
                    details.setKey("goals");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailses.add(details);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_titles")) {
                    details.setKey("titles");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailses.add(details);
                }

                if (player.getExtraInfoPlayer().get(i).getTermID().equals("origin_club")) {
                    details.setKey("origin");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailses.add(details);
                }
                if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_weight")) {
                    details.setKey("weight");
                    if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                        details.setDescription("-");
                    } else {
                        details.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                    }
                    playerDetailses.add(details);
                }
            }

        }else {
            details = new PlayerDetails();
            details.setKey("height");
            details.setDescription("-");
            playerDetailses.add(details);
            details = new PlayerDetails();
            details.setKey("weight");
            details.setDescription("-");
            playerDetailses.add(details);
            details = new PlayerDetails();
            details.setKey("birth");
            if (player.getPlayerAge().isEmpty()){
                details.setDescription("-");
            } else details.setDescription(player.getPlayerAge());
            playerDetailses.add(details);

            details = new PlayerDetails();
            details.setKey("player_past_clubs");
            details.setDescription("-");
            playerDetailses.add(details);
        }


        ListView listView = (ListView) view.findViewById(R.id.player_details_list);
        PlayersDetailsAdapter adapter = new PlayersDetailsAdapter(view.getContext(), playerDetailses, false);
        listView.setAdapter(adapter);

        return view;
    }

    /**
     * The date pattern is picked from the first separator found: "/" then "." then "-"; any other
     * format keeps the slash pattern. If parsing fails, date stays at now and the result is 0. The
     * year difference is reduced by one when the month, or the month and day, have not yet reached
     * today's. E.g. a start month later than the current month turns 30 into 29.
     */
    public static int getDiffYears(String fechaFinal) {
        Date date;
        Date date2;
        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
        if (fechaFinal.contains("/")){
            dt = new SimpleDateFormat("dd/MM/yyyy");
        }else if (fechaFinal.contains(".")){
            dt = new SimpleDateFormat("dd.MM.yyyy");
        }else if (fechaFinal.contains("-")){
            dt = new SimpleDateFormat("dd-MM-yyyy");
        }

        date = new Date();
        try{
            date = dt.parse(fechaFinal);
        }catch (Exception e){
            e.printStackTrace();
        }
        date2 = new Date();

        Calendar fechaInicial = getCalendar(date);
        Calendar fechaFin = getCalendar(date2);

        int diferenciaAnos = (fechaFin.get(Calendar.YEAR) - fechaInicial.get(Calendar.YEAR));

        if (fechaInicial.get(Calendar.MONTH) > fechaFin.get(Calendar.MONTH) ||
                (fechaInicial.get(Calendar.MONTH) == fechaFin.get(Calendar.MONTH) && fechaInicial.get(Calendar.DATE) > fechaFin.get(Calendar.DATE))) {
            diferenciaAnos--;
        }

        return diferenciaAnos;
    }

    /**
     * Returns a Calendar in the default locale set to the given instant, so year, month and day
     * are read in the device's default time zone.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }
}
