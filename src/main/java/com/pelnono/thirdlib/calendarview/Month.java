/*
 * Serializable value holder for one calendar month: a year, a month, a count and a diff, each
 * reached only through package-private getters and setters, with no checks or derived values.
 */
package com.pelnono.thirdlib.calendarview;

import java.io.Serializable;

final class Month implements Serializable {
    private int year;
    private int month;
    private int count;
    private int diff;

    int getCount() {
        return count;
    }

    int getDiff() {
        return diff;
    }

    int getMonth() {
        return month;
    }

    int getYear() {
        return year;
    }

    void setCount(int count) {
        this.count = count;
    }

    void setDiff(int diff) {
        this.diff = diff;
    }

    void setMonth(int month) {
        this.month = month;
    }

    void setYear(int year) {
        this.year = year;
    }
}
