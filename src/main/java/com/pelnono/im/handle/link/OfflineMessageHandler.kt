/*
 * Stores a batch of offline messages and closes the batch. handle only acts on tasks at status 5:
 * tasks that are not offline move straight to status 6, and offline ones increase the shared
 * counter in YhMessageManager. When a task is flagged as the last offline message, or the counter
 * reaches offLineMessageTotal, the JSON set kept in MMKV is saved to the database and the UI is
 * told about the newest message of each chat. The server is then acked with the count, and the
 * counter and total are reset.
 */
package com.pelnono.im.handle.link

import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.mmkv.MKVHelper
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.repository.ImApi
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.yh.app_core.log.Logger

/**
 * 离线消息存库批处理后队列。
 *
 * 将所有离线消息存库，并且按 chatId 分组，只保留每组最后一条消息，发送离线推送结束通知。
 */
class OfflineMessageHandler : AbsImQueueHandler() {

    private fun saveAllOfflineBatchMessageToDb() {//执行后队列保存所有离线消息
        executorService()
        val chatMsgs = ArrayList<ChatMsgTable>()
        try {
            // The value is a string set, so identical JSON strings are kept once, and the set's
            // own iteration order decides which message counts as last in each chat.
            val offLineMsg = App.instance.mmkv.decodeStringSet("yh_chat_offline_messages",
                mutableSetOf<String>())
            if (!offLineMsg.isNullOrEmpty()) {

                Logger.info(YhMessageManager.TAG,
                    Thread.currentThread().name + " 保存离线数据" + offLineMsg.size)
                for (data in offLineMsg) {
                    val message: ChatMsgTable = data.fromJson(ChatMsgTable::class.java) as ChatMsgTable
                    chatMsgs.add(message)
                }
                if (chatMsgs.isNotEmpty()) {
                    ImDb
                        .instance()
                        .chatMsgDao()
                        .saveOrInsertAll(chatMsgs)
                    // The key is removed only after the save returns, so if parsing or saving
                    // throws, the stored messages stay in MMKV.
                    App.instance.mmkv.remove("yh_chat_offline_messages") //全部存库后，则清空Key中离线集合数据
                }
            }
        } catch (e: Exception) {
            // The finally block still runs after an error, notifying with whatever parsed before
            // the failure, or with an empty list.
            App.instance.reportError(e)
        } finally {
            //离线数据按chatId分组，只保留每组最后一条消息，发送离线推送结束通知
            val groupMap = mutableMapOf<Long?, ArrayList<ChatMsgTable>>()
            chatMsgs.forEach {
                // For example, messages A1, B1, A2 in chats A and B group into A:[A1, A2] and
                // B:[B1], so the UI receives [A2, B1]. A null chatId forms its own group.
                val item = groupMap.getOrPut(it.chatId) { arrayListOf() }
                item.add(it)
            }
            val newList = arrayListOf<ChatMsgTable>()
            groupMap.values.forEach {
                newList.add(it.last())
            }
            sendOfflinePushAction(newList)
        }
    }

    /**
     * 发送离线消息操作，通知UI
     */
    private fun sendOfflinePushAction(chatMsgTables: List<ChatMsgTable>) {
        MKVHelper.sendOfflinePushEndFinishAction(chatMsgTables)
    }

    override fun handle(yhTask: YhTask): Boolean {
        if (yhTask.status != 5) return false

        if (!yhTask.data.offline) { //接受到的消息不是离线消息，直接跳过队列
            yhTask.status = 6
            return true
        }

        YhMessageManager.dealWithOffLineIndex++ //累加处理的离线消息的记数器；

        if (yhTask.isLastOffLineMessage || YhMessageManager.dealWithOffLineIndex >= YhMessageManager.offLineMessageTotal) {
            //最后一条离线消息或者处理的记数器大于或者等于离线总数，保存离线数据

            saveAllOfflineBatchMessageToDb() //保存所有离线消息

            // The count is read before the reset below, so the ack carries this batch's total.
            ImApi.offlineAck(total = YhMessageManager.dealWithOffLineIndex)
                .io_main()
                .subscribeBy({//成功

                }, {//失败

                })
            Logger.info(YhMessageManager.TAG,
                "离线上报给服务器处理了" + YhMessageManager.dealWithOffLineIndex + "离线数据")
            YhMessageManager.dealWithOffLineIndex = 0
            // With the total at -1, any later offline task meets the >= check, because the counter
            // is at least 1, until offLineMessageTotal is set again.
            YhMessageManager.offLineMessageTotal = -1
        }
        yhTask.status = 6
        return true
    }
}
