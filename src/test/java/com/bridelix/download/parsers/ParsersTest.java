/*
 * Feeds literal XML to three parsers and checks what they leave in the shared MyApplication map.
 * TermsParser stores terms in document order, also as plain trimmed values, and keeps the earlier
 * terms when a download is empty. MainXmlDataParser turns absent sections into empty collections,
 * groups players by position, and leaves Util.chekingData reporting the data as missing when there
 * is no menu. ParseHomeMatchOdds stores no odds when the schedule lacks the home match. The map
 * lives for the whole application, so each test sets the keys it depends on.
 */
package com.bridelix.download.parsers;

import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.Player;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    private final MyApplication app = MyApplication.getInstance();

    @Test
    public void termsAreKeyedByIdAndAFailedDownloadKeepsTheOldOnes() throws Exception {
        // The buffer holds two terms whose order, trimming and keys are checked below.
        new TermsParser().parseXmlFile(new StringBuffer("<terms><appTerm><termID>retryTxt</termID><term> OTRA VEZ </term></appTerm>"
                + "<appTerm><termID>holaGuest</termID><term>Hola</term></appTerm></terms>"));
        LinkedHashMap terms = (LinkedHashMap) app.get("appTerms");
        // A LinkedHashMap keeps insertion order, so the key list shows the terms keyed by termID
        // in document order.
        assertEquals("[retryTxt, holaGuest]", terms.keySet().toString());
        // The splash's no-internet dialog reads its texts as plain values, only those present.
        assertEquals("OTRA VEZ", app.get("retryTxt"));
        assertNull(app.get("quitTxt"));

        try {
            // An empty buffer must throw. The catch block checks that the very same map instance
            // is still stored, so a failed parse replaces nothing.
            new TermsParser().parseXmlFile(new StringBuffer());
            fail("an empty download is no terms file");
        } catch (Exception expected) {
            assertTrue(app.get("appTerms") == terms);
        }
    }

    @Test
    public void missingSectionsGiveEmptyListsAndWithoutAMenuTheDataCountsAsMissing() throws Exception {
        // Seeds one term so the stored terms are not empty when the main data is parsed.
        app.set("appTerms", new LinkedHashMap<>(java.util.Collections.singletonMap("a", new com.bridelix.pojo.AppTerm())));
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(new StringBuffer(
                "<data><allLinks><homeMatchID>7</homeMatchID><appVersionProtect>x</appVersionProtect></allLinks>"
                        + "<players><player><playerName>A</playerName><playerPosition>Arquero</playerPosition></player>"
                        + "<player><playerName>B</playerName><playerPosition>Defensor</playerPosition></player>"
                        + "<player><playerName>C</playerName><playerPosition>Arquero</playerPosition></player></players></data>"));

        AllLinks links = (AllLinks) app.get("allLinks");
        assertEquals("7", links.getHomeMatchID());
        // The non-numeric "x" ends up as 0.
        assertEquals(0, links.getAppVersionProtect());
        assertEquals(0, ((ArrayList) app.get("homeScreenArrayList")).size());
        assertEquals(0, ((LinkedHashMap) app.get("test1")).size());
        LinkedHashMap<String, ArrayList<Player>> sections = (LinkedHashMap<String, ArrayList<Player>>) app.get("allPlayerSections");
        // Sections are keyed by position in order of first appearance, so the second goalkeeper,
        // C, goes to index 1 of "Arquero".
        assertEquals("[Arquero, Defensor]", sections.keySet().toString());
        assertEquals("C", sections.get("Arquero").get(1).getPlayerName());
        // The grid opens players by their place in the sections.
        assertEquals("C", ((ArrayList<Player>) app.get("playerArrayList")).get(1).getPlayerName());
        assertNull(app.get("wParser"));
        // With no menu section in the input, chekingData returns true, which the test name reads
        // as the data counting as missing.
        assertTrue(Util.chekingData());
    }

    @Test
    public void aScheduleWithoutTheHomeMatchLeavesNoOdds() throws Exception {
        AllLinks links = new AllLinks();
        // The schedule below holds only match 4, so the home match 5 is never found.
        links.setHomeMatchID("5");
        app.set("allLinks", links);
        new ParseHomeMatchOdds().ParseHomeMatchOdds(new StringBuffer(
                "<schedule><league id=\"1\"><game><matchID>4</matchID><flag>2</flag></game></league></schedule>"));
        assertNull(app.get("homeMatchOdds"));
    }
}
