/*
 * Shows a fixed text page: a header titled from the "menuAcademy" app term, with a fixed fallback,
 * and three description blocks below it. onCreateView inflates the layout, keeps the view's
 * context for onResume, finds the three text views and then calls addCorrectText to fill them. The
 * first block is plain text; the other two are HTML that is turned into styled text through
 * fromHtml. On resume it records a usage statistic for either the logged-in or the anonymous user
 * identifier.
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

public class CienobFragment extends Fragment {

    /**
     * Assigned in onCreateView before addCorrectText runs; calling addCorrectText before that
     * would dereference null views.
     */
    private TextView tvDescription1;
    private TextView tvDescription2;
    private TextView tvDescription3;

    /**
     * Hold the text last written into each view; every call to addCorrectText overwrites them.
     */
    private String description1;
    private String description2;
    private String description3 = "";


    /**
     * Taken from the inflated view in onCreateView and read in onResume, which the fragment
     * lifecycle runs after the view has been created.
     */
    private Context contex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cienob, container, false);
        contex = view.getContext();

        TextView tvHeaderName = (TextView) view.findViewById(R.id.header_name);

        //Titulo del encabezado desde los terminos de la app, con valor por defecto
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy") == null) {
            tvHeaderName.setText("Marketing".toUpperCase());
        } else
            tvHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy").getTerm());

        tvDescription1 = (TextView) view.findViewById(R.id.tvDescription1);
        tvDescription2 = (TextView) view.findViewById(R.id.tvDescription2);
        tvDescription3 = (TextView) view.findViewById(R.id.tvDescription3);


        // Must come after the three findViewById calls, because it writes into the fields they
        // set.
        addCorrectText();


        return view;
    }

    /**
     * Turns HTML markup into styled text. On Android N and later it uses the two-argument form
     * with legacy mode, which matches the older behaviour. Earlier versions only have the
     * one-argument form, so the output looks alike on both sides of the version check.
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


    @Override
    public void onResume() {
        super.onResume();

        // Same event code and page code as ColegioFragment's onResume, so both screens are counted
        // under one page.
        if (Settings.isLoggedIn(contex)) {
            Util.collectUserStats(contex, "6", Settings.getUserR(contex), "60");
        } else
            Util.collectUserStats(contex, "6", Settings.getUserD(contex), "60");

    }


    /**
     * The first block uses "\n" breaks and goes to setText directly, so any markup in it would
     * show literally. The second and third blocks use <br/> and font tags, so they go through
     * fromHtml.
     */
    private void addCorrectText(){

        description1 = "El Complejo Integral Educativo Newell's Old Boys (CIENOB) comenzó sus actividades el 15 de marzo de 1993, para brindar servicios educativos principalmente a los jóvenes que forman parte de las divisiones inferiores del club y provienen de otras regiones del país. De esta manera Newell's les ofrece mayor integración e impulsa que además del fútbol, los chicos se formen a nivel personal en su paso por el club.\n\n" +
        "Con el CIENOB, Newell's retoma el legado de Isaac Newell y Anna Margarita Jockinsen, quienes fundaron en 1884 el Colegio Comercial Anglo Argentino, del cual sus ex alumnos concibieron en 1903 el Club Atlético Newell's Old Boys. \n\n" +

        "Ubicado en una zona privilegiada de Rosario, en zona centro, el CIENOB recobró impulso desde 2009 y hoy estudian en sus aulas cientos de chicos y chicas en nivel secundario.";
        tvDescription1.setText(description1);


        // Each label is wrapped in bold and red font tags, which fromHtml turns into style and
        // colour spans; the values between the labels stay unstyled.
        description2 = "<b><font color='#EC1C24'>Director:</font></b> " +
         "Marcelo Ruiz<br/><br/><b><font color='#EC1C24'>Dirección:</font></b> " +
         "Calle Falsa 123 (Ciudad)<br/><br/><b><font color='#EC1C24'>Teléfono:</font></b> " +
         "0000 - 5550100<br/><br/>" +
         "colegio@club.example";
        tvDescription2.setText(fromHtml(description2));


        description3 = "<font color='#EC1C24'>Por Marcelo Ruiz</font><br/><br/>El Complejo Integral Educativo Newell´s Old Boys, no solo desarrolla una labor educativa, sino también social, frente a las distintas necesidades que puedan en los aparecer en nuestra comunidad, a través de la participan en jornadas y actividades solidarias, que son propuestas por nuestro club y a las que adherimos activamente tanto docentes, personal no docente y como alumnos.<br/><br/>El C.I.E.N.O.B. abre sus puertas en el año 1993, comenzando como un bachiller en Educación Física, luego con el paso de los años y cambios en las políticas educativas paso a la modalidad Humanidades y Ciencias Sociales. Luego de un largo proceso de ordenamiento y con la imperante búsqueda de volver a nuestro orígenes, tenemos la satisfacción y el orgullo de poder contar que a principios de éste año 2013, se retornó a la orientación de los inicios,  “Bachillerato en Educación Física”, recuperando nuestra identidad como Colegio.<br/><br/>En el año 2009 al volver a nuestro club la democracia, el C.I.E.N.O.B. logra adquirir nuevamente un gran prestigio en la sociedad, creándose con el paso de los años una segunda división de primero a quinto año en el Turno Tarde. Esto se debió al gran trabajo de la comisión directiva y acompañado por los ex alumnos de la institución.<br/><br/>En la actualidad nuestra escuela cuenta con una población de 330 alumnos de ambos sexos, divididos en dos turnos: turno mañana de 1º a 5º año y turno tarde de 1º a 5º año. Un 40 % del alumnado pertenece a las divisiones inferiores, además tenemos deportistas destacados en: futsal, básquet, jockey, patín y vóley de nuestro club.";
        // Unlike the first block, this one needs fromHtml so that its coloured byline and <br/>
        // paragraph breaks render.
        tvDescription3.setText(fromHtml(description3));
    }
}
