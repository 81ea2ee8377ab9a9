/*
 * Holds a single static handler shared by the bet dialogs. The sponsor URL in allLinks decides
 * between an error message in the dialog's own notification layout and leaving for the sponsor
 * page.
 */
package com.bridelix.fantasygame;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AllLinks;
import com.bridelix.settings.MyApplication;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

/**
 * What a bet dialog's sponsor banner or real-bet button does: closes the dialog and opens the
 * sponsor's page; without a sponsor page the dialog stays and says so in its notification bar.
 */
public class SponsorIntegrationClickListener {

    public static void sponsorIntegrationClick(Context context, AllLinks allLinks, RelativeLayout notification, BetDialogsView view) {
        // An empty sponsor URL means there is no page to open, so the dialog stays up to show the
        // message.
        if (allLinks.getSponsorUrl().equals("")) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                    BetResponseDialog.term("basicErrorTxt", "Something is wrong, please try again later"),
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
        } else {
            // The dialog is removed before the page opens. The cast on the next line requires
            // context to be a MainActivity.
            view.removeDialog();
            ((MainActivity) context).openWeb(allLinks.getSponsorUrl(), context, true);
        }
    }
}
