/*
 * Input-status record; its lateinit users and content must be set before they are read.
 */
package com.pelnono.im.model

import java.io.Serializable

//文字输入
class ImState : Serializable {

    var chatType: Int = 0//会话类型

    lateinit var content: ImStateContent

    lateinit var from: ImUser

    var statusType: Int = 0

    lateinit var to: ImUser

}
