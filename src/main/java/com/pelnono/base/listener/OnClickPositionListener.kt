package com.pelnono.base.listener

/**
 *@function: 传递 item 以及 对应的选中位置
 */
interface OnClickPositionListener<T> {
    /**
     * Both the item and its position are passed, so no lookup is needed.
     */
    fun onClickPosition(item: T, position: Int)
}
