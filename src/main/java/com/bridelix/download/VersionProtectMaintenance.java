/*
 * Builds a non-cancelable dialog that shows either a maintenance message or a version-block
 * message, reading the flags from "allLinks" and the texts from "appTerms" in the MyApplication
 * store. The constructor ties the dialog to the stored "guestContext". showDialog picks the
 * message, sets up the store button when the version is blocked, and sizes and shows the window.
 * removeDialog dismisses it, and Redownload calls it before checking the flags again and after a
 * successful run.
 */
package com.bridelix.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;

import java.util.LinkedHashMap;

public class VersionProtectMaintenance {
    private Dialog dialog;

    private Context context;



    /**
     * Context and dialog are fixed at construction, so the dialog belongs to whichever context was
     * in the store at that moment.
     */
    public VersionProtectMaintenance() {
        context = ((Context) MyApplication.getInstance().get("guestContext"));
        dialog = new Dialog(context);
    }

    public void showDialog() {
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));

        TextView message = (TextView) dialog.findViewById(R.id.tvMessage);
        Button googlePlayStore = (Button) dialog.findViewById(R.id.btGooglePlayStore);

        // Maintenance takes precedence and hides the store button. Redownload creates this dialog
        // only when maintenance is nonzero or version protect is not 1, so one of the two messages
        // is set.
        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() != 0) {
            message.setText(((AppTerm) (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("app_maintenance_mode"))).getTerm());
            googlePlayStore.setVisibility(View.GONE);
        } else {
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() != 1) {
                message.setText(((AppTerm) (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("app_version_protect"))).getTerm());
                googlePlayStore.setVisibility(View.VISIBLE);
                googlePlayStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.bridelix"));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // No store app installed, open the store page in the browser instead
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bridelix"));
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
         Log.i("tester","tester");
        // Starts from the dialog's current window attributes, then overrides the animation,
        // gravity, height and width. The width is a fixed fraction of the screen width in pixels.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        wmlp.gravity = Gravity.CENTER;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG) ;
        dialog.show();

        // The adjusted layout parameters are applied only after show().
        dialog.getWindow().setAttributes(wmlp);

    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
