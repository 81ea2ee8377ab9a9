/*
 * A Robolectric test of the history screen, an ExpandableListView of chapter titles with their
 * texts. It checks that the first chapter starts expanded. It then taps titles through tapTitle()
 * and reads the chapter texts on display through shownChapters().
 */
package com.bridelix.fragments.aboutUs;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    @Test
    public void theFirstChapterIsOpenAndATapOnATitleOpensOrClosesItsChapter() throws Exception {
        MainActivity activity = TestApp.loggedIn();
        activity.openFragment("140", new View(activity), null, new ImageView(activity));
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof HistoryFragment);
        ExpandableListView list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView().findViewById(R.id.history_list);
        // Both helpers only look at child views that already exist, so the test waits until the
        // list has at least one.
        TestApp.waitFor(() -> list.getChildCount() > 0);

        assertTrue(list.isGroupExpanded(0));
        assertTrue(shownChapters(list).get(0).startsWith("En 1884,"));

        // Tapping the open first title closes it, and tapping the second opens it. Afterwards only
        // one chapter text is shown.
        tapTitle(list, "1884-1903");
        tapTitle(list, "1905");

        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        assertEquals(1, shownChapters(list).size());
        assertTrue(shownChapters(list).get(0).startsWith("En 1905 se funda la Liga Rosarina"));
    }

    private static void tapTitle(ExpandableListView list, String title) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.tvHistoryTitle);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                // getChildAt indexes visible children only, so the flat list position adds the
                // first visible position. For example, child 2 with first visible position 5 is
                // position 7.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                // A click changes the expansion and requests a new layout. Waiting until no layout
                // is pending lets the children reflect the new state before the next lookup.
                TestApp.waitFor(() -> !list.isLayoutRequested());
                return;
            }
        }
        // Only titles among the current children can be found. A title that is absent or scrolled
        // out of view fails the test.
        throw new AssertionError("no title " + title);
    }

    /** The chapter texts the list shows now. */
    private static ArrayList<String> shownChapters(ExpandableListView list) {
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvHistoryChild);
            // Rows without a chapter text view are skipped, and so are text views that are not
            // VISIBLE.
            if (text != null && text.getVisibility() == View.VISIBLE) {
                shown.add(text.getText().toString());
            }
        }
        return shown;
    }
}
