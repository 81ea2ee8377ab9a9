/*
 * Shows a fixed Spanish text about the press department under a header, with two banner images
 * that open web links. onCreateView inflates the layout, takes the header from the shared
 * app-terms map, wires both images to openWeb and fills the text. onStop saves the ScrollView
 * offset and onResume puts it back, then reports a usage statistic. openWeb uses a Custom Tab on
 * Android 7.0 and later and an in-app WebSocialFragment2 on older releases, and both paths cast
 * the context to MainActivity.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class DepartamentoDePrensaFragment extends Fragment {


    /**
     * Taken from the inflated view in onCreateView. openWeb and the stats calls use it, and
     * openWeb casts it to MainActivity.
     */
    private Context contex;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    private ScrollView scrollView;
    /**
     * This offset is saved in onStop and reapplied in onResume. It lives on the fragment instance,
     * so it survives a view rebuilt from the back stack, but a new instance starts at 0.
     */
    private float scroll = 0;

    private TextView tvText1;
    private String description1 = "";

    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);


    public DepartamentoDePrensaFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_departamento_de_prensa, container, false);
        contex = view.getContext();

        scrollView = (ScrollView) view.findViewById(R.id.scroll);

        ImageView image1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView image2 = (ImageView) view.findViewById(R.id.camping_2);

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // Uses the server-supplied menuCommunication term when present and the fixed title
        // otherwise. This assumes the application map already holds an appTerms map.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuCommunication") == null) {
            headerName.setText("COMUNICACIÓN Y PRENSA");
        }else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuCommunication").getTerm());
        }

        tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Both banners go through openWeb with a fixed link, so the API-level choice applies to
        // each of them.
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

    @Override
    public void onResume() {
        super.onResume();

        // The stored offset is posted with a 20 ms delay instead of being set at once, so it is
        // applied on a later turn of the message loop. While scroll is still 0, this only scrolls
        // to the top.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollView.setScrollY((int)scroll);
            }
        }, 20L);

        // The two branches differ only in the user identifier: getUserR when logged in, getUserD
        // otherwise. This runs on every resume, so coming back from a Custom Tab or from the back
        // stack reports again.
        if (Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "652");
        } else {
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "652");
        }
    }

    private void addCorrectText(){

        description1 = "El Departamento de Prensa es un nexo entre el fútbol profesional de la institución y los trabajadores de prensa, en representación del club. Como principal tarea del área, se destaca la de garantizar la llegada del periodismo gráfico, radial y televisivo tanto al plantel profesional como al cuerpo técnico del primer equipo.\n" +
                "\n" +
                "La comunicación del entrenador y jugadores con los medios a través de conferencias de prensa semanales y la entrega de partes médicos son algunas de las tareas ejecutadas que complementan la información surgida en base a los entrenamientos diarios.\n" +
                "\n" +
                "Asimismo, en los encuentros que se disputan en condición de local, el Departamento de Prensa se encarga de cubrir las necesidades de los medios: recibe las solicitudes de acreditación, otorga ubicaciones a los periodistas que desean realizar la cobertura del partido, además de credenciales para poder acceder a los distintos sectores del estadio que la actividad requiera.";

        tvText1.setText(description1);
    }


    public void openWeb(String link, Context context) {

        // On API 24 and up, openWeb marks MainActivity.openingWeb before leaving the app. It then
        // opens the link in a Custom Tab with the red toolbar and a slide animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) contex).openingWeb = true;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));

            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));

        } else {

            // On older releases, the link goes into the "link" argument of a new
            // WebSocialFragment2, which replaces the fragment_main container. addToBackStack lets
            // Back return here.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();

            bundle.putString("link", link);
            fragment.setArguments(bundle);

            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            // Closes the drawer 100 ms after the transaction is committed. The cast needs the
            // context to be a MainActivity.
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
        // Captures the offset as the fragment stops, for the next onResume.
        scroll = scrollView.getScrollY();
        super.onStop();
    }

}
