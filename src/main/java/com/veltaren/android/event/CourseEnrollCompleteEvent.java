/*
 * Immutable enrollment result with the course id, outcome and error message; the boxed success can
 * also be null.
 */
package com.veltaren.android.event;

public class CourseEnrollCompleteEvent {
    public final long    courseId;
    public final Boolean success;
    public final String  errorMessage;

    public CourseEnrollCompleteEvent(long courseId, Boolean success, String errorMessage) {
        this.courseId = courseId;
        this.success = success;
        this.errorMessage = errorMessage;
    }
}
