/*
 * Holds both the device sign-up task and the shared HTTP helper that every other action task
 * calls. doInBackground posts the install's ids, and on a full "OK" reply it writes the new user_d
 * and sign-up page count to Settings before onPostExecute reports the status line. post opens a
 * fresh connection for each call, sends the form URL-encoded in UTF-8 and reads the whole reply
 * before returning.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.bridelix.settings.Constants;
import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Adds this device to the user service (action 1) with the arguments (Context, app id,
 * language). The answer is "OK", the device's user_d and the number of sign-up pages, one a line;
 * both are stored. The first line ("OK", an error text, or "Error" when the service cannot be
 * reached) goes to the delegate, which compares it with "OK".
 */
public class UserAdd extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "1"));
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        form.add(new BasicNameValuePair("lang", (String) params[2]));
        form.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        form.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        // A blocking network call, allowed here because doInBackground runs on a worker thread;
        // Android refuses network access on the main thread.
        String answer = post(form);
        String[] lines = answer.split("\n");
        // Example: the reply "OK\n512\n2" splits into three lines, so user_d becomes "512" and
        // sign-up pages "2". A reply whose first line is not "OK", or that has fewer than three
        // lines, leaves Settings unchanged.
        if (lines[0].equals("OK") && lines.length > 2) {
            Settings.setUserD(context, lines[1]);
            Settings.setSignUpPages(context, lines[2]);
        }
        // Only the status line leaves the task; the other two lines survive only in Settings.
        return lines[0];
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    /**
     * Posts the form with the script key to the user service and gives its answer, lines joined
     * by "\n", or "Error" when the service cannot be reached.
     */
    public static String post(ArrayList<BasicNameValuePair> form) {
        return post(Constants.userLogin, form);
    }

    /** The same, to another script or server (the news counter, the game server). */
    public static String post(String script, ArrayList<BasicNameValuePair> form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(script).openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 10 s between reads. Running out of
            // either throws and ends in "Error".
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Appended to the caller's own list, not a copy, so after the call that list also
            // holds the key.
            form.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
            OutputStream os = connection.getOutputStream();
            new UrlEncodedFormEntity(form, "UTF-8").writeTo(os);
            os.flush();
            // HttpURLConnection throws here for a status of 400 or above, so such replies also
            // come back as "Error".
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops each line ending, so "OK\r\n5\r\n" becomes "OK\n5". Lines are
                // joined by "\n" with no trailing one, and an empty body gives "".
                answer.append(answer.length() > 0 ? "\n" : "").append(line);
            }
            reader.close();
            return answer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
