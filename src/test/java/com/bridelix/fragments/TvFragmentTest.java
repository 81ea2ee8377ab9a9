/*
 * Robolectric tests of the videos screen, which videos() opens from the logged-in main activity
 * and lays out. The tests compare the row titles with the stored "youtubeNews" items of recycler
 * type 1, tap a row with no network, and tap a row whose item has a short video link. The third
 * test edits the stored item behind a row before tapping it and expects that edit to reach the
 * started activity.
 */
package com.bridelix.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.bridelix.TestApp.shown;
import static com.bridelix.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    @Test
    public void theVideosEntryListsTheServedVideosWithTheirDates() throws Exception {
        MainActivity main = TestApp.loggedIn();
        View screen = videos(main);
        RecyclerView list = screen.findViewById(R.id.tvList);

        assertEquals("Videos", text(screen, R.id.header_name));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvTitleHomeScreen) != null) {
                titles.add(text(list.getChildAt(i), R.id.tvTitleHomeScreen));
            }
        }
        List<String> served = new ArrayList<>();
        for (HomeScreenNews video : (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews")) {
            // Only items of recycler type 1 are compared. The assertion below therefore expects
            // exactly as many titled rows as there are type-1 items.
            if (video.getRecyclerType() == 1) {
                served.add(video.getNewsTitle());
            }
        }
        assertEquals(6, served.size());
        assertEquals(served, titles);
        View first = list.getChildAt(0);
        // The first row's date is split into a day of month and a month abbreviation, here "10"
        // and "Mar".
        assertEquals("10", text(first, R.id.tvDayOfMonth));
        assertEquals("Mar", text(first, R.id.tvNameOfMonth));
    }

    @Test
    public void offlineATapOnAVideoShowsTheNetworkProblem() throws Exception {
        MainActivity main = TestApp.loggedIn();
        RecyclerView list = videos(main).findViewById(R.id.tvList);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info through the shadow makes the app see no connection at
        // the moment of the tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        list.getChildAt(1).performClick();

        assertEquals("Sin conexión a internet...", ((TextView) main.notification.getChildAt(0)).getText().toString());
        // peek leaves the queue unchanged. Null means the tap started no activity at all.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aVideoWithAShortLinkPlaysItsVideo() throws Exception {
        MainActivity main = TestApp.loggedIn();
        RecyclerView list = videos(main).findViewById(R.id.tvList);
        View row = list.getChildAt(1);
        ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews")).get(list.getChildAdapterPosition(row))
                .setNewsYoutubeURL("https://youtu.be/clubVid0299");

        row.performClick();

        assertEquals("clubVid0299", shadowOf(main).getNextStartedActivity().getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
    }

    /** The videos screen as the menu's videos entry opens it, its list laid out. */
    static View videos(MainActivity main) throws Exception {
        main.openFragment("20", new View(main), null, null);
        TestApp.waitFor(() -> shown(main) instanceof TvFragment && shown(main).getView() != null);
        RecyclerView list = shown(main).getView().findViewById(R.id.tvList);
        // A fixed 480 by 4000 measure and layout makes the list create its child rows before
        // callers use getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return shown(main).getView();
    }
}
