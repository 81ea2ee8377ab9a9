/*
 * Shows a league's live-score games in a RecyclerView, refreshes them on a timer while the screen
 * is visible, and schedules interstitial ads from banner settings. Game data moves through
 * MyApplication's shared store. downloadData fetches and parses into it, and onResume and
 * loadDataLive.onPostExecute read "livescoreGames" from it to build or refresh the adapter.
 * onResume starts a Timer whose ticks post to the main thread to start a download. onPause cancels
 * the timer, saves the scroll state and drops the adapter, so the next resume rebuilds the list
 * and restores its position. Arguments "link", "league_name" and "league_id" are read in
 * onCreateView.
 */
package com.bridelix.fragments.livescores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.livescoredetails.LinearLayoutManagerSmothScroll;
import com.bridelix.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.bridelix.download.parsers.ParseLiveScores;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.dorberel.Commercial;
import com.dorberel.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveScoresDetailsFragment extends Fragment {

    private Context context;
    private Timer timer;
    private TimerTask task;
    private String Url, leagueName, leagueId;
    private FragmentManager fragmentManager;

    /**
     * Created in onResume on the main thread, so timer ticks can hand work back to that thread.
     */
    private Handler handler;
    private RecyclerView mRecyclerView;
    private loadDataLive load;
    private AVLoadingIndicatorView animation;
    private LinearLayoutManagerSmothScroll layoutManager;
    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;
    /**
     * Counts adapter builds. While it is zero no list has been shown yet, so onPreExecute shows
     * the loading spinner only then.
     */
    private int loadData = 0;
    /**
     * Index of the first game flagged 1 or 2, which the list scrolls to on its first build.
     */
    private int counter = 0;

    //interstitial
    private View view;
    private Handler handlerInter;
    private Handler handlerInterAdMob;
    private Runnable runnable;
    private Runnable runnableAdMob;
    private InterstitialAd interstitialAd;
    private RelativeLayout rlSplashScreenMessageNotification;
    ArrayList<Games> gamesList;
    private int position = 0;
    private int offsetTop = 0;
    /**
     * Scroll state saved in onPause. When it is present, the next adapter build restores it
     * instead of scrolling to counter.
     */
    private Parcelable state;
    private boolean commericalExistsInList = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the shared click counter to 0 each time the fragment is created.
        MyApplication.getInstance().set("clickInterstitialAdCounter", 0);
        // Ads are scheduled here, before the view exists. The runnables read view only when they
        // fire.
        addInterstitialBanner();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);


        // Uses the "menuLive" term from the shared app terms when it is present, and falls back to
        // fixed text otherwise.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuLive") == null) {
            headerName.setText("LIVE SCORES");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuLive").getTerm());
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recylerLivescoreDetails);
        counter = 0;


        layoutManager = new LinearLayoutManagerSmothScroll(view.getContext(), LinearLayoutManagerSmothScroll.VERTICAL, false);


        fragmentManager = getFragmentManager();
        animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);


        // getArguments() is dereferenced directly, so the fragment must be created with these
        // three arguments.
        Bundle b = getArguments();
        Url = b.getString("link");
        leagueName = b.getString("league_name");
        leagueId = b.getString("league_id");
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        // Set only here, and onResume builds the adapter only when this is non-null.
        context = view.getContext();


        MyApplication.getInstance().set("fragment", this);


        // Stores whatever the field holds now, which is null before the first resume and after any
        // pause. onResume stores the adapter it builds.
        MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);


        return view;
    }

    /**
     * Scans banners in order. The first one with type "4", page "5001" and a close delay above 100
     * schedules a Commercial, and the scan stops there. If no banner matches, the AdMob runnable
     * is posted after 15 seconds, but only when the last banner scanned has status "1". Each
     * runnable checks "gameShowed" again when it fires, so an ad is skipped if a game started in
     * between.
     */
    private void addInterstitialBanner()
    {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {

                boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                if (!gameShowed)
                {
                    interstitialAd = new InterstitialAd(view.getContext());
                    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                    interstitialAd.loadAd(new AdRequest.Builder().build());

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }



            }
        };

        if (banners != null) {
            if (banners.size() > 0) {
                boolean ok = false;
                // Holds the status of the last banner examined, so the check after the loop
                // depends on banner order.
                String googleAdMobStatus = "";
                for (int i = 0; i < banners.size(); i++) {

                    googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                    // parseInt runs only when the type and page checks pass, thanks to &&. A
                    // non-numeric close delay on such a banner throws NumberFormatException out of
                    // onCreate.
                    if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")
                            && Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {

                        Banner banner = banners.get(i);
                        handlerInter = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                                if (!gameShowed)
                                {
                                    new Commercial(fragmentManager,banner).loadData(0);
                                }


                            }
                        };

                        // The delay is the close delay minus 100, in seconds. For example, a close
                        // delay of 130 gives (130 - 100) * 1000 = 30000 ms.
                        int delay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                        handlerInter.postDelayed(runnable, delay);
                        ok = true;
                        break;

                    } else
                    {
                        if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001"))
                        {
                            commericalExistsInList = true;
                        }
                        else
                        {
                            if (googleAdMobStatus.equals("1"))
                            {
                                commericalExistsInList = true;
                            }
                        }

                    }
                }
                if (!ok && googleAdMobStatus.equals("1"))
                {
                    boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                    if (!gameShowed)
                    {
                        handlerInterAdMob.postDelayed(runnableAdMob, 15000);//  <------15 sec
                    }

                }
            }
        }

    }


    /**
     * Removes any ad runnables still pending. The handlers are then set to null, and only onCreate
     * makes them again, so a stop cancels the ads for this fragment instance.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(handlerInter!=null) {
            if(runnable !=null) {
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
        if(handlerInterAdMob!=null) {
            if(runnableAdMob !=null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
    }




    @Override
    public void onResume() {
        super.onResume();


        if (context != null) {
            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");

            // Builds the adapter only once per resume cycle, and only when games are already
            // stored. Otherwise onPostExecute builds it when the first games arrive.
            if (liveScoresDetailsAdapter == null && gamesList.size() > 0) {
                Log.i("download", "first_time");

                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), gamesList, fragmentManager, leagueName, leagueId);

                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                for (int i = 0; i < gamesList.size(); i++) {
                    if (gamesList.get(i).getFlag() == 1) {
                        counter = i;
                        break;
                    } else if (gamesList.get(i).getFlag() == 2) {
                        counter = i;
                        break;
                    }
                }

                loadData = loadData + 1;
                if (this.state != null) {
                    layoutManager.onRestoreInstanceState(state);
                } else {
                    // The 200 ms delay lets the RecyclerView lay out its new adapter before the
                    // smooth scroll starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(counter);
                        }
                    }, 200);

                }

            }

        }


        if (Util.isNetworkConnected(context)) {
            // onPause sets timer to null, so each resume makes a new Timer and a new TimerTask. A
            // cancelled TimerTask cannot be scheduled again, so the task must be fresh too.
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {

                        // TimerTask runs on the Timer's own thread. Posting to handler starts the
                        // AsyncTask from the main thread, and the network is checked again on each
                        // tick.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Util.isNetworkConnected(context)) {
                                    load = new loadDataLive();
                                    load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Url);
                                }
                            }
                        });
                    }
                };
            }
            // The first download starts 15 seconds after resume, then one every 20 seconds until
            // onPause.
            timer.schedule(task, 15000, 20000);

        } else {
            // When offline, no timer is started. The spinner is hidden and the "networkProblem"
            // term is shown as an error notification.
            animation.setVisibility(View.INVISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

        }
        MyApplication.getInstance().set("fragment",this);
        // Keeps the screen on only while resumed, and onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Logged-in users are counted with getUserR ids. Other users are counted with getUserD
        // ids, but only while "redownloadData" is false.
        if(Settings.isLoggedIn(context))
        {
            String ids = Settings.getUserR(context);
            com.dorberel.settings.Util.collectUserStats(context, "6", ids, "5001");
        }
        else
        {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData"))
            {
                String ids = Settings.getUserD(context);
                com.dorberel.settings.Util.collectUserStats(context, "6", ids, "5001");
            }
        }

    }

    @Override
    public void onPause() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;

        }
        if (task != null) {
            task.cancel();
        }

        if (layoutManager != null) {
            // Saved before the adapter is dropped, so the next build can return to the same scroll
            // position.
            this.state = layoutManager.onSaveInstanceState();
        }

        if (liveScoresDetailsAdapter !=null)
        {
            // With the field null, onPostExecute skips refreshes while paused, and the next
            // onResume builds a fresh adapter from the stored list.
            liveScoresDetailsAdapter=null;
        }


        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onPause();
    }


    /**
     * Sends a GET with a 15 s connect timeout and a 10 s read timeout. The body is read through
     * GZIPInputStream, so a body that is not gzip fails with an exception that doInBackground
     * catches. Lines are joined without separators before ParseLiveScores gets them. Nothing is
     * returned; onPostExecute reads the stored games afterwards.
     */
    private void downloadData (String url) throws Exception {
        Log.i("redownload", "redownload_started");


        HttpURLConnection con = null;
        URL u = null;
        u = new URL(url);
        con = (HttpURLConnection) u.openConnection();
        con.setReadTimeout(10000);
        con.setConnectTimeout(15000);
        con.setRequestMethod("GET");
        con.setRequestProperty("http.agent", "Unknown");

        con.setDoInput(true);
        con.connect();
        StringBuffer sb = new StringBuffer();
        InputStream is = con.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(
                new GZIPInputStream(is)));


        String line = "";
        while ((line = br.readLine()) != null)
        {
            sb.append(line);
        }
        is.close();
        br.close();
        ParseLiveScores parseScores = new ParseLiveScores();
        parseScores.ParseScores(sb);

    }

    /**
     * One instance is created per timer tick and runs on the thread pool, so downloads can overlap
     * if one takes longer than 20 seconds.
     */
    private class loadDataLive extends AsyncTask<String, Void, String> {

        //code to run on the UI thread before doInBackground() is executed
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (loadData == 0) {

                animation.setVisibility(View.VISIBLE);

            }


        }


        //code to execute on separate thread
        @Override
        protected String doInBackground(String... params) {
            try {
                // Failures are printed and swallowed, so onPostExecute still runs and shows
                // whatever list is stored.
                downloadData(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        //code to run again on UI thread after doInBackground
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            gamesList = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");

            // A refresh is skipped while the fragment is paused, because the adapter is null then.
            // A resumed fragment without an adapter had no games yet.
            if (liveScoresDetailsAdapter != null && gamesList.size() > 0) {
                try {
                    // Refreshes the adapter the RecyclerView holds, not the field, and an
                    // exception there is only printed.
                    LiveScoresDetailsAdapter adp = (LiveScoresDetailsAdapter) mRecyclerView.getAdapter();
                    adp.refresh(gamesList);
                    Log.i("redownload", "redownload_succes");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (isResumed() && gamesList.size() > 0) {
                // The list was empty at the last resume, so the first games to arrive build the
                // adapter here, as onResume does.
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), gamesList, fragmentManager, leagueName, leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                loadData = loadData + 1;
            }
            // The spinner shown in onPreExecute goes once the download is over.
            animation.setVisibility(View.INVISIBLE);

        }


    }

}
