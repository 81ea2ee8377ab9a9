/*
 * Runs as the app's messaging service, which the Firebase library calls for each new token and
 * each data message.
 */
package com.bridelix.pushnotifications;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridelix.R;
import com.bridelix.activities.SplashScreenActivity;
import com.bridelix.settings.Settings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push registration token and the push messages. The token is stored for SendToken,
 * and MainActivity hears "registrationComplete" to subscribe to the app-wide topic. A message
 * (data "title" and "message") is broadcast as "pushNotification" and shown in the notification
 * bar; a tap on it starts the app.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token is stored before the broadcast, so a listener that reads it on
        // "registrationComplete" finds the new value.
        Settings.setRegIdToken(getApplicationContext(), token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification").putExtra("message", message));
        // A message without a "title" falls back to the app name; a missing "message" is passed on
        // as null to both the broadcast and the notification text.
        new NotificationUtils(getApplicationContext()).showNotificationMessage(title != null ? title : getString(R.string.app_name),
                message, new Intent(getApplicationContext(), SplashScreenActivity.class));
    }
}
