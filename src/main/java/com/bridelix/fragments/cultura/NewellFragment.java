/*
 * Shows a scrollable page describing guided visits, with their schedule, prices and booking
 * contacts as HTML-formatted text, plus two banner images that open fixed web addresses.
 * onCreateView inflates the layout, picks the header text, wires both banners to openWeb and then
 * fills the text through addCorrectText and fromHtml. openWeb launches a Custom Tab on Android 7.0
 * and later, or places WebSocialFragment2 in the main container on older versions. onStop writes
 * the scroll offset into a field that onResume reads back before it records the visit with
 * Util.collectUserStats.
 */
package com.bridelix.fragments.cultura;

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
import com.bridelix.fragments.WebSocialFragment2;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class NewellFragment  extends Fragment {
    /**
     * Set from the inflated view in onCreateView and shared by the listeners, openWeb and
     * onResume; openWeb casts it to MainActivity, so the host must be that activity.
     */
    private Context contex;
    private TextView tvText1;
    private String description1 = "";
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ScrollView scrollView;
    /**
     * Holds the ScrollView position in pixels between onStop and onResume; the value lives only on
     * this fragment object and is not written to saved state.
     */
    private float scroll = 0;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newell, container, false);

        contex = view.getContext();
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        TextView header_name = (TextView) view.findViewById(R.id.header_name);
        // Looks up menuCulture in the app-wide appTerms map; a null entry makes the header fall
        // back to the upper-cased literal title.
        if(  ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture") == null){
            header_name.setText("Newell's Tour".toUpperCase());
        }else{
            header_name.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture")).getTerm());
        }

        // The text view is stored in a field because addCorrectText, called later in this method,
        // writes into it.
        tvText1 = (TextView) view.findViewById(R.id.tvText1);
        ImageView camping_1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView camping_2 = (ImageView) view.findViewById(R.id.camping_2);
        // Each banner hands a constant, percent-encoded address to openWeb, which uses it
        // unchanged, so the encoding here is exactly what is requested.
        camping_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.tickets.example%2FCuota%2FIdentificacion",contex);
            }
        });

        camping_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.tickets.example%252Faltasocio%252Fclub",contex);
            }
        });

        // Runs last, once tvText1 is assigned, so the body text is in place before the view is
        // returned.
        addCorrectText();
        return view;
    }
    /**
     * Renders HTML as styled text, using the flags-0 overload (legacy mode) on API 24 and later
     * and the single-argument call on earlier versions.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,0);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }


    @Override
    public void onStop() {
        // The offset is read before super.onStop so it reflects the position the user left; the
        // int result is kept in the float field.
        scroll = scrollView.getScrollY();
        super.onStop();
    }


    /**
     * Builds the whole page body as one HTML string: b for headings, br for spacing and plain
     * lines for the schedule, prices and booking contacts. These details exist only in this
     * literal, so updating a time or price means editing this string, and the markup has to stay
     * within what Html.fromHtml understands.
     */
    private void addCorrectText() {
        description1 = "Con el lema “Recorrer el pasado, vivir el presente y construir el futuro” se iniciaron las visitas guiadas o recorridos históricos por nuestra Institución." +
                "<br/><br/>El objetivo de la misma es acercar a todo visitante al origen de nuestra Institución, a su evolución en el tiempo, a conocer su situación actual y a proyectar las acciones futuras. " +
                "Basándonos en el conocimiento histórico, referenciándolo en un marco de investigación profesional. " +
                "Donde los ítems explicativos forman parte de un lineamiento verídico de los hechos acontecidos." +
                "<br/><br/>Las visitas guiadas del Club Atlético Newell's Old Boys tienen una hora y media de duración y están disponibles para todo aquel visitante que esté dispuesto a conocer y a recorrer detalles y espacios de nuestra gloriosa Institución. Permite explorar una ciudad dentro del corazón de nuestra ciudad, donde nació el fútbol argentino de la mano de la cultura, el deporte y la pasión." +
                "<br/><br/>Los invitamos a todos a recorrer juntos un camino de búsqueda y conocimiento, en relación a la construcción de manera educativa y participativa, como tema de reflexión en vista al futuro." +
                "<br/><br/>Coordinación: Departamento de Cultura" +
                "<br/><br/>Guía: Laura Gómez" +
                "<br/><br/><b>Horarios</b>" +
                "<br/><br/><b>Escuelas e instituciones pedir turno por anticipado" +
                "<br/>Duración para las Instituciones Educativas: 60 minutos</b>" +

                "<br/><br/>Hinchas, simpatizantes y público en general" +
                "<br/>Sábados 10 hs, mediante reserva previa. Cupo mínimo de 15 personas. " +
                "Respetar los horarios convenidos. Se suspende por lluvia. " +
                "<br/><br/>Duración para hinchas, simpatizantes y público en general: 90 minutos" +
                "<br/><br/><b>Costos</b><br/>Socios y menores de 10 años: $50<br/>No socios: $70" +
                "<br/><br/><b>Reserva e Informes: </b>" +
                "<br/>visitasguiadas@club.example " +
                "<br/>cultura@club.example " +
                "<br/>Tel: 555 010 000000" +
                "<br/><br/>";
        // fromHtml turns the tags into spans; shown unconverted, the br and b tags would appear as
        // literal text.
        tvText1.setText(fromHtml(description1));
    }


    /**
     * Opens url by Android version. The Custom Tab uses the context argument and the MainActivity
     * casts use the contex field; the listeners pass contex, so both are the same activity.
     */
    public void openWeb(String url,Context context) {
        // On API 24 and later, openingWeb is set on MainActivity, then a Custom Tab with the
        // main_color_red toolbar and slide-in start animations opens the address.
        if (Build.VERSION.SDK_INT   >= Build.VERSION_CODES.N) {
            ((MainActivity)contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            // On older versions, the address is passed to a new WebSocialFragment2 under the link
            // key, and that fragment replaces fragment_main. The back-stack entry lets Back return
            // to this page, which then goes through onResume again and gets its scroll restored.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            // A Handler on the click's thread, the main thread, calls closeDrawer 100 ms after the
            // fragment transaction is committed.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applying the offset after a 20 ms post gives the ScrollView time to lay out its text
        // first. For example, a saved 720.0 is applied as setScrollY(720).
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.setScrollY((int)scroll);
            }
        }, 20L);

        // The visit is reported with the same pair of constant codes in both branches; the only
        // difference is the user identifier, getUserR when logged in and getUserD otherwise.
        if(Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "633");
        }else{
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "633");
        }
    }

}
