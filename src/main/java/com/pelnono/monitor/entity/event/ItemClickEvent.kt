/*
 * Carries the page and position of a clicked item, printed by toString.
 */
package com.pelnono.monitor.entity.event

class ItemClickEvent(
    val page: Int,// 所在页面
    val position: Int// 位置
) {

    override fun toString(): String {
        return "page:$page, position:$position"
    }
}
