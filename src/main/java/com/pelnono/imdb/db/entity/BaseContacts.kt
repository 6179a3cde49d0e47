package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

/**
 * Description:此类为联系人，最基础的字段，使用需要自己手动添加@Entity注解
 */
open class BaseContacts : BaseItem(), Serializable {
    /**
     * 用户昵称
     */
    @Expose
    var nickName: String = ""

    /**
     *  用户头像
     */
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    /**
     * 用户编号(合纵号)
     */
    @Expose
    var code: String = ""

    /**
     * 显示的名称
     */
    @Expose
    @Ignore
    var showName: String = ""
}
