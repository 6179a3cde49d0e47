/*
 * Drops repeat incoming messages using a key built from the current user's id, the sender id and
 * ukTime, held in YhMessageManager.uniqueKeyArr. Tasks at status 3, ack or timeless packets,
 * recalls and the user's own messages pass through unchecked. A repeated offline message is set to
 * status 5 for the offline handler, and a repeated online one goes to withNoRetryTask. A new key
 * is added to the cache, and all cached keys are then written to MMKV.
 */
package com.pelnono.im.handle.link

import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import keys.KeyProvider
import com.yh.app_core.log.Logger

/**
 * 清重队列。
 */
class RemoveDuplicateUkQueueHandler: AbsImQueueHandler() {

    override fun handle(task: YhTask): Boolean {
        if (task.status == 3) {
            return true
        }
        val data = task.data
        // A packet whose uk holds no time (an ack, the sign-in reply) has no key to compare.
        if (data.cmd == 6 || data.ukTime == 0L) {
            return true
        }

        if (data.isRecall == 1L) {
            return true
        }

        val isMine = data.fromId == App.instance.getUserInfo.id
        if (isMine) { //过滤自己给自己发送的消息。
            return true
        }

        if (isImMessageUkDupucate(data)) {//如果是重复的消息，则清重
            Logger.e(YhMessageManager.TAG,
                "重复  ${if (data.offline) "离线" else "在线"}消息---- uk:" + data.fromId + data.ukTime + " type:" + data.type + " data:" + data.toJson())
            if (data.offline) {//离线
                //离线消息交给离线消息队列处理
                task.status = 5
            } else {//上线
                return withNoRetryTask(task)
            }
            return true
        }

        // For example, user 10, sender 25 and ukTime 1700 give the key "10251700". The stored
        // value 0 is not used, since only the keys are compared.
        YhMessageManager.uniqueKeyArr.put(
            "${App.instance.getUserInfo.id}" + data.fromId + data.ukTime, 0)

        executorService()
        //cache uk
        App.instance.mmkv.putStringSet(KeyProvider.uniqueKeyCacheKey(), YhMessageManager.uniqueKeyArr.snapshot().keys)
        return true
    }

    /**
     * Scans a snapshot of the cache for an exact key match, so an empty cache always gives false.
     */
    fun isImMessageUkDupucate(packet: Packet): Boolean {
        var isDup = false
        val copyMap = YhMessageManager.uniqueKeyArr.snapshot()
        if (copyMap.isNotEmpty()) {
            for (entry in copyMap.entries) {
                if (entry.key == "${App.instance.getUserInfo.id}" + packet.fromId + packet.ukTime) {
                    isDup = true
                    break
                }
            }
        }
        return isDup
    }
}
