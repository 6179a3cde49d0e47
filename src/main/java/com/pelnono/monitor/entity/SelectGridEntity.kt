/*
 * Grid layout choice holding row and column counts plus a list of integers.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose

class SelectGridEntity {

    @Expose
    var row: Int = 0

    @Expose
    var col: Int = 0

    @Expose
    var datas: ArrayList<Int> = arrayListOf()

}
