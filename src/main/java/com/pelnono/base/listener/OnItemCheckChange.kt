/*
 * Callback that reports an item's new checked state together with its list position.
 */
package com.pelnono.base.listener

/**
 * 选中状态变化监听
 */

interface OnItemCheckChange {
    fun onCheckChange(isCheck: Boolean, position: Int)
}
