/*
 * Turns a packet whose "ms" entry is a list into one ChatMsgTable per list item, then saves them
 * in a single batch call. Each item comes from a deep copy of the incoming packet: its map is
 * replaced by the item, and its cmd and uk are then set. The handler returns true even when no
 * list is present.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.deepCopy
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.saveChatMsgTables
import com.pelnono.imbase.extensions.toChatMsgTable
import com.pelnono.imdb.db.table.ChatMsgTable

class ForwardHandler : BaseSocketHandle() {
    override fun businessHandle(msg: Packet): Boolean {
        val msgList = msg.map["ms"]
        if (msgList != null && msgList is ArrayList<*>) {
            val chatMsgTableList = arrayListOf<ChatMsgTable>()
            msgList.forEachIndexed { index, any ->
                // Each forwarded message gets its own copy of the incoming packet
                val packetType = object : TypeToken<Packet>() {}.type
                val msgItem = msg.deepCopy(packetType) as Packet?
                msgItem?.apply {
                    map = any as MutableMap<String, Any>
                    // A toType of 0 selects cmd 2 and any other value selects cmd 5. The cmd is
                    // set first because the uk conversion below uses it.
                    cmd = if (msg.toType == 0L) {
                        2
                    } else {
                        5
                    }
                    // Adding the index keeps each item's key distinct; with ukTime 1000, three
                    // items convert 1000, 1001 and 1002.
                    uk = (msg.ukTime + index).toUkLong(cmd)
                    chatMsgTableList.add(toChatMsgTable())
                }
            }
            saveChatMsgTables(chatMsgTableList)
        }
        return true
    }
}
