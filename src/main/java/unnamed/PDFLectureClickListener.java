package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.lecture.PDFLectureFragment;

public class PDFLectureClickListener implements View.OnClickListener {

    final PDFLectureFragment fragment;

    public PDFLectureClickListener( PDFLectureFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view ) {
        // The default 1 equals ORIENTATION_PORTRAIT, so the title shows only for a stored
        // landscape choice.
        if ( fragment.getUserSharedPreferences().getInt( "com.veltaren.android.sa.forexBasicsAndUsingM.user.lecture_orientation", 1 ) == Configuration.ORIENTATION_LANDSCAPE ) {
            // Shown only while the action bar background is hidden.
            if ( fragment.mLectureActionBarBg.getVisibility() == View.GONE ) {
                fragment.showLandscapeLectureTitle();
            }
        }
    }
}
