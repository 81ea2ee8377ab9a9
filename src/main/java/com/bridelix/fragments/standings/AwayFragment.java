/*
 * Builds the away-side statistics list for one standing entry and shows it in a ListView.
 * onCreateView reads the Standing passed in the fragment arguments, fills the points list once
 * through preparedata, then hands that list to a PointsAdapter. Each row pairs an icon drawable
 * with one value from the Standing and a label built from two localized terms in the "appTerms"
 * map held by MyApplication.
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

public class AwayFragment extends Fragment {
    /**
     * Rows belong to the fragment instance rather than to its view, so later onCreateView calls on
     * the same instance reuse them.
     */
    private final List<PointData> points = new ArrayList<>();
    private Standing participiant;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_away, container, false);
        // The arguments must carry a Standing under this key. It is read again on every view
        // creation, even when the rows already exist.
        participiant = (Standing) getArguments().getSerializable("participiant");
        // Without this guard, each rebuild of the view would append another eight rows to the same
        // list.
        if (points.size() == 0){
            preparedata();
        }
        ListView list = (ListView) view.findViewById(R.id.away_list);
        PointsAdapter adapter = new PointsAdapter(view.getContext(), points);
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Appends eight rows in a fixed order: points, played, won, draw, lost, scored, conceded and
     * difference. Each label is the "rankAwayT" term, a space, then the matching stat term, so
     * every key used here must map to an AppTerm in "appTerms". It must run after participiant is
     * set and while the fragment is attached, because getActivity supplies the resources.
     */
    private void preparedata() {
        PointData data = new PointData();
        // Each row decodes its own bitmap. The locals are reassigned for every row, while each
        // finished PointData stays in the list.
        Bitmap picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        data.setPoints(participiant.getAwayPoints());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        data.setPoints(participiant.getAwayPlayed());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        data.setPoints(participiant.getAwayWon());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        data.setPoints(participiant.getAwayDraw());
        data.setPicture(picture);
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost_x4);
        data.setPicture(picture);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        data.setPoints(participiant.getAwayLost());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        data.setPicture(picture);
        data.setPoints(participiant.getAwayScored());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceded_x4);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        data.setPicture(picture);
        data.setPoints(participiant.getAwayConceded());
        points.add(data);
        data = new PointData();
        picture = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference_x4);
        data.setPicture(picture);
        data.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm()
                +" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // Goal difference is computed rather than read from the Standing. Scored "12" and conceded
        // "7" give "5", while "3" and "9" give "-6". Both values must be plain integers, or
        // parseInt throws NumberFormatException out of onCreateView.
        int difference = Integer.parseInt(participiant.getAwayScored()) - Integer.parseInt(participiant.getAwayConceded());
        data.setPoints(String.valueOf(difference));
        points.add(data);
    }
}
