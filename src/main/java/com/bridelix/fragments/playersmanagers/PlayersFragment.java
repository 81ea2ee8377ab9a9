/*
 * Builds a two-column grid of players grouped into sections, taken from the application-wide store
 * under "allPlayerSections". onCreateView sets the title, creates the grid layout manager and
 * PlayersAdapter, and fills the adapter through addRecyclerItems before attaching it.
 * addRecyclerItems walks the sections in map order and hands each one to fillChilds. fillChilds
 * adds a header and one child per player, alternating left and right columns, and pads odd-sized
 * sections with a placeholder child. The counter field numbers children across all sections and is
 * reset at the start of each fill.
 */
package com.bridelix.fragments.playersmanagers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.adapters.players.ChildItem;
import com.bridelix.adapters.players.HeaderItem;
import com.bridelix.adapters.players.PlayersAdapter;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Player;
import com.bridelix.pojo.extraInfoPlayer;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayersFragment extends Fragment {
    private Context context;
    private PlayersAdapter mAdapter;
    private LinkedHashMap<String,ArrayList<Player>> players;
    /**
     * Sequence number given to each child item. It keeps growing across sections and is reset to 0
     * before each fill, so children are numbered 0, 1, 2 and so on over the whole grid.
     */
    private int counter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built with the application context. The field is then switched to the
        // view's context, and that is the context onResume passes to the stats calls.
        context = getActivity().getApplicationContext();

        View rootView = inflater.inflate(R.layout.fragment_players, container, false);
        TextView header_name = (TextView) rootView.findViewById(R.id.header_name);
        // Uses the translated "menuPlayers" term when present, otherwise the fallback "Players".
        // Either way the title is upper-cased.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuPlayers")==null){
            header_name.setText("Players".toUpperCase());
        }else {
            header_name.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuPlayers").getTerm().toUpperCase());
        }
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.playersRecyclerView);
        final FragmentManager fragmentManager = getFragmentManager();
        int spanCount=2;
        counter=0;

        GridLayoutManager mLayoutManager = new GridLayoutManager(context,spanCount);
        mAdapter = new PlayersAdapter(context,mLayoutManager,fragmentManager);
        context = rootView.getContext();

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Items are added before the adapter is set on the list. The section map must be present
        // in the application store.
        addRecyclerItems((LinkedHashMap<String,ArrayList<Player>>) MyApplication.getInstance().get("allPlayerSections"));

        recyclerView.setAdapter(mAdapter);

        // Stores this fragment and its adapter in the application-wide store under the keys
        // "fragment" and "adapter".
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",mAdapter);

        return rootView;
    }


    /**
     * Adds every section of the map in insertion order. Keys are copied to a list first, then each
     * key's entry is found by scanning the map, so each section reaches fillChilds exactly once.
     * For example, {"GK":[...],"DF":[...]} yields the GK block and then the DF block.
     */
    public void addRecyclerItems(LinkedHashMap<String,ArrayList<Player>> sections){

        int i=0;
        ArrayList<Player> value;
        ArrayList<String> keys = new ArrayList<>();
        counter = 0;

        for(Map.Entry<String, ArrayList<Player>> entry : sections.entrySet()) {
            keys.add(entry.getKey());
        }
        while (i<keys.size()) {
            for (Map.Entry<String, ArrayList<Player>> entry : sections.entrySet()) {
                if (entry.getKey().equals(keys.get(i))) {
                    value = entry.getValue();
                    fillChilds(keys.get(i), value);
                }
            }


            i++;
        }
    }


    /**
     * Appends one section: a header labelled with the first player's position, then one child per
     * non-null player. The list must hold at least one element, because the header reads index 0.
     * The column side comes from the list index, so indexes 0, 2 and 4 go left and 1 and 3 go
     * right.
     */
    private void fillChilds(String section,ArrayList<Player> players){
        int i=0;
        boolean leftValue;

        String position = players.get(0).getPlayerPosition();
        mAdapter.addItem(new HeaderItem(position));



        while(i<players.size()){
            if (i % 2 == 0) {
                leftValue=true;
            } else {
                leftValue=false;
            }


            if(players.get(i) != null){
                String playerShortName="";
                // The short name is the value of the last extra-info entry whose term id is
                // "player_short_name". If there is no such entry, the name stays empty.
                for(extraInfoPlayer item:players.get(i).getExtraInfoPlayer()){
                    if(item.getTermID().equals("player_short_name")){
                        playerShortName=item.getInfoValue();
                    }
                }

                // Break the name onto two lines at the last space
                if(!playerShortName.isEmpty()){
                    // Example: "Ana de Lima" becomes "Ana de\nLima". A name without spaces stays
                    // on one line.
                    int ind = playerShortName.lastIndexOf(" ");
                    if(ind!=-1){
                        StringBuilder myName = new StringBuilder(playerShortName);
                        myName.setCharAt(ind, '\n');
                        playerShortName=myName.toString();
                    }
                }
                else{
                    playerShortName="";
                }

                // With pictures, the URL and change time come from the picture at the app-wide
                // "bestPLayerPictureIndex", which must be a valid index into this player's list.
                // Without pictures, both values are passed as null.
                if(players.get(i).getPlayerPictures().size()>0){
                    mAdapter.addItem(new ChildItem(players.get(i).getPlayerID(), String.valueOf(players.get(i).getPlayerNumber()), playerShortName, players.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL(), players.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime(), counter, leftValue));
                    counter++;
                }
                else{
                    mAdapter.addItem(new ChildItem(players.get(i).getPlayerID(),String.valueOf(players.get(i).getPlayerNumber()),playerShortName,null,null,counter,leftValue));
                    counter++;

                }
            }

            i++;
        }

        // Pad an odd-sized section so the grid row is complete
        if (players.size() % 2 != 0) {

            // Example: 5 players give 5 children plus this one, 6 cells in 3 rows. The placeholder
            // takes the current counter value without incrementing it, so the next section's first
            // child gets the same number.
            ChildItem fakeChildItem = new ChildItem("","","fake", null, null, counter,false);
            mAdapter.addItem(fakeChildItem);
        }

        // The adapter is notified once per section, after all of that section's items are in.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports the statistic with Settings.getUserR when the user is logged in, and with
        // Settings.getUserD otherwise.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, "6", Settings.getUserR(context), "190");
        }else {
            Util.collectUserStats(context, "6", Settings.getUserD(context), "190");
        }
    }

}
