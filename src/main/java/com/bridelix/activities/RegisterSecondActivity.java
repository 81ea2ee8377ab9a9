/*
 * Second registration screen: it collects address fields and a country picked from a spinner
 * filled from the country.txt asset. It then sends them, with the credentials from the previous
 * screen's intent extras, to a background UserRegister task. The activity is itself the task's
 * AsyncResponse, so processFinish gets the result, splits it, and either opens LoginActivity or
 * shows an error banner. onCreate, onStart and onResume each send the user to SplashScreenActivity
 * when Util.chekingData() is true. onStart and onStop time the visit and report stats under screen
 * id "6".
 */
package com.bridelix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelix.R;
import com.bridelix.adapters.CountryAdapter;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse
{

	/**
	 * Extras from the previous screen. They are read on Continue for the credential fields and
	 * again in processFinish for email and password.
	 */
	private Bundle bundle;
	private Context context;
	private RelativeLayout rlSplashScreenMessageNotification;

	private EditText adress1;
	private EditText address2;
	private EditText city;
	private EditText province;
	private Spinner country;

    /**
     * Set in onStart and read in onStop to work out how many whole seconds the page was visible.
     */
    private long currentTime;
	
	/**
	 * Second token of the registration result, passed to LoginActivity as "response". It stays ""
	 * when Util.explode returns null.
	 */
	private String message = "";

    private ArrayList<String> countryArrayList;
    /**
     * Set only by the spinner's selection listener and stays null until a selection is reported.
     * It is sent to UserRegister as the country.
     */
    private String countryName;

    /**
     * Inside the anonymous click listener, this is the listener, so the activity reference is kept
     * here to become the task's delegate.
     */
    private final AsyncResponse asyncResponse = this;

    @Override
    protected void onStart()
    {
        super.onStart();
        currentTime = System.currentTimeMillis();
        // finish() runs before startActivity so this screen is closed rather than left under the
        // splash screen.
        if (Util.chekingData())
        {
            Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(i);
            Log.d("DATA", "not ok");
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        long pageViewTime = (System.currentTimeMillis() - currentTime);
        // Integer division drops the remainder: 4500 ms gives 4 seconds.
        long timeSpentOnPage = pageViewTime / 1000;

        // Only when the whole app goes to the background is redownloadData flagged and stats sent,
        // and sending also needs a network connection.
        if(NotificationUtils.isAppIsInBackground(this))
        {
            MyApplication.getInstance().set("redownloadData", true);
            if(Util.isNetworkConnected(context))
            {
                new SendUserImpressionsAndClicks(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        Utils.measureTime(getApplicationContext(),timeSpentOnPage);

    }
    @Override
    protected void onResume()
    {
        super.onResume();

        // Picks the id from getUserR for a logged-in user and from getUserD otherwise, with the
        // same screen id "6" and code "72002".
        if(Settings.isLoggedIn(context))
        {
            com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "72002");
        }
        else
        {
            com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "72002");
        }


        if (Util.chekingData())
        {
            Intent i = new Intent(this, SplashScreenActivity.class);
            finish();
            startActivity(i);
        }
    }

    /**
     * Reads the whole asset into one buffer, splits it into lines and keeps the second ';' field
     * of each line. On IOException only the stack trace is printed and countryArrayList keeps its
     * previous value.
     */
    private void readAllCountrysFromTxtFile()
	{
        AssetManager assetManager = getAssets();

        String [] assetList;
        String temp;

        InputStream input;
        

        try
        {
            input = assetManager.open("country.txt");

            // available() is taken as the full file size and the file is read in a single read
            // call.
            int size = input.available();

            byte[] arrays = new byte[size];

            input.read(arrays);

            input.close();

            // byte buffer into a string

            temp = new String(arrays);
            assetList = temp.split("\n");


            countryArrayList = new ArrayList<>();

            String [] fields;
            for(int a = 0; a < assetList.length; a++)
            {
                // For a line "A;B", fields is ["A","B"] and "B" is added.
                fields = assetList[a].split(";");

                // Every line of country.txt must contain a ';'; otherwise fields[1] throws
                // ArrayIndexOutOfBoundsException. The text after the first ';' is what the spinner
                // shows and what gets registered as the country.
                countryArrayList.add(fields[1]);
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_second);
		
		// When the check is true, none of the setup below runs, so the views, bundle and context
		// fields stay null.
		if (Util.chekingData()) 
		{
			Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
			finish();
			startActivity(i);
			Log.d("DATA", "not ok");
		}

		else
		{
			bundle = getIntent().getExtras();

			context = this;
			
			// Opens the soft keyboard when the screen appears.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			getWindow().setBackgroundDrawableResource(R.drawable.bg_guest2);
			
			// Stores this activity in the application-wide map under "guestContext".
			MyApplication.getInstance().set("guestContext", context);
			rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
	
	
			TextView header = (TextView) findViewById(R.id.header_register);
			// All labels come from the "appTerms" map by key. A key missing from the map makes
			// getTerm() throw NullPointerException.
			header.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
			header.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
			adress1 = (EditText) findViewById(R.id.address_1);
			adress1.setHint(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg2Add1")).getTerm());
			adress1.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
			address2 = (EditText) findViewById(R.id.address_2);
			address2.setHint(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg2Add2")).getTerm());
			address2.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
			city = (EditText) findViewById(R.id.city);
			city.setHint(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg2City")).getTerm());
			city.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
			province = (EditText) findViewById(R.id.province);
			province.setHint(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg2Province")).getTerm());
			province.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
	
	        // this is for country
			country = (Spinner) findViewById(R.id.text_country);
			
			
	        // legal
			TextView legal = (TextView) findViewById(R.id.mandatory);
			legal.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
			legal.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());

            // read from text file
            readAllCountrysFromTxtFile();

			Resources res = getResources();

			// countryArrayList must already be filled by readAllCountrysFromTxtFile, because the
			// adapter is built from it here.
			country.setAdapter(new CountryAdapter(RegisterSecondActivity.this, R.layout.country_spinner, countryArrayList, res));
	
			country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{
	
					// Takes the country from the selected row's R.id.country TextView, so
					// countryName is the text the row displays, not its position.
					TextView myTxt = (TextView) view.findViewById(R.id.country);
					  
	    	        countryName = myTxt.getText().toString();
	    	        
					// Recolours only the view reported as selected.
					myTxt.setTextColor(Color.WHITE);
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	
			});
	
			// register button
			final Button registerContinue = (Button) findViewById(R.id.register_continue);
			registerContinue.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
			registerContinue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
	
	
			registerContinue.setOnClickListener(new View.OnClickListener() 
			{
	
				@Override
				public void onClick(View v) 
				{
	
					// When offline, an error banner with the "networkProblem" term is shown and no
					// registration task starts.
					if (!Util.isNetworkConnected(context)) 
					{
						Utils.makeNotification(GFMinimalNotificationStyle.ERROR, 
								context, ((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).
										get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"),
										(Integer) MyApplication.getInstance().get("textSizeNotification"), 
										rlSplashScreenMessageNotification, 2000, 500);
	
					} else {
	
						UserRegister register = new UserRegister();
						register.delegate = asyncResponse;
						// The arguments go in a fixed order: context, screen id "6", the previous
						// screen's email, password, lastName, firstName and phone, then city, both
						// address lines, province, country, language and socio.
						register.executeOnExecutor(
		                        AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "6", bundle.getString("email"), bundle.getString("password"), bundle.getString("lastName"), 
		                        bundle.getString("firstName"), bundle.getString("phone"), 
		                city.getText().toString(), adress1.getText().toString(), address2.getText().toString(), province.getText().toString(),
		                countryName, Settings.getLanguage(getApplicationContext()), bundle.getString("socio"));
	
					}
	
				}
	
			});
		}
	}

    @Override
    public String processFinish(String output) 
    {
    	
        // Util.explode splits the raw result. When it returns an array, index 0 becomes the status
        // and index 1 the message.
        String[] toks = Util.explode(output); 
       
        if(toks!=null)
        {
        	output = toks[0];
        	message = toks[1];
        }
        
        // On "OK", a new bundle carries email, password and the message to LoginActivity. This
        // activity is not finished.
        if(output.equals("OK")) 
        {
            Bundle bundle = new Bundle();

            bundle.putString("email", this.bundle.getString("email"));
            bundle.putString("password", this.bundle.getString("password"));
            bundle.putString("response", message);
            
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            i.putExtras(bundle);
            startActivity(i);
        }
        else
        {
            if(!output.equals("OK"))
            {
                // Any other status is shown as the error banner text itself, with 20000 and 500
                // passed to makeNotification.
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, 
                		(Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"),
                		rlSplashScreenMessageNotification, 20000, 500);
            }

        }
        
        // The return value is always null.
        return null;
    }
	
}
