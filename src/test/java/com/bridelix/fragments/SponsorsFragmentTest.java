/*
 * A Robolectric test of the sponsors screen, opened from the logged-in main activity. It taps one
 * logo and expects an ACTION_VIEW intent for that sponsor's page, with the activity's openingWeb
 * flag set afterwards.
 */
package com.bridelix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SponsorsFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    @Test
    public void aLogoOpensItsSponsorsPageOverTheApp() throws Exception {
        MainActivity activity = TestApp.loggedIn();
        activity.openFragment("70", new View(activity), null, new ImageView(activity));
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof SponsorsFragment);

        // The logo is looked up inside the view of the fragment currently in fragment_main.
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView().findViewById(R.id.pepsi).performClick();

        // nextStarted reads the intent that the logo's click started from this activity.
        Intent page = TestApp.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://pepsi.com.ar/"), page.getData());
        // So that the app, left for the page, is not taken for gone to the background.
        assertTrue(activity.openingWeb);
    }
}
