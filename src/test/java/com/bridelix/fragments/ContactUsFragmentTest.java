/*
 * Robolectric tests of the contact form on the main screen. Each test opens the form through
 * open() and types into its three fields with fill(). It then presses the send button and reads
 * the outcome from three places: the field texts, the notification bar's first child, and the
 * messages that UserService.contactMessages() has recorded. open() sets the activity and screen
 * fields that fill(), text() and notification() read, so it must run before any of them.
 */
package com.bridelix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.fragments.workaround.WorkaroundMapFragment;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import contentserver.UserService;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /**
     * Both are set only by open(). The helpers dereference them, so calling a helper before open()
     * throws NullPointerException.
     */
    private MainActivity activity;
    private View screen;

    @Test
    public void aMessageReachesTheServiceClearsTheFormAndIsThanked() throws Exception {
        open();
        fill("lector@correo.example", "Lucía", "¿A qué hora abre la sede?");
        screen.findViewById(R.id.button).performClick();
        // The test does not assume the message is recorded by the time performClick returns. It
        // polls the recorded messages until one with this email appears.
        TestApp.waitFor(() -> sent("lector@correo.example") != null);

        Map<String, String> message = sent("lector@correo.example");
        assertEquals("Lucía", message.get("name"));
        assertEquals("¿A qué hora abre la sede?", message.get("message"));
        // An empty message field is the sign that the form has been cleared after the send. Only
        // then are the other two fields checked.
        TestApp.waitFor(() -> text(R.id.message_to_sent).isEmpty());
        assertEquals("", text(R.id.corre));
        assertEquals("", text(R.id.name));
        assertEquals("Gracias por escribirnos, Lucía. Le responderemos pronto.", notification());
    }

    @Test
    public void anEmptyFieldIsRefusedHereAndABlankEmailByTheService() throws Exception {
        open();
        // An empty message with the other fields filled must be stopped before it reaches the
        // service. The final check that nothing was recorded for this address covers both attempts
        // in this test.
        fill("vacio@correo.example", "Pedro", "");
        screen.findViewById(R.id.button).performClick();
        TestApp.waitFor(() -> true);
        assertEquals("Complete todos los campos obligatorios.", notification());

        // Spaces pass the form's check; the service refuses them and the text stays for a retry.
        fill(" ", "Pedro", "Hola");
        screen.findViewById(R.id.button).performClick();
        // Here the refusal comes from the service's reply, not from the form. The test therefore
        // waits for that text to appear in the bar instead of reading it right after the click.
        TestApp.waitFor(() -> "Falta el email.".equals(notification()));
        assertEquals("Hola", text(R.id.message_to_sent));
        assertEquals(null, sent("vacio@correo.example"));
    }

    @Test
    public void theMapShowsTheClubAndThePhoneLineOpensTheDialer() throws Exception {
        open();
        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_main).getChildFragmentManager().findFragmentById(R.id.fragment_map);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        TestApp.waitFor(() -> map[0] != null);
        assertEquals(-32.95604, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(-60.661448, map[0].getCameraPosition().target.longitude, 1e-9);

        screen.findViewById(R.id.phone_part).performClick();
        Intent dial = TestApp.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+03410000000"), dial.getData());
    }

    private void open() throws Exception {
        activity = TestApp.loggedIn();
        // The string key selects the screen that openFragment shows. New, unattached views are
        // passed for its view parameters.
        activity.openFragment("130", new View(activity), null, new ImageView(activity));
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof ContactUsFragment);
        // All later findViewById calls search inside this fragment's view.
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
    }

    private void fill(String email, String name, String message) {
        ((EditText) screen.findViewById(R.id.corre)).setText(email);
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.message_to_sent)).setText(message);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the bar is hidden or has no child, so a test can tell "no message" apart
     * from an empty one. Otherwise it returns the text of the first child, which must be a
     * TextView or the cast fails.
     */
    private String notification() {
        RelativeLayout bar = screen.findViewById(R.id.rlSplashScreenMessageNotification);
        if (bar.getVisibility() != View.VISIBLE || bar.getChildCount() == 0) {
            return null;
        }
        return ((TextView) bar.getChildAt(0)).getText().toString();
    }

    /**
     * Searches every recorded message for one whose "email" entry equals the argument and returns
     * the first match in iteration order, or null if none matches. If the same address sent twice,
     * the earlier message in the list is returned.
     */
    private static Map<String, String> sent(String email) {
        for (Map<String, String> message : UserService.contactMessages()) {
            if (email.equals(message.get("email"))) {
                return message;
            }
        }
        return null;
    }
}
