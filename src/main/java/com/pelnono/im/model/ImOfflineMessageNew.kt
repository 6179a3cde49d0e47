/*
 * Wraps an offline-message response as a message list and an unread list, both starting empty.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose

/**
 * 描述：离线消息返回的model
 */
class ImOfflineMessageNew {
    @Expose
    var message = mutableListOf<ImOfflineMessage>() //离线消息的内容

    @Expose
    var unread = mutableListOf<ImOfflineUnread>() //公司相关的未读消息
}
