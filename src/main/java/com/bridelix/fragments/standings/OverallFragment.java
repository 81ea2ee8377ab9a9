/*
 * Shows one team's overall season figures as a list of icon, label and value rows. onCreateView
 * reads the team's Standing from the fragment arguments and, only on the first view creation,
 * preparedata turns it into PointData rows. PointsAdapter then renders those rows. Labels come
 * from the "appTerms" map held by the MyApplication singleton, so that map must already hold every
 * term key used here.
 */
package com.bridelix.fragments.standings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridelix.R;
import com.bridelix.adapters.PointsAdapter;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.PointData;
import com.bridelix.pojo.Standing;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OverallFragment extends Fragment {

    /**
     * Set on every onCreateView from the "participiant" argument; preparedata reads it, so it must
     * be assigned before preparedata runs.
     */
    private Standing participiant;
    /**
     * Lives as long as the fragment instance, not the view, so rows built once survive later view
     * re-creation.
     */
    private final List<PointData> points = new ArrayList<PointData>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_overall, container, false);

        Bundle b = getArguments();
        // The arguments bundle must be set and must hold a Standing under "participiant";
        // TabsPageAdapter passes the bundle it was given by TeamRankingScoreFragment.
        participiant = (Standing) b.getSerializable("participiant");

        // Rows are built only while the list is empty; if the view is re-created on the same
        // instance, the existing nine rows are reused instead of being appended a second time.
        if(points.size() == 0){
            preparedata();
        }


        ListView pointsList = (ListView) myView.findViewById(R.id.pointlist);
        // The adapter gets the same list object, so the rows appear in the order preparedata added
        // them.
        pointsList.setAdapter(new PointsAdapter(myView.getContext(), points));

        return myView;
    }

    /**
     * Appends exactly nine rows in a fixed order: position, total points, played, won, draw, lost,
     * scored, conceded, difference. Each row pairs a bundled drawable, a label from the "appTerms"
     * map and a value from participiant; any missing term key makes the getTerm call fail.
     */
    private void preparedata(){

        //pos
        PointData point = new PointData();
        // Each icon is decoded from resources through the host activity, so this must run while
        // the fragment is attached.
        Bitmap picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.position_x4);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPositionT")).getTerm());
        point.setPoints(participiant.getPosition());
        point.setPicture(picture);
        points.add(point);

        //total
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_x4);
        // Compound labels join the "rankTotalT" term, one space, and the row-specific term; the
        // same pattern repeats for every row after the first.
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        point.setPoints(participiant.getTotalPoints());
        point.setPicture(picture);
        points.add(point);

        //totalplayed
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals_x4);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        point.setPoints(participiant.getTotalPlayed());
        point.setPicture(picture);
        points.add(point);

        //totalwon
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory_x4);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        point.setPoints(participiant.getTotalWon());
        point.setPicture(picture);
        points.add(point);

        //totaldraw
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate_x4);
        point.setPicture(picture);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        point.setPoints(participiant.getTotalDraw());
        points.add(point);

        //totallost
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost_x4);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        point.setPicture(picture);
        point.setPoints(participiant.getTotalLost());
        points.add(point);

        //totalscored
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        point.setPicture(picture);
        point.setPoints(participiant.getTotalScored());
        points.add(point);

        //totalconceded
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceded_x4);
        point.setPicture(picture);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        point.setPoints(participiant.getTotalConceded());
        points.add(point);

        //difference
        point = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference_x4);
        point.setPicture(picture);
        point.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // Only computed row. Both strings must parse as decimal integers or parseInt throws
        // NumberFormatException. Example: scored "12" and conceded "7" give 12 - 7 = 5, stored as
        // "5"; scored "3" and conceded "8" give "-5".
        point.setPoints(String.valueOf(Integer.parseInt(participiant.getTotalScored()) - Integer.parseInt(participiant.getTotalConceded())));
        points.add(point);
    }
}
