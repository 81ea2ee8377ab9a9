/*
 * On a background thread, builds a form of app_id and news_id from execute's second and third
 * arguments and posts it through UserAdd.post. The reply then goes to delegate on the main thread,
 * and the first argument is not read here.
 */
package com.esports.service.main;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Counts a view of a news item, with the arguments (Context, app id, news id). The service
 * answers "OK" and the item's views so far, one a line; the answer goes to the delegate.
 */
public class NewsCounter extends AsyncTask<Object, Void, String> {

    private static final String newsCounter = "http://www.sportsapp.example/esports/service/news_counter.php";

    /**
     * Must be set before execute, because onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        // The arguments are cast, so a non-String in either position throws ClassCastException.
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        form.add(new BasicNameValuePair("news_id", (String) params[2]));
        return UserAdd.post(newsCounter, form);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
