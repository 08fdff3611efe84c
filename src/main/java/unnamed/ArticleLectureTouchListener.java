package unnamed;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.veltaren.android.lecture.ArticleLectureFragment;

public class ArticleLectureTouchListener implements View.OnTouchListener {

    final ArticleLectureFragment fragment;

    public ArticleLectureTouchListener( ArticleLectureFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        // Acts only on finger lift. Returning false leaves the event unconsumed, so the view still
        // handles it.
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
            // The default 1 equals ORIENTATION_PORTRAIT, so an unset preference never shows the
            // title.
            if ( fragment.getUserSharedPreferences().getInt( "com.veltaren.android.sa.forexBasicsAndUsingM.user.lecture_orientation", 1 ) == Configuration.ORIENTATION_LANDSCAPE ) {
                if ( fragment.mLectureActionBarBg.getVisibility() == View.GONE ) {
                    fragment.showLandscapeLectureTitle();
                }
            }
        }
        return false;
    }
}
