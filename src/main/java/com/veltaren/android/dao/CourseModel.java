/*
 * SQLite store for courses in one table. Each row holds a course's title and local price, plus a
 * flag and a position that mark it as one of my courses. save upserts server data without touching
 * the flag, saveMyCourse also sets the flag and position, and replaceMyCourses clears every flag
 * before saving its list. Loads build Course objects column by column in COLUMNS order.
 */
package com.veltaren.android.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.helper.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The course store, in the database file Constants.DB_NAME.
 */
public class CourseModel extends SQLiteOpenHelper {
    /**
     * query reads cursor columns by index in this order, so reordering them changes which value
     * lands in each Course field.
     */
    private static final String COLUMNS = "id, title, local_price_amount_micros, local_price_currency_code";

    public CourseModel(Context context) {
        super(context, Constants.DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE course (id INTEGER PRIMARY KEY, title TEXT, local_price_amount_micros INTEGER,"
                + " local_price_currency_code TEXT, is_my_course INTEGER NOT NULL DEFAULT 0, sort_order INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns null when the course is not stored.
     */
    public Course load(long courseId) {
        // id is the primary key, so at most one row comes back.
        List<Course> courses = query("SELECT " + COLUMNS + " FROM course WHERE id = ?", String.valueOf(courseId));
        return courses.isEmpty() ? null : courses.get(0);
    }

    public List<Course> loadMyCourses() {
        return query("SELECT " + COLUMNS + " FROM course WHERE is_my_course = 1 ORDER BY sort_order");
    }

    /**
     * Stores what the server sent of the course; a price the server left out stays as it was, and
     * so does whether it is one of my courses.
     */
    public void save(Course course) {
        // Example: a stored row with price 1990000 in USD is saved again with a null price; it
        // keeps 1990000 and USD, and its title becomes the new one. A new id is inserted with
        // is_my_course 0 from the column default.
        getWritableDatabase().execSQL("INSERT INTO course (" + COLUMNS + ") VALUES (?, ?, ?, ?) ON CONFLICT(id) DO UPDATE SET"
                        + " title = excluded.title,"
                        + " local_price_amount_micros = ifnull(excluded.local_price_amount_micros, local_price_amount_micros),"
                        + " local_price_currency_code = ifnull(excluded.local_price_currency_code, local_price_currency_code)",
                new Object[] {course.getId(), course.getTitle(), course.getLocalPriceAmountMicros(), course.getLocalPriceCurrencyCode()});
    }

    public void saveMyCourse(Course course) {
        save(course);
        // Runs after save, so the row exists; the position is the Course's sort order, which is 0
        // unless set.
        getWritableDatabase().execSQL("UPDATE course SET is_my_course = 1, sort_order = ? WHERE id = ?",
                new Object[] {course.getSortOrder(), course.getId()});
    }

    /**
     * Stores the courses as my courses; no other course stays mine.
     */
    public void replaceMyCourses(List<Course> courses) {
        // Clearing first means a course missing from the list keeps its row but loses its flag; an
        // empty list leaves no course marked as mine.
        getWritableDatabase().execSQL("UPDATE course SET is_my_course = 0");
        for (Course course : courses) {
            saveMyCourse(course);
        }
    }

    private List<Course> query(String sql, String... args) {
        List<Course> courses = new ArrayList<Course>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // A NULL price becomes null rather than the 0 that getLong would give.
                // is_my_course and sort_order are not read, so loaded Courses keep the defaults
                // false and 0.
                courses.add(new Course(cursor.getLong(0), cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getLong(2), cursor.getString(3)));
            }
        } finally {
            // Closed in finally, so an exception while reading still releases the cursor.
            cursor.close();
        }
        return courses;
    }
}
