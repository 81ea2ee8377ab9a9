/*
 * Shows a set of logo images, each of which opens a fixed external web address when tapped.
 * onCreateView sets the header from the shared "appTerms" map and registers the fragment itself as
 * the click listener on every logo. onClick maps the tapped view's id to its address, and openWeb
 * chooses how to show it: a Custom Tab on API 24 and above, or WebSocialFragment2 swapped into the
 * main container below that. Both paths of openWeb cast the context captured in onCreateView to
 * MainActivity, so opening a link requires that host activity. onResume reports a screen view on
 * every resume.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class SponsorsFragment extends Fragment implements View.OnClickListener {
    /**
     * Captured from the inflated view. It is passed to openWeb by every click case, cast to
     * MainActivity there, and used for stats in onResume.
     */
    private Context contex;
    /**
     * These three fields are reassigned on each fallback navigation in openWeb, so nothing in them
     * carries over between calls.
     */
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private AlphaAnimation animation = new AlphaAnimation(1.0F, 0.2F);

    public SponsorsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sponsors, container, false);
        contex = view.getContext();
        // Taken once here, then taken again inside openWeb before each fallback transaction.
        fragmentManager = getFragmentManager();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // Unchecked cast of the shared term map. A missing "menuPartners" entry falls back to the
        // fixed header text.
        LinkedHashMap<String, AppTerm> mapTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (mapTerms.get("menuPartners") == null) {
            headerName.setText("SPONSORS");
        } else {
            headerName.setText(mapTerms.get("menuPartners").getTerm());
        }
        // Each of these fifteen logo views has a matching case in onClick. A logo added to the
        // layout needs both a listener below and a case there, otherwise tapping it does nothing.
        ImageView bancomunicipal = (ImageView) view.findViewById(R.id.bancomunicipal);
        ImageView autocreditoSponsor = (ImageView) view.findViewById(R.id.autocredito_sponsor);
        ImageView chevallierSponsor = (ImageView) view.findViewById(R.id.chevallier_sponsor);
        ImageView gatorade = (ImageView) view.findViewById(R.id.gatorade);
        ImageView plenit = (ImageView) view.findViewById(R.id.plenit);
        ImageView pepsi = (ImageView) view.findViewById(R.id.pepsi);
        ImageView flow = (ImageView) view.findViewById(R.id.flow);
        ImageView umbroSponsor = (ImageView) view.findViewById(R.id.umbro_sponsor);
        ImageView duracrilSponsor = (ImageView) view.findViewById(R.id.duracril_sponsor);
        ImageView emerger = (ImageView) view.findViewById(R.id.emerger);
        ImageView marquezSponsor = (ImageView) view.findViewById(R.id.marquez_sponsor);
        ImageView quilmes = (ImageView) view.findViewById(R.id.quilmes);
        ImageView sport78 = (ImageView) view.findViewById(R.id.sport78);
        ImageView migamiga = (ImageView) view.findViewById(R.id.migamiga);
        ImageView opta = (ImageView) view.findViewById(R.id.opta);
        bancomunicipal.setOnClickListener(this);
        autocreditoSponsor.setOnClickListener(this);
        chevallierSponsor.setOnClickListener(this);
        gatorade.setOnClickListener(this);
        plenit.setOnClickListener(this);
        pepsi.setOnClickListener(this);
        flow.setOnClickListener(this);
        marquezSponsor.setOnClickListener(this);
        quilmes.setOnClickListener(this);
        sport78.setOnClickListener(this);
        migamiga.setOnClickListener(this);
        opta.setOnClickListener(this);
        umbroSponsor.setOnClickListener(this);
        duracrilSponsor.setOnClickListener(this);
        emerger.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. An id with no case matches nothing, and no page
        // opens.
        switch (v.getId()) {
            case R.id.bancomunicipal: {
                // Each case builds its address locally and passes the captured context. The cases
                // differ only in the id and the address.
                String url = "https://www.bmros.com.ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.autocredito_sponsor: {
                String url = "http://www.autocredito.com/";
                openWeb(url, contex);
                break;
            }
            case R.id.chevallier_sponsor: {
                String url = "http://nuevachevallier.com/";
                openWeb(url, contex);
                break;
            }
            case R.id.duracril_sponsor: {
                String url = "https://www.duracril.net";
                openWeb(url, contex);
                break;
            }
            case R.id.emerger: {
                String url = "https://www.grupoemerger.com";
                openWeb(url, contex);
                break;
            }
            case R.id.gatorade: {
                String url = "http://www.gatorade.com.ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.plenit: {
                String url = "http://plenit.com.ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.pepsi: {
                String url = "http://pepsi.com.ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.flow: {
                String url = "https://cablevisionflow.com.ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.umbro_sponsor: {
                String url = "https://www.umbro.com/es-ar/";
                openWeb(url, contex);
                break;
            }
            case R.id.marquez_sponsor: {
                String url = "https://www.grupomarquez.com.ar";
                openWeb(url, contex);
                break;
            }
            case R.id.quilmes: {
                String url = "https://quilmes.com.ar";
                openWeb(url, contex);
                break;
            }
            case R.id.sport78: {
                String url = "http://www.sport78.com.ar";
                openWeb(url, contex);
                break;
            }
            case R.id.migamiga: {
                String url = "http://miga-miga.com";
                openWeb(url, contex);
                break;
            }
            case R.id.opta: {
                String url = "https://www.optasports.com";
                openWeb(url, contex);
                break;
            }
        }
    }

    /**
     * Picks how to display the page based on the API level. The Custom Tab builder uses the
     * parameter, while the MainActivity casts use the field. Every caller in this class passes the
     * field, so both refer to the same object.
     */
    public void openWeb(String url, Context context) {
        // Before launching the tab, this path sets the activity's openingWeb flag. The cast throws
        // ClassCastException if the captured context is not a MainActivity.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // en 24 (android 7) usar Custom Tab para Chrome con customizacion
            ((MainActivity) contex).openingWeb = true;
            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
            // The tab toolbar uses the red main color, and the same enter and exit animations as
            // the fallback transaction.
            customIntent.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            customIntent.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            // Hands the parsed address to the Custom Tabs intent, which opens it outside this
            // fragment's view hierarchy.
            customIntent.build().launchUrl(context, Uri.parse(url));
        } else {  // usar WebView
            // On API levels below 24, the address reaches WebSocialFragment2 through the "link"
            // argument key.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            // Replaces whatever occupies fragment_main and adds the transaction to the back stack,
            // so Back pops the web page and restores this fragment.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            // Closes the navigation drawer after a 100 ms delay. A Handler created this way runs
            // the task on the calling thread's looper, which is the main thread for a click
            // callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        // Same logged-in and logged-out split as the other fragments, with this screen's own last
        // argument.
        super.onResume();
        if (Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "70");
        } else {
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "70");
        }
    }
}
