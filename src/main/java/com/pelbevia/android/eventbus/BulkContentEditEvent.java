/*
 * Reports a bulk content edit together with the year, month and day it applied, plus the response
 * and a Volley error.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.model.BulkContentEditResponse;

public class BulkContentEditEvent {
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private final BulkContentEditResponse response;
    private final VolleyError error;

    /**
     * Argument order is response, year, month, day, error, which differs from the field order. The
     * three ints are all int, so swapping them still compiles with no warning.
     */
    public BulkContentEditEvent(BulkContentEditResponse response, int year, int monthOfYear, int
            dayOfMonth, VolleyError error) {
        this.response = response;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        this.error = error;
    }

    public BulkContentEditResponse getResponse() {
        return response;
    }

    public VolleyError getError() {
        return error;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }


    public int getYear() {
        return year;
    }
}
