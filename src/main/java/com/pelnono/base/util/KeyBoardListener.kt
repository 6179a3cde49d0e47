package com.pelnono.base.util

/**
 * 键盘高度监听器接口 - 用于监听软键盘的显示和隐藏状态
 */
interface KeyBoardListener {

    /**
     * 键盘显示回调
     * @param height 键盘高度
     */
    fun keyBoardShow(height: Int)

    /**
     * 键盘隐藏回调，默认不做处理
     * @param height 键盘高度
     */
    fun keyBoardHide(height: Int) {}
}
