/*
 * Applies a friend-group change locally only when the logged-in user performed it; changes made by
 * others are ignored. A nonzero removeId deletes that group and the relations filed under it, then
 * posts an UpdateContactEvent for it. A non-null addList is inserted, followed by a bare
 * UpdateContactEvent. Removal always runs before insertion.
 */
package com.pelnono.imbase.utils.im

import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.FriendGroupUpdateModel
import events.UpdateContactEvent

class SyncFriendGroupAction(private val sendMessage: ImSendMessage<FriendGroupUpdateModel>) :
    () -> Unit {

    override fun invoke() {
        if (sendMessage.operationId == App.instance.getUserInfo.id) {
            //删除好友分组
            sendMessage.content?.run {
                removeId?.let {
                    // A removeId of zero means nothing is removed.
                    if (it.toLong() != 0L) {
                        ImDb.instance().friendGroupDao().deleteById(it.toLong())
                        ImDb.instance().userRelation()
                            .delUserRelationByGroupId(it.toLong())
                        EventBus.getDefault().post(
                            UpdateContactEvent(
                                UserRelationshipTable().apply {
                                    // The event carries a relation object whose only field set is
                                    // the removed group id.
                                    friendGroupId = it.toLong()
                                }
                            )
                        )

                    }
                }

            }
            sendMessage.content?.run {
                addList?.let {
                    // The whole list is inserted in one call, and one event is posted regardless
                    // of its size.
                    ImDb.instance().friendGroupDao().insert(it)
                    EventBus.getDefault().post(UpdateContactEvent())
                }
            }
        }
    }
}
