/*
 * Keeps the signed-in user's chat list in memory and in the database, with one manager per user id
 * that loads stored entries at creation, flags and sorts them, and publishes them through
 * msgListLive. saveMsgList updates the LRU cache, writes the entry in the background and then
 * tells the listener, while loadMsgListItem reads cache first. Incoming chat messages queue in
 * pendingChatMsgs unless onlineLive is false. Once retryCount counts down, flushOfflineMessages
 * writes them and rebuilds the list from the cache. A second cache holds relation rows for lookups
 * by user id.
 */
package com.pelnono.imbase.group

import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.SessionState
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.yh.app_core.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessageListManager {

    companion object {
        private var sInstance: MessageListManager? = null
        /**
         * Id of the user the current instance was built for, checked on every call so that a
         * changed sign-in yields a fresh manager that reloads from the database.
         */
        private var sUserId = 0L
        @Synchronized
        fun getOrCreate(): MessageListManager {
            // The list is the signed-in user's, as ImDb's file is: one made while no one was (a chat's save that lands after a
            // sign-out, the signed-out contacts page) holds rows with another file's ids and is not kept for the next sign-in.
            if (sInstance == null || sUserId != App.instance.getUserInfo.id) {
                sUserId = App.instance.getUserInfo.id
                sInstance = MessageListManager()
            }
            return sInstance!!
        }

        /** The same single manager, under the names its other callers use. */
        val instance: MessageListManager get() = getOrCreate()
        fun instance(): MessageListManager = getOrCreate()
    }

    /**
     * Explicit getAlertConfig and setAlertConfig below have the same JVM signatures as this
     * property's accessors, so the accessors are renamed to let both exist.
     */
    @get:JvmName("alertConfigValue") @set:JvmName("alertConfigValue")
    var alertConfig: AlertConfigTable? = null
    private var msgListListener: ((MsgListTable, Int) -> Unit)? = null
    /**
     * Keyed by chatId and capped at 1024 entries; least recently used entries drop out, and
     * flushOfflineMessages rebuilds and stores the list only from what is still here.
     */
    val msgCache: LruCache<Long, MsgListTable> = LruCache<Long, MsgListTable>(1024)
    val msgListLive: MutableLiveData<ArrayList<MsgListTable>> = MutableLiveData()
    private var otherRelationCache = ArrayList<OtherRelationshipTable>()
    val onlineLive: MutableLiveData<Boolean> = MutableLiveData()
    private var retryCount = 0
    /**
     * Guarded by synchronizing on the list itself, since callers fill it while the background
     * block of flushOfflineMessages copies and drains it.
     */
    val pendingChatMsgs = ArrayList<ChatMsgTable>()

    init {
        // Loading starts in the constructor, so each new instance from getOrCreate reads the
        // database afresh.
        loadMsgList()
    }

    fun loadMsgList() {
        val msgListF = ArrayList<MsgListTable>()
        roomIoMain({
            // the configuration that sign-in fetched while the list loads is newer than the stored one
            ImDb.instance().alertConfigDao().getAlertConfigTable().let { stored -> if (alertConfig == null) alertConfig = stored }
            // Rows with chatId 0 are deleted instead of shown; saveMsgList refuses that id as
            // well.
            ImDb.instance().msgListDao().queryAll().forEach {
                if (it.chatId == 0L) {
                    ImDb.instance().msgListDao().delete(it)
                } else {
                    applyFlags(it)
                    msgCache.put(it.chatId, it)
                    msgListF.add(it)
                }
            }
            // Two sorts run in turn, newest time first and then top entries ahead, and because the
            // second is stable, each top group keeps newest-first order; times 5,9,7 with top
            // 0,0,1 end as 7,9,5.
            if (msgListF.size > 1) {
                msgListF.sortWith(TimeComparator())
            }
            if (msgListF.size > 1) {
                msgListF.sortWith(TopComparator())
            }
            otherRelationCache =
                UserRelationDb.instance().otherRelation().getAll() as ArrayList<OtherRelationshipTable>
        }, {
            msgListLive.postValue(msgListF)
        }, {
            msgListLive.postValue(msgListF)
        })
    }

    fun reloadOtherRelations() {
        GlobalScope.launch {
            val all = UserRelationDb.instance().otherRelation().getAll() as ArrayList<OtherRelationshipTable>
            AndroidSchedulers.mainThread().scheduleDirect {
                // The old list is emptied in place, so a caller still holding it from
                // getOtherRelationCache sees it empty.
                otherRelationCache.clear()
                otherRelationCache = all
            }
        }
    }

    fun saveAlertConfig() {
        alertConfig?.let {
            GlobalScope.launch {
                ImDb.instance().alertConfigDao().insert(it)
            }
        }
    }

    fun flushOfflineMessages() {
        // Only an explicit false stops the flush; an onlineLive that was never set (null) lets it
        // run.
        if (onlineLive.value == false) return
        // Each call counts down from the value given to setRetryCount, and only a call that
        // reaches zero or below flushes; after setRetryCount(3) the third call does.
        retryCount--
        if (retryCount <= 0) {
            val msgs = ArrayList<ChatMsgTable>()
            roomIoMain({
                // Copied under the lock so that messages queued during the write stay untouched;
                // only this copy is removed afterwards.
                synchronized(pendingChatMsgs) { msgs.addAll(pendingChatMsgs) }
                // Sorted oldest serverTime first; for several messages of one chat, the cache
                // keeps the entry put last.
                if (msgs.size > 1) {
                    msgs.sortWith(ServerTimeComparator())
                }
                msgs.forEach { chatMsg ->
                    ChatMsgHelper.fetchMsgListTable(chatMsg) { msgListTable ->
                        msgCache.put(chatMsg.chatId, msgListTable)
                    }
                }
                ImDb.instance().chatMsgDao().insert(msgs)
                Logger.log("offline msg insert")
            }, {
                // onlineLive becomes false on success and on error, after which addPendingChatMsg
                // drops messages and later flushes return at once until something sets it again.
                onlineLive.postValue(false)
                Logger.log("offline msg insert success")

                val msgListF = ArrayList<MsgListTable>()
                roomIoMain({
                    // Rebuilt from the cache rather than the database, then written back, so
                    // entries evicted from the LRU are absent from this list.
                    msgCache.snapshot().entries.forEach { it ->
                        msgListF.add(it.value)
                    }
                    if (msgListF.size > 1) {
                        msgListF.sortWith(TimeDescComparator())
                    }
                    if (msgListF.size > 1) {
                        msgListF.sortWith(TopDescComparator())
                    }
                    ImDb.instance().msgListDao().insert(msgListF)
                    msgListF
                }, {
                    msgListLive.value = it
                }, {
                    msgListLive.postValue(msgListF)
                })

                // Runs as soon as the nested load is started, not after it finishes, and removes
                // only the flushed copies.
                synchronized(pendingChatMsgs) { pendingChatMsgs.removeAll(msgs) }
            }, {
                Logger.log("offline msg error")
                onlineLive.postValue(false)
            })
        }
    }

    // Marks the entry as sticky, muted or collected according to the alert config
    private fun applyFlags(table: MsgListTable) {
        // Each of the three lists is scanned linearly, stopping at the first chatId match; flags
        // are only ever set here, never cleared, and nothing changes while alertConfig is null.
        alertConfig?.stickyList?.let {
            for (i in 0 until it.size) {
                val chatId = it[i].objectId
                if (chatId == table.chatId) {
                    table.top = 1
                    break
                }
            }
        }
        alertConfig?.userDisturbConfigs?.let {
            for (i in 0 until it.size) {
                val chatId = it[i].objectId
                if (chatId == table.chatId) {
                    table.disturb = true
                    break
                }
            }
        }
        alertConfig?.collectionList?.let {
            for (i in 0 until it.size) {
                val chatId = it[i]
                if (chatId == table.chatId) {
                    table.collection = true
                    break
                }
            }
        }
    }

    /**
     * Arguments are swapped, so the larger time sorts first; compareValues ranks null lowest, so
     * null times end up last.
     */
    private class TimeComparator : Comparator<MsgListTable> {
        override fun compare(p0: MsgListTable?, p1: MsgListTable?): Int {
            return compareValues(p1?.time, p0?.time)
        }
    }

    /**
     * Higher top first, so entries marked 1 by applyFlags come before those with 0.
     */
    private class TopComparator : Comparator<MsgListTable> {
        override fun compare(p0: MsgListTable?, p1: MsgListTable?): Int {
            return compareValues(p1?.top, p0?.top)
        }
    }

    /**
     * Ascending, so the oldest serverTime comes first.
     */
    private class ServerTimeComparator : Comparator<ChatMsgTable> {
        override fun compare(p0: ChatMsgTable?, p1: ChatMsgTable?): Int {
            return compareValues(p0?.serverTime, p1?.serverTime)
        }
    }

    /**
     * Same ordering as TimeComparator, and TopDescComparator matches TopComparator; these two
     * order the rebuilt list in flushOfflineMessages.
     */
    private class TimeDescComparator : Comparator<MsgListTable> {
        override fun compare(p0: MsgListTable?, p1: MsgListTable?): Int {
            return compareValues(p1?.time, p0?.time)
        }
    }

    private class TopDescComparator : Comparator<MsgListTable> {
        override fun compare(p0: MsgListTable?, p1: MsgListTable?): Int {
            return compareValues(p1?.top, p0?.top)
        }
    }

    /**
     * A missing row yields an empty MsgListTable instead of an error, and that placeholder is not
     * cached; a found row is cached. The source emits once and never completes.
     */
    private fun loadFromDb(chatId: Long): Observable<MsgListTable> {
        return Observable.create { e ->
            val table = ImDb.instance()
                .msgListDao()
                .queryTable(chatId, 2, -1)
            if (table == null) {
                e.onNext(MsgListTable())
            } else {
                e.onNext(table)
                msgCache.put(table.chatId, table)
            }
        }
    }

    /**
     * Errors from loadMsgListItem are swallowed, so a failed read means the callback never runs.
     */
    private class ErrorIgnoreConsumer : Consumer<Throwable> {
        companion object {
            val IGNORE_ERRORS = ErrorIgnoreConsumer()
        }

        override fun accept(t: Throwable?) {
        }
    }

    private class CallbackConsumer(val callback: (MsgListTable) -> Unit) :
        Consumer<MsgListTable> {
        override fun accept(t: MsgListTable?) {
            callback(t!!)
        }
    }

    fun setAlertConfig(value: AlertConfigTable?) {
        alertConfig = value
    }

    fun getMsgListListener(): ((MsgListTable, Int) -> Unit)? {
        return msgListListener
    }

    fun setMsgListListener(value: ((MsgListTable, Int) -> Unit)?) {
        msgListListener = value
    }

    // Emits the cached entry, or on a miss the one read from the database: the callback runs once
    fun loadMsgListItem(chatId: Long, callback: (MsgListTable) -> Unit) {
        Observable.concat(
            loadFromCache(chatId)
                .subscribeOn(Schedulers.io()),
            loadFromDb(chatId)
                .subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(callback),
                ErrorIgnoreConsumer.IGNORE_ERRORS
            )
    }

    /**
     * A hit emits without completing, so concat never subscribes to loadFromDb; a miss completes
     * empty and concat moves on to the database.
     */
    private fun loadFromCache(chatId: Long): Observable<MsgListTable> {
        return Observable.create { e ->
            val table = msgCache[chatId]
            if (table == null) {
                e.onComplete()
            } else {
                e.onNext(table)
            }
        }
    }

    fun saveMsgList(table: MsgListTable, typeInt: Int = 1) {
        // A chatId of 0 is never cached or stored.
        if (table.chatId == 0L) return
        // Alert flags are applied only for chats not yet in the cache; for cached chats the passed
        // table's flags stand as given.
        if (msgCache[table.chatId] == null) {
            applyFlags(table)
        }
        // The unread count grows by one only for typeInt 1, state 2 and type 1, in a chat other
        // than the one SessionState.getLastTime() returns; num 3 becomes 4.
        if (typeInt == 1) {
            if (table.state == 2) {
                if (table.chatId != SessionState.getLastTime()) {
                    if (table.type == 1) {
                        table.num = table.num + 1
                    }
                }
            }
        }

        msgCache.put(table.chatId, table)

        // The row id is set before the listener runs, and the listener is called on the
        // coroutine's background thread rather than the main thread.
        GlobalScope.launch {
            val id = ImDb.instance().msgListDao().saveOrInsert(table)
            table.id = id
            msgListListener?.invoke(table, typeInt)
        }
    }

    fun removeMsgList(table: MsgListTable) {
        // Only the cache entry goes and the database row stays; the listener is told with typeInt
        // 2.
        msgCache.remove(table.chatId)

        msgListListener?.invoke(table, 2)
    }

    fun addPendingChatMsg(table: ChatMsgTable): MessageListManager? {
        // Messages are dropped rather than queued while onlineLive is false; either way the return
        // value is the singleton from getOrCreate.
        if (onlineLive.value == false) {
            return instance
        }
        Logger.log("packet======" + table.message)
        synchronized(pendingChatMsgs) { pendingChatMsgs.add(table) }
        return instance
    }

    fun setOtherRelationCache(value: ArrayList<OtherRelationshipTable>) {
        otherRelationCache = value
    }

    // typeInt 4 updates or adds the relation, 2 removes it
    fun updateOtherRelation(table: OtherRelationshipTable, typeInt: Int = 4) {
        // Any other typeInt does nothing. Matching is by id, and every match is replaced or
        // removed, not only the first.
        when (typeInt) {
            4 -> {
                var added = true
                for (i in 0 until otherRelationCache.size) {
                    if (otherRelationCache[i].id == table.id) {
                        otherRelationCache[i] = table
                        added = false
                    }
                }
                if (added) {
                    otherRelationCache.add(table)
                }
                GlobalScope.launch {
                    UserRelationDb.instance().otherRelation().insert(table)
                }
            }
            2 -> {
                val iterator = otherRelationCache.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    if (it.id == table.id) {
                        iterator.remove()
                    }
                }
                GlobalScope.launch {
                    UserRelationDb.instance().otherRelation().delete(table)
                }
            }
        }
    }

    /**
     * Matches chatId against userId, not the row id that updateOtherRelation uses; the first match
     * wins, and null means none.
     */
    fun findOtherRelation(chatId: Long): OtherRelationshipTable? {
        for (i in otherRelationCache.indices) {
            val id = otherRelationCache[i].userId
            if (chatId == id) {
                return otherRelationCache[i]
            }
        }
        return null
    }

    fun getAlertConfig(): AlertConfigTable? {
        return alertConfig
    }

    fun getOtherRelationCache(): ArrayList<OtherRelationshipTable> {
        return otherRelationCache
    }

    fun setRetryCount(i: Int) {
        retryCount = i
    }

    /**
     * Clearing sInstance makes the next getOrCreate build and reload a new manager. The live list
     * is emptied in place, so its observers are not notified.
     */
    fun clear2() {
        alertConfig = null
        msgCache.evictAll()
        msgListLive.value?.clear()
        otherRelationCache.clear()
        sInstance = null
    }
}
