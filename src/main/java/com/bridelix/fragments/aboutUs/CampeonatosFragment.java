/*
 * Builds a screen whose header shows the title stored under "menuChamps" in the application-wide
 * "appTerms" map, drawn in the shared "bariolBold" typeface. When that key has no entry, the
 * header shows a fixed uppercase label instead. Each time the screen resumes it records a usage
 * statistic, and whether the user is logged in decides which user identifier is sent.
 */
package com.bridelix.fragments.aboutUs;

import android.graphics.Typeface;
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

public class CampeonatosFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campeonatos, container, false);
        TextView tvHeaderName = (TextView) view.findViewById(R.id.header_name);
        tvHeaderName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // A key missing from the map looks up as null, which selects the fixed label; otherwise
        // the header shows the term's text.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuChamps") == null) {
            tvHeaderName.setText("CAMPEONATOS");
        } else
            tvHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuChamps").getTerm());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen records another entry. Both branches
        // send the same two codes and differ only in where the user identifier comes from.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "6", Settings.getUserR(getContext()), "150");
        } else
            Util.collectUserStats(getContext(), "6", Settings.getUserD(getContext()), "150");

    }
}
