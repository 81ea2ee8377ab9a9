/*
 * Shows one team's ranking detail screen. It has a header with a title, team logo and name, three
 * tabs and a ViewPager showing the Overall, Home and Away pages from TabsPageAdapter. The team's
 * Standing comes from the "participiant" argument, and the whole bundle is forwarded to the pages.
 * Tab changes move the pager, and pager scrolling moves the tab and bolds its title, so the two
 * stay in step. Selecting any tab other than the first locks the host MainActivity's navigation
 * drawer. Shared fonts, terms, links and screen metrics all come from the MyApplication singleton.
 */
package com.bridelix.fragments.standings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.TeamTerms;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class TeamRankingScoreFragment extends Fragment implements TabHost.OnTabChangeListener {

    /**
     * Cleared in onDestroy; the listeners read it, so they must not run after that.
     */
    private ViewPager viewPager = null;
    private TabsPageAdapter tabsPagerAdapter = null;
    private TabHost tabHost;
    private AllLinks allLinks;
    private Context mContext;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);

        Bundle b = getArguments();
        Standing participiant = (Standing) b.getSerializable("participiant");
        mContext = myView.getContext();
        // Read before the logo code below, which calls getClubIcons on it.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        TextView ranking_text = (TextView) myView.findViewById(R.id.ranking_text);
        LinkedHashMap appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        // Only the title has a fallback when its term is missing; the tab terms below are read
        // without a null check.
        if (appTerms.get("rankingDetailTitle") == null) {
            ranking_text.setText("TEAM RANKING");
        } else {
            ranking_text.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle")).getTerm());
        }

        ImageView imgView = (ImageView) myView.findViewById(R.id.logo_team_ranking);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.reg_mail);
        // The size limit is one sixth of the screen width, computed in integer division; for
        // example 1080 / 6 gives 180. The shown default logo stays in place unless Glide loads a
        // team icon into it.
        bitmap = Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth") / 6, false);
        imgView.setImageBitmap(bitmap);

        String iconUrl = "";
        LinkedHashMap teamterms = (LinkedHashMap) MyApplication.getInstance().get("teamTermses");
        // The team's TeamTerms entry is looked up by its ID as a string, so the "teamTermses" map
        // must hold one for this team.
        if (((TeamTerms) teamterms.get(String.valueOf(participiant.getTeamID()))).getTs().equals("")) {
            // This request is not passed to into(), so imgView keeps the scaled local bitmap in
            // this branch.
            Glide.with(getContext()).load("").placeholder(R.drawable.placeholder_event).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.placeholder_event);
        } else {

            // A URL is built only when the club icon setting is "2" or "3"; otherwise iconUrl
            // keeps its initial value. Example: team ID 14 with ts "t1" gives teamIconUrl followed
            // by "14.png?pic=t1".
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                iconUrl = (String) MyApplication.getInstance().get("teamIconUrl") + participiant.getTeamID() + ".png?pic=" + ((TeamTerms) teamterms.get(String.valueOf(participiant.getTeamID()))).getTs();
            }

            // The ts value is both the URL query and the cache signature, so a new ts makes Glide
            // fetch the icon again instead of serving its cached copy.
            Glide.with(getContext()).load(iconUrl).placeholder(R.drawable.placeholder_event).error(R.drawable.placeholder_event).signature(new StringSignature(((TeamTerms) teamterms.get(String.valueOf(participiant.getTeamID()))).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgView);
        }

        TextView club_name = (TextView) myView.findViewById(R.id.club_name);
        club_name.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        club_name.setText(participiant.getTeamName());

        tabHost = (TabHost) myView.findViewById(R.id.tabHost);

        // setup must run before tabs are added, because the TabHost is inflated from layout rather
        // than hosted by a TabActivity.
        tabHost.setup();
        TabWidget tabWidget = tabHost.getTabWidget();
        viewPager = (ViewPager) myView.findViewById(R.id.viewPager);

        // Each tab uses the same term for its tag and its visible label; the real content comes
        // from the ViewPager, not from the tab content view.
        TabHost.TabSpec spec = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        spec.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankOverallT")).getTerm());
        spec.setContent(new DummyTabContent(myView.getContext()));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        spec.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm());
        spec.setContent(new DummyTabContent(myView.getContext()));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        spec.setIndicator(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm());
        spec.setContent(new DummyTabContent(myView.getContext()));
        tabHost.addTab(spec);

        // Registered after all three tabs are added.
        tabHost.setOnTabChangedListener(this);

        // Runs after the tabs exist, because each tab's title view is created by addTab.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            View v = tabWidget.getChildAt(i);

            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setGravity(Gravity.CENTER);
            tv.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            tv.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;

            // Text size goes by screen diagonal: 10 inches or more gives 23, 6.7 up to 10 gives
            // 22, and anything smaller gives 14. For example, an 8.0 inch screen gets 22.
            if ((Double) MyApplication.getInstance().get("diagonalInches") >= 10.00) {
                tv.setTextSize(23);
            } else if ((Double) MyApplication.getInstance().get("diagonalInches") >= 6.70) {
                tv.setTextSize(22.00f);
            } else {
                tv.setTextSize(14.00f);
            }

            v.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;

            v.setBackgroundResource(R.drawable.tab_selector);

        }

        tabsPagerAdapter = null;
        // The child fragment manager makes the three pages nested fragments owned by this one.
        // Passing b gives each page this fragment's own arguments.
        tabsPagerAdapter = new TabsPageAdapter(getChildFragmentManager(), b);
        viewPager.setAdapter(tabsPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly while the pager scrolls. It selects the tab for the current
                // item, resets every title to the regular font, then sets only the current title
                // to bold.
                int pos = viewPager.getCurrentItem();

                tabHost.setCurrentTab(pos);

                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                    tv.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                }

                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(pos).findViewById(android.R.id.title);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pager and adapter references so the fragment holds none of them after
        // destruction.
        viewPager = null;
        tabsPagerAdapter = null;
    }

    /**
     * Scales a bitmap so that neither side exceeds maxImageSize while keeping its aspect ratio;
     * images smaller than the limit are scaled up.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // The smaller ratio wins so that both sides fit. Example: a 400x200 image with
        // maxImageSize 100 gives min(0.25, 0.5) = 0.25, then 100x50 after rounding.
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    public void onTabChanged(String tabId) {

        // Mirrors the tab index into the pager; together with onPageScrolled this keeps tab and
        // page in step in both directions.
        int pos = tabHost.getCurrentTab();
        viewPager.setCurrentItem(pos);

        // The host must be a MainActivity or these casts throw. The first tab, Overall, leaves the
        // drawer unlocked, and any other tab locks it.
        if (pos != 0) {
            ((MainActivity) getActivity()).lockNavigationDrawerRanking();
        } else {
            ((MainActivity) getActivity()).unLockNavigationDrawer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same usage report as in RankingsFragment, with the screen code "74002"; mContext is set
        // in onCreateView, which has run by now.
        if (Settings.isLoggedIn(mContext)) {
            com.dorberel.settings.Util.collectUserStats(mContext, "6", Settings.getUserR(mContext), "74002");
        } else {
            com.dorberel.settings.Util.collectUserStats(mContext, "6", Settings.getUserD(mContext), "74002");
        }
    }

}
