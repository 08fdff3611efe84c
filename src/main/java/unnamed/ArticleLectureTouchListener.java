/*
 * On a finger lift, reveals the landscape lecture title when the stored lecture orientation is
 * landscape and the action bar background is gone, without ever consuming the touch.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.ArticleLectureFragment;

public class ArticleLectureTouchListener implements View.OnTouchListener {

    final ArticleLectureFragment fragment;

    public ArticleLectureTouchListener( ArticleLectureFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        // Only the up action acts, so one tap triggers the check once rather than on every down or
        // move event.
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
            // An unset preference counts as portrait, so it never shows the title.
            if ( fragment.getUserSharedPreferences().getInt( Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT ) == Configuration.ORIENTATION_LANDSCAPE ) {
                if ( fragment.mLectureActionBarBg.getVisibility() == View.GONE ) {
                    fragment.showLandscapeLectureTitle();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
