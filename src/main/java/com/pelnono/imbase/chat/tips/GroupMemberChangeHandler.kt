/*
 * Turns a group member-change notification into up to two chat tips and an updated member list.
 * onGroupMembersChanged reads the added and removed user ids and builds one row per non-empty
 * list. It then loads all those users off the main thread. Back on the main thread, it sets
 * isKeepSilence to true for added ids and false for removed ones. For each tip it builds the
 * display text and a JSON remark linking the other users, and passes both to chatTableUpdateFn.
 * Finally it flushes MessageListManager and saves the group through GroupCache. After the save, it
 * may post FlagHolder events when the current user is among the listed ids.
 */
package com.pelnono.imbase.chat.tips

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.FlagHolder
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.table.User
import org.greenrobot.eventbus.EventBus

class GroupMemberChangeHandler : GroupTipMessages() {

    /**
     * Subscription error consumer that ignores the error: if the success block throws, none of the
     * tips, mute flags or group save below happen. A failed user load is not such an error: the
     * block then runs with no loaded users, so the tips carry empty names.
     */
    private object ErrorSilencer : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    @SuppressLint("CheckResult")
    fun onGroupMembersChanged(
        sends: ImSends<ImSendMessage<ImGroupDisabledSendContent>>,
        isLocal: Boolean
    ) {
        // addList and removeList must both be present, because they are dereferenced with !!
        // below; either one may be empty.
        val addIds = sends.message?.content?.addList
        val removeIds: ArrayList<Long>? = sends.message?.content?.removeList
        val groupId = sends.message?.contentId

        // Both lists go into one id list, so a single loadUsers call fetches every name needed.
        val idList = ArrayList<Long>()
        idList.addAll(addIds!!)
        idList.addAll(removeIds!!)

        var addNames = ""
        var addIdStr = ""
        val addAtUsers = ArrayList<LinkUserInfo>()

        var removeNames = ""
        var removeIdStr = ""
        val removeAtUsers = ArrayList<LinkUserInfo>()

        // When no group with this id is stored, a fresh GroupTable is used, and that object is
        // what gets saved at the end.
        val groupTable: GroupTable = ImDb.instance().groupDao().getGroupById(groupId!!) ?: GroupTable()
        val members = groupTable.imGroupUsers
        // Both rows are built before the load so that, when not local, they are saved with generic
        // system text right away; the callback later supplies the real text.
        val addChatMsg = buildAddMessage(addIds, groupTable, sends, isLocal)
        val removeChatMsg = buildRemoveMessage(removeIds, groupTable, sends, isLocal)
        // Users load on the IO scheduler, and the block below runs on the Android main thread,
        // where it mutates the captured strings and lists.
        UserDisplayHelper.instance.loadUsers(idList)
            .onErrorReturnItem(ArrayList<User>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                        var addHasMy = false
                        // Example: addIds [me, 7] gives addNames of the you-text plus 、 followed
                        // by the quoted name of 7, while addIdStr and addAtUsers hold only 7. The
                        // current user never appears in the remark's linked users.
                        for (id in addIds) {
                            muteGroupUser(id, members)
                            if (id == App.instance.getUserInfo.id) {
                                addHasMy = true
                                addNames += "${getYouText()}、"
                            } else {
                                val newName = getUserShowName(id, it)
                                addAtUsers.add(LinkUserInfo(id, newName))
                                addIdStr += formatIdQuote(id)
                                addNames += formatNameQuote(newName)
                            }
                        }

                        if (addIds.isNotEmpty()) {
                            // One tip builder makes both the shown text from names and the remark
                            // text from quoted ids; both results must be non-null, as the !!
                            // require.
                            val addMsg = buildMemberSendDisabledYesTip(addNames)!!
                            val remark = buildMemberSendDisabledYesTip(addIdStr)
                            val model = ImSystemRemarkModel(
                                0,
                                remark!!,
                                addAtUsers
                            )
                            // addChatMsg.uniqueKey is set only when addIds is non-empty, which
                            // this branch guarantees, so the !! holds here.
                            chatTableUpdateFn(
                                addChatMsg.uniqueKey!!,
                                addMsg,
                                addChatMsg,
                                toJson(model),
                                isLocal
                            )
                        }

                        var removeHasMy = false
                        // Removal runs after addition, so an id present in both lists ends with
                        // isKeepSilence false.
                        for (id in removeIds) {
                            unmuteGroupUser(id, members)
                            if (id == App.instance.getUserInfo.id) {
                                removeHasMy = true
                                removeNames += "${getYouText()}、"
                            } else {
                                val newName = getUserShowName(id, it)
                                removeAtUsers.add(LinkUserInfo(id, newName))
                                removeIdStr += formatIdQuote(id)
                                removeNames += formatNameQuote(newName)
                            }
                        }

                        if (removeIds.isNotEmpty()) {
                            val removeMsg = buildMemberSendEnabledTip(removeNames)!!
                            val remark = buildMemberSendEnabledTip(removeIdStr)
                            val model = ImSystemRemarkModel(
                                0,
                                remark!!,
                                removeAtUsers
                            )
                            // removeChatMsg carries its own uniqueKey, so this update targets the
                            // remove row, not the add row.
                            chatTableUpdateFn(
                                removeChatMsg.uniqueKey!!,
                                removeMsg,
                                removeChatMsg,
                                toJson(model),
                                isLocal
                            )
                        }

                        // The flush happens once, after both tips, not once per tip.
                        MessageListManager.instance.flushOfflineMessages()
                        // The members list changed in place by the loops is assigned back to the
                        // group before it is saved.
                        groupTable.imGroupUsers = members
                        dispatchGroupUpdate(groupTable, addHasMy, removeHasMy)
                    },
                    ErrorSilencer
            )
    }

    private fun buildAddMessage(
        addIds: ArrayList<Long>,
        groupTable: GroupTable,
        sends: ImSends<ImSendMessage<ImGroupDisabledSendContent>>,
        isLocal: Boolean
    ): ChatMsgTable {
        // With an empty addIds this returns a blank ChatMsgTable that nothing uses, because the
        // callback skips empty lists.
        var addChatMsg: ChatMsgTable = ChatMsgTable()
        if (addIds.isNotEmpty()) {
            addChatMsg = createGroupChatMsg(groupTable)
            addChatMsg.uniqueKey = sends.uniqueKey
            addChatMsg.serverTime = sends.serverTime
            addChatMsg.remark = ImRemarkModel()
            addChatMsg.time = sends.time?.toLong() ?: 0
            addChatMsg.message = getSystemMsgText()
            if (!isLocal) {
                ChatMsgHelper.saveMsg(addChatMsg, false)
            }
        }

        return addChatMsg
    }

    private fun buildRemoveMessage(
        removeIds: ArrayList<Long>,
        groupTable: GroupTable,
        sends: ImSends<ImSendMessage<ImGroupDisabledSendContent>>,
        isLocal: Boolean
    ): ChatMsgTable {
        var removeChatMsg: ChatMsgTable = ChatMsgTable()
        if (removeIds.isNotEmpty()) {
            removeChatMsg = createGroupChatMsg(groupTable)
            // Adding 1 gives the remove tip a uniqueKey different from the add tip's, since both
            // come from one notification.
            removeChatMsg.uniqueKey = sends.uniqueKey + 1
            removeChatMsg.serverTime = sends.serverTime
            removeChatMsg.remark = ImRemarkModel()
            removeChatMsg.time = sends.time?.toLong() ?: 0
            removeChatMsg.message = getSystemMsgText()
            if (!isLocal) {
                ChatMsgHelper.saveMsg(removeChatMsg, false)
            }
        }

        return removeChatMsg
    }

    /**
     * Linear search of the loaded users. Returns the first match's showName, or an empty string
     * when the id was not loaded.
     */
    private fun getUserShowName(id: Long, end: ArrayList<User>): String {
        for (user in end) {
            if (user.Id == id) {
                return user.showName
            }
        }

        return ""
    }

    /**
     * Every entry with this userId is changed, not just the first; an id not in the member list
     * changes nothing.
     */
    private fun muteGroupUser(id: Long, end: ArrayList<GroupUser>) {
        for (user in end) {
            if (user.userId == id) {
                user.isKeepSilence = true
            }
        }
    }

    private fun unmuteGroupUser(id: Long, end: ArrayList<GroupUser>) {
        for (user in end) {
            if (user.userId == id) {
                user.isKeepSilence = false
            }
        }
    }

    /**
     * Events are posted only in GroupCache's completion block, after the save. When both flags are
     * set, the add event goes first, then the remove event.
     */
    private fun dispatchGroupUpdate(group: GroupTable, addHasIn: Boolean, removeHasIn: Boolean) {
        GroupCache.instance.saveGroup(group) {
            if (addHasIn) {
                postGroupEvent(group, true, true)
            }
            if (removeHasIn) {
                postGroupEvent(group, true, false)
            }
        }
    }

    private fun postGroupEvent(group: GroupTable, selected: Boolean, enabled: Boolean) {
        // Posts only for the group matching SessionState.lastTime while SessionState.index is 5;
        // other groups are saved without any event.
        if (SessionState.lastTime == group.id && SessionState.index == 5) {
            val holder = FlagHolder()
            holder.selected = selected
            holder.enabled = enabled
            EventBus.getDefault().post(holder)
        }
    }

    companion object {

        /**
         * getInstance always returns the one instance created in SingletonHolder.
         */
        private val INSTANCE = SingletonHolder.INSTANCE

        fun getInstance(): GroupMemberChangeHandler {
            return INSTANCE
        }
    }

    private object SingletonHolder {
        val INSTANCE = GroupMemberChangeHandler()
    }
}
