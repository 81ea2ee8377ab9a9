/*
 * Shows a modal dialog for betting on one side of a game (home, away or draw, chosen by the odd
 * value), works out the possible win as the user types an amount, and sends the bet in the
 * background. The constructor only gathers data and shared lookups; showDialog must run before the
 * other methods do anything, because it creates the dialog, the progress indicator and the amount
 * field they use. When the bet task ends, processFinish reads its result string. On success it
 * picks a follow-up dialog, updates shared app state (bet ids, the user's bet list and the wallet)
 * and refreshes the screen in front.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.bridelix.fragments.HomeScreenSR;
import com.bridelix.fragments.home_swipe.NewsHomeFragment;
import com.bridelix.fragments.livescores.LiveScoresDetailsFragment;
import com.bridelix.fragments.livescores.SportsRadarFragment;
import com.bridelix.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Settings;
import com.bridelix.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Acts as the AsyncResponse delegate of the SendBetData task it starts and as the BetDialogsView
 * whose progress and dismiss calls other code can make; showNotification is also reached through
 * the sponsor click handler, which receives this instance.
 */
public class PlaceBetDialog implements AsyncResponse,BetDialogsView {
    private Context context;
    private Games game;
    private LinkedHashMap<String,TeamTerms> teamTerms;
    private LinkedHashMap<String,AppTerm> appTerms;
    private Bundle bundle;
    /**
     * Selects the side of the bet: 1 is the home team, 2 the away team, 3 a draw; any other value
     * leaves the side-specific labels empty and the confirm button sending nothing.
     */
    private int odd;
    private EditText betAmount;
    private Dialog dialog;
    private RelativeLayout notification;
    private AllLinks allLinks;
    /**
     * The last win amount formatted by the text watcher, for example "$ 165.00"; it stays "" until
     * a valid amount is typed while allLinks is present, and it is handed to the result dialogs in
     * processFinish.
     */
    private String winAmountString="";
    private AVLoadingIndicatorView progressBar;
    private AsyncResponse asyncResponse;
    private FragmentManager fragmentManager;
    private Fragment fragment;

    private String leagueName,leagueId;

    public  PlaceBetDialog(Context context,Games game,LinkedHashMap<String,TeamTerms> teamTerms,int odd, String leagueName, String leagueId){
        this.context=context;
        this.game=game;
        this.teamTerms=teamTerms;
        this.odd=odd;
        this.leagueName=leagueName;
        this.leagueId=leagueId;
        // Both lookups come from the app-wide MyApplication store, so they must be loaded before a
        // dialog is built; showDialog reads appTerms without a null check in many places.
        appTerms=(LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        allLinks=(AllLinks) MyApplication.getInstance().get("allLinks");

        asyncResponse=this;

        // The context is cast to MainActivity, so this dialog may only be built from that
        // activity; any other Context throws ClassCastException here.
        fragmentManager = ((MainActivity)context).fragmentManager;
        fragment = ((MainActivity)context).fragment;
    }

    @Override
    public void showDialog(){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, the Back key does not close it by itself; the key
        // listener below closes it and resets the shared flag.
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Clears "gameShowed" together with the dismiss so the flag matches the state
                    // removeDialog leaves; returning false lets the key event continue to other
                    // handlers.
                    dialog.dismiss();
                    MyApplication.getInstance().set("gameShowed",false);
                }
                return false;
            }
        });
        dialog.setContentView(R.layout.place_bet_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        notification = (RelativeLayout)dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar=dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        TextView leagueName_txtview=(TextView)dialog.findViewById(R.id.league_name);
        leagueName_txtview.setText(leagueName);

        TextView gameDate=(TextView)dialog.findViewById(R.id.game_date);
        TextView gameTime=(TextView)dialog.findViewById(R.id.game_time);
        // Date and time come from the same game timestamp, each run through the timezone
        // conversion in the helper methods below.
        gameDate.setText(setGameDate(game.getDtime()));
        gameTime.setText(setGameTime(game.getDtime()));

        TextView clubName1=(TextView)dialog.findViewById(R.id.first_club_name);
        clubName1.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView clubName2=(TextView)dialog.findViewById(R.id.second_club_name);
        clubName2.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ImageView clubImage1=(ImageView)dialog.findViewById(R.id.first_club_image);
        ImageView clubImage2=(ImageView)dialog.findViewById(R.id.second_club_image);

        clubName1.setText(game.getHomeName());
        clubName2.setText(game.getAwayName());
        loadPictures(game,clubImage1,clubImage2);


        TextView betOnTeam=(TextView)dialog.findViewById(R.id.bet_on_team);
        // The heading takes the translated "betOnTeam" term when present and adds the team name,
        // or the draw term for odd 3; otherwise it falls back to fixed English text.
        if(odd==1){
            if(appTerms.get("betOnTeam")!=null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getHomeName());
            } else {
                betOnTeam.setText("Bet on " + game.getHomeName());
            }
        } else if(odd==2){
            if(appTerms.get("betOnTeam")!=null){
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getAwayName());
            } else {
                betOnTeam.setText("Bet on " + game.getAwayName());
            }
        } else if(odd==3) {
            if (appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() +" " + appTerms.get("betDraw").getTerm());
            } else {
                betOnTeam.setText("Bet on Draw");
            }
        }

        // The same odd string is shown in two views, the header and the odd row further down.
        TextView gameOdd=(TextView)dialog.findViewById(R.id.game_odd);
        if(odd==1){
            gameOdd.setText(game.getHomeOdd());
        } else if(odd==2){
            gameOdd.setText(game.getAwayOdd());
        } else if(odd==3){
            gameOdd.setText(game.getxOdd());
        }

        TextView wallet=(TextView)dialog.findViewById(R.id.wallet_txt);
        if(appTerms.get("walletTxt")!=null){
            wallet.setText(appTerms.get("walletTxt").getTerm());
        } else {
            wallet.setText("Wallet:");
        }

        TextView walletAmount=(TextView)dialog.findViewById(R.id.wallet_ammount);
        // When the dollar flag is "1" the wallet gets a "$" prefix, so a wallet of 250.0 shows
        // "$250.0", otherwise "250.0"; with no allLinks the view keeps its layout text.
        if(allLinks != null)
            walletAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? ("$" + String.valueOf(Settings.getWallet(context))) : String.valueOf(Settings.getWallet(context)));


        TextView betAmount_txtview=(TextView)dialog.findViewById(R.id.bet_amount_txt);
        if(appTerms.get("betAmountTxt")!=null){
            betAmount_txtview.setText(appTerms.get("betAmountTxt").getTerm());
        } else {
            betAmount_txtview.setText("Bet amount:");
        }

        TextView oddTxt=(TextView)dialog.findViewById(R.id.odd_txt);
        if(appTerms.get("oddTxt")!=null){
            oddTxt.setText(appTerms.get("oddTxt").getTerm());
        } else {
            oddTxt.setText("Odd:");
        }

        TextView oddAmount=(TextView)dialog.findViewById(R.id.odd_amount);
        if(odd==1){
            oddAmount.setText(game.getHomeOdd());
        } else if(odd==2){
            oddAmount.setText(game.getAwayOdd());
        } else if(odd==3){
            oddAmount.setText(game.getxOdd());
        }

        TextView toWinTxt=(TextView)dialog.findViewById(R.id.to_win_txt);
        if(appTerms.get("toWinTxt")!=null){
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        } else {
            toWinTxt.setText("To win:");
        }

        TextView winAmount=(TextView)dialog.findViewById(R.id.win_ammount);
        if(allLinks != null)
            winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? ("$0") : "0");

        betAmount=(EditText)dialog.findViewById(R.id.edit_text);

        // Number input keeps the keyboard to digits, which matches the integer parse in the
        // watcher below.
        betAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog){
                InputMethodManager imgr = (InputMethodManager) betAmount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Opens the soft keyboard once the dialog is on screen and focuses the amount
                // field, so the user can type at once.
                imgr.showSoftInput(betAmount, InputMethodManager.SHOW_IMPLICIT);
                betAmount.requestFocus();
            }
        });


        betAmount.addTextChangedListener(new TextWatcher() {
        // Runs after every edit and redraws the win row: a red error if the amount is too large,
        // otherwise the boosted potential win in black.
        public void afterTextChanged(Editable s) {
            try {
                // Integer.parseInt rejects empty or non-integer text, so clearing the field jumps
                // to the catch block and shows 0.00 instead of a stale value.
                float winAmountFloat, betAmount_float = Integer.parseInt(s.toString().trim());
                // The wallet limit is checked before the fixed 2000 cap: with a wallet of 500,
                // typing 600 shows the wallet message; with a wallet of 5000, typing 2500 shows
                // the cap message.
                if (betAmount_float > Settings.getWallet(context)) {
                    if(appTerms != null){
                        winAmount.setText(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet").getTerm() : "Amount can’t be bigger than wallet!");
                        winAmount.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                    }
                } else if (betAmount_float > 2000f) {
                    if(appTerms != null){
                        String  val = appTerms.get("amountBiggerValue") != null ? appTerms.get("amountBiggerValue").getTerm() : "Amount can’t be bigger than *1* 2000!";
                                // The "*1*" marker in the cap message becomes "$" when the dollar
                                // flag is "1" and is removed otherwise, so the fallback reads
                                // "Amount can’t be bigger than $ 2000!" or the same text without
                                // the sign.
                                val = val.replace("*1*",(allLinks.getBetGameDollarEnabled().equals("1") ? "$" : ""));

                        winAmount.setText(val);
                        winAmount.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                    }
                } else {
                    if (odd == 1) {
                        // The odd strings are parsed as floats here, so a non-numeric odd also
                        // falls into the catch block.
                        winAmountFloat = betAmount_float * Float.parseFloat(game.getHomeOdd());
                    } else if (odd == 2) {
                        winAmountFloat = betAmount_float * Float.parseFloat(game.getAwayOdd());
                    } else if (odd == 3) {
                        winAmountFloat = betAmount_float * Float.parseFloat(game.getxOdd());
                    } else {
                        winAmountFloat = betAmount_float;
                    }

                    if(allLinks != null) {
                        // add the odd boost percentage on top of the win amount
                        winAmountFloat += Float.valueOf(allLinks.getOddBoost()) / 100 * winAmountFloat;
                        // Worked example: amount 100, odd "1.50" and boost "10" give 150, then 150
                        // + 10/100 × 150 = 165, shown as "165.00" or "$ 165.00".
                        winAmount.setText(String.format(allLinks.getBetGameDollarEnabled().equals("1") ? "$ %.02f" : "%.02f", winAmountFloat));

                        // Kept as a field so processFinish can pass the displayed win to the
                        // result dialog after the request returns.
                        winAmountString = String.format(allLinks.getBetGameDollarEnabled().equals("1") ? "$ %.02f" : "%.02f", winAmountFloat);
                    }

                    // Resets the color, since an earlier error message may have turned the row
                    // red.
                    winAmount.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                }
            } catch (Exception e) {
                // Any failure while parsing or computing shows zero in the current currency style
                // and keeps the last good winAmountString.
                winAmount.setText(String.format(allLinks.getBetGameDollarEnabled().equals("1") ? "$ %.02f" : "%.02f", 0f));
                e.printStackTrace();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after){}
        public void onTextChanged(CharSequence s, int start, int before, int count){}
    });

        Button cancel=(Button) dialog.findViewById(R.id.cancel_button);
        cancel.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        if(appTerms.get("betCancel")!=null){
            cancel.setText(appTerms.get("betCancel").getTerm());
        } else {
            cancel.setText("CANCEL");
        }
        
        // Cancel uses removeDialog, so the shared "gameShowed" flag is cleared the same way as
        // with the Back key.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { removeDialog(); }
        });

        Button confirm=(Button) dialog.findViewById(R.id.confirm_button);
        confirm.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        if(appTerms.get("betConfirm")!=null){
            confirm.setText(appTerms.get("betConfirm").getTerm());
        } else {
            confirm.setText("CONFIRM");
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then registration (a "0" user value opens the
                // login dialog), then empty amount, wallet limit, 2000 cap, and only then the
                // request for the chosen side.
                if(Util.isNetworkConnected(context)){
                    if(com.esports.service.settings.Settings.getUserR(context).equals("0")){
                        new FantasyLoginDialog((MainActivity) context).showDialog();
                    } else {
                        if (betAmount.getText().toString().length() > 0) {
                            // This check parses the amount as a float, while the watcher uses an
                            // integer parse; both compare against the same wallet value.
                            if (Settings.getWallet(context) < Float.parseFloat(betAmount.getText().toString().trim())) {
                                if(appTerms != null){
                                    showNotification(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet").getTerm() : "Amount can’t be bigger than wallet!");
                                }

                            } else if (Float.parseFloat(betAmount.getText().toString().trim()) > 2000f) {
                                if(appTerms != null){
                                    String  val = appTerms.get("amountBiggerValue") != null ? appTerms.get("amountBiggerValue").getTerm() : "Amount can’t be bigger than *1* 2000!";
                                    val = val.replace("*1*",(allLinks.getBetGameDollarEnabled().equals("1") ? "$" : ""));

                                    showNotification(val);
                                }

                            } else if (odd == 1) {
                                // The task gets the match id, the side as "1", "2" or "3", the odd
                                // string and the raw amount text; its result comes back through
                                // processFinish, which hides the progress indicator shown next.
                                SendBetData sendBet = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(1),
                                        String.valueOf(game.getHomeOdd()), betAmount.getText().toString());
                                sendBet.delegate = asyncResponse;
                                sendBet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                progressBar.setVisibility(View.VISIBLE);
                            } else if (odd == 2) {
                                SendBetData sendBet = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(2),
                                        String.valueOf(game.getAwayOdd()), betAmount.getText().toString());
                                sendBet.delegate = asyncResponse;
                                sendBet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                progressBar.setVisibility(View.VISIBLE);
                            } else if (odd == 3) {
                                SendBetData sendBet = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(3),
                                        String.valueOf(game.getxOdd()), betAmount.getText().toString());
                                sendBet.delegate = asyncResponse;
                                sendBet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if(appTerms != null){
                                showNotification(appTerms.get("amountEmpty") != null ? appTerms.get("amountEmpty").getTerm() : "Amount can’t be empty!");
                            }
                        }
                    }

                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        ImageView bottom=(ImageView) dialog.findViewById(R.id.sponsor_image);
        // The sponsor banner appears only when the real-bet flag is "1" and the start date is
        // empty or already passed; a date that fails to parse is logged and leaves date at the
        // moment it was created.
        if(allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            Date dateAfter = new Date();
            try {
                date = sdf.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (allLinks.getActiveRealBetFromDate().equals("") || dateAfter.after(date)) {
                // The "?pic=" timestamp and the matching Glide signature tie the cached banner to
                // that timestamp, so a new timestamp loads a new image instead of the cached one.
                Glide.with(context).load(allLinks.getSponsorBannerLink()+"?pic="+allLinks.getSponsorBannerLinkTimeStamp())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(bottom);

                bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Util.isNetworkConnected(context)) {
                            // Passes this dialog and its notification view, so the sponsor flow
                            // can show messages inside this dialog.
                            SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, PlaceBetDialog.this);
                        } else {
                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog width is a fixed share of the screen width: on a 1080-pixel screen a factor
        // of 0.9 would give 972 pixels.
        params.width = (int) (width * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        // The layout values were copied from the window before show and are applied after it;
        // "gameShowed" is then set so other code can tell a bet dialog is open.
        dialog.getWindow().setAttributes(params);
        MyApplication.getInstance().set("gameShowed",true);

    }


    /**
     * Formats the game time as HH:mm after the timezone conversion in Util, padding single digits,
     * so 9:05 becomes "09:05".
     */
    private String setGameTime(Date gameDtime) {
        // The Date is turned into a "yyyy-MM-dd HH:mm:ss" string because
        // Util.convertDateWithTimezoneToDate takes text in that form.
        String clubDtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gameDtime);
        Date finalDtime = Util.convertDateWithTimezoneToDate(clubDtime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(finalDtime);
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        String mins=(minute<10)?"0"+String.valueOf(minute):String.valueOf(minute);
        String hours=(hour<10)?"0"+String.valueOf(hour):String.valueOf(hour);


        return hours+":"+mins ;
    }

    /**
     * Returns day and month as "dd/MM" after the same timezone conversion as setGameTime, so both
     * values describe the same moment.
     */
    private String setGameDate(Date date) {
        String clubDtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        Date finalDtime = Util.convertDateWithTimezoneToDate(clubDtime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(finalDtime);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, so 1 is added: 7 March gives month 2, shown as "03", and
        // the result is "07/03".
        String months=((month+1)<10)?"0"+String.valueOf((month+1)):String.valueOf((month+1));
        String days=(day<10)?"0"+String.valueOf(day):String.valueOf(day);

        return days+"/"+months;
    }

    @Override
    public void removeDialog(){
        // The dialog only exists after showDialog, so calling this earlier or twice does nothing
        // harmful.
        if(dialog != null){
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed",false);
        }

    }

    @Override
    public void showProgress() {
        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressBarVisibility(View.GONE);
    }

    public void setProgressBarVisibility(int visibility) {
        // progressBar is only assigned in showDialog, so progress calls made before it are
        // ignored.
        if(progressBar!=null) {progressBar.setVisibility(visibility);}
    }

    /**
     * Loads both club badges with Glide, falling back to the placeholder image when a team has no
     * timestamp or no icon URL can be built.
     */
    public void loadPictures(Games game,ImageView clubImage1,ImageView clubImage2){
        String firstClubID=game.getHomeID();
        // teamTerms is keyed by the club id as a string; the "ts" value both marks whether an icon
        // exists and versions the cached image.
        String firstClubTS=teamTerms.get(String.valueOf(firstClubID)).getTs();
        String secondClubID=game.getAwayID();

        try {
            // An empty timestamp means no icon; loading "" lets Glide show the error drawable,
            // which is the same placeholder.
            if(teamTerms.get(String.valueOf(firstClubID)).getTs().equals("")){
                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .into(clubImage1);
            } else {
                String url = "";

                // An icon URL is built only when the club-icon setting is "2" or "3"; for other
                // settings url stays "" and the placeholder is shown.
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    // For club id 42 and timestamp T, the URL is the shared "teamIconUrl" base
                    // followed by "42.png?pic=T", and the signature uses the same T so a changed
                    // timestamp loads a fresh image.
                    url = (String)MyApplication.getInstance().get("teamIconUrl") + firstClubID + ".png"+"?pic="+teamTerms.get(String.valueOf(firstClubID)).getTs();
                }

                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(firstClubID)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(clubImage1);
            }

            if(teamTerms.get(String.valueOf(secondClubID)).getTs().equals("")){
                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .into(clubImage2);
            } else {
                String url = "";

                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    url = (String)MyApplication.getInstance().get("teamIconUrl") + secondClubID + ".png"+"?pic="+teamTerms.get(String.valueOf(secondClubID)).getTs();
                }

                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.placeholder_club_2)
                        .error(R.drawable.placeholder_club_2)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(secondClubID)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(clubImage2);
            }
        }catch(Exception ex){}



    }

    @Override
    public String processFinish(String result) {
        progressBar.setVisibility(View.GONE);
       if(result.equals("OK")){

            // The stored bet count is a string; it is raised before the follow-up dialog is
            // chosen, so the threshold comparison below counts this bet too.
            Settings.setNumberUserBets(context,String.valueOf(Integer.parseInt(Settings.getNUmberUserBets(context)) + 1));

            if(allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                Date dateAfter = new Date();
                try {
                    date = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ex) {
                }

                // While the real-bet start date is set and not yet reached, the plain "bet placed"
                // dialog is always used and the confirm-popup setting is ignored.
                if (!allLinks.getActiveRealBetFromDate().equals("") && !dateAfter.after(date)) {
                    removeDialog();
                    new BetResponseNoConfirmDialog(context, (appTerms.get("betPlaced")!=null)?appTerms.get("betPlaced").getTerm():"Your bet has been placed!",game,odd,betAmount.getText().toString(),winAmountString).showDialog();
                } else {
                    // The popup setting works as a switch: "1" always asks for confirmation, "0"
                    // never does, and any other number is a threshold.
                    if(allLinks.getDroidConfBetPopup().equals("1")) {
                        removeDialog();
                        new BetResponseConfirmDialog(context, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    } else if(allLinks.getDroidConfBetPopup().equals("0")) {
                        removeDialog();

                        new BetResponseNoConfirmDialog(context, (appTerms.get("betPlaced")!=null)?appTerms.get("betPlaced").getTerm():"Your bet has been placed!",game,odd,betAmount.getText().toString(),winAmountString).showDialog();
                    } else if(Integer.parseInt(allLinks.getDroidConfBetPopup()) < Integer.parseInt(Settings.getNUmberUserBets(context))) {
                        removeDialog();

                        new BetResponseConfirmDialog(context, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    } else if(Integer.parseInt(allLinks.getDroidConfBetPopup()) >= Integer.parseInt(Settings.getNUmberUserBets(context))) {
                        removeDialog();

                        new BetResponseNoConfirmDialog(context, (appTerms.get("betPlaced")!=null)?appTerms.get("betPlaced").getTerm():"Your bet has been placed!",game,odd,betAmount.getText().toString(),winAmountString).showDialog();
                    }
                }
            } else {
                removeDialog();
                new BetResponseNoConfirmDialog(context, (appTerms.get("betPlaced")!=null)?appTerms.get("betPlaced").getTerm():"Your bet has been placed!",game,odd,betAmount.getText().toString(),winAmountString).showDialog();
            }

            // Records the match id in the shared map, using the id as both key and value, so
            // betting on the same match again leaves a single entry.
            LinkedHashMap<String,String> betMatchIds = ((LinkedHashMap<String,String>)MyApplication.getInstance().get("betMatchIds"));
            betMatchIds.put(String.valueOf(game.getMatchID()),String.valueOf(game.getMatchID()));

            // Refreshes whichever screen is stored under "fragment", so the new bet shows without
            // reloading; detail screens refresh their shared adapter with the shared game list.
            if(MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragment) {
                ((LiveScoresDetailsAdapter)MyApplication.getInstance().get("adapter")).refresh(((ArrayList)MyApplication.getInstance().get("livescoreGames")));
            }

            if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment) {
                ((NewsHomeFragment)MyApplication.getInstance().get("fragment")).refreshHeader();
            }

            if(MyApplication.getInstance().get("fragment") instanceof SportsRadarFragment) {
                ((SportsRadarFragment)MyApplication.getInstance().get("fragment")).refreshPicks();
            }

            if(MyApplication.getInstance().get("fragment") instanceof HomeScreenSR) {
                ((HomeScreenSR)MyApplication.getInstance().get("fragment")).refreshPicks();
            }

            if(MyApplication.getInstance().get("fragment") instanceof LiveScoresPredictionDetailsFragment) {
                ((LiveScoresDetailsAdapter)MyApplication.getInstance().get("adapter")).refresh(((ArrayList)MyApplication.getInstance().get("livescoreGames")));
            }

            if(game != null){
                // Builds a local record of the new bet with result "0" and history 0, matching the
                // fields of bets loaded from the server.
                UserBet userBet = new UserBet();
                userBet.setMatchId(String.valueOf(game.getMatchID()));
                userBet.setBetValue(String.valueOf(odd));
                // The game keeps the feed's UTC time as written; the bet keeps the moment, as the
                // user's bets downloaded from the game server do.
                userBet.setMatchTime(Util.convertDateWithTimezoneToDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(game.getDtime())));
                userBet.setBetResult(String.valueOf(0));
                userBet.setTournamentName(leagueName);
                userBet.setHomeTeamId(game.getHomeID());
                userBet.setAwayTeamId(game.getAwayID());
                userBet.setHomeTeamName(game.getHomeName());
                userBet.setAwayTeamName(game.getAwayName());
                userBet.setIsHistory(0);
                userBet.setTournamentId(leagueId);

                userBet.setBetAmount(betAmount.getText().toString());

                // The odd and crowd percentage stored follow the chosen side, the same mapping
                // used for the labels in showDialog.
                if(odd == 1){
                    userBet.setBetOdd(String.valueOf(game.getHomeOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentHome()));

                } else if(odd == 2){
                    userBet.setBetOdd(String.valueOf(game.getAwayOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentAway()));

                } else if(odd == 3){
                    userBet.setBetOdd(String.valueOf(game.getxOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentX()));
                }

                ArrayList<UserBet> userBets = (ArrayList<UserBet>)MyApplication.getInstance().get("userBets");
                // Inserted at index 0 so the newest bet comes first in the shared list.
                userBets.add(0,userBet);

            }

                // Deducts the stake locally, so a wallet of 500 and a bet of 120 leave 380; if the
                // amount cannot be parsed, the wallet is left unchanged and the error is only
                // logged.
                try {
                    float currentWalletAmount = Settings.getWallet(context);
                    float betAmountFloat = Float.parseFloat(betAmount.getText().toString());
                    float newWalletAmount = currentWalletAmount - betAmountFloat;
                    Settings.setWallet(context, newWalletAmount);
                }catch (Exception ex){ex.printStackTrace();}

        } else if(result.equals("Error! Bet exists.")) {
            // A duplicate bet closes this dialog and shows the translated "betAlreadyExists" text,
            // or an English fallback when it is missing.
            removeDialog();

            new BetResponseDialog(context, (((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")==null)?"This bet already exist!":((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm()).showDialog();
        } else if(result.equals("Error! Wrong parameters.")) {
                // Bad parameters show the generic "basicErrorTxt" message, or its English
                // fallback, after the bet dialog is closed.
                String msg=((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")==null?"Something is wrong, please try again later":((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm();
                removeDialog();
                new BetResponseDialog(context, msg).showDialog();

        }
        return null;
    }

    private void showNotification(String message){
        // Shows an error banner inside this dialog's notification view, using the height and text
        // size kept in MyApplication; the two trailing numbers are passed to
        // Utils.makeNotification unchanged.
        com.esports.service.settings.Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,message , (Long)MyApplication.getInstance().get("notificationHeight") , (int)MyApplication.getInstance().get("textSizeNotification"), notification, 2000,500);
    }
}
