/*
 * Four callbacks: two pass a MultMenuLevel1Item with its Switch, followFn passes only the item,
 * and setBlack takes nothing.
 */
package com.pelnono.imbase.listener

import android.widget.Switch

import com.pelnono.imbase.model.entity.MultMenuLevel1Item

interface MultMenuListener {

    fun setBlack()

    /**
     * 消息免打扰设置
     */
    fun setDisturbFn(item: MultMenuLevel1Item, switch:Switch)

    fun followFn(item: MultMenuLevel1Item)

    /**
     * 置顶
     */
    fun  doneIsTopFn(item: MultMenuLevel1Item, switch:Switch)
}
