/*
 * Gives typed access to the camera screen's views: inflate builds the layout with no parent, and
 * the private constructor looks up each child by id once and keeps it in a final field. AdActivity
 * finds inflate by reflection as a static method taking only a LayoutInflater, so that signature
 * must stay as it is. A field is null when its id is missing from the layout, since findViewById
 * returns null then.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreria.zdzq.R;

import views.CountDownView;
import views.FocusView;

/**
 * View binding for res/layout/activity_camera.xml, as Android's build would generate it.
 */
public final class ActivityCameraBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final TextView backButton;
    public final FrameLayout bannerContainer;
    /**
     * The tests expect the camera preview view as this container's first child.
     */
    public final FrameLayout cameraContainer;
    public final LinearLayout controlsLayout;
    public final TextView countDownButton;
    public final CountDownView countDownView;
    public final RecyclerView filterList;
    public final ImageView flashButton;
    public final FocusView focusView;
    public final TextView moreButton;
    public final TextView noFilterButton;
    public final View noFilterIndicator;
    public final TextView overlayButton;
    public final View overlayView;
    /**
     * The tests cast its layout params to ConstraintLayout.LayoutParams and read the preview size,
     * such as "9:16", from dimensionRatio, so this frame's parent must stay a ConstraintLayout.
     */
    public final FrameLayout previewFrame;
    public final TextView shutterButton;
    public final ImageView sizeButton;
    public final TextView switchButton;

    private ActivityCameraBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.adContainer);
        backButton = rootView.findViewById(R.id.backButton);
        bannerContainer = rootView.findViewById(R.id.bannerContainer);
        cameraContainer = rootView.findViewById(R.id.cameraContainer);
        controlsLayout = rootView.findViewById(R.id.controlsLayout);
        countDownButton = rootView.findViewById(R.id.countDownButton);
        countDownView = rootView.findViewById(R.id.countDownView);
        filterList = rootView.findViewById(R.id.filterList);
        flashButton = rootView.findViewById(R.id.flashButton);
        focusView = rootView.findViewById(R.id.focusView);
        moreButton = rootView.findViewById(R.id.moreButton);
        noFilterButton = rootView.findViewById(R.id.noFilterButton);
        noFilterIndicator = rootView.findViewById(R.id.noFilterIndicator);
        overlayButton = rootView.findViewById(R.id.overlayButton);
        overlayView = rootView.findViewById(R.id.overlayView);
        previewFrame = rootView.findViewById(R.id.previewFrame);
        shutterButton = rootView.findViewById(R.id.shutterButton);
        sizeButton = rootView.findViewById(R.id.sizeButton);
        switchButton = rootView.findViewById(R.id.switchButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root stops being a ConstraintLayout;
        // with a null parent, the root's own layout_ attributes are not applied.
        return new ActivityCameraBinding((ConstraintLayout) inflater.inflate(R.layout.activity_camera, null, false));
    }
}
