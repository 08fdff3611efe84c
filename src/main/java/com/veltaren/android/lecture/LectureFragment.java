package com.veltaren.android.lecture;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.veltaren.android.R;
import com.veltaren.android.helper.Constants;

/**
 * What the lecture fragments share: the title bar, hidden in landscape, and the stored orientation.
 */
public abstract class LectureFragment extends Fragment {
    public View mLectureActionBarBg;

    public SharedPreferences getUserSharedPreferences() {
        return getActivity().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    }

    public void showLandscapeLectureTitle() {
        mLectureActionBarBg.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout with the lecture's title, stores the orientation and hides the title bar
     * in landscape.
     */
    protected View inflateLecture(LayoutInflater inflater, ViewGroup container, int layout) {
        View view = inflater.inflate(layout, container, false);
        mLectureActionBarBg = view.findViewById(R.id.lecture_action_bar_bg);
        ((TextView) mLectureActionBarBg).setText(getArguments().getString(LectureActivity.EXTRA_TITLE));
        int orientation = getResources().getConfiguration().orientation;
        getUserSharedPreferences().edit().putInt(Constants.LECTURE_ORIENTATION, orientation).commit();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLectureActionBarBg.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Plays the lecture's video in the view and returns its playback controls.
     */
    protected MediaController playVideo(View view) {
        VideoView videoView = (VideoView) view.findViewById(R.id.lecture_view);
        MediaController controller = new MediaController(getActivity());
        controller.setMediaPlayer(videoView);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getArguments().getString(LectureActivity.EXTRA_CONTENT)));
        return controller;
    }
}
