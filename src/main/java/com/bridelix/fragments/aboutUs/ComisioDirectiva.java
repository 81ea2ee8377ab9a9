/*
 * Builds a screen that only shows a header, titled from the "menuDirective" app term or from an
 * uppercased fixed label when that term is missing. The rest of the content comes from the
 * inflated layout. Each time the screen resumes it records a usage statistic under page code "170"
 * for the logged-in or anonymous user.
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

public class ComisioDirectiva extends Fragment {


    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comision_deportiva, container, false);
        // Kept for onResume, which runs after the view has been created and passes this context to
        // the statistics and settings calls.
        context = view.getContext();

        TextView tvHeaderName = (TextView) view.findViewById(R.id.header_name);


        //Titulo del encabezado desde los terminos de la app, con valor por defecto
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuDirective") == null) {
            tvHeaderName.setText("Comisión Directiva".toUpperCase());
        } else
            tvHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuDirective").getTerm());


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both branches send event code "6" and page code "170"; only the source of the user
        // identifier changes with the login state.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "170");
        } else
            Util.collectUserStats(context, "6", Settings.getUserD(context), "170");

    }



}
