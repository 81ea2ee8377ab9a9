/*
 * Shows a department screen whose header, two banners and openWeb routing match the camping
 * screen, plus four text blocks styled as label and value. Each block is built in a
 * SpannableStringBuilder from two string resources joined by a space. Both halves are colored
 * white; the first half gets the bold typeface and the second the regular one. The typefaces are
 * read from MyApplication when the fragment is constructed, so they must be stored there first.
 * openWeb needs the context stored in onCreateView to be a MainActivity.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AppTerm;
import com.bridelix.settings.CustomTypefaceSpan;
import com.bridelix.settings.MyApplication;

import java.util.LinkedHashMap;

public class DepartamentoDeFilialesFragment extends Fragment {
    private Context contex;
    /**
     * Field initializers run at construction, before onCreateView, so "bariol" and "bariolBold"
     * are read from the shared store at that moment.
     */
    Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_departmentodefiliales, container, false);
        // Stored for the banner handlers and openWeb, which casts it to MainActivity.
        contex = view.getContext();
        final TextView tvTitle = (TextView) view.findViewById(R.id.header_name);
        tvTitle.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // Uses the "menuSocio" term when appTerms has one, else the literal "SOCIO".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio") == null) {
            tvTitle.setText("SOCIO");
        } else {
            tvTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio").getTerm());
        }

        ImageView firstImg = (ImageView) view.findViewById(R.id.camping_1);
        ImageView secondImg = (ImageView) view.findViewById(R.id.camping_2);

        firstImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two banners use the same fixed redirect links as the camping screen, passed
                // unchanged to openWeb.
                openWeb("http://www.club-site.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.boleteriavip.com.ar%2FCuota%2FIdentificacion", contex);
            }
        });
        secondImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club-site.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club-site.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.boleteriavip.com.ar%252Faltasocio%252Fclub", contex);

            }
        });


        TextView directivo_cargo = view.findViewById(R.id.directivo_cargo);
        TextView administracion = view.findViewById(R.id.administracion);
        TextView comunicacion = view.findViewById(R.id.comunicacion);
        TextView colaboradores = view.findViewById(R.id.colaboradores);
        // Example: a 7-character first string and a 5-character second give 13 characters; bold
        // covers 0 to 7, the space sits at index 7, and regular covers 8 to 13.
        SpannableStringBuilder cargo = new SpannableStringBuilder();
        final String directivo_cargo_1 = view.getContext().getString(R.string.directivo_cargo_1);
        SpannableString fontSufix = new SpannableString(directivo_cargo_1);
        // Color spans go on each SpannableString before appending; append copies them into the
        // builder at the offset where that piece lands.
        fontSufix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, directivo_cargo_1.length(), 0);
        cargo.append(fontSufix);
        cargo.append(" ");
        // Bold is set after the space is appended, but its range ends at the first half's length,
        // so the space gets no bold span.
        cargo.setSpan(new CustomTypefaceSpan(bariolBold), 0, fontSufix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String directivo_cargo_2 = view.getContext().getString(R.string.directivo_cargo_2);
        final SpannableString fontSufix2 = new SpannableString(directivo_cargo_2);
        fontSufix2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, directivo_cargo_2.length(), 0);
        cargo.append(fontSufix2);
        // The regular range starts one past the first half to skip the joining space and ends at
        // the builder's full length.
        cargo.setSpan(new CustomTypefaceSpan(bariolRegular), fontSufix.length() + 1, fontSufix.length() + fontSufix2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the color and typeface spans on the text the TextView holds.
        directivo_cargo.setText(cargo, TextView.BufferType.SPANNABLE);


        // Same two-part pattern for the administration pair; the offsets depend only on
        // fontSufix4's length.
        SpannableStringBuilder cargo_2 = new SpannableStringBuilder();
        final String administracion_1 = view.getContext().getString(R.string.administracion_1);
        SpannableString fontSufix4 = new SpannableString(administracion_1);
        fontSufix4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, administracion_1.length(), 0);
        cargo_2.append(fontSufix4);
        cargo_2.append(" ");
        cargo_2.setSpan(new CustomTypefaceSpan(bariolBold), 0, fontSufix4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String administracion_2 = view.getContext().getString(R.string.administracion_2);
        final SpannableString fontSufix5 = new SpannableString(administracion_2);
        fontSufix5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, administracion_2.length(), 0);
        cargo_2.append(fontSufix5);
        cargo_2.setSpan(new CustomTypefaceSpan(bariolRegular), fontSufix4.length() + 1, fontSufix4.length() + fontSufix5.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        administracion.setText(cargo_2, TextView.BufferType.SPANNABLE);

        // Same pattern for the communication pair, offsets from fontSufix6.
        SpannableStringBuilder cargo_3 = new SpannableStringBuilder();
        final String comunicacion_1 = view.getContext().getString(R.string.comunicacion_1);
        SpannableString fontSufix6 = new SpannableString(comunicacion_1);
        fontSufix6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, comunicacion_1.length(), 0);
        cargo_3.append(fontSufix6);
        cargo_3.append(" ");
        cargo_3.setSpan(new CustomTypefaceSpan(bariolBold), 0, fontSufix6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String comunicacion_2 = view.getContext().getString(R.string.comunicacion_2);
        final SpannableString fontSufix7 = new SpannableString(comunicacion_2);
        fontSufix7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, comunicacion_2.length(), 0);
        cargo_3.append(fontSufix7);
        cargo_3.setSpan(new CustomTypefaceSpan(bariolRegular), fontSufix6.length() + 1, fontSufix6.length() + fontSufix7.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        comunicacion.setText(cargo_3, TextView.BufferType.SPANNABLE);

        // Same pattern for the collaborators pair, offsets from fontSufix8.
        SpannableStringBuilder cargo_4 = new SpannableStringBuilder();
        final String colaboradores_1 = view.getContext().getString(R.string.colaboradores_1);
        SpannableString fontSufix8 = new SpannableString(colaboradores_1);
        fontSufix8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, colaboradores_1.length(), 0);
        cargo_4.append(fontSufix8);
        cargo_4.append(" ");
        cargo_4.setSpan(new CustomTypefaceSpan(bariolBold), 0, fontSufix8.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String colaboradores_2 = view.getContext().getString(R.string.colaboradores_2);
        final SpannableString fontSufix9 = new SpannableString(colaboradores_2);
        fontSufix9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.main_color_white)), 0, colaboradores_2.length(), 0);
        cargo_4.append(fontSufix9);
        cargo_4.setSpan(new CustomTypefaceSpan(bariolRegular), fontSufix8.length() + 1, fontSufix8.length() + fontSufix9.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colaboradores.setText(cargo_4, TextView.BufferType.SPANNABLE);


        return view;
    }

    public void openWeb(String link, Context contex) {
        // Identical routing to the camping screen: Custom Tab from API 24 upward, otherwise
        // WebSocialFragment2 with the link under "link".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) this.contex).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(contex, R.color.main_color_red));
            builder.setStartAnimations(contex, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(contex, Uri.parse(link));


        } else {
            // A new bundle and fragment on every call, so repeated taps each push their own
            // back-stack entry.
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            // The transaction replaces fragment_main and is added to the back stack, so Back
            // returns here.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    ((MainActivity) DepartamentoDeFilialesFragment.this.contex).closeDrawer();
                }
            };
            // The drawer closes 100 ms after the commit, on the handler of the current (main)
            // thread.
            handler.postDelayed(r, 100);

        }

    }
}
