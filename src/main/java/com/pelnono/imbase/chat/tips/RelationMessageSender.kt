/*
 * Handles a friend relation event. If the current user is the operator, the stored relation to the
 * target user is deleted. Otherwise, the operator's relation entity is looked up and updated with
 * the value 2. Both branches run in a background coroutine and then flush the offline message
 * list.
 */
package com.pelnono.imbase.chat.tips

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.model.SubMsgContentModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RelationMessageSender private constructor() : GroupTipMessages() {

    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = RelationMessageSender()
    }

    //个人好友相关
    fun send(action: ImSends<ImSendMessage<SubMsgContentModel>>) {
        // The current user is the operator: drop the relation to the target user
        if (action.message?.operationId == App.getInstance().getUserInfo.id) {
            // A missing target key falls back to 0, and the delete still runs with that id.
            val userId: Long = action.to?.key?:0
            GlobalScope.launch {
                UserRelationDb.instance().userRelation().deleteByUserId(userId)
                //刷新消息列表
                MessageListManager.instance.flushOfflineMessages()
            }
        } else
            GlobalScope.launch {
                // A null operationId also leads here, because it never equals the user id; the
                // lookup is then skipped.
                val entity = action.message?.operationId?.let { MessageListManager.instance.findOtherRelation(it) }
                // When no relation is found, nothing is updated, but the list is still flushed.
                if (entity != null) {
                    MessageListManager.instance.updateOtherRelation(entity, 2)
                }
                //刷新消息列表
                MessageListManager.instance.flushOfflineMessages()
            }
    }


}
