/*
 * Shows one manager's photo, name and a list of detail rows. onCreateView reads the Managers
 * object from the "manager" argument and loads its picture with Glide, falling back to the local
 * placeholder drawable. It sets the name in the shared "bariol" typeface and builds position, age
 * and nation rows for ManagersDetailsAdapter.
 */
package com.bridelix.fragments.playersmanagers;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.adapters.ManagersDetailsAdapter;
import com.bridelix.pojo.ManagerDetails;
import com.bridelix.pojo.Managers;
import com.bridelix.settings.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ManagersDetailsFragment extends Fragment {

    private Bundle bundle;
    private List<ManagerDetails> managerDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managers_details, container, false);
        bundle = getArguments();
        // Requires arguments carrying a Serializable Managers under "manager"; without arguments,
        // bundle is null and this line throws.
        Managers manager = (Managers) bundle.getSerializable("manager");
        managerDetails = new ArrayList<>();
        ImageView managerPlaceholder = (ImageView) view.findViewById(R.id.manager_placeholder);
        // The shared placeholder bitmap is set first, then replaced either by the drawable below
        // or by Glide's placeholder while the picture loads.
        managerPlaceholder.setImageBitmap((Bitmap) MyApplication.getInstance().get("placeHolderPlayers"));
        if (manager.getManagerPictures().size() == 0) {
            managerPlaceholder.setImageResource(R.drawable.player_placeholder);
        } else {
            // The picture is chosen by the app-wide index "bestPLayerPictureIndex". Its change
            // time is appended to the URL as "?pic=" and also used as the cache signature, so a
            // new change time forces a fresh request and cache entry. The image is sized to a
            // square of half the screen width, e.g. 1080 px gives 540 by 540, and the original
            // download is cached on disk.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(manager.getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + manager.getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()).override((int) ((int) (Integer) MyApplication.getInstance().get("screenWidth") * 0.5), (int) ((int) (Integer) MyApplication.getInstance().get("screenWidth") * 0.5)).signature(new StringSignature(manager.getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime())).dontAnimate().placeholder(R.drawable.player_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(managerPlaceholder);
        }
        TextView managerName = (TextView) view.findViewById(R.id.manager_name);
        managerName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        managerName.setText(manager.getManagerName());
        // Always exactly three rows, in the order position, age, nation; each key is fixed, and an
        // empty value is shown as "-".
        ManagerDetails positionDetails = new ManagerDetails();
        if (!manager.getManagerPosition().equals("")) {
            positionDetails.setKey("position");
            positionDetails.setDescription(manager.getManagerPosition());
            managerDetails.add(positionDetails);
        }else {
            positionDetails.setKey("position");
            positionDetails.setDescription("-");
            managerDetails.add(positionDetails);
        }
        ManagerDetails ageDetails = new ManagerDetails();
        if (!manager.getManagerAge().equals("")) {
            ageDetails.setKey("age");
            ageDetails.setDescription(manager.getManagerAge());
            managerDetails.add(ageDetails);
        }else {
            ageDetails.setKey("age");
            ageDetails.setDescription("-");
            managerDetails.add(ageDetails);
        }
        ManagerDetails nationDetails = new ManagerDetails();
        if (!manager.getManagernation().equals("")) {
            nationDetails.setKey("nation");
            nationDetails.setDescription(manager.getManagernation());
            managerDetails.add(nationDetails);
        }else {
            nationDetails.setKey("nation");
            nationDetails.setDescription("-");
            managerDetails.add(nationDetails);
        }

        ListView details = (ListView) view.findViewById(R.id.manager_details);
        ManagersDetailsAdapter adapter = new ManagersDetailsAdapter(view.getContext(), managerDetails);
        details.setAdapter(adapter);

        return view;
    }
}
