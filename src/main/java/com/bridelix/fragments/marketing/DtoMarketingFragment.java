/*
 * Shows a fixed marketing text rendered from HTML, two images that open links, and a header title
 * from the "menuMarketing" app term or "MARKETING". The scroll offset is saved in onStop and put
 * back shortly after onResume, so returning from an opened link keeps the reading position. Each
 * resume records a statistic with page value "801". Links open in a Custom Tab on Android N and
 * newer, otherwise in WebSocialFragment2 inside the main container.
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

public class DtoMarketingFragment extends Fragment {

    /**
     * fragment, fragmentManager and bundle are set only in the fallback branch of openWeb.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    /**
     * Context of the inflated view; openWeb casts it to MainActivity, so the host activity must be
     * a MainActivity.
     */
    private Context contex;

    private ScrollView scrollView;
    private TextView tvText1;

    private String description1 = "";

    /**
     * Vertical scroll offset in pixels; as a field it outlives the view when the fragment goes to
     * the back stack and its view is later inflated again.
     */
    private float scroll = 0;

    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dto_marketing, container, false);

        contex = view.getContext();

        this.scrollView = (ScrollView)view.findViewById(R.id.scroll);

        ImageView imTrophy1 = (ImageView)view.findViewById(R.id.camping_1);
        ImageView imTrophy2 = (ImageView)view.findViewById(R.id.camping_2);

        TextView headerName = (TextView)view.findViewById(R.id.header_name);

        // Uses the "menuMarketing" term when present, otherwise the literal upper-cased to
        // "MARKETING".
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuMarketing") == null) {
            headerName.setText("Marketing".toUpperCase());
        }
        else{
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuMarketing").getTerm());
        }

        this.tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each image passes its own fixed link to openWeb, together with the view's context.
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
     * Converts HTML to styled text: on N and newer the overload with flags is used in legacy mode,
     * on older versions the single-argument form. Example: "a<br/><br/>b" gives a, an empty line,
     * then b.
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

        // The saved offset is applied 20 ms later, once the ScrollView has laid out its text;
        // before layout there is no content height to scroll into.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setScrollY((int) scroll);
            }
        }, 20);

        // Logged-in users report Settings.getUserR, others Settings.getUserD; the value "801"
        // marks this screen, while the licences screen sends "802".
        if(Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "801");
        }
        else{
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "801");
        }
    }

    /**
     * The paragraphs are split with <br/> tags, which fromHtml turns into line breaks.
     */
    private void addCorrectText(){
        this.description1 = "El departamento de Marketing del Club Atlético Deportivo Ejemplo es el encargado de vincular de forma organizada la trilogía Club - Empresas - Hinchas. <br/><br/>A través de programas de sponsoreo y patrocinios, el área acerca todo tipo de empresas y marcas que directa o indirectamente quieren vincularse con un club tan grande como es Deportivo Ejemplo. <br/><br/>La pasión de nuestros hinchas es el valor agregado más importante que buscan las marcas en el momento de vincularse con nuestro club; por eso para todo tipo de empresas tenemos planes de marketing ideados y planteados a su determinada medida.<br/><br/>Mediante diferentes acciones con nuestros hinchas, buscamos hacer cada día mas grande el sentido de pertenecía que todos los hinchas tienen con Deportivo Ejemplo.<br/>Página de Facebook oficial: EjemploMarketing<br/>Twitter oficial: EjemploMarketing";

        tvText1.setText(fromHtml(this.description1));
    }

    /**
     * On Android N and newer it sets MainActivity's openingWeb flag and launches a Custom Tab with
     * the main red toolbar colour and a slide-in animation. On older versions it replaces the
     * fragment_main container with WebSocialFragment2, passing the URL under "link", adds the
     * change to the back stack so Back returns here, and closes the drawer 100 ms later.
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
        // The offset is read before super.onStop while the ScrollView still holds it; onResume
        // applies it again.
        scroll = scrollView.getScrollY();
        super.onStop();
    }
}
