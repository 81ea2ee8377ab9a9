// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no push service delivers
// anything here, so a token or message reaches a subclass only when a caller hands it over.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
