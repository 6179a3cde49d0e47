/*
 * Keeps one shared in-memory copy of IM data (the alert config with its remark list, cached
 * message-list rows, and user and other relationship rows) and writes changes through to the ImDb
 * database and to MMKV. attachScope must run first: on an IO coroutine it loads the alert config
 * JSON and both relationship tables, then pushes sticky and do-not-disturb flags into the
 * message-list table. Most later writes launch on that scope, so they do nothing before
 * attachScope or after onDestroy clears it. Message-list lookups concatenate a memory source and a
 * database source in RxJava. Remark edits change RemarkList first, then persist the config, then
 * update the contact's showName.
 */
package com.pelnono.imbase.utils

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.StringUtil
import com.pelnono.imbase.model.entity.LocalApp
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.type.Identifiable
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

/**
 * Observes a lifecycle only to drop its coroutine scope on destroy; the caches themselves outlive
 * that event.
 */
@Suppress("UNCHECKED_CAST")
class MsgLogUtils : DefaultLifecycleObserver {
    /**
     * Stays null until attachScope's coroutine has decoded it, or for good if MMKV holds nothing
     * under the key; the remark methods return early while it is null.
     */
    var alertConfig: AlertConfigTable? = null
    /**
     * Only attachScope sets it and only onDestroy clears it, so every `lifecycleScope?.launch`
     * below is skipped while it is null.
     */
    var lifecycleScope: LifecycleCoroutineScope? = null
        private set

    /**
     * Keyed by chatId. It is synchronized because queryMsgListFromDb writes to it from IO threads
     * while other callers read and remove entries.
     */
    val msgListCache: MutableMap<Long, MsgListTable> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * Unsynchronized lists: attachScope and reloadOtherRelations replace them whole, and the
     * upsert and remove methods edit them on the caller's thread.
     */
    var otherRelationCache = ArrayList<OtherRelationshipTable>()
    var userRelationCache = ArrayList<UserRelationshipTable>()

    fun attachScope(lifecycleScope: LifecycleCoroutineScope) {
        this.lifecycleScope = lifecycleScope
        // The order matters: the config is loaded before updateTopState and updateDisturbState,
        // which read alertConfig through instance().
        lifecycleScope.launch(Dispatchers.IO) {
            alertConfig = App.getInstance().mmkv.decodeString(KEY_ALERT_CONFIG)?.let {
                it.fromJson(AlertConfigTable::class.java)
            }
            userRelationCache =
                    ImDb.instance().userRelation().getAll() as ArrayList<UserRelationshipTable>
            otherRelationCache =
                    ImDb.instance().otherRelation().getAll() as ArrayList<OtherRelationshipTable>
            updateTopState()
            updateDisturbState()
        }
    }

    //region =========== 1.App信息缓存 信息页面 Start ===============================
    /**
     * 检查当前chatId是否存在所缓存在内存中的会话
     * @param chatId 检查的会话的id，如果id在内存中有缓存，则加载之，否则，则尝试从数据库中读取该会话返回
     * @param onResponse 在主线程回调读取到的会话列表项
     */
    @SuppressLint("CheckResult")
    fun getMsgListByChatId(chatId: Long, onResponse: (MsgListTable) -> Unit) {
        // concat subscribes to the database source only after the cache source completes. On a hit
        // the cache emits without completing, so the callback fires once with the cached row. On a
        // miss it completes empty and the database query runs.
        val loadCache = loadCachedMsgList(chatId).subscribeOn(Schedulers.io())
        val loadDb = loadMsgListFromDb(chatId).subscribeOn(Schedulers.io())
        Observable.concat(loadCache, loadDb).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { invokeResponse(onResponse, it) }
    }

    //从内存中读取会话列表数据
    private fun loadCachedMsgList(id: Long): Observable<MsgListTable> {
        return Observable.create { emitCachedMsgList(id, it) }
    }

    private fun emitCachedMsgList(
        id: Long, it: ObservableEmitter<MsgListTable>
    ) {
        val msgListTable = msgListCache[id]
        // No onComplete follows onNext, which keeps concat from falling through to the database on
        // a cache hit.
        if (msgListTable == null) it.onComplete() else it.onNext(msgListTable)
    }

    //从数据库读取表
    private fun loadMsgListFromDb(chatId: Long): Observable<MsgListTable> {
        return Observable.create { queryMsgListFromDb(chatId, it) }
    }

    private fun queryMsgListFromDb(
        chatId: Long, emitter: ObservableEmitter<MsgListTable>
    ) {
        // When no row is found, a blank MsgListTable is emitted so the caller still gets a
        // callback. The blank row is not cached, so the next lookup queries the database again.
        val msgListTable = ImDb.instance().msgListDao().queryTable(chatId, 2)
        if (msgListTable == null) emitter.onNext(MsgListTable()) else {
            emitter.onNext(msgListTable)
            msgListCache[msgListTable.chatId] = msgListTable
        }
    }

    private fun invokeResponse(onResponse: (MsgListTable) -> Unit, it: MsgListTable) {
        onResponse.invoke(it)
    }

    //新建的MsgListTable
    private fun createMsgListTable(item: ApplicationInfo): MsgListTable? {
        // A null id yields no row, and addAppMsgList then inserts nothing.
        val id = item.id ?: return null
        val msgListTable = MsgListTable()
        // Here item is always an ApplicationInfo, so the first branch of getAvatarOf supplies the
        // value. If it is null, toString gives "null".
        val avatarOf = getAvatarOf(item).toString()
        // The avatar text picks the type: for example "42" parses as an Int and takes
        // AppTypeUtils.getMsgType(appId), while "abc" fails to parse and gives -1.
        msgListTable.msgType =
                if (avatarOf.isNumeric()) AppTypeUtils.getMsgType(item.appId) else -1
        msgListTable.avatar = avatarOf
        msgListTable.chatId = id.toLong()
        msgListTable.uniqueKey = item.appId
        msgListTable.type = item.appTypeId ?: 0
        msgListTable.chatType = 3
        msgListTable.name = item.name
        msgListTable.layoutType = 2
        msgListTable.top = 2
        // The remark object is reused to carry the app's url as fileId and its version as md5.
        msgListTable.remark = ImRemarkModel().apply {
            fileId = item.url
            md5 = item.version
        }
        return msgListTable
    }

    private fun getAvatarOf(uniMiniInfo: Identifiable): Any {
        return when (uniMiniInfo) {
            is ApplicationInfo -> uniMiniInfo.avatar
            is LocalApp -> uniMiniInfo.avatarRes
            else -> ""
        }
    }

    /**
     * True only when toInt succeeds: "12" gives true, while "1.5", "" and numbers outside the Int
     * range give false.
     */
    private fun String.isNumeric(): Boolean {
        return kotlin.runCatching {
            toInt()
        }.isSuccess
    }
    //endregion =========== 1.App信息缓存 信息页面 End ===============================

    //region =========== 2.消息列表，信息页面 Start ===============================
    fun removeMsgListCache(msgListTable: MsgListTable) {
        // Only chatId is read, so a placeholder table that has just chatId set is enough, as
        // updateUserRelation does.
        msgListCache.remove(msgListTable.chatId)
    }

    fun addAppMsgList(info: ApplicationInfo) {
        // Runs on appScope instead of lifecycleScope, so the insert still happens after onDestroy;
        // msgListCache is not touched.
        appScope().launch(Dispatchers.IO) {
            createMsgListTable(info)?.let {
                ImDb.instance().msgListDao().insert(it)
            }
        }
    }
    //endregion =========== 2.消息列表，信息页面 End ===============================

    //region =========== 3.保存im信息工具方法 Start =============================================
    //找出下标
    private fun indexOfRemark(entity: OtherRemarkEntity): Int {
        // Finds the entry through the equals of OtherRemarkEntity; clearRemark probes with an
        // entity that has only id set.
        return alertConfig?.RemarkList?.indexOf(entity) ?: -1
    }

    fun updateRemarkLocally(entity: OtherRemarkEntity) {
        if (alertConfig == null) return
        val index = indexOfRemark(entity)
        // For type 0, every entry with the same userId and groupId is removed and the new one is
        // appended at the end. The filter returns a list even when nothing matches, so the entity
        // is still added. For example, if "A" is stored for user 5 and group 0, saving "B" leaves
        // only "B".
        if (entity.type.toInt() == 0) {
            alertConfig?.RemarkList?.filter {
                it.type.toInt() == 0 && it.userId == entity.userId && it.groupId == entity.groupId
            }?.let { remarks ->
                alertConfig?.RemarkList?.removeAll(remarks.toSet())
                alertConfig?.RemarkList?.add(entity)
            }
        } else {
            // For other types, the entity is replaced at its equals index, or appended if it is
            // absent.
            if (index == -1) {
                alertConfig?.RemarkList?.add(entity)
            } else {
                alertConfig!!.RemarkList[index] = entity
            }
        }
    }

    /**
     * If alertConfig is null, it returns without calling onResponse. Otherwise onResponse is
     * passed on to syncRemarkToUser, which calls it after the contact has been saved.
     */
    fun saveRemark(entity: OtherRemarkEntity, onResponse: (() -> Unit)? = null) {
        if (alertConfig == null) return
        updateRemarkLocally(entity)

        saveAlertConfig()
        syncRemarkToUser(entity, onResponse)
    }

    /**
     * 更新联系人备注名
     */
    private fun syncRemarkToUser(entity: OtherRemarkEntity, onResponse: (() -> Unit)? = null) {
        // Only personal remarks (type 0 with groupId 0) rename the contact, and a null remark
        // becomes an empty name. Any other remark just calls back.
        if (entity.type.toInt() == 0 && entity.groupId == 0L) {
            UserCheckUtils.getInstance().fetchUserByLocal(entity.userId) { user ->
                user.showName = entity.remark ?: ""
                UserCheckUtils.getInstance().saveUser(user, onResponse)
            }
        } else {
            onResponse?.invoke()
        }
    }

    /**
     * Does nothing when there is no config or no matching entry. Otherwise it blanks the remark,
     * clears the contact name, drops the entry and persists the config. No callback is passed on.
     */
    fun clearRemark(id: String) {
        alertConfig?.let {
            val entity = OtherRemarkEntity().apply {
                this.id = id
            }
            val index = it.RemarkList.indexOf(entity)
            if (index == -1) return

            val removeAt = it.RemarkList[index]
            removeAt.remark = ""
            //更新联系人备注名
            syncRemarkToUser(removeAt)

            // Copying, removing at index and refilling leaves the same RemarkList instance, minus
            // that one entry.
            val remarkList = arrayListOf<OtherRemarkEntity>()
            remarkList.addAll(it.RemarkList)
            remarkList.removeAt(index)
            it.RemarkList.clear()
            it.RemarkList.addAll(remarkList)
            saveAlertConfig()
        }
    }

    //更新
    fun updateOtherRelation(
        other: OtherRelationshipTable,
        typeInt: Int = 4,
        offline: Boolean = false,
        backFn: (() -> Unit)? = null
    ) {
        // Only 4 (upsert) and 2 (remove) do anything; for any other value, backFn is never called.
        when (typeInt) {
            4 -> {
                upsertOtherRelation(other, offline, backFn)
            }

            2 -> {
                removeOtherRelation(other, offline, backFn)
            }

            else -> return
        }
    }

    fun updateUserRelation(
        user: UserRelationshipTable,
        typeInt: Int = 4,
        offline: Boolean = false,
        backFn: (() -> Unit)? = null
    ) {
        when (typeInt) {
            4 -> {
                upsertUserRelation(user, offline, backFn)
                // For roleType 7, the cached message-list row for chatId equal to user.id is
                // dropped, so the next getMsgListByChatId reads it from the database.
                if (user.roleType == 7) {
                    removeMsgListCache(MsgListTable().apply {
                        chatId = user.id
                    })
                }
            }

            2 -> {
                removeUserRelation(user, offline, backFn)
            }

            else -> {}
        }
    }

    fun getRemarkByUserId(userId: Long): String? {
        // Returns the first personal remark (type 0, groupId 0) for the user, or null when there
        // is none or no config is loaded.
        return alertConfig?.RemarkList?.find {
            userId == it.userId && it.type.toInt() == 0 && it.groupId == 0L
        }?.remark
    }

    fun clearCache() {
        // Also drops the singleton, so the next instance() builds a new object whose config and
        // caches stay empty until attachScope runs on it.
        alertConfig = null
        msgListCache.clear()
        otherRelationCache.clear()
        sInstance = null
    }

    fun saveAlertConfig() {
        alertConfig?.let {
            Logger.e(TAG_ALERT_CONFIG, "开始更新alertConfig:${it.toJson()}")
            // Writes under the same key that attachScope reads. The five switches are copied only
            // when MessageListManager already holds a config.
            App.getInstance().mmkv.encode(KEY_ALERT_CONFIG, it.toJson())
            // MessageListManager keeps the same settings for the chat settings and the call screen: its switches follow these
            com.pelnono.imbase.group.MessageListManager.instance.alertConfig?.let { shared ->
                shared.NewAlert = it.NewAlert
                shared.ShowDetails = it.ShowDetails
                shared.VoiceAlert = it.VoiceAlert
                shared.VibrationAlert = it.VibrationAlert
                shared.ReceiveStranger = it.ReceiveStranger
                com.pelnono.imbase.group.MessageListManager.instance.saveAlertConfig()
            }
            Logger.e(TAG_ALERT_CONFIG, "更新alertConfig结束")
        }
    }

    /**
     * Checks every remark against every user: 3 remarks and 100 users mean 300 checks. Users with
     * no personal remark keep their showName. The database update is skipped if lifecycleScope is
     * null.
     */
    private fun applyRemarksToUsers() {
        alertConfig?.let { table ->
            UserCheckUtils.getInstance().queryAllUsers {
                table.RemarkList.forEach { remark ->
                    it.forEach { user ->
                        if (remark.type.toInt() == 0 && remark.userId == user.Id && remark.groupId == 0L) {
                            user.showName = remark.remark ?: ""
                        }
                    }
                }
                lifecycleScope?.launch(Dispatchers.IO) {
                    ImDb.instance().userDao().updateUserRemark(it)
                }
            }
        }
    }

    /**
     * Persists the config first, then rewrites the users' showName values from its remarks.
     */
    fun saveAndSync() {
        saveAlertConfig()
        applyRemarksToUsers()
    }

    /**
     * Runs on the caller's thread inside one transaction. It saves session configs, then marks top
     * and disturb only for entries with objectType 3.
     */
    fun saveAllConfigs() {
        alertConfig?.let { config ->
            val db = ImDb.instance()
            db.runInTransaction {
                saveSessionConfigs(config.SessionConfigs, db)
                ImDb.instance().userSessionConfigDao()
                    .updateUserSessionTopSync(config.StickyList.filter { it.objectType == 3 }
                        .map { it.objectId })
                ImDb.instance().userSessionConfigDao()
                    .updateUserSessionDisturbSync(config.UserDisturbConfigs.filter { it.objectType == 3 }
                        .map { it.objectId })
            }
        }
    }

    fun saveMsgList(msgListTable: MsgListTable, typeInt: Int = 1) {
        // Unread count goes up only when typeInt is 1, state is 2, type is 1 and the chat is not
        // the one currently open. For example, a row for chat 10 while chat 20 is open goes from
        // num 3 to 4. The increment happens before the asynchronous save.
        if (typeInt == 1 && msgListTable.state == 2 && msgListTable.chatId != CurrentChatHolder.getCurrentChatId() && msgListTable.type == 1) {
            msgListTable.num += 1
        }
        lifecycleScope?.launch(Dispatchers.IO) {
            ImDb.instance().msgListDao().saveOrInsert(msgListTable)
        }
    }

    fun saveMsgListWithCallback(msgListTable: MsgListTable, typeInt: Int, onResponseResult: () -> Unit) {
        if (typeInt == 1 && msgListTable.state == 2 && msgListTable.chatId != CurrentChatHolder.getCurrentChatId() && msgListTable.type == 1) {
            msgListTable.num += 1
        }
        // appScope keeps the save alive after onDestroy, and onResponseResult runs on the IO
        // thread.
        appScope().launch(Dispatchers.IO) {
            ImDb.instance().msgListDao().saveOrInsert(msgListTable)
            onResponseResult()
        }
    }

    private fun removeOtherRelation(
        otherRelationship: OtherRelationshipTable,
        offline: Boolean,
        backFn: (() -> Unit)?
    ) {
        // Every cached entry with the same id is removed, while the database delete uses the
        // passed object.
        val collect = otherRelationCache.filter {
            it.id == otherRelationship.id
        }
        otherRelationCache.removeAll(collect)
        lifecycleScope?.launch(Dispatchers.IO) {
            ImDb.instance().otherRelation().delete(otherRelationship)
            // With offline true, backFn runs on the IO thread; otherwise it is switched to Main.
            // The other relation writers follow the same rule.
            if (offline) {
                backFn?.invoke()
            } else {
                backFn?.let {
                    withContext(Dispatchers.Main) {
                        it.invoke()
                    }
                }
            }
        }
    }

    fun removeUserRelation(
        userRelationshipTable: UserRelationshipTable,
        offline: Boolean,
        backFn: (() -> Unit)?
    ) {
        val collect = userRelationCache.filter {
            it.id == userRelationshipTable.id
        }
        userRelationCache.removeAll(collect)
        lifecycleScope?.launch(Dispatchers.IO) {
            ImDb.instance().userRelation().delete(userRelationshipTable)
            if (offline) {
                backFn?.invoke()
            } else {
                backFn?.let {
                    withContext(Dispatchers.Main) {
                        it.invoke()
                    }
                }
            }
        }
    }

    fun reloadOtherRelations() {
        lifecycleScope?.launch(Dispatchers.IO) {
            val all = ImDb.instance().otherRelation().getAll() as ArrayList<OtherRelationshipTable>
            withContext(Dispatchers.Main) {
                // clear() empties the old list before the new one replaces it, so any reference
                // still held to the old list then sees it empty.
                otherRelationCache.clear()
                otherRelationCache = all
            }
        }
    }

    /**
     * Matches on userId, not id, and returns the first hit from a linear scan.
     */
    fun findOtherRelation(userId: Long): OtherRelationshipTable? {
        otherRelationCache.forEach {
            if (userId == it.userId) {
                return it
            }
        }
        return null
    }

    private fun upsertOtherRelation(
        otherRelationship: OtherRelationshipTable,
        offline: Boolean,
        backFn: (() -> Unit)?
    ) {
        // Every cached entry with the same id is replaced; if none matches, the relation is
        // appended.
        var isNewData = true
        otherRelationCache.forEachIndexed { index, relation ->
            if (relation.id == otherRelationship.id) {
                isNewData = false
                otherRelationCache[index] = otherRelationship
            }
        }
        if (isNewData) otherRelationCache.add(otherRelationship)
        lifecycleScope?.launch(Dispatchers.IO) {
            ImDb.instance().otherRelation().insert(otherRelationship)
            if (offline) {
                backFn?.invoke()
            } else {
                backFn?.let {
                    withContext(Dispatchers.Main) {
                        it.invoke()
                    }
                }
            }
        }
    }

    private fun upsertUserRelation(
        userRelationshipTable: UserRelationshipTable,
        offline: Boolean,
        backFn: (() -> Unit)?
    ) {
        var isNewData = true
        userRelationCache.forEachIndexed { index, relation ->
            if (relation.id == userRelationshipTable.id) {
                isNewData = false
                userRelationCache[index] = userRelationshipTable
            }
        }
        if (isNewData) userRelationCache.add(userRelationshipTable)
        lifecycleScope?.launch(Dispatchers.IO) {
            Logger.log(TAG_RELATION, "user:${userRelationshipTable.roleType}, offline:$offline")
            ImDb.instance().userRelation().insert(userRelationshipTable)
            if (offline) {
                backFn?.invoke()
            } else {
                backFn?.let {
                    withContext(Dispatchers.Main) {
                        it.invoke()
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread. It only sets disturb to true, for ids taken from
     * every UserDisturbConfigs entry whatever its objectType; an empty list skips the query.
     */
    private fun updateDisturbState() {
        instance().alertConfig?.UserDisturbConfigs?.map {
            it.objectId
        }?.let {
            if (it.isNotEmpty()) {
                ImDb.instance().msgListDao().updateMsgListDisturb(true, it)
            }
        }
    }

    /**
     * Same pattern as updateDisturbState, with top set to 1 for every sticky objectId.
     */
    private fun updateTopState() {
        instance().alertConfig?.StickyList?.map {
            it.objectId
        }?.let {
            if (it.isNotEmpty()) {
                ImDb.instance().msgListDao().updateMsgListTop(1, it)
            }
        }
    }

    fun saveSessionConfigs(
        sessionConfig: List<SessionConfig>,
        db: ImDb
    ) {
        val sessionChatIdRelationList = mutableListOf<SessionChatIdRelation>()
        sessionConfig.forEach {
            // letterSort is the uppercased pinyin first letter of the name, and a null name counts
            // as "".
            it.letterSort = Cn2Spell.instance().getPinYinFirstLetter(it.name.orEmpty()).uppercase()
            it.letterType = StringUtil.gerLetterType(it.letterSort.orEmpty())
            it.sessionIds.forEach { chatId ->
                sessionChatIdRelationList.add(SessionChatIdRelation().apply {
                    // Chats in sessionIds become type 1 relations and those in notInSessionIds
                    // become type 0, all under the config's id.
                    type = 1
                    this.chatId = chatId
                    this.sessionId = it.id
                })
            }
            it.notInSessionIds.forEach { chatId ->
                sessionChatIdRelationList.add(SessionChatIdRelation().apply {
                    type = 0
                    this.chatId = chatId
                    this.sessionId = it.id
                })
            }
        }
        // Each table is rewritten only when its row count differs. For example, 3 stored configs
        // and 3 incoming ones with new names leave the table as it is.
        if (db.userSessionConfigDao().selectCount() != sessionConfig.size) {
            db.userSessionConfigDao().deleteAll()
            db.userSessionConfigDao().saveOrInsertAll(sessionConfig)
        }
        if (db.userSessionConfigRelationDao().selectCount() != sessionChatIdRelationList.size) {
            db.userSessionConfigRelationDao().deleteAll()
            db.userSessionConfigRelationDao().saveOrInsertAll(sessionChatIdRelationList)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // LifecycleCoroutineScope cancels its own jobs on destroy. Clearing the field makes later
        // launches no-ops until attachScope is called again.
        lifecycleScope = null
        Logger.log(KEY_IM_QUEUE, "onDestroy=====lifecycleScope")
    }

    companion object {
        /**
         * Shared by attachScope's read and saveAlertConfig's write of the JSON config.
         */
        private const val KEY_ALERT_CONFIG = "alertConfig"
        private const val TAG_ALERT_CONFIG = "rowan"
        private const val TAG_RELATION = "TAG_LMN"
        private const val KEY_IM_QUEUE = "imQueue"

        /**
         * Synchronized lazy creation, so concurrent first calls share one object; clearCache nulls
         * sInstance to force a new one.
         */
        @Synchronized
        fun instance(): MsgLogUtils {
            if (sInstance == null) {
                sInstance = MsgLogUtils()
            }
            return sInstance!!
        }

        private var sInstance: MsgLogUtils? = null
    }
}
//endregion =========== 3.保存im信息工具方法 End =============================================
