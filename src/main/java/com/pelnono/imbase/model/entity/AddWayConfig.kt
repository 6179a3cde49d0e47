/*
 * Holds one Boolean flag for each supported way of adding, all false by default. Being
 * Serializable, an instance can be passed through Java serialization as a single object, and the
 * capitalized property names are kept exactly as declared.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class AddWayConfig : Serializable {
    /**
     * 是否支持名片分享
     */
    var Card: Boolean = false

    /**
     * 是否支持克隆号
     */
    var Clone: Boolean = false

    /**
     * 是否支持系统默认
     */
    var Default: Boolean = false

    /**
     * 是否支持宏观号
     */
    var HgNumber: Boolean = false

    /**
     * 是否支持Im群聊
     */
    var ImGroup: Boolean = false

    /**
     * 是否支持消息窗口
     */
    var MessageWindow: Boolean = false

    /**
     * 是否支持手机号
     */
    var Mobile: Boolean = false

    /**
     * 是否支持二维码
     */
    var QrCode: Boolean = false

    /**
     * 是否支持动态
     */
    var Trends: Boolean = false
}
