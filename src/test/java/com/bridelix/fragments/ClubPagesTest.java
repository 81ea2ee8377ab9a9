/*
 * Walks MainActivity's menu ids through openFragment and checks that each one shows its fragment
 * class under the header text taken from served terms; the contact form's hint must come from
 * those terms too. A second test, on a short screen, scrolls each scrolling page, taps its banner
 * and checks the view Intent. It then takes the activity through pause, stop, restart and resume
 * and waits for the page to restore its scroll position. A third test taps a workshop tile and
 * checks the YoutubeActivity Intent and its video id. open() is the shared path: it asks the
 * activity for a page and waits until the shown fragment has a view.
 */
package com.bridelix.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;


import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bridelix.activities.YoutubeActivity;
import com.esports.service.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.bridelix.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {

    @After
    public void closeScreens() throws Exception {
        TestApp.close();
    }

    /** Menu id, the screen it opens and the header that screen shows with the served terms. */
    private static final String[][] SCREENS = {
            {"251", "ComunidadLeprosaFragment", "COMUNIDAD"},
            {"191", "FutbolJuvenilFragment", "FÚTBOL"},
            {"192", "FutbolInfantilFragment", "FÚTBOL"},
            {"140", "aboutUs.HistoryFragment", "HISTORIA"},
            {"160", "aboutUs.EstadioFragment", "ESTADIO"},
            {"250", "aboutUs.MisionVisionFragment", "MISIÓN, VISIÓN Y VALORES"},
            {"170", "aboutUs.ComisioDirectiva", "COMISIÓN DIRECTIVA"},
            {"301", "aboutUs.TiendasFragment", "TIENDAS OFICIALES"},
            {"652", "DepartamentoDePrensaFragment", "COMUNICACIÓN Y PRENSA"},
            {"801", "marketing.DtoMarketingFragment", "MARKETING"},
            {"802", "marketing.LicenciasFragment", "MARKETING"},
            {"803", "marketing.ProgramaAdpFragment", "MARKETING"},
            {"450", "aboutUs.PalmaresFragment", "PALMARÉS"},
            {"60", "aboutUs.CienobFragment", "COLEGIO"},
            {"631", "cultura.TalleresFragment", "CULTURA"},
            {"632", "cultura.BibliotecaFragment", "CULTURA"},
            {"633", "cultura.NewellFragment", "CULTURA"},
            {"634", "cultura.DepartmentoCulturaFragment", "CULTURA"},
            {"473", "SedesFragment", "SEDES"},
            {"70", "SponsorsFragment", "SPONSORS"},
            {"61", "EscuelaMalvinasFragment", "ESCUELA DE FÚTBOL INFANTIL"},
            {"63", "NewellInternational", "ESCUELAS DE FÚTBOL"},
            {"471", "MediosDepagoFragment", "SOCIO"},
            {"472", "CampingFragment", "SOCIO"},
            {"540", "SocioFilialFragmetn", "SOCIO FILIAL"},
            {"461", "aboutUs.IdolosYLeyendas", "ÍDOLOS Y LEYENDAS"},
            {"150", "aboutUs.CampeonatosFragment", "CAMPEONATOS"},
            {"813", "DtoComunicacion", "COMUNICACIÓN Y PRENSA"},
            {"811", "MediosOficialesFragment", "COMUNICACIÓN Y PRENSA"},
    };

    @Test
    public void eachMenuEntryOpensItsScreenUnderItsHeader() throws Exception {
        // All entries are opened on the same activity, and each one replaces the page shown before
        // it.
        MainActivity activity = TestApp.loggedIn();
        for (String[] screen : SCREENS) {
            View page = open(activity, screen[0]);
            // The menu id is the assertion message, so a failure names the entry that went wrong.
            assertEquals(screen[0], "com.bridelix.fragments." + screen[1], shown(activity).getClass().getName());
            assertEquals(screen[0], screen[2], ((TextView) page.findViewById(R.id.header_name)).getText().toString());
        }
        // The contact screen has no header; its form asks with the served terms.
        View contact = open(activity, "130");
        // The contact page is checked through its e-mail field's hint, since it has no header_name
        // view.
        assertEquals("Correo electrónico", ((EditText) contact.findViewById(R.id.corre)).getHint().toString());
    }

    /**
     * The h320dp qualifier makes the viewport short enough that each listed page is taller than
     * its ScrollView.
     */
    @Test
    @Config(qualifiers = "h320dp") // a short screen, where each of these pages scrolls
    public void aPageBannerOpensItsLinkAndThePageIsWhereItWasOnReturn() throws Exception {
        // Built here rather than by TestApp.loggedIn(), to keep the controller that drives its lifecycle.
        Settings.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        Settings.setUserR(RuntimeEnvironment.getApplication(), "41");
        // The activity is built from the Intent the splash fires, and the controller is kept so
        // the lifecycle can be driven step by step.
        ActivityController<MainActivity> lifecycle = TestApp.track(Robolectric.buildActivity(MainActivity.class, TestApp.start())).setup();
        MainActivity activity = lifecycle.get();
        for (String id : new String[]{"652", "801", "802", "803", "632", "633", "634", "813", "811"}) {
            View page = open(activity, id);
            ScrollView scroll = page.findViewById(R.id.scroll);
            // The content must outgrow the viewport before scrolling; otherwise scrollTo would
            // clamp to 0.
            TestApp.waitFor(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
            // The page's first resume puts back its place (none yet) 20 ms later; a scroll before
            // that would be undone by it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Half the scroll range plus one keeps the place above 0, so a page that loses its
            // position cannot pass by accident. For example, content of 900 in a viewport of 320
            // gives 580 / 2 + 1 = 291.
            int place = (scroll.getChildAt(0).getHeight() - scroll.getHeight()) / 2 + 1;
            scroll.scrollTo(0, place);
            // scrollTo clamps into the scroll range, so this check confirms the chosen place was
            // reachable.
            assertEquals(id, place, scroll.getScrollY());

            // The banner's page opens over the app; coming back resumes the app.
            page.findViewById(R.id.camping_1).performClick();
            // The banner's page must open as a view Intent fired by the activity.
            Intent banner = TestApp.nextStarted(activity);
            assertEquals(id, Intent.ACTION_VIEW, banner.getAction());
            // The pattern requires the banner id parameter and a non-empty url parameter after the
            // fixed path.
            assertTrue(id, banner.getDataString().matches("http://www\\.[a-z-]+\\.example/bloques/bannerclick\\.php\\?id=69&url=.+"));
            // These steps match leaving for the banner's page and coming back to the app.
            lifecycle.pause().stop().restart().resume();
            // The page puts the place back 20 ms after it resumes, once its layout has run.
            for (int ms = 0; ms < 1000 && scroll.getScrollY() != place; ms += 20) {
                // Idles 20 ms at a time for up to a second, and stops as soon as the position is
                // back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }

            // If the page never restored its position within that second, this fails and names the
            // menu id.
            assertEquals(id, place, scroll.getScrollY());
        }
    }

    @Test
    public void aWorkshopTileOpensItsVideo() throws Exception {
        MainActivity activity = TestApp.loggedIn();
        // Clicking the tile must fire a YoutubeActivity Intent.
        open(activity, "631").findViewById(R.id.youtube_video1).performClick();

        Intent video = TestApp.nextStarted(activity);
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        // The tile passes its video id in the KEY_VIDEO_ID extra.
        assertEquals("2n7e12v0ZV4", video.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
    }

    /**
     * A fresh View and ImageView are passed as the views openFragment takes. The fragment is shown
     * only after openFragment returns, so the method waits until shown(activity) has a view and
     * returns that view.
     */
    private static View open(MainActivity activity, String id) throws Exception {
        activity.openFragment(id, new View(activity), null, new ImageView(activity));
        TestApp.waitFor(() -> shown(activity).getView() != null);
        return shown(activity).getView();
    }
}
