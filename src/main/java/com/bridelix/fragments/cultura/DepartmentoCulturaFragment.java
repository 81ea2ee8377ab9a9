/*
 * Shows a scrollable information page made of a header, a block of HTML-formatted text about
 * objectives and principles, and two banner images that open fixed web addresses. onCreateView
 * inflates the layout, chooses the header text, fills the body through addCorrectText and
 * fromHtml, and then attaches the banner listeners that call openWeb. openWeb launches a Custom
 * Tab on Android 7.0 and later, or pushes WebSocialFragment2 into the main container on older
 * versions. onStop keeps the scroll offset in a field that onResume reapplies before it logs the
 * visit through Util.collectUserStats.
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

public class DepartmentoCulturaFragment extends Fragment {
    /**
     * Taken from the inflated view in onCreateView; openWeb casts this field to MainActivity, so
     * this fragment only works inside that activity.
     */
    private Context contex;
    private TextView tvText1;
    /**
     * Starts empty and is overwritten with the full markup by addCorrectText each time the view is
     * created.
     */
    private String description1 = "";
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ScrollView scrollView;
    /**
     * Pixel offset carried from onStop to onResume. Because it sits on the fragment object, it
     * survives the view being rebuilt on return from the back stack.
     */
    private float scroll = 0;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_departmento_cultura, container, false);

        contex = view.getContext();
        scrollView = view.findViewById(R.id.scroll);
        TextView header_name = view.findViewById(R.id.header_name);
        // Prefers the menuCulture entry of the app-wide appTerms map for the header; if that entry
        // is null, the upper-cased literal title is used.
        if( ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture") == null){
            header_name.setText("Departamento de Cultura".toUpperCase());
        }else {
            header_name.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture")).getTerm());
        }
        tvText1 = view.findViewById(R.id.tvText1);
        // Placed directly after tvText1 is assigned; moving it earlier would leave tvText1 null
        // when addCorrectText writes the text.
        addCorrectText();
        ImageView camping_1 = view.findViewById(R.id.camping_1);
        ImageView camping_2 = view.findViewById(R.id.camping_2);
        // Both banners send a constant, percent-encoded address to openWeb, which passes it
        // unchanged to Uri.parse or to WebSocialFragment2.
        camping_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.tickets.example%2FCuota%2FIdentificacion",contex);
            }
        });

        camping_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.tickets.example%252Faltasocio%252Fclub" , contex );
            }
        });

        return view;
    }
    /**
     * Parses the markup into a Spanned: API 24 and later use the overload with flags 0 (legacy
     * mode), and earlier versions use the single-argument call.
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

    /**
     * Assembles the body as a single HTML string with b headings, br breaks and a coloured font
     * span for the contact line, then renders it into tvText1. Changing the wording means editing
     * this literal, and its tags must stay within what Html.fromHtml understands.
     */
    private void addCorrectText() {
        description1 = "<b>Objetivo</b><br/><br/>Nuestro Departamento tiene como objetivo la difusión de la historia institucional y el desarrollo y la proyección del arte que conforman el patrimonio cultural de socios e hinchas de Newell’s. " +
                "De esta manera nos proponemos promover en cada actividad la participación de la sociedad en general, construyendo espacios que brinden facilidades para el acceso y utilización de los bienes culturales." +
                "<br/><br/><b>Principios</b>" +
                "<br/>Las actuaciones del Departamento de Cultura estarán orientadas por los principios siguientes: El respeto a la libertad de expresión cultural y física, tanto en lo individual como en lo colectivo; la participación amplia y efectiva de toda persona en la vida cultural y artística con equidad de género, lo mismo que el reconocimiento y respeto a la identidad cultural de las personas. Asimismo, la protección, conservación y promoción de valores, costumbres y formas de organización social; consecuentemente, un decidido impulso al proceso de desarrollo institucional con planes y programas que incorporen la diversidad cultural como recurso y riqueza, para el logro de una condición más justa y digna para toda mujer, niña, niño, hombre. Fortalecemos, enriquecemos y promovemos la identidad institucional, mediante la investigación, protección y divulgación de los valores y manifestaciones culturales fueron son y serán nuestro patrimonio. Difundimos el arte como eje cultural, para un desarrollo integrador de socios e hinchas, proyectado a la sociedad en general." +
                "<br/><br/>Coordinadora: Laura Gómez" +

                "<br/><br/>Contacto:<font color='#EC1C24'> cultura@club.example" +
                "<font/>";
        tvText1.setText(fromHtml(description1));
    }

    /**
     * Opens url either outside or inside the app, depending on the Android version. The context
     * argument drives the Custom Tab, while the MainActivity casts use the contex field; the
     * listeners pass contex, so the two match.
     */
    public void openWeb(String url,Context context) {
        // From API 24, the openingWeb flag on MainActivity is set first and a Custom Tab is then
        // built with the main_color_red toolbar and the slide-in start animations and launched.
        if (Build.VERSION.SDK_INT   >= Build.VERSION_CODES.N) {
            ((MainActivity)contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }else{
            // Before API 24, the address goes into a new WebSocialFragment2 under the link key,
            // and that fragment replaces fragment_main with slide animations. The back-stack entry
            // makes Back bring this page back, where onResume restores the scroll.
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
            // The Handler binds to the looper of the thread running the click, which is the main
            // thread, so closeDrawer runs on it 100 ms after the transaction was committed.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll is set after a 20 ms post rather than at once, giving the ScrollView a chance
        // to lay out its child first. For example, a stored 300.0 becomes setScrollY(300).
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.setScrollY((int)scroll);
            }
        }, 20L);

        // Both branches send the same two constant codes; only the identifier source changes,
        // getUserR when the user is logged in and getUserD when not.
        if(Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "634");
        }else{
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "634");
        }
    }

    @Override
    public void onStop() {
        // Captured before super.onStop so the value is taken while the view still holds its
        // position; getScrollY's int is stored as a float.
        scroll = scrollView.getScrollY();
        super.onStop();
    }
}
