/*
 * Shows a screen with a localized header and two banner images, each opening a fixed link through
 * openWeb when tapped. On Android N and later, openWeb sets a flag on the hosting MainActivity and
 * opens the link in a Custom Tab with the app's red toolbar and slide animation. Below N, it
 * passes the link to WebSocialFragment2, which replaces the main container and goes on the back
 * stack, and the drawer is closed shortly after. onResume reports a stats entry each time,
 * choosing the user identifier by login state. The context stored in onCreateView is shared by the
 * click handlers, openWeb and onResume, so the view must exist before they run.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.bridelix.settings.MyApplication;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class CampingFragment extends Fragment {
    private Context contex;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_camping, container, false);
        // Kept for the click handlers, openWeb and onResume; openWeb casts this stored context to
        // MainActivity, so the fragment only works hosted there.
        contex = view.getContext();


        TextView tvTitle = (TextView) view.findViewById(R.id.header_name);
        tvTitle.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // The header takes the "menuSocio" term from the application-wide appTerms map, and falls
        // back to the literal "SOCIO" when the map has no such entry.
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
                // Each banner passes a complete redirect link with its target percent-encoded as a
                // query value; the link string is used exactly as written.
                openWeb("http://www.club-site.example/bloques/bannerclick.php?id=69&url=https%3A%2F%2Fwww.boleteriavip.com.ar%2FCuota%2FIdentificacion", contex);
            }
        });
        secondImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("http://www.club-site.example/bloques/bannerclick.php?id=68&url=http%3A%2F%2Fwww.club-site.example%2Fbloques%2Fbannerclick.php%3Fid%3D63%26url%3Dhttps%253A%252F%252Fwww.boleteriavip.com.ar%252Faltasocio%252Fclub", contex);

            }
        });

        return view;
    }

    public void openWeb(String link, Context contex) {
        // Custom Tabs are used only from API 24 (N) upward; older devices show the link inside the
        // app through a fragment instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) this.contex).openingWeb = true;
            // Toolbar color and enter animation are set on the builder before build, because the
            // built intent carries them to the tab.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(contex, R.color.main_color_red));
            builder.setStartAnimations(contex, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(contex, Uri.parse(link));


        } else {
            // A fresh bundle is made on every call, so the new fragment receives only this link
            // under the key "link".
            bundle = new Bundle();
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment2();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            // Replacing fragment_main and adding the transaction to the back stack lets Back
            // return to this screen.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    ((MainActivity) CampingFragment.this.contex).closeDrawer();
                }
            };
            // The drawer is closed 100 ms later on the handler of the current (main) thread, after
            // the transaction above has been committed.
            handler.postDelayed(r, 100);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same stats call runs on every resume; only the user identifier differs, getUserR
        // when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(contex)) {
            com.dorberel.settings.Util.collectUserStats(contex, "6", Settings.getUserR(contex), "472");
        } else {
            com.dorberel.settings.Util.collectUserStats(contex, "6", Settings.getUserD(contex), "472");
        }
    }
}
