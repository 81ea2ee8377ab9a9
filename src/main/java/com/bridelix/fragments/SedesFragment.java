/*
 * Shows a screen whose header is the "menuSocio3" term, or "SEDES" when that term is missing, and
 * records a statistics entry with "6" and "473" on every resume.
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

public class SedesFragment extends Fragment {
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container's layout params apply while the fragment manager
        // does the attaching.
        View view = inflater.inflate(R.layout.fragment_sedes, container, false);
        this.context = view.getContext();
        TextView headerName = view.findViewById(R.id.header_name);

        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuSocio3")==null){
            headerName.setText("Sedes".toUpperCase());
        }else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuSocio3")).getTerm());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests are always counted here, with their D id, and logged-in users with their R id;
        // context was stored in onCreateView.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "473");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "473");
        }
    }
}
