package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * The first pages: they are stored as my courses, and the rest stays as it is.
 */
public class PartialMyCoursesDbBlock implements Runnable {

    final UpdateMyCourses job;
    final List<Course> courses;

    public PartialMyCoursesDbBlock( UpdateMyCourses job, List<Course> courses ) {
        this.job = job;
        this.courses = courses;
    }

    @Override
    public void run() {
        for ( Course course : courses ) {
            job.courseModel.saveMyCourse( course );
        }
    }
}
