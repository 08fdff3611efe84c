/*
 * Opens the lecture activity for each lecture type with a title and a content URL, then checks
 * what a tap on the lecture view shows. In landscape it shows the title bar, plus the player
 * controls on video types. In portrait, on a video mashup, it shows only the controls. The
 * controls are read from the video fragment that fills the activity's content frame.
 */
package com.veltaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.lecture.LectureActivity;
import com.veltaren.android.lecture.VideoLectureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LectureTest {
    private static LectureActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
                .putExtra(LectureActivity.EXTRA_TYPE, type)
                .putExtra(LectureActivity.EXTRA_TITLE, "Lecture 1")
                .putExtra(LectureActivity.EXTRA_CONTENT, "http://127.0.0.1/lecture.mp4");
        return Robolectric.buildActivity(LectureActivity.class, intent).setup().get();
    }

    private static boolean controlsShow(LectureActivity activity) {
        // Casts whatever fragment fills the content frame, so it is only called for video types.
        return ((VideoLectureFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).controller.isShowing();
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeATapShowsTheTitleAndOnVideoTheControls() {
        for (String type : new String[] {LectureActivity.TYPE_ARTICLE, LectureActivity.TYPE_PDF,
                LectureActivity.TYPE_VIDEO, LectureActivity.TYPE_VIDEO_MASHUP}) {
            LectureActivity activity = open(type);
            TextView title = (TextView) activity.findViewById(R.id.lecture_action_bar_bg);
            View lecture = activity.findViewById(R.id.lecture_view);
            // The type is the assertion message, so a failure names the lecture type.
            assertEquals(type, View.GONE, title.getVisibility());
            if (type.equals(LectureActivity.TYPE_ARTICLE)) {
                // Articles are tapped with a raw ACTION_UP touch event at (0, 0) rather than with
                // performClick.
                lecture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            } else {
                lecture.performClick();
            }
            assertEquals(type, View.VISIBLE, title.getVisibility());
            assertEquals("Lecture 1", title.getText().toString());
            // Runs for each type whose value begins with the video type's value.
            if (type.startsWith(LectureActivity.TYPE_VIDEO)) {
                assertTrue(type, controlsShow(activity));
            }
        }
    }

    @Test
    public void inPortraitAClickOnVideoShowsOnlyTheControls() {
        LectureActivity activity = open(LectureActivity.TYPE_VIDEO_MASHUP);
        View title = activity.findViewById(R.id.lecture_action_bar_bg);
        // Hiding the title first means the check afterwards shows that the click did not reveal
        // it.
        title.setVisibility(View.GONE);
        activity.findViewById(R.id.lecture_view).performClick();
        assertEquals(View.GONE, title.getVisibility());
        assertTrue(controlsShow(activity));
    }
}
