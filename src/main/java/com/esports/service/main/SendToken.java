/*
 * All inputs are fixed in the constructor, so the task is started with execute() and no arguments.
 * doInBackground builds the form from them and from three ids read from Settings, then posts it
 * through UserAdd.post. onPostExecute passes the reply on.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Sends the device's push registration token and whether notifications are enabled ("7") or not
 * ("0") to the user service (action 6). The answer ("OK" or an error text) goes to
 * asyncResponsePush.
 */
public class SendToken extends AsyncTask<Void, Void, String> {

    public AsyncResponsePush asyncResponsePush;
    /**
     * Kept for the task's whole run so Settings can be read on the worker thread; whatever Context
     * is passed stays referenced until then.
     */
    private final Context context;
    private final String appId, token, push;

    public SendToken(Context context, String appId, String token, String push) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        this.push = push;
    }

    @Override
    protected String doInBackground(Void... params) {
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "6"));
        form.add(new BasicNameValuePair("app_id", appId));
        form.add(new BasicNameValuePair("token", token));
        form.add(new BasicNameValuePair("push", push));
        form.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        // Both ids go out as stored; each reads "0" until UserAdd or UserLogin has saved one.
        form.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        form.add(new BasicNameValuePair("user_r", Settings.getUserR(context)));
        return UserAdd.post(form);
    }

    @Override
    protected void onPostExecute(String result) {
        // asyncResponsePush must be set before execute, or this throws NullPointerException.
        asyncResponsePush.beginPushResponse(result);
    }
}
