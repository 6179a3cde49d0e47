package com.pelnono.imbase.extensions

import android.os.SystemClock
import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.im.model.ImUser
import com.pelnono.imdb.db.table.GroupTable

/**
 * The chat-message steps the senders, handlers and system-message utilities share, all joined to
 * ChatMsgHelper: saving a message saves it, raises its notice and refreshes its conversation row.
 */
object ChatMsgExtensions {
    /** A message's unique key: the sender's id followed by the time. */
    fun buildUniqueKey(userInfo: GetUserInfo, time: Long): String = "${userInfo.id}$time"

    fun saveMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

    fun saveMsgList(list: List<ChatMsgTable>) = list.forEach { ChatMsgHelper.saveMsg(it.toChatMsg(), false) }

    fun updateMsgList(list: List<ChatMsgTable>) = list.forEach { ChatMsgHelper.saveMsg(it.toChatMsg(), false) }

    fun sendMsg(table: ChatMsgTable) = ChatMsgHelper.sendMsg(table.toChatMsg())

    /** A message as the body of a forward packet. */
    fun toMsgMap(table: ChatMsgTable): HashMap<String, Any> =
        HashMap<String, Any>().apply { ChatMsgHelper.toImSendsMap(table.toChatMsg()).forEach { (k, v) -> if (v != null) put(k, v) } }

    /** True while a speaking ban that ends at [noSpeakingEndTime] still runs. */
    fun isSpeakingBanned(noSpeakingEndTime: Long?): Boolean = noSpeakingEndTime != null && !isBeforeNow(noSpeakingEndTime)

    /** Whether the group's settings may be changed at all: only while it is enabled. */
    fun getSilentCommands(groupTable: GroupTable): Boolean = groupTable.enabled
}

fun buildUniqueKey(userInfo: GetUserInfo, time: Long): String = ChatMsgExtensions.buildUniqueKey(userInfo, time)

fun createUniqueKey(userInfo: GetUserInfo, time: Long): String = ChatMsgExtensions.buildUniqueKey(userInfo, time)

@JvmName("createUniqueKeyOf")
fun GetUserInfo.createUniqueKey(time: Long): String = ChatMsgExtensions.buildUniqueKey(this, time)

fun generateUniqueKey(userInfo: GetUserInfo, time: Long): String = ChatMsgExtensions.buildUniqueKey(userInfo, time)

/** Fills what a locally made notice still lacks: its time and its unique key. */
fun ChatMsgTable.initChatMsg() {
    if (time == 0L) time = App.instance.serverTime
    if (uniqueKey == null) uniqueKey = ChatMsgExtensions.buildUniqueKey(App.instance.getUserInfo, time)
}

fun ChatMsgTable.saveChatMsg() = ChatMsgHelper.saveMsg(toChatMsg())

@JvmName("saveChatMsgOf")
fun saveChatMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

fun ChatMsgTable.saveMsg() = ChatMsgHelper.saveMsg(toChatMsg())

@JvmName("saveMsgOf")
fun saveMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

fun ChatMsgTable.saveToDb() = ChatMsgHelper.saveMsg(toChatMsg())

fun ChatMsgTable.insertChatMsg() = ChatMsgHelper.saveMsg(toChatMsg())

@JvmName("insertChatMsgOf")
fun insertChatMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

fun ChatMsgTable.dispatchChatMsg() = ChatMsgHelper.saveMsg(toChatMsg())

fun handleChatMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

fun updateChatMsg(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg(), false)

/** Saves without a notice; the screen hears of it through notifyUi. */
fun ChatMsgTable.saveLocally() = ChatMsgHelper.saveMsg(toChatMsg(), false)

fun ChatMsgTable.notifyUi() = ChatMsgHelper.postMsgEvent(toChatMsg())

/** A message that came from someone else: it counts as unread until opened. */
fun handleReceivedMsg(table: ChatMsgTable) {
    table.read = 0
    table.isUnRead = true
}

fun handleOfflineMessage(table: ChatMsgTable) = ChatMsgHelper.saveMsg(table.toChatMsg())

fun saveChatMsgTables(list: List<ChatMsgTable>) = ChatMsgExtensions.saveMsgList(list)

fun sendChatMsg(table: ChatMsgTable) = ChatMsgHelper.sendMsg(table.toChatMsg())

/** The forwarded message a forward packet carries, keyed by the packet's unique key. */
fun Packet.toChatMsgTable(): ChatMsgTable = ChatMsgHelper.fromImSends(
    com.google.gson.Gson().fromJson(com.google.gson.Gson().toJson(map), object : com.google.gson.reflect.TypeToken<com.pelnono.im.model.ImSends<String>>() {}.type)
).toImDbMsg().also { if (it.uniqueKey == null) it.uniqueKey = uk.toString() }

private val gson = com.google.gson.Gson()

/**
 * The chat store's row (imbase) for a message row of the IM database (imdb): the chat screens,
 * the conversation list and the sending queue keep the former; the imdb row names its sender and
 * receiver by id.
 */
fun ChatMsgTable.toChatMsg(): com.pelnono.imbase.db.table.ChatMsgTable {
    val row = com.pelnono.imbase.db.table.ChatMsgTable()
    row.id = id; row.chatType = chatType; row.chatId = chatId; row.uniqueKey = uniqueKey; row.msgType = msgType
    row.from = ImUser(from); row.to = ImUser(to); row.message = message; row.isFire = isFire; row.read = read
    row.remark = remark?.let { gson.fromJson(gson.toJson(it), com.pelnono.im.model.ImRemarkModel::class.java) }
    row.msgStatus = msgStatus; row.systemRemark = systemRemark; row.type = type; row.time = time
    row.isAtPrivate = isAtPrivate; row.resendCount = resendCount; row.briefGroupType = briefGroupType
    row.isInsert = isInsert; row.roomJoinEntities = roomJoinEntities
    return row
}

/** The imdb row for a chat store row: the sender and receiver by their keys. */
fun com.pelnono.imbase.db.table.ChatMsgTable.toImDbMsg(): ChatMsgTable {
    val row = ChatMsgTable()
    row.id = id; row.chatType = chatType; row.chatId = chatId; row.uniqueKey = uniqueKey; row.msgType = msgType
    row.from = from?.key ?: 0L; row.to = to?.key ?: 0L; row.message = message; row.isFire = isFire; row.read = read
    row.remark = remark?.let { gson.fromJson(gson.toJson(it), com.pelnono.imdb.db.model.ImRemarkModel::class.java) }
    row.msgStatus = msgStatus; row.systemRemark = systemRemark; row.type = type; row.time = time
    row.isAtPrivate = isAtPrivate; row.resendCount = resendCount; row.briefGroupType = briefGroupType
    row.isInsert = isInsert; row.roomJoinEntities = roomJoinEntities
    return row
}

fun isBeforeNow(time: Long?): Boolean = time == null || time < App.instance.serverTime

fun isGroupEnable(group: GroupTable?): Boolean = group?.enabled == true

fun GroupTable.isInGroup(): Boolean = enabled && (imGroupUsers.isEmpty() || imGroupUsers.any { it.userId == App.instance.getUserInfo.id })

/** A chat whose notices are muted. */
fun isChatDisabled(chatId: Long): Boolean = ImDb.instance().msgListDao().getMsgDisturbByChatId(chatId)

fun Long.isEmptyChatId(): Boolean = this == 0L

private var lastClickTime = 0L

/** True for a second tap within half a second of the last one. */
fun isFastClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val fast = now - lastClickTime < 500
    lastClickTime = now
    return fast
}
