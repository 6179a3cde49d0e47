/*
 * Pairs a chat id with a session id, and only chatId takes part in data-class equality.
 */
package com.pelnono.imdb.db.vo

data class MsgChatSessionVo(
    var chatId: Long? = null
){
    var sessionId:Long? = null
}
