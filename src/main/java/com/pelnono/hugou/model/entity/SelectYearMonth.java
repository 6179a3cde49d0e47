/*
 * Data for a two-level year and month picker: a list of years and, alongside it, a list of month
 * lists.
 */
package com.pelnono.hugou.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间年月选择的实体类对象.
 */
public class SelectYearMonth {
    private List<String> yearList;
    private List<List<String>> monthList;

    public SelectYearMonth(List<String> yearList, List<List<String>> monthList) {
        this.yearList = yearList;
        this.monthList = monthList;
    }

    public List<List<String>> getMonthList() {
        return monthList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    /**
     * The setters take ArrayList, while the constructor and getters use List, so a plain List must
     * be wrapped in an ArrayList before it is set.
     */
    public void setMonthList(ArrayList<List<String>> monthList) {
        this.monthList = monthList;
    }

    public void setYearList(ArrayList<String> yearList) {
        this.yearList = yearList;
    }
}
