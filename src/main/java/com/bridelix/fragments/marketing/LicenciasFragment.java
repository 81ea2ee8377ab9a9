/*
 * Shows a fixed text about the licensing programme rendered from HTML, two images that open links,
 * and a header title from the "menuMarketing" app term or "MARKETING". onStop stores the scroll
 * offset and onResume restores it after a short delay, so the reading position survives a visit to
 * an opened link. Every resume records a statistic with page value "802". On Android N and newer
 * links open in a Custom Tab, on older versions in WebSocialFragment2 placed in the main
 * container.
 */
package com.bridelix.fragments.marketing;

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

public class LicenciasFragment extends Fragment {

    /**
     * fragment, fragmentManager and bundle are assigned only when openWeb takes its pre-N branch.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    /**
     * Context of the inflated view; openWeb casts it to MainActivity, so this fragment must be
     * hosted by a MainActivity.
     */
    private Context contex;

    private ScrollView scrollView;
    private TextView tvText1;

    private String description1 = "";

    /**
     * Saved vertical scroll offset in pixels; kept in the fragment instance so it survives the
     * view being destroyed and inflated again on return from the back stack.
     */
    private float scroll = 0;

    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_licencias, container, false);

        contex = view.getContext();

        this.scrollView = (ScrollView)view.findViewById(R.id.scroll);

        ImageView imTrophy1 = (ImageView)view.findViewById(R.id.camping_1);
        ImageView imTrophy2 = (ImageView)view.findViewById(R.id.camping_2);

        TextView headerName = (TextView)view.findViewById(R.id.header_name);

        // Takes the "menuMarketing" term as title when it exists, otherwise "MARKETING" from the
        // upper-cased literal.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuMarketing") == null) {
            headerName.setText("Marketing".toUpperCase());
        }
        else{
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuMarketing").getTerm());
        }

        this.tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each image sends its own fixed link to openWeb along with the view's context.
        imTrophy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.boleteriavip.com.ar%2FCuota%2FIdentificacion", contex);
            }
        });

        imTrophy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.boleteriavip.com.ar%252Faltasocio%252Fclub", contex);
            }
        });

        addCorrectText();
        return view;
    }

    /**
     * On N and newer, Html.fromHtml is called with FROM_HTML_MODE_LEGACY; older versions use the
     * single-argument call. A "<br/>" becomes a line break, so "<br/><br/>" leaves an empty line
     * between paragraphs.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,android.text.Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted with a 20 ms delay so the ScrollView has measured its text; scrolling before
        // layout has no content height to move into.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setScrollY((int) scroll);
            }
        }, 20);

        // Reports Settings.getUserR when logged in and Settings.getUserD otherwise; "802"
        // separates this screen from the marketing screen, which sends "801".
        if(Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "802");
        }
        else{
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "802");
        }
    }

    /**
     * Paragraph breaks are written as <br/> tags and turned into line breaks by fromHtml.
     */
    private void addCorrectText(){
        this.description1 = "El club Deportivo Ejemplo cuenta con un Programa de Licencias para una amplia gama de productos exclusivos.<br/><br/>Este tiene más de 100 productos licenciados con empresas de renombre nacional e internacional como Lumilagro, Pockerstar, Molco Sport, Dsb (telefonía móvil), entre otras empresas nacionales e internacionales.<br/><br/>El objetivo de nuestro programa de Licencias es resguardar el patrimonio institucional, controlando la producción y comercialización del merchandising vinculado a Deportivo Ejemplo.<br/><br/>Si tenés algún producto o servicio y querés que sea oficial acércate al club y formá parte del programa oficial de licencias Deportivo Ejemplo Oficial Brand.";

        tvText1.setText(fromHtml(this.description1));
    }

    /**
     * From Android N it marks MainActivity.openingWeb and launches a Custom Tab with the main red
     * toolbar colour and slide-in animation. Below N it swaps WebSocialFragment2 into
     * fragment_main with the URL under "link", records the swap on the back stack so Back comes
     * here, and closes the drawer after 100 ms.
     */
    public void openWeb(String link, Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity)contex).openingWeb = true;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", link);
            fragment.setArguments(bundle);

            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity)contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onStop() {
        // Captured before super.onStop while the ScrollView still holds the offset, for onResume
        // to restore.
        scroll = scrollView.getScrollY();
        super.onStop();
    }
}
