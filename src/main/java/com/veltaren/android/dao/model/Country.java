/*
 * Model filled by Gson from a visit's JSON; id stays null when absent.
 */
package com.veltaren.android.dao.model;

public class Country {
    private String id;

    public String getId() {
        return id;
    }
}
