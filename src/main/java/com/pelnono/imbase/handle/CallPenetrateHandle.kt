/*
 * Handles call pass-through messages of type 14. A raw map is re-encoded to JSON and decoded into
 * ImSends, and the ImSends overload then re-decodes it into ImSends<ImVideoChatPenetrateContent>.
 * Offline messages become a stored no-answer call record. Online ones walk the timed-out user ids
 * and update call state or switch rooms through VideoChatManager. Flushing the offline queue is
 * reached directly or through the callbacks given to VideoChatManager and UserCheckUtils.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.content.ImVideoChatPenetrateContent
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger

/**
 * 视频聊天消息透传处理
 */
class CallPenetrateHandle : BaseSocketHandle() {

    override val type = 14

    /**
     * Subclassing TypeToken keeps the generic argument at runtime, so Gson can build the nested
     * content type.
     */
    internal inner class CallPenetrateType : TypeToken<ImSends<ImVideoChatPenetrateContent>>()

    private fun handlePenetrate(imSend: ImSends<ImVideoChatPenetrateContent>) {
        val mImVideoChatPenetrateContent = imSend.content as ImVideoChatPenetrateContent
        val startTime = mImVideoChatPenetrateContent.timeOut?.startTime

        val mCancelType = mImVideoChatPenetrateContent.timeOut?.endTime
        //超时多人用户id集合
        val timeOutUserIds = mImVideoChatPenetrateContent.timeOut?.timeOutUserIds

        /**
         * All three timeout fields must be present. Otherwise the call is left untouched and only
         * the offline queue is flushed.
         */
        if (mCancelType != null && startTime != null && timeOutUserIds != null) {
            Logger.log(VideoChatManager.instance().logTag(), "PenetrateHandle")
            for (item in timeOutUserIds) {
                // The id that matches the call's chatId goes through changeCallState and forwards
                // the room in its callback, while other ids forward at once. For ids [7, 9] with
                // chatId 7, id 7 takes the changeCallState path and id 9 forwards directly.
                if (item == VideoChatManager.instance().findCallConfig(startTime)?.chatId) {
                    VideoChatManager.instance()
                        .changeCallState(startTime, 1, item, item) { forwardRoomState(startTime, item) }
                } else {
                    forwardRoomState(startTime, item)
                }
            }
        } else {
            MessageListManager.instance().flushOfflineMessages()
        }
    }

    internal inner class CallMsgType : TypeToken<ImSends<Any>>()

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        val json = toJson(data)
        Logger.log("IM消息", "透传消息:====json$json")
        val imSend = json.fromJson<ImSends<Any>>(CallMsgType().type)
        businessHandle(imSend, cmd)
        return true
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        // The JSON round trip turns the untyped content into ImVideoChatPenetrateContent. It runs
        // even when the offline branch ignores the result.
        val imSend = toJson(imSends).fromJson<ImSends<ImVideoChatPenetrateContent>>(
            (CallPenetrateType().type)
        )
        if (isOffLine) {
            saveNoAnswerMessage(imSends)
        } else {
            handlePenetrate(imSend)
        }
        return true
    }

    /**
     * 切换td房间
     * @param startTime
     * @param userId
     */
    private fun forwardRoomState(startTime: Long, userId: Long) {

        // The screen is opened (operationId true) or the room switched only when the current user
        // is in the call at startTime. The flush below runs either way.
        if (VideoChatManager.instance().isCurrentUser(startTime)) {
            if (VideoChatManager.instance().operationId()) {
                VideoChatManager.instance().openCallScreen()
            } else {
                VideoChatManager.instance().switchRoom(startTime, userId)
            }
        }
        MessageListManager.instance().flushOfflineMessages()

    }


    /**
     * 离线时根据用户信息生成无应答的通话消息
     */
    private fun saveNoAnswerMessage(imSends: ImSends<Any>) {
        val chatMsgTable = ChatMsgHelper.fromImSends(imSends)
        chatMsgTable.message = App.instance.applicationContext.getString(R.string.no_answer_on_call).toString()
        // The row's chatId is used both for the user lookup and as the single timed-out id.
        val myUserId = chatMsgTable.chatId
        UserCheckUtils.getInstance().fetchUser(myUserId) { user: User? ->
            if (user == null) {
                MessageListManager.instance().flushOfflineMessages()
                return@fetchUser
            }
            chatMsgTable.chatId = myUserId
            // from must already be set on the row built by fromImSends, or the !! throws inside
            // the callback.
            chatMsgTable.from!!.avatar = user.Avatar
            chatMsgTable.from!!.name = user.NickName
            chatMsgTable.msgType = 22

            val list = ArrayList<Long>()
            list.add(myUserId)
            val timeOutBean = ImVideoChatPenetrateContent.TimeOutBean()
            Logger.log("timeOutBean.groupId = roomId")
            timeOutBean.timeOutUserIds = list
            Logger.log("timeOutBean.operationId = callConfigTable.operationId//无应答 -> 邀请人id")

            val imVideoChatPenetrateContent = ImVideoChatPenetrateContent()
            imVideoChatPenetrateContent.timeOut = timeOutBean
            // The row's own time becomes the content's startTime, tying the record to that call.
            imVideoChatPenetrateContent.startTime = chatMsgTable.time
            imVideoChatPenetrateContent.contentType = 1
            chatMsgTable.content = imVideoChatPenetrateContent
            Logger.log(VideoChatManager.instance().logTag(),
                "PenetrateHandle--myUserId:" + App.instance.getUserInfo.id + ",chatMsgTable：" + toJson(
                    chatMsgTable
                )
            )

            // The flush runs only when addPendingChatMsg returns non-null.
            MessageListManager.instance().addPendingChatMsg(chatMsgTable)?.flushOfflineMessages()
        }

    }
}
