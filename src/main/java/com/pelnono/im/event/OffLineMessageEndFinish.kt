/*
 * EventBus event posted when offline pulling ends, carrying optional chat messages.
 */
package com.pelnono.im.event

import com.pelnono.imdb.db.table.ChatMsgTable

class OffLineMessageEndFinish(val data: List<ChatMsgTable>? = null)
