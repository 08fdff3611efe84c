/*
 * On a click on the PDF lecture view, shows the landscape lecture title if the stored lecture
 * orientation is landscape and the title bar background is gone.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.lecture.PDFLectureFragment;

public class PDFLectureClickListener implements View.OnClickListener {

    final PDFLectureFragment fragment;

    public PDFLectureClickListener( PDFLectureFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View view ) {
        // An unset preference counts as portrait, so the title shows only for a stored landscape
        // choice.
        if ( fragment.getUserSharedPreferences().getInt( Constants.LECTURE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT ) == Configuration.ORIENTATION_LANDSCAPE ) {
            // Only GONE counts as hidden, so a bar that is visible or merely INVISIBLE skips the
            // call.
            if ( fragment.mLectureActionBarBg.getVisibility() == View.GONE ) {
                fragment.showLandscapeLectureTitle();
            }
        }
    }
}
