/*
 * Immutable result of a my-courses refresh; HomeActivity reloads its list whatever these fields
 * hold.
 */
package com.veltaren.android.event;

public class MyCoursesUpdatedEvent {
    public final boolean success;
    public final boolean updated;
    public final int     count;

    public MyCoursesUpdatedEvent(boolean success, boolean updated, int count) {
        this.success = success;
        this.updated = updated;
        this.count = count;
    }
}
