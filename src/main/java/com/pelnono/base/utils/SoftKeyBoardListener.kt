package com.pelnono.base.utils

/**
 * @FileName:
 * SoftKeyBoardListener
 * @Desc:
 */
interface SoftKeyBoardListener {

    /**
     * 处理键盘弹出的逻辑
     * @param height
     */
    fun keyBoardShow(height: Int)

    /**
     * 处理键盘隐藏的逻辑
     * @param height
     */
    fun keyBoardHide(height: Int) {}

}
