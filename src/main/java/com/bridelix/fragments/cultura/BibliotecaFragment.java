/*
 * Shows a scrollable page with a header, a block of HTML-formatted text and two banner images that
 * open fixed web addresses. onCreateView inflates the layout, picks the header text, wires both
 * banners to openWeb and fills the body through addCorrectText and fromHtml. openWeb opens an
 * address in a Custom Tab on Android 7.0 and later, or swaps WebSocialFragment2 into the main
 * container on older versions. onStop records the scroll offset in a field, and onResume restores
 * it and then reports the visit through Util.collectUserStats.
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

public class BibliotecaFragment  extends Fragment {
    /**
     * Context of the inflated view, set in onCreateView and used by the click listeners, openWeb
     * and onResume; openWeb casts this field to MainActivity, so the fragment has to be hosted by
     * that activity.
     */
    private Context contex;
    private TextView tvText1;
    private String description1 = "";
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ScrollView scrollView;
    /**
     * Vertical scroll offset in pixels, written by onStop and read by onResume. It is a plain
     * instance field, so it outlives a rebuilt view while this fragment object is kept, but it is
     * not put into any saved state.
     */
    private float scroll = 0;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_biblioteca, container, false);

        contex = view.getContext();
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        ImageView camping_1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView camping_2 = (ImageView) view.findViewById(R.id.camping_2);
        TextView header_name = (TextView) view.findViewById(R.id.header_name);
        // The header shows the term stored under menuCulture in the app-wide appTerms map; when
        // that key maps to null, the upper-cased literal is shown instead.
        if(  ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture") == null){
            header_name.setText("Biblioteca".toUpperCase());
        }else{
            header_name.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture")).getTerm());
        }

        tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each banner passes a fixed, already percent-encoded address to openWeb, which hands it
        // to Uri.parse unchanged, so the encoding written here is exactly what gets opened.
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

        // Must run after tvText1 has been looked up, because addCorrectText writes straight into
        // it.
        addCorrectText();
        return view;
    }
    /**
     * Converts HTML markup into styled text: on API 24 and later it calls the two-argument
     * overload with flags 0, the legacy mode, and on older versions the single-argument form.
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
    public void onResume() {
        super.onResume();
        // The restore is posted with a 20 ms delay so the content has a chance to be laid out
        // before the offset is applied. For example, a page left at 480 px is stored by onStop as
        // 480.0 and restored here as setScrollY(480).
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.setScrollY((int)scroll);
            }
        }, 20L);

        // The visit is logged with the same two fixed codes in both branches; only the user
        // identifier differs, getUserR for a logged-in user and getUserD otherwise.
        if(Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "632");
        }else{
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "632");
        }
    }

    /**
     * Builds the page body as one HTML string using br, b and font tags and shows it in tvText1
     * through fromHtml; description1 keeps the raw markup.
     */
    private void addCorrectText() {
        description1 = "Ofrecemos este espacio para promover la lectura, las expresiones culturales, la inclusión, la pertenencia y dar sentido identificatorio y ciudadano al acceso de la información. " +
                "<br/><br/>Avalados por la CONABIP (Comisión Nacional de Bibliotecas Populares) contamos con más de 1500 ejemplares a disposición de todo aquel que desee consultar. " +
                "Brindando información, educación, recreación y animación socio cultural por medio de nuestras colecciones bibliográficas." +
                "<br/><br/>Colaborando y trabajando educativamente en conjunto, no sólo con el público en general, sino también con el CIENOB (Complejo Integral Educativo Newell´s Old Boys) y con los 80 chicos de inferiores que habitan en las Pensiones del Club, cuna de grandes futbolistas y educador de adolescentes en formación. " +
                "<br/><br/><b>Para asociarte, acercate a la Oficina de Atención al Socio y sumá un bono contribución de $10 (pesos diez) mensuales a la cuota social.<br/><br/>Se aceptan donaciones de libros</b>" +
                "<br/><br/>Contacto: <font color='#EC1C24'> <br/> biblioteca@club.example</font>";
        tvText1.setText(fromHtml(description1));
    }


    /**
     * The context parameter feeds the Custom Tabs builder and launch, while the MainActivity casts
     * use the contex field; both listeners pass contex, so both refer to the same activity.
     */
    public void openWeb(String url,Context context) {
        // On API 24 and later, MainActivity's openingWeb flag is set before a Custom Tab is
        // launched with the main_color_red toolbar and slide-in start animations.
        if (Build.VERSION.SDK_INT   >= Build.VERSION_CODES.N) {
            ((MainActivity)contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            // Older versions show the page inside the app. A new WebSocialFragment2 receives the
            // address under the link key and replaces the fragment_main container. addToBackStack
            // lets Back return here, where onResume reapplies the saved scroll.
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
            // The no-argument Handler posts to the calling thread's looper, which is the main
            // thread for a click, so the drawer is closed 100 ms after the transaction has been
            // queued.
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
    public void onStop() {
        // The offset is saved before the view can be torn down so onResume can reapply it; the int
        // from getScrollY is widened into the float field.
        scroll = scrollView.getScrollY();
        super.onStop();
    }
}
