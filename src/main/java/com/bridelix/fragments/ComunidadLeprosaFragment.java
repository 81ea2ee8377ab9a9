/*
 * Inflates a static community screen and sets only its header text, taken from the "menuClub1"
 * term in the shared appTerms map.
 */
package com.bridelix.fragments;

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

import java.util.LinkedHashMap;

public class ComunidadLeprosaFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_comunidad_leprosa, container, false);
        final TextView tvTitle = (TextView) view.findViewById(R.id.header_name);

        // With no "menuClub1" entry, the literal fallback is used; it is already upper case, so
        // toUpperCase returns it unchanged.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub1") == null) {
            tvTitle.setText("COMUNIDAD LEPROSA".toUpperCase());
        } else {
            tvTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub1").getTerm());
        }

        return view;
    }


}
