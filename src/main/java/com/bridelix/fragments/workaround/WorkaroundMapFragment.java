/*
 * A map fragment that lays a transparent frame over the map's own view and calls a listener on
 * each touch-down and touch-up inside it. The frame is added as the last child of the root view
 * the parent class builds, so it draws on top and sees touches first. It then passes each event on
 * through normal dispatch, so the map still gets the gesture. setListener must be called before
 * the first touch reaches the frame.
 */
package com.bridelix.fragments.workaround;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;


    public WorkaroundMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Added after the map's views, so it lies above them; it has no children or click handler
        // of its own.
        FrameLayout frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) rootView).addView(frameLayout);

        return rootView;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // Only down and up call the listener, so one tap gives two calls and moves between
            // them give none.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // With no children and no click handler, the frame does not consume the event, so
            // dispatch goes on to the map beneath.
            return super.dispatchTouchEvent(event);
        }

    }

    /**
     * Callback with no arguments; it cannot tell a down from an up.
     */
    public interface OnTouchListener {
        void onTouch();
    }

}
