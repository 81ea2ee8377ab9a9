/*
 * The whole dialog is built once in the constructor; noDataDialog shows it and removeNoDataDialog
 * dismisses it, so one instance can be shown again. delegate has to be set before the first Retry
 * tap, which calls it directly.
 */
package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.settings.Constants;

/**
 * Tells the user the downloaded data is not usable. Retry turns while the download runs again;
 * clickListener is true meanwhile, so further taps are ignored until the caller resets it.
 */
public class NoDataDialog {

    public DataDialogResponse delegate;
    public Button retry;
    /**
     * Set to true by the first accepted tap; nothing in this class clears it or stops the
     * spinning, so later taps do nothing until the caller resets it.
     */
    public boolean clickListener = false;
    private final Dialog dialog;

    public NoDataDialog(Context context, Typeface typeface, Integer screenWidth, String title, String text, String retryText) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back and outside taps leave it open, so only removeNoDataDialog closes
        // it.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        // Title and text get the same typeface and colour, each as a centred line, stacked above
        // the button.
        for (String value : new String[]{title, text}) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTypeface(typeface);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            layout.addView(view);
        }
        retry = new Button(context);
        retry.setText(retryText);
        retry.setTypeface(typeface);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickListener) {
                    clickListener = true;
                    // One full turn a second about the button's own centre (pivots 0.5, 0.5
                    // relative to itself), repeating without end.
                    RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    turn.setDuration(1000);
                    turn.setRepeatCount(Animation.INFINITE);
                    retry.startAnimation(turn);
                    // Called after the animation starts, on the main thread; the returned boolean
                    // is not used.
                    delegate.checkData(true);
                }
            }
        });
        layout.addView(retry);
        // Width is the screen width times Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG, cut to
        // whole pixels by the int cast; height follows the content.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                (int) (screenWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void noDataDialog() {
        dialog.show();
    }

    public void removeNoDataDialog() {
        dialog.dismiss();
    }
}
