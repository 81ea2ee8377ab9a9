/*
 * Shows a fixed informational text page under a header whose title comes from the app-wide term
 * map, with two image banners that open web pages. Tapping a banner calls openWeb, which either
 * launches a Custom Tab or swaps WebSocialFragment2 into MainActivity's main container, depending
 * on the Android version. The scroll offset is saved in onStop and written back shortly after each
 * onResume. Every resume also reports a stats event through Util.collectUserStats, passing a user
 * value chosen by login state.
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
import android.widget.ScrollView;
import android.widget.TextView;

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

public class MediosOficialesFragment extends Fragment {

    /**
     * Context of the inflated view, captured in onCreateView and reused by the click handlers,
     * openWeb and onResume; openWeb casts it to MainActivity.
     */
    private Context contex;
    private TextView tvText1;
    private String description1 = "";
    private ScrollView scrollView;
    /**
     * Vertical scroll offset saved in onStop and reapplied in onResume. It starts at 0 and lives
     * as long as this fragment instance, so it survives a view rebuild while the fragment sits on
     * the back stack.
     */
    private float scroll = 0;
    /**
     * Working objects for the pre-N branch of openWeb; each call overwrites them.
     */
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medios_oficiales, container, false);
        contex = view.getContext();


        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        ImageView camping1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView camping2 = (ImageView) view.findViewById(R.id.camping_2);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The title is looked up in the LinkedHashMap stored under "appTerms". With no entry for
        // menuCommunication the literal Spanish title is shown, otherwise the AppTerm's term.
        if (((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuCommunication") == null) {
            headerName.setText("COMUNICACIÓN Y PRENSA");
        } else {
            headerName.setText(((AppTerm) (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCommunication"))).getTerm());
        }
        tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each banner opens its own fixed URL through openWeb, passing the view's context.
        camping1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.clubsite.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.boleteriavip.com.ar%2FCuota%2FIdentificacion", contex);
            }
        });

        camping2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.clubsite.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.clubsite.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.boleteriavip.com.ar%252Faltasocio%252Fclub", contex);
            }
        });

        // Runs after tvText1 is bound, because addCorrectText writes into it.
        addCorrectText();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The restore is posted with a 20 ms delay rather than done here, so it runs from the
        // view's message queue after this callback returns.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setScrollY((int) scroll);
            }
        }, 20L);

        // Logged-in users are reported with Settings.getUserR and others with Settings.getUserD;
        // the other two arguments are the same fixed codes in both branches.
        if (Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "652");
        } else {
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "652");
        }
    }

    /**
     * Puts a fixed text into tvText1; description1 keeps a reference to the same string.
     */
    private void addCorrectText() {
        description1 = "Por intermedio de los medios oficiales, el Sporting Modelo genera una herramienta clave en la comunicación con socios e hinchas, y la comunidad periodística en general.\n\nResulta fundamental el fortalecimiento de los medios oficiales, para dotar al club de influyentes mecanismos de intervención en el abierto y complejo espacio de la comunicación.\n\nPor estos motivos, se trabaja en la conformación de medios útiles y funcionales para los hinchas, innovadores, asociados con la identidad del club e involucrados en un perfil para exhibir a Sporting Modelo a la altura de su historia.\n\nEn cada uno de ellos se puede acceder a información de todas las áreas del club: fútbol profesional, fútbol juvenil e infantil, deporte amateur, cuestiones institucionales, vida social, y además, se ofrecen diversos servicios para facilitar trámites y gestiones a los interesados que correspondan.";

        tvText1.setText(description1);

    }

    /**
     * Opens URL t. On Android N (API 24) and newer it sets MainActivity.openingWeb and shows a
     * Custom Tab with a main_color_red toolbar. Below N it replaces the fragment in
     * R.id.fragment_main with WebSocialFragment2, passing t under the key "link". Both branches
     * cast this.contex to MainActivity, so the fragment must be hosted there.
     */
    public void openWeb(String t, Context contex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) this.contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(contex, R.color.main_color_red));
            builder.setStartAnimations(contex, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(contex, Uri.parse(t));

        } else {
            bundle = new Bundle();
            fragmentManager = this.getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", t);
            fragment.setArguments(bundle);
            // Adding the transaction to the back stack lets Back return to this page. The enter
            // and exit animations match the Custom Tab's start animations.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            // The drawer is closed by a task posted 100 ms after the commit on the current
            // thread's Looper.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity) MediosOficialesFragment.this.contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onStop() {
        // Saved before super.onStop so that onResume can restore the same offset, for example when
        // the user returns from the web page.
        scroll = scrollView.getScrollY();
        super.onStop();
    }

}
