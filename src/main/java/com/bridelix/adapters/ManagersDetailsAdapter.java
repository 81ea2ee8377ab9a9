/*
 * Lists a manager's detail entries. Only the keys "position", "age" and "nation" are shown, each
 * with a matching icon, a localized label and the entry's description. Labels come from the
 * application-wide appTerms map. Any other key leaves its row inflated but invisible, so it still
 * takes up space in the list.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.pojo.AppTerm;
import com.bridelix.pojo.ManagerDetails;
import com.bridelix.settings.MyApplication;

import java.util.LinkedHashMap;
import java.util.List;

public class ManagersDetailsAdapter extends BaseAdapter {

    private List<ManagerDetails> managers ;
    private Context context;
    private LayoutInflater inflater;


    public ManagersDetailsAdapter(Context context, List<ManagerDetails> managers ){

        this.context = context;
        this.managers = managers;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return no real data, so list callbacks receive null items and ID
        // 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View row = inflater.inflate(R.layout.manager_details_row,viewGroup,false);

        RelativeLayout rowView = (RelativeLayout) row.findViewById(R.id.row);

        // Hidden by default; only a recognized key below makes it visible.
        rowView.setVisibility(View.INVISIBLE);



        ImageView image = (ImageView) row.findViewById(R.id.image1);
        TextView description = (TextView) row.findViewById(R.id.description);
        TextView description1 = (TextView) row.findViewById(R.id.description1);

        if(managers.get(i).getKey().equals("position")){

            image.setImageResource(R.drawable.management_position);

            // The label is set only when the term exists; otherwise description1 keeps its layout
            // text. A colon is appended, e.g. term "Position" shows "Position:".
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") != null){

                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm()+":");
            }

            description.setText(managers.get(i).getDescription());

            rowView.setVisibility(View.VISIBLE);



        }



        // These key checks are separate ifs, but any key matches at most one of them.
        if(managers.get(i).getKey().equals("age")){

            image.setImageResource(R.drawable.born_x1);


            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") != null){

                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm()+":");
            }




            description.setText(managers.get(i).getDescription());

            rowView.setVisibility(View.VISIBLE);

        }



        if(managers.get(i).getKey().equals("nation")){

            image.setImageResource(R.drawable.player_nationality_x1);

            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null){

                description1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm()+":");
            }


            description.setText(managers.get(i).getDescription());

            rowView.setVisibility(View.VISIBLE);
        }

        return row;
    }
}
