/*
 * Collects the first registration step: email, password, first and last name, an optional
 * three-part phone number and a socio number, with every label, hint and font taken from the
 * appTerms map and typeface held by MyApplication. A click on the continue button first runs
 * getPhoneData, which checks the phone fields and packs phone and socio into phoneData. The click
 * handler then checks the network, the mandatory fields and the email and password format.
 * Depending on the sign-up page setting, it either hands the values to RegisterSecondActivity or
 * starts a UserRegister task whose answer comes back through processFinish, which opens
 * LoginActivity on OK. Lifecycle methods send the user to the splash screen when Util.chekingData
 * reports true, time how long the screen is visible, and send stats or trigger a redownload around
 * backgrounding.
 */
package com.bridelix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bridelix.R;
import com.bridelix.download.Redownload;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pushnotifications.NotificationUtils;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse so that UserRegister can deliver its result to processFinish through
 * the delegate field.
 */
public class RegisterFirstActivity extends AppCompatActivity implements AsyncResponse {

    /**
     * Held so anonymous listeners can pass the activity as a Context without qualifying this.
     */
    private final Context context = this;
    private TextView tvPhone1, tvPhone2, tvPhone3;
    private EditText email,password, lastName,firstName,mobilePhone,mobilePhone2, mobilePhone3,socioNumber;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Second part of the last register response, forwarded to LoginActivity under the key
     * response.
     */
    private String message = "";
    /**
     * Set in onStart and read in onStop to work out how many seconds the screen was visible.
     */
    private long currentTime;
    /**
     * Packed phone and socio value built by getPhoneData, such as "49;30;123**AB12", or "**AB12"
     * when no phone was entered; both sign-up paths send it as socio.
     */
    private String phoneData = "";
    /**
     * Typing this many characters or more into the socio field shows an error notification; the
     * text itself is not cut.
     */
    private static final int socioNumberMaxCharacters = 25;
    /**
     * Passed as delegate to UserRegister so its result lands in processFinish.
     */
    private final AsyncResponse asyncResponse = this;
    /**
     * Taken from the application once, when the activity object is constructed; used in onResume.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /**
     * True while the phone fields are partly filled; this blocks submission and leads to the
     * mandatory-fields error.
     */
    private boolean startedPhoneInput = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);


        // When Util.chekingData reports true, the form is not built at all; the activity finishes
        // and the splash screen starts instead.
        if (Util.chekingData()) {
            Intent splashScreenActivity = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(splashScreenActivity);
            Log.d("DATA", "not ok");
        } else {
        // Opens the soft keyboard as soon as the form appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_guest2);

        // Published under guestContext so code reading that key gets this activity; onResume sets
        // it again.
        MyApplication.getInstance().set("guestContext", context);
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

        // Mandatory text
        final  TextView mandatory=(TextView) findViewById(R.id.mandatory);
        mandatory.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));
        // Labels and hints here are looked up by key in appTerms with no fallback, unlike the
        // socio and mandatory errors, which fall back to fixed English text when their key is
        // absent.
        mandatory.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());


        final TextView headerRegister = (TextView) findViewById(R.id.header_register);
        headerRegister.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
        headerRegister.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

        // set the hints and the custom font
        email = (EditText)findViewById(R.id.email_text);
        email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Email")).getTerm());
        email.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

        password = (EditText)findViewById(R.id.password);
        password.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Pass")).getTerm());
        password.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

        lastName = (EditText)findViewById(R.id.last_name);
        lastName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1LastName")).getTerm());
        lastName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        firstName = (EditText)findViewById(R.id.first_name);
        firstName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1FirstName")).getTerm());
        firstName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        //Set die Telefonnummer
        mobilePhone= (EditText) findViewById(R.id.phone);
        // The three phone fields hold country code, area code and number, in that order, matching
        // how getPhoneData joins them.
        mobilePhone.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regCountryEx")).getTerm());
        mobilePhone.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

        mobilePhone2= (EditText) findViewById(R.id.phone_2);
        mobilePhone2.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regAreaEx")).getTerm());
        mobilePhone2.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));


        mobilePhone3= (EditText) findViewById(R.id.phone_3);
        mobilePhone3.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regNumberEx")).getTerm());
        mobilePhone3.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));


        tvPhone1 = (TextView) findViewById(R.id.phone_txt_1);
        tvPhone1.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regCountryCode")).getTerm());
        tvPhone2 = (TextView) findViewById(R.id.phone_txt_2);
        tvPhone2.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regAreaCode")).getTerm());
        tvPhone3 = (TextView) findViewById(R.id.phone_txt_3);
        tvPhone3.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("regNumber")).getTerm());


        socioNumber = (EditText) findViewById(R.id.socioNumber);
        socioNumber.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        socioNumber.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Socio")).getTerm());
        // Only afterTextChanged acts; TextWatcher requires the other two callbacks.
        socioNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              // Fires at 25 characters and again on every later edit while the length stays at or
              // above it, so typing a 25th and then a 26th character shows two notifications.
              if(s.toString().length() >= socioNumberMaxCharacters) {
                  // Uses a fixed English message if appTerms has no err_max25characters entry.
                  String err_multiple_socio = ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_max25characters") != null ? ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_max25characters")).getTerm() : "Your social number can't have more than 25 characters";
                  Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, err_multiple_socio, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
              }
            }
        });

        //Button registrieren

        Button registerContinue = (Button) findViewById(R.id.register_continue);

        // With setting "1" the button shows the title text, with "2" the Reg1Btn text; any other
        // value leaves the label from the layout.
        if(Settings.getSignUpPages(context).equals("1")) registerContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
         else
        if(Settings.getSignUpPages(context).equals("2")) registerContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Btn")).getTerm());

        registerContinue.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));

        registerContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs before the checks because it sets startedPhoneInput and phoneData, which
                // the conditions below and both sign-up paths read.
                getPhoneData();

                if (Util.isNetworkConnected(context)) {
                    // All four text fields must be non-empty, and the phone fields must be either
                    // all empty or all filled; otherwise the mandatory-fields error shows.
                    if (!email.getText().toString().equals("") &&
                            !password.getText().toString().equals("") &&
                            !lastName.getText().toString().equals("") &&
                            !firstName.getText().toString().equals("") &&
                            !startedPhoneInput) {


                        // The email must pass Util.checkRegex and the password needs at least six
                        // characters; if both hold but the page setting is neither "1" nor "2",
                        // nothing happens.
                        if (Util.checkRegex(email.getText().toString()) && password.length() >= 6) {

                            if (Settings.getSignUpPages(context).equals("2")) {

                                // Two-page flow: the entered values travel to the second screen in
                                // a Bundle, with phone sent empty because the phone parts ride
                                // inside the socio value.
                                Intent registerActivity = new Intent(getApplicationContext(), RegisterSecondActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putString("email", email.getText().toString());
                                bundle.putString("password", password.getText().toString());
                                bundle.putString("lastName", lastName.getText().toString());
                                bundle.putString("firstName", firstName.getText().toString());
                                bundle.putString("phone", "");


                            //country code; area code; phone number, then "**" and the socio number


                            bundle.putString("socio", phoneData);

                            registerActivity.putExtras(bundle);
                            startActivity(registerActivity);

                        } else if (Settings.getSignUpPages(context).equals("1")) {

                            // Single-page flow: registration runs on the thread pool and its
                            // result returns through processFinish; the empty strings fill
                            // positional arguments that have no matching field on this screen.
                            UserRegister userRegister = new UserRegister();
                            userRegister.delegate = asyncResponse;
                            userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "6",
                                    email.getText().toString(), password.getText().toString(),
                                    lastName.getText().toString(), firstName.getText().toString(), "",
                                    "", "", "", "", "", Settings.getLanguage(getApplicationContext()), phoneData
                            );
                        }

                    } else if (!Util.checkRegex(email.getText().toString())) {
                            // The email is checked first, so with both a bad email and a short
                            // password only the email error shows.
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                        } else if (password.length() < 6) {
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_pass_format")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }

                    } else {
                        // Also reached when the phone fields are partly filled, since
                        // startedPhoneInput is part of the condition above.
                        String errMandatory = ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") != null ? ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm() : "Please fill all mandatory fields...";
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, errMandatory, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                } else
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
            }
        });
     }
    }

    /**
     * Sorts the three phone fields into their eight empty and filled combinations. Partly filled
     * combinations turn the hints of the empty fields red and set startedPhoneInput, leaving
     * phoneData as it was. All empty or all filled resets the hints to gray, clears the flag and
     * rebuilds phoneData: for example "49", "30", "1234" with socio "X9" gives "49;30;1234**X9",
     * while all empty gives "**X9".
     */
    private void getPhoneData() {
        String phone1 = mobilePhone.getText().toString();
        String phone2 = mobilePhone2.getText().toString();
        String phone3 = mobilePhone3.getText().toString();

        if (phone1.isEmpty() && phone2.isEmpty() && !phone3.isEmpty()) {
            mobilePhone.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            mobilePhone2.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (phone1.isEmpty() && !phone2.isEmpty() && phone3.isEmpty()) {
            mobilePhone.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            mobilePhone3.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (!phone1.isEmpty() && phone2.isEmpty() && phone3.isEmpty()) {
            mobilePhone2.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            mobilePhone3.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (!phone1.isEmpty() && !phone2.isEmpty() && phone3.isEmpty()) {
            mobilePhone3.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (!phone1.isEmpty() && phone2.isEmpty() && !phone3.isEmpty()) {
            mobilePhone2.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (phone1.isEmpty() && !phone2.isEmpty() && !phone3.isEmpty()) {
            mobilePhone.setHintTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            startedPhoneInput = true;
        } else if (phone1.isEmpty() && phone2.isEmpty() && phone3.isEmpty()) {
            mobilePhone2.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
            mobilePhone3.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
            mobilePhone.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
            startedPhoneInput = false;
            phoneData = "";
            phoneData += "**" + socioNumber.getText().toString();
        } else if (!phone1.isEmpty() && !phone2.isEmpty()) {
            if (!phone3.isEmpty()) {
                mobilePhone2.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
                mobilePhone3.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
                mobilePhone.setHintTextColor(ContextCompat.getColor(context, R.color.gray_light_color));
                startedPhoneInput = false;
                phoneData = phone1 + ";" + phone2 + ";" + phone3;
                phoneData += "**" + socioNumber.getText().toString();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the guest screen is started explicitly and this
        // activity finished.
        super.onBackPressed();

        Intent intentLogin = new Intent(getApplicationContext(), GuestActivity.class);
        finish();
        startActivity(intentLogin);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible period that onStop measures.
        currentTime = System.currentTimeMillis();
        // Repeats the onCreate check each time the screen becomes visible, so returning to it can
        // still redirect to the splash screen.
        if (Util.chekingData()) {
            Intent splashScreenActivity = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(splashScreenActivity);
            Log.d("DATA", "not ok");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


        // Acts only when the whole app goes to the background: redownloadData is flagged so
        // onResume refreshes, and impression and stat uploads start if a network is present.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        // Elapsed time in whole seconds by integer division, so 95400 ms gives 95.
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stats carry Settings.getUserR when logged in, otherwise Settings.getUserD.
        if(Settings.isLoggedIn(context)) com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "72001");
        else com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "72001");

        // Restores guestContext to this activity, since another screen may have replaced it
        // meanwhile.
        MyApplication.getInstance().set("guestContext", this);

        // Set by onStop when the app went to the background, so the redownload runs on return.
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {

            redownload.downloadData();
        }
    }

    @Override
    public String processFinish(String output) {
        // Util.explode splits the response; when it returns parts, the first is the status
        // compared with OK and the second is the message passed on to LoginActivity.
        String[] parts = Util.explode(output);
        if (parts != null) {
            output = parts[0];
            message = parts[1];
        }
        if (output.equals("OK")) {

            // On success the email and password go to LoginActivity along with the server message;
            // this activity is not finished, so it stays on the back stack.
            Bundle bundle = new Bundle();
            bundle.putString("email", email.getText().toString());
            bundle.putString("password", password.getText().toString());
            bundle.putString("response", message);

            Intent loginActivity = new Intent(getApplicationContext(), LoginActivity.class);
            loginActivity.putExtras(bundle);
            startActivity(loginActivity);

        } else if (!output.equals("OK")) {
            // Any other status is shown as it stands in the error notification, or only its first
            // part when explode returned parts.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }
        // The return value is null for every response.
        return null;
    }
}
