/*
 * Builds the lecture view the same way the video lecture fragment does, then gives its lecture
 * area a click listener that is bound to this fragment.
 */
package com.veltaren.android.lecture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.R;

import unnamed.VideoMashupLectureClickListener;

/**
 * A video lecture with slides; the slides are not shown here.
 */
public class VideoMashupLectureFragment extends VideoLectureFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after the parent has built the view, and it replaces any click listener
        // already set on the lecture view.
        view.findViewById(R.id.lecture_view).setOnClickListener(new VideoMashupLectureClickListener(this));
        return view;
    }
}
