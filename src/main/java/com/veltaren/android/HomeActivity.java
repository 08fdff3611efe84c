/*
 * Shows the courses the local store marks as mine and asks the job queue to refresh them from the
 * server. On creation it injects its fields, draws the stored list at once, then queues
 * UpdateMyCourses. While started it listens on the event bus: each MyCoursesUpdatedEvent redraws
 * the list from the store, and MyCoursesZeroStateEvent reveals the zero-state view.
 */
package com.veltaren.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UpdateMyCourses;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * The logged-in user's home screen: lists my courses and refreshes them.
 */
public class HomeActivity extends Activity {
    @Inject
    CourseModel courseModel;
    @Inject
    EventBus    eventBus;
    @Inject
    JobExecuter jobExecuter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Injection must come before showMyCourses, which reads courseModel; the injected fields
        // are null until then.
        UdemyApplication.getObjectGraph().inject(this);
        showMyCourses();
        jobExecuter.addJob(new UpdateMyCourses());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop; an event posted while the screen
        // is stopped never reaches it.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    public void onEventMainThread(MyCoursesUpdatedEvent event) {
        showMyCourses();
    }

    public void onEventMainThread(MyCoursesZeroStateEvent event) {
        findViewById(R.id.zero_state).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter over a fresh query each time, so the list matches the store; each row
     * shows Course.toString, which is the title.
     */
    private void showMyCourses() {
        ((ListView) findViewById(R.id.courses)).setAdapter(
                new ArrayAdapter<Course>(this, android.R.layout.simple_list_item_1, courseModel.loadMyCourses()));
    }
}
