/*
 * Routes friend-removal and friend-group packets. If another user performed the removal, that
 * user's relation row is looked up and updated with status 2, and the offline flag is passed
 * along. If the logged-in user did it, the relation for the content id is deleted on an IO
 * coroutine. Friend-group updates go to SyncFriendGroupAction on an IO coroutine.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.user.model.FriendGroupUpdateModel
import com.pelnono.base.extensions.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述:删除好友的工具庫
 */
class DelFriendUtil : BaseImSystemUtils() {

    private object InstanceHolder {
        val util = DelFriendUtil()
    }

    companion object {
        fun getInstance() = InstanceHolder.util
    }

    fun handleFriendDelete(sendMessage: ImSendMessageBase, offline: Boolean) {
        if (sendMessage.operationId != App.instance.getUserInfo.id) {
            // A null operationId or a missing relation row leaves everything unchanged.
            val relationTable = sendMessage.operationId?.let {
                MsgLogUtils.instance().findOtherRelation(it.toLong())
            }

            relationTable?.let {
                MsgLogUtils.instance().updateOtherRelation(
                    relationTable,
                    2,
                    offline
                )
            }
        } else {
            val toUserId = sendMessage.contentId
            appScope().launch(Dispatchers.IO) { DeleteRelationAction(toUserId).invoke() }
        }
    }

    fun handleFriendGroupUpdate(sendMessage: ImSendMessage<FriendGroupUpdateModel>) {
        appScope().launch(Dispatchers.IO) { SyncFriendGroupAction(sendMessage).invoke() }
    }
}
