/*
 * Shows a static screen of six two-part lines under a header taken from the app terms. Each line
 * is a red lead string in the bold face, a space, then a white string in the regular face. The
 * strings come from paired string resources, and the typefaces come preloaded from MyApplication.
 * Each resume records a user stat with fixed codes.
 */
package com.bridelix.fragments;

import android.content.Context;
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

public class MediosDepagoFragment extends Fragment {

    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medios_depago, container, false);

        context = view.getContext();
        TextView textViewHeader = (TextView) view.findViewById(R.id.header_name);
        textViewHeader.setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));


        // Uses the menuSocio term when appTerms has it and the literal "SOCIO" otherwise; the
        // appTerms map itself must be present in MyApplication.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuSocio") == null) {
            textViewHeader.setText("SOCIO");
        } else {
            textViewHeader.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuSocio")).getTerm());
        }

        TextView mediosPago1 = (TextView) view.findViewById(R.id.medios_pago_1);
        TextView mediosPago2 = (TextView) view.findViewById(R.id.medios_pago_2);
        TextView mediosPago3 = (TextView) view.findViewById(R.id.medios_pago_3);
        TextView mediosPago4 = (TextView) view.findViewById(R.id.medios_pago_4);
        TextView mediosPago5 = (TextView) view.findViewById(R.id.medios_pago_5);
        TextView mediosPago6 = (TextView) view.findViewById(R.id.medios_pago_6);

        // Both typefaces are read from the shared store, and every block below uses the bold face
        // for the lead text and the regular face for the rest.
        Typeface bariol = ((Typeface) MyApplication.getInstance().get("bariol"));
        Typeface bariolBold = ((Typeface) MyApplication.getInstance().get("bariolBold"));

        // Each block builds the lead text in main_color_red, appends one space, then adds the rest
        // in main_color_white. The typeface spans are set on the builder by offset, so the regular
        // span starts at lead length + 1 to skip the space. Example: a 6-character lead and a
        // 10-character rest give bold over 0–6, the space at 6 and regular over 7–17. The space
        // carries no color or typeface span.
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        String colorizedText1 = getResources().getString(R.string.medios_de_pago_1_1);
        SpannableString colorizedSpannable1 = new SpannableString(colorizedText1);
        // The color span sits on the SpannableString, and append copies it into builder1, so it
        // covers only the lead text.
        colorizedSpannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText1.length(), 0);
        builder1.append(colorizedSpannable1);
        builder1.append(" ");
        // Set after the space is appended but spanning only the lead length, so the bold face ends
        // just before the space.
        builder1.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable1.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black = getResources().getString(R.string.medios_de_pago_1_2);
        SpannableString blackSpannable = new SpannableString(black);
        blackSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black.length(), 0);
        builder1.append(blackSpannable);
        // The end offset, lead length + 1 + rest length, equals builder1's full length because
        // nothing is appended after the rest.
        builder1.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable1.length() + 1, blackSpannable.length() + colorizedSpannable1.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the text as a Spannable, so its color and typeface spans are
        // kept.
        mediosPago1.setText(builder1, TextView.BufferType.SPANNABLE);

        // Blocks two to six repeat block one with only the string resources and target TextView
        // changed, so any change to the line format has to be made in all six blocks.
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        String colorizedText2 = getResources().getString(R.string.medios_de_pago_2_1);
        SpannableString colorizedSpannable2 = new SpannableString(colorizedText2);
        colorizedSpannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText2.length(), 0);
        builder2.append(colorizedSpannable2);
        builder2.append(" ");
        builder2.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable2.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black2 = getResources().getString(R.string.medios_de_pago_2_2);
        SpannableString blackSpannable2 = new SpannableString(black2);
        blackSpannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black2.length(), 0);
        builder2.append(blackSpannable2);
        builder2.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable2.length() + 1, blackSpannable2.length() + colorizedSpannable2.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mediosPago2.setText(builder2, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        String colorizedText3 = getResources().getString(R.string.medios_de_pago_3_1);
        SpannableString colorizedSpannable3 = new SpannableString(colorizedText3);
        colorizedSpannable3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText3.length(), 0);
        builder3.append(colorizedSpannable3);
        builder3.append(" ");
        builder3.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable3.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black3 = getResources().getString(R.string.medios_de_pago_3_2);
        SpannableString blackSpannable3 = new SpannableString(black3);
        blackSpannable3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black3.length(), 0);
        builder3.append(blackSpannable3);
        builder3.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable3.length() + 1, blackSpannable3.length() + colorizedSpannable3.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mediosPago3.setText(builder3, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder builder4 = new SpannableStringBuilder();
        String colorizedText4 = getResources().getString(R.string.medios_de_pago_4_1);
        SpannableString colorizedSpannable4 = new SpannableString(colorizedText4);
        colorizedSpannable4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText4.length(), 0);
        builder4.append(colorizedSpannable4);
        builder4.append(" ");
        builder4.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable4.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black4 = getResources().getString(R.string.medios_de_pago_4_2);
        SpannableString blackSpannable4 = new SpannableString(black4);
        blackSpannable4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black4.length(), 0);
        builder4.append(blackSpannable4);
        builder4.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable4.length() + 1, blackSpannable4.length() + colorizedSpannable4.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mediosPago4.setText(builder4, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder builder5 = new SpannableStringBuilder();
        String colorizedText5 = getResources().getString(R.string.medios_de_pago_5_1);
        SpannableString colorizedSpannable5 = new SpannableString(colorizedText5);
        colorizedSpannable5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText5.length(), 0);
        builder5.append(colorizedSpannable5);
        builder5.append(" ");
        builder5.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable5.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black5 = getResources().getString(R.string.medios_de_pago_5_2);
        SpannableString blackSpannable5 = new SpannableString(black5);
        blackSpannable5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black5.length(), 0);
        builder5.append(blackSpannable5);
        builder5.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable5.length() + 1, blackSpannable5.length() + colorizedSpannable5.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mediosPago5.setText(builder5, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder builder6 = new SpannableStringBuilder();
        String colorizedText6 = getResources().getString(R.string.medios_de_pago_6_1);
        SpannableString colorizedSpannable6 = new SpannableString(colorizedText6);
        colorizedSpannable6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_red)), 0, colorizedText6.length(), 0);
        builder6.append(colorizedSpannable6);
        builder6.append(" ");
        builder6.setSpan(new CustomTypefaceSpan(bariolBold), 0, colorizedSpannable6.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String black6 = getResources().getString(R.string.medios_de_pago_6_2);
        SpannableString blackSpannable6 = new SpannableString(black6);
        blackSpannable6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_white)), 0, black6.length(), 0);
        builder6.append(blackSpannable6);
        builder6.setSpan(new CustomTypefaceSpan(bariol), colorizedSpannable6.length() + 1, blackSpannable6.length() + colorizedSpannable6.length() + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mediosPago6.setText(builder6, TextView.BufferType.SPANNABLE);

        return view;
    }

    @Override
    public void onResume() {
        // Records a stat on every resume with the fixed codes "6" and "471", using the id from
        // getUserR when logged in and from getUserD otherwise. It relies on the context saved in
        // onCreateView.
        super.onResume();
        // Collect user stats
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "471");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "471");
        }
    }
}
