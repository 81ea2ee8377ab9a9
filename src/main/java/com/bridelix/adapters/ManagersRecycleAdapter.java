/*
 * Shows a club's staff in a two-column grid, with section headers spanning both columns and
 * manager cells filling one column each. Items of type 0 are HeaderItems and any other type is a
 * ManagerChildItem. That type picks the layout in onCreateViewHolder, the span in the grid and the
 * binder in onBindViewHolder, so all three must agree. Items arrive one at a time through addItem.
 * refresh() empties the list and asks the ManagerFragment in the application store to rebuild it
 * from the stored managers map.
 */
package com.bridelix.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.adapters.players.HeaderItem;
import com.bridelix.adapters.players.Item;
import com.bridelix.adapters.players.ManagerChildItem;
import com.bridelix.fragments.playersmanagers.ManagerFragment;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersRecycleAdapter extends RecyclerView.Adapter<ManagmentHolder> {

    /**
     * Header and manager items in display order; indexes here are the adapter positions the grid
     * uses.
     */
    private List<Item> mItemList = new ArrayList<>();
    private Context mContext;
    FragmentActivity activity;

    GridLayoutManager layoutManager;

    private Fragment fragment ;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    public ManagersRecycleAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager) {
        this.mContext = context;
        this.layoutManager = layoutManager;
        this.fragmentManager = fragmentManager;

        // headers take the full row width, managers two per row
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header's span of 2 fills the row only when the grid has two spans.
                return isHeaderType(position) ? 2 : 1;
            }
        });
    }

    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == 0;
    }

    @Override
    public ManagmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // viewType comes from getItemViewType: 0 for headers, 1 otherwise.
        if(viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_header, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_layout, parent, false);
        }
        return new ManagmentHolder(itemView);
    }




    @Override
    public void onBindViewHolder(ManagmentHolder holder, int position) {
        if(isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindGridItem(ManagmentHolder holder, int position) {
        View itemView = holder.itemView;


        ImageView image = (ImageView) itemView.findViewById(R.id.manager_picture);

        ManagerChildItem childrenItem = (ManagerChildItem) mItemList.get(position);


        ImageView rowImage = (ImageView) itemView.findViewById(R.id.row_placeholder);

        // Each manager cell gets a left or right background chosen per item, so the two cells in a
        // row can differ.
        if (childrenItem.isLeftImage() == true) {

            rowImage.setBackgroundResource(R.drawable.players_left_new);

        } else {

            rowImage.setBackgroundResource(R.drawable.players_right_new);
        }


        if( mItemList.size() > 0 ){

            // With no pictures, Glide gets an empty path and shows the player placeholder.
            if (((ManagerChildItem) mItemList.get(position)).getManager().getManagerPictures().isEmpty()) {


                Glide.with(mContext)
                        .load("")
                        .placeholder(R.drawable.player_placeholder)

                        .into(image);
            }else{

                // Uses the picture at the index stored under "bestPLayerPictureIndex", so that
                // index must fall within the manager's picture list. The picture's change time is
                // appended as a query value and also used as the cache signature, so a changed
                // picture is fetched again. DiskCacheStrategy.SOURCE keeps the original download
                // on disk.
                Glide.with(mContext)
                        .load(childrenItem.getManager().getManagerPictures().get( ( (Integer) MyApplication.getInstance().get("bestPLayerPictureIndex"))).getPicURL() + "?pic=" +  childrenItem.getManager().getManagerPictures().get( ( (Integer) MyApplication.getInstance().get("bestPLayerPictureIndex") )).getPicChangeTime())
                        .placeholder(R.drawable.player_placeholder)
                        .signature(new StringSignature(childrenItem.getManager().getManagerPictures().get(  (Integer) MyApplication.getInstance().get("bestPLayerPictureIndex") ).getPicChangeTime()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            }
        }


        TextView name = (TextView) itemView.findViewById(R.id.name_left);
        name.setText(((ManagerChildItem) mItemList.get(position)).getManager().getManagerName());

             // A manager named "fake" is a filler cell: its name and picture are hidden, leaving
             // only the background. Both branches leave the cell non-clickable.
             if (childrenItem.getManager().getManagerName().equals("fake")) {
                itemView.setClickable(false);
                name.setVisibility(View.INVISIBLE);
                image.setVisibility(View.INVISIBLE);
            }else {

                 itemView.setClickable(false);
                name.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
             }
    }

    private void bindHeaderItem(ManagmentHolder holder, int position) {


        TextView text = (TextView)holder.itemView.findViewById(R.id.header_text);
        HeaderItem headerItem = (HeaderItem) mItemList.get(position);


        // An empty header text shows "-"; any other text is shown upper-cased.
        if(headerItem.getHeaderText().equals("")){

            text.setText("-");
        }else{

            text.setText(headerItem.getHeaderText().toUpperCase());
        }



        // Each role check below sets the same upper-cased text the else branch above already set.
        // "PREPARADOR FÍSICO" must match exactly, while the other roles match as substrings.
        if(headerItem.getHeaderText().toUpperCase().contains("MÉDICO")){


            text.setText(headerItem.getHeaderText().toUpperCase());
        }else if(headerItem.getHeaderText().toUpperCase().contains("AYUDANTE DE CAMPO")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }else if(headerItem.getHeaderText().toUpperCase().contains("DIRECTOR TÉCNICO")){

            text.setText(headerItem.getHeaderText().toUpperCase());

        }else if(headerItem.getHeaderText().toUpperCase().equals("PREPARADOR FÍSICO")){

            text.setText(headerItem.getHeaderText().toUpperCase());

        }else if(headerItem.getHeaderText().toUpperCase().contains("ENTRENADOR DE ARQUEROS")){

            text.setText(headerItem.getHeaderText().toUpperCase());

        }else if(headerItem.getHeaderText().toUpperCase().contains("KINESIÓLOGO")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }


         else if(headerItem.getHeaderText().toUpperCase().contains("MASAJISTA")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }
        else if(headerItem.getHeaderText().toUpperCase().contains("UTILERO")){
            text.setText(headerItem.getHeaderText().toUpperCase());

        }else if(headerItem.getHeaderText().toUpperCase().contains("JEFE DE PRENSA")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }else if(headerItem.getHeaderText().toUpperCase().contains("AUDIOVISUALES")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }else if(headerItem.getHeaderText().toUpperCase().contains("INDUMENTARIA")){

            text.setText(headerItem.getHeaderText().toUpperCase());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Must agree with isHeaderType, since the same type drives both the layout choice and the
        // span size.
        return (mItemList.get(position).getTypeItem() == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        this.mItemList.add(item);
        // Each addition signals a full data change, so a bulk load redraws once per item.
        notifyDataSetChanged();
    }


    public void refresh() {

        // The list is emptied first. The stored fragment then rebuilds it from the map under
        // "hashmapManagers", and the final notify redraws the result.
        mItemList.clear();

        ((ManagerFragment) MyApplication.getInstance().get("fragment")).addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("hashmapManagers"));

        notifyDataSetChanged();

    }

}
