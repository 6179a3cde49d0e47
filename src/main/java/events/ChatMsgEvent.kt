package events

import com.pelnono.imdb.db.table.ChatMsgTable

/** A chat message was received or saved. */
class ChatMsgEvent(val chatMsg: ChatMsgTable)
