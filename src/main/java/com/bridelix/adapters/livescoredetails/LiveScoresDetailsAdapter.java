/*
 * Backs a RecyclerView that lists one league's games, choosing a finished, live, upcoming or
 * ad-banner row from each game's flag. Its data comes from the list passed in and from shared
 * entries in the MyApplication store: links and feature flags, team terms, banners, app terms, bet
 * match ids, typefaces and ad counters. onBindViewHolder hands each row to its type's bind method,
 * and the three game binders all call loadPictures, which sets the team crests and the row click
 * that opens SportsRadarFragment and counts clicks toward an interstitial ad. On upcoming rows the
 * odd buttons either show a short notification through showDefaultNotification or go to placeBet,
 * which picks a betting dialog from the user's settings and the link flags. The context must be a
 * MainActivity, because banners, notifications and the verification dialog cast it.
 */
package com.bridelix.adapters.livescoredetails;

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

import androidx.annotation.NonNull;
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
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Holds the game list by reference, so refresh swaps the whole list and then rebinds every row.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<LivescoreDetailsHolder> {

    private final LayoutInflater inflater;
    /**
     * Replaced by the constructor and by refresh, so the initializer only matters until
     * construction ends.
     */
    private ArrayList<Games> allGames = new ArrayList<>();
    private final Context context;
    private String leagueName;
    private AllLinks allLinks;
    /**
     * Read once from the shared store and never replaced; refresh does not pick up later changes
     * to it.
     */
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Read only in the constructor, so a banner list changed later in the store is not seen by
     * banner rows or click counting.
     */
    private ArrayList<Banner> banners;
    private FragmentManager fragmentManager;
    /**
     * Written by the row click listener just before it reads the clicked game.
     */
    private int gamesPosition;
    /**
     * The picture banner for page index "5001", chosen in the constructor; null when there is no
     * such banner.
     */
    private Banner banner;
    /**
     * True only when no picture banner matched and the AdMob status of the last banner examined is
     * "1".
     */
    private boolean adMobBanner = false;
    /**
     * Replaced on every bind of a banner row, so it refers to the last banner row bound.
     */
    private Commercial commercial = null;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private String leagueId;
    private InterstitialAd clickInterstitialAdMob;

    /**
     * Reads links, team terms and banners from the shared store and chooses once what banner rows
     * will show. If the store holds no banners list, or it is empty, banner and adMobBanner keep
     * their defaults, so banner rows stay empty.
     */
    public LiveScoresDetailsAdapter(Context context, ArrayList<Games> allGames, FragmentManager fragmentManager, String leagueName, String leagueId) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allGames = allGames;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        if (banners != null && banners.size() > 0) {
            boolean bannerFound = false;
            String respAdMobBanner = "";
            // The loop stops at the first banner of type "1" for page "5001". Until then
            // respAdMobBanner is overwritten on each pass, so after a full pass it holds the
            // status of the last banner. For example, banners [type "2" status "0", type "3"
            // status "1"] find no picture banner and end with status "1", which turns adMobBanner
            // on.
            for (int i = 0; i < banners.size(); i++) {
                respAdMobBanner = banners.get(i).getGoogleAdMobStatus();
                // Cleared on every pass, so after the loop banner is either the matching banner or
                // null, never a leftover value.
                banner = null;
                if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")) {
                    bannerFound = true;
                    adMobBanner = false;
                    banner = banners.get(i);
                    break;
                }
            }

            // Reached with bannerFound true only after a break, and then adMobBanner stays false,
            // so a picture banner always wins over AdMob.
            if (bannerFound == false && respAdMobBanner.equals("1")) {
                adMobBanner = true;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Flags 0 to 3 map to the same view types. Any other flag returns -1, which neither
        // onCreateViewHolder nor onBindViewHolder handles.
        int viewType = -1;
        if (allGames.get(position).getFlag() == 0) {
            viewType = 0;
        } else if (allGames.get(position).getFlag() == 1) {
            viewType = 1;
        } else if (allGames.get(position).getFlag() == 2) {
            viewType = 2;
        } else if (allGames.get(position).getFlag() == 3) {
            viewType = 3;
        }
        return viewType;
    }

    @NonNull
    @Override
    public LivescoreDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types 0 to 3 map to the history, live, upcoming and banner layouts, in step with
        // getItemViewType and the switch in onBindViewHolder.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_game, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_game, viewGroup, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upcoming_game, viewGroup, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_holder, viewGroup, false);
        }
        LivescoreDetailsHolder holder = new LivescoreDetailsHolder(view);
        return holder;
    }

    /**
     * Fills a banner row with the picture banner chosen in the constructor, or else with an AdMob
     * large banner. It does nothing when the constructor found no banners.
     */
    private void bindBannerItem(LivescoreDetailsHolder holder, int position) {
        View v = holder.itemView;
        final PictureBanner pictureBanner = (PictureBanner) v.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) v.findViewById(R.id.adspace);
        if (banners != null && banners.size() > 0) {
            // Created on every bind, even when the picture branch runs and never uses it.
            final AdView homeHeaderAdMob = new AdView(v.getContext());
            if (banner != null) {
                pictureBanner.setVisibility(View.VISIBLE);
                // The cast means banner rows work only under MainActivity; openWeb is read from
                // that activity.
                commercial = new Commercial(context, banner, pictureBanner, ((MainActivity) context).openWeb);
                commercial.loadData(5);
            } else if (adMobBanner) {
                pictureBanner.setVisibility(View.GONE);
                adSpace.setVisibility(View.VISIBLE);
                homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                homeHeaderAdMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                homeHeaderAdMob.loadAd(adRequest);
                // The ad view joins the layout only once it has loaded. removeAllViews runs first,
                // so a recycled row that loads again holds one ad, not a stack of them.
                homeHeaderAdMob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adSpace.removeAllViews();
                        adSpace.addView(homeHeaderAdMob);
                    }
                });
            }
        }
    }

    /**
     * Binds a finished game: team names, crests, the day and month played, and the final score in
     * white.
     */
    private void bindHistoryGame(LivescoreDetailsHolder holder, int position) {

        View v = holder.itemView;
        final TextView firstClubName = (TextView) v.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        final TextView secondClubName = (TextView) v.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView datePlayed = (TextView) v.findViewById(R.id.date_played);
        datePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView result = (TextView) v.findViewById(R.id.result);
        result.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = (ImageView) v.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) v.findViewById(R.id.second_club_image);

        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());

        loadPictures(v, position, firstClubImage, secondClubImage);

        // The game time is formatted to a string and passed to Util.convertDateWithTimezoneToDate,
        // and the Date that comes back is what supplies the day and month below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd1 = allGames.get(position).getDtime();
        String dateString = formatter.format(dd1);
        Date dateGame = Util.convertDateWithTimezoneToDate(dateString);
        Calendar c = Calendar.getInstance();
        c.setTime(dateGame);
        // Extract the month from the Calendar
        int currentMonth = c.get(Calendar.MONTH) + 1;
        // Extract the day from the Calendar
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(currentDay);
        String month = String.valueOf(currentMonth);
        // Pads to two digits, so 5 March shows as "05 / 03".
        if (currentDay < 10) {
            day = "0" + String.valueOf(currentDay);
        }
        if (currentMonth < 10) {
            month = "0" + String.valueOf(currentMonth);
        }
        datePlayed.setTextColor(Color.parseColor("#ffffff"));
        // Set again here, after the bold face set above, so the date ends up in the regular face.
        datePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        datePlayed.setText(day + " / " + month);
        result.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
        result.setTextColor(Color.parseColor("#ffffff"));
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }

    /**
     * Binds a live game: names, crests, day and month, the match state as the minute text, the
     * score in red, and the "who will win" label.
     */
    private void bindLiveGame(@NonNull LivescoreDetailsHolder holder, int position) {
        View v = holder.itemView;
        final TextView firstClubName = (TextView) v.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        final TextView secondClubName = (TextView) v.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView gameResult = (TextView) v.findViewById(R.id.game_result);
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView gameMinute = (TextView) v.findViewById(R.id.game_minute);
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = (ImageView) v.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) v.findViewById(R.id.second_club_image);
        TextView dateOfGame = (TextView) v.findViewById(R.id.date_of_game);

        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        loadPictures(v, position, firstClubImage, secondClubImage);

        // Same date steps as bindHistoryGame, giving a zero-padded "dd / mm" label.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd1 = allGames.get(position).getDtime();
        String dateString = formatter.format(dd1);
        Date dateGame = Util.convertDateWithTimezoneToDate(dateString);
        Calendar c = Calendar.getInstance();
        c.setTime(dateGame);
        // Extract the month from the Calendar
        int currentMonth = c.get(Calendar.MONTH) + 1;
        // Extract the day from the Calendar
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(currentDay);
        String month = String.valueOf(currentMonth);
        if (currentDay < 10) {
            day = "0" + String.valueOf(currentDay);
        }
        if (currentMonth < 10) {
            month = "0" + String.valueOf(currentMonth);
        }

        dateOfGame.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        dateOfGame.setTextColor(Color.parseColor("#ffffff"));
        dateOfGame.setText(day + " / " + month);
        String matchState = allGames.get(position).getMatchState();

        // appTerms must be set; a match state with no term shows no minute.
        AppTerm matchTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(matchState);
        gameMinute.setText(matchTerm == null ? "" : matchTerm.getTerm());
        gameMinute.setTextColor(ContextCompat.getColor(v.getContext(), R.color.main_color_white));
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        gameResult.setTextColor(ContextCompat.getColor(v.getContext(), R.color.main_color_red));
        gameResult.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
        gameResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
        TextView whoWillWin = (TextView) v.findViewById(R.id.who_will_win);
        // When the store has app terms, the term "whoWillWinn" is used, with "Who will win?" as
        // the fallback. When it has none, the label keeps its layout text.
        if (MyApplication.getInstance().get("appTerms") != null) {
            whoWillWin.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
        }
    }

    /**
     * Binds an upcoming game: names, crests, the date and a 24-hour kick-off time, plus home, draw
     * and away odd buttons when the bet game is on. The buttons pass result codes 1 (home), 3
     * (draw) and 2 (away) to placeBet.
     */
    private void bindUpomingGame(LivescoreDetailsHolder holder, int position) {
        View v = holder.itemView;
        final TextView firstClubName = (TextView) v.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        final TextView secondClubName = (TextView) v.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView playDate = (TextView) v.findViewById(R.id.play_date);
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView playTime = (TextView) v.findViewById(R.id.play_time);
        playTime.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = (ImageView) v.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) v.findViewById(R.id.second_club_image);
        final LinearLayout liveOdds = (LinearLayout) v.findViewById(R.id.live_odds);

        RelativeLayout homeOddButton = (RelativeLayout) v.findViewById(R.id.home_odd_button);
        RelativeLayout xOddButton = (RelativeLayout) v.findViewById(R.id.x_odd_button);
        RelativeLayout awayOddButton = (RelativeLayout) v.findViewById(R.id.away_odd_button);
        TextView oddHome = (TextView) v.findViewById(R.id.odd_home);
        TextView oddX = (TextView) v.findViewById(R.id.odd_x);
        TextView oddAway = (TextView) v.findViewById(R.id.odd_away);
        TextView selecione = (TextView) v.findViewById(R.id.selecione);
        // With no app terms in the store, the hint keeps its layout text; a missing
        // "homeGameBetInfo" term empties it.
        if (MyApplication.getInstance().get("appTerms") != null) {
            selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
        }

        // Throws if allLinks is null or has no flag. Only "1" shows the odds; any other value
        // hides both the odds block and the hint.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);

            // Rows are recycled, so the alpha, text colors and listeners left by an earlier game
            // are reset before this game's state is applied.
            oddHome.setAlpha(1f);
            oddX.setAlpha(1f);
            oddAway.setAlpha(1f);
            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            homeOddButton.setOnClickListener(null);
            awayOddButton.setOnClickListener(null);
            xOddButton.setOnClickListener(null);
            // "-" means no odd for this outcome: the text turns gray, and a tap only shows the
            // "noOddToBet" term, or "No odds to bet!".
            if (allGames.get(position).getHomeOdd().equals("-")) {
                oddHome.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                homeOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                // A match id found in betMatchIds means the user already bet on it, so the button
                // fades to 30% and a tap shows "Bet already placed!" in place of a dialog. The
                // betMatchIds entry must exist in the store, or this cast value is null and
                // containsKey throws.
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    oddHome.setAlpha(.3f);
                    homeOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    // The listener keeps the position from bind time and reads the game from
                    // allGames only when tapped.
                    homeOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(position, 1);
                        }
                    });
                }
            }

            // Same three-way choice as the home button, for the draw odd, with result code 3.
            if (allGames.get(position).getxOdd().equals("-")) {
                oddX.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                xOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    oddX.setAlpha(.3f);
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(position, 3);
                        }
                    });
                }
            }

            // Same three-way choice again for the away odd, with result code 2.
            if (allGames.get(position).getAwayOdd().equals("-")) {
                oddAway.setTextColor(ContextCompat.getColor(context, R.color.guest_text_light_gray));
                awayOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    oddAway.setAlpha(.3f);
                    awayOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    awayOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(position, 2);
                        }
                    });
                }
            }

            // The home and away buttons show the teams' short names, not the odd values. The draw
            // button shows the upper-cased "betDraw" term, or "DRAW".
            oddHome.setText(allGames.get(position).getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null) {
                oddX.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            oddAway.setText(allGames.get(position).getAwayShortName());
        } else {
            selecione.setVisibility(View.GONE);
            liveOdds.setVisibility(View.GONE);
        }

        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());

        loadPictures(v, position, firstClubImage, secondClubImage);

        // Same date steps as the other binders. The same Calendar then supplies the kick-off time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd1 = allGames.get(position).getDtime();
        String dateString = formatter.format(dd1);
        Date dateGame = Util.convertDateWithTimezoneToDate(dateString);
        Calendar c = Calendar.getInstance();
        c.setTime(dateGame);
        // Extract the month from the Calendar
        int currentMonth = c.get(Calendar.MONTH) + 1;
        // Extract the day from the Calendar
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(currentDay);
        String month = String.valueOf(currentMonth);
        if (currentDay < 10) {
            day = "0" + String.valueOf(currentDay);
        }
        if (currentMonth < 10) {
            month = "0" + String.valueOf(currentMonth);
        }
        playDate.setTextColor(Color.parseColor("#ffffff"));
        playTime.setTextColor(Color.parseColor("#ffffff"));
        playDate.setText(day + " / " + month);
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // Extract the minute from the Calendar
        int currentMinute = c.get(Calendar.MINUTE);
        // Extract the hour from the Calendar
        int currentHout = c.get(Calendar.HOUR_OF_DAY);
        String minute = String.valueOf(currentMinute);
        String hour = String.valueOf(currentHout);
        if (currentMinute < 10) {
            minute = "0" + String.valueOf(currentMinute);
        }
        if (currentHout < 10) {
            hour = "0" + String.valueOf(currentHout);
        }
        playTime.setText(hour + ":" + minute);
        playTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }


    /**
     * Chooses and shows a betting dialog for the game at position, passing result (1 home, 2 away,
     * 3 draw) along with team terms and league. A user whose getUserR is "0" always gets a
     * PlaceBetDialog, as long as the real-bet flag is "1" or "0". Other users with an empty
     * nickname get the verification dialog first. With a nickname, the real-bet flag, the
     * activation date and the popup setting decide between GameBetDialog and PlaceBetDialog. If
     * the real-bet flag is neither "1" nor "0", nothing is shown.
     */
    private void placeBet(int position, int result) {
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date today = new Date();
                // gameDate is the current time, not the game's kick-off, so the test below asks
                // whether now is later than the activation date.
                Date gameDate = new Date();
                try {
                    // If the date fails to parse, the exception is swallowed and today keeps the
                    // time it was created with.
                    today = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // An empty activation date short-circuits the test, so parse failure does not
                // matter then. Both branches open a PlaceBetDialog; only this one keeps it in the
                // field.
                if (allLinks.getActiveRealBetFromDate().equals("") || gameDate.after(today)) {
                    placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            if (Settings.getNickName(context).equals("")) {
                // The verification dialog gets the activity itself, with the game and the chosen
                // result, so the user can finish the bet after verifying.
                verification18Dialog = new Verification18Dialog(((MainActivity) context), allGames.get(position), teamTerms, result, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date today = new Date();
                    Date gameDate = new Date();
                    try {
                        today = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    if (allLinks.getActiveRealBetFromDate().equals("") || gameDate.after(today)) {
                        // A popup setting of "1" always gives GameBetDialog and "0" always gives
                        // PlaceBetDialog. Any other value is read as a bet count, compared with
                        // the user's stored number of bets.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else {
                            if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            } else {
                                // Non-numeric values in the setting or in the stored count throw
                                // NumberFormatException, which nothing here catches.
                                int betPopupNumber = Integer.parseInt(allLinks.getDroidBetPopup());
                                String noBets = com.bridelix.settings.Settings.getNUmberUserBets(context);
                                int userBets = 0;
                                userBets = Integer.parseInt(noBets);
                                // With setting "5" and 7 stored bets, 5 < 7 and GameBetDialog
                                // opens. With 5 stored bets, 5 >= 5 and PlaceBetDialog opens.
                                // Since the two tests cover every case, one dialog always opens.
                                if (betPopupNumber < userBets) {
                                    gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId);
                                    gameBetDialog.showDialog();
                                } else if (betPopupNumber >= userBets) {
                                    placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId);
                                    placeBetDialog.showDialog();
                                }
                            }
                        }
                    } else {
                        new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, allGames.get(position), teamTerms, result, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    /**
     * Loads both team crests with Glide, then makes the whole row open the game's details. Any
     * exception in the try, such as a team id missing from teamTerms, jumps to the catch, and the
     * row is left without a click and without crests.
     */
    public void loadPictures(final View v, final int position, ImageView firstClubImage, ImageView secondClubImage) {
        String homeId = allGames.get(position).getHomeID();
        String awayId = allGames.get(position).getAwayID();
        try {
            // An empty ts for the team loads an empty path, so the view falls back to the
            // placeholder drawables.
            if (teamTerms.get(String.valueOf(homeId)).getTs().equals("")) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.placeholder_event)
                        .error(R.drawable.placeholder_event)
                        .into(firstClubImage);
            } else {
                String url = "";
                // Icon modes "2" and "3" build the URL from teamIconUrl, the team id and ts; for
                // example id "42" with ts "17" gives teamIconUrl + "42.png?pic=17". Any other mode
                // loads an empty URL.
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    url = (String) MyApplication.getInstance().get("teamIconUrl") + homeId + ".png?pic=" + teamTerms.get(String.valueOf(homeId)).getTs();
                } else {
                    url = "";
                }

                Glide.with(context).load(url)
                        .placeholder(R.drawable.placeholder_event)
                        .error(R.drawable.placeholder_event)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(homeId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstClubImage);
            }
            // Same steps for the away crest. An exception here still sends control to the catch,
            // which clears both images, including the home crest just started.
            if (teamTerms.get(String.valueOf(awayId)).getTs().equals("")) {
                Glide.with(context).load("").placeholder(R.drawable.placeholder_event)
                        .error(R.drawable.placeholder_event)
                        .into(secondClubImage);
            } else {
                String url = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    url = (String) MyApplication.getInstance().get("teamIconUrl") + awayId + ".png?pic=" + teamTerms.get(String.valueOf(awayId)).getTs();
                } else {
                    url = "";
                }
                Glide.with(context).load(url)
                        .placeholder(R.drawable.placeholder_event)
                        .error(R.drawable.placeholder_event)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(awayId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondClubImage);
            }
            // Set only when both crests were handled without an exception. The position captured
            // here is the one bound.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gamesPosition = position;
                    Games game = new Games();
                    game = allGames.get(gamesPosition);
                    Bundle b = new Bundle();

                    // Counts this click toward the interstitial before the details fragment
                    // replaces the list.
                    addClickInterstitialBanner();


                    // SportsRadarFragment gets the match id as a string, the full serialized game
                    // and the league name.
                    b.putString("game", String.valueOf(game.getMatchID()));
                    b.putSerializable("full_game", game);
                    b.putString("league_name", leagueName);

                    Fragment detailLiveScoresFragment = new SportsRadarFragment();
                    detailLiveScoresFragment.setArguments(b);
                    // Replaces the main container with a slide-in animation and adds the change to
                    // the back stack, so Back returns to this list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, detailLiveScoresFragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

        } catch (Exception e) {
            // A team missing from teamTerms leaves the row without the click or the crests of the
            // game it showed before.
            v.setOnClickListener(null);
            Glide.clear(firstClubImage);
            Glide.clear(secondClubImage);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull LivescoreDetailsHolder holder, final int position) {
        // Dispatches on the same view type the holder was created for, so each binder finds the
        // views its layout inflated.
        switch (getItemViewType(position)) {
            case 0:
                bindHistoryGame(holder, position);
                break;
            case 1:
                bindLiveGame(holder, position);
                break;
            case 2:
                bindUpomingGame(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
        }
    }

    /**
     * Counts row clicks in the shared store and, on the right click, shows an interstitial. A
     * banner of type "4" for page "5001" takes priority and fires when the counter equals its
     * close delay. Without one, AdMob fires on the fourth click. If gameShowed is set, neither
     * fires. The counter and gameShowed must already be in the store, or the casts throw.
     */
    private void addClickInterstitialBanner() {
        int clickInterstitialAdCounter = (int) MyApplication.getInstance().get("clickInterstitialAdCounter");
        // Kept in the shared store rather than a field, so the count carries on across adapter
        // instances.
        clickInterstitialAdCounter++;
        MyApplication.getInstance().set("clickInterstitialAdCounter", clickInterstitialAdCounter);
        int devyceFoundBanner = 0;
        if (banners != null && banners.size() > 0) {
            // The loop breaks only when the counter matches a type-4 banner's delay. A type-4
            // banner that does not match still marks devyceFoundBanner, which blocks the AdMob
            // fallback for this click.
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")) {
                    devyceFoundBanner = 1;
                    // The test is equality, not a threshold, and this method never resets the
                    // counter, so each banner fires on one counter value only. With a delay of
                    // "3", the third counted click triggers it.
                    if (clickInterstitialAdCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                        boolean gameShowed = (boolean) MyApplication.getInstance().get("gameShowed");
                        if (!gameShowed) {
                            Commercial commercial = new Commercial(fragmentManager, banners.get(i));
                            commercial.loadData(0);
                        }
                        break;
                    }
                }
            }

            // This fallback sits inside the non-empty banners check, so with no banners list at
            // all no interstitial is ever shown from here.
            if (devyceFoundBanner == 0 && clickInterstitialAdCounter == 4) {
                boolean gameShowed = (boolean) MyApplication.getInstance().get("gameShowed");
                if (!gameShowed) {
                    loadAdMob();
                }
            }
        }

    }

    /**
     * Builds an interstitial and shows it as soon as it finishes loading, unless gameShowed has
     * become true. The last one built is kept in clickInterstitialAdMob, which the listener reads.
     */
    private void loadAdMob() {
        boolean gameShowed = (boolean) MyApplication.getInstance().get("gameShowed");
        if (!gameShowed) {
            clickInterstitialAdMob = new InterstitialAd(context);
            clickInterstitialAdMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
            clickInterstitialAdMob.loadAd(adRequest);

            clickInterstitialAdMob.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // isLoaded is checked again in the callback before show is called.
                    if (clickInterstitialAdMob.isLoaded()) {
                        clickInterstitialAdMob.show();
                    }
                }

            });
        }
    }

    /**
     * Shows the message in MainActivity's notification view in the error style, then hides the
     * view 2500 ms later. The view must be GONE for anything to happen, so taps while a message is
     * showing are ignored. notificationHeight and textSizeNotification must be in the store with
     * the boxed types used in these casts.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);

            // The Handler is created on the calling thread, which for click listeners is the main
            // thread, so the hide runs there.
            Handler s = new Handler();
            s.postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry; banner rows are entries whose flag is 3, not extra rows.
        return allGames.size();
    }

    /**
     * Swaps in the new list without copying it and re-reads allLinks, so a change to the bet-game
     * or icon flags shows on the next bind. Banners, the banner choice and team terms keep their
     * values from construction.
     */
    public void refresh(final ArrayList<Games> allGames) {
        this.allGames = allGames;
        this.allLinks = ((AllLinks) MyApplication.getInstance().get("allLinks"));
        notifyDataSetChanged();
    }

}
