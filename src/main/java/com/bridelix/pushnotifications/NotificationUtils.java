/*
 * Posts push messages to the notification bar and tells whether any foreground process belongs to
 * this package. Each showNotificationMessage call ensures the channel exists on Android 8 and
 * later, wraps the tap target in a PendingIntent and posts a fresh notification; the two static
 * helpers need only a Context.
 */
package com.bridelix.pushnotifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bridelix.R;

import java.util.List;

/**
 * Push messages in the notification bar, and whether the app is in the background (none of its
 * processes in the foreground), which the screens check when they stop.
 */
public class NotificationUtils {

    /**
     * One channel id serves both the channel creation and the builder; on Android 8 and later a
     * notification posted to a channel id that was never created is not shown.
     */
    private static final String CHANNEL = "push";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Shows the message in the notification bar; a tap opens the given intent.
     */
    public void showNotificationMessage(String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are replaced by the latest intent; FLAG_IMMUTABLE is required
        // for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The id is the current time cut to an int, so each message gets its own notification
        // instead of replacing the last one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Returns false as soon as a foreground process lists this package, and true otherwise,
     * including when the system returns no process list.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Removes every notification of the app, once the user is back in it. */
    public static void clearNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
