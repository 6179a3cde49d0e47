/*
 * Turns an incoming internal-line management packet into a local chat record and passes it on to
 * chat message handling. One shared instance exists, created through a private holder object the
 * first time instance is read. handleInternalLineManage reads the operator id, server time and
 * content id from the packet. It builds the record only inside the callback given to the local
 * user lookup for that operator, so the record depends on that callback running.
 */
package com.pelnono.imbase.utils.im.internalline

import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.handleChatMsg
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils

class SetInternalLineManageUtil :BaseImSystemUtils(){

    companion object{
        @JvmStatic
        val instance: SetInternalLineManageUtil = SingletonHolder.holder
    }

    private object SingletonHolder{
        val holder = SetInternalLineManageUtil()
    }


    fun handleInternalLineManage(msg: Packet, imSend: ImSendMessage<Void>, offline: Boolean){

        // A missing operator id falls back to 0, which then serves as the chat id, the sender and
        // the start of the unique key.
        val operationId = imSend.operationId ?: 0L
        val userInfo = App.instance.getUserInfo
        val serverTime = msg.ukTime
        val contentId = imSend.contentId


        UserCheckUtils.getInstance().fetchUserByLocal(operationId) {
            ChatMsgTable().apply {
                chatId = operationId                                              //聊天id
                from = operationId                                                //发送者
                to = userInfo.id                                                  //接受者
                type = 1
                chatType = 2
                time = serverTime                                                 //消息时间
                // The key joins the operator id and the time with no separator: operator 12 at
                // time 345 gives "12345".
                uniqueKey = "$operationId${time}"                         //消息id
                msgStatus = 2                                                     //消息状态
                remark = ImRemarkModel().apply {
                    // The packet body is Void, so the content id travels as text inside the
                    // remark.
                    publicObjectString = contentId.toString()
                }
                msgType = 527                                                     //消息类型
                message =
                    App.instance.baseContext.getString(R.string.internal_line_manage_message)
                Log.d("chatMsgTable", toJson(this))
                handleChatMsg( this)
            }
        }

    }
}
