/*
 * Handles type 6 packets by storing the chat's encryption key and then asking YhMessageManager to
 * resend that chat's decode-failed tasks.
 */
package com.pelnono.im.handle

import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.getChatId
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.utils.CipherUtils

import com.yh.app_core.log.Logger

class CipherHandler : BaseSocketHandle() {

    override val type = 6

        override fun businessHandle(msg: Packet): Boolean {
            val cipherTable = CipherTable()
            // A missing key is stored as an empty string.
            cipherTable.encryKey = msg.encryKey ?: ""
            cipherTable.chatId = msg.getChatId()
            Logger.info(YhMessageManager.TAG, "CipherHandler chatId:" + cipherTable.chatId)
            CipherUtils.instance().add(cipherTable)
            // Runs after add, so the new key is in place first.
            YhMessageManager.instance.transDecodeErrorQueueReSend(cipherTable.chatId)
            return true
        }
    }
