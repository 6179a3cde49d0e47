/*
 * Records internal-line join messages and folds repeated joins into the stored record instead of
 * adding new ones. handleJoinMessage collapses the received list into its first entry, which
 * carries all the names. scheduleJoinMessage then reads the stored join record for the chat
 * through roomIoMain. If the chat, type, group and short number match, mergeJoinRemark appends the
 * names and saves that record again; otherwise sendJoinMessage builds and saves a new
 * ChatMsgTable.
 */
package com.pelnono.imbase.utils.im.internalline

import org.greenrobot.eventbus.EventBus
import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo
import com.pelnono.imbase.internal_line.model.event.RemoveListEvent
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.utils.UserCheckUtils

class InternalLineUserJoinUtil : BaseImSystemUtils() {
    private object JoinUtilHolder { val holder = InternalLineUserJoinUtil() }
    companion object {
        val instance = JoinUtilHolder.holder
    }

    /**
     * 合并或插入消息
     */
    private fun scheduleJoinMessage(to: Long,msgType:Int, contentToId:JoinShortNumbInfo?,userInfo:GetUserInfo,itTime:Long) {
        // The first lambda loads the stored join record for this chat and the second handles that
        // record. The third callback builds a new record instead.
        roomIoMain({
            ImDb.instance().chatMsgDao().getJoinShortNumbChatMsgTables(to)
        },
            {
                var scheduled = false
                // Merging needs the same chat and the same message type; any other record leads to
                // a new message.
                if (it.chatId == to && it.msgType == msgType) {
                    val systemRemark = it.remark?.publicObjectString?.fromJson(JoinShortNumbInfo::class.java)
                    if (isSameJoinInfo(contentToId, systemRemark)) {
                        mergeJoinRemark(systemRemark, contentToId, it)
                        scheduled = true
                    }
                }
                if (!scheduled) sendJoinMessage(to, userInfo, itTime, contentToId, msgType)
            },
            { sendJoinMessage(to, userInfo, itTime, contentToId, msgType) }
        )
    }
    private fun isSameJoinInfo(content: JoinShortNumbInfo?, systemRemark: JoinShortNumbInfo?):Boolean{
        // True only for non-null content whose group id and short-number id equal those parsed
        // from the stored remark.
        return (content != null && content.groupId == systemRemark?.groupId && content.shortNumbId  == systemRemark?.shortNumbId)
    }

    private fun mergeJoinRemark( systemRemark: JoinShortNumbInfo?,  content: JoinShortNumbInfo?  , chatMsgTable:ChatMsgTable){
        // Names accumulate with spaces: stored "A" plus new "B" gives "A B". An empty stored name
        // takes the new one.
        if(systemRemark?.sneName.isNullOrEmpty()){
            systemRemark?.sneName=content?.sneName
        }else {
            systemRemark?.sneName =systemRemark?.sneName +" "+ content?.sneName
        }
        // The merged data is written back into the record's existing remark; a record without a
        // remark keeps none.
        chatMsgTable.remark?.publicObjectString =systemRemark?.toJson().toString()
        // The message text names only the newly joined users, while the remark keeps the full
        // merged list.
        chatMsgTable.message = content?.sneName + App.instance.applicationContext.getString(R.string.btn_join)+ content?.sName
        Log.d("chatMsgTable更新后", chatMsgTable.toJson())
        saveChatMsg(chatMsgTable)
    }
    private fun sendJoinMessage(to: Long,userInfo:GetUserInfo,itTime:Long,contentToId:JoinShortNumbInfo?,msgType:Int) {
        UserCheckUtils.getInstance().fetchUserByLocal(to){userModel ->
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = to
            chatMsgTable.from = to
            chatMsgTable.to = userInfo.id
            chatMsgTable.type = 1
            chatMsgTable.chatType = 2
            chatMsgTable.time = itTime
            chatMsgTable.uniqueKey = "" + to + chatMsgTable.time
            chatMsgTable.msgStatus = 2
            chatMsgTable.remark = ImRemarkModel().apply { this.publicObjectString=contentToId?.toJson().toString() }
            chatMsgTable.msgType = msgType
            chatMsgTable.message = contentToId?.sneName + App.instance.applicationContext.getString(R.string.btn_join)+contentToId?.sName
            Log.d("chatMsgTable", chatMsgTable.toJson())
            saveChatMsg(chatMsgTable)
        }
    }

    fun handleJoinMessage(msg: Packet,imSend: ImSendMessage<ArrayList<JoinShortNumbInfo>>,contentType:Int ,offline :Boolean){
        val to=imSend.operationId?: 0L
        var userInfo = App.instance.getUserInfo
        var itTime=msg.ukTime
        var contentToId = imSend.content
        contentToId?.apply {
            // Only content type 524 posts RemoveListEvent, and the event carries the whole
            // received list.
            if(contentType==524){
                EventBus.getDefault().post(RemoveListEvent(this))
            }
            var snames=""
            // Collapses every name into one space-separated string, so ["A","B"] gives "A B".
            forEach {
                snames += if(snames.isEmpty()) it.sneName else " "+ it.sneName
            }
            // The list must be non-empty. Its first entry is changed in place to carry all the
            // names and stands for the whole batch.
            var snemodel=this[0]
            snemodel.sneName=snames
            scheduleJoinMessage(to = to, contentToId = snemodel, userInfo = userInfo, itTime = itTime, msgType = contentType)
        }

    }
}
