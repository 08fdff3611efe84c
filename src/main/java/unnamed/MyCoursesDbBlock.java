package unnamed;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.job.UpdateMyCourses;

import java.util.List;

/**
 * Every course is in hand: they become my courses, and no other course stays mine.
 */
public class MyCoursesDbBlock implements Runnable {

    final UpdateMyCourses job;
    final List<Course> courses;

    public MyCoursesDbBlock( UpdateMyCourses job, List<Course> courses ) {
        this.job = job;
        this.courses = courses;
    }

    @Override
    public void run() {
        job.courseModel.replaceMyCourses( courses );
    }
}
