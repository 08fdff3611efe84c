/*
 * Shows a PDF lecture in the text layout with the shared title and orientation setup, and passes
 * clicks on the lecture view to PDFLectureClickListener along with this fragment.
 */
package com.veltaren.android.lecture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.R;

import unnamed.PDFLectureClickListener;

public class PDFLectureFragment extends LectureFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLecture(inflater, container, R.layout.lecture_text);
        view.findViewById(R.id.lecture_view).setOnClickListener(new PDFLectureClickListener(this));
        return view;
    }
}
