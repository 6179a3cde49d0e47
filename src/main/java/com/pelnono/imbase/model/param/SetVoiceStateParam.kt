/*
 * Request body naming a voice item by uniqueKey, receiver, chat id and chat type.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

class SetVoiceStateParam {

    @Expose
    var uniqueKey: String? = null

    @Expose
    var receiverId: Long = 0

    @Expose
    var chatId: Long = 0

    @Expose
    var chatType = 0

}
