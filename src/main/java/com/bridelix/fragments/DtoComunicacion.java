/*
 * Shows a fixed Spanish text about the communication department under a header, with two banner
 * images that open web links. onCreateView inflates the layout, takes the header from the shared
 * app-terms map, wires the images to openWeb and fills the text. onStop saves the ScrollView
 * offset and onResume restores it before reporting a usage statistic. openWeb picks a Custom Tab
 * on Android 7.0 and later and an in-app WebSocialFragment2 below that. A static fromHtml helper
 * converts HTML markup to styled text.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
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

public class DtoComunicacion extends Fragment {


    /**
     * Comes from the inflated view. openWeb and the stats calls rely on it, and openWeb casts it
     * to MainActivity.
     */
    private Context contex;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    private ScrollView scrollView;
    /**
     * Written in onStop and read in onResume. It is kept on the instance, so it outlives a view
     * rebuilt from the back stack.
     */
    private float scroll = 0;

    private TextView tvText1;
    private String description1 = "";

    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);


    public DtoComunicacion() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dto_comunicacion, container, false);
        contex = view.getContext();

        scrollView = (ScrollView) view.findViewById(R.id.scroll);

        ImageView image1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView image2 = (ImageView) view.findViewById(R.id.camping_2);

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // When menuCommunication has no term, the fallback is upper-cased with the default locale,
        // which gives "COMUNICACIÓN Y PRENSA". This assumes appTerms is present in the application
        // map.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuCommunication") == null) {
            headerName.setText("Comunicación Y PRENSA".toUpperCase());
        }else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuCommunication").getTerm());
        }

        tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each banner passes its own fixed link to openWeb.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openWeb("http://www.club.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.boleteriavip.com.ar%2FCuota%2FIdentificacion", contex);
            }
        });

        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openWeb("http://www.club.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.boleteriavip.com.ar%252Faltasocio%252Fclub", contex);
            }
        });


        addCorrectText();

        return view;
    }

    /**
     * Android 7.0 and later take the FROM_HTML_MODE_LEGACY flag. Older releases use the
     * one-argument form, whose deprecation warning the annotation silences.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The saved offset is applied 20 ms later through the message queue instead of
        // immediately. With scroll at 0, this scrolls to the top.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollView.setScrollY((int)scroll);
            }
        }, 20L);

        // The branches differ only in the user identifier: getUserR for a logged-in user, getUserD
        // otherwise. This fires on every resume, including a return from a Custom Tab.
        if (Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "813");
        } else {
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "813");
        }
    }

    private void addCorrectText(){

        description1 = "La magnitud de una institución como Newell's, indudablemente, exige la " +
                "conformación de un Departamento de Comunicación amplio, que incluya espacios de " +
                "trabajo para todas las aristas, como la periodística, la fotografía y el diseño, " +
                "generando de manera permanente una labor interdisciplinaria, para dotar a la " +
                "comunicación de Newell's de riqueza de ideas y propuestas innovadoras. \n" +
                "\n" +
                "El Departamento produce los contenidos de los medios oficiales. Ellos son: el sitio " +
                "web, las redes sociales y el programa de TV.\n" +
                "\n" +
                "A su vez, el Departamento de Comunicación asesora y propone a la Comisión Directiva " +
                "el desarrollo de diversas políticas para consolidar una identidad institucional, " +
                "que defienda los intereses de Newell's y esté al servicio de socios e hinchas, " +
                "destinatarios excluyentes de toda la comunicación.";

        tvText1.setText(description1);
    }


    public void openWeb(String link, Context context) {

        // On API 24 and up, openWeb sets MainActivity.openingWeb and then launches the link in a
        // Custom Tab with the red toolbar and a slide-in animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) contex).openingWeb = true;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));

            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));

        } else {

            // Below API 24, the link travels as the "link" argument of a new WebSocialFragment2.
            // That fragment replaces fragment_main and is added to the back stack, so Back returns
            // here and onResume restores the scroll.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();

            bundle.putString("link", link);
            fragment.setArguments(bundle);

            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            // Closes the navigation drawer 100 ms after the commit. The cast requires the context
            // to be a MainActivity.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {

                            ((MainActivity) contex).closeDrawer();
                        }
                    }, 100L);
        }
    }

    @Override
    public void onStop() {
        // Keeps the current offset so the next onResume can restore it.
        scroll = scrollView.getScrollY();
        super.onStop();
    }

}
