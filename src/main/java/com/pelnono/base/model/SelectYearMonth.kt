package com.pelnono.base.model

/**
 * Holds a flat list of year strings and a nested list of month strings.
 */
class SelectYearMonth {
    var yearList: List<String>
    var monthList: List<List<String>>

    constructor(yearList: List<String>, monthList: List<List<String>>) {
        this.yearList = yearList
        this.monthList = monthList
    }

    /**
     * Accepts only an ArrayList; assigning yearList directly accepts any List.
     */
    fun setYearList(yearList: ArrayList<String>) {
        this.yearList = yearList
    }

    /**
     * Accepts only an ArrayList of lists; assigning monthList directly accepts any List.
     */
    fun setMonthList(monthList: ArrayList<List<String>>) {
        this.monthList = monthList
    }
}
