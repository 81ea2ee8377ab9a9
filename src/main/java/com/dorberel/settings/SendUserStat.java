/*
 * Posts the stored user statistics to a stats service in the background and logs the reply.
 * sendData sends a POST whose body is a UTF-8 URL-encoded form of fixed fields plus the stored
 * value, reads the whole reply and returns it, and onPostExecute logs it on the main thread. The
 * stored value is cleared as soon as it is copied into the form, before the connection opens,
 * whether or not the post then succeeds.
 */
package com.dorberel.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SendUserStat extends AsyncTask<Object, String, String> {

    private Context context;
    private String appId;
    public SendUserStat(Context context, String appId){
        this.context = context;
        this.appId = appId;
    }
    @Override
    protected String doInBackground(Object... objects) {
        // sendData catches every Exception itself and returns "Error" instead, so this result is
        // the reply text or "Error".
        String result = "";
        try {
            result = sendData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private String sendData() throws Exception {
        String data = "";

        try {
            URL url = new URL("https://www.stats-service.example/esports/service/user_common.php");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Waits up to 15 s to connect and then up to 10 s between reads; a timeout throws and
            // ends in "Error".
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("app_id", this.appId));
            nameValuePairs.add(new BasicNameValuePair("p", "screenstat"));
            nameValuePairs.add(new BasicNameValuePair("val", Settings.getUserStat(context)));
            Settings.setUserStat(context, "");
            connection.connect();



            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
            OutputStream os = connection.getOutputStream();
            formEntity.writeTo(os);
            os.flush();
            StringBuffer out = new StringBuffer();
            // Reading the input stream completes the request; HttpURLConnection throws here for
            // error statuses of 400 and above, which also ends in "Error".
            InputStream inputStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inputStream)));
            String line;
            // Lines are joined with no separator, so a multi-line reply comes back as one line.
            while ((line = bufferedReader.readLine()) != null){
                out.append(line);
            }
            inputStream.close();
            bufferedReader.close();
            Log.i("time_connect", String.valueOf(System.currentTimeMillis() / 1000L));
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
