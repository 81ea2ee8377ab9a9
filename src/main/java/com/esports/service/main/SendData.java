/*
 * Builds the contact form on a worker thread and posts it through UserAdd.post, which also adds
 * the script key. The reply is passed to delegate.processFinish on the main thread.
 */
package com.esports.service.main;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Sends the contact form to the user service (action "contact") with the arguments (Context, app
 * id, email, name, message); the context is not needed here. The whole answer goes to the
 * delegate, lines joined by "\n": "OK" and the service's thank-you line, an error text, or
 * "Error" when the service cannot be reached.
 */
public class SendData extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        // Unlike the account actions, no device_id or user_d field is added, so Settings is never
        // read here.
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "contact"));
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        form.add(new BasicNameValuePair("email", (String) params[2]));
        form.add(new BasicNameValuePair("name", (String) params[3]));
        form.add(new BasicNameValuePair("message", (String) params[4]));
        return UserAdd.post(form);
    }

    @Override
    protected void onPostExecute(String result) {
        // delegate must be set before execute, or this throws NullPointerException on the main
        // thread.
        delegate.processFinish(result);
    }
}
