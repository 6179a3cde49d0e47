/*
 * Base contact item with an avatar, code, nickname and display name; it is Java-Serializable, and
 * Room skips showName in any entity subclass.
 */
package com.pelnono.user.model.entity

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

open class BaseContacts : BaseItem(), Serializable {

    @Expose
    var avatar: String? = null //头像

    @Expose
    var code: String? = ""

    @Expose
    var nickName: String? = "" //个人昵称

    @Expose
    @Ignore
    var showName: String? = "" //显示名称

}
