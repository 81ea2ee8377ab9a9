/*
 * Sends a user's social-login profile to the login service on a background thread while a blocking
 * dialog shows a spinner, then either opens MainActivity or turns the dialog into a message box.
 * onPreExecute builds the dialog and keeps its spinner, text and button in fields that later
 * callbacks reuse. doInBackground posts the form, parses the reply and stores login state. Any
 * failure sets displayMessage and cancels the task, so AsyncTask calls onCancelled instead of
 * onPostExecute. displayMessage is the only result passed between the threads, because
 * doInBackground always returns null.
 */
package com.bridelix.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.activities.GuestActivity;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AsyncUploadFacebookInfo extends AsyncTask {
	private Context uiContext;
	private FBData data;
	private String displayMessage;

	private Dialog dialog;
	private TextView tvMessage;
	private Button btnClose;
	private AVLoadingIndicatorView progressBar;

	/**
	 * Holds the profile fields sent in the form. Any field may be null or empty, and firstName
	 * decides between a named login and a guest login.
	 */
	public static class FBData {
		public String id;
		public String firstName;
		public String lastName;
		public String birthDate;		
		public String city;
		public String gender;
		public String profilePicture;
		public String email;
		public String localLanguage;
	}

	public AsyncUploadFacebookInfo(Context uiContext, FBData data) {
		this.data = data;
		this.uiContext = uiContext;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new Dialog(uiContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Because the dialog is not cancelable, the user can't dismiss it during the request. The
		// close button stays hidden until a message is shown.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_error);

		progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
		progressBar.setVisibility(View.VISIBLE);

		tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		tvMessage.setVisibility(View.GONE);

		btnClose = (Button) dialog.findViewById(R.id.btnClose);
		btnClose.setText("CANCEL EXIT");
		btnClose.setVisibility(View.GONE);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// A transparent, wrap-content window shows only the spinner while loading. The message
		// paths later switch to a white background and a width taken from the screen.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			StringBuilder sb = new StringBuilder();
			String s;
			String[] split;
			// facebookUpload never throws. It returns the trimmed body or the literal Eror, and
			// Eror fails the OK test below.
			s = facebookUpload();
			sb.append(s.trim());
			// When explode returns null, the whole reply is taken as the status. Otherwise the
			// first element is the status and the later elements carry user data.
			split = Util.explode(sb.toString());
			if (split == null) {
				s = sb.toString();
			}else {
				s = split[0];
			}
			if (s.equalsIgnoreCase("OK")) {
				// An OK with no split, or with an unpopulated second element, counts as failure. A
				// one-element split makes split[1] throw, and the catch then reports a network
				// problem.
				if (split == null || !Util.isPopulated(split[1])) {
					LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)
							MyApplication.getInstance().get("appTerms");
					displayMessage = appTerms.get("basicErrorTxt").getTerm();
					this.cancel(true);
				}else {
					// Trace: with split ["OK","42"] and firstName Ann, 42 is stored via setUserR
					// and the name Ann is stored. The nickname is skipped because length is 2, and
					// displayMessage becomes OK. An empty firstName instead records user 0 named
					// Guest.
					if (data.firstName != null && !data.firstName.equals("")){
						if (split.length > 3)
							Settings.setNickName(uiContext, split[3]);

						Settings.setUserR(uiContext, split[1]);
						Settings.setName(uiContext, data.firstName);
					}else {
						Settings.setUserR(uiContext, "0");
						Settings.setName(uiContext, "Guest");
					}
					Settings.setLoggedIn(uiContext, true);
					displayMessage = s;
				}
			} else {
				LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)
						MyApplication.getInstance().get("appTerms");
				displayMessage = appTerms.get("basicErrorTxt").getTerm();
				// cancel(true) makes AsyncTask skip onPostExecute and call onCancelled, with
				// displayMessage already set.
				this.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)
					MyApplication.getInstance().get("appTerms");
			displayMessage = appTerms.get("networkProblem").getTerm();
			this.cancel(true);
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		// With an empty displayMessage nothing changes, and the non-cancelable spinner dialog
		// stays open.
		if (Util.isPopulated(displayMessage)) {
			dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
			dialog.getWindow().setAttributes(lp);

			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);

			btnClose.setVisibility(View.VISIBLE);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {                    if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
				}
					return false;
				}
			});

		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Only a GuestActivity host with an OK reply navigates. Any other host gets the dialog
		// showing the reply text, even on success. displayMessage is non-null here because every
		// path that doesn't cancel assigns it.
		if (uiContext instanceof GuestActivity && displayMessage.equalsIgnoreCase("OK")) {
			Intent intent = new Intent(uiContext, MainActivity.class);
			uiContext.startActivity(intent);
			// The Facebook flag and the user name go to com.bridelix.settings.Settings, while the
			// login itself was stored through the imported Settings class.
			com.bridelix.settings.Settings.setLoggedInWithFacebook(uiContext, true);
			// A missing half is shown as a dash. An empty firstName with lastName Doe gives "-
			// Doe", and Ann with no lastName gives "Ann -".
			if (!Util.isPopulated(data.firstName)) {
				com.bridelix.settings.Settings.setUserName(uiContext, "- " + data.lastName);
			}else if (!Util.isPopulated(data.lastName)) {
				com.bridelix.settings.Settings.setUserName(uiContext, data.firstName + " -");
			}else {
				com.bridelix.settings.Settings.setUserName(uiContext, data.firstName + " " + data.lastName);
			}
			((Activity) uiContext).finish();
			dialog.dismiss();
		}else {
			// Uses the same message layout as onCancelled: a white background and a width of the
			// screen width times SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG.
			dialog.getWindow().setBackgroundDrawableResource(R.color.main_color_white);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
			dialog.getWindow().setAttributes(lp);

			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);

			btnClose.setVisibility(View.VISIBLE);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {                    if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
				}
					return false;
				}
			});
		}
	}
	
	/**
	 * Posts the profile as a UTF-8 URL-encoded form and reads the reply one character at a time
	 * until end of stream. Any exception, including a timeout (10 s read, 11 s connect) or an HTTP
	 * error status raised by getInputStream, is printed and turned into the fixed string Eror.
	 */
	private String facebookUpload() {
		try {
			HttpURLConnection conection = (HttpURLConnection) new URL("https://api.service.example/esports/service/user_login.php").openConnection();
			conection.setReadTimeout(10000);
			conection.setConnectTimeout(11000);
			conection.setRequestMethod("POST");
			conection.setRequestProperty("http.agent", "Unknown");
			conection.setDoOutput(true);
			conection.setDoInput(true);

			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("key", "YOUR_SERVICE_KEY"));
			nameValuePairs.add(new BasicNameValuePair("user_d", Settings.getUserD(uiContext)));
			nameValuePairs.add(new BasicNameValuePair("device_id", Settings.getDeviceId(uiContext)));
			nameValuePairs.add(new BasicNameValuePair("action", "2"));
			nameValuePairs.add(new BasicNameValuePair("app_id", "6"));
			nameValuePairs.add(new BasicNameValuePair("loginu", data.id));
			nameValuePairs.add(new BasicNameValuePair("firstname", data.firstName));
			nameValuePairs.add(new BasicNameValuePair("lastname", data.lastName));
			nameValuePairs.add(new BasicNameValuePair("avatar_url", data.profilePicture));
			nameValuePairs.add(new BasicNameValuePair("birth_date", data.birthDate));
			nameValuePairs.add(new BasicNameValuePair("sex", data.gender));
			nameValuePairs.add(new BasicNameValuePair("email", data.email));
			nameValuePairs.add(new BasicNameValuePair("local_language", data.localLanguage));
			// country, state and zip are always sent empty, while the other fields come from
			// FBData or stored settings.
			nameValuePairs.add(new BasicNameValuePair("country", ""));
			nameValuePairs.add(new BasicNameValuePair("state", ""));
			nameValuePairs.add(new BasicNameValuePair("city", data.city));
			nameValuePairs.add(new BasicNameValuePair("zip", ""));

			// The connection is opened first, then the encoded form is written and flushed before
			// the reply is read.
			conection.connect();

			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			OutputStream os = conection.getOutputStream();
			formEntity.writeTo(os);
			os.flush();

			InputStream is = conection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			int read;
			while((read = reader.read()) != -1){
				line = line+(char)read;
			}
			is.close();
			conection.disconnect();
			return line.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Eror";
	}
}
