package com.pelnono.imdb.db.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Description:系统所需要的添加好友方式，请按照每个系统的需要勾选
 */
@Entity
class AddWayConfig : Serializable {
    //默认：默认必须参与
    @Expose
    var Default: Boolean = false

    //QrCode：二维码
    @Expose
    var QrCode: Boolean = false

    //HgNumber：合纵号
    @Expose
    var HgNumber: Boolean = false

    //Mobile：手机号码
    @Expose
    var Mobile: Boolean = false

    //MessageWindow：窗口添加
    @Expose
    var MessageWindow: Boolean = false

    //Trends：动态
    @Expose
    var Trends: Boolean = false

    //Card：名片
    @Expose
    var Card: Boolean = false

    //ImGroup：群添加
    @Expose
    var ImGroup: Boolean = false

    //Clone：定向添加
    @Expose
    var Clone: Boolean = false
}
