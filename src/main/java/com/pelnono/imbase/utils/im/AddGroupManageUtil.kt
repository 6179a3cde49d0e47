/*
 * Turns group-manager change packets and external-contact group packets into local group state and
 * system chat messages. handleMemberChange loads the group, sets each affected member's role to 1
 * or 0, then writes a notice: for the logged-in operator, member names are fetched over the
 * network before the text is saved; when someone else operated, a notice is written only if the
 * logged-in user is among those affected. The group is saved afterwards, and EventBus events
 * refresh the open chat or its silence state. handleExternalContact saves the group and its cipher
 * key. When the group type is 201, it also removes local data, closes screens, map sharing and
 * calls tied to that group. Any accompanying text is stored as a message.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.extensions.appScope
import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.buildUniqueKey
import com.pelnono.imbase.extensions.saveMsg
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.model.entity.ExternalContactModel
import com.pelnono.imbase.model.entity.ImAddManageContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import events.KeepSilenceEvent
import event.RefreshChatEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Callers obtain the single shared instance through getInstance, which returns the object created
 * in InstanceHolder.
 */
class AddGroupManageUtil : BaseImSystemUtils() {

    companion object {
        private val instance = InstanceHolder.instance

        fun getInstance(): AddGroupManageUtil {
            return instance
        }
    }

    /**************************************** 新增和删除管理员消息处理 ****************************************/
    private fun applyAddMembers(msg: Packet, addList: ArrayList<Long>, operationId: Long?, groupTable: GroupTable,
                                imSend: ImSendMessage<ImAddManageContent>, isOffLine: Boolean) {
        val groupUsers = groupTable.imGroupUsers
        // Roles are changed in place on the group's member entries; these edits reach storage only
        // when handleMemberChange later calls saveGroup on the same groupTable.
        val managerList = groupUsers.filter { addList.contains(it.userId) }
        managerList.forEach { it.role = 1 }
        val loginId = App.instance.getUserInfo.id
        // A null operationId is treated like an operation by someone else, so it takes the path
        // that reacts only if the logged-in user was promoted.
        if (operationId == null || operationId != loginId) {
            handleSelfAdded(msg, addList, groupTable, imSend)
        } else {  //当前登陆用户是操作者
            // The logged-in user made the change: a placeholder titled with getSystemMsgTitle is
            // stored under the packet's unique key, and notifyAdded later passes the same key and
            // table to saveSystemMsg with the real text.
            val chatMsgTable = createGroupChatMsg(groupTable)
            chatMsgTable.uniqueKey = msg.getUniqueKey()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemMsgTitle()
            // Offline replays skip this save, but the notice text is still produced through
            // notifyAdded.
            if(!isOffLine) chatMsgTable.saveMsg()
            notifyAdded(addList, chatMsgTable)
        }
    }

    //获取成员显示名后保存系统消息
    @SuppressLint("CheckResult")
    private fun notifyAdded(addList: ArrayList<Long>, chatMsgTable: ChatMsgTable) {
        // Names are fetched on the IO scheduler and handled on the main thread; on failure only a
        // log line is written, so no notice text is saved for this change.
        RemarkConfigUtils.getInstance().getUserShowNameByApi(addList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    sendAddNotice(addList, this, chatMsgTable, it)
                }, {
                    Logger.info("sgl", "getUserShowNameByApi failed: ${it.message}")
                })
    }

    private fun applyRemoveMembers(msg: Packet, removeList: ArrayList<Long>, operationId: Long?,
                                   groupTable: GroupTable, isOffLine: Boolean) {
        val groupUsers = groupTable.imGroupUsers
        val managerList = groupUsers.filter { removeList.contains(it.userId) }
        managerList.forEach { it.role = 0 } //先确保在群里的角色是普通成员
        val loginId = App.instance.getUserInfo.id
        if (operationId == null || operationId != loginId) {
            handleSelfRemoved(msg, removeList, groupTable)
        } else {  //当前登陆用户是操作者
            val chatMsgTable = createGroupChatMsg(groupTable)
            // The key is the packet's uk plus one, e.g. uk 5000 gives "5001", instead of
            // getUniqueKey as used for additions.
            chatMsgTable.uniqueKey = (msg.uk + 1).toString()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemMsgTitle()
            if(!isOffLine) chatMsgTable.saveMsg()
            notifyRemoved(removeList, chatMsgTable)
        }
    }

    //获取成员显示名后保存系统消息
    private fun notifyRemoved(removeList: ArrayList<Long>, chatMsgTable: ChatMsgTable) {
        RemarkConfigUtils.getInstance().getUserShowNameByApi(removeList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    sendRemoveNotice(removeList, this, chatMsgTable, it)
                }, {
                    Logger.info("sgl", "getUserShowNameByApi failed: ${it.message}")
                })
    }

    /**
     * Walks addList in order and, for each id, every fetched User with that Id, so output follows
     * addList order and ids with no fetched user are left out. E.g. ids [7, 9] with users B(9) and
     * A(7) give "A、B", with the trailing separator cut by substring.
     */
    private fun sendAddNotice(addList: ArrayList<Long>, instance: AddGroupManageUtil, chatMsgTable: ChatMsgTable, list: MutableList<User>) {
        var remarkNames = ""
        val quoteId = StringBuilder()
        val linkUserInfoList = ArrayList<LinkUserInfo>()
        for (i in addList) {
            for (j in list) {
                if (i == j.Id) {
                    remarkNames += "${j.getUiShowName()}、"
                    quoteId.append(instance.quoteIdWithComma(j.Id))
                    linkUserInfoList.add(LinkUserInfo(j.Id, j.showName))
                }
            }
        }
        // Nothing is saved when no id matched. The visible text uses getUiShowName, while the
        // remark fills the same resource with the quoted ids (last character dropped) and carries
        // LinkUserInfo entries built from showName.
        if (remarkNames.isNotEmpty()) {
            val chatMsg = App.instance.baseContext.getString(R.string.group_add_manager, remarkNames.substring(0, remarkNames.length - 1))
            val remark = App.instance.baseContext.getString(R.string.group_add_manager, quoteId.substring(0, quoteId.length - 1))
            val model = ImSystemRemarkModel(0, remark, linkUserInfoList)
            instance.saveSystemMsg(chatMsgTable.uniqueKey!!, chatMsg, chatMsgTable, model.toJson())
        }
    }

    private fun sendRemoveNotice(removeList: ArrayList<Long>,
                                 instance: AddGroupManageUtil,
                                 chatMsgTable: ChatMsgTable,
                                 list: MutableList<User>) {
        var remarkNames = ""
        val quoteId = StringBuilder()
        val linkUserInfoList = ArrayList<LinkUserInfo>()
        for (i in removeList) {
            for (j in list) {
                if (i == j.Id) {
                    // Unlike sendAddNotice, the removal text uses showName for both the visible
                    // names and the link info.
                    remarkNames += "${j.showName}、"
                    quoteId.append(instance.quoteIdWithComma(j.Id))
                    linkUserInfoList.add(LinkUserInfo(j.Id, j.showName))
                }
            }
        }
        if (remarkNames.isNotEmpty()) {
            val chatMsg = App.instance.baseContext.getString(R.string.group_manager_remove, remarkNames.substring(0, remarkNames.length - 1))
            val remark = App.instance.baseContext.getString(R.string.group_manager_remove, quoteId.substring(0, quoteId.length - 1))
            val model = ImSystemRemarkModel(0, remark, linkUserInfoList)
            // A null uniqueKey falls back to an empty key here.
            instance.saveSystemMsg(chatMsgTable.uniqueKey ?: "", chatMsg, chatMsgTable, model.toJson())
        }
    }

    private fun handleSelfAdded(msg: Packet, addList: ArrayList<Long>, groupTable: GroupTable, imSend: ImSendMessage<ImAddManageContent>) {
        // Acts only when the logged-in user is in the promoted list; otherwise nothing is written.
        if (addList.contains(App.instance.getUserInfo.id)) {  //设置当前登陆用户为管理员
            val chatMsgTable = createGroupChatMsg(groupTable)
            chatMsgTable.uniqueKey = msg.getUniqueKey()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.message = getSystemMsgTitle()
            // Saved whatever the offline state, since this path receives no isOffLine flag.
            chatMsgTable.saveMsg()
            // Without an operator id, the placeholder stays as the only text and just the silence
            // state is pushed.
            val operatorId = imSend.operationId ?: return notifyKeepSilence(groupTable)
            // The operator is looked up locally; the callback saves a message naming the operator,
            // then refreshes the silence state.
            UserCheckUtils.getInstance().fetchUserByLocal(operatorId) {
                val linkUserInfoList = ArrayList<LinkUserInfo>()
                linkUserInfoList.add(LinkUserInfo(it.Id, it.getUiShowName()))
                val chatMsg = App.instance.baseContext.getString(R.string.group_manager_add_you, it.getUiShowName())
                val remark = App.instance.baseContext.getString(R.string.group_manager_add_you, quoteId(it.Id))
                val model = ImSystemRemarkModel(0, remark, linkUserInfoList)
                val json = model.toJson()
                chatMsgTable.uniqueKey?.let { uniqueKey ->
                    saveSystemMsg(uniqueKey, chatMsg, chatMsgTable, json)
                }
                notifyKeepSilence(groupTable)
            }
        }
    }

    private fun handleSelfRemoved(msg: Packet, removeList: ArrayList<Long>, groupTable: GroupTable) {
        if (removeList.contains(App.instance.getUserInfo.id)) {
            val chatMsgTable = createGroupChatMsg(groupTable)
            // Uses the same uk-plus-one key scheme as applyRemoveMembers.
            chatMsgTable.uniqueKey = (msg.uk + 1).toString()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            // The text is taken directly from the group_manager_error resource, with no name
            // lookup.
            chatMsgTable.message = App.instance.baseContext.getString(R.string.group_manager_error)
            // Clears noticeNum on the group's chat-list entry when one exists; the callback
            // receives null otherwise.
            MsgLogUtils.instance().getMsgListByChatId(groupTable.id) { it?.noticeNum = 0 }
            chatMsgTable.saveMsg()
            notifyKeepSilence(groupTable)
        }
    }

    //当前正在该群聊天时，通知刷新禁言状态
    private fun notifyKeepSilence(groupTable: GroupTable) {
        // Posts only when the open chat has this group's id and chat type 5; other screens get
        // nothing.
        if (CurrentChatHolder.getChatId() == groupTable.id && CurrentChatHolder.getChatType() == 5) {
            val event = KeepSilenceEvent()
            event.setKeepSilence(groupTable.isKeepSilence)
            EventBus.getDefault().post(event)
        }
    }

    /**************************************** 新增和删除管理员消息处理 ****************************************/

    fun handleMemberChange(msg: Packet, imSend: ImSendMessage<ImAddManageContent>, isOffLine: Boolean) {
        val addList = imSend.content?.addList
        val removeList = imSend.content?.removeList
        val operationId = imSend.operationId
        // Runs once the group is loaded. A packet may carry both lists, and both are applied to
        // the same groupTable before it is saved once.
        GroupCheckUtils.instance.loadGroup(imSend.contentId) { groupTable ->
            //添加管理员
            if (addList != null && addList.isNotEmpty()) {
                applyAddMembers(msg, addList, operationId, groupTable, imSend, isOffLine)
            }
            //移除管理员
            if (removeList != null && removeList.isNotEmpty()) {
                applyRemoveMembers(msg, removeList, operationId, groupTable, isOffLine)
            }
            // Saving persists the role changes; after it completes, a RefreshChatEvent is posted
            // only when isGroupOwner holds for the group.
            GroupCheckUtils.instance.saveGroup(groupTable) {
                if (isGroupOwner(groupTable)) {
                    Logger.info("sgl","刷新下聊天界面")
                    val event = RefreshChatEvent(groupTable)
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    fun handleExternalContact(imSend: ImSendMessage<ExternalContactModel>, ukTime: Long) {
        imSend.content?.let {
            // The received group is saved and its encryKey registered in CipherUtils under the
            // group id before any type check.
            it.groupInfo?.let { groupTable ->
                GroupCheckUtils.instance.saveGroup(groupTable)
                val cipherTable = CipherTable();
                cipherTable.chatId = groupTable.id;
                cipherTable.encryKey = groupTable.encryKey;
                CipherUtils.instance().add(cipherTable);
                if (groupTable.type == 201) {//解散
                    // Deletion of the list entry and all of the chat's messages runs on a new
                    // plain thread inside the lookup callback.
                    MsgLogUtils.instance().getMsgListByChatId(groupTable.id) {
                        thread {
                            if (it != null) {
                                ImDb.instance().msgListDao().delete(it)
                                ImDb.instance().chatMsgDao().deletByChatId(it.chatId);
                            }
                        }
                    }
                    // If this group's chat is open, every activity except the home page is
                    // finished. A main-dispatcher coroutine then ends a map share the current user
                    // owns for the chat held in CurrentChatHolder.
                    if (CurrentChatHolder.getChatId() == groupTable.id) {
                        AppManager.instance().finishAllActivitiesExcept(App.instance.homePage)
                        appScope().launch(Dispatchers.Main) {
                            val mapShareModel = ImDb.instance().mapShareDao().getMapShareModel(CurrentChatHolder.getChatId(),
                                    CurrentChatHolder.getChatType())
                            if (mapShareModel != null && mapShareModel.isMySharing) {
                                MapUtils.instance.exitCurrentShare()
                            }
                        }
                    }
                    // An active video call on this group is hung up.
                    if (VideoChatManager.instance().getChatId() == groupTable.id && VideoChatManager.instance().isCallActive) {
                        VideoChatManager.instance().hangUp()
                    }
                }
            }
        }
        // Independent of the group handling, any msg text is stored as a local message from the
        // logged-in user addressed to contentId. It is keyed by buildUniqueKey of that user and
        // ukTime, with fixed values 101, 1, 2 and 5 for msgType, type, msgStatus and chatType.
        imSend.content?.let {
            it.msg?.let {
                val chatMsgTable = ChatMsgTable()
                chatMsgTable.message = it
                chatMsgTable.chatId = imSend.contentId
                chatMsgTable.to = imSend.contentId
                chatMsgTable.from = App.instance.getUserInfo.id
                chatMsgTable.time = ukTime
                chatMsgTable.uniqueKey = buildUniqueKey(App.instance.getUserInfo, chatMsgTable.time)
                chatMsgTable.msgType = 101
                chatMsgTable.type = 1
                chatMsgTable.msgStatus = 2
                chatMsgTable.chatType = 5
                chatMsgTable.saveMsg()
            }
        }
    }

    /**
     * Holds the one AddGroupManageUtil that the companion hands out.
     */
    private object InstanceHolder {
        val instance = AddGroupManageUtil()
    }
}
