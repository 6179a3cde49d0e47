/*
 * Callback that receives an Int operateType telling which menu action was clicked.
 */
package com.pelnono.base.listener

/**
 *@function: 点击菜单
 */
interface ClickMenuListener {
    fun onClickMenu(operateType: Int)
}
