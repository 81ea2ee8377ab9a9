/*
 * Checks how LiveScoresDetailsAdapter picks a row view type from each game's flag. Flags 0 to 3
 * give their own type, and 4 or -1 give -1. It also checks that type 3 inflates a layout holding
 * banner_picture.
 */
package com.bridelix.adapters.livescoredetails;

import android.content.Context;
import android.widget.FrameLayout;

import com.bridelix.R;
import com.bridelix.pojo.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LiveScoresDetailsAdapterTest {

    @Test
    public void aGamesFlagPicksItsRowAndAnyOtherFlagNone() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Games> games = new ArrayList<>();
        // The -1 case and 4 test that a flag just past the range and a negative flag both fall to
        // the same unmatched type.
        for (int flag : new int[]{0, 1, 2, 3, 4, -1}) {
            Games game = new Games();
            game.setFlag(flag);
            games.add(game);
        }
        LiveScoresDetailsAdapter adapter = new LiveScoresDetailsAdapter(context, games, null, "Liga Ejemplo", "12");

        int[] types = new int[games.size()];
        for (int i = 0; i < games.size(); i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Arrays.toString compares all six types at once, so a failure prints the whole mapping.
        assertEquals("[0, 1, 2, 3, -1, -1]", java.util.Arrays.toString(types));
        // A bare FrameLayout is enough of a parent for onCreateViewHolder to inflate into.
        FrameLayout parent = new FrameLayout(context);
        assertNotNull(adapter.onCreateViewHolder(parent, 3).itemView.findViewById(R.id.banner_picture));
    }
}
