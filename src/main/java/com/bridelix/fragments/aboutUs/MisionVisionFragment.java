/*
 * Shows a screen of fixed mission, vision and values text under a title that shared app terms can
 * override, and reports a visit each time the screen resumes. onCreateView inflates the layout and
 * keeps the view's Context. It then sets the header from the "menuClub" term, or from an
 * uppercased fallback, and fills both text views through addCorrectText. onResume reuses the
 * stored Context, so it relies on onCreateView having run first, which the fragment lifecycle
 * provides for a shown view.
 */
package com.bridelix.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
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

public class MisionVisionFragment extends Fragment {

    private TextView tvText2, tvText3;
    /**
     * Both strings are assigned in addCorrectText before anything reads them, so description3's
     * empty initial value never reaches the screen.
     */
    private String description2, description3 = "";
    /**
     * Captured in onCreateView and kept for onResume, which gets no view of its own to take a
     * Context from.
     */
    private Context context;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so any
     * input has to come through a Bundle, not constructor parameters.
     */
    public MisionVisionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_mision_vision, container, false);
        context = rootView.getContext();

        TextView tvFragmentTitle = rootView.findViewById(R.id.header_name);
        // The unchecked cast assumes the application singleton already holds a LinkedHashMap of
        // AppTerm under "appTerms"; the next line dereferences the result directly.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // With no "menuClub" term, the built-in Spanish title is uppercased using the default
        // locale; a configured term is shown exactly as stored, with no uppercasing.
        if (appTerms.get("menuClub") == null) {
            tvFragmentTitle.setText("Misión, Visión y Valores".toUpperCase());
        } else {
            AppTerm appTerm = appTerms.get("menuClub");
            tvFragmentTitle.setText(appTerm.getTerm());
        }

        tvText2 = rootView.findViewById(R.id.tvText2);
        tvText3 = rootView.findViewById(R.id.tvText3);

        // Must run after both findViewById calls, because addCorrectText writes straight into
        // tvText2 and tvText3.
        addCorrectText();

        return rootView;
    }

    /**
     * Plain setText is used here, so each "\n\n" pair leaves a blank line between the dash-led
     * items and no markup is interpreted.
     */
    private void addCorrectText() {
        description2 = "-Conformar planteles de fútbol competitivos, respetando el buen juego que identifica y caracteriza a la institución.\n" +
                "\n" +
                "- Hacer de la formación de juveniles el objetivo prioritario y la base del proyecto deportivo institucional, educando deportistas tanto en los aspectos técnicos como en los valores que identifican a la institución, de manera de nutrir al plantel superior de jugadores surgidos de la cantera del club en condiciones acordes al nivel de competencia y protagonismo que el club exige.\n" +
                "\n" +
                "- Promover en los deportistas, directores técnicos, asistentes, empleados y asociados, identidad y sentido de pertenencia hacia la institución, generando el deseo y el compromiso de colaboración permanente con el club.\n" +
                "\n" +
                "- Generar y resguardar la solidez económica y administrativa, como medio para la consecución de los objetivos deportivos de la institución y para la prestación de servicios de calidad para el asociado.\n" +
                "\n" +
                "- Actuar siendo consciente de la realidad social en la que el club está inmerso, con criterios de inclusión y con responsabilidad acerca de la importancia y el rol protagónico que la institución tiene en la sociedad.\n" +
                "\n" +
                "- Representar, transmitir y contagiar la pasión que despierta el club, su historia y sus colores.\n" +
                "\n" +
                "- Consolidar el sitial de club más importante del interior del país, y posicionar al club nacional e internacionalmente, como estandarte de la ciudad de rosario y su región en el mundo.";
        tvText2.setText(description2);

        description3 = "- Pasión, Honestidad y Transparencia en todo lo que hacemos.\n" +
                "\n" +
                "- Confianza, Dedicación y Esfuerzo en el trabajo, como única forma para la consecución del éxito.\n" +
                "\n" +
                "- Ambición en la búsqueda de la mejora permanente.\n" +
                "\n" +
                "- Respeto por las normas, por las instituciones y por la vida democrática; como así también, en lo deportivo, el respeto al rival tanto en la victoria como en la derrota.\n" +
                "\n" +
                "- Responsabilidad en cada manifestación institucional, respetando siempre la verdad y la realidad de los acontecimientos.";
        tvText3.setText(description3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the user argument depends on login state: getUserR when logged in, getUserD
        // otherwise. "250" is the value that sets this screen apart from the other screens in this
        // package, which pass "450" and "301".
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "250");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "250");
        }
    }

}
