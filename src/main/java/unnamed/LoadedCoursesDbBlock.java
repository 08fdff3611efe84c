package unnamed;

import com.veltaren.android.job.UpdateMyCourses;

/**
 * Every page has come: the loaded courses become my courses, and no other course stays mine.
 */
public class LoadedCoursesDbBlock implements Runnable {

    final UpdateMyCourses.CoursePageLoader loader;

    public LoadedCoursesDbBlock( UpdateMyCourses.CoursePageLoader loader ) {
        this.loader = loader;
    }

    @Override
    public void run() {
        UpdateMyCourses job = loader.getJob();
        job.courseModel.replaceMyCourses( UpdateMyCourses.getLoadedCourses( job ) );
    }
}
