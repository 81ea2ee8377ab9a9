/*
 * Feeds a spinner of country names on the second registration screen. Both the collapsed view and
 * each dropdown row go through one builder that inflates the country_spinner layout and applies
 * the shared "bariol" typeface. Position 0 is drawn as a prompt row rather than as a country.
 */
package com.bridelix.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridelix.R;
import com.bridelix.activities.RegisterSecondActivity;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    String tempValues=null;
    LayoutInflater inflater;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Read once per adapter from the application-wide object store, then reused for every row.
     */
    Typeface barioldDefault = (Typeface) myApp.get("bariol");

    public CountryAdapter(RegisterSecondActivity activitySpinner, int textViewResourceId, ArrayList objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);

        activity = activitySpinner;
        data = objects;
        res = resLocal;

        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }


    /**
     * Builds both the selected-item view and each dropdown row, so the two always look the same.
     * tempValues is overwritten on every call and holds only the latest item.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(R.layout.country_spinner, parent, false);
        tempValues = (String) data.get(position);

        TextView country = (TextView) row.findViewById(R.id.country);

        country.setTypeface(barioldDefault);



        // The text of data entry 0 is never shown; that row reads "Country" so the first slot acts
        // as a prompt. Example: data [x, "France"] shows "Country" then "France".
        if(position==0){

            country.setText("Country");
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        }else {

            country.setText(tempValues);
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        }

        return row;


    }


}
