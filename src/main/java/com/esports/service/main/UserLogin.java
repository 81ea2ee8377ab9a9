/*
 * Posts the login form through UserAdd.post on a worker thread. When the reply starts with "OK"
 * and carries at least three lines, it writes the ids and names into Settings before the full
 * reply is handed back.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Logs a user in (action 4) with the arguments (Context, app id, email, password, language). The
 * answer is "OK", the user's userR, name and nick name, one a line; on "OK" the user is stored as
 * logged in. The whole answer goes to the delegate, which reads its first line.
 */
public class UserLogin extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "4"));
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        form.add(new BasicNameValuePair("email", (String) params[2]));
        form.add(new BasicNameValuePair("password", (String) params[3]));
        form.add(new BasicNameValuePair("lang", (String) params[4]));
        form.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        form.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        String answer = UserAdd.post(form);
        String[] lines = answer.split("\n");
        // Example: a four-line reply of OK, 42, a name and a nick name stores userR "42" and both
        // names. With only three lines, the nick name is stored as "".
        if (lines[0].equals("OK") && lines.length > 2) {
            Settings.setUserR(context, lines[1]);
            Settings.setName(context, lines[2]);
            // A user who has not chosen a nick name yet gets none back.
            Settings.setNickName(context, lines.length > 3 ? lines[3] : "");
            // Set last, after the user fields are written. A first line other than "OK", or fewer
            // than three lines, leaves the stored user as it was.
            Settings.setLoggedIn(context, true);
        }
        // Unlike UserAdd, the delegate receives every line of the reply, not only the status.
        return answer;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
