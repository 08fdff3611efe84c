/*
 * Picks the lecture fragment from the type extra and adds it as the whole content view, passing
 * all intent extras on as its arguments so it can read the title and content.
 */
package com.veltaren.android.lecture;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Shows the lecture that its intent names: its type, title, and the article's text or the
 * video's address.
 */
public class LectureActivity extends Activity {
    public static final String EXTRA_TYPE    = "lecture_type";
    public static final String EXTRA_TITLE   = "lecture_title";
    public static final String EXTRA_CONTENT = "lecture_content";
    public static final String TYPE_ARTICLE      = "Article";
    public static final String TYPE_PDF          = "PDF";
    public static final String TYPE_VIDEO        = "Video";
    public static final String TYPE_VIDEO_MASHUP = "VideoMashup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding again here
        // would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment;
            // String.valueOf turns a missing extra into "null", so the switch never gets a null
            // string; an unknown type, or none, falls to the article fragment.
            switch (String.valueOf(getIntent().getStringExtra(EXTRA_TYPE))) {
                case TYPE_PDF:
                    fragment = new PDFLectureFragment();
                    break;
                case TYPE_VIDEO:
                    fragment = new VideoLectureFragment();
                    break;
                case TYPE_VIDEO_MASHUP:
                    fragment = new VideoMashupLectureFragment();
                    break;
                default:
                    fragment = new ArticleLectureFragment();
            }
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
