/*
 * Drives an ExpandableListView of seventeen history periods whose header titles are hard-coded by
 * position. Each period gets one child row per HistoryData entry, but a row only shows its text
 * and picture when that entry's getIndex() equals the period's position, so one list is filtered
 * per period. Headers and rows are inflated anew on every call, and the header arrow follows the
 * expanded state.
 */
package com.bridelix.adapters.aboutUs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.pojo.HistoryData;

import java.util.ArrayList;

public class HistoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HistoryData> historyChildData;

    public HistoryAdapter(Context context, ArrayList<HistoryData> historyChildData) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyChildData = historyChildData;
    }

    @Override
    public int getGroupCount() {
        // Must stay equal to the number of cases in getGroupView; positions past 16 would get no
        // title from this code.
        return 17;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every period reports the full list. For example, five entries give five rows per period,
        // and only those whose index matches the period render content while the rest show
        // nothing.
        return historyChildData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No backing objects are exposed, and IDs below are all 0, so callers cannot look items up
        // through these hooks.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new header is inflated each time; convertView is not reused.
        View vi = inflater.inflate(R.layout.history_fragment_header, parent, false);
        TextView textView = (TextView) vi.findViewById(R.id.tvHistoryTitle);
        ImageView arrow = (ImageView) vi.findViewById(R.id.arrow);

        switch (groupPosition) {
            case 0:
                textView.setText("1884-1903");
                break;
            case 1:
                textView.setText("1905");
                break;
            case 2:
                textView.setText("1908");
                break;
            case 3:
                textView.setText("1911");
                break;
            case 4:
                textView.setText("Los-años-’20");
                break;
            case 5:
                textView.setText("1931");
                break;
            case 6:
                textView.setText("El PARQUE Independencia");
                break;
            case 7:
                textView.setText("Los-años-’40");
                break;
            case 8:
                textView.setText("1949");
                break;
            case 9:
                textView.setText("La crisis de los años ‘60.");
                break;
            case 10:
                textView.setText("El proyecto social y deportivo de los ’70 y ‘80.");
                break;
            case 11:
                textView.setText("El Proyecto Griffa.");
                break;
            case 12:
                textView.setText("Metropolitano 1974: el mayor orgullo.");
                break;
            case 13:
                textView.setText("Fútbol verdad: Newell’s Campeón 1988.");
                break;
            case 14:
                textView.setText("La era Bielsa… ¡Newell’s carajo!");
                break;
            case 15:
                textView.setText("1994 - 2008");
                break;
            case 16:
                textView.setText("2009 - Actualidad.");
                break;

        }

        // The arrow is reset on every bind, so a recycled expanded state cannot leave the wrong
        // icon showing.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.arrow_up_white);
        } else {
            arrow.setImageResource(R.drawable.arrow_down_white);
        }
        return vi;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The entry at childPosition is read several times below. childPosition stays in range
        // because getChildrenCount returns the list size.
        View vi = inflater.inflate(R.layout.history_fragment_child, parent, false);
        TextView historyTextViewChild = (TextView) vi.findViewById(R.id.tvHistoryChild);
        ImageView picture = (ImageView) vi.findViewById(R.id.ivPicture);

        // A matching entry shows its text. Its picture is shown only when the entry holds a
        // bitmap; otherwise the image view is GONE, so it takes no space.
        if (groupPosition == historyChildData.get(childPosition).getIndex()) {
            historyTextViewChild.setVisibility(View.VISIBLE);
            picture.setVisibility(View.VISIBLE);
            historyTextViewChild.setText(historyChildData.get(childPosition).getHistoryText());

            if (historyChildData.get(childPosition).getHistoryPicture() != null)
                picture.setImageBitmap(historyChildData.get(childPosition).getHistoryPicture());
            else
                picture.setVisibility(View.GONE);
        } else {
            // A non-matching entry hides both views, so the row displays nothing under this
            // period.
            historyTextViewChild.setVisibility(View.GONE);
            picture.setVisibility(View.GONE);
        }

        return vi;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows report themselves as not selectable, so the list treats them as display-only.
        return false;
    }

}
