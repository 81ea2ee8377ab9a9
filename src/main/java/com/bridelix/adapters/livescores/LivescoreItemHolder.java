/*
 * A view holder that looks up its child views by row type: type 0 gets only the header text, type
 * 1 gets the tournament row's icon, name, arrow, row and spinner. Any other type leaves every
 * field null.
 */
package com.bridelix.adapters.livescores;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder {

    public TextView headerText;
    public RelativeLayout row;
    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public AVLoadingIndicatorView animation;

    /**
     * The type must match the layout inflated for the view, or findViewById returns null for the
     * ids it expects.
     */
    public LivescoreItemHolder(View view, int type) {
        super(view);

        if(type==0){
            headerText = (TextView) view.findViewById(R.id.league_header_tekst);
        }else if(type==1){
            tournamentImageIcon = (ImageView) view.findViewById(R.id.country_image_1);
            tournamentName = (TextView) view.findViewById(R.id.league_name);
            arrowRight = (ImageView) view.findViewById(R.id.arrov_new_right);
            row         = (RelativeLayout)view.findViewById(R.id.row);
            animation   = (AVLoadingIndicatorView)view.findViewById(R.id.animation);
        }
    }

}
