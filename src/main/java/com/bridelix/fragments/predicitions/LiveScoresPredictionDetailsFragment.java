package com.bridelix.fragments.predicitions;

import androidx.fragment.app.Fragment;

/**
 * The match screen of the predictions game. PlaceBetDialog refreshes the stored adapter after a
 * bet when this is the current screen; nothing opens it yet.
 */
public class LiveScoresPredictionDetailsFragment extends Fragment {
}
