/*
 * Lists technical staff as a two-column grid of group headers and manager cells. onCreateView sets
 * the upper-cased header title, builds a two-span GridLayoutManager with ManagersRecycleAdapter,
 * then passes the app-wide "hashmapManagers" map to addRecyclerItems. That method calls fillChilds
 * once per group, in the map's order. fillChilds adds a header item and then the group's managers,
 * alternating left and right cells. The fragment and adapter are registered in the app-wide store,
 * and onResume reports a stats event.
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
import com.bridelix.adapters.ManagersRecycleAdapter;
import com.bridelix.adapters.players.HeaderItem;
import com.bridelix.adapters.players.ManagerChildItem;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.Managers;
import com.bridelix.settings.MyApplication;
import com.dorberel.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ManagerFragment extends Fragment {

    private ManagersRecycleAdapter mAdapter;
    private Context context;
    ArrayList<Managers> managers;
    private ArrayList<String> headers;
    /**
     * Fields reused as loop state: headerIndex drives addRecyclerItems, and counter is reset at
     * the start of every fillChilds call.
     */
    int headerIndex = 0;
    int counter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        if (((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get
                ("menuManag")==null){
            headerName.setText("Technical staff".toUpperCase());
        }else {
            headerName.setText((((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get
                    ("menuManag")).getTerm().toUpperCase());
        }
        FragmentManager fragmentManager = getFragmentManager();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.managmentRecyclerView);
        // Two spans per row; the adapter receives this same layout manager and the fragment
        // manager.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(view.getContext(), 2);
        mAdapter = new ManagersRecycleAdapter(view.getContext(), linearLayoutManager, fragmentManager);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        addRecyclerItems(((LinkedHashMap<String, ArrayList<Managers>>)MyApplication.getInstance().get("hashmapManagers")));
        // Registers this fragment and its adapter in the app-wide store under the keys "fragment"
        // and "adapter".
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);

        return view;
    }


    /**
     * A null map adds nothing. Keys are first copied in the map's iteration order, then each key's
     * list is found by scanning the entries, so groups are added in that order, and a group whose
     * list is null is skipped entirely, header included. Example: A=[m1,m2,m3], B=null, C=[m4]
     * gives header, m1 left, m2 right, m3 left, placeholder right, header, m4 left, placeholder
     * right.
     */
    public void addRecyclerItems( LinkedHashMap<String, ArrayList<Managers>> maps) {
        headers = new ArrayList<>();
        if (maps!=null) {
            for (Map.Entry<String, ArrayList<Managers>> m : maps.entrySet()) {
                String header = m.getKey();
                headers.add(header);
            }
            for (headerIndex = 0; headerIndex < headers.size(); headerIndex++) {
                for (Map.Entry<String, ArrayList<Managers>> m : maps.entrySet()) {
                    if (m.getKey().equals(headers.get(headerIndex))) {
                        managers = m.getValue();
                        if (managers != null) {
                            fillChilds(headers.get(headerIndex), managers);
                        }
                    }
                }
            }
        }

    }




    private void fillChilds(String headerTitle, ArrayList<Managers> managers) {

        counter = 0;
        boolean isLeft;
        // Expects a non-empty list, because the header text is read from the first manager's
        // position, not from the map key.
        String headername = managers.get(0).getManagerPosition();
        mAdapter.addItem(new HeaderItem(headername));
        Managers fake = new Managers();
        fake.setManagerName("fake");

        // Left or right is chosen by list index, while counter counts only non-null entries; for
        // [m1, null, m3], both m1 and m3 are left cells and counter is 2, so no placeholder is
        // added.
        for (int i = 0; i<managers.size(); i++){
            if (i%2 == 0){
                isLeft = true;
            }else {
                isLeft =false;
            }
            if (managers.get(i) != null) {
                mAdapter.addItem(new ManagerChildItem(managers.get(i), isLeft));
                counter++;
            }
        }
        // pad a group that shows an odd number of managers with a placeholder so the two-column
        // grid stays even
        if (counter%2 !=0){
            // The placeholder is a right-hand cell whose name is "fake".
            mAdapter.addItem(new ManagerChildItem(fake,false));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same event arguments for both branches; only the user value differs by login state.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"6", Settings.getUserR(context),"200");
        }else {
            Util.collectUserStats(context,"6", Settings.getUserD(context),"200");
        }
    }
}
