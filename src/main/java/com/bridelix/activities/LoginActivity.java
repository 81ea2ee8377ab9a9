/*
 * Runs the email-and-password sign-in screen and routes the user onward. On creation it either
 * forwards to SplashScreenActivity when Util.chekingData() is true, or builds the form from
 * localized terms and fonts kept in the MyApplication store. The login button validates input and
 * starts a UserLogin task with this activity as its delegate. UserLogin reports back through
 * processFinish, which opens MainActivity or shows an error banner. The lifecycle methods share a
 * "redownloadData" flag with PasswordRecoveryActivity: onStop sets it when the app goes to the
 * background, and onResume reads it to refetch data.
 */
package com.bridelix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelix.R;
import com.bridelix.download.Redownload;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pushnotifications.NotificationUtils;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

public class LoginActivity extends AppCompatActivity implements AsyncResponse {

    private EditText email,password;
    private RelativeLayout rlSplashScreenMessageNotification;
    private Context context;
    /**
     * Stamped in onStart and read in onStop, so it measures how long the screen was visible in
     * this start/stop cycle.
     */
    private long currentTime;
    private String response2="";
    /**
     * Kept in a field because inside the anonymous click listener `this` is the listener, not the
     * activity; the login task needs the activity as its delegate.
     */
    private final AsyncResponse asyncResponse=this;
    /**
     * Taken from the application singleton when the activity is constructed, before onCreate runs;
     * onResume uses it when a refetch is flagged.
     */
    private Redownload redownload= MyApplication.getInstance().getRedownload();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // When this check is true the form is never built, so none of the view fields below are
        // assigned on this path.
        if(Util.chekingData()) {

            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);

            // finish() only schedules teardown, so the startActivity call after it still runs, and
            // this screen is not left on the back stack behind the splash screen.
            LoginActivity.this.finish();
            startActivity(intent);
        }else {
            LoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


            LoginActivity.this.getWindow().setBackgroundDrawableResource(R.drawable.bg_guest2);

            Bundle extras = getIntent().getExtras();

            context = LoginActivity.this;
            // Registers this activity under "guestContext" so other code can reach the current
            // guest-side screen; onResume registers it again after the user returns.
            MyApplication.getInstance().set("guestContext", context);
            LoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView header = (TextView) findViewById(R.id.header_login);
            // Each label lookup casts the value under its key to AppTerm and calls getTerm(), so
            // the key must exist in "appTerms"; only "err_mandatory" further down has a fallback.
            header.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("loginTitle")).getTerm());
            header.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            email = (EditText) findViewById(R.id.email_text);
            email.setHint(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Log1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            password = (EditText) findViewById(R.id.password);
            password.setHint(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Log1Pass")).getTerm());
            password.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


            // Extras come from PasswordRecoveryActivity after a successful reset. The email is
            // always copied, defaulting to an empty string; the password is copied only when
            // present.
            if (extras != null) {


                email.setText(extras.getString("email", ""));
                if (extras.getString("password") != null) {

                    password.setText(extras.getString("password", ""));

                }
                // A "response" extra is the server's reset message, shown as a success banner with
                // a 4000 value where the error banners here pass 2000.
                if (extras.getString("response") != null) {
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, this.getApplicationContext(), extras.getString("response"), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 4000, 500);
                }
            }
            TextView forgot = (TextView) findViewById(R.id.forgot_password);
            forgot.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("forgotPass")).getTerm());
            forgot.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Replaces this screen with the recovery screen instead of stacking on it; pressing
            // back there recreates LoginActivity.
            forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this.getApplicationContext(), PasswordRecoveryActivity.class);
                    LoginActivity.this.finish();
                    startActivity(intent);
                }
            });
            Button button = (Button) findViewById(R.id.login_button);
            button.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("loginTitle")).getTerm());
            button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in a fixed order: connectivity first, then both fields
                    // non-empty, then an '@' in the email. Only input that passes all three
                    // reaches the server, and each failure shows its own localized error.
                    if (Util.isNetworkConnected(context)) {
                        if (!email.getText().toString().equals("") && !password.getText().toString().equals("")) {

                            if (email.getText().toString().contains("@")) {
                                // A stat task is fired alongside the login; both run on the shared
                                // thread pool, so their completion order is not fixed. UserLogin
                                // receives the context, the code "6", the raw email and password,
                                // and the current language setting.
                                new SendUserStat(LoginActivity.this.context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    UserLogin userLogin = new UserLogin();
                                    userLogin.delegate = asyncResponse;
                                    userLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "6", email.getText().toString(), password.getText().toString(), Settings.getLanguage(LoginActivity.this.getApplicationContext()));
                            } else {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                        } else {
                            String text;
                            // A missing "err_mandatory" term falls back to a fixed English message
                            // instead of failing on a null cast.
                            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null) {
                                text = "Please fill all mandatory fields...";
                            } else {
                                text = ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm();
                            }
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });

        }
    }

    /**
     * Back leads to GuestActivity as a fresh activity rather than to whatever screen the back
     * stack holds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), GuestActivity.class);
        LoginActivity.this.finish();
        startActivity(intent);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // onStart repeats the chekingData check, so a return to a stopped screen can also be
        // redirected to the splash screen.
        currentTime = System.currentTimeMillis();
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            LoginActivity.this.finish();
            startActivity(intent);
            Log.d("DATA", "not ok");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a move to the background, not a switch to another screen of the app, sets the
        // refetch flag and flushes impressions, clicks and stats; the flush also needs a network
        // connection.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            // app is in background
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(LoginActivity.this.context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Passes whole seconds: for example, 95,400 ms between onStart and onStop gives 95,
        // because long division drops the remainder.
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stats go under the registered user id when logged in, otherwise under the id from
        // getUserD; this screen passes "72003", where the recovery screen passes "72004".
        if(Settings.isLoggedIn(this.context)){
            com.dorberel.settings.Util.collectUserStats(this.context, "6", Settings.getUserR(this.context), "72003");
        }else{
            com.dorberel.settings.Util.collectUserStats(this.context, "6", Settings.getUserD(this.context), "72003");
        }
        MyApplication.getInstance().set("guestContext", LoginActivity.this);
        // The cast requires "redownloadData" to already hold a Boolean in the application store;
        // when it is true, the data is refetched on resume.
        if((boolean)MyApplication.getInstance().get("redownloadData")){

            redownload.downloadData();
        }
    }

    @Override
    public String processFinish(String output) {
        // When Util.explode returns null, the whole output is used as the message; otherwise only
        // its first part is used. For example, a null split of "Wrong password" shows exactly that
        // text.
        String[] parts = Util.explode(output);
        String message= parts != null ? parts[0] : output;

        // Only an exact "OK" opens MainActivity; this activity is not finished here.
        if (message.equals("OK")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        } else {

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,  context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

        }

        // Always returns null; the result is acted on through navigation or the error banner only.
        return null;
    }



}
