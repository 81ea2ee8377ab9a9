/*
 * Builds the sign-up form on a worker thread: the action and app id first, then twelve user fields
 * paired with params[2] to params[13], then the install's device id and user_d from Settings. It
 * posts the form through UserAdd.post and stores nothing from the reply.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Registers a user (action 3) with the arguments (Context, app id, email, password, last name,
 * first name, phone, city, address 1, address 2, province, country, language, socio), where socio
 * is "country;area;number**socio number" or "**socio number" without a phone. The answer is "OK"
 * and a message for the login screen, or an error text; it goes to the delegate whole.
 */
public class UserRegister extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    /**
     * Order matches the arguments: FIELDS[i] takes params[i + 2], so "email" pairs with params[2]
     * and "socio" (index 11) with params[13]. Inserting a field here shifts every later argument.
     */
    private static final String[] FIELDS = {"email", "password", "lastname", "firstname", "phone", "city",
            "address1", "address2", "province", "country", "lang", "socio"};

    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        ArrayList<BasicNameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "3"));
        form.add(new BasicNameValuePair("app_id", (String) params[1]));
        // Fewer than 14 arguments throws ArrayIndexOutOfBoundsException, and a non-String argument
        // throws ClassCastException, both inside doInBackground.
        for (int i = 0; i < FIELDS.length; i++) {
            form.add(new BasicNameValuePair(FIELDS[i], (String) params[i + 2]));
        }
        form.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
        form.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
        return UserAdd.post(form);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
