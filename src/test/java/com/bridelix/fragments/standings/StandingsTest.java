/*
 * Drives the standings screens of a logged-in main activity under Robolectric: the leagues list
 * opened by the rankings button, a league's table, a team's overall, home and away tabs, and the
 * adapter's ordering of a table. Each test reaches its screen by clicking through the activity,
 * then waits with TestApp.waitFor for the fragment in R.id.fragment_main and its rows to appear.
 * The helpers read only what the lists have laid out, so the checks depend on the phone-sized
 * screen the class is configured with. Some tests change the shared data in MyApplication before
 * opening a screen, which is why main is created before the change and then reused by openLeagues.
 */
package com.bridelix.fragments.standings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.adapters.RankingsAdapter;
import com.bridelix.adapters.leagues.LeaguesAdapter;
import com.bridelix.pojo.Standing;
import com.bridelix.pojo.Tournament;
import com.bridelix.settings.MyApplication;
import com.dorberel.pojo.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Arrays;
import java.util.List;

import static com.bridelix.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// A phone-sized screen, on which the leagues list fits whole; the framework's own TabHost (see
// FrameworkTabHost).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp", shadows = {StandingsTest.FrameworkTabHost.class, StandingsTest.FrameworkTabSpec.class})
public class StandingsTest {

    // Runs after every test, whether it passed or failed.
    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * Robolectric's TabHost shadow keeps the tabs in a list of its own and looks the tab bar up
     * only in the activity, so a TabHost inflated by a fragment has no tab bar in onCreateView.
     * These shadows implement nothing, which lets the framework's TabHost and TabSpec run.
     */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    // Null at the start of each test, since JUnit makes a new instance of the class per test; set
    // by a test before it changes the shared data, or else by openLeagues.
    private MainActivity main;

    @Test
    public void theRankingsButtonListsTheLeaguesAndWorksAgainOnceTheyAreLeft() throws Exception {
        View leagues = openLeagues();

        assertEquals("POSICIONES", text(leagues, R.id.header_name));
        RecyclerView list = leagues.findViewById(R.id.expLeagues1);
        // Only shown, non-empty TextViews count, so a hidden or blank label in a row adds nothing
        // to this list.
        assertEquals(Arrays.asList("ESPAÑA", "Liga Ejemplo", "Copa Ejemplo", "EUROPA", "Copa Continental"), shownTexts(list));
        // The page's header picture, and its video banner before the second league.
        assertEquals(View.VISIBLE, leagues.findViewById(R.id.banner_picture).getVisibility());
        // Collects the view type of each laid-out child in screen order; this covers the whole
        // list only because the whole list fits on the configured screen.
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(list.getChildViewHolder(list.getChildAt(i)).getItemViewType());
        }
        assertEquals(Arrays.asList(0, 1, 1, 3, 0, 1), types);
        View cup = row(leagues, "Copa Ejemplo");
        // Copa Ejemplo is expected to be listed but inert: not clickable, and its arrow dimmed to
        // alpha 0.2.
        assertFalse(cup.isClickable());
        assertEquals(0.2f, cup.findViewById(R.id.arrov_new_right).getAlpha(), 0.001f);

        // Opening a league and then pressing the rankings button again must bring the leagues
        // back, so the button keeps working after the leagues fragment has been replaced.
        row(leagues, "Liga Ejemplo").performClick();
        TestApp.waitFor(() -> current() instanceof RankingsFragment);
        main.findViewById(R.id.rankings_button).performClick();
        TestApp.waitFor(() -> current() instanceof LeaguesFragment);
    }

    @Test
    public void aFirstLeagueGroupWithoutTournamentsLeavesTheOthersListedAndRefreshed() throws Exception {
        // The activity is created first so the data it loaded can be changed before the leagues
        // are opened; openLeagues then reuses this activity.
        main = TestApp.loggedIn();
        // A LinkedHashMap keeps insertion order, so putting the empty group before putAll makes it
        // the first group.
        LinkedHashMap<String, ArrayList<Tournament>> leagues = new LinkedHashMap<>();
        leagues.put("VACÍA", new ArrayList<>());
        leagues.putAll((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("test1"));
        MyApplication.getInstance().set("test1", leagues);
        // Nor does a banner come before the first league that is shown.
        ((ArrayList<Banner>) MyApplication.getInstance().get("banners")).removeIf(banner -> banner.getAppPageIndex().equals("740") && banner.getPosition().equals("1"));

        View page = openLeagues();
        // As the data downloaded again on a return from the background refreshes it.
        ((LeaguesAdapter) MyApplication.getInstance().get("adapter")).refreashList(leagues);
        TestApp.waitFor(() -> true);

        // The empty group's name is not among the shown texts, and the groups after it are still
        // listed in order after the refresh.
        assertEquals(Arrays.asList("ESPAÑA", "Liga Ejemplo", "Copa Ejemplo", "EUROPA", "Copa Continental"), shownTexts(page.findViewById(R.id.expLeagues1)));
    }

    @Test
    public void aTournamentShowsItsTableInOrder() throws Exception {
        View leagues = openLeagues();
        // A team missing from the team terms keeps its row.
        ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("teamTermses")).remove("102");
        row(leagues, "Liga Ejemplo").performClick();
        // Waits for the view as well as the fragment, since the table is read from the view
        // straight after.
        TestApp.waitFor(() -> current() instanceof RankingsFragment && current().getView() != null);
        View table = current().getView();

        assertEquals("Liga Ejemplo", text(table, R.id.header_name));
        List<String> rows = new ArrayList<>();
        for (View row : shownRows(table, R.id.rankings_list)) {
            rows.add(text(row, R.id.position) + " " + text(row, R.id.team_name) + " " + text(row, R.id.points) + " "
                    + text(row, R.id.games_played_rankings) + "/" + text(row, R.id.wins_rankings) + "/"
                    + text(row, R.id.draw_rankings) + "/" + text(row, R.id.lose_rankings));
        }
        // Six rows remain, so no team is dropped; the two teams on 22 points keep the order of
        // their given positions, as the tie rule of the last test requires.
        assertEquals(Arrays.asList(
                "1. Club Ejemplo 27 12/8/3/1",
                "2. Atlético Norte 22 12/6/4/2",
                "3. Deportivo Sur 22 12/6/4/2",
                "4. Real Oeste 16 12/4/4/4",
                "5. Unión Este 12 12/3/3/6",
                "6. Sporting Central 7 12/1/4/7"), rows);
    }

    @Test
    public void aTeamShowsItsOverallHomeAndAwayTabsAndLocksTheDrawerOnTheLastTwo() throws Exception {
        // Taps the first row below the header, the leading team, to open its page.
        shownRows(openTable(), R.id.rankings_list).get(0).performClick();
        TestApp.waitFor(() -> current() instanceof TeamRankingScoreFragment);
        View team = current().getView();
        TabHost tabs = team.findViewById(R.id.tabHost);
        ViewPager pager = team.findViewById(R.id.viewPager);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        assertEquals("Club Ejemplo", text(team, R.id.club_name));
        // Three tabs, one per page of the pager: overall, home and away.
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals(Arrays.asList("Posición 1", "Total puntos 27", "Total jugados 12", "Total ganados 8",
                "Total empatados 3", "Total perdidos 1", "Total goles a favor 23", "Total goles en contra 10",
                "Total diferencia de gol 13"), points(OverallFragment.class, R.id.pointlist));

        // Switching the tab must move the pager to the same index.
        tabs.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
        // The home and away figures add up to the overall ones: 16 + 11 = 27 points, 6 + 6 = 12
        // played, 5 + 3 = 8 won, 14 + 9 = 23 goals for, 4 + 6 = 10 against.
        assertEquals(Arrays.asList("Local puntos 16", "Local jugados 6", "Local ganados 5", "Local empatados 1",
                "Local perdidos 0", "Local goles a favor 14", "Local goles en contra 4", "Local diferencia de gol 10"), points(HomeStandingsFragment.class, R.id.home_list));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        tabs.setCurrentTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("Visitante puntos 11", "Visitante jugados 6", "Visitante ganados 3", "Visitante empatados 2",
                "Visitante perdidos 1", "Visitante goles a favor 9", "Visitante goles en contra 6", "Visitante diferencia de gol 3"), points(AwayFragment.class, R.id.away_list));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        // Back on the overall tab the drawer lock is lifted again.
        tabs.setCurrentTab(0);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void theTableIsOrderedByPointsThenByTheGivenPositionAndRenumbered() {
        List<Standing> table = new ArrayList<>(Arrays.asList(
                standing("B", "2", "10"), standing("A", "1", "10"), standing("C", "3", "12"), standing("D", "4", "3")));

        // Only the constructor is called: it is expected to sort the passed list in place and
        // rewrite each position. C has most points (12) and goes first; A and B tie on 10, and A's
        // given position 1 puts it before B's 2; D with 3 is last; positions become 1 to 4.
        new RankingsAdapter(table, RuntimeEnvironment.getApplication(), null);

        List<String> order = new ArrayList<>();
        for (Standing s : table) {
            order.add(s.getPosition() + s.getTeamName());
        }
        assertEquals(Arrays.asList("1C", "2A", "3B", "4D"), order);
    }

    /** The leagues of the rankings button, in the app the test started or else a new one. */
    private View openLeagues() throws Exception {
        // Keeps an activity the test has already set up, so its changed data is what the leagues
        // show.
        main = main == null ? TestApp.loggedIn() : main;
        main.findViewById(R.id.rankings_button).performClick();
        // Waits until at least one row is laid out, because row and shownTexts only see laid-out
        // children.
        TestApp.waitFor(() -> current() instanceof LeaguesFragment && current().getView() != null
                && ((ViewGroup) current().getView().findViewById(R.id.expLeagues1)).getChildCount() > 0);
        return current().getView();
    }

    private View openTable() throws Exception {
        row(openLeagues(), "Liga Ejemplo").performClick();
        TestApp.waitFor(() -> current() instanceof RankingsFragment && current().getView() != null);
        return current().getView();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The description and number of each row of the team's page of that type, once it is shown. */
    private List<String> points(Class<? extends Fragment> type, int listId) throws Exception {
        // A one-element array, since the lambda cannot assign a local; if several fragments of the
        // type have views, the last one found is used.
        Fragment[] page = new Fragment[1];
        TestApp.waitFor(() -> {
            for (Fragment f : current().getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        ListView list = page[0].getView().findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row from the adapter, with no view to reuse, rather than reading
            // laid-out children, so rows off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.descriptionpoints) + " " + text(row, R.id.number));
        }
        return rows;
    }

    /** The rows that the list lays out below its header, once all of them are laid out. */
    private static List<View> shownRows(View root, int listId) throws Exception {
        ListView list = root.findViewById(listId);
        // ListView's count includes its header views, as does its child count, so equality means
        // every item is laid out; on a list taller than the screen this never holds.
        TestApp.waitFor(() -> list.getCount() > 0 && list.getChildCount() == list.getCount());
        List<View> rows = new ArrayList<>();
        // Starts after the header views, which come first among the children.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    // Matches the league_name text exactly, among laid-out rows only; rows without that label are
    // skipped, and a name not found fails the test.
    private static View row(View leagues, String name) {
        ViewGroup list = leagues.findViewById(R.id.expLeagues1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.league_name);
            if (tv != null && tv.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first; a view counts only if it is shown, meaning it and all its
        // ancestors are visible and attached, and has text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // Sets only the fields the ordering reads: name, given position and total points, all as
    // strings.
    private static Standing standing(String name, String position, String points) {
        Standing s = new Standing();
        s.setTeamName(name);
        s.setPosition(position);
        s.setTotalPoints(points);
        return s;
    }
}
