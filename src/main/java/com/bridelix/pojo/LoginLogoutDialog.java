/*
 * Shows a bottom-anchored dialog that either offers a guest a login or asks a signed-in user to
 * confirm logout. It picks between the two by whether the stored userR value is "0". Button and
 * message text come from the "appTerms" map held by MyApplication, with English fallbacks for
 * missing keys. Pressing the action button clears stored user data and in-memory bet collections,
 * resets the wallet to 2000 and profile fields to "-", sends a user-stat request with code "6",
 * and replaces the current activity with GuestActivity. The context must be an Activity, and
 * removeDialog only acts after showDialog has built a dialog.
 */
package com.bridelix.pojo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.activities.GuestActivity;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.SendUserStat;
import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoginLogoutDialog {

	/**
	 * Stays null until showDialog runs; removeDialog checks for this.
	 */
	private Dialog dialog = null;
	private final Context context;
	private FragmentManager fragmentManager;
	/**
	 * Static, so all instances share one reference; each click assigns it a fresh Intent before
	 * use.
	 */
	private static Intent signUpLogoutUser;

	public LoginLogoutDialog(Context context,FragmentManager fm) {

		this.context = context;
		this.fragmentManager = fm;
	}

	/**
	 * Builds a new Dialog on each call and overwrites the field, so removeDialog afterwards
	 * reaches only the latest one.
	 */
	public void showDialog() {

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so touching outside does not close it, but the key listener below still
		// dismisses it on Back.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogInterface.dismiss();
				}
				// Returns true for every key, so all key events stop here and only Back has an
				// effect.
				return true;
			}
		});

		dialog.setContentView(R.layout.user_login_logout_dialog);
		// A transparent window, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView logoutMessage = dialog.findViewById(R.id.tvUserLogoutMessage);
		TextView loginLogoutButton =  dialog.findViewById(R.id.tvUserLoginLogout);
		TextView cancelButton =  dialog.findViewById(R.id.tvUserCancel);

		// The "appTerms" map must already be stored, since the result of get is cast and used
		// without a null check; only individual missing keys fall back to the literal.
		if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("canceltxt") == null) {
			cancelButton.setText("Cancel");
		} else {
			cancelButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("canceltxt")).getTerm());
		}

		// "0" selects the guest case: the button offers login and the logout question is hidden.
		if (Settings.getUserR(context).equals("0")) {
			if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("loginUser") == null) {
				loginLogoutButton.setText("Login");
			} else {
				loginLogoutButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("loginUser")).getTerm());
			}
			logoutMessage.setVisibility(View.GONE);
		} else {
			if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("logoutUser") == null) {
				loginLogoutButton.setText("Logout");
			} else {
				loginLogoutButton.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("logoutUser")).getTerm());
			}
			if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("logoutQuestion") == null) {
				logoutMessage.setText("Are you sure you want to log off?");
			} else {
				logoutMessage.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("logoutQuestion")).getTerm());

			}
		}

		loginLogoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The dialog is dismissed before the activity is finished, so it does not outlive
				// its window.
				dialog.dismiss();

				// The user state is read again at click time, not taken from when the dialog was
				// shown.
				if (Settings.getUserR(context).equals("0")) {

					// Guest case: the login flag is cleared, then the current activity is finished
					// and GuestActivity started; both casts require the context to be an Activity.
					signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class);
					Settings.setLoggedIn(context,false);
					((Activity)context).finish();
					((Activity)context).startActivity(signUpLogoutUser);
					// Resets the stored bet count, nickname, and in-memory bet list and match-id
					// map, so the next screen starts with no bets.
					com.bridelix.settings.Settings.setNumberUserBets(context,"0");
					Settings.setNickName(context, "");
					MyApplication.getInstance().set("userBets", new ArrayList<>());
					MyApplication.getInstance().set("betMatchIds", new LinkedHashMap<>());

					//user logging out, send user stat
					new SendUserStat(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					com.bridelix.settings.Settings.setUserWonGames(context, "");
					com.bridelix.settings.Settings.setUserDrawGames(context, "");
					com.bridelix.settings.Settings.setUserLostGames(context, "");
					com.bridelix.settings.Settings.setWallet(context, 2000.0F);
					com.bridelix.settings.Settings.setUserName(context, "-");
					com.bridelix.settings.Settings.setBirthDay(context, "-");
					com.bridelix.settings.Settings.setGender(context, "-");
					com.bridelix.settings.Settings.setLocation(context, "-");
					com.bridelix.settings.Settings.setLoggedInWithFacebook(context,false);

				} else {

					// Stored data is cleared only when the logged-in flag is set, but the stat
					// request and the switch to GuestActivity below happen either way.
					if (Settings.isLoggedIn(context)){
						Settings.setLoggedIn(context,false);
						// Setting userR to "0" makes the next showDialog call take the guest case.
						Settings.setUserR(context, "0");
						LoginManager.getInstance().logOut();
						com.bridelix.settings.Settings.setNumberUserBets(context,"0");
						Settings.setNickName(context, "");
						MyApplication.getInstance().set("userBets", new ArrayList<>());
						MyApplication.getInstance().set("betMatchIds", new LinkedHashMap<>());
						// Writes "0" only when the stored picture value is something else.
						if (!com.bridelix.settings.Settings.getFacebookProfilePicture(context).equals("0"))
							com.bridelix.settings.Settings.setFacebookProfilePicture(context, "0");
						com.bridelix.settings.Settings.setUserWonGames(context, "");
						com.bridelix.settings.Settings.setUserDrawGames(context, "");
						com.bridelix.settings.Settings.setUserLostGames(context, "");
						com.bridelix.settings.Settings.setWallet(context, 2000.0F);
						com.bridelix.settings.Settings.setUserName(context, "-");
						com.bridelix.settings.Settings.setBirthDay(context, "-");
						com.bridelix.settings.Settings.setGender(context, "-");
						com.bridelix.settings.Settings.setLocation(context, "-");
						com.bridelix.settings.Settings.setLoggedInWithFacebook(context,false);

					}
					//user logging off, send user stat
					new SendUserStat(context, "6").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class);	
					((Activity)context).finish();
					((Activity)context).startActivity(signUpLogoutUser);
				}

			}

		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				dialog.dismiss();
			}

		});

		// Starts from the window's current attributes and overrides only gravity, height and
		// width.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.gravity = Gravity.BOTTOM;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Width is a fraction of the screen width, truncated by the cast; for example, a factor of
		// 0.9 on a 1080-pixel screen gives 972.
		lp.width = (int) (displayMetrics.widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
		dialog.show();
		// Applied once the dialog is showing, to the same window whose attributes were copied
		// above.
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Does nothing if showDialog has not run; otherwise it dismisses the most recently built
	 * dialog.
	 */
	public void removeDialog() {

		if (dialog != null) {
			dialog.dismiss();
		}

	}

}
