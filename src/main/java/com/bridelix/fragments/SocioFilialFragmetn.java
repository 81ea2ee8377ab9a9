/*
 * Builds a static contact and staff information screen. The header text comes from the shared
 * "appTerms" map, and six text views are each filled with a two-part styled string. Each string is
 * built the same way: two resource strings are colored, joined with one space in a
 * SpannableStringBuilder, and given separate typeface spans. The typefaces come from the
 * application-wide store when the fragment object is built. The context captured in onCreateView
 * is reused by onResume to report a screen view.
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

public class SocioFilialFragmetn extends Fragment {
    /**
     * Set from the inflated view in onCreateView and read by onResume. The fragment lifecycle runs
     * onCreateView before onResume, so onResume always sees it filled.
     */
    private Context context;
    /**
     * Both typefaces are read from the shared store once, when the instance is constructed, and
     * reused by every span built in onCreateView. Values put into the store after construction are
     * not seen by this instance.
     */
    Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");

    /**
     * The framework needs this empty public no-argument constructor to recreate the fragment, for
     * example after a configuration change.
     */
    public SocioFilialFragmetn() {

    }

    /**
     * Inflates the layout, sets the header, then fills each line with a label part and a value
     * part. Each line follows the same order: color the label, append it, append a space, set the
     * bold span, then color, append and style the value.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_socio_filial, container, false);
        // Kept in the field for onResume, because that callback has no view argument.
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // This is an unchecked cast, and the store must already hold the map, because the get
        // below would throw on a null map. A missing "menuAbout" entry falls back to the fixed
        // header text.
        LinkedHashMap<String, AppTerm> mapTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (mapTerms.get("menuAbout") == null) {
            headerName.setText("SOCIO");
        } else {
            headerName.setText(mapTerms.get("menuAbout").getTerm());
        }
        TextView telefonoFilial = (TextView) view.findViewById(R.id.telefono_filial);
        // The email text view is looked up here but filled only after the phone line is finished.
        TextView correoContacto = (TextView) view.findViewById(R.id.correo_contacto);
        // cargo telefono
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        String text = view.getContext().getString(R.string.telefono_filias);
        SpannableString ssText = new SpannableString(text);
        // Colors the whole label before it is appended. Appending a Spanned copies its spans into
        // the builder at the append position, so the color ends up at 0..label length.
        ssText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text.length(), 0);
        ssBuilder.append(ssText);
        // The space is appended before any typeface span is set, so the value starts at label
        // length + 1, which is the offset the regular span below relies on.
        ssBuilder.append(" ");
        // Bold covers only 0..label length, leaving the space at index label length outside both
        // typeface spans. EXCLUSIVE_EXCLUSIVE keeps later insertions at either edge from extending
        // the span.
        ssBuilder.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text2 = view.getContext().getString(R.string.telefono_filias_2);
        SpannableString ssText2 = new SpannableString(text2);
        // Colors the value the same way as the label, so the whole line is white and only the
        // weight differs.
        ssText2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text2.length(), 0);
        ssBuilder.append(ssText2);
        // Offsets in the builder are: label 0..a, space at a, value a+1..a+1+b. With an 8-char
        // label and a 10-char value, the builder holds 19 chars; the bold span covers 0–8 and this
        // span covers 9–19.
        ssBuilder.setSpan(new CustomTypefaceSpan(bariolRegular), ssText.length() + 1, ssText2.length() + ssText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        // BufferType.SPANNABLE keeps the text as a Spannable inside the TextView, so the color and
        // typeface spans are kept when rendered.
        telefonoFilial.setText(ssBuilder, TextView.BufferType.SPANNABLE);

        // cargo email
        SpannableStringBuilder ssBuilder2 = new SpannableStringBuilder();
        // The email line uses the same label, space and value layout as the phone line, in its own
        // builder.
        String text3 = view.getContext().getString(R.string.correo_contacto);
        SpannableString ssText3 = new SpannableString(text3);
        ssText3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text3.length(), 0);
        ssBuilder2.append(ssText3);
        ssBuilder2.append(" ");
        ssBuilder2.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text4 = view.getContext().getString(R.string.correo_contacto_2);
        SpannableString ssText4 = new SpannableString(text4);
        ssText4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text4.length(), 0);
        ssBuilder2.append(ssText4);
        // Starts after the space at label length + 1. For a 6-char label and a 14-char value, the
        // builder holds 21 chars and this span covers 7–21.
        ssBuilder2.setSpan(new CustomTypefaceSpan(bariolRegular), ssText3.length() + 1, ssText4.length() + ssText3.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        correoContacto.setText(ssBuilder2, TextView.BufferType.SPANNABLE);

        // The remaining five lines come from paired resources and are built the same way, each in
        // its own builder.
        TextView directivoCargo = (TextView) view.findViewById(R.id.directivo_cargo);
        TextView administracion = (TextView) view.findViewById(R.id.administracion);
        TextView comunicacion = (TextView) view.findViewById(R.id.comunicacion);
        TextView colaboradores = (TextView) view.findViewById(R.id.colaboradores);
        TextView ademasFiliales = (TextView) view.findViewById(R.id.ademas_filiales);
        SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder();
        // Staff line: bold white first part, then a regular white second part.
        String text5 = view.getContext().getString(R.string.directivo_cargo_1);
        SpannableString ssText5 = new SpannableString(text5);
        ssText5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text5.length(), 0);
        ssBuilder3.append(ssText5);
        ssBuilder3.append(" ");
        ssBuilder3.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text6 = view.getContext().getString(R.string.directivo_cargo_2);
        SpannableString ssText6 = new SpannableString(text6);
        ssText6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text6.length(), 0);
        ssBuilder3.append(ssText6);
        ssBuilder3.setSpan(new CustomTypefaceSpan(bariolRegular), ssText5.length() + 1, ssText6.length() + ssText5.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        directivoCargo.setText(ssBuilder3, TextView.BufferType.SPANNABLE);

        // Same two-part pattern. A new builder per line keeps every span range relative to that
        // line only.
        SpannableStringBuilder ssBuilder4 = new SpannableStringBuilder();
        String text7 = view.getContext().getString(R.string.administracion_1);
        SpannableString ssText7 = new SpannableString(text7);
        ssText7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text7.length(), 0);
        ssBuilder4.append(ssText7);
        ssBuilder4.append(" ");
        ssBuilder4.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text8 = view.getContext().getString(R.string.administracion_2);
        SpannableString ssText8 = new SpannableString(text8);
        ssText8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text8.length(), 0);
        ssBuilder4.append(ssText8);
        ssBuilder4.setSpan(new CustomTypefaceSpan(bariolRegular), ssText7.length() + 1, ssText8.length() + ssText7.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        administracion.setText(ssBuilder4, TextView.BufferType.SPANNABLE);

        // Same label-bold, value-regular pattern for the next pair of resources.
        SpannableStringBuilder ssBuilder5 = new SpannableStringBuilder();
        String text9 = view.getContext().getString(R.string.comunicacion_1);
        SpannableString ssText9 = new SpannableString(text9);
        ssText9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text9.length(), 0);
        ssBuilder5.append(ssText9);
        ssBuilder5.append(" ");
        ssBuilder5.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text10 = view.getContext().getString(R.string.comunicacion_2);
        SpannableString ssText10 = new SpannableString(text10);
        ssText10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text10.length(), 0);
        ssBuilder5.append(ssText10);
        ssBuilder5.setSpan(new CustomTypefaceSpan(bariolRegular), ssText9.length() + 1, ssText10.length() + ssText9.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        comunicacion.setText(ssBuilder5, TextView.BufferType.SPANNABLE);

        // Same pattern again. Only the resource pair and the target view change.
        SpannableStringBuilder ssBuilder6 = new SpannableStringBuilder();
        String text11 = view.getContext().getString(R.string.colaboradores_1);
        SpannableString ssText11 = new SpannableString(text11);
        ssText11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text11.length(), 0);
        ssBuilder6.append(ssText11);
        ssBuilder6.append(" ");
        ssBuilder6.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssText11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text12 = view.getContext().getString(R.string.colaboradores_2);
        SpannableString ssText12 = new SpannableString(text12);
        ssText12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text12.length(), 0);
        ssBuilder6.append(ssText12);
        ssBuilder6.setSpan(new CustomTypefaceSpan(bariolRegular), ssText11.length() + 1, ssText12.length() + ssText11.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        colaboradores.setText(ssBuilder6, TextView.BufferType.SPANNABLE);

        // This last line reverses the styling: the first part is regular and white, and the second
        // part is bold and in the red main color.
        SpannableStringBuilder ssBuilder7 = new SpannableStringBuilder();
        String text13 = view.getContext().getString(R.string.ademas_part_1);
        SpannableString ssText13 = new SpannableString(text13);
        ssText13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, text13.length(), 0);
        ssBuilder7.append(ssText13);
        ssBuilder7.append(" ");
        ssBuilder7.setSpan(new CustomTypefaceSpan(bariolRegular), 0, ssText13.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        String text14 = view.getContext().getString(R.string.ademas_part_2);
        SpannableString ssText14 = new SpannableString(text14);
        // Only this part uses the red main color. Every other part in the screen is white.
        ssText14.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_red)), 0, text14.length(), 0);
        ssBuilder7.append(ssText14);
        // Bold starts after the space. For a 12-char first part and a 6-char second part, the
        // builder holds 19 chars and this span covers 13–19.
        ssBuilder7.setSpan(new CustomTypefaceSpan(bariolBold), ssText13.length() + 1, ssText14.length() + ssText13.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//This set the typeface
        ademasFiliales.setText(ssBuilder7, TextView.BufferType.SPANNABLE);

        return view;
    }

    @Override
    public void onResume() {
        // Reports a view of this screen on every resume, including when returning from the back
        // stack, not only when the fragment is first shown.
        super.onResume();
        // Logged-in users are reported with getUserR and others with getUserD. The first and last
        // arguments are the same in both branches.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "6", Settings.getUserR(context), "540");
        } else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "540");
        }
    }
}
