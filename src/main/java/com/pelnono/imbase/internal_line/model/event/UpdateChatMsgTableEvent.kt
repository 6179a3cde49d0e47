/*
 * Wraps one ChatMsgTable in a read-only property for whoever receives the event.
 */
package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imdb.db.table.ChatMsgTable

class UpdateChatMsgTableEvent(val chatMsgTable: ChatMsgTable)
