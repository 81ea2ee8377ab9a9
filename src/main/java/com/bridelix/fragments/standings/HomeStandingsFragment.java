/*
 * Builds the home-side statistics list for one standing entry and shows it in a ListView. When the
 * view is created, the Standing comes from the fragment arguments and preparedata fills the rows
 * on first use. The rows go to a PointsAdapter. Each row combines an icon drawable, one home value
 * from the Standing, and a label made of two terms from the "appTerms" map stored in
 * MyApplication.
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

public class HomeStandingsFragment extends Fragment {
    /**
     * Kept for the lifetime of the fragment, not its view, so a recreated view shows the rows
     * built earlier.
     */
    private final List<PointData> points = new ArrayList<>();
    private Standing participiant;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_standings, container, false);
        // A Standing must be present under this argument key. It is fetched on every call, even
        // when the rows are already built.
        participiant = (Standing) getArguments().getSerializable("participiant");
        // Only an empty list is filled, so repeated view creation never duplicates the eight rows.
        if (points.size() == 0){
            preparedata();
        }
        ListView list = (ListView) view.findViewById(R.id.home_list);
        PointsAdapter adapter = new PointsAdapter(view.getContext(), points);
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Adds eight rows in display order: points, played, won, draw, lost, scored, conceded and
     * difference. Each description joins the "rankHomeT" term and a stat term with one space, so
     * all these keys must resolve to AppTerm entries in "appTerms". It needs participiant to be
     * set and the fragment to be attached, because resources come from getActivity.
     */
    private void preparedata() {
        PointData data = new PointData();
        // A fresh bitmap is decoded for each row. The data and picture variables are reused, but
        // every PointData added remains in the list.
        Bitmap picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        data.setPoints(participiant.getHomePoints());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        data.setPoints(participiant.getHomePlayed());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        data.setPoints(participiant.getHomeWon());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        data.setPoints(participiant.getHomeDraw());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost_x4);
        data.setPicture(picture);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        data.setPoints(participiant.getHomeLost());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        data.setPicture(picture);
        data.setPoints(participiant.getHomeScored());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceded_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        data.setPicture(picture);
        data.setPoints(participiant.getHomeConceded());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference_x4);
        data.setPicture(picture);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // The difference row is derived from two string values parsed as ints. For example, scored
        // "8" and conceded "10" give "-2". Any non-integer text makes parseInt throw
        // NumberFormatException, which ends onCreateView.
        int difference = Integer.parseInt(participiant.getHomeScored()) - Integer.parseInt(participiant.getHomeConceded());
        data.setPoints(String.valueOf(difference));
        points.add(data);
    }
}
