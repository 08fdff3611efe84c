/*
 * The visitor part of a visit answer; its hash is null when absent.
 */
package com.veltaren.android.dao.model;

public class Visitor {
    private String hash;

    public String getHash() {
        return hash;
    }
}
