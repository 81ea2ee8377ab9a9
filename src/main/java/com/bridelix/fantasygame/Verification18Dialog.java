/*
 * Builds its dialog by hand from the verification_18_dialog layout instead of
 * BetResponseDialog.messageDialog, but uses that class's term and show helpers. One rule set,
 * checkNickName, drives both the live hint under the field and the confirm button, so the two
 * always agree. Confirm checks the age box, then the nick, then the network, and only then posts
 * the nick from a background task. The nick is saved locally, and PlaceBetDialog opens, only after
 * the server answers "OK".
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.main.UserAdd;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A signed-in user's first bet: the user confirms being 18 or older and chooses the nick name
 * the ranking shows. The nick is stored through the user service (action 7); then the bet dialog
 * opens on the pick the user tapped.
 */
public class Verification18Dialog {
    private MainActivity activity;
    private Games game;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private int odd;
    private String leagueName, leagueId;
    /**
     * Kept as a field so that the background task's callback can dismiss it once the nick is
     * accepted.
     */
    private Dialog dialog;
    /**
     * The layout inside this dialog where showNotification draws its messages. It is set in
     * showDialog, so showNotification works only after that.
     */
    private RelativeLayout notification;

    public Verification18Dialog(MainActivity activity, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.activity = activity;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.verification_18_dialog);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notification = dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        ((TextView) dialog.findViewById(R.id.verification_title)).setText(BetResponseDialog.term("betVerificationTitle", "Verificación de edad"));
        final CheckBox ageCheck = dialog.findViewById(R.id.age_check);
        ageCheck.setText(BetResponseDialog.term("betVerificationText", "Confirmo que tengo 18 años o más."));
        ((TextView) dialog.findViewById(R.id.nick_label)).setText(BetResponseDialog.term("betNickName", "Apodo:"));
        final EditText nickName = dialog.findViewById(R.id.nick_name);
        nickName.setHint(BetResponseDialog.term("betInsertNickName", "Ingrese su apodo"));
        final TextView nickInfo = dialog.findViewById(R.id.nick_info);
        final View progress = dialog.findViewById(R.id.animation);

        // Tells while typing whether the nick will be accepted, in red for a fault and green when
        // it is good.
        nickName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The text is trimmed before checking, as confirm does, so spaces at either end
                // never count: " ab " is checked as "ab", which is valid.
                String fault = checkNickName(s.toString().trim());
                nickInfo.setText(fault != null ? fault : BetResponseDialog.term("nickNameGood", "Apodo válido."));
                nickInfo.setTextColor(ContextCompat.getColor(activity, fault != null ? R.color.bet_red : R.color.bet_green));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        Button cancel = dialog.findViewById(R.id.cancel_button);
        cancel.setText(BetResponseDialog.term("betCancel", "CANCELAR"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no nick is stored and no bet dialog opens.
                dialog.dismiss();
            }
        });

        Button confirm = dialog.findViewById(R.id.confirm_button);
        confirm.setText(BetResponseDialog.term("betConfirm", "CONFIRMAR"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nick = nickName.getText().toString().trim();
                String fault = checkNickName(nick);
                // Only one message is shown at a time, in this order: with the box unchecked and a
                // bad nick, the user first sees the age message.
                if (!ageCheck.isChecked()) {
                    // The checkbox's own text is reused as the message, reminding the user what
                    // must be confirmed.
                    showNotification(BetResponseDialog.term("betVerificationText", "Confirmo que tengo 18 años o más."));
                } else if (fault != null) {
                    showNotification(fault);
                } else if (!Util.isNetworkConnected(activity)) {
                    // The no-connection dialog opens over this one, which stays open so the user
                    // can try again.
                    new NoInternetConnectionDialog(activity).showDialog();
                } else {
                    // The progress view stays visible until onPostExecute hides it, whatever the
                    // outcome.
                    progress.setVisibility(View.VISIBLE);
                    // The thread-pool executor lets this request run beside other AsyncTasks
                    // instead of queuing behind them on the serial default.
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            ArrayList<BasicNameValuePair> form = new ArrayList<>();
                            form.add(new BasicNameValuePair("action", "7"));
                            form.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
                            form.add(new BasicNameValuePair("user_r", Settings.getUserR(activity)));
                            form.add(new BasicNameValuePair("nick", nick));
                            // The one-argument post goes to the user service, not to SendBetData's
                            // game server. Only the first line of the answer is compared with
                            // "OK".
                            return UserAdd.post(form).split("\n")[0];
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            progress.setVisibility(View.GONE);
                            if (result.equals("OK")) {
                                // The nick is stored only after the server accepted it, so later
                                // game requests built by SendBetData.userForm carry the new nick.
                                Settings.setNickName(activity, nick);
                                dialog.dismiss();
                                // The bet dialog opens on the same game, odd and league this
                                // dialog was given.
                                new PlaceBetDialog(activity, game, teamTerms, odd, leagueName, leagueId).showDialog();
                            } else {
                                // Any answer other than exactly "OK" gives the generic error, and
                                // the dialog keeps its entries for another try.
                                showNotification(BetResponseDialog.term("basicErrorTxt", "Something is wrong, please try again later"));
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        BetResponseDialog.show(activity, dialog);
    }

    /**
     * The fault of a nick name as its term says it, or null for a good one: up to 10 letters,
     * digits or "_", and not the name a guest plays under.
     */
    private String checkNickName(String nick) {
        // The checks run in this order, and the first failure wins: an 11-character nick fails on
        // length before its characters are looked at.
        if (nick.length() == 0) {
            return BetResponseDialog.term("nickNameEmpty", "El apodo no puede estar vacío.");
        } else if (nick.length() > 10) {
            return BetResponseDialog.term("nickName10Chars", "El apodo puede tener hasta 10 caracteres.");
        } else if (!nick.matches("[A-Za-z0-9_]+")) {
            return BetResponseDialog.term("nickNameCharacters", "Solo letras, números y _.");
        } else if (nick.equalsIgnoreCase("Guest")) {
            return BetResponseDialog.term("nickNameGuest", "Ese apodo está reservado.");
        }
        return null;
    }

    private void showNotification(String message) {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, activity, message, (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
    }
}
