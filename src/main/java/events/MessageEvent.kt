package events

import com.pelnono.imdb.db.table.ChatMsgTable

/** A chat message that asks to call again. */
class MessageEvent(private val message: ChatMsgTable) {
    fun getMessage() = message
}
