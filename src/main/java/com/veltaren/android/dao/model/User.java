/*
 * Holds only a user id, taken from server JSON or built from a stored id by getCurrentUser.
 */
package com.veltaren.android.dao.model;

public class User {
    private Long id;

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
