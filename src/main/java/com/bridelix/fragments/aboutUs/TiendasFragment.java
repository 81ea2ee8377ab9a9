/*
 * Shows a title, an HTML list of store entries with colored headings and one plain reminder line,
 * then reports a visit on each resume. onCreateView sets the header from the "menuStore1" term or
 * an uppercased fallback, and calls addCorrectText after finding both text views. The stored
 * Context connects onCreateView to onResume, which chooses a user value by login state for
 * Util.collectUserStats.
 */
package com.bridelix.fragments.aboutUs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class TiendasFragment extends Fragment {

    private TextView tvText2,tvText3;
    /**
     * Both strings are assigned in addCorrectText before use, so their initial values never
     * appear.
     */
    private String description2, description3 = "";
    private Context context;

    public TiendasFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tiendas, container, false);
        context = rootView.getContext();

        TextView tvFragmentTitle = rootView.findViewById(R.id.header_name);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // A missing "menuStore1" term falls back to the uppercased Spanish title; a configured
        // term is shown unchanged.
        if (appTerms.get("menuStore1") == null) {
            tvFragmentTitle.setText("Tiendas Oficiales".toUpperCase());
        } else {
            AppTerm appTerm = appTerms.get("menuStore1");
            tvFragmentTitle.setText(appTerm.getTerm());
        }

        tvText2 = rootView.findViewById(R.id.tvText2);
        tvText3 = rootView.findViewById(R.id.tvText3);

        addCorrectText();

        return rootView;
    }

    /**
     * Same version split as PalmaresFragment.fromHtml: legacy-mode parsing on API 24 and above,
     * and the deprecated one-argument call below that.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    private void addCorrectText() {
        description2 = "<font color='#EC1C24'>  Tienda Oficial Sede</font><br/>Parque Independencia<br/>Horario de atención: de lunes a viernes de 9 a 20 y sábados de 9 a 13.<br/><br/><font color='#EC1C24'> Tienda Oficial Platea </font> <br/>Puerta 1C - Ingreso a platea inferior este<br/>Horario de atención: días de partido.<br/><br/><font color='#EC1C24'> Tienda oficial Escuela Malvinas Argentinas</font><br/>Calle Ejemplo 100<br/>Horario de atención:<br/><br/> <font color='#EC1C24'>Tienda Oficial Zona Centro</font><br/>Calle Ejemplo 200<br/>Horario de atención: de lunes a viernes de 10 a 20 hs.<br/><br/><font color='#EC1C24'>Tienda Oficial Zona Sur</font><br/>Avenida Ejemplo 300<br/>Horario de atención: lunes a sábado de 9 a 13 y de 15.30 a 19.30.<br/>";
        // Only tvText2 goes through fromHtml, because its font and <br/> tags need parsing;
        // description3 contains no tags and is set as plain text.
        tvText2.setText(fromHtml(description2));

        description3 = "¡Recordá siempre que si compras en las Tiendas Oficiales estás ayudando al club!";
        tvText3.setText(description3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // "301" is the argument that distinguishes this screen from the other two in the package;
        // the login check only picks between getUserR and getUserD.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "301");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "301");
        }
    }

}
