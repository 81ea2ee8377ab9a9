/*
 * Runs the app's startup screen. It stores screen facts in the MyApplication singleton, then
 * downloads the terms, main data and home match odds on a background task when a network is
 * available; otherwise it shows a no-internet dialog. After the download comes one of three
 * things: a no-data dialog, a maintenance/version dialog, or a UserAdd request. processFinish, the
 * AsyncResponse callback, picks picture sizes and opens MainActivity or GuestActivity. Retries
 * from the dialogs come back through checkFinish and checkData, which restart the download, and
 * nearly all state passes through string keys in the singleton.
 */
package com.bridelix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelix.R;
import com.bridelix.download.VersionProtectMaintenance;
import com.bridelix.download.parsers.MainXmlDataParser;
import com.bridelix.download.parsers.ParseHomeMatchOdds;
import com.bridelix.download.parsers.TermsParser;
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
import com.esports.service.settings.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * The three interfaces let this activity be the delegate of the no-internet dialog, the no-data
 * dialog and UserAdd, whose callbacks are checkFinish, checkData and processFinish.
 */
public class SplashScreenActivity extends AppCompatActivity implements UtilResponse, AsyncResponse, DataDialogResponse {
    /**
     * Wall-clock start of the visible period, set in onStart and read in onStop.
     */
    private long currentTime;
    private UserAdd userAdd;
    private NoInternetDialog noInternetDialog;
    private NoDataDialog noDataDialog;
    private VersionProtectMaintenance versionProtectMaintenance;
    private Typeface bariolItalic, bariol, bariolBoldItalic;
    /**
     * Lets the anonymous AsyncTask in downloadData call showMessage on this activity.
     */
    private SplashScreenActivity splashScreen = this;
    private final MyApplication myApp = MyApplication.getInstance();
    private Context context;
    private ImageView backgroundImage;
    private String errorResponse = "OK";
    /**
     * Kept so onStop and onBackPressed can cancel the running download; each retry replaces it
     * with a new task.
     */
    private AsyncTask<Void, Void, String> downloadData;
    /**
     * Starts at -1 and changes only when a news item with pictures is found; it is then compared
     * against the four Constants picture widths.
     */
    private int bestNewsPictureWidthForDownload = -1;
    private RelativeLayout rlNotification;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime =System.currentTimeMillis();


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Integer division truncates to whole seconds, so a visible time of 4500 ms is reported to
        // Utils.measureTime as 4.
        long differenceTime =(System.currentTimeMillis()-currentTime)/1000;
        Utils.measureTime(getApplicationContext(),differenceTime);
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so cancelling here
        // keeps the dialogs and activity switches from running after the screen stops; tasks not
        // in RUNNING state are left alone.
        if (userAdd != null && userAdd.getStatus() == AsyncTask.Status.RUNNING) {
            userAdd.cancel(true);
            userAdd = null;
        }

        if (downloadData != null && downloadData.getStatus() == AsyncTask.Status.RUNNING) {
            downloadData.cancel(true);
            downloadData = null;
        }
        // The splash screen finishes whenever it stops, so it is never resumed from the back
        // stack.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_splash_screen);

        backgroundImage = (ImageView) findViewById(R.id.background_image_splash);

        context = this;
        rlNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        // Before the first layout pass getWidth and getHeight return 0, and measure reads 0 as an
        // UNSPECIFIED spec, so the measured height is the view's natural height.
        int width = rlNotification.getWidth();
        int height = rlNotification.getHeight();
        rlNotification.measure(width, height);
        long notificationHeight = rlNotification.getMeasuredHeight();

        MyApplication.getInstance().set("notificationHeight", notificationHeight);

        //Init the pictures width in singleton
        MyApplication.getInstance().set("bestPictureIndex", 0);
        MyApplication.getInstance().set("guestContext", context);

        // Must run before the text-size choice below, which reads diagonalInches from the
        // singleton.
        findDiagonalInInchesOfEveryDevice();

        Util.screenWidthforMobile(this);

        // Thresholds: 10 inches or more gives 19, from 6.7 up to 10 gives 17, anything smaller
        // gives 14. A 4.59-inch phone gets 14.
        if ((Double) MyApplication.getInstance().get("diagonalInches") >= 10) {
            MyApplication.getInstance().set("textSizeNotification", 19);
        } else if ((Double) MyApplication.getInstance().get("diagonalInches") >= 6.7) {
            MyApplication.getInstance().set("textSizeNotification", 17);
        } else {
            MyApplication.getInstance().set("textSizeNotification", 14);
        }

        proceed();
    }


    /**
     * Branches once on connectivity; without a network nothing is downloaded until checkFinish
     * receives a retry.
     */
    private void proceed() {

        if (Util.isNetworkConnected(context)) {
            downloadData();
        } else {

            // If any of the four localized strings is missing, hard-coded Spanish texts are used,
            // and the return stops the localized dialog below from also being built.
            if (MyApplication.getInstance().get("noInternet1")==null||MyApplication.getInstance().get("noInternet2")==null||MyApplication.getInstance().get("retryTxt")==null||MyApplication.getInstance().get("quitTxt")==null) {
                noInternetDialog = new NoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"),
                        "Sin conexión a internet".toUpperCase(),
                        "Disculpe, no es posible contectarse a internet.\nChequee su conexión.",
                        "Intente nuevamente".toUpperCase(), "Salir".toUpperCase());

                noInternetDialog.delegate = this;

                noInternetDialog.showNoInternetDialog();
                // The background image shows behind the dialog; checkFinish hides it again when
                // the user retries.
                backgroundImage.setVisibility(View.VISIBLE);
                return;
            }
            noInternetDialog = new NoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"),
                    (String)MyApplication.getInstance().get("noInternet1"),
                    (String)MyApplication.getInstance().get("noInternet2"),
                    (String)MyApplication.getInstance().get("retryTxt"), (String)MyApplication.getInstance().get("quitTxt"));

            noInternetDialog.delegate = this;

            noInternetDialog.showNoInternetDialog();
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts one full download attempt. Each call builds a fresh UserAdd and AsyncTask, because an
     * AsyncTask instance can execute only once, and this is what lets checkFinish and checkData
     * call it again for retries.
     */
    private void downloadData() {

        createPartnerBitmaps();

        //Download all data from server
        userAdd = new UserAdd();
        userAdd.delegate = this;

        downloadData = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                // An empty string marks success. The three downloads run in sequence on one
                // background thread.
                String response = "";
                try {
                    // downloadTerms and downloadMainData catch their own exceptions, so only an
                    // exception from downloadHomeMatchOdds reaches this catch.
                    downloadTerms();
                    downloadMainData();
                    downloadHomeMatchOdds();

                } catch (Exception e) {
                    e.printStackTrace();
                    response = "Error";
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);


                // Runs on the main thread. When Util.chekingData() returns true the no-data path
                // is taken; otherwise the AllLinks flags decide.
                if (Util.chekingData()) {

                    // The first failure creates the no-data dialog. A failure after a retry keeps
                    // the existing dialog, stops its retry animation and resets its clickListener
                    // flag.
                    if (noDataDialog == null) {
                        splashScreen.showMessage();
                        backgroundImage.setVisibility(View.VISIBLE);

                    } else if(noDataDialog != null) {

                        noDataDialog.retry.getAnimation().cancel();
                        backgroundImage.setVisibility(View.GONE);
                        noDataDialog.clickListener = false;

                    }

                } else {

                    // With getAppMaintenanceOff equal to 0 the maintenance and version flags are
                    // checked; any other value skips them and goes straight to UserAdd.
                    if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() == 0) {

                        // UserAdd runs only when getAppMaintenance is 0 and getAppVersionProtect
                        // is 1. Every other combination shows the VersionProtectMaintenance dialog
                        // and goes no further.
                        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0 && ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() == 1) {
                            if (noDataDialog != null) {
                                backgroundImage.setVisibility(View.GONE);
                                noDataDialog.removeNoDataDialog();
                            }

                            // Sends "6" and the current language. THREAD_POOL_EXECUTOR runs it in
                            // parallel instead of queuing it behind other AsyncTasks on the
                            // default serial executor.
                            userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "6", Settings.getLanguage(context));
                        } else {
                            versionProtectMaintenance = new VersionProtectMaintenance();
                            versionProtectMaintenance.showDialog();

                            if (noDataDialog != null) {
                                backgroundImage.setVisibility(View.GONE);
                                noDataDialog.removeNoDataDialog();
                            }

                        }
                    } else {

                        //Send User data
                        userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "6", Settings.getLanguage(context));
                    }

                }

            }
        };

        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Computes the physical diagonal from pixel counts and the x/y dpi. For example, 1080 x 1920
     * px at 480 dpi is 2.25 x 4.0 inches, and sqrt(2.25*2.25 + 4.0*4.0) ≈ 4.59 inches.
     */
    private void findDiagonalInInchesOfEveryDevice() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float widthDpi = metrics.xdpi;
        float heightDpi = metrics.ydpi;
        float widthInches = widthPixels / widthDpi;
        float heightInches = heightPixels / heightDpi;
        double diagonalInches = Math.sqrt(
                (widthInches * widthInches)
                        + (heightInches * heightInches));

        MyApplication.getInstance().set("diagonalInches", diagonalInches);
    }


    //Find the best news picture width for every mobile device
    private void findTheBestNewsPictureForEveryMobileDevice() {

        // Only the first news item that has pictures decides the width; later items are never
        // examined.
        for (int i = 0; i < ((ArrayList<HomeScreenNews>) (MyApplication.getInstance().get("homeScreenArrayList"))).size(); i++) {

            HomeScreenNews homeNews = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);
            if (homeNews.getNewsPictures().size() > 0) {
                bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(homeNews.getNewsPictures());
                break;
            }

        }

        // Maps the chosen width onto picture index 0 to 3. If it matches none of the four
        // constants, bestPictureIndex keeps the value it already holds (onCreate sets 0).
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


    /**
     * Only the first player with pictures is used. Each of its pictures whose width equals the
     * chosen width writes its position to bestPLayerPictureIndex, so with duplicates the last
     * match wins; with no match this method leaves the key unchanged.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {

        int bestPlayerPicsURLWidth = 0;


        ArrayList<Player> playerArrayList = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList"));

        for (int i = 0; i < playerArrayList.size(); i++) {


            if (playerArrayList.get(i).getPlayerPictures().size() > 0) {


                //Find the best link for current mobile device
                bestPlayerPicsURLWidth = Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(i).getPlayerPictures());
                for (int j = 0; j < playerArrayList.get(i).getPlayerPictures().size(); j++) {

                    if (bestPlayerPicsURLWidth == playerArrayList.get(i).getPlayerPictures().get(j).getPicWidth()) {
                        MyApplication.getInstance().set("bestPLayerPictureIndex", (playerArrayList.get(i)).getPlayerPictures().indexOf(playerArrayList.get(i).getPlayerPictures().get(j)));
                    }

                }

                break;

            }

        }


    }


    /**
     * Stores the dialog in noDataDialog, which onPostExecute checks later to tell a first failure
     * from a repeated one.
     */
    private void showMessage() {

        // Without stored appTerms the texts fall back to hard-coded Spanish; otherwise they come
        // from the terms map by key.
        if (MyApplication.getInstance().get("appTerms") == null) {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"), (Integer) MyApplication.getInstance().get("screenWidth"),
                    "Sin datos disponibles.", "Por favor intente más tarde.", "Intente nuevamente");
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
            backgroundImage.setVisibility(View.VISIBLE);
            return;

        }
        noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"), (Integer) MyApplication.getInstance().get("screenWidth"),
                (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData1)).getTerm(),
                (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData2)).getTerm(),
                (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt")).getTerm());
        noDataDialog.delegate = this;
        noDataDialog.noDataDialog();
        backgroundImage.setVisibility(View.VISIBLE);


    }



    /**
     * Fetches a gzip file named after the AllLinks home match tour id, read from the singleton at
     * call time, and hands the text to ParseHomeMatchOdds. Its exceptions propagate, so a failure
     * here turns the background result into "Error".
     */
    private void downloadHomeMatchOdds() throws Exception {
        URL url = new URL("https://www.content.example/esports/content/schedule1/schedule_"+((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()+".gz");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // Read timeout is 10 s and connect timeout 15 s, in milliseconds; all three downloads use
        // the same values.
        urlConnection.setReadTimeout(10000);
        urlConnection.setConnectTimeout(15000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("http.agent", "Unknown");
        urlConnection.setDoInput(true);
        urlConnection.connect();

        StringBuffer stringBuffer =new StringBuffer();
        InputStream in=  urlConnection.getInputStream();
        // The body is gzip-compressed and is decompressed while it is read. readLine drops line
        // breaks, so the buffer holds all lines joined with nothing between them.
        GZIPInputStream gzipInputStream = new GZIPInputStream(in);


        BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));
        while (true) {
            String str = reader.readLine();
            if (str == null)
                break;
            stringBuffer.append(str);
        }

        in.close();
        reader.close();

        ParseHomeMatchOdds parseHomeMatchOdds =new ParseHomeMatchOdds();
        parseHomeMatchOdds.ParseHomeMatchOdds(stringBuffer);


    }


    //Download XML file with application terms
    private void downloadTerms() {

        // If the server answers with anything other than 200, the buffer stays empty and is still
        // passed to TermsParser.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            URL url = new URL("https://www.content.example/esports/content/terms6_" + Settings.getLanguage(context)+".gz");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {



                InputStream in = urlConnection.getInputStream();
                GZIPInputStream  gzipInputStream = new GZIPInputStream (in);
                BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));
                while (true) {
                    String str = reader.readLine();
                    if (str == null)
                        break;
                    stringBuffer.append(str);
                }

                in.close();
                reader.close();
            }


            TermsParser termsParser = new TermsParser();
            termsParser.parseXmlFile(stringBuffer);


        } catch (Exception e) {
            // Failures are only logged here, and the main and odds downloads still run afterwards;
            // an UnknownHostException also sets errorResponse.
            e.printStackTrace();

            if (e instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        }

    }



    /**
     * Downloads the main gzip file once and parses the same text twice: the CommercialParser
     * result is stored as banners, then MainXmlDataParser reads it. An HTTP error status makes
     * getInputStream throw, which lands in the catch.
     */
    private void downloadMainData() {

        try {
            StringBuffer stringBuffer = new StringBuffer();
            URL url = new URL("https://content.example/esports/content/main_data_new6.gz");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            InputStream in = urlConnection.getInputStream();
            GZIPInputStream gzipInputStream = new GZIPInputStream(in);
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));
            while (true) {
                String str = reader.readLine();
                if (str == null)
                    break;
                stringBuffer.append(str);
            }

            in.close();
            reader.close();

            CommercialParser commercialParser = new CommercialParser();
            MyApplication.getInstance().set("banners", commercialParser.parseXml(stringBuffer));

            //Parse common data from the XML file
            new MainXmlDataParser(context).parseXMLFile(stringBuffer);

        } catch (Exception e) {
            e.printStackTrace();

            if (e instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        }

    }


    /**
     * Reads bestPictureIndex and screenWidth from the singleton, so processFinish calls it after
     * the news picture choice. Height = round(picHeight / picWidth * screenWidth); a 640 x 360
     * picture on a 1080 px screen gives 0.5625 * 1080 = 607.5, stored as 608.
     */
    private void setupPlaceholderHeightForNewsPictures() {
        float HScale;
        float newWidth;
        if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() > 0) {
            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                HomeScreenNews homeScreenNews = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);
                if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i).getNewsPictures().size() > 0) {

                    float newHeight = (float) homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicHeight() /
                            homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();

                    newWidth = ((Integer) MyApplication.getInstance().get("screenWidth"));

                    HScale = Math.round(newHeight * newWidth);
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) HScale);

                    break;
                }
            }

        }
        else {
            // With an empty news list, the launcher icon's aspect ratio is used instead, so a
            // square icon yields a height equal to screenWidth.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
            float newHeight = (float) icon.getHeight() /
                    icon.getWidth();

            newWidth = ((Integer) MyApplication.getInstance().get("screenWidth"));

            HScale = Math.round(newHeight * newWidth);
            MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) HScale);

        }


    }


    @Override
    public boolean checkFinish(boolean retry) {
        // retry is the user's choice. The download restarts without checking connectivity again,
        // so a failed retry ends up in the no-data dialog instead.
        if (retry) {
            // The dialog is removed and the background hidden before the new attempt starts; the
            // method always returns false.
            noInternetDialog.removeNoInternetDialog();
            backgroundImage.setVisibility(View.GONE);
            downloadData();

        }

        return false;
    }


    /**
     * The order matters: the news width choice sets bestPictureIndex, which
     * setupPlaceholderHeightForNewsPictures then reads.
     */
    @Override
    public String processFinish(String output) {

        Log.i("push_response1",output);
        findTheBestNewsPictureForEveryMobileDevice();
        setupPlaceholderHeightForNewsPictures();
        findTheBestPlayerPictureForEveryMobileDevice();


        //Download player profile pictures
        Util.downloadPlayerWithRecyleView();

        Intent intent = null;
        // A non-empty appTerms map counts as usable data. Login state from Settings picks
        // MainActivity or GuestActivity; otherwise the no-data dialog is shown.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).size() > 0) {
            if (Settings.isLoggedIn(getApplicationContext())) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // finish() only schedules the close, so startActivity on the next line still runs.
                finish();
                startActivity(intent);
            } else {
                intent = new Intent(getApplicationContext(), GuestActivity.class);
                finish();
                startActivity(intent);
            }

        } else {
            showMessage();
        }

        return null;

    }

    @Override
    public boolean checkData(boolean retry) {

        // Retry from the no-data dialog. The dialog and noDataDialog stay in place, so another
        // failure takes the branch in onPostExecute that reuses the dialog.
        if (retry) {
            downloadData();

        }

        return false;
    }

    /**
     * Pressing back here ends the whole app: running tasks are cancelled, the activity is
     * finished, and then the process is killed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (userAdd != null && userAdd.getStatus() == AsyncTask.Status.RUNNING) {
            userAdd.cancel(true);
            userAdd = null;
        }

        if (downloadData != null && downloadData.getStatus() == AsyncTask.Status.RUNNING) {
            downloadData.cancel(true);
            downloadData = null;
        }
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        //noinspection CallToSystemExit
        System.exit(0);
    }

    private void createPartnerBitmaps() {
    }
}
