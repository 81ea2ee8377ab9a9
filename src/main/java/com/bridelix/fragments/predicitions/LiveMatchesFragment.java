/*
 * Shows live and upcoming matches in a list that reloads every 20 seconds while the fragment is
 * resumed. onResume calls startDownload, whose Timer task posts prepareData to the main thread.
 * prepareData runs downloadData on the AsyncTask thread pool, which fetches a gzipped schedule and
 * parses it into a section, league and game map. The first successful result fills a new
 * PredictionMatchesAdapter through addItems, and later results pass the list from refreshData to
 * that adapter. onPause cancels the timer and any running download, saves the scroll position and
 * drops the adapter, so the first result after resume builds a new adapter and scrolls back.
 */
package com.bridelix.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.activities.MainActivity;
import com.bridelix.adapters.homematchesadapter.GameLiveItem;
import com.bridelix.adapters.homematchesadapter.GameUpcomingItem;
import com.bridelix.adapters.homematchesadapter.HeaderLUItem;
import com.bridelix.adapters.homematchesadapter.Item;
import com.bridelix.adapters.homematchesadapter.LeagueName;
import com.bridelix.adapters.homematchesadapter.NoGameItem;
import com.bridelix.adapters.homematchesadapter.PredictionMatchesAdapter;
import com.bridelix.download.parsers.ParsePredictionMatches;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Games;
import com.bridelix.pojo.TournamentTerms;
import com.bridelix.settings.MyApplication;
import com.bridelix.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveMatchesFragment extends Fragment {
    private RecyclerView matchesList;
    /**
     * Translated UI terms, read once from the application store when the fragment is constructed.
     * tournamentTerms below likewise maps league keys to display names.
     */
    private LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
    private PredictionMatchesAdapter prediticonAdapter;
    LinkedHashMap<String,TournamentTerms> tournamentTerms = (LinkedHashMap)MyApplication.getInstance().get("tournamentTermses");
    private Context context;
    /**
     * Number of results applied to the list. While it is 0, the loading text is shown and the
     * first result creates the adapter.
     */
    private int counter = 0;
    private FragmentManager fragmentManager;
    private TextView loading;
    private LinearLayoutManager mLayoutManager;
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    /**
     * Scroll state saved in onPause. position is one past the first visible row, and offsetTop is
     * that row's top edge in pixels.
     */
    private int position=0,offsetTop=0;
    /**
     * The most recently started download, kept so onPause can cancel it while it runs.
     */
    private AsyncTask asyncTask;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_matches, container, false);
        context = rootView.getContext();
        matchesList = (RecyclerView) rootView.findViewById(R.id.matches_list);
        loading = (TextView) rootView.findViewById(R.id.loading);
        if(appTerms!=null) {
            // Loading text comes from the "loadingPage" term, otherwise "Loading...". When
            // appTerms is null, the layout's own text stays.
            loading.setText(appTerms.get("loadingPage") != null ? appTerms.get("loadingPage").getTerm() : "Loading...");
        }

        fragmentManager = getActivity().getSupportFragmentManager();

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next startDownload creates a new Timer, Handler and task.
        timer=null;
        handler=null;
        task=null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A cancelled Timer or TimerTask cannot be scheduled again, so both are cancelled and the
        // timer dropped here; startDownload then builds new ones.
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if(task!=null){
            task.cancel();
        }

        // Only a running download is cancelled, and a cancelled AsyncTask does not reach
        // onPostExecute.
        if (asyncTask!= null && asyncTask.getStatus() ==  AsyncTask.Status.RUNNING){
            asyncTask.cancel(true);
            asyncTask=null;
        }

        // Remember the scroll position so it can be restored with a new adapter
        if(matchesList!=null){
            // The row after the first visible one, and the first visible row's top offset, are
            // saved for the new adapter built after resume, which scrolls to the row before the
            // saved one. The offset is only updated when the position is above 0.
            position = mLayoutManager.findFirstVisibleItemPosition() + 1;
            View view = mLayoutManager.getChildAt(0);
            if(position>0) {
                offsetTop = view.getTop();
            }
        }

        // Dropping the adapter sends the next result into the "new adapter" branch, which restores
        // the saved scroll position.
        if(prediticonAdapter !=null){
            prediticonAdapter=null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        startDownload();
    }


    public void startDownload(){

        // A new layout manager is created on each resume, and the saved position is restored
        // through this instance once it is attached to the list.
        mLayoutManager = new LinearLayoutManager(context);

        matchesList.setLayoutManager(mLayoutManager);
        if(Util.isNetworkConnected(context)){
            // Timer, handler and task are built only when no timer exists. onPause and onStop both
            // clear them.
            if(timer==null){
                timer = new Timer();
                // The Handler is created on the main thread here, so each tick's prepareData runs
                // on the UI thread, where the AsyncTask is started.
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                                         @Override
                                         public void run(){

                                            prepareData();
                        }
                        });
                    }
                };
            }
            // The first run is immediate because the delay is 0.
            timer.schedule(task, 0, 1000*20); //it executes this every 20 seconds
        }else{
            LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            // When offline, nothing is scheduled. A message from the "noInternet1" term, or the
            // fallback text, is shown instead.
            showDefaultNotification(terms != null && terms.get("noInternet1") != null ? terms.get("noInternet1").getTerm() : "No internet connection...");
        }
    }

    /**
     * Shows the message in MainActivity's notification view and hides the view 2500 ms later. It
     * does nothing while the view is already visible, so overlapping calls do not stack. The
     * context must be a MainActivity.
     */
    public void showDefaultNotification(String message){
        if(((MainActivity)context).notification.getVisibility()==View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT,context,message,(Long)MyApplication.getInstance().get("notificationHeight"),(Integer)MyApplication.getInstance().get("textSizeNotification"),((MainActivity)context).notification,2000,500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500L);
        }
    }

    private void prepareData(){
         // A new task is created on each tick, because an AsyncTask instance can be executed only
         // once.
         asyncTask =new AsyncTask<Void,Void,LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading text appears only before the first load.
                if(counter<1){
                loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> doInBackground(Void... params) {
               LinkedHashMap<String, LinkedHashMap<String,ArrayList<Games>>> newGamesList = new LinkedHashMap<>();
               newGamesList = downloadData();
                return newGamesList;
            }

            @Override
            protected void onPostExecute(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> newGamesList) {
                super.onPostExecute(newGamesList);
                // A null result, from a failed download or parse, leaves the list and the loading
                // text as they were.
                if(newGamesList!=null){
                    loading.setVisibility(View.INVISIBLE);
                    if(counter<1){

                        Log.i("adapter_matches","counter<1");
                        prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                        matchesList.setAdapter(prediticonAdapter);
                        addItems(prediticonAdapter,newGamesList);
                        counter++;
                    }else{
                        if(prediticonAdapter !=null) {
                            Log.i("adapter_matches","refresh");
                            // Later loads rebuild the whole item list and hand it to the existing
                            // adapter.
                            prediticonAdapter.refresh(refreshData(newGamesList));
                            counter++;
                        }else{
                            Log.i("adapter_matches","new adapter");
                            prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter,newGamesList);
                            // Example: if row 7 was first visible with its top at -40 px, position
                            // is 8 and the list scrolls to row 7 at -40 px. counter is not
                            // increased here, so the next tick refreshes this adapter.
                            mLayoutManager.scrollToPositionWithOffset(position-1, offsetTop);
                        }

                    }

                }
            }

        };
        // Runs on the thread pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds the same item sequence as addItems but returns it as a list for a refresh. Example:
     * {"liveGames":{}, "upcomingGames":{"L1":[g1,g2]}} gives a live header, a no-data item, a
     * league row for L1 and two upcoming items.
     */
    private ArrayList<Item> refreshData(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> newGamesList){
        ArrayList<Item> items = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> section : newGamesList.entrySet()) {

            String sectionName= section.getKey();
            LinkedHashMap<String, ArrayList<Games>> sectionGames = section.getValue();
            // Only the live section gets a header. Sections are visited in the order the parser
            // produced.
            if(sectionName.equals("liveGames")){
                items.add(new HeaderLUItem(appTerms.get("liveGames")!=null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }


            if(sectionGames.size()==0){
                items.add(new NoGameItem(appTerms.get("noData")!=null ? appTerms.get("noData").getTerm() : "No data available..." ));
            }

            for (Map.Entry<String, ArrayList<Games>> league : sectionGames.entrySet()) {
                String leagueName= league.getKey();
                // Every league key must have an entry in tournamentTerms. The display name is also
                // stored on each game of that league.
                String termName = tournamentTerms.get(leagueName).getTerm();
                items.add(new LeagueName(termName, leagueName));
                ArrayList<Games> games = league.getValue();
                for(int i=0;i<games.size();i++){
                    games.get(i).setLeagueName(termName);
                    // Games in sections other than "liveGames" and "upcomingGames" get no item,
                    // though their league row is still added.
                    if(sectionName.equals("liveGames")) {
                        items.add(new GameLiveItem(games.get(i)));
                    }
                    else if(sectionName.equals("upcomingGames")){
                        items.add(new GameUpcomingItem(games.get(i)));
                    }
                }


            }
        }

        return items;
    }

    /**
     * Adds items straight into the adapter, in the same order and by the same rules as
     * refreshData.
     */
    private void addItems(PredictionMatchesAdapter prediticonAdapter, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> newGamesList) {
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> section : newGamesList.entrySet()) {

            String sectionName= section.getKey();
            LinkedHashMap<String, ArrayList<Games>> sectionGames = section.getValue();
            if(sectionName.equals("liveGames")){
                prediticonAdapter.addItem(new HeaderLUItem(appTerms.get("liveGames")!=null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }

            if(sectionGames.size()==0){
                prediticonAdapter.addItem(new NoGameItem(appTerms.get("noData")!=null ? appTerms.get("noData").getTerm() : "No data available..." ));
            }

            for (Map.Entry<String, ArrayList<Games>> league : sectionGames.entrySet()) {
                String leagueName= league.getKey();
                String termName = tournamentTerms.get(leagueName).getTerm();
                prediticonAdapter.addItem(new LeagueName(termName, leagueName));
                ArrayList<Games> games = league.getValue();
                for(int i=0;i<games.size();i++){
                    games.get(i).setLeagueName(termName);
                    if(sectionName.equals("liveGames")) {
                        prediticonAdapter.addItem(new GameLiveItem(games.get(i)));
                    }
                    else if(sectionName.equals("upcomingGames")){
                        prediticonAdapter.addItem(new GameUpcomingItem(games.get(i)));
                    }
                }


            }

        }

    }


    /**
     * Fetches the schedule with an HTTP GET, using a 15 s connect and a 10 s read timeout, then
     * gunzips it and reads it line by line. Line breaks are dropped when the lines are joined
     * before parsing. Any exception is printed and null is returned, and onPostExecute then skips
     * the update.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> downloadData(){
        LinkedHashMap<String, LinkedHashMap<String,ArrayList<Games>>> newGamesList = null;

        try {

            String urlString = "https://www.schedule-host.example/esports/content/schedule1/schedule_custom_6.gz";
            URL url = new URL(urlString);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoInput(true);

            connection.connect();



            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }

            inputStream.close();
            bufferedReader.close();



            // The parser turns the text into a map from section key to league key to games.
            newGamesList = new ParsePredictionMatches().parseXml(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return newGamesList;
    }
}
