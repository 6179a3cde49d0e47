/*
 * Lists the layout styles of home-list items as a source-only IntDef. Codes 0 to 4 are regular
 * items, and -999 to -997 are service-activity menu entries.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 主页列表的item布局样式
 */
@IntDef(StatueType.Default, StatueType.Dispatched, StatueType.Group, StatueType.Tip, StatueType.CurrentGroup, StatueType.MenuDispatch, StatueType.MenuAccept, StatueType.MenuGroup)
@Retention(AnnotationRetention.SOURCE)
annotation class StatueType {
    companion object {
        const val Default = 0 //默认
        const val Dispatched = 1 //调度
        const val Group = 2 //群组
        const val Tip = 3 //操作提示
        const val CurrentGroup = 4 //当前所在群组


        /*    服务动态 */
        const val MenuDispatch = -999//调度，操作后消失
        const val MenuAccept = -998//受理，操作后消失
        const val MenuGroup = -997//群组
    }
}
