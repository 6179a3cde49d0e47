package msgevent

import com.pelnono.imdb.db.table.ChatMsgTable

/** A stored chat message changed. */
class ChatMsgUpdateEvent(val chatMsg: ChatMsgTable)
