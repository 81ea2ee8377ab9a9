/*
 * Shows a single school page: the header is titled from the "menuAcademy" app term, with a fixed
 * fallback, and one HTML text block is rendered into a text view. onCreateView stores the view's
 * context, sets the header, finds the text view and then calls addCorrectText, which builds the
 * markup and converts it through fromHtml. On resume it records the same usage statistic codes as
 * CienobFragment, using the logged-in or anonymous user identifier.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class ColegioFragment extends Fragment {

    private TextView tvText1;

    private String description1 = "";

    /**
     * Taken from the inflated view in onCreateView and used by onResume, which always runs later
     * in the lifecycle.
     */
    private Context context;

    private RelativeLayout rl3;
    public FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_colegio, container, false);
        context = view.getContext();

        TextView tvHeaderName = (TextView) view.findViewById(R.id.header_name);

        //Titulo del encabezado desde los terminos de la app, con valor por defecto
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy") == null) {
            tvHeaderName.setText("Colegio".toUpperCase());
        } else
            tvHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy").getTerm());

        tvText1 = (TextView) view.findViewById(R.id.tvText1);


        // Depends on tvText1 having been found just above, because it writes straight into that
        // view.
        addCorrectText();

        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);

        return view;
    }

    /**
     * Parses markup into styled text. Android N and later use legacy mode, which matches the
     * parsing of the one-argument form used on older versions.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Builds a single HTML string in which <br/><br/> separates paragraphs and red font tags mark
     * the two headings. The string is rebuilt and the view reset on each call.
     */
    private void addCorrectText(){

        description1 = "<font color='#EC1C24'>Un proyecto educativo y social</font><br/><br/>Por Marcelo Ruiz<br/><br/>"+
        "El Complejo Integral Educativo Newell´s Old Boys no solo desarrolla una labor educativa, sino también social frente a las distintas necesidades que puedan aparecer en nuestra comunidad, a través de la participación en jornadas y actividades solidarias, que son propuestas por nuestro club y a las que adherimos activamente tanto docentes, personal no docente como alumnos.<br/><br/>"+
        "El C.I.E.N.O.B. abre sus puertas en el año 1993, comenzando como un bachiller en Educación Física, luego con el paso de los años y cambios en las políticas educativas paso a la modalidad Humanidades y Ciencias Sociales. Luego de un largo proceso de ordenamiento y con la imperante búsqueda de volver a nuestro orígenes, tenemos la satisfacción y el orgullo de poder contar que a principios del 2013, se retornó a la orientación de los inicios,  “Bachillerato en Educación Física”, recuperando nuestra identidad como Colegio.<br/><br/>"+
        "En el año 2009 al volver a nuestro club la Democracia, el C.I.E.N.O.B. logra adquirir nuevamente un gran prestigio en la sociedad, creándose con el paso de los años una segunda división de primero a quinto año en el turno tarde. Esto se debió al gran trabajo de la Comisión Directiva y acompañado por los ex alumnos de la institución.<br/><br/>"+
        "En la actualidad nuestra escuela cuenta con una población de 370 alumnos de ambos sexos, divididos en dos turnos: turno mañana de 1º a 5º año y turno tarde de 1º a 5º año. Un 40 % del alumnado pertenece a las divisiones inferiores, además tenemos deportistas destacados en: futsal, básquet, hockey, patín y vóley de nuestro club.<br/><br/>"+
        "<font color='#EC1C24'>Complejo Integral Educativo Newell's Old Boys</font><br/><br/>Director: Marcelo Ruiz<br/><br/>Dirección: Calle Falsa 123 (Ciudad)";

        // Without fromHtml the tags would appear as literal text instead of line breaks and
        // coloured headings.
        tvText1.setText(fromHtml(description1));

    }


    @Override
    public void onResume() {
        super.onResume();

        // Page code "60" matches CienobFragment, so both screens feed the same statistic.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "60");
        } else
            Util.collectUserStats(context, "6", Settings.getUserD(context), "60");

    }

}
