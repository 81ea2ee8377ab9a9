/*
 * Builds a fixed information screen about cultural workshops. It inflates a layout, sets the
 * header from a shared terms map, fills five text views with fixed descriptions, and wires three
 * tiles that each open a video player activity with a fixed video ID. onCreateView does the setup
 * in order and stores the view's context and a shared fade animation in fields. The click
 * listeners and onResume read those fields later. Each time the screen resumes, it reports a usage
 * event whose user identifier depends on the login state.
 */
package com.bridelix.fragments.cultura;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class TalleresFragment extends Fragment {

    private Bundle bundle;
    /**
     * The numbering skips 5 to match the view ids tvText1 to tvText4 and tvText6 that are looked
     * up in onCreateView.
     */
    private String description1,description2,description3,description4,description6;
    private TextView tvText1,tvText2,tvText3,tvText4,tvText6;
    /**
     * Created in each onCreateView and shared by the three video tiles, it fades the tapped tile
     * from full opacity toward 20 percent as touch feedback.
     */
    private AlphaAnimation animation;
    /**
     * Taken from the inflated view so that the click listeners and onResume can pass it on; it
     * stays null until onCreateView has run.
     */
    private Context context;
    public FragmentManager fragmentManager;

    public TalleresFragment(){
        // Starts as an empty string, so this field is not null before addCorrectText overwrites
        // it; the other description fields start as null.
        this.description6 = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_talleres,container,false);

        // Must be set before any click or onResume, because both hand it to other calls.
        context = mView.getContext();
        animation = new AlphaAnimation(1f, 0.2f);

        TextView text = mView.findViewById(R.id.header_name);
        // The terms map is read by key. When it has no menuCulture entry, the header falls back to
        // the fixed Spanish title in upper case; otherwise it shows the text of the stored term.
        if(((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture") == null){
            text.setText("Talleres".toUpperCase());
        } else {
            text.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuCulture")).getTerm());
        }

        // The text views are looked up before addCorrectText runs, because that method writes into
        // them and would fail on null fields.
        tvText1 = mView.findViewById(R.id.tvText1);
        tvText2 = mView.findViewById(R.id.tvText2);
        tvText3 = mView.findViewById(R.id.tvText3);
        tvText4 = mView.findViewById(R.id.tvText4);
        tvText6 = mView.findViewById(R.id.tvText6);

        addCorrectText();

        // Each video tile gets its own anonymous listener, and the three listeners differ only in
        // the video ID they send.
        RelativeLayout youtubeVideo = mView. findViewById(R.id.youtube_video1);
        youtubeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade starts before the activity launch, so the feedback shows on the tapped
                // tile.
                view.startAnimation(animation);
                bundle = new Bundle();
                bundle.putString("youtube_link","2n7e12v0ZV4");
                // The video ID reaches the player only through the KEY_VIDEO_ID extra on this
                // intent.
                Intent i = new Intent(context, YoutubeActivity.class);
                i.putExtra("KEY_VIDEO_ID", "2n7e12v0ZV4");
                startActivity(i);
            }
        });

        RelativeLayout youtubeVideo2 = mView. findViewById(R.id.youtube_video2);
        youtubeVideo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                bundle = new Bundle();
                bundle.putString("youtube_link","lNg5xlXfkyw");
                Intent i = new Intent(context, YoutubeActivity.class);
                i.putExtra("KEY_VIDEO_ID", "lNg5xlXfkyw");
                startActivity(i);
            }
        });

        RelativeLayout youtubeVideo3 = mView. findViewById(R.id.youtube_video3);
        youtubeVideo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                bundle = new Bundle();
                bundle.putString("youtube_link","XdOwzHwR6vc");
                Intent i = new Intent(context, YoutubeActivity.class);
                i.putExtra("KEY_VIDEO_ID", "XdOwzHwR6vc");
                startActivity(i);
            }
        });
        // The root is returned without being attached, because inflate was called with false; the
        // fragment framework attaches it to the container itself.
        return mView;
    }

    /**
     * Converts an HTML string to styled text across API levels. On Android N (API 24) and later,
     * it calls the overload that takes flags, with FROM_HTML_MODE_LEGACY, which keeps the older
     * block and line-break handling. On earlier versions it calls the single-argument form, and
     * the annotation hides that form's deprecation warning.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            return Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * Fills the five text views. The first text is set as plain text, so its newline characters
     * show as line breaks directly. The others are HTML, where newlines would be collapsed, so
     * they use br tags and go through fromHtml, which also renders the font color spans around the
     * contact lines.
     */
    private void addCorrectText(){
        description1 = "Los Talleres de Cultura se pensaron y organizaron en función de toda la familia del Club Atlético Newell's Old Boys. " +
                "Se trata de espacios  de trabajo que describen procesos recíprocos de enseñanza - aprendizaje y tienen como objetivo " +
                "iniciar al participante en una especialidad.\n" +
                "\n" +
                "La idea de cada taller responde a la premisa de \"aprender haciendo\" por lo que las actividades serán diversas y apuntarán a " +
                "desarrollar aptitudes y habilidades en los diferentes campos.\n" +
                "\n" +
                "El Departamento de Cultura pone el acento en una mirada responsable, participativa, integradora, social y solidaria, a través de " +
                "propuestas que desplieguen su capacitación en un clima de convivencia y alegría, con realización en el Salón \"Ernesto Galván\". " +
                "Por tal motivo resulta requisito indispensable que todos los interesados en tomar cualquier clase sean socios de la institución.";
        tvText1.setText(description1);

        description2 = "La acrobacia aérea es un arte lúdico que ha trascendido los ámbitos artísticos como un modo de revalorización de las técnicas originadas en el circo. " +
                "Plantea un alto nivel de exigencia física y fusiona elementos de la danza, del teatro y la expresión corporal. Resulta un ejercicio muy completo y requiere " +
                "de coordinación y equilibrio. Se ponen en juego capacidades condicionales tales como la fuerza, la flexibilidad y la velocidad. Las clases buscan garantizar " +
                "la seguridad y dedicación intensiva para la enseñanza y descubrimiento de diferentes posibilidades en la tela, fusionando las propuestas" +
                "del profesor y las necesidades y posibilidades del alumno.<br/>" +
                "<br/>Generar respeto por el propio cuerpo y por el del otro resulta una característica indispensable, perfeccionando paralelamente " +
                "destrezas en piso y en la tela, estimulando la creación y la confianza en uno mismo para contribuir al mejoramiento integral de la salud.<br/>" +
                "<br/>El taller contará con cupo abierto y extensión anual, con entrenamientos en el Salón \"Ernesto Galván\", instalación del Departamento " +
                "de Cultura del Club Atlético Newell's Old Boys.<br/>" +
                "<br/>Días:<br/>" +
                "- Martes de 15.30 a 17 hs. (niños) y de 17 a 18.30 hs. (adultos iniciales)<br/>" +
                "- Sábados de 9.30 a 11 hs. (niños) y de 11 a 12.30 hs. (adultos avanzados)<br/>" +
                "<br/>Costo mensual:<br/>" +
                "- 1 clase semanal: $260<br/>" +
                "- 2 clases semanales: $310<br/>" +
                "Profesora: Marina Quiroga<br/>" +
                "<br/>Informes e inscripción: <font color='#EC1C24'> info@talleres.example <br/> facebook.com/talleresclub</font> ";
        tvText2.setText(fromHtml(description2));

        description3= "Trabajamos la flexibilidad y el fortalecimiento " +
                "muscular, mediante pasajes, torsiones y posturas que nos habilitan a redescubrir nuestros cuerpos, mejorar la postura y aliviar tensiones.<br/> " +
                "<br/>-Días: Jueves de 19 a 20<br/>" +
                "-Costo: $250<br/>" +
                "-Profesora: Marina Quiroga<br/>" +
                "<br/>Informes e inscripción:<font color='#EC1C24'> <br/> info@talleres.example <br/>  FB: Club Atlético Newell's Old Boys - Cultura</font>";
        tvText3.setText(fromHtml(description3));

        description4= "El espacio está dirigido a mujeres de todas las edades " +
                "y no exige conocimientos previos. En niñas, adolescentes y adultas, se procura ayudar a liberar emociones y expresar " +
                "los sentimientos a través del cuerpo. Se buscará de igual manera capacitar a las participantes en torno a la música, para " +
                "relacionar los movimientos del baile con una actitud saludable que respete la tradición de la milenaria cultura árabe.<br/><br/>" +
                "No existen peso ni altura descalificadora para la práctica de dicha disciplina, con disposición de cupo abierto y duración anual.<br/><br/>" +
                "Días: sábados 15hs<br/>" +
                "Costo mensual: $200<br/>" +
                "Profesora: Lucía Ferrand<br/><br/>" +
                "Informes e inscripción: <font color='#EC1C24'> <br/> info@talleres.example  <br/> facebook.com/talleresclub</font>";
        tvText4.setText(fromHtml(description4));


        // Replaces the empty string that the constructor stored in this field.
        description6 = "Este taller se propone abordad los principios básicos de la técnica de fotografía, partiendo " +
                "de la experimentación con cámara fotográfica." +
                "<br/><br/>" +
                "A partir del conocimiento técnico y el abordaje colectivo, este espacio apuntará al desarrollo de un " +
                "proceso creativo, deteniéndose y resaltando la observación y la sensibilidad sobre el mundo. Con esto se intentará abonar " +
                "a la exploración de las identidades en el ejercicio fotográfico." +
                "<br/><br/>" +
                "Objetivos:" +
                " Desarrollar los conocimientos básicos e introductorios de la técnica fotográfica mecánica y digital (niños/as y adultos); " +
                "Potenciar las producciones individuales a partir del intercambio con otros/as de las fotografías realizadas, construir un espacio " +
                "colectivo de aprendizaje y desarrollo lúdico; Generar las herramientas para que los/as participantes comiencen a delinear sus modos " +
                "de retratar el mundo que nos rodea.<br/><br/>" +
                "Días: viernes 19 a 20 hs." +
                "<br/>" +
                "Nivel: principiantes" +
                "<br/>" +
                "Costo mensual: $350" +
                "<br/>" +
                "Profesor: Esteban Morales" +
                "<br/><br/>" +
                "Informes e inscripción:" +
                "<font color='#EC1C24'> <br/> info@talleres.example<br/> facebook.com/talleresclub</font>";
        tvText6.setText(fromHtml(description6));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, not only on first display, so each
        // resume sends one stats event. Logged-in users are reported with getUserR and other users
        // with getUserD, while the other two arguments stay fixed.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "631");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "631");
        }
    }
}
