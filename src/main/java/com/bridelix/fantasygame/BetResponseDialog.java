/*
 * Wraps an Android Dialog built on bet_message_dialog. showDialog builds it with messageDialog,
 * adds buttons with button and sizes it with show, in that order. The dialog field stays null
 * until showDialog runs, so removeDialog, the progress methods and realBetButton depend on it
 * having run. Subclasses and the other dialogs call the static helpers directly, and term supplies
 * every label from "appTerms" or a built-in fallback.
 */
package com.bridelix.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;

import java.util.LinkedHashMap;

/**
 * A message with a close button: the game server's refusal of a bet, the bets settled since the
 * last download, the sponsor's bet dialog. Its static helpers build the game's other message
 * dialogs on the same layout; the two that offer the sponsor's real bet extend it.
 */
public class BetResponseDialog implements BetDialogsView {
    protected Context context;
    private String message;
    /**
     * Replaced on each showDialog, so removeDialog dismisses only the latest one.
     */
    protected Dialog dialog;

    public BetResponseDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void showDialog() {
        dialog = messageDialog(context, null, message);
        button(dialog, R.id.first_button, term("betClose", "CERRAR"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });
        show(context, dialog);
    }

    @Override
    public void removeDialog() {
        // The field is null before showDialog, so closing a dialog that was never shown does
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Requires showDialog to have run; the spinner is the layout's animation view, shown while
        // the sponsor request waits.
        dialog.findViewById(R.id.animation).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        dialog.findViewById(R.id.animation).setVisibility(View.GONE);
    }

    /** The button that places the bet for real at the sponsor instead, which closes this dialog. */
    void realBetButton(int id) {
        button(dialog, id, term("betDlgBtnReal", "APOSTAR EN SERIO"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before handing over. With no network only the
                // no-internet dialog appears, and this dialog stays open.
                if (Util.isNetworkConnected(context)) {
                    // Passes this dialog as the BetDialogsView, so the sponsor step can show its
                    // spinner and close it, together with this layout's
                    // rlSplashScreenMessageNotification view.
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, (AllLinks) MyApplication.getInstance().get("allLinks"),
                            (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification), BetResponseDialog.this);
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });
    }

    /** A dialog on bet_message_dialog with the title (none when null) and the text. */
    static Dialog messageDialog(Context context, String title, String text) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bet_message_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleView = dialog.findViewById(R.id.dialog_title);
        // A null title hides the title view, so the text stands alone.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(text);
        return dialog;
    }

    /**
     * Sets visibility, label and listener together; a listener set here replaces any earlier one
     * on that button.
     */
    static void button(Dialog dialog, int id, String text, View.OnClickListener listener) {
        Button button = dialog.findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /** Shows the dialog at 85% of the screen width, as the bet dialog is. */
    static void show(Context context, Dialog dialog) {
        // The window attributes are changed after show(), once the window exists. The width is the
        // screen width in pixels times Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG, truncated:
        // 1080 px gives 918 px.
        dialog.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Falls back when the terms are not loaded yet or lack the key, so dialogs can be shown before
     * any terms download.
     */
    static String term(String key, String fallback) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }
}
