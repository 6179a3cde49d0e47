/*
 * Callbacks for group settings. Five of them receive a MultMenuLevel1Item together with an Android
 * Switch, so the implementer can read or change that switch's state. The other two, dissolveFn and
 * updateGroupFn, take no arguments.
 */
package com.pelnono.imbase.listener

import android.widget.Switch

import com.pelnono.imbase.model.entity.MultMenuLevel1Item

interface GroupSettingListener{

    /**
     * 消息免打扰
     */
    fun setDisturbFn(item: MultMenuLevel1Item, switch:Switch)

    /**
     * 置顶
     */
    fun doneIsTopFn(item: MultMenuLevel1Item, switch:Switch)

    /**
     * 群搜索
     */
    fun groupSearchFn(item: MultMenuLevel1Item, switch:Switch)

    /**
     * 允许群成员邀请朋友
     */
    fun groupInviteFn(item: MultMenuLevel1Item, switch:Switch)

    /**
     * 入群申请
     */
    fun groupApplyFn(item: MultMenuLevel1Item, switch:Switch)

    /**
     * 解散群聊
     */
    fun dissolveFn()

    /**
     * 更新群
     */
    fun updateGroupFn()
}
