/*
 * Built once in the constructor from a white vertical layout holding a 20 sp title, a 16 sp text
 * and the two buttons. showNoInternetDialog and removeNoInternetDialog show and dismiss the same
 * Dialog. context is kept both for building the text views and so quit can close its Activity.
 */
package com.esports.service.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelix.settings.Constants;

/**
 * Tells the user there is no connection. Retry and quit both go to the delegate's checkFinish
 * (true and false); quit also closes the screen that shows the dialog.
 */
public class NoInternetDialog {

    public UtilResponse delegate;
    private final Context context;
    private final Dialog dialog;

    public NoInternetDialog(Context context, Integer screenWidth, Typeface typeface, String title, String text,
                            String retryText, String quitText) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps are ignored; only the quit button or a call to
        // removeNoInternetDialog closes it.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(text(title, typeface, 20));
        layout.addView(text(text, typeface, 16));
        Button retry = new Button(context);
        retry.setText(retryText);
        retry.setTypeface(typeface);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry leaves the dialog showing; closing it is left to the delegate or caller.
                // delegate must be set first, or this throws NullPointerException.
                delegate.checkFinish(true);
            }
        });
        layout.addView(retry);
        Button quit = new Button(context);
        quit.setText(quitText);
        quit.setTypeface(typeface);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog goes first, the delegate hears of the quit next, and the Activity
                // finishes last, so the dialog is not left on a closing screen. When context is
                // not an Activity, nothing is finished.
                removeNoInternetDialog();
                delegate.checkFinish(false);
                if (NoInternetDialog.this.context instanceof Activity) {
                    ((Activity) NoInternetDialog.this.context).finish();
                }
            }
        });
        layout.addView(quit);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                (int) (screenWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * setTextSize without a unit takes scaled pixels, so the 20 and 16 sizes follow the user's
     * font scale.
     */
    private TextView text(String value, Typeface typeface, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTypeface(typeface);
        view.setTextSize(size);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void showNoInternetDialog() {
        dialog.show();
    }

    public void removeNoInternetDialog() {
        dialog.dismiss();
    }
}
