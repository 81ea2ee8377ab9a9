/*
 * Shows the entry screen for a user without a session. In onCreate, when Util.chekingData() is
 * false, the screen's texts come from the shared "appTerms" map and the "bariol" typeface. Three
 * buttons replace this screen with another. The Facebook button either starts a sign-in or uploads
 * the current profile. When chekingData() is true, here or again in onStart, the splash screen
 * takes over instead. onStop marks data for reloading and sends stats only when the whole app went
 * to the background, and onResume reloads when that mark is set.
 */
package com.bridelix.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelix.R;
import com.bridelix.download.Redownload;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pushnotifications.NotificationUtils;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.bridelix.upload.AsyncUploadFacebookInfo;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * The screen of a user who is not logged in: log in, create an account, enter as a guest, or sign
 * in with Facebook. Back leaves the app.
 */
public class GuestActivity extends AppCompatActivity {

    /**
     * Set in onStart; onStop subtracts it from the current time to report the visible time in
     * whole seconds.
     */
    private long currentTime;
    /**
     * Taken from the application once, when the activity object is built; onResume calls its
     * downloadData when the "redownloadData" flag is on.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);

        // When the check is true, the layout is already inflated but none of its views are filled,
        // and the splash screen starts instead.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // Finishing before startActivity keeps this screen out of the back stack, so Back from
            // the splash does not return here.
            finish();
            startActivity(intent);
            Log.d("DATA", "not ok");
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_guest2);
            // Read from the application's shared map and cast without a check; the same typeface
            // goes to the title and all four buttons.
            Typeface bariol = (Typeface) MyApplication.getInstance().get("bariol");

            TextView title = (TextView) findViewById(R.id.tvGuestTitle);
            title.setText(term(Constants.titleLogin));
            title.setTypeface(bariol);

            // Login, registration and guest entry each finish this screen; guest entry goes
            // straight to MainActivity.
            setButton(R.id.btGuestLogin, Constants.buttonLogin, LoginActivity.class, bariol);
            setButton(R.id.btGuestRegister, Constants.regAccount, RegisterFirstActivity.class, bariol);
            setButton(R.id.btGuestEnter, Constants.regGuest, MainActivity.class, bariol);

            Button facebook = (Button) findViewById(R.id.btGuestFacebook);
            facebook.setText(term(Constants.regFB));
            facebook.setTypeface(bariol);
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null until a Facebook sign-in has produced a profile, which is what splits a
                    // first tap from a later one.
                    Profile profile = Profile.getCurrentProfile();
                    if (profile == null) {
                        // The sign-in comes back as a profile, after which a new tap uploads it.
                        LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email"));
                    } else {
                        // Only id, names and picture come from the profile; birth date, city,
                        // gender and email are sent as empty strings.
                        AsyncUploadFacebookInfo.FBData data = new AsyncUploadFacebookInfo.FBData();
                        data.id = profile.getId();
                        data.firstName = profile.getFirstName();
                        data.lastName = profile.getLastName();
                        data.birthDate = "";
                        data.city = "";
                        data.gender = "";
                        data.email = "";
                        // The picture URI is asked for at 200 by 200 pixels and stored as a
                        // string.
                        data.profilePicture = profile.getProfilePictureUri(200, 200).toString();
                        data.localLanguage = Settings.getLanguage(GuestActivity.this);
                        // MainActivity shows this picture in the drawer header.
                        com.bridelix.settings.Settings.setFacebookProfilePicture(GuestActivity.this, data.profilePicture);
                        // The upload runs as an AsyncTask on its default executor, after the
                        // picture URL was saved in the settings.
                        new AsyncUploadFacebookInfo(GuestActivity.this, data).execute();
                    }
                }
            });
        }
    }

    /**
     * Returns the display text stored under the key in the shared "appTerms" map; the map must
     * hold the key, as nothing here checks for null.
     */
    private String term(String key) {
        return ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(key)).getTerm();
    }

    /** The button opens its screen in place of this one. */
    private void setButton(int id, String termKey, final Class<?> screen, Typeface typeface) {
        Button button = (Button) findViewById(id);
        button.setText(term(termKey));
        button.setTypeface(typeface);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), screen);
                // Same order as the splash redirect: finish first, so Back from the opened screen
                // does not come back here.
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Screens left under this one (a login that opened the main screen) close too.
        finishAffinity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the visible-time clock each time the screen comes to the front.
        currentTime = System.currentTimeMillis();
        // Repeated here because the screen can come back from the background without onCreate
        // running again.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // True only when the whole app left the foreground, not when another screen of the app
        // covers this one.
        if (NotificationUtils.isAppIsInBackground(this)) {
            // onResume below reads this flag and calls downloadData when it is true.
            MyApplication.getInstance().set("redownloadData", true);
            // Stats go out only with a connection; THREAD_POOL_EXECUTOR lets the two tasks run
            // side by side instead of one after the other.
            if (Util.isNetworkConnected(this)) {
                new SendUserImpressionsAndClicks(this, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(this, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Runs on every stop, background or not. For example, a start at 10000 ms and a stop at
        // 73500 ms report 63 seconds, because the integer division drops the fraction.
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "72000" is this screen in the stats, beside 72001 to 72004 of the account screens.
        if (Settings.isLoggedIn(this)) {
            // Logged-in users are counted under getUserR; the else branch uses getUserD for
            // everyone else, with the same screen code.
            com.dorberel.settings.Util.collectUserStats(this, "6", Settings.getUserR(this), "72000");
        } else {
            com.dorberel.settings.Util.collectUserStats(this, "6", Settings.getUserD(this), "72000");
        }
        // Written to the shared map under "guestContext" on every resume, replacing any earlier
        // value.
        MyApplication.getInstance().set("guestContext", this);
        // The cast unboxes the stored value, so the "redownloadData" key must be set before this
        // screen first resumes.
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }
}
