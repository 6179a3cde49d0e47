/*
 * Adapts a title and two icon values to CustomTabEntity, returning the selected or unselected icon
 * as the tab layout asks.
 */
package com.pelnono.model

import com.pelnono.thirdlib.tablayout.listener.CustomTabEntity

class TabEntity(val title: String, val selectIcon: Int, val unSelectIcon: Int) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectIcon
    }
}
