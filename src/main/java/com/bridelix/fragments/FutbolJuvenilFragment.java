/*
 * Shows the layout with a header from the shared app-terms map and reports a usage statistic on
 * each resume.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class FutbolJuvenilFragment extends Fragment {

    private Context context;

    public FutbolJuvenilFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_futbol_juvenil, container, false);
        context = view.getContext();


        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // Uses the futbolTitle term, upper-cased with the default locale, if one exists. Otherwise
        // it shows "FÚTBOL". This assumes the application map already holds appTerms.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("futbolTitle") == null) {
            headerName.setText("Fútbol".toUpperCase());
        }else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("futbolTitle").getTerm().toUpperCase());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The branches differ only in the user identifier: getUserR for a logged-in user, getUserD
        // otherwise. It is sent again on every resume.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "191");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "191");
        }
    }
}
