/*
 * Shows an article lecture. It inflates the text layout through the shared lecture setup, fills
 * the text view with the content extra, and passes touches to ArticleLectureTouchListener, which
 * is given this fragment.
 */
package com.veltaren.android.lecture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltaren.android.R;

import unnamed.ArticleLectureTouchListener;

public class ArticleLectureFragment extends LectureFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLecture(inflater, container, R.layout.lecture_text);
        TextView article = (TextView) view.findViewById(R.id.lecture_view);
        article.setText(getArguments().getString(LectureActivity.EXTRA_CONTENT));
        article.setOnTouchListener(new ArticleLectureTouchListener(this));
        return view;
    }
}
