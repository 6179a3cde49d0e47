/*
 * A single callback that reports a chosen menu index as an Int.
 */
package com.pelnono.imbase.listener

interface MenuChooseListener {

    fun chooseMenu(index:Int)
}
