/*
 * On a click on the mashup lecture view, reveals the landscape title when the stored orientation
 * is landscape and the bar background is gone. Independently of that, it shows the controller when
 * one is present.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.VideoMashupLectureFragment;

public class VideoMashupLectureClickListener implements View.OnClickListener {

    final VideoMashupLectureFragment fragment;

    public VideoMashupLectureClickListener( VideoMashupLectureFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view ) {
        // An unset preference counts as portrait, so it never shows the title.
        if ( fragment.getUserSharedPreferences().getInt( Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT ) == Configuration.ORIENTATION_LANDSCAPE ) {
            if ( fragment.mLectureActionBarBg.getVisibility() == View.GONE ) {
                fragment.showLandscapeLectureTitle();
            }
        }
        // This check runs regardless of orientation, so once a controller exists every click shows
        // it, in portrait too.
        if ( fragment.controller != null ) {
            fragment.controller.show();
        }
    }
}
