/*
 * Course data shared by the API JSON and the local store. The id, title, nullable local price
 * amount and its currency come from either source, while the sort order is set by hand and
 * defaults to 0. toString returns the title, which list adapters display.
 */
package com.veltaren.android.dao.model;

public class Course {
    private Long    id;
    private String  title;
    private Long    localPriceAmountMicros;
    private String  localPriceCurrencyCode;
    private int     sortOrder;
    private boolean isMyCourse;

    public Course(Long id, String title, Long localPriceAmountMicros, String localPriceCurrencyCode) {
        this.id = id;
        this.title = title;
        this.localPriceAmountMicros = localPriceAmountMicros;
        this.localPriceCurrencyCode = localPriceCurrencyCode;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getLocalPriceAmountMicros() {
        return localPriceAmountMicros;
    }

    public String getLocalPriceCurrencyCode() {
        return localPriceCurrencyCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIsMyCourse(boolean isMyCourse) {
        this.isMyCourse = isMyCourse;
    }

    /**
     * The title, as lists show it.
     */
    @Override
    public String toString() {
        return title;
    }
}
