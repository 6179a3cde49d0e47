/*
 * Processes a call hang-up packet. It first asks for the reported duration to be stored against
 * the room, and the callback of that update decides whether to tear down local call state. An exit
 * from the current user, either as operator or as the exiting user, is ignored. Otherwise, when
 * the room has a call config, the device leaves and releases the room if it is in it. It then
 * deletes the config, notifies listeners for chat type 5, marks the returned messages and posts a
 * refresh. The room's draft status is cleared once the duration update call returns, whatever the
 * callback decides.
 */
package com.pelnono.imbase.utils.im.kurento

import org.greenrobot.eventbus.EventBus
import callevent.DeleteConfigEvent
import chatevent.ChatRefreshEvent
import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.ImPersonExitEntity
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.yh.app_core.log.Logger

/**
 * Description：通话挂断-处理
 */
class VideoChatExitUtil :BaseImSystemUtils(){

    companion object{
        @JvmStatic
        val instance: VideoChatExitUtil = SingletonHolder.holder
    }

    private object SingletonHolder{
        val holder = VideoChatExitUtil()
    }

    private val TAG: String = "IM消息"


    private fun dispatchExit(operationId: Long, imSendUserId: Long, roomId: Long, item: ArrayList<ChatMsgTable>?){

        //如果收到的是自己的通话挂断 不处理
        if (operationId == App.instance.getUserInfo.id) return

        //如果收到的是自己的通话挂断 不处理
        if (imSendUserId == App.instance.getUserInfo.id) return

        val callConfigTable = VideoChatManager.instance().getCallConfig(roomId)
        Logger.i(TAG,"callConfigTable：$callConfigTable")

        // A room id of 0 is handled like a missing config: only a log line is written and nothing
        // is torn down.
        if (roomId == 0L || callConfigTable == null){
            Logger.i(TAG, "通话记录不存在处理")
        }else{
            Logger.i(TAG, "通话记录已存在处理")
            handleCallConfigExit(callConfigTable, operationId, roomId, item)
        }
    }

    private fun handleCallConfigExit(callConfigTable: CallConfigTable, operationId: Long, roomId: Long, item: ArrayList<ChatMsgTable>?){
        var chatId = callConfigTable.chatId

        // Chat type 2 keeps the config's own chat id, and any other type uses the operator id. For
        // example, type 5 with operator 42 logs chatId 42.
        chatId = if (callConfigTable.chatType == 2) callConfigTable.chatId else operationId

        Logger.i(TAG,"518IM消息--callConfigExitDeal--chatId：$chatId")
        // Leave and release happen only when this device is in the room, but the config below is
        // deleted in either case.
        if (VideoChatManager.instance().isSameRoom(roomId)) {
            VideoChatManager.instance().leaveRoom()
            VideoChatManager.instance().release()
        }
        VideoChatManager.instance().deleteCallConfig(roomId, callConfigTable.chatType)


        if (callConfigTable.chatType == 5){
            Logger.d("IM消息1243", "521群聊删除通话配置===deleteConfigByConfigImGroup=======")
            EventBus.getDefault().post(DeleteConfigEvent(callConfigTable.chatId))
        }

        // Each row handed back by the duration update is given pendingType 32 before listeners are
        // told to refresh.
        item?.forEach {
            it.pendingType = 32
        }

        EventBus.getDefault().post(ChatRefreshEvent())
    }

    fun onPersonExit(msg: Packet, imSend: ImSendMessage<ImPersonExitEntity>, offline: Boolean) {
        val roomId = imSend.contentId
        val serverTime = msg.ukTime
        val operationId = imSend.operationId ?: 0L
        // A missing user id or duration defaults to 0, so a packet without content still goes
        // through the update and the exit checks.
        val imSendUserId = imSend.content?.userId ?: 0L
        val duration = imSend.content?.duration ?: 0L

        Logger.d(TAG, "serverTime:$serverTime, offline:$offline")
        VideoChatMsgTableUtil.instance().updateCallDuration(roomId, duration){ item ->
            dispatchExit(operationId, imSendUserId, roomId, item)
        }

        //清空草稿箱状态
        ImDb.instance().msgListDao().clearDraftStatusByChatId(roomId)

    }


}
