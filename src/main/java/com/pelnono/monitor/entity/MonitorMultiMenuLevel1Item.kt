/*
 * Child row of the expandable monitor menu that pairs one monitor entry with its own selection
 * flag.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.thirdlib.kaluadapter.model.MultMenuLevel1Item

/**
 * 监控可展开菜单视图子级数据
 */
class MonitorMultiMenuLevel1Item : MultMenuLevel1Item() {

    @Expose
    var monitor: MonitorListEntity? = null

    @Expose
    var isSelected: Boolean = false

}
