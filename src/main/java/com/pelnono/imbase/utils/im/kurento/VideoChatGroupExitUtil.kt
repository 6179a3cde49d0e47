/*
 * Handles a packet ending a group call, whose content is the call duration. After the duration is
 * stored for the room, the callback removes the room's call config when its chat type is 5. In
 * that case it also posts a delete event, writes the chat's list entry back on the IO dispatcher,
 * marks pending messages and deletes them, then posts a refresh. Whenever the device is in the
 * room, call resources are released as well, whether or not a config was found.
 */
package com.pelnono.imbase.utils.im.kurento

import org.greenrobot.eventbus.EventBus
import callevent.DeleteConfigEvent
import chatevent.ChatRefreshEvent
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

class VideoChatGroupExitUtil :BaseImSystemUtils(){

    companion object{
        @JvmStatic
        val instance: VideoChatGroupExitUtil = SingletonHolder.holder
    }

    private object SingletonHolder{
        val holder = VideoChatGroupExitUtil()
    }

    private val TAG: String = "IM消息"

    private fun handleGroupExit(roomId: Long,offline: Boolean, item: ArrayList<ChatMsgTable>?) {
        Logger.i(TAG, "roomId:$roomId, offline:$offline")


        val callConfigTable = VideoChatManager.instance().getCallConfig(roomId)
        if (callConfigTable != null && callConfigTable.chatType == 5) {
            Logger.d("IM消息1243","521群聊删除通话配置===deleteConfigByConfigImGroup=======")

            // The delete uses the config's own room id and type, not the packet's room id.
            VideoChatManager.instance().deleteCallConfig(callConfigTable.roomId,callConfigTable.chatType)

            EventBus.getDefault().post(DeleteConfigEvent(callConfigTable.chatId))

            appScope().launch(Dispatchers.IO) {
                val msgListTable = ImDb.instance().msgListDao().getMsgByChatId(callConfigTable.chatId)

                if(msgListTable != null) {
                    ImDb.instance().msgListDao().update(msgListTable)
                }

            }

            item?.forEach {
                it.pendingType = 32
                // One IO coroutine is launched per message, so these deletions may still be
                // running after the refresh event below is posted.
                appScope().launch(Dispatchers.IO) {
                    // A null unique key is passed as an empty string.
                    ImDb.instance().chatMsgDao().deletePendingMessage(it.uniqueKey ?: "", it.chatId)
                }
            }
            EventBus.getDefault().post(ChatRefreshEvent())
        }

        // Unlike the single-call exit, only release is called here, with no leaveRoom first.
        if (VideoChatManager.instance().isSameRoom(roomId)) {
            Logger.d("IM消息","释放资源--release")
            VideoChatManager.instance().release()

        }
    }

    fun onGroupExit(imSend: ImSendMessage<Long>, offline: Boolean) {
        val roomId = imSend.contentId
        // A null content counts as a duration of 0.
        val duration = imSend.content ?: 0L

        VideoChatMsgTableUtil.instance().updateCallDuration(roomId, duration){ item ->
            handleGroupExit(roomId, offline, item)
        }
    }
}
