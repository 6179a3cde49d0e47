/*
 * Keeps a queue of outgoing chat messages, sends each to the server as a map, and resends the
 * queue every three seconds until acknowledgements clear it. sendMsg or enqueueAll add to
 * chatMsgTableList and start the loop, whose ticks call resendPending; each dispatch first applies
 * the single-chat send limit (checkSendLimit) and then resend. onAck marks a message sent or
 * failed, removes it and dispatches the new head, and the loop disposes itself once the queue is
 * empty. saveMsg stores a message in a coroutine, rewrites the chat's conversation-list row
 * through fetchMsgListTable, notifies, and posts an EventBus event when that chat is open.
 * fromImSends turns an incoming ImSends into a ChatMsgTable, reading "Recall" and "Fire" suffixes
 * on the unique key.
 */
package com.pelnono.imbase.util

import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.extensions.insertValue
import com.pelnono.im.extensions.setImSendsAll
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.R
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.group.MessageNotifier
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.holder.ChatMsgBox
import com.pelnono.imbase.holder.ChatMsgCarrier
import com.pelnono.user.avatar.AvatarHelper
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.User
import com.yh.app_core.log.Logger
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

object ChatMsgHelper {
    /**
     * 待发送到队列
     */
    private val chatMsgTableList: ArrayList<ChatMsgTable> = ArrayList()

    /**
     * Handle of the resend interval; null means no loop is running, which sendMsg and enqueueAll
     * check to choose between starting the loop and dispatching at once.
     */
    private var loopSubscription: Disposable? = null

    /**
     * Key in an ack body; any value other than 1 marks a message that is not a single chat as
     * rejected (status 3) in onAck.
     */
    private var securityCheckKey = "secchk"

    /**
     * 构建发送到服务器的消息体
     */
    fun toImSendsMap(sendBean: ChatMsgTable): Map<String, Any?> {
        // Sets sendBean.to as a side effect, so a later fetchMsgListTable copies this name and
        // avatar onto the list row.
        val toBean = ImUser()
        toBean.key = sendBean.chatId
        toBean.avatar = sendBean.getAvatar()
        toBean.name = sendBean.getName()
        sendBean.to = toBean
        val to: MutableMap<String, Any?> = HashMap()
        // The receiver key goes out as a string, while the sender key below goes out as a number.
        insertValue(to, "key", sendBean.chatId.toString())

        val from: MutableMap<String, Any?> = HashMap()
        // The sender key falls back to the current user's id when from is missing or its key is 0
        // or negative.
        if (sendBean.from != null) {
            if (sendBean.from!!.key > 0) {
                insertValue(from, "key", sendBean.from!!.key)
            } else {
                insertValue(from, "key", App.instance.getUserInfo.id)
            }
        } else {
            insertValue(from, "key", App.instance.getUserInfo.id)
        }

        val sendMap: MutableMap<String, Any?> = HashMap()
        insertValue(sendMap, "from", from)
        insertValue(sendMap, "to", to)
        // Every message sent must carry a unique key, because the !! throws on null.
        insertValue(sendMap, "uniqueKey", sendBean.uniqueKey!!)
        insertValue(sendMap, "msgType", sendBean.msgType)
        insertValue(sendMap, "time", sendBean.time.toString())
        insertValue(sendMap, "chatType", sendBean.chatType)
        insertValue(sendMap, "isFire", sendBean.isFire)
        insertValue(sendMap, "isAtPrivate", sendBean.isAtPrivate)
        val remark = sendBean.remark
        // The remark is sent only when buildMessageExtras returns a non-empty map.
        remark?.also {
            val extras = UserDisplayHelper.instance
                .buildMessageExtras(sendBean.msgType, it)
            if (extras.isNotEmpty()) sendMap["remark"] = extras
        }
        //视频通话透传消息
        if (sendBean.isPenetrate && sendBean.content != null) {
            val map = HashMap<String, Any?>()
            val content: MutableMap<String, Any?> = HashMap()
            sendBean.content?.timeOut?.also {
                insertValue(content, "groupId", it.startTime)
                insertValue(content, "timeOutUserIds", it.timeOutUserIds)
                insertValue(content, "operationId", it.endTime)
            }
            insertValue(map, "message", content)
            insertValue(map, "subCmd", sendBean.content?.contentType)
            insertValue(map, "time", sendBean.content?.startTime)
            insertValue(sendMap, "content", map)
            insertValue(sendMap, "ToLimit", 1)
        } else {
            insertValue(sendMap, "message", sendBean.message)
        }
        Logger.logTagged("ZWT", "imSendsMap====" + sendMap.toJson())
        return sendMap
    }

    fun shouldIntercept(table: ChatMsgTable): Boolean = interceptBlacklist(table)

    /**
     * 拦截黑名单
     */
    private fun interceptBlacklist(table: ChatMsgTable): Boolean {
        // Only incoming (type 1) single chats (chatType 2) are checked; a user relation of type 7
        // drops the message.
        if (table.type == 1 && table.chatType == 2) {
            val relation =
                UserRelationDb.instance().userRelation().queryEntity(table.chatId.toLong())
            if (relation != null && relation.type == 7) {
                Logger.log("拦截黑名单")
                return true
            }
            // An incoming message from this user resets their other-relation count to -1, creating
            // the row from the user relation when missing, and checkSendLimit treats -1 as exempt,
            // so their reply lifts the three-message limit.
            var otherRelation =
                MessageListManager.getOrCreate().findOtherRelation(table.chatId.toLong())
            if (otherRelation == null && relation != null) {
                otherRelation = OtherRelationshipTable().also { newRelation ->
                    newRelation.id = relation.id
                    newRelation.userId = relation.id
                    newRelation.friendId = App.instance.getUserInfo.id
                }
            }
            otherRelation?.also {
                it.count = -1
                MessageListManager.getOrCreate().updateOtherRelation(it)
            }
        }
        return false
    }

    fun recallMsg(msg: ChatMsgTable) {
        // The "Recall" suffix and status 4 are what fromImSends reads on the receiving side as a
        // recalled message.
        msg.uniqueKey = msg.uniqueKey + "Recall"
        msg.msgStatus = 4
        setImSendsAll(
            toImSendsMap(msg),
            msg.chatType.toByte(),
            ChannelFutureListener { future: ChannelFuture ->
                if (future.isSuccess) {
                    val uniqueKey = msg.uniqueKey
                    if (uniqueKey != null && uniqueKey.indexOf("Recall") != -1) {
                        // On success the suffix is stripped again, so the saved row keeps the
                        // original key, and the list row is rewritten through MsgListSaver.
                        msg.uniqueKey = uniqueKey.replace("Recall", "")
                        saveMsg(msg, false)
                        fetchMsgListTable(msg, MsgListSaver)
                    }
                } else {
                    SnackBarUtils.showSnackBarRes(R.string.chat_reCall_err)
                }
            }
        )
    }

    /**
     * Called when checkSendLimit blocks a queued message: it is stored as type 101 with the notice
     * text checkSendLimit put in its message, dropped from the queue, and the new head is
     * dispatched.
     */
    private fun retireSentMsg(table: ChatMsgTable) {
        val iterator = chatMsgTableList.iterator()
        while (iterator.hasNext()) {
            val chatMsgTable = iterator.next()
            if (chatMsgTable.uniqueKey == table.uniqueKey) {
                table.msgType = 101
                table.msgStatus = 2
                saveMsg(table, false)
                iterator.remove()
                if (chatMsgTableList.isNotEmpty()) {
                    dispatchMsg(chatMsgTableList[0])
                }
                break
            }
        }
    }

    /**
     * An unanswered call is a type-22 message whose remark has publicType 0.
     */
    private fun isNoAnswerCall(chatMsgTable: ChatMsgTable): Boolean =
        chatMsgTable.msgType == 22 && chatMsgTable.remark?.publicType == 0


    /**
     * isInsert decides whether the list row is saved. The alert runs only when isNotice is set and
     * the chat is not muted: in the background it shows a system notification, and in the
     * foreground it only plays a sound, and only when SessionState.lastTime is not this chat.
     */
    fun notifyNewMessage(table: ChatMsgTable, isNotice: Boolean) {
        fetchMsgListTable(table) { msgListTable ->
            if (table.isInsert) {
                MessageListManager.getOrCreate().saveMsgList(msgListTable)
            }
            GlobalScope.launch {
                if (isNotice && !msgListTable.disturb) {
                    if (App.instance.isRunInBackground()) {
                        MessageNotifier.getInstance()?.notifyNewMessage(table)
                    } else {
                        if (SessionState.lastTime != table.chatId)
                            MessageNotifier.getInstance()?.playAlert()
                    }
                }
            }
        }
    }

    fun postMsgEvent(it: ChatMsgTable) {
        // The event reaches the chat screen only when SessionState.lastTime equals this chat's id.
        if (SessionState.lastTime == it.chatId) {
            val carrier = ChatMsgBox()
            val chatMsgTable = it
            carrier.chatMsg = chatMsgTable
            EventBus.getDefault().post(carrier)
        }
    }

    /**
     * 保存消息并刷新会话列表
     * @param table ChatMsgTable
     * @param isNotice Boolean
     */
    fun saveMsg(table: ChatMsgTable, isNotice: Boolean = true) {
        // Keys ending in "Fire" are never stored; fromImSends routes them to deleteFireMsg
        // instead.
        if (table.uniqueKey != null && table.uniqueKey!!.endsWith("Fire")) {
            return
        }
        GlobalScope.launch {
            // The blacklist is checked only for notified saves, so the app's own saves (isNotice
            // false) always get stored.
            if (isNotice && shouldIntercept(table)) {
                return@launch
            }
            val insert = ImDb.instance().chatMsgDao().saveOrInsert(table)
            // The id from the DAO is set before notifying, so the list row and the posted event
            // both carry it.
            table.id = insert
            notifyNewMessage(table, isNotice)
            Logger.printTagged("sgl", "insert====" + table.toString() + ",,,,id=====" + table.id)
            postMsgEvent(table)
        }
    }


    /**
     * 删除阅后即焚
     */
    public fun deleteFireMsg(table: ChatMsgTable) {
        Logger.printTagged("sgl", "delFireMsg====" + table.toString())
        val uniqueKey = table.uniqueKey
        // Stripping "Fire" gives the key of the burn-after-reading original, which is looked up
        // within this chat, deleted, and, when the chat is open, posted as a ChatMsgCarrier so the
        // screen drops it.
        val s1 = uniqueKey?.replace("Fire", "")
        GlobalScope.launch {
                ImDb.instance().chatMsgDao().getChatMsgTableByChatIdAndUniqueKey(table.chatId, s1 ?: "")
                        ?.also {

                            ImDb.instance().chatMsgDao().delete(it)
                            if (SessionState.lastTime == table.chatId) {
                                val msg = ChatMsgCarrier()
                                msg.chatMsg = it
                                EventBus.getDefault().post(msg)
                            }
                        }

        }
    }


    /**
     * 重发队列
     */
    private fun resendPending() {
        if (stopLoopIfEmpty()) return
        // A copy is walked, as a dispatch may retire messages from the queue meanwhile.
        val iterator = ArrayList(chatMsgTableList).iterator()
        while (iterator.hasNext()) {
            val temp = iterator.next()
            // resend raises resendCount on every send; once it is past 6, the message is saved as
            // failed (status 3) and removed from the queue instead of sent again.
            if (temp.resendCount <= 6) {
                dispatchMsg(temp)
            } else {
                temp.msgStatus = 3
                saveMsg(temp, false)
                chatMsgTableList.remove(temp)
                Logger.printTagged("sgl", "删除成功===" + chatMsgTableList.size)
            }
        }
    }

    fun sendMsg(table: ChatMsgTable) {
        // Saved first without notice, so the message appears before any send; if the loop is
        // already running it is dispatched at once and again on the following ticks until acked.
        saveMsg(table, false)
        chatMsgTableList.add(table)
        if (loopSubscription == null) {
            startLoop()
        } else {
            dispatchMsg(table)
        }

    }

    fun fetchMsgListTable(table: ChatMsgTable, onResponse: (MsgListTable) -> Unit) {
        val manager = MessageListManager.getOrCreate()
        manager.loadMsgListItem(table.chatId) {
            // Reuses the chat's row or creates one, then overwrites it with this message's fields. The
            // row is taken as the list holds it now: a message that came just before may have made it
            // since this one looked, and its unread count goes on from that row's.
            val msgLog = manager.msgCache[table.chatId] ?: it
            msgLog.chatId = table.chatId
            msgLog.deputyId = table.deputyId
            msgLog.chatType = table.chatType
            msgLog.time = table.time
            msgLog.content = table.message
            msgLog.state = table.msgStatus
            msgLog.type = table.type
            msgLog.fire = table.isFire
            msgLog.msgType = table.msgType
            msgLog.uniqueKey = table.uniqueKey
            msgLog.groupType = table.groupType
            // Group chats (chatType 5) record the sender on the row, so group messages must carry
            // from.
            if (table.chatType == 5) {
                msgLog.fromId = table.from!!.key
            }
            // A message this app built names its chat in to; one that came in names only the ids there,
            // and the row keeps the chat's name, or is given it (nameRow).
            if (!table.to?.name.isNullOrEmpty()) {
                msgLog.avatar = table.to?.avatar
                msgLog.name = table.to?.name
            }
            msgLog.remark = table.remark
            // 消息中有@时记录@标记
            if (TextUtils.isEmpty(table.remark?.atUserIds)) msgLog.atNum = null else {
                msgLog.atNum = ArrayList<Long>().apply {
                    add(111)
                }
            }
            Logger.logTagged("zwt", "msgLog:$msgLog")
            onResponse(msgLog)
            // Naming runs after onResponse has stored the row, and named saves the row again once
            // a name is found.
            if (msgLog.name.isNullOrEmpty()) nameRow(msgLog)
        }
    }

    /** Names a chat's row as the chat screen and the notifier name a chat: a group by its name, a user by remark or nickname. */
    private fun nameRow(row: MsgListTable) {
        // Rows of other chat types are left without a name.
        when (row.chatType) {
            5 -> GroupCache.instance.getGroup(row.chatId) { named(row, it.name, it.avatar) }
            2 -> UserDisplayHelper.instance.loadUser(row.chatId, object : CommonForDataCallBack<User> {
                override fun callBack(data: User) = named(row, data.showName, data.Avatar)
            })
        }
    }

    /** The row as the list holds it now (a message since may have made it anew) takes the name, if it has none yet. */
    private fun named(row: MsgListTable, name: String?, avatar: String?) {
        val now = MessageListManager.instance.msgCache[row.chatId] ?: row
        // A lookup that returns no name, or a row that has been named in the meantime, is left
        // alone, so a late callback does not overwrite a name.
        if (name.isNullOrEmpty() || !now.name.isNullOrEmpty()) return
        now.name = name
        now.avatar = avatar
        MessageListManager.instance.saveMsgList(now, 4)
    }

    fun fromImSends(it: ImSends<*>): ChatMsgTable {
        val chatMsgTable = ChatMsgTable()
        chatMsgTable.to = it.to
        chatMsgTable.from = it.from
        // The chat id is the other party: the sender for incoming non-group messages, and to for
        // the user's own messages and all group messages; for example, user 10 receiving from 20
        // in a single chat gets chatId 20, and 10's own message to 20 also gets 20.
        val isSelf = (it.from?.key ?: 0L) == App.instance.getUserInfo.id
        if (!isSelf && it.chatType != 5) {
            chatMsgTable.chatId = it.from?.key ?: 0L
        } else {
            chatMsgTable.chatId = it.to?.key ?: 0L
        }
        chatMsgTable.time = it.time?.toLong() ?: 0L
        chatMsgTable.chatType = it.chatType
        chatMsgTable.serverTime = it.serverTime
        chatMsgTable.deputyId = it.recieverId
        chatMsgTable.remark = it.remark
        // An empty msgType becomes 0; any other value must parse as an Int.
        chatMsgTable.msgType =
            if (TextUtils.isEmpty(it.msgType)) 0 else it.msgType!!.toInt()
        // msgType and remark are set before this because resolveMessage reads them.
        chatMsgTable.message = resolveMessage(it, chatMsgTable)
        // Types 2 and 4 arrive with auditResult set to "1".
        if (chatMsgTable.msgType == 2 || chatMsgTable.msgType == 4) {
            chatMsgTable.remark?.auditResult = 1.toString()
        }
        chatMsgTable.type = if (isSelf) 2 else 1
        chatMsgTable.isFire = it.isFire
        chatMsgTable.isAtPrivate = it.isAtPrivate
        // A key containing "Recall", or no key at all, gives status 4; the stripped key then
        // matches the original row, so saving overwrites it as recalled.
        if (it.uniqueKey != null && !it.uniqueKey!!.contains("Recall")) {
            chatMsgTable.msgStatus = 2
            chatMsgTable.uniqueKey = it.uniqueKey
        } else {
            chatMsgTable.msgStatus = 4
            chatMsgTable.uniqueKey = it.uniqueKey?.replace("Recall", "")
        }
        // A "Fire" key deletes the original message, and saveMsg later skips this message itself.
        if (it.uniqueKey != null && it.uniqueKey!!.endsWith("Fire")) {
            chatMsgTable.apply {
                deleteFireMsg(chatMsgTable)
            }
        }
        Logger.printTagged("sgl", chatMsgTable.toString())
        return chatMsgTable
    }

    /**
     * With the loop running, only the first new message is dispatched now; the rest wait for acks
     * or the next tick.
     */
    fun enqueueAll(list: ArrayList<ChatMsgTable>) {
        chatMsgTableList.addAll(list)
        if (loopSubscription == null) {
            startLoop()
        } else if (list.isNotEmpty()) {
            dispatchMsg(list[0])
        }

    }

    /**
     * Removes only the first entry with a matching key and does not dispatch the next one.
     */
    fun removePending(it: ChatMsgTable) {
        val iterator = chatMsgTableList.iterator()
        while (iterator.hasNext()) {
            val temp = iterator.next()
            if (temp.uniqueKey == it.uniqueKey) {
                iterator.remove()
                Logger.printTagged("sgl", "删除成功===" + chatMsgTableList.size)
                break
            }
        }
    }

    /**
     * An unanswered call is shown as localized text; otherwise the message's toString is used, and
     * a null message stays null.
     */
    private fun resolveMessage(
        it: ImSends<*>,
        chatMsgTable: ChatMsgTable
    ) = if (ChatMsgHelper.isNoAnswerCall(chatMsgTable))
        App.instance.applicationContext.getString(R.string.no_answer_on_call).toString() else it.message?.toString()

    /**
     * 循环发送信息到服务器
     */
    private fun startLoop() {
        if (loopSubscription == null) {
            // The first tick fires at once and then every 3000 ms; work is subscribed on the io
            // scheduler but ticks are observed on the main thread, so dispatches run there.
            loopSubscription =
                Observable.interval(0, 3000, TimeUnit.MILLISECONDS).map(LoopCounterMapper)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoopTickConsumer, LoopErrorConsumer)
        }
    }

    fun onAck(uniqueKey: String, body: Map<String, Any>, ackResult: Int) {
        val iterator = chatMsgTableList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.uniqueKey == uniqueKey) {
                //发送失败
                if (ackResult != 0) {
                    it.msgStatus = 3
                    saveMsg(it, false)
                    continue
                }
                if (body.containsKey(securityCheckKey)) {
                    // A rejected check fails only non-single chats; for example {secchk: 0} gives
                    // status 3 in a group but 2 in a single chat.
                    if (body[securityCheckKey] != 1 && it.chatType != 2) {
                        it.msgStatus = 3
                        //消息违规
                    } else {
                        it.msgStatus = 2
                        //消息合法
                    }
                } else {
                    it.msgStatus = 2
                    //消息合法
                }
                saveMsg(it, false)
                // The acked message leaves the queue and the new head is dispatched, so the queue
                // moves on without waiting for the next tick.
                iterator.remove()
                if (chatMsgTableList.isNotEmpty()) {
                    dispatchMsg(chatMsgTableList[0])
                }
                break
            }
        }
    }

    private fun resend(table: ChatMsgTable) {
        // Each send counts toward the limit resendPending checks; pass-through messages go out as
        // type 14 instead of their chatType, and the result arrives through onAck, not a listener.
        table.resendCount = table.resendCount + 1
        val type =
            (if (table.isPenetrate) 14 else table.chatType).toByte()
        setImSendsAll(toImSendsMap(table), type, null)
    }

    /**
     * Called by LoopTickConsumer on every tick of the interval.
     */
    fun onLoopTick() = resendPending()

    private fun stopLoopIfEmpty(): Boolean {
        if (chatMsgTableList.isNullOrEmpty()) {
            // Disposing and clearing the handle lets the next sendMsg or enqueueAll start a fresh
            // loop.
            loopSubscription?.dispose()
            loopSubscription = null
            return true
        }
        return false
    }

    /**
     * Returns true to block the send, after replacing the message text with a notice. Special
     * accounts block only when notice is set. Otherwise, for non-friends, a count of -1, roleType
     * 0, self-chat or the same enterprise is exempt. A relation with count 2 goes to 3 and the
     * message is sent; the next new message finds 3 and is blocked.
     */
    fun checkSendLimit(msgTemp: ChatMsgTable): Boolean {
        val findOtherRelation =
            MessageListManager.getOrCreate().findOtherRelation(msgTemp.chatId)
        if (AvatarHelper.isSpecialType(findOtherRelation)) {
            //特殊账号和被设置消息免打扰
            if (findOtherRelation?.notice == true) {
                msgTemp.message = "你的消息已发出，但对方拒绝接收"
                return true
            }
        } else if (AvatarHelper.isNotFriendType(findOtherRelation)) {
            //非业务账号或者单向好友
            if (findOtherRelation?.count == -1
                || findOtherRelation?.roleType == 0
                || msgTemp.chatId == App.instance.getUserInfo.id
                || App.instance.isSameEnterprise(msgTemp.chatId)
            ) {
                Logger.log("陌生人白名单， 或者我是对方好友,或者是自己跟自己聊天，或者是同一个机构内的成员")
            } else if (msgTemp.uniqueKey != null && findOtherRelation?.uniqueKey == msgTemp.uniqueKey) {
                // A retry of the message last counted is not counted again.
            } else {
                val sendCount = findOtherRelation?.count ?: 0
                if (sendCount >= 3) {
                    msgTemp.message = "对方回复前仅可发送${3}条消息"
                    return true
                } else {
                    // Without a relation, one is created with type and roleType -1, and the count
                    // starts from its default.
                    val table =
                        findOtherRelation ?: OtherRelationshipTable().also { table ->
                            table.id = msgTemp.chatId
                            table.userId = msgTemp.chatId
                            table.friendId = App.instance.getUserInfo.id
                            table.type = -1
                            table.roleType = -1
                        }
                    // Recording the key lets a retry of this message skip the count above.
                    table.uniqueKey = msgTemp.uniqueKey ?: ""
                    table.count = table.count + 1
                    MessageListManager.getOrCreate().updateOtherRelation(table)
                    Logger.log("单向好友 计数 +1")
                }
            }
        }
        return false
    }

    private fun dispatchMsg(table: ChatMsgTable) {
        // This runs on every dispatch, including retries; a retry of the message last counted
        // does not add to the count again.
        if (table.chatType == 2) {
            // A blocked message is retired instead of sent, and retireSentMsg dispatches the next
            // head, so the queue keeps moving.
            if (ChatMsgHelper.checkSendLimit(table)) {
                retireSentMsg(table)
                return
            }
        }

        resend(table)
    }
}
