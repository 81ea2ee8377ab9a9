/*
 * Shows two fixed Spanish history texts as entries of an expandable list, with the first entry
 * open. onCreateView sets the header font and title from the shared application map and creates
 * fresh lists. It then calls addCorrectText, which fills text1 and text2 and wraps each in a
 * HistoryData with index 0 or 1, appended to historyChildData. That list is what the
 * EscuelaMalvinasAdapter receives. onResume reports a usage statistic each time the fragment
 * resumes.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.adapters.aboutUs.EscuelaMalvinasAdapter;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HistoryData;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class EscuelaMalvinasFragment extends Fragment {

    private Context context;
    private ExpandableListView exHistoryListView;


    /**
     * Reused as a scratch reference: addCorrectText assigns a new HistoryData before each entry,
     * so the entry added first is not changed when the second is filled.
     */
    private HistoryData historyData;
    /**
     * The entries given to the adapter, in index order: 0 then 1.
     */
    private ArrayList<HistoryData> historyChildData;
    private ArrayList<String> historyChildText;
    private ArrayList<Bitmap> historyChildPicture;
    private HashMap<String, HistoryData> listDataChild;

    /**
     * Stay null until addCorrectText assigns them. Only text1 and text2 are set in this class.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;

    public EscuelaMalvinasFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_escuela_malvinas, container, false);
        context = view.getContext();

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The typeface is read from the application map under "bariolBold" and cast to Typeface.
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // Uses the menuAcademy1 term when present, else "ESCUELA MALVINAS". This assumes appTerms
        // is already stored in the application map.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy1") == null) {
            headerName.setText("ESCUELA MALVINAS");
        }else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy1").getTerm());
        }

        // The lists are rebuilt on each onCreateView, so a view recreated from the back stack does
        // not append the texts a second time.
        historyChildText = new ArrayList<>();
        historyChildPicture = new ArrayList<>();
        historyChildData = new ArrayList<>();
        listDataChild = new HashMap<>();

        // Must run before the two add calls below, which would otherwise store null for text1 and
        // text2.
        addCorrectText();

        //CHILD
        historyChildText.add(text1);
        historyChildText.add(text2);

        //PICTURES
        Bitmap history_pick = BitmapFactory.decodeResource(context.getResources(), R.drawable.history_1);

        // The same decoded bitmap is added twice, once for each entry.
        historyChildPicture.add(history_pick);
        historyChildPicture.add(history_pick);

        exHistoryListView = (ExpandableListView) view.findViewById(R.id.history_list);
        // The adapter gets historyChildData, which holds two entries after addCorrectText.
        EscuelaMalvinasAdapter mAdapter = new EscuelaMalvinasAdapter(view.getContext(), historyChildData);
        exHistoryListView.setAdapter(mAdapter);
        // Opens the first entry at once. This relies on the list holding at least one entry, and
        // here it holds two.
        exHistoryListView.expandGroup(0);

        return view;
    }

    private void addCorrectText(){

        historyData = new HistoryData();

        text1 = "En 1884, Alexander Watson Hutton -padre del fútbol porteño- funda el Buenos Aires High School y echa a rodar el primer balón de cuero. Ese mismo año, Isaac Newell funda en Rosario el Colegio Comercial Anglo Argentino y da comienzo con la práctica del fútbol, utilizando el primer reglamento importado desde Inglaterra. Es el puntapié inicial del verdadero football association en la Argentina. Ambos pioneros serán el antecedente inconfundible de dos entidades legendarias: el Alumni Athletic Club y el Club Atlético Newell’s Old Boys.\n" +
                "Isaac Newell había nacido en Strood -poblado ubicado a orillas del río Medway en el condado de Kent, Inglaterra- un 24 de abril de 1853. Llegó a la Argentina con apenas 16 años en 1869, y de inmediato se incorporó al ferrocarril como aprendiz de telegrafista. Posteriormente, terminó sus estudios para dedicarse a su verdadera vocación: la docencia.\n" +
                "El 3 de noviembre de 1903, Claudio Lorenzo Newell, acompañado por un grupo de alumnos y ex alumnos de su padre Isaac, fundan el Club Atlético Newell’s Old Boys. Dado que la expresión old boys significa egresados, el club puede interpretarse claramente como una continuidad del colegio. Los fundadores eligen para el diseño de la primera camiseta los colores del viejo escudo del colegio: el rojo y el negro. Desde aquel momento y para siempre será el emblema que representará a Newell’s Old Boys.";

        // Index 0 marks the first list entry and is also stored under the key "0" in
        // listDataChild.
        historyData.setIndex(0);
        historyData.setHistoryText(text1);

        historyChildData.add(historyData);
        listDataChild.put("0", historyData);

        // Uses a fresh object so the entry already added keeps text1 and index 0.
        historyData = new HistoryData();

        text2 = "\nEn 1983 por impulso de José Vivas se instala la Escuela de Fútbol Infantil Malvinas Argentinas, que hoy ocupa dos medias manzanas del macrocentro de Rosario. Cuenta con cuatro canchas de fútbol infantil, en las que practican unos mil chicos de hasta 12 años de edad. \n" +
                "En las canchas de Malvinas crecieron decenas de futbolistas que jugaron en primera división de Newell's y otros clubes, como Maximiliano Rodríguez, Lionel Messi, Leonardo Ponzio, Lucas Bernardi, Sebastián Domínguez, Diego Quintana, Fernando y Diego Crosa, Lionel Scaloni, entre tantos otros. \n" +
                "Malvinas es una Escuela de fútbol de primer nivel pero además, es un espacio de integración para las familias, que concurren diariamente al predio para acompañar a los niños. Desde 2009, se han realizado numerosas obras que mejoraron todas las instalaciones, mientras existen importantes proyectos para seguir elevando la jerarquía de la Escuela, que es sin dudas, un orgullo de Newell's.";

        BitmapFactory.decodeResource(context.getResources(), R.drawable.history_2);

        // Index 1 marks the second entry, which is added to historyChildData only.
        historyData.setIndex(1);
        historyData.setHistoryText(text2);

        historyChildData.add(historyData);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The only difference between the two calls is the user identifier: getUserR when logged
        // in, getUserD otherwise. It runs on every resume.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "61");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "61");
        }
    }



}
