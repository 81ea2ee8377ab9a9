/*
 * Fetches an image over HTTP on a background thread and decodes it into a Bitmap. onPostExecute
 * runs on the main thread and passes a non-null result to facebookPictureResponse, which must be
 * set before the task finishes.
 */
package com.bridelix.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the user's Facebook picture from the URL given as the first parameter and hands the
 * Bitmap to facebookPictureResponse. A picture that cannot be had is not handed over, so the view
 * keeps what it shows.
 */
public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, Bitmap> {

    /**
     * Set by the caller and read only in onPostExecute.
     */
    public FacebookPictureResponse facebookPictureResponse;

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // The connection may take up to 15 s and each read up to 10 s; a timeout throws into
            // the catch, which gives null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            facebookPictureResponse.returnPicture(bitmap);
        }
    }
}
