/*
 * Refetches the app's terms, main data and home match odds on a background thread, then updates
 * the picture settings and either refreshes the visible screen or shows a blocking dialog. All
 * shared state passes through the MyApplication key-value store: the three download methods leave
 * their parsed results there, and the post-execute step reads "homeScreenArrayList",
 * "playerArrayList" and "allLinks" back to compute "bestPictureIndex",
 * "placeholderHeightForNewsPictures" and "bestPLayerPictureIndex". On success a UserAdd task is
 * started with this object as its delegate, and its result comes back through processFinish, which
 * refreshes the adapter stored for the current fragment. The dialogs also use this object as their
 * delegate, and their callbacks (checkData, checkFinish) start downloadData again.
 */
package com.bridelix.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import com.bridelix.adapters.ManagersRecycleAdapter;
import com.bridelix.adapters.TvAdapterRecycleView;
import com.bridelix.adapters.leagues.LeaguesAdapter;
import com.bridelix.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.bridelix.adapters.livescores.LiveScoresRecyclerAdapter;
import com.bridelix.adapters.players.PlayersAdapter;
import com.bridelix.download.parsers.MainXmlDataParser;
import com.bridelix.download.parsers.ParseHomeMatchOdds;
import com.bridelix.download.parsers.TermsParser;
import com.bridelix.fragments.NewsFragment;
import com.bridelix.fragments.TvFragment;
import com.bridelix.fragments.home_swipe.NewsHomeFragment;
import com.bridelix.fragments.home_swipe.NewsRecyclerAdapter;
import com.bridelix.fragments.livescores.LiveScoresDetailsFragment;
import com.bridelix.fragments.livescores.LiveScoresFragment;
import com.bridelix.fragments.playersmanagers.ManagerFragment;
import com.bridelix.fragments.playersmanagers.PlayersFragment;
import com.bridelix.fragments.standings.LeaguesFragment;
import com.bridelix.pojo.AllLinks;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.Player;
import com.bridelix.settings.Constants;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.parser.CommercialParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Acts as its own delegate for UserAdd and for both no-data and no-internet dialogs, so every
 * retry or completion comes back into this instance.
 */
public class Redownload implements AsyncResponse, DataDialogResponse, UtilResponse {

    private Context context;
    private AsyncTask<Void, Void, String> downloadData;
    private NoInternetDialog noInternetDialog;
    private NoDataDialog noDataDialog;
    /**
     * Starts at -1 and stays there if no news item has pictures, in which case no
     * "bestPictureIndex" is written; being a field, it keeps the previous run's value across
     * reruns.
     */
    private int bestNewsPictureWidthForDownload = -1;
    private int bestPlayerPictureWidthForDownload;
    private String adduser;
    private StringBuffer returnHomeScreenData;
    /**
     * Handed to UserAdd inside the anonymous AsyncTask, where a bare this would refer to the task
     * rather than to this outer object.
     */
    private AsyncResponse asyncResponse = this;
    /**
     * Kept across runs so a later post-execute or a successful run can dismiss a dialog shown
     * earlier.
     */
    private VersionProtectMaintenance versionProtectMaintenance;
    private int counterData = 0;

    /**
     * The context is read again from "guestContext" on every call, so a retry uses whatever
     * context is current in the store at that moment.
     */
    public void downloadData() {

        context = (Context) MyApplication.getInstance().get("guestContext");

        // Set before the connectivity check and cleared only at the end of onPostExecute, so on
        // the offline path the flag stays true while the no-internet dialog is up.
        MyApplication.getInstance().set("redownloadStarted", true);
        if (Util.isNetworkConnected(context)) {
            downloadData = new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();


                    MyApplication.getInstance().set("redownloadData", false);


                }

                @Override
                protected String doInBackground(Void... params) {
                    // An empty string means success; the first exception skips the remaining
                    // downloads and turns the status into "Error".
                    String status = "";
                    try {

                        // Terms are fetched first, so showMessage can use localized texts when the
                        // later downloads fail.
                        downloadTerms();
                        downloadMainData();
                        downloadHomeMatchOdds();


                    } catch (Exception e) {
                        e.printStackTrace();
                        status = "Error";
                    }

                    return status;
                }

                @Override
                protected void onPostExecute(String status) {
                    super.onPostExecute(status);


                    // Any maintenance dialog from an earlier run is removed before the flags are
                    // checked again; a fresh one may be created below.
                    if (versionProtectMaintenance != null) {
                        versionProtectMaintenance.removeDialog();
                    }

                    findTheBestNewsPictureForEveryMobileDevice();

                    // Must follow the news width lookup, because the placeholder height reads the
                    // "bestPictureIndex" that the previous call writes.
                    setupPlaceholderHeightForNewsPictures();

                    findTheBestPlayerPictureForEveryMobileDevice();


                    // Flags are checked only when Util.chekingData() returns false and no download
                    // failed; otherwise the no-data dialog path below is taken.
                    if (!Util.chekingData() && !status.equals("Error")) {
                        // A nonzero maintenance-off value skips both checks and counts as success.
                        // With it at zero, success needs maintenance 0 and version protect 1; for
                        // example maintenance 0 with version protect 0 shows the dialog with the
                        // store button, and the status becomes "Error".
                        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() == 0) {
                            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0 && ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() == 1) {
                                status = "OK";
                            } else {
                                versionProtectMaintenance = new VersionProtectMaintenance();
                                versionProtectMaintenance.showDialog();

                                status = "Error";
                            }
                        } else {
                            status = "OK";
                        }
                    } else if (noDataDialog == null) {
                        showMessage();
                        status = "Error";
                    } else if (noDataDialog != null) {
                        if (noDataDialog.retry.getAnimation() != null) {
                            noDataDialog.retry.getAnimation().cancel();
                        }
                        noDataDialog.clickListener = false;
                    }

                    // The no-data dialog is dismissed but not set to null, unlike the no-internet
                    // dialog. A later failed run therefore reuses it through the branch above
                    // instead of creating a new one.
                    if (status.equals("OK")) {

                        if (noDataDialog != null) {
                            noDataDialog.removeNoDataDialog();

                        }
                        if (noInternetDialog != null) {
                            noInternetDialog.removeNoInternetDialog();
                            noInternetDialog = null;

                        }
                        if (versionProtectMaintenance != null) {
                            versionProtectMaintenance.removeDialog();
                        }

                        Log.i("redownload", "passed");
                        // UserAdd reports its result to processFinish, which refreshes the screen
                        // only when that result equals "OK".
                        UserAdd userAdd = new UserAdd();
                        userAdd.delegate = asyncResponse;
                        userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "6", Settings.getLanguage(context));

                        MyApplication.getInstance().setNewRedownloadisFinished(true);


                    }

                    // Cleared on every outcome of the background run, whether it ended with
                    // success, an error or a dialog.
                    MyApplication.getInstance().set("redownloadStarted", false);

                }
            };
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        } else {
            // Only one offline dialog is shown at a time; while one exists, further calls do
            // nothing until checkFinish removes it and tries again.
            if (noInternetDialog == null) {
                // Localized texts are used only when the terms are loaded and all four exist;
                // otherwise the fixed Spanish texts below are shown.
                if (MyApplication.getInstance().get("appTerms") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet1") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet2") != null &&
                        ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt") != null
                        && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("quitTxt") != null) {

                    noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth"),
                            (Typeface) MyApplication.getInstance().get("bariol"),
                            ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet1")).getTerm(),
                            ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet2")).getTerm(),
                            ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt")).getTerm(),
                            ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("quitTxt")).getTerm());


                    // Dialog callbacks return to this object, which can call downloadData again.
                    noInternetDialog.delegate = this;
                    noInternetDialog.showNoInternetDialog();
                } else {
                    noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth"),
                            (Typeface) MyApplication.getInstance().get("bariol"),
                            "Sin conexión a internet".toUpperCase(),
                            "Disculpe, no es posible contectarse a internet.\nChequee su conexión.",
                            "Intente nuevamente".toUpperCase(), "Salir".toUpperCase());


                    noInternetDialog.delegate = this;
                    noInternetDialog.showNoInternetDialog();
                }
            }
        }

    }

    /**
     * The file name is built from the home match tournament id in "allLinks", so that entry must
     * already be in the store. The gzip body is read line by line and the lines are joined without
     * separators, so line breaks are dropped before parsing.
     */
    private void downloadHomeMatchOdds() throws Exception {


        // Read timeout of 10 s and connect timeout of 15 s; a timeout throws, and doInBackground
        // turns it into "Error".
        int readTimeOut = 10000;
        int connectTimeOut = 15000;
        String requestMethod = "GET";

        URL url = new URL("https://www.sportsdata.example/esports/content/schedule1/schedule_" + ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId() + ".gz");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setReadTimeout(readTimeOut);
        urlConnection.setConnectTimeout(connectTimeOut);
        urlConnection.setRequestMethod(requestMethod);
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();


        StringBuffer returnData = new StringBuffer();
        InputStream is = urlConnection.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
        String line;
        while ((line = br.readLine()) != null) {
            returnData.append(line);


        }
        is.close();
        br.close();

        ParseHomeMatchOdds parseHomeMatchOdds = new ParseHomeMatchOdds();
        parseHomeMatchOdds.ParseHomeMatchOdds(returnData);
    }

    /**
     * Uses fixed Spanish texts when the terms were never loaded. Otherwise it expects the noData1,
     * noData2 and retryTxt entries to exist, since getTerm() is called on each of them directly.
     */
    private void showMessage() {
        if (MyApplication.getInstance().get("appTerms") == null) {

            noDataDialog = new NoDataDialog((Context)
                    MyApplication.getInstance().
                            get("guestContext"), (Typeface) MyApplication.getInstance().get("bariol"),
                    (Integer) MyApplication.getInstance().get("screenWidth"), "Sin datos disponibles.",
                    "Por favor intente más tarde.", "Intente nuevamente");

            noDataDialog.delegate = this;

            // Shown as soon as it is built; retry taps come back through this object as the
            // delegate.
            noDataDialog.noDataDialog();

        } else {
            noDataDialog = new NoDataDialog((Context)
                    MyApplication.getInstance().
                            get("guestContext"), (Typeface) MyApplication.getInstance().get("bariol"),
                    (Integer) MyApplication.getInstance().get("screenWidth"),
                    ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(Constants.noData1)).getTerm(),
                    ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(Constants.noData2)).getTerm(),
                    ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt")).getTerm());

            noDataDialog.delegate = this;

            noDataDialog.noDataDialog();
        }
    }

    /**
     * Fetches the terms archive for the language returned by Settings.getLanguage and hands the
     * joined, decompressed text to TermsParser.
     */
    private void downloadTerms() throws Exception {
        int readTimeOut = 10000;
        int connectTimeOut = 15000;
        String requestMethod = "GET";
        URL url = new URL("https://www.sportsdata.example/esports/content/terms6_" + Settings.getLanguage(context) + ".gz");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setReadTimeout(readTimeOut);
        urlConnection.setConnectTimeout(connectTimeOut);
        urlConnection.setRequestMethod(requestMethod);
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();


        StringBuffer returnData = new StringBuffer();
        InputStream is = urlConnection.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
        String line;
        while ((line = br.readLine()) != null) {
            returnData.append(line);


        }
        is.close();
        br.close();


        TermsParser termsParser = new TermsParser();
        termsParser.parseXmlFile(returnData);
    }

    /**
     * The same decompressed text is parsed twice: once for the banners, stored under "banners",
     * and once by MainXmlDataParser for the rest of the main data.
     */
    private void downloadMainData() throws Exception {
        int readTimeOut = 10000;
        int connectTimeOut = 15000;
        String requestMethod = "GET";

        URL url = new URL("https://sportsdata.example/esports/content/main_data_new6.gz");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setReadTimeout(readTimeOut);
        urlConnection.setConnectTimeout(connectTimeOut);
        urlConnection.setRequestMethod(requestMethod);
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();


        StringBuffer returnData = new StringBuffer();
        InputStream is = urlConnection.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
        String line;

        while ((line = br.readLine()) != null) {
            returnData.append(line);


        }
        is.close();
        br.close();


        // The banner parse runs before the main parse; if it throws, the main data is not parsed
        // at all.
        CommercialParser commercialParser = new CommercialParser();
        MyApplication.getInstance().set("banners", commercialParser.parseXml(returnData));

        MainXmlDataParser parser = new MainXmlDataParser(context);
        parser.parseXMLFile(returnData);
    }


    /**
     * Takes the first news item that has pictures, asks Util for the best width among them and
     * maps that width to a slot 0–3. For example, a width equal to NEWS_PICTURE_WIDTH_THIRD stores
     * index 2. A width matching none of the four constants leaves "bestPictureIndex" unchanged.
     */
    private void findTheBestNewsPictureForEveryMobileDevice() {


        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {
            for (int i = 0; i < ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                if (((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(i)).getNewsPictures().size() > 0) {
                    bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice
                            (((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get
                                    (i)).getNewsPictures());
                    break;
                }
            }

            if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FIRST) {
                MyApplication.getInstance().set("bestPictureIndex", 0);
            } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_SECOND) {
                MyApplication.getInstance().set("bestPictureIndex", 1);
            } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_THIRD) {
                MyApplication.getInstance().set("bestPictureIndex", 2);
            } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FOURTH) {
                MyApplication.getInstance().set("bestPictureIndex", 3);
            }
        }

    }

    /**
     * Uses only the first player that has pictures, asks Util for the best width and stores the
     * index of a picture with that width. When several pictures share that width, the value from
     * the last one in the loop is kept.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {
        ArrayList<Player> players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        int bestWidth;

        for (int i = 0; i < players.size(); i++) {


            if (players.get(i).getPlayerPictures().size() > 0) {

                bestWidth = Util.findTheBestPlayerPictureForEveryMobileDevice(players.get(i).getPlayerPictures());
                for (int z = 0; z < players.get(i).getPlayerPictures().size(); z++) {
                    if (bestWidth == players.get(i).getPlayerPictures().get(z).getPicWidth()) {
                        MyApplication.getInstance().set("bestPLayerPictureIndex", players.get(i).getPlayerPictures().indexOf(players.get(i).getPlayerPictures().get(z)));
                    }
                }

                break;
            }
        }

    }

    /**
     * Scales the screen width by the height/width ratio of the first news item's picture at
     * "bestPictureIndex". For example, a 1200×600 picture gives a ratio of 0.5, so a 1080 px
     * screen gets round(540.0) = 540. The code unboxes "bestPictureIndex" and indexes the list
     * with it, so that value must already be set and within range.
     */
    private void setupPlaceholderHeightForNewsPictures() {
        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {
            for (int i = 0; i < ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                if (((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(i)).getNewsPictures().size() > 0) {
                    int picHeight = ((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(i)).getNewsPictures().get
                            ((int) MyApplication.getInstance().get("bestPictureIndex")).getPicHeight();
                    int picWidth = ((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(i)).getNewsPictures().get
                            ((int) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();

                    float aspectRatioOfPicture = (float) picHeight / (float) picWidth;

                    float placeHolderHeightInFloat = (float) ((int) MyApplication.getInstance().get("screenWidth")) * aspectRatioOfPicture;
                    int placeHolderHeightInInt = Math.round(placeHolderHeightInFloat);
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", placeHolderHeightInInt);
                    break;
                }
            }
        }
    }

    /**
     * Only "OK" triggers a refresh. The stored "fragment" selects how the stored "adapter" is cast
     * and which store entry it is refreshed with, and the method always returns null.
     */
    @Override
    public String processFinish(String output) {
        if (output.equals("OK")) {
            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment) {
                ((NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh();
            } else if (MyApplication.getInstance().get("fragment") instanceof NewsFragment) {
                ((com.bridelix.adapters.newsadapter.NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("newses"));

            } else if (MyApplication.getInstance().get("fragment") instanceof TvFragment) {
                ((TvAdapterRecycleView) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("youtubeNews"));
            } else if (MyApplication.getInstance().get("fragment") instanceof LeaguesFragment) {
                ((LeaguesAdapter) MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("test1"));
                ((LeaguesFragment) MyApplication.getInstance().get("fragment")).refreshHeader();

            } else if (MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment) {
                ((LiveScoresRecyclerAdapter) MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("test"));
                ((LiveScoresFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
            } else if (MyApplication.getInstance().get("fragment") instanceof PlayersFragment) {
                ((PlayersAdapter) MyApplication.getInstance().get("adapter")).refresh();
            } else if (MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragment) {
                // This is the only branch that checks for a missing adapter before refreshing.
                if (MyApplication.getInstance().get("adapter") != null) {
                    ((LiveScoresDetailsAdapter) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("livescoreGames"));
                }
            } else if (MyApplication.getInstance().get("fragment") instanceof ManagerFragment) {

                ((ManagersRecycleAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }
        }


        return null;
    }


    /**
     * A true argument starts a full new download run; the method returns false in every case.
     */
    @Override
    public boolean checkData(boolean reDownload) {

        if (reDownload == true) {
            downloadData();
        }

        return false;
    }

    /**
     * The offline dialog is dismissed and set to null before retrying, so downloadData's null
     * check lets a new dialog appear if the device is still offline.
     */
    @Override
    public boolean checkFinish(boolean retry) {
        if (retry) {


            if (noInternetDialog != null) {
                noInternetDialog.removeNoInternetDialog();
                noInternetDialog = null;
            }
            downloadData();


        }
        return false;
    }
}
