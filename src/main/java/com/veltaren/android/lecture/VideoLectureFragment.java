/*
 * Shows a video lecture. It inflates the video layout with the shared setup and sets the content
 * address as the video's source with attached controls. Clicks on the video go to
 * VideoLectureClickListener, which is given this fragment.
 */
package com.veltaren.android.lecture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.veltaren.android.R;

import unnamed.VideoLectureClickListener;

public class VideoLectureFragment extends LectureFragment {
    /**
     * Set in onCreateView; null before then.
     */
    public MediaController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLecture(inflater, container, R.layout.lecture_video);
        controller = playVideo(view);
        view.findViewById(R.id.lecture_view).setOnClickListener(new VideoLectureClickListener(this));
        return view;
    }
}
