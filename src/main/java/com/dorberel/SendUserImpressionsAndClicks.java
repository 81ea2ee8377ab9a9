/*
 * Runs once per execute on a background thread. doInBackground builds a form from the stored
 * impression table, clears that table, posts the form and reads the reply. onPostExecute then logs
 * the reply on the main thread. The execute arguments are never read. Any exception turns the
 * result into "Error", so a failure never propagates.
 */
package com.dorberel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorberel.settings.Settings;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Posts the locally counted banner impressions and clicks to the stats service in the background,
 * as SendUserStat does the screen stats, and logs whatever text comes back.
 */
public class SendUserImpressionsAndClicks extends AsyncTask<Object, String, String> {

    private Context context;
    private String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... objects) {
        String data;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://www.stats-service.example/esports/service/user_common.php").openConnection();
            // Ten seconds to read and fifteen to connect; a timeout ends in the catch below.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("app_id", this.appId));
            nameValuePairs.add(new BasicNameValuePair("p", "impressions"));
            // Read and cleared before sending, like the screen stats: rows of a failed post are
            // not sent again.
            nameValuePairs.add(new BasicNameValuePair("val", Settings.getImpressions(context)));
            Settings.setImpressions(context, "");

            OutputStream os = connection.getOutputStream();
            // Writes the pairs URL-encoded in UTF-8 as the request body.
            new UrlEncodedFormEntity(nameValuePairs, "UTF-8").writeTo(os);
            os.flush();
            // Opening the input completes the request; an error status makes getInputStream throw,
            // which ends as "Error".
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuffer out = new StringBuffer();
            String line;
            // readLine drops line breaks, so a multi-line reply is logged as one joined string.
            while ((line = bufferedReader.readLine()) != null) {
                out.append(line);
            }
            bufferedReader.close();
            data = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            data = "Error";
        }
        return data;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.i("data_send", s);
    }
}
