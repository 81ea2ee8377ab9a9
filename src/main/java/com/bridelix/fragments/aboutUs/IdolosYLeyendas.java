/*
 * Shows a header-only screen: onCreateView inflates the layout and applies a bold typeface and a
 * title from the shared application store, and onResume reports a usage event whose user
 * identifier depends on login state.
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

public class IdolosYLeyendas extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idolos_y_leyendas, container, false);
        TextView headerName = view.findViewById(R.id.header_name);
        // The object stored under bariolBold must be a Typeface; a null value leaves the default
        // typeface in place.
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // The fallback label is already uppercase here, while the stadium screen uppercases its
        // fallback at run time.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuTitles1") == null) {
            headerName.setText("IDOLOS Y LEYENDAS");
        } else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuTitles1")).getTerm());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is read on each use; it is non-null while the fragment is attached and
        // resumed.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "6", Settings.getUserR(getContext()), "461");
        } else {
            Util.collectUserStats(getContext(), "6", Settings.getUserD(getContext()), "461");
        }
    }
}
