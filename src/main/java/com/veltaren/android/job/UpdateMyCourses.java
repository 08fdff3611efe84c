/*
 * Refreshes the user's course list from the API. onSafeRun fetches the first page of 40 active and
 * 40 archived courses, numbers them so archived ones follow all active ones, and writes them
 * through a database block. If the counts exceed those pages, loopMyCourses hands the remaining
 * pages to CoursePageLoader tasks on a pool of four threads. Those tasks append to the shared
 * loadedCourses list under its lock, and the one that brings it to the expected total writes the
 * full list and posts MyCoursesUpdatedEvent. After the first write, OfflineReadyRunner queues a
 * GetCourse job for each stored offline-ready course id.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.MyCoursesRequest20;
import com.veltaren.android.event.MyCoursesUpdatedEvent;
import com.veltaren.android.event.MyCoursesZeroStateEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import unnamed.LoadedCoursesDbBlock;
import unnamed.MyCoursesDbBlock;
import unnamed.PartialMyCoursesDbBlock;

public class UpdateMyCourses extends LifecycleBoundJob {
    /**
     * Key prefix given to Utils.isJobTimeoutReached; unless forceRun is set, a fetch happens only
     * when that check passes.
     */
    public static final transient String KEY_PREFIX = "timeout_mycourses";
    @Inject
    public          transient CourseModel           courseModel;
    @Inject
    transient UdemyAPI.UdemyAPIClient     apiClient;
    @Inject
    transient UdemyAPI20.UdemyAPI20Client   apiClient20;
    @Inject
    transient EventBus           eventBus;
    @Inject
    transient JobExecuter        jobExecuter;
    @Inject
    transient UdemyApplication   application;
    private final Priority priority;
    /**
     * Skips the timeout check in onSafeRun; being transient, it is left out if the job is
     * serialized and reads false afterwards.
     */
    private transient boolean forceRun = false;
    /**
     * Courses gathered across all pages: the first pages are added before the loaders start, and
     * each loader adds its page under a lock on this list.
     */
    private transient List<Course> loadedCourses = new ArrayList<Course>();

    public static List<Course> getLoadedCourses(UpdateMyCourses job) {
        // Returns the live list rather than a copy, so callers see pages that are still arriving.
        return job.loadedCourses;
    }

    public UpdateMyCourses() {
        this(false);
    }

    public UpdateMyCourses(boolean forceRun, boolean sync) {
        // The sync constructor runs first to set the priority; forceRun is set afterwards.
        this(sync);
        this.forceRun = forceRun;
    }

    public UpdateMyCourses(int group) {
        // A user-facing job placed in the given group.
        this(false, group);
    }

    /**
     * @param isSync   whether this is a sync job rather than a user facing one
     */
    public UpdateMyCourses(boolean isSync) {
        super(isSync, "c", isSync ? Priority.SYNC : Priority.USER_FACING);
        priority = isSync ? Priority.SYNC : Priority.USER_FACING;
    }

    public UpdateMyCourses(boolean isSync, int group) {
        super(isSync, "c", isSync ? Priority.SYNC : Priority.USER_FACING, group);
        priority = isSync ? Priority.SYNC : Priority.USER_FACING;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onSafeRun() {
        // -1 tells listeners that no courses had been fetched before a failure.
        int count = -1;
        boolean updated = false;
        try {


            long start = System.nanoTime();
            // Nothing is fetched without a bearer token; with one, a fetch needs the timeout check
            // to pass or forceRun to be set.
            if ((!StringUtils.isBlank(UdemyAPIConstants.bearerToken)) && (Utils.isJobTimeoutReached(KEY_PREFIX, 1) || this.forceRun)) {
                MyCoursesRequest20 results = this.apiClient20.getMyCourses(1, 40);
                MyCoursesRequest20 archivedResults = this.apiClient20.getMyArchivedCourses(1, 40);
                // Counts are server totals, not page sizes, so total can exceed the 80 courses
                // these two pages hold.
                int total = results.getCount() + archivedResults.getCount();
                List<Course> courses = results.getResults();
                int activeOnPage = courses.size();
                // Archived courses follow all active ones, so the first archived page starts at
                // the active total. For example, 40 active plus 5 archived gives orders 0 to 44;
                // 95 active gives the first archived page orders from 95.
                courses.addAll(archivedResults.getResults());
                int sortOrder = 0;
                for (Course course : courses) {
                    // activeOnPage marks where archived entries begin in the joined list; when all
                    // active courses fit on one page, the jump keeps the same value.
                    if (sortOrder == activeOnPage) {
                        sortOrder = results.getCount();
                    }
                    course.setSortOrder(sortOrder++);
                }

                count = courses.size();
                // Returns before any write, so no updated event is posted and the offline runner
                // is not started.
                if (results.getCount() == 0 && archivedResults.getCount() == 0) {
                    this.eventBus.post(new MyCoursesZeroStateEvent());
                    return;
                }
                long apiDiff = System.nanoTime();
                L.d("PERF api call took %.4f ms", (apiDiff - start) / 1000000.0D);
                if (total > courses.size()) {
                    // Only the first pages are written now; the rest are written when the loaders
                    // finish.
                    runSyncDbBlock(new PartialMyCoursesDbBlock(this, courses));
                    // Seeded before the loaders are submitted, so their size check counts these
                    // courses toward the total: 95 active plus 5 archived gives 45 here and 100
                    // expected.
                    this.loadedCourses.addAll(courses);
                    // updated is true only when more pages are still loading in the background.
                    updated = true;
                    loopMyCourses(results.getCount(), archivedResults.getCount(), total);
                } else {
                    runSyncDbBlock(new MyCoursesDbBlock(this, courses));
                }
                L.d("PERF writing to disk took %.4f ms", (System.nanoTime() - apiDiff) / 1000000.0D);
                this.eventBus.post(new MyCoursesUpdatedEvent(true, updated, count));
                // Runs on its own thread so this job does not wait for the offline jobs to be
                // queued.
                new Thread(new OfflineReadyRunner()).start();
            }
        } catch (Throwable t) {
            L.e(t);
            // No failure event is posted when isNotAuth405Exception matches; count and updated
            // tell listeners how far the run got.
            if (!isNotAuth405Exception(t)) {
                this.eventBus.post(new MyCoursesUpdatedEvent(false, updated, count));
            }
        }
    }

    /**
     * Load courses page by page for the rest.
     *
     * @param numberOfCourses         numbers of my courses
     * @param numberOfArchivedCourses numbers of archived
     * @param expectedTotal           total number of courses expected
     */
    public void loopMyCourses(long numberOfCourses, long numberOfArchivedCourses,
                              int expectedTotal) {
        // Page 1 was fetched in onSafeRun, so loading starts at page 2 with an offset of 40.
        int pageNumber = 2;
        int offset = 40;
        // Up to four pages load at once.
        ExecutorService threadPool = Executors.newFixedThreadPool(4);

        // One task per remaining page: 95 active courses gives offsets 40 and 80, so pages 2 and
        // 3. A count of 120 gives the same two pages, because offset 120 is not below the count.
        while (offset < numberOfCourses) {
            threadPool.submit(new CoursePageLoader(pageNumber, false, expectedTotal, 0));
            pageNumber++;
            offset += 40;
        }
        pageNumber = 2;
        offset = 40;
        while (offset < numberOfArchivedCourses) {
            // Archived pages begin their sort order after all active courses.
            threadPool.submit(new CoursePageLoader(pageNumber, true, expectedTotal, numberOfCourses));
            pageNumber++;
            offset += 40;
        }
        // The submitted pages still load; the threads end once they are done.
        threadPool.shutdown();
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(final Throwable t) {
        return !isNotAuth405Exception(t);
    }

    public class CoursePageLoader implements Runnable {
        int pageNumber;
        boolean archived = false;
        int expectedCount = 0;
        /**
         * Sort order of the list's first course: 0 for active courses, the active total for
         * archived ones.
         */
        long firstSortOrder;

        private CoursePageLoader(int pageNumber, boolean archived, int expectedTotal, long firstSortOrder) {
            this.pageNumber = pageNumber;
            this.archived = archived;
            this.expectedCount = expectedTotal;
            this.firstSortOrder = firstSortOrder;
        }

        public UpdateMyCourses getJob() {
            // Gives code that holds only the loader access to the enclosing job.
            return UpdateMyCourses.this;
        }


        @Override
        public void run() {

            try {
                MyCoursesRequest20 results;

                // Uses the same page size of 40 as onSafeRun, so page numbers line up with the
                // offsets counted in loopMyCourses.
                if (archived) {
                    results = apiClient20.getMyArchivedCourses(pageNumber, 40);
                } else {
                    results = apiClient20.getMyCourses(pageNumber, 40);
                }
                List<Course> coursesList = results.getResults();
                // Sort order continues from the page position after the list's first sort order,
                // so active page 3 starts at 80 and archived pages follow all active courses.
                int sortOrder = (int) firstSortOrder + (pageNumber - 1) * 40;
                for (Course course : coursesList) {
                    course.setSortOrder(sortOrder++);
                }
                if (coursesList != null) {
                    // Loaders run on several threads, so adding and checking the size happen under
                    // one lock and at most one loader sees the full total.
                    synchronized (loadedCourses) {
                        loadedCourses.addAll(coursesList);

                        // write to disk once all expected courses are loaded
                        if (this.expectedCount == loadedCourses.size()) {

                            runSyncDbBlock(new LoadedCoursesDbBlock(this));
                            // The count here is the total of both lists, all written now.
                            eventBus.post(new MyCoursesUpdatedEvent(true, false,
                                  loadedCourses.size()));
                        }

                    }
                }

            } catch (Throwable e) {
                // A failed page is only logged and is not retried.
                L.e(e);

            }
        }
    }

    class OfflineReadyRunner implements Runnable {

        @Override
        public void run() {
            SharedPreferences prefs = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
            // queue a course job for every course marked offline ready

            try {
                // Each id is queued as a GetCourse job and removed from the set as the loop goes.
                if (prefs.contains(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS)) {
                    Set<String> offlineReady = prefs.getStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, null);
                    if (offlineReady != null && offlineReady.size() > 0) {
                        Iterator<String> i = offlineReady.iterator();
                        while (i.hasNext()) {
                            String courseId = i.next();
                            // Long.valueOf throws on a non-numeric id; that lands in the catch,
                            // which drops the whole stored set.
                            jobExecuter.addJob(new GetCourse(Long.valueOf(courseId)));
                            i.remove();
                        }
                        if (offlineReady.size() > 0) {
                            prefs.edit().putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, offlineReady).commit();
                        } else {
                            prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
                        }
                    } else {
                        // An empty or missing set is removed, so the contains check fails on later
                        // runs.
                        prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
                    }
                }
            } catch (Throwable t) {
                L.e(t);
                // On any error the stored ids are dropped rather than kept for another try.
                prefs.edit().remove(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS).commit();
            }
        }
    }
}
