/*
 * Shows a marketing page with a header, a fixed HTML-formatted description and two banner images
 * that open web pages. onCreateView inflates the layout and takes the header text from the
 * app-wide "appTerms" map, falling back to a fixed title. It then wires each banner to openWeb and
 * fills the description through fromHtml. openWeb opens a Custom Tab on API 24 and later, and
 * otherwise pushes WebSocialFragment2 into the main container. The scroll offset is saved in
 * onStop and reapplied shortly after onResume, which also reports a stats event each time the page
 * is shown.
 */
package com.bridelix.fragments.marketing;

import android.annotation.TargetApi;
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

public class ProgramaAdpFragment extends Fragment {

    private TextView tvText1;
    private String description1 = "";
    private Context contex;
    private ScrollView scrollView;
    /**
     * Vertical scroll offset captured in onStop and reapplied in onResume; it starts at 0, so the
     * first display begins at the top, and it survives only as long as this fragment instance.
     */
    private float scroll = 0;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private AlphaAnimation animation=new AlphaAnimation(1f, .2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_programa_adp, container, false);
        contex = view.getContext();
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        ImageView campingBanner1 = (ImageView) view.findViewById(R.id.camping_1);
        ImageView campingBanner2 = (ImageView) view.findViewById(R.id.camping_2);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // When the term map has no "menuMarketing" entry the fallback title is upper-cased; a
        // found term is shown exactly as stored, without upper-casing.
        if (((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get
                ("menuMarketing")==null){
            headerName.setText("Marketing".toUpperCase());
        }else {
            headerName.setText((((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get
                    ("menuMarketing")).getTerm());
        }
        tvText1 = (TextView) view.findViewById(R.id.tvText1);

        // Each banner passes its own fixed target address to openWeb together with the view's
        // context captured above.
        campingBanner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.tickets.example%2FCuota%2FIdentificacion", contex);
            }
        });
        campingBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.tickets.example%252Faltasocio%252Fclub", contex);
            }
        });
        // Must run after tvText1 has been looked up, because addCorrectText writes into it.
        addCorrectText();

        return view;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The restore is posted with a 20 ms delay on the scroll view's queue, so it runs after
        // onResume has returned rather than inside it.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setScrollY((int) scroll);
            }
        }, 20);
        // Both branches send the same event arguments; only the user value differs, taken from
        // getUserR for logged-in users and from getUserD otherwise.
        if (Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex,"6", Settings.getUserR(contex),"803");
        }else {
            Util.collectUserStats(contex,"6", Settings.getUserD(contex),"803");
        }

    }

    private void addCorrectText() {
        // The <br/> in this text becomes a line break once it passes through fromHtml.
        description1 = "El Programa ADP (Acciones Dia de Partido) permite mostrar su marca a 40000 personas en un mismo momento, mediante activaciones con promotoras dentro y fuera de la cancha.<br/>Este programa puede ser contratado por solo 1 partido si usted asi lo quisiese.";
        tvText1.setText(fromHtml(description1));
    }

    /**
     * On API 24 and later this sets openingWeb on the hosting MainActivity (the field contex must
     * be that activity) and launches a Custom Tab with the red toolbar and slide animations. Older
     * versions replace the main container with WebSocialFragment2, passing the address under
     * "link" and adding the change to the back stack so Back returns here. The drawer is then
     * closed after 100 ms.
     */
    public void openWeb(String web, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(web));
        } else {
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", web);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) contex).closeDrawer();
                }
            }, 100);
        }
    }

    @Override
    public void onStop() {
        // The offset is read before super.onStop so it reflects the view as last seen by the user.
        scroll = scrollView.getScrollY();
        super.onStop();
    }
}
