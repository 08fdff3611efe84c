package com.veltaren.android.event;

/**
 * The user has no courses, active or archived.
 */
public class MyCoursesZeroStateEvent {
}
