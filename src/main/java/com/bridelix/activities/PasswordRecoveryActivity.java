/*
 * Runs the password-reset screen, where the user submits an email and the server sends a reset.
 * Like LoginActivity, it redirects to SplashScreenActivity when Util.chekingData() is true and
 * otherwise builds its form from localized terms in the MyApplication store. The button starts a
 * PasswordRecovery task with this activity as its delegate. processFinish then either returns to
 * LoginActivity with the email and server message as extras, which LoginActivity shows as a
 * success banner, or shows an error. onStop and onResume share the "redownloadData" flag with the
 * other guest screens to trigger a refetch after the app returns from the background.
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
import com.esports.service.main.PasswordRecovery;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends AppCompatActivity implements AsyncResponse{

    private  EditText email;
    private NoInternetDialog noInternetDialog;
    private boolean isInBackground;
    private final AsyncResponse asyncResponse=this;
    private RelativeLayout rlSplashScreenMessageNotification;
    private Context context;
    private long currentTime;
    /**
     * Fetched from the application singleton at construction and used in onResume when the refetch
     * flag is set.
     */
    private Redownload redownload= MyApplication.getInstance().getRedownload();
    /**
     * Holds the second part of the last split server reply between processFinish steps, and is
     * cleared once it has been handed to LoginActivity.
     */
    private String message="";
    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible interval; onStop turns the gap into whole seconds for
        // Utils.measureTime.
        currentTime = System.currentTimeMillis();
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            PasswordRecoveryActivity.this.finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The flag and the flush happen only when the whole app leaves the foreground, so moving
        // back to LoginActivity does not trigger a refetch.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            // app is in background
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(PasswordRecoveryActivity.this.context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Chooses between the registered and the other user id in the same way as LoginActivity,
        // under this screen's own code, "72004".
        if(Settings.isLoggedIn(this.context)){
            com.dorberel.settings.Util.collectUserStats(this.context, "6", Settings.getUserR(this.context), "72004");
        }else{
            com.dorberel.settings.Util.collectUserStats(this.context, "6", Settings.getUserD(this.context), "72004");
        }
        MyApplication.getInstance().set("guestContext", PasswordRecoveryActivity.this);
        if((boolean)MyApplication.getInstance().get("redownloadData")){

            redownload.downloadData();
        }
    }

    /**
     * Back recreates LoginActivity without extras, so its email field starts empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        PasswordRecoveryActivity.this.finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        // When true, the form is never built and the view fields stay unassigned.
        if(Util.chekingData()){
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);

            PasswordRecoveryActivity.this.finish();
            startActivity(intent);
            Log.d("DATA","not ok");
        }else {
            PasswordRecoveryActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


            PasswordRecoveryActivity.this.getWindow().setBackgroundDrawableResource(R.drawable.bg_guest2);

            // Kept as a field so the click listener and processFinish can pass the activity to the
            // banner helper.
            context = PasswordRecoveryActivity.this;

            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView header = (TextView) findViewById(R.id.header_pass);
            header.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("passRecTitle")).getTerm());
            header.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            email = (EditText) findViewById(R.id.email_text_recovery);
            email.setHint(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Log1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


            Button button = (Button) findViewById(R.id.pass_recovery);
            button.setText(((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("passBtn")).getTerm());
            button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run as connectivity, then a non-empty email, then an '@' in it; only
                    // a value passing all three is sent.
                    if (Util.isNetworkConnected(context)) {
                        if (email.getText().toString().equals("")) {

                            String text;
                            // A missing "err_mandatory" term falls back to a fixed English text,
                            // while the other term lookups expect their keys to exist.
                            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null) {
                                text = "Please fill all mandatory fields...";
                            } else {
                                text = ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm();
                            }

                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }else {
                            // The '@' test is the only format check; an address such as "a@" is
                            // still sent.
                            if (email.getText().toString().contains("@")) {
                                PasswordRecovery passwordRecovery=new PasswordRecovery();
                                passwordRecovery.delegate = asyncResponse;
                                // The task receives the application context, the code "6", the
                                // email and the current language; its reply arrives in
                                // processFinish.
                                passwordRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,getApplicationContext(),"6",email.getText().toString(),Settings.getLanguage(getApplicationContext()));


                            } else
                            {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                        }
                    }else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                    }
                }
            });



        }

    }

    @Override
    public String processFinish(String output) {

        // With a split reply, the first part decides success and the second part becomes the
        // message shown later; with a null split, the raw output is used as the result and message
        // keeps its previous value.
        String[] parts = Util.explode(output);
        String result = output;
        if(parts!=null){
            result=parts[0];
            this.message =parts[1];
        }
        if (result.equals("OK")) {
            // The email is passed back so the login form is prefilled, and the message under
            // "response" is shown there as a success banner.
            Bundle b = new Bundle();
            b.putString("email",email.getText().toString());
            b.putString("response",this.message);
            // Reassigning the field does not change the bundle, which already holds the earlier
            // String, so the message still reaches LoginActivity while a later reply starts from
            // an empty value.
            PasswordRecoveryActivity.this.message="";
            Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        } else {

            // Any result other than "OK", such as an unsplit server error text, is shown as an
            // error banner and the user stays on this screen.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, result, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

        }

        return null;
    }
}
