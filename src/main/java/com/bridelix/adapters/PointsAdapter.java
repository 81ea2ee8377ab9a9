/*
 * Binds a list of point entries to rows that show a description, the point count and a bitmap
 * picture.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.R;
import com.bridelix.pojo.PointData;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {
    private Typeface tfCocogoose;
    private List<PointData> pointDatas = new ArrayList<>();
    private final LayoutInflater inflater;

    /**
     * Stores the caller's list itself, replacing the empty default list.
     */
    public PointsAdapter(Context context, List<PointData> pointDatas){
        this.pointDatas = pointDatas;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pointDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, which returns 0 for every position, this returns the actual entry, so
        // an out-of-range position throws from the list.
        return pointDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one; all three fields are set again below, so
        // nothing from a previous entry survives.
        View vi = convertView;
        if(convertView == null){
            // With a null parent, the root layout params from the row XML are not applied.
            vi = inflater.inflate(R.layout.point_data_row, null);
        }

        TextView description = (TextView) vi.findViewById(R.id.descriptionpoints);
        // The typeface is read from the MyApplication store on every bind rather than once.
        description.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        description.setText(pointDatas.get(position).getDescription());

        TextView number = (TextView) vi.findViewById(R.id.number);
        number.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        number.setText(String.valueOf(pointDatas.get(position).getPoints()));

        ImageView picture_tipe = (ImageView)vi.findViewById(R.id.picture_tipe);
        picture_tipe.setImageBitmap(pointDatas.get(position).getPicture());
        return vi;
    }
}
