/*
 * A Robolectric test of the news screen, opened from the logged-in main activity. It lays out the
 * screen's RecyclerView so that rows exist, then checks that the row titles match, in order, the
 * HomeScreenNews list the app stored under "newses". Each stored body URL must answer with status
 * 200. Tapping the first row must show the details screen with that item's title.
 */
package com.bridelix.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.settings.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.bridelix.TestApp.shown;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    @Test
    public void theNewsEntryListsTheServedNewsAndOpensAnArticle() throws Exception {
        MainActivity main = TestApp.loggedIn();
        main.openFragment("10", new View(main), null, null);
        TestApp.waitFor(() -> shown(main) instanceof NewsFragment && shown(main).getView() != null);
        View screen = shown(main).getView();
        RecyclerView list = screen.findViewById(R.id.lvNewsItems);
        // The list is measured and laid out at a fixed 480 by 4000 pixels so that it creates child
        // rows. Comparing against all nine stored titles assumes every row fits within those 4000
        // pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertEquals("Noticias", ((TextView) screen.findViewById(R.id.header_name)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitleHomeScreen);
            // Rows without a title view are skipped, so rows of any other layout add nothing to
            // the list.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        List<String> served = new ArrayList<>();
        for (HomeScreenNews news : (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newses")) {
            served.add(news.getNewsTitle());
            assertEquals(200, TestApp.status(news.getNewsBodyURL()));
        }
        // Nine stored items, together with the lists being equal, means every item got a titled
        // row in the laid-out area.
        assertEquals(9, served.size());
        assertEquals(served, titles);

        list.getChildAt(0).performClick();
        TestApp.waitFor(() -> shown(main) instanceof NewsDetailsFragment);
        assertEquals(served.get(0), ((TextView) shown(main).getView().findViewById(R.id.web_header)).getText().toString());
    }
}
