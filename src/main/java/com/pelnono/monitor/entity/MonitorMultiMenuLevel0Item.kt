/*
 * Top-level row of an expandable monitor menu that owns its child rows, a login profile and its
 * own selection flag.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel0Item

/**
 * 监控可展开菜单视图数据
 */
class MonitorMultiMenuLevel0Item : MultMenuLevel0Item() {

    @Expose
    var monitorSubItems: ArrayList<MonitorMultiMenuLevel1Item> = arrayListOf()

    @Expose
    var userId: Long = 0

    @Expose
    var nvrLoginEntity: NvrLoginEntity? = null

    @Expose
    var isSelected: Boolean = false

    /**
     * Counts the children whose isSelected is true, so the result is zero when monitorSubItems is
     * empty.
     */
    fun getSubCheckNum(): Int {
        var count = 0
        for (subItem in monitorSubItems) {
            if (subItem.isSelected) count++
        }
        return count
    }

}
