/*
 * Provides a contact screen with a message form, a tap-to-dial phone row and a map pinned at fixed
 * coordinates. Send first checks connectivity and that the email, name and message are non-empty,
 * then runs SendData on the thread pool with this fragment as delegate. processFinish receives the
 * server text, hides the spinner and shows a success or error banner in the layout's notification
 * area. The embedded WorkaroundMapFragment comes from the child fragment manager and is forwarded
 * onCreate, onResume and onLowMemory by hand. Its touch listener keeps the enclosing ScrollView
 * from taking map gestures, and all labels and messages come from the appTerms map in
 * MyApplication.
 */
package com.bridelix.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.fragments.workaround.WorkaroundMapFragment;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements OnMapReadyCallback, AsyncResponse {
    private Context context;
    private Bundle bundle;
    private WorkaroundMapFragment map;
    private EditText mail, mail_tekst, name, asunto;
    /**
     * Coordinates used for both the marker and the camera target in onMapReady.
     */
    private double latitude = -32.95604;
    private double longitude = -60.661448;
    /**
     * Dialed through ACTION_DIAL with a "tel:" prefix, which opens the dialer with the number
     * filled in rather than placing the call.
     */
    private String number = "+03410000000";
    private Dialog dialog;
    private Button btnClose;
    private String response = "";
    private String message = "";
    private SendData sendData;
    private AsyncResponse asyncResponse;
    private String checkIfServerMessageIsOK;
    private String displayMessage = "";
    private FragmentManager fragmentManager;
    private TextView tvMessage;
    View view = null;
    private TextView first, second, third, fourth;
    private RelativeLayout rlSplashScreenMessageNotification;
    private AVLoadingIndicatorView progressBar;
    long height;
    private ScrollView mainScrollView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Kept so the send listener, an inner class, can hand this fragment to SendData as its
        // delegate.
        asyncResponse = this;
        // The cast unboxes the stored value, so "notificationHeight" must hold a Long; this height
        // sizes every banner this screen shows.
        height = (long) MyApplication.getInstance().get("notificationHeight");
        context = view.getContext();

        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        mainScrollView = (ScrollView) view.findViewById(R.id.scrollView);


        mail = (EditText) view.findViewById(R.id.corre);
        mail.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // These lookups call getTerm directly, so appTerms must contain contactEmail, contactName,
        // contactMessage and sendBtn, otherwise onCreateView throws NullPointerException.
        mail.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactEmail").getTerm());
        name = (EditText) view.findViewById(R.id.name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        name.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactName").getTerm());

        mail_tekst = (EditText) view.findViewById(R.id.message_to_sent);
        mail_tekst.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        mail_tekst.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactMessage").getTerm());

        Button btn_send = (Button) view.findViewById(R.id.button);
        btn_send.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("sendBtn").getTerm());
        btn_send.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        LinearLayout phone_part = view.findViewById(R.id.phone_part);
        phone_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can handle the dial intent, the exception is only logged and the tap
                // has no visible effect.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException ex) {
                    Log.e("Calling a Phone Number", "Call failed", ex);
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before the fields, so offline taps always get the
                // network error even with empty input; both error banners use the same 2000 and
                // 500 arguments.
                if (Util.isNetworkConnected(ContactUsFragment.this.view.getContext())) {
                    // Only empty strings are rejected; whitespace-only text or a malformed email
                    // passes and is sent as typed.
                    if (!mail.getText().toString().equals("") && !name.getText().toString().equals("") && !mail_tekst.getText().toString().equals("")) {
                        sendData = new SendData();
                        sendData.delegate = asyncResponse;
                        // Runs on the shared thread pool instead of AsyncTask's serial default;
                        // arguments go in the order context, "6", email, name, message.
                        sendData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ContactUsFragment.this.view.getContext(), "6", mail.getText().toString(), name.getText().toString(), mail_tekst.getText().toString());
                        // The spinner stays visible until processFinish hides it, whatever the
                        // server returns.
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("err_mandatory").getTerm(),
                                height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                    }
                } else {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(),
                            height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                }
            }
        });


        // The map fragment is declared inside this fragment's layout, so it is found through the
        // child fragment manager; onCreate is forwarded before getMapAsync requests the map.
        map = (WorkaroundMapFragment) (getChildFragmentManager()).findFragmentById(R.id.fragment_map);
        map.onCreate(savedInstanceState);
        map.getMapAsync(this);

        // Each touch on the map tells the ScrollView not to intercept the gesture, so panning the
        // map does not scroll the form.
        map.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                mainScrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map resumes with the fragment; map was assigned in onCreateView, which
        // runs before onResume.
        map.onResume();

        // Same stats pattern as other screens: identifier from getUserR when logged in, getUserD
        // otherwise.
        if (Settings.isLoggedIn(context)) {
            com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserR(context), "420");
        } else {
            com.dorberel.settings.Util.collectUserStats(context, "6", Settings.getUserD(context), "420");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to the map, since it is driven manually here.
        map.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // One marker is added with a title and snippet, and its info window is opened at once; the
        // camera then animates to the same point at zoom 15.
        LatLng loc = new LatLng(latitude, longitude);
        googleMap
                .addMarker(new MarkerOptions()
                        .position(loc)
                        .title("Argentina")
                        .snippet("Club Deportivo Ejemplo"))
                .showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder().target(new LatLng(latitude, longitude))
                        .zoom(15).build()));
    }

    @Override
    public String processFinish(String output) {
        progressBar.setVisibility(View.GONE);
        // Success is any reply containing "OK" anywhere. If Util.explode returns null, the whole
        // reply is shown; otherwise its element 1 is shown, so a non-null result needs at least
        // two entries.
        if (output.contains("OK")) {
            String result[] = Util.explode(output);
            if (result == null) {
                response = output;
            } else {
                response = result[1];
            }

            // Fields are cleared only on success, so a failed send leaves the user's text in place
            // to retry.
            mail.setText("");
            name.setText("");
            mail_tekst.setText("");
            Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, response,
                    height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

        } else {
            // On failure the raw server output is shown unchanged as the error text.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output,
                    height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

        }
        return null;
    }
}
