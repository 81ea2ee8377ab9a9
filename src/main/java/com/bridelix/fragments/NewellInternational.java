/*
 * Builds a page with a header and two welcome paragraphs, each made of three string resources
 * joined by single spaces. Every piece is coloured white. The middle piece uses the bold typeface
 * and the outer pieces the regular one, both read from MyApplication. The header title comes from
 * the app-wide term map with a literal fallback, and each onResume reports a stats event whose
 * user value depends on login state.
 */
package com.bridelix.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.CustomTypefaceSpan;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class NewellInternational extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newell_international, container, false);

        TextView bienvenida1 = (TextView) view.findViewById(R.id.bienvenida_1);
        // The second paragraph is written into the view with id bienvenida_3.
        TextView bienvenida2 = (TextView) view.findViewById(R.id.bienvenida_3);

        // Typefaces are expected under the keys "bariol" and "bariolBold" in MyApplication's
        // store; the header fetches bariolBold again directly.
        Typeface bariol = (Typeface) MyApplication.getInstance().get("bariol");
        Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");
        TextView TextA = view.findViewById(R.id.header_name);
        TextA.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // When the "appTerms" map has no entry for menuAcademy3, the literal title is used;
        // otherwise the AppTerm's term is shown.
        if (((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuAcademy3") == null) {
            TextA.setText("ESCUELAS DE FÚTBOL");
        } else {
            TextA.setText(((AppTerm) (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuAcademy3"))).getTerm());
        }

        // Offsets follow the layout first + space + second + space + third. With lengths f=5, s=3,
        // t=4 the text has 14 chars: regular on [0,5), bold on [5,9), which also covers the space
        // at index 5, and regular on [10,14). The space at index 9 gets no typeface span.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String firstText = getResources().getString(R.string.bienvenida_1_1);
        SpannableString firstSpannable = new SpannableString(firstText);
        // The colour span is set on each piece before it is appended; append copies the piece's
        // spans into the builder, so the colour covers exactly that piece.
        firstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, firstText.length(), 0);
        builder.append(firstSpannable);
        builder.append(" ");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the typeface span from spreading onto text inserted at
        // either edge.
        builder.setSpan(new CustomTypefaceSpan(bariol), 0, firstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String secondText = getResources().getString(R.string.bienvenida_1_2);
        SpannableString secondSpannable = new SpannableString(secondText);
        secondSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, secondText.length(), 0);
        builder.append(secondSpannable);
        builder.append(" ");
        // The end is f + s + 1 because the second piece starts one past the space at index f.
        builder.setSpan(new CustomTypefaceSpan(bariolBold), firstSpannable.length(), secondSpannable.length() + firstSpannable.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String thirdText = getResources().getString(R.string.bienvenida_1_3);
        SpannableString thirdSpannable = new SpannableString(thirdText);
        thirdSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, thirdText.length(), 0);
        builder.append(thirdSpannable);
        // The third piece starts at f + s + 2, past both separating spaces, and runs for its own
        // length.
        builder.setSpan(new CustomTypefaceSpan(bariol), secondSpannable.length() + firstSpannable.length() + 2, thirdSpannable.length() + secondSpannable.length() + firstSpannable.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bienvenida1.setText(builder, TextView.BufferType.SPANNABLE);
        // A fresh builder repeats the same three-piece layout and offsets for the second
        // paragraph, using the bienvenida_2_* strings.
        builder = new SpannableStringBuilder();
        firstText = getResources().getString(R.string.bienvenida_2_1);
        firstSpannable = new SpannableString(firstText);
        firstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, firstText.length(), 0);
        builder.append(firstSpannable);
        builder.append(" ");
        builder.setSpan(new CustomTypefaceSpan(bariol), 0, firstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondText = getResources().getString(R.string.bienvenida_2_2);
        secondSpannable = new SpannableString(secondText);
        secondSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, secondText.length(), 0);
        builder.append(secondSpannable);
        builder.append(" ");
        builder.setSpan(new CustomTypefaceSpan(bariolBold), firstSpannable.length(), secondSpannable.length() + firstSpannable.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        thirdText = getResources().getString(R.string.bienvenida_2_3);
        thirdSpannable = new SpannableString(thirdText);
        thirdSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, thirdText.length(), 0);
        builder.append(thirdSpannable);
        builder.setSpan(new CustomTypefaceSpan(bariol), secondSpannable.length() + firstSpannable.length() + 2, thirdSpannable.length() + secondSpannable.length() + firstSpannable.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bienvenida2.setText(builder, TextView.BufferType.SPANNABLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with Settings.getUserR and others with Settings.getUserD,
        // using the same two fixed codes in both branches.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(this.getContext(), "6", Settings.getUserR(getContext()), "63");
        } else {
            Util.collectUserStats(this.getContext(), "6", Settings.getUserD(getContext()), "63");
        }
    }

}
