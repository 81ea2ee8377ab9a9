/*
 * Static helpers for a network check, line splitting and two hourly counters kept as text through
 * Settings. Each counter table is newline-separated rows of pipe-separated fields: impressions and
 * clicks as campaign|banner|position|action|hour|count, user stats as
 * campaign|banner|position|hour|count, with the hour formatted as yyyyMMddHH in the device time
 * zone. A collect call reads the stored text, raises the count of the current hour's matching row
 * or appends one with count 1, and writes the whole table back. Stored text with no newline counts
 * as an empty table and is replaced by one new row.
 */
package com.dorberel.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorberel.pojo.Banner;
import com.dorberel.pojo.HitRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Util {

    public static int stopPosition;
    public static boolean reloadCommerical = false;
    public static ArrayList<HitRow> hitRows;


    /**
     * True only when there is an active network that reports itself both available and connected;
     * with no active network getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false; // Initial Value
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected())
            isConnected = true;

        return isConnected;
    }


    /**
     * Returns the lines of data only when there are at least two; null, empty and single-line
     * input all give null. For example "a\nb" gives two rows, while "a\n" gives null because split
     * drops the trailing empty string.
     */
    public static String[] explode(String data) {
        if (data != null && data.length() != 0) {
            String[] rows = data.split("\n");

            if (rows != null && rows.length > 1) {
                return rows;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    public static void collectImpressionsOrClicks(Context context, Banner banner, String action) {
        String[] rows;
        String data = Settings.getImpressions(context);
        // Trimming drops the trailing newline that every write leaves, so the split yields no
        // empty last row.
        if (data.contains("\n")) {
            rows = data.trim().split("\n");
        } else {
            rows = null;
        }

        if (rows == null) {
            createTable(context, banner, action);

        } else {
            addnewData(context, banner, rows, action);
        }
    }

    /**
     * Rows are keyed by appPositionId-action-hour, so there is one row per position, action and
     * hour; a later stored row with the same key replaces an earlier one.
     */
    private static void addnewData(Context context, Banner banner, String[] rows, String action) {
        // Insertion order is kept and putting an existing key again does not move it, so an
        // updated row stays in place and a new row goes to the end.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        Date date = new Date();
        String dates = formatter.format(date);

        // Each stored row needs at least five fields or indexing throws. The key leaves out the
        // campaign and banner ids, so an existing row keeps the ids it was first written with when
        // its count rises.
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].trim().split("\\|");
            map.put(fields[2] + "-" + fields[3] + "-" + fields[4], rows[i]);
        }

        boolean add = false;
        for (int i = 0; i < map.size(); i++) {
            // For the current hour's row of this action, the count goes up by one.
            // "c|b|p|click|H|4" becomes "c|b|p|click|H|5" after a click in hour H, and a view row
            // of the same hour keeps its own count. With no such row, a new one with count 1 is
            // added. Either way the loop ends after one pass.
            if (map.containsKey(banner.getAppPositionId() + "-" + action + "-" + dates)) {
                String[] fields = map.get(banner.getAppPositionId() + "-" + action + "-" + dates).trim().split("\\|");
                if (dates.equals(fields[4])) {
                    // Integer.parseInt throws NumberFormatException if the stored count is not a
                    // decimal integer.
                    fields[5] = String.valueOf(Integer.parseInt(fields[5]) + 1);
                    fields[3] = action;
                    String upd = fields[0] + "|" + fields[1] + "|" + fields[2] + "|" + fields[3] + "|" + fields[4] + "|" + fields[5];
                    map.put(banner.getAppPositionId() + "-" + action + "-" + dates, upd);
                    break;
                } else {
                    if (!dates.equals(fields[4])) {
                        fields[0] = banner.getCampaignId();
                        fields[1] = banner.getBannerId();
                        fields[2] = banner.getAppPositionId();
                        fields[3] = action;
                        fields[4] = dates;
                        fields[5] = String.valueOf(1);
                        String add_new = fields[0] + "|" + fields[1] + "|" + fields[2] + "|" + fields[3] + "|" + fields[4] + "|" + fields[5];
                        map.put(fields[2] + "-" + action + "-" + dates, add_new);
                        break;
                    } else {
                        add = true;
                    }
                }
            }
            if (!add) {

                String addnew = banner.getCampaignId() + "|" + banner.getBannerId() + "|" + banner.getAppPositionId() + "|" + action + "|" + dates + "|1";
                map.put(banner.getAppPositionId() + "-" + action + "-" + dates, addnew);
                break;
            }

        }

        // Every row, the last one included, ends with a newline, which sends the next call down
        // this path again.
        String data = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            data = data + entry.getValue() + "\n";
        }
        Settings.setImpressions(context, data);

    }

    /**
     * Replaces whatever was stored with one row of count 1; its trailing newline sends the next
     * call to addnewData.
     */
    private static void createTable(Context context, Banner banner, String action) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        Date date = new Date();
        String dates = formatter.format(date);
        Settings.setImpressions(context,
                banner.getCampaignId() + "|" + banner.getBannerId() + "|" + banner.getAppPositionId() + "|" + action + "|" + dates + "|1\n");

    }

    /**
     * Same flow as collectImpressionsOrClicks but with no action: one count per position and hour.
     */
    public static void collectUserStats(Context context, String campaignId,String bannerId, String appPositionId){
        String[] rows;
        String data = Settings.getUserStat(context);
        if (data.contains("\n")) {
            rows = data.trim().split("\n");
        } else {
            rows = null;
        }
        if(rows == null){
            createTableStat(context, campaignId, bannerId , appPositionId);
        } else {
            addnewDataStat(context, campaignId, bannerId ,appPositionId,rows);
        }

    }

    private static void addnewDataStat(Context context, String campaignId, String bannerId,String appPositionId, String [] rows){
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        Date date = new Date();
        String dates = formatter.format(date);

        // Rows need at least four fields to build the position-hour key; a later row with the same
        // key replaces an earlier one.
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].trim().split("\\|");
            map.put(fields[2] + "-" + fields[3], rows[i]);
        }

        boolean add = false;
        for (int i = 0; i < map.size(); i++) {
            // For position p in hour H, "c|b|p|H|2" becomes "c|b|p|H|3"; with no such row,
            // "campaignId|bannerId|p|H|1" is appended, and the loop stops after that first pass.
            if (map.containsKey(appPositionId + "-" + dates)) {
                String[] fields = map.get(appPositionId + "-" + dates).trim().split("\\|");
                if (dates.equals(fields[3])) {
                    fields[4] = String.valueOf(Integer.parseInt(fields[4]) + 1);
                    String upd = fields[0] + "|" + fields[1] + "|" + fields[2] + "|" + fields[3] + "|" + fields[4];
                    map.put(appPositionId + "-" + dates, upd);
                    break;
                } else {
                    if (!dates.equals(fields[3])) {
                        fields[0] = campaignId;
                        fields[1] = bannerId;
                        fields[2] = appPositionId;
                        fields[3] = dates;
                        fields[4] = String.valueOf(1);
                        String add_new = fields[0] + "|" + fields[1] + "|" + fields[2] + "|" + fields[3] + "|" + fields[4];
                        map.put(fields[2] + "-" + dates, add_new);
                        break;
                    } else {
                        add = true;
                    }
                }
            }
            if (!add) {
                String addnew = campaignId + "|" + bannerId + "|" + appPositionId + "|" + dates + "|1";
                map.put(appPositionId + "-" + dates, addnew);
                break;
            }

        }

        String data = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            data = data + entry.getValue() + "\n";
        }
        // SendUserStat reads this value and clears it when it posts the statistics.
        Settings.setUserStat(context, data);

    }

    /**
     * Like createTable: one row with count 1 and a trailing newline, replacing any stored text
     * that had no newline.
     */
    private static void createTableStat(Context context, String campaignId,String bannerId,String appPositionId){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        Date date = new Date();
        String dates = formatter.format(date);
        Settings.setUserStat(context,
                campaignId + "|" + bannerId + "|" + appPositionId + "|" + dates + "|1\n");
    }



}
