/*
 * Supplies the three pages of the team standings pager, Overall, Home and Away. Each page gets the
 * same argument bundle that TeamRankingScoreFragment passed in.
 */
package com.bridelix.fragments.standings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TabsPageAdapter extends FragmentPagerAdapter {

    /**
     * Shared by every page, so all three read the same "participiant" entry.
     */
    private Bundle bundle = null;

    public TabsPageAdapter(FragmentManager fragmentManager, Bundle b) {
        super(fragmentManager);
        this.bundle = b;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 match the tab order TeamRankingScoreFragment adds: overall, home, away.
        switch (position) {
            case 0:
                // Overall tab
                OverallFragment fragment1 = new OverallFragment();


                fragment1.setArguments(bundle);
                return fragment1;
            case 1:
                // Home tab
                HomeStandingsFragment fragment2 = new HomeStandingsFragment();

                fragment2.setArguments(bundle);
                return fragment2;
            case 2:
                // Away tab
                AwayFragment fragment3 = new AwayFragment();

                fragment3.setArguments(bundle);
                return fragment3;
        }

        // Reached only for a position outside 0 to 2; getCount reports 3, so the pager asks only
        // for 0, 1 and 2.
        notifyDataSetChanged();

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }


}
