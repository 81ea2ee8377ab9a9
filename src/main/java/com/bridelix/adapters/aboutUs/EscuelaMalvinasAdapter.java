/*
 * Supplies an ExpandableListView with two fixed sections, each header inflated from a shared
 * layout with a hard-coded title and an arrow that follows the expanded state. Both sections get
 * one child row per entry of the HistoryData list passed to the constructor, but a row only shows
 * its content when that entry's getIndex() equals the section position, so the list works as a
 * per-section filter rather than as row content. Section 1 rows show three institutional string
 * resources. Section 0 rows show ten label/value lines, each built as a bold white label, a space
 * and a regular white value, using two typefaces read from MyApplication. Every header and row is
 * inflated anew on each call, and the item, ID and selection hooks return fixed values.
 */
package com.bridelix.adapters.aboutUs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridelix.R;
import com.bridelix.pojo.HistoryData;
import com.bridelix.settings.CustomTypefaceSpan;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;

public class EscuelaMalvinasAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so getChildView can resolve string resources and colors while it builds the section 0
     * lines.
     */
    private Context context;
    /**
     * Obtained once from the context's system service in the constructor and reused for every
     * header and row inflation.
     */
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference. Its size sets the row count of both sections, and
     * each element's getIndex() decides which section actually shows that row.
     */
    private ArrayList<HistoryData> historyChildData;

    /**
     * Both typefaces are looked up by key only once, while the adapter is being constructed, so
     * entries stored in MyApplication afterwards are not picked up. The bold one styles labels and
     * the regular one styles values in section 0.
     */
    Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");

    /**
     * The inflater is fetched here before any view is requested, because both getGroupView and
     * getChildView depend on it.
     */
    public EscuelaMalvinasAdapter(Context context, ArrayList<HistoryData> historyChildData) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyChildData = historyChildData;
    }

    @Override
    public int getGroupCount() {
        // Fixed at two to match the two titled cases in getGroupView. A third position would get
        // no title from this code, and getChildView would send it to the section 0 layout through
        // its else branch.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every section reports the whole list. For example, three entries give three rows under
        // each section, and only rows whose entry index matches the section show anything. An
        // empty list gives no rows at all.
        return historyChildData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No backing objects are exposed for sections or rows, so any caller of getGroup or
        // getChild receives null.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All IDs are 0 and hasStableIds is false, so the list view cannot tell items apart by ID.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // convertView is ignored and a new header is inflated on every call, so headers are never
        // recycled.
        View vi = inflater.inflate(R.layout.history_fragment_header, parent, false);
        TextView tvHistoryTitle = (TextView) vi.findViewById(R.id.tvHistoryTitle);
        ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);

        // Only positions 0 and 1 receive a title, which matches getGroupCount returning 2.
        switch (groupPosition) {
            case 0:
                tvHistoryTitle.setText("Complejo Malvinas");
                break;
            case 1:
                tvHistoryTitle.setText("Institucional");
                break;
        }

        // The arrow is reset on every bind from isExpanded: it points up while the section is open
        // and down while it is closed.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.arrow_up_white);
        } else {
            arrow.setImageResource(R.drawable.arrow_down_white);
        }
        return vi;
    }

    /**
     * Picks the layout by section: position 1 gets the institutional layout, and any other
     * position falls to the section 0 layout. The entry is looked up by childPosition, which stays
     * inside the list because getChildrenCount returns its size.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        if (groupPosition == 1) {
            View vi = inflater.inflate(R.layout.institucional_layout, parent, false);
            TextView institucional1 = (TextView) vi.findViewById(R.id.institucional_part1);
            TextView institucional2 = (TextView) vi.findViewById(R.id.institucional_part2);
            TextView institucional3 = (TextView) vi.findViewById(R.id.institucional_part3);

            // The three texts come from fixed resources and are the same for every row; the list
            // entry only controls whether they are visible.
            institucional1.setText(R.string.institucional_1);
            institucional2.setText(R.string.institucional_2);
            institucional3.setText(R.string.institucional_3);

            // Only an entry whose index is 1 reveals the three texts. For any other index all
            // three are GONE, so a non-matching row shows none of them.
            if (groupPosition == historyChildData.get(childPosition).getIndex()) {
                institucional1.setVisibility(View.VISIBLE);
                institucional2.setVisibility(View.VISIBLE);
                institucional3.setVisibility(View.VISIBLE);
            } else {
                institucional1.setVisibility(View.GONE);
                institucional2.setVisibility(View.GONE);
                institucional3.setVisibility(View.GONE);
            }

            return vi;
        } else {
            // Ten TextViews are filled below with one label/value pattern. The outer LinearLayout
            // is kept so the end of this branch can show or hide all ten at once.
            View vi = inflater.inflate(R.layout.complejo_malvinas_layout, parent, false);
            LinearLayout todo = (LinearLayout) vi.findViewById(R.id.compleho_malvinas_all);
            TextView coordinador_deportivo = (TextView) vi.findViewById(R.id.coordinador_deportivo);
            TextView directivos_cargo = (TextView) vi.findViewById(R.id.directivos_cargo);
            TextView direccion = (TextView) vi.findViewById(R.id.direccion);
            TextView telefono = (TextView) vi.findViewById(R.id.telefono);
            TextView director = (TextView) vi.findViewById(R.id.director);
            TextView delegado = (TextView) vi.findViewById(R.id.delegadopara);
            TextView intendente = (TextView) vi.findViewById(R.id.intendente);
            TextView administrativo = (TextView) vi.findViewById(R.id.administrativo);
            TextView psicologo = (TextView) vi.findViewById(R.id.psicologo);
            TextView nutricionistas = (TextView) vi.findViewById(R.id.nutricionistas);

            // Each line uses its own builder, so spans set here never leak into the next line. The
            // label goes first, then a space, then the value. For a 6-character label and a
            // 4-character value the text is 11 characters: bold covers 0–6, the space at 6 gets no
            // typeface span, and regular covers 7–11.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();


            String  text1 = context.getString(R.string.coordinardeportivo_1);
            SpannableString titulo = new SpannableString(text1);
            // The color span is set on the standalone SpannableString before appending, so it is
            // carried into the builder at the right offsets without any adjustment.
            titulo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text1.length(), 0);
            spanBuilder.append(titulo);
            spanBuilder.append(" ");
            // The bold range is set only after the label is appended, because setSpan on the
            // builder needs offsets that lie within the text it already holds.
            spanBuilder.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text2 = context.getString(R.string.coordinardeportivo_2);
            SpannableString subTitulo = new SpannableString(text2);
            subTitulo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text2.length(), 0);
            spanBuilder.append(subTitulo);
            // The start skips the label plus exactly one space, and the end equals the builder's
            // full length. Changing the separator's length means changing both offsets.
            spanBuilder.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo.length() + 1, (subTitulo.length() + titulo.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // BufferType.SPANNABLE makes the TextView keep the text as a Spannable, so the color
            // and typeface spans stay in effect.
            coordinador_deportivo.setText(spanBuilder, TextView.BufferType.SPANNABLE);


            // This block repeats the first line's pattern with a new builder; only the string
            // resources and the target view differ, as in the eight blocks that follow.
            SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder();

            String  text3 = context.getString(R.string.directivoscargo_1);
            SpannableString titulo1 = new SpannableString(text3);
            titulo1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text3.length(), 0);
            spanBuilder1.append(titulo1);
            spanBuilder1.append(" ");
            spanBuilder1.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text4 = context.getString(R.string.directivoscargo_2);
            SpannableString subTitulo1 = new SpannableString(text4);
            subTitulo1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text4.length(), 0);
            spanBuilder1.append(subTitulo1);
            spanBuilder1.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo1.length() + 1, (subTitulo1.length() + titulo1.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            directivos_cargo.setText(spanBuilder1, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder2 = new SpannableStringBuilder();

            String  text5 = context.getString(R.string.direccion_1);
            SpannableString titulo2 = new SpannableString(text5);
            titulo2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text5.length(), 0);
            spanBuilder2.append(titulo2);
            spanBuilder2.append(" ");
            spanBuilder2.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text6 = context.getString(R.string.direccion_2);
            SpannableString subTitulo2 = new SpannableString(text6);
            subTitulo2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text6.length(), 0);
            spanBuilder2.append(subTitulo2);
            spanBuilder2.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo2.length() + 1, (subTitulo2.length() + titulo2.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            direccion.setText(spanBuilder2, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder3 = new SpannableStringBuilder();

            String  text7 = context.getString(R.string.telefono_1);
            SpannableString titulo3 = new SpannableString(text7);
            titulo3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text7.length(), 0);
            spanBuilder3.append(titulo3);
            spanBuilder3.append(" ");
            spanBuilder3.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo3.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text8 = context.getString(R.string.telefono_2);
            SpannableString subTitulo3 = new SpannableString(text8);
            subTitulo3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text8.length(), 0);
            spanBuilder3.append(subTitulo3);
            spanBuilder3.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo3.length() + 1, (subTitulo3.length() + titulo3.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            telefono.setText(spanBuilder3, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder4 = new SpannableStringBuilder();

            String  text9 = context.getString(R.string.director_1);
            SpannableString titulo4 = new SpannableString(text9);
            titulo4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text9.length(), 0);
            spanBuilder4.append(titulo4);
            spanBuilder4.append(" ");
            spanBuilder4.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo4.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text10 = context.getString(R.string.director_2);
            SpannableString subTitulo4 = new SpannableString(text10);
            subTitulo4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text10.length(), 0);
            spanBuilder4.append(subTitulo4);
            spanBuilder4.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo4.length() + 1, (subTitulo4.length() + titulo4.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            director.setText(spanBuilder4, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder5 = new SpannableStringBuilder();

            String  text11 = context.getString(R.string.delegadopara_1);
            SpannableString titulo5 = new SpannableString(text11);
            titulo5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text11.length(), 0);
            spanBuilder5.append(titulo5);
            spanBuilder5.append(" ");
            spanBuilder5.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo5.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text12 = context.getString(R.string.delegadopara_2);
            SpannableString subTitulo5 = new SpannableString(text12);
            subTitulo5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text12.length(), 0);
            spanBuilder5.append(subTitulo5);
            spanBuilder5.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo5.length() + 1, (subTitulo5.length() + titulo5.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            delegado.setText(spanBuilder5, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder6 = new SpannableStringBuilder();

            String  text13 = context.getString(R.string.intendente_1);
            SpannableString titulo6 = new SpannableString(text13);
            titulo6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text13.length(), 0);
            spanBuilder6.append(titulo6);
            spanBuilder6.append(" ");
            spanBuilder6.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo6.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text14 = context.getString(R.string.intendente_2);
            SpannableString subTitulo6 = new SpannableString(text14);
            subTitulo6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text14.length(), 0);
            spanBuilder6.append(subTitulo6);
            spanBuilder6.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo6.length() + 1, (subTitulo6.length() + titulo6.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            intendente.setText(spanBuilder6, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder7 = new SpannableStringBuilder();

            String  text15 = context.getString(R.string.administrativo_1);
            SpannableString titulo7 = new SpannableString(text15);
            titulo7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text15.length(), 0);
            spanBuilder7.append(titulo7);
            spanBuilder7.append(" ");
            spanBuilder7.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo7.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text16 = context.getString(R.string.administrativo_2);
            SpannableString subTitulo7 = new SpannableString(text16);
            subTitulo7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text16.length(), 0);
            spanBuilder7.append(subTitulo7);
            spanBuilder7.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo7.length() + 1, (subTitulo7.length() + titulo7.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            administrativo.setText(spanBuilder7, TextView.BufferType.SPANNABLE);


            SpannableStringBuilder spanBuilder8 = new SpannableStringBuilder();

            String  text17 = context.getString(R.string.psicologo_1);
            SpannableString titulo8 = new SpannableString(text17);
            titulo8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text17.length(), 0);
            spanBuilder8.append(titulo8);
            spanBuilder8.append(" ");
            spanBuilder8.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo8.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text18 = context.getString(R.string.psicologo_2);
            SpannableString subTitulo8 = new SpannableString(text18);
            subTitulo8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text18.length(), 0);
            spanBuilder8.append(subTitulo8);
            spanBuilder8.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo8.length() + 1, (subTitulo8.length() + titulo8.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            psicologo.setText(spanBuilder8, TextView.BufferType.SPANNABLE);


            // This is the last of the ten lines. Adding another pair needs a matching TextView in
            // the layout and another copy of this block with its own builder.
            SpannableStringBuilder spanBuilder9 = new SpannableStringBuilder();

            String  text19 = context.getString(R.string.nutricionistas_1);
            SpannableString titulo9 = new SpannableString(text19);
            titulo9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text19.length(), 0);
            spanBuilder9.append(titulo9);
            spanBuilder9.append(" ");
            spanBuilder9.setSpan(new CustomTypefaceSpan(
                    bariolBold), 0, titulo9.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String text20 = context.getString(R.string.nutricionistas_2);
            SpannableString subTitulo9 = new SpannableString(text20);
            subTitulo9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_white)), 0, text20.length(), 0);
            spanBuilder9.append(subTitulo9);
            spanBuilder9.setSpan(new CustomTypefaceSpan(
                            bariolRegular), titulo9.length() + 1, (subTitulo9.length() + titulo9.length() + 1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            nutricionistas.setText(spanBuilder9, TextView.BufferType.SPANNABLE);


            // Visibility is decided only after all ten lines are built, so the span work runs even
            // for rows that end up hidden. Only an entry whose index equals this section's
            // position, 0 for the two-section count, reveals the block.
            if (groupPosition == historyChildData.get(childPosition).getIndex()) {
                todo.setVisibility(View.VISIBLE);

            } else {
                // Hiding the outer layout removes all ten lines together, so a non-matching row
                // shows none of them.
                todo.setVisibility(View.GONE);

            }

            return vi;

        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows report themselves as not selectable, so the list treats them as display-only.
        return false;
    }

}
