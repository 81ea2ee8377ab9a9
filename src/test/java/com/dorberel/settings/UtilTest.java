/*
 * Checks, under Robolectric, how Util.collectImpressionsOrClicks and Util.collectUserStats add to
 * the newline-separated rows that Settings returns. A count raises the last field of a row only
 * when all its other fields match and its hour field is the current hour. Otherwise the count
 * appends a new row ending in 1, after the rows already there. Rows from an earlier hour are never
 * changed. The expected strings give each row's fields in stored order: for impressions, the
 * campaign, banner and position of the Banner, then the action argument, the hour and the count.
 */
package com.dorberel.settings;

import android.content.Context;

import com.dorberel.pojo.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The hourly counting rules of the impression and screen-visit tables. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /** The hour the rows are counted in, taken when a row is checked, right after its count. */
    private static String hour() {
        return new SimpleDateFormat("yyyyMMddHH").format(new Date());
    }

    @Test
    public void aPositionKeepsOneRowAnHourForEachActionSoImpressionsAndClicksCountApart() {
        // The first count expects no rows before it, so it becomes the single row
        // 7|71|101|3|hour|1.
        Util.collectImpressionsOrClicks(context, banner("71", "101"), "3");
        assertEquals("7|71|101|3|" + hour() + "|1\n", Settings.getImpressions(context));

        // Action 4 for the same banner opens its own row. Repeating action 3 raises the first row
        // to 2 without moving it, and banner 72 appends a third row.
        Util.collectImpressionsOrClicks(context, banner("71", "101"), "4");
        Util.collectImpressionsOrClicks(context, banner("71", "101"), "3");
        Util.collectImpressionsOrClicks(context, banner("72", "102"), "3");
        assertEquals("7|71|101|3|" + hour() + "|2\n7|71|101|4|" + hour() + "|1\n7|72|102|3|" + hour() + "|1\n",
                Settings.getImpressions(context));
    }

    @Test
    public void aNewHourStartsNewRowsAndKeepsTheEarlierOnes() {
        // A row seeded from an earlier hour with count 5 must survive unchanged, while the new
        // count appends a fresh row with count 1.
        Settings.setImpressions(context, "7|71|101|3|2020010100|5\n");
        Util.collectImpressionsOrClicks(context, banner("71", "101"), "3");
        assertEquals("7|71|101|3|2020010100|5\n7|71|101|3|" + hour() + "|1\n", Settings.getImpressions(context));

        // The same rule holds for user stats: the old row keeps 5, and two counts in this hour
        // give one new row with 2.
        Settings.setUserStat(context, "6|41|10|2020010100|5\n");
        Util.collectUserStats(context, "6", "41", "10");
        Util.collectUserStats(context, "6", "41", "10");
        assertEquals("6|41|10|2020010100|5\n6|41|10|" + hour() + "|2\n", Settings.getUserStat(context));
    }

    /**
     * Every test banner has campaign 7, so rows differ only in banner, position and action.
     */
    private static Banner banner(String bannerId, String appPositionId) {
        Banner banner = new Banner();
        banner.setCampaignId("7");
        banner.setBannerId(bannerId);
        banner.setAppPositionId(appPositionId);
        return banner;
    }
}
