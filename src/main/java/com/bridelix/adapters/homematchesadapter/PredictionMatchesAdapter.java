/*
 * Shows a mixed RecyclerView list of section headers, league names, live matches, upcoming matches
 * and empty-state rows, choosing the layout and binder from each item's type code 0 to 4. Items
 * arrive through addItem or refresh. Each bind reads fonts, terms, links and team data from the
 * application-wide store by string key and casts them. Upcoming rows can offer three bet buttons
 * whose clicks go through placeBet, which picks a dialog from the user's settings and the link
 * flags. Live and upcoming rows load team crests through loadPictures, which also makes the row
 * open a match-detail fragment through the given FragmentManager. Messages appear in
 * MainActivity's notification view, so the casts require context to be a MainActivity.
 */
package com.bridelix.adapters.homematchesadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.fantasygame.GameBetDialog;
import com.bridelix.fantasygame.PlaceBetDialog;
import com.bridelix.fantasygame.Verification18Dialog;
import com.bridelix.fragments.livescores.SportsRadarFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Used for colours, resources, Glide and dialogs, and cast to MainActivity for notifications
     * and the age-check dialog.
     */
    private Context context;
    /**
     * Rows in display order; each item's typeItem decides its layout and which item subclass the
     * binder casts it to.
     */
    private ArrayList<Item> itemArrayList;
    /**
     * Set only by the placeBet branches that assign the field; other branches use a local
     * PlaceBetDialog instead.
     */
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    /**
     * Team data keyed by team id as a string; each entry's ts feeds both the crest URL and the
     * Glide cache signature.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Flag strings such as droidBetGameEnabled, droidRealBet and droidBetPopup, compared against
     * "1" and "0", switch the betting UI and the choice of dialog.
     */
    private AllLinks allLinks;
    private Verification18Dialog verification18Dialog;
    /**
     * Used by the row click in loadPictures to swap the match-detail fragment into fragment_main.
     */
    private FragmentManager fm;

    /**
     * allLinks and teamTerms are read from the store once here, so if the store later puts a new
     * object under either key, this adapter keeps the old one.
     */
    public PredictionMatchesAdapter(Context context, FragmentManager fm) {
        this.context = context;
        itemArrayList = new ArrayList<>();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        this.fm = fm;
    }

    /**
     * Passes typeItem through as the view type when it is 0 to 4.
     */
    @Override
    public int getItemViewType(int position) {
        // Any other typeItem keeps -1, and onCreateViewHolder has no layout for -1.
        int viewType = -1;
        if (itemArrayList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (itemArrayList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (itemArrayList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (itemArrayList.get(position).getTypeItem() == 3) {
            viewType = 3;
        } else if (itemArrayList.get(position).getTypeItem() == 4) {
            viewType = 4;
        }
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is the live/upcoming section header, 1 a league name, 2 a live game, 3 an upcoming
        // game and 4 the empty-state row; attachToRoot is false because RecyclerView attaches the
        // view itself.
        View sView = null;
        if (viewType == 0)
            sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        else if (viewType == 1)
            sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league_name_matches, parent, false);
        else if (viewType == 2)
            sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game, parent, false);
        else if (viewType == 3)
            sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_game, parent, false);
        else if (viewType == 4)
            sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_games, parent, false);
        Holder holder = new Holder(sView);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each binder casts the item to the class for its type, so typeItem must match the item's
        // class; for example, typeItem 3 on anything but a GameUpcomingItem throws
        // ClassCastException.
        switch (getItemViewType(position)) {
            case 0:
                bindLiveUpcoming(holder, position);
                break;
            case 1:
                bindLeagueName(holder, position);
                break;
            case 2:
                bindLiveGame(holder, position);
                break;
            case 3:
                bindUpcomingGame(holder, position);
                break;
            case 4:
                bindNoData(holder, position);
                break;

        }
    }

    private void bindNoData(Holder holder, int position) {
        TextView noData = holder.itemView.findViewById(R.id.no_data);
        // The empty-state message comes from the item itself, so each NoGameItem carries its own
        // text.
        noData.setText(((NoGameItem) (itemArrayList.get(position))).getHeader());
    }

    /**
     * Holders are recycled, so every view this row changes conditionally is reset first; otherwise
     * alpha, colours or click handlers from a previous game would stay on the row.
     */
    private void bindUpcomingGame(final Holder holder, int position) {
        View itemView = holder.itemView;
        TextView firstClubName = itemView.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClubName = itemView.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView playDate = itemView.findViewById(R.id.play_date);
        TextView playTime = itemView.findViewById(R.id.play_time);
        playTime.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImage = itemView.findViewById(R.id.second_club_image);
        LinearLayout liveOdds = itemView.findViewById(R.id.live_odds);
        RelativeLayout home = itemView.findViewById(R.id.home_odd_button);
        RelativeLayout x = itemView.findViewById(R.id.x_odd_button);
        RelativeLayout away = itemView.findViewById(R.id.away_odd_button);
        TextView oddHome = itemView.findViewById(R.id.odd_home);
        TextView oddX = itemView.findViewById(R.id.odd_x);
        TextView oddAway = itemView.findViewById(R.id.odd_away);
        TextView selecione = itemView.findViewById(R.id.selecione);

        // Falls back to an empty label when the store has appTerms but no homeGameBetInfo term.
        if (MyApplication.getInstance().get("appTerms") != null) {
            String place_your_bets = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null) ?
                    ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")).getTerm() : "";
            selecione.setText(place_your_bets);
        }
        final GameUpcomingItem game = (GameUpcomingItem) (itemArrayList.get(position));
        // The three bet buttons appear only when droidBetGameEnabled is "1"; any other value hides
        // them and the label.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            // Clears the dimming and grey text a recycled row may carry from a game that had no
            // odds or an existing bet.
            oddHome.setAlpha(1f);
            oddX.setAlpha(1f);
            oddAway.setAlpha(1f);
            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            // Drops listeners left by an earlier binding; each branch below then sets exactly one
            // new listener per button.
            home.setOnClickListener(null);
            away.setOnClickListener(null);
            x.setOnClickListener(null);
            // Each button makes the same three-way choice: an odd of "-" greys the text and only
            // shows a no-odds message, a match id already in betMatchIds dims it to 0.3 alpha and
            // shows a bet-exists message, and otherwise it calls placeBet. The "-" test comes
            // first, so a missing odd wins even when a bet exists.
            if ((game.getGame().getHomeOdd()).equals("-")) {
                oddHome.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ?
                                "No odds to bet!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                oddHome.setAlpha(0.3f);
                home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ?
                                "Bet already placed!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Option 1 is a home win; the draw button passes 3 and the away button
                        // passes 2, matching the note on placeBet.
                        placeBet(game, 1);
                    }
                });
            }
            if ((game.getGame().getxOdd()).equals("-")) {
                oddX.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ?
                                "No odds to bet!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                oddX.setAlpha(0.3f);
                x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ?
                                "Bet already placed!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        placeBet(game, 3);
                    }
                });
            }

            if ((game.getGame().getAwayOdd()).equals("-")) {
                oddAway.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                away.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ?
                                "No odds to bet!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                oddAway.setAlpha(0.3f);
                away.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ?
                                "Bet already placed!" : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                away.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        placeBet(game, 2);
                    }
                });
            }
            // The buttons are labelled with the teams' short names and the draw term, not with odd
            // values.
            oddHome.setText(game.getGame().getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null) {
                // The betDraw term is upper-cased, and "DRAW" is used when that term is absent.
                String winHome = (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betDraw") != null) ?
                        ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("betDraw")).getTerm().toUpperCase() : "DRAW";
                oddX.setText(winHome);
            }
            oddAway.setText(game.getGame().getAwayShortName());
        } else {
            // Betting is off, so the label and the whole odds row are hidden.
            selecione.setVisibility(View.GONE);
            liveOdds.setVisibility(View.GONE);
        }
        firstClubName.setText(game.getGame().getHomeName());
        secondClubName.setText(game.getGame().getAwayName());
        loadPictures(game.getGame(), itemView, position, firstClubImage, secondClubImage);
        // dtime is written as "yyyy-MM-dd HH:mm:ss" in the device's default zone, and that string
        // goes through Util.convertDateWithTimezoneToDate. The date and time shown are read from
        // the result.
        Date dtime = game.getGame().getDtime();
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String stringDate = sdf.format(dtime);
        Date SQLDate = Util.convertDateWithTimezoneToDate(stringDate);

        Calendar cal;
        cal = Calendar.getInstance();
        cal.setTime(SQLDate);
        // Calendar.MONTH counts from zero, hence the +1; with padding, the 5th of March shows as
        // "05 / 03".
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String dayOfDate = (day < 10) ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthOfDate = (month < 10) ? "0" + String.valueOf(month) : String.valueOf(month);
        playDate.setTextColor(Color.parseColor("#ffffff"));
        playTime.setTextColor(Color.parseColor("#ffffff"));
        playDate.setText(dayOfDate + " / " + monthOfDate);
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        int mins = cal.get(Calendar.MINUTE);
        int hr = cal.get(Calendar.HOUR_OF_DAY);
        // Hours and minutes are padded the same way, so 9 hours and 7 minutes show as "09:07" in
        // 24-hour form.
        String minutes = (mins < 10) ? "0" + String.valueOf(mins) : String.valueOf(mins);
        String hour = (hr < 10) ? "0" + String.valueOf(hr) : String.valueOf(hr);
        playTime.setText(hour + ":" + minutes);
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        playTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }

    // option: 1 = home win, 3 = draw, 2 = away win
    private void placeBet(GameUpcomingItem game, int option) {
        // A user value of "0" goes straight to PlaceBetDialog without the nickname or popup
        // checks; any other value goes to the branch further down.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd");
                Date dateToCompare = new Date();
                Date todayDate = Calendar.getInstance().getTime();
                todayDate = new Date();
                try {
                    // A value that fails to parse leaves dateToCompare at the current time; the
                    // empty-string test below still lets an empty value count as active.
                    dateToCompare = fmt1.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A "yyyy-MM-dd" value parses to local midnight of that day, so the start date
                // counts as passed from the first instant after that midnight. In this branch,
                // both outcomes open PlaceBetDialog.
                if (allLinks.getActiveRealBetFromDate().equals("") || todayDate.after(dateToCompare)) {
                    placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, option, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                } else {
                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context,
                            game.getGame(),
                            teamTerms,
                            option,
                            game.getGame().getLeagueName(),
                            game.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                PlaceBetDialog placeBetDialog = new PlaceBetDialog(context,
                        game.getGame(),
                        teamTerms,
                        option,
                        game.getGame().getLeagueName(),
                        game.getGame().getTournamentId());
                placeBetDialog.showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // An empty nickname routes the user to Verification18Dialog first; that constructor
            // takes a MainActivity, hence the cast.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context,
                        game.getGame(),
                        teamTerms,
                        option,
                        game.getGame().getLeagueName(),
                        game.getGame().getTournamentId());
                verification18Dialog.showDialog();
            } else if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd");
                Date dateToCompare = new Date();
                Date todayDate = Calendar.getInstance().getTime();
                todayDate = new Date();
                try {
                    dateToCompare = fmt1.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same start-date rule as above. Before the start date the plain PlaceBetDialog is
                // used, and after it droidBetPopup decides.
                if (allLinks.getActiveRealBetFromDate().equals("") || todayDate.after(dateToCompare)) {
                    // "1" always chooses GameBetDialog and "0" always PlaceBetDialog. Any other
                    // value must parse as an integer, as must the stored bet count.
                    if (allLinks.getDroidBetPopup().equals("1")) {
                        gameBetDialog = new GameBetDialog(context, game.getGame(), teamTerms, option, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                        gameBetDialog.showDialog();
                    } else if (allLinks.getDroidBetPopup().equals("0")) {
                        placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, option, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                        placeBetDialog.showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {
                        gameBetDialog = new GameBetDialog(context, game.getGame(), teamTerms, option, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                        gameBetDialog.showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.bridelix.settings.Settings.getNUmberUserBets(context))) {
                        placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, option, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                        placeBetDialog.showDialog();
                    }
                } else {
                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context,
                            game.getGame(),
                            teamTerms,
                            option,
                            game.getGame().getLeagueName(),
                            game.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                PlaceBetDialog placeBetDialog = new PlaceBetDialog(context,
                        game.getGame(),
                        teamTerms,
                        option,
                        game.getGame().getLeagueName(),
                        game.getGame().getTournamentId());
                placeBetDialog.showDialog();
            }
        }
    }

    /**
     * Builds the same names, crests and day/month as the upcoming row. Instead of a time and bet
     * buttons it shows the score and a state label, with no state reset because nothing here is
     * set conditionally.
     */
    private void bindLiveGame(final Holder holder, final int position) {
        View itemView = holder.itemView;
        TextView firstClubName = itemView.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClubName = itemView.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameResult = itemView.findViewById(R.id.game_result);
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView gameMinute = itemView.findViewById(R.id.game_minute);
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImage = itemView.findViewById(R.id.second_club_image);
        TextView dateOfGame = itemView.findViewById(R.id.date_of_game);
        final GameLiveItem game = (GameLiveItem) (itemArrayList.get(position));
        firstClubName.setText(game.getGame().getHomeName());
        secondClubName.setText(game.getGame().getAwayName());
        loadPictures(game.getGame(), itemView, position, firstClubImage, secondClubImage);
        Date dtime = game.getGame().getDtime();
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String stringDate = sdf.format(dtime);
        Date SQLDate = Util.convertDateWithTimezoneToDate(stringDate);

        Calendar cal;
        cal = Calendar.getInstance();
        cal.setTime(SQLDate);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String dayOfDate = (day < 10) ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthOfDate = (month < 10) ? "0" + String.valueOf(month) : String.valueOf(month);
        dateOfGame.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        dateOfGame.setTextColor(Color.parseColor("#ffffff"));
        dateOfGame.setText(dayOfDate + " / " + monthOfDate);
        String matchState = game.getGame().getMatchState();
        // The match state is used directly as a key in appTerms. A state with no term shows no
        // minute.
        AppTerm matchTerm = (AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(matchState);
        String matchMinute = matchTerm == null ? "" : matchTerm.getTerm();
        gameMinute.setText(matchMinute);
        gameMinute.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_white));
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        gameResult.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color_red));
        // Scores are joined as "home : away", so 2 and 1 show as "2 : 1".
        gameResult.setText(game.getGame().getHomeScore() + " : " + game.getGame().getAwayScore());
        gameResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }


    /**
     * Type-1 rows hold only a league name string, taken from the LeagueName item.
     */
    private void bindLeagueName(Holder holder, int position) {
        View itemView = holder.itemView;
        TextView headerName = itemView.findViewById(R.id.header_name);
        String header = ((LeagueName) itemArrayList.get(position)).getHeader();
        headerName.setText(header);
    }

    /**
     * Type-0 rows hold only a section title, taken from the HeaderLUItem.
     */
    private void bindLiveUpcoming(Holder holder, final int position) {
        TextView leagueHeaderText = (TextView) holder.itemView.findViewById(R.id.league_header_tekst);
        String header = ((HeaderLUItem) itemArrayList.get(position)).getHeader();
        leagueHeaderText.setText(header);
    }

    /**
     * Every call rebinds the whole list through notifyDataSetChanged, so adding many items one at
     * a time redraws each time; refresh swaps in a full list with one redraw.
     */
    public void addItem(Item item) {
        itemArrayList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    /**
     * Does nothing while the notification view is visible, so a second message during the 2500 ms
     * display is dropped, not queued.
     */
    public void showDefaultNotification(String msg) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, msg,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification, 2000, 500);
            Handler handler = new Handler();
            // Hides the view 2500 ms later. The Handler uses the current thread's looper, which is
            // the main thread when called from these click listeners.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Fills both crest images and sets the row's click to open match details; live and upcoming
     * rows both call it from their binders.
     */
    public void loadPictures(final Games game, View itemView, int position, ImageView firstClubImage, ImageView secondClubImage) {
        String homeId = game.getHomeID();
        String awayId = game.getAwayID();
        String homeTeamPic = "";
        String awayTeamPic = "";
        // Both teams must be in teamTerms to build their URLs; a missing one is left to the
        // lookups in the try below.
        if (allLinks != null && teamTerms.containsKey(homeId) && teamTerms.containsKey(awayId)) {
            // Only clubIcons values "2" and "3" build crest URLs, for example teamIconUrl +
            // "17.png?pic=abc" for id "17" with ts "abc". Other values leave both URLs empty.
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                homeTeamPic = (String) MyApplication.getInstance().get("teamIconUrl") + homeId + ".png?pic=" + teamTerms.get(String.valueOf(homeId)).getTs();
                awayTeamPic = (String) MyApplication.getInstance().get("teamIconUrl") + awayId + ".png?pic=" + teamTerms.get(String.valueOf(awayId)).getTs();
            }
        }
        // A team id missing from teamTerms makes get return null. The resulting exception is
        // caught below and binding of this row stops there, without the click or the crests of
        // the game the row showed before.
        try {
            // With an empty ts the crest loads without a signature; a non-empty ts becomes the
            // cache signature, so a new ts makes Glide fetch the image again, and SOURCE caches
            // the downloaded original.
            if (teamTerms.get(String.valueOf(homeId)).getTs().equals("")) {
                Glide.with(context)
                        .load(homeTeamPic)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .into(firstClubImage);
            } else {
                Glide.with(context)
                        .load(homeTeamPic)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(homeId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstClubImage);
            }
            if (teamTerms.get(String.valueOf(awayId)).getTs().equals("")) {
                Glide.with(context)
                        .load(awayTeamPic)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .into(secondClubImage);
            } else {
                Glide.with(context)
                        .load(awayTeamPic)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(awayId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondClubImage);
            }

            // The bundle carries the match id as a string, the whole Games object as Serializable,
            // and the league name. addToBackStack lets Back return to this list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game", String.valueOf(game.getMatchID()));
                    bundle.putSerializable("full_game", game);
                    bundle.putString("league_name", game.getLeagueName());
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(bundle);
                    fm.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();

                }
            });
        } catch (Exception e) {
            itemView.setOnClickListener(null);
            Glide.clear(firstClubImage);
            Glide.clear(secondClubImage);
        }
    }

    /**
     * Keeps the caller's list itself instead of a copy, so later changes the caller makes to it
     * reach this adapter and need a notify call to be drawn.
     */
    public void refresh(ArrayList<Item> newList) {
        itemArrayList = newList;
        notifyDataSetChanged();
    }

}
