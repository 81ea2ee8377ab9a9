/*
 * Builds the recovery form on a worker thread and hands it to UserAdd.post, which appends the
 * script key, posts it and turns any failure into "Error". The reply string then reaches
 * delegate.processFinish on the main thread.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Asks the user service to recover a password (action 5) with the arguments (Context, app id,
 * email, language). The answer is "OK" and a message for the login screen, or an error text; it
 * goes to the delegate whole.
 */
public class PasswordRecovery extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        // The casts follow the argument order: params[0] must be a Context and params[1] to
        // params[3] Strings, or doInBackground throws ClassCastException.
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "5"));
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        form.add(new BasicNameValuePair("email", (String) params[2]));
        form.add(new BasicNameValuePair("lang", (String) params[3]));
        form.add(new BasicNameValuePair("device_id", Settings.getDeviceId((Context) params[0])));
        return UserAdd.post(form);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; delegate has to be set before execute, or this throws
        // NullPointerException.
        delegate.processFinish(result);
    }
}
