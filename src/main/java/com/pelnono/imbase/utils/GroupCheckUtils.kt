/*
 * Looks up group records by id in three tiers: an in-memory LRU cache, the local ImDb database,
 * then the server. loadGroup chains them with concat, which subscribes to a later source only
 * after the earlier one completes. A hit calls onNext without completing, so the chain stops at
 * the first tier that has the group; a miss completes and passes control on. The save and update
 * methods run on appScope IO coroutines and write both the database and the shared cache. One
 * shared instance is reached through the companion's instance.
 */
package com.pelnono.imbase.utils

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.util.LruCache
import com.pelnono.imbase.api.ImBaseApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import events.GroupUserRemovedEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.base.extensions.appScope

class GroupCheckUtils {

    private object SingletonHolder {
        private val utils = GroupCheckUtils()
        fun getUtils(): GroupCheckUtils {
            return utils
        }
    }

    /**
     * Holds up to 1024 groups, counted by entry because sizeOf is not overridden. Reads and all
     * three write paths share it.
     */
    private val groupCache = LruCache<Long, GroupTable>(1024)

    @SuppressLint("CheckResult")
    fun loadGroup(id: Long, onResponse: ((GroupTable) -> Unit)?) {

        // Memory cache first, then the local database, then the server
        Observable.concat(
            fromCache(id).subscribeOn(Schedulers.io()),
            fromDatabase(id).subscribeOn(Schedulers.io()),
            fromNetwork(id).subscribeOn(Schedulers.io())
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The callback is optional and runs on the main thread, because of observeOn.
                notifyResponse(onResponse, it)
            }, ::onError)
    }

    private fun fromCache(id: Long): Observable<GroupTable> = Observable.create {
        emitCachedGroup(id, it)
    }

    /**
     * A cached group with an empty name counts as a miss, so loading moves on to the database.
     */
    private fun emitCachedGroup(id: Long, source: ObservableEmitter<GroupTable>) {
        val group = groupCache.get(id)
        if (group != null && group!!.name.isNotEmpty()) {
            source.onNext(group)
        } else source.onComplete()
    }

    private fun fromDatabase(id: Long): Observable<GroupTable> = Observable.create {
        queryDatabase(id, it)
    }

    private fun queryDatabase(id: Long, source: ObservableEmitter<GroupTable>) {
        val group = ImDb.instance().groupDao().getGroupById(id)
        if (group != null && group!!.name.isNotEmpty()) {
            source.onNext(group)
            // A database hit also fills the cache, so the next load for this id is served from
            // memory.
            groupCache.put(group!!.id, group)
        } else {
            source.onComplete()
        }
    }

    @SuppressLint("CheckResult")
    private fun fromNetwork(id: Long): Observable<GroupTable> = Observable.create {
        fetchGroupDetail(id, it)
    }


    @SuppressLint("CheckResult")
    private fun fetchGroupDetail(id: Long, source: ObservableEmitter<GroupTable>) {
        // Both callbacks emit one group and neither completes. The network tier therefore ends the
        // chain with a real group or a placeholder.
        ImBaseApi.getGroupDetail(App.instance.getUserInfo.key, id).io_main().subscribeBy({ remote ->
            // The API answers with imbase's copy of the group row; this cache keeps imdb's.
            val it = remote?.let { r -> App.instance.gson.run { fromJson(toJson(r), GroupTable::class.java) } }
            if (it != null) {
                groupCache.put(it.id, it)
                source.onNext(it)
                // Writes the row and re-caches it. It also posts GroupUserRemovedEvent.
                saveGroup(it)
            } else source.onNext(placeholderGroup(id))
        }, {
            // Request failed: hand out a placeholder group
            source.onNext(placeholderGroup(id))
        })
    }

    /**
     * The placeholder is neither cached nor saved, so the next load for the same id queries the
     * server again.
     */
    private fun placeholderGroup(id: Long): GroupTable {
        val group = GroupTable()
        group.id = id
        group.name = "群组"
        group.type = 2
        return group
    }

    private fun notifyResponse(function: ((GroupTable) -> Unit)?, it: GroupTable) {
        if (function != null) {
            function(it)
        }
    }

    /**
     * Errors are dropped, so onResponse is not called.
     */
    private fun onError(it: Throwable) {}

    fun saveGroup(group: GroupTable, onResponse: (() -> Unit)? = null) {
        val myId = App.instance.getUserInfo.id
        appScope().launch(Dispatchers.IO) {
            // If the current user is not in imGroupUsers, noteName and role keep their incoming
            // values.
            val me = group.imGroupUsers.find { it.userId == myId }
            if (me != null) {
                group.noteName = me.noteName
                group.role = me.role
            }
            ImDb.instance().groupDao().insert(group)
            groupCache.put(group.id, group)
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(GroupUserRemovedEvent(group.id))
                onResponse?.invoke()
            }
        }
    }

    /**
     * Only groups already in the cache are changed in memory, and only noteName and avatar. Every
     * row is inserted. Example: with 5 and 7 cached and a list of 5 and 9, entry 5 is updated and
     * rows 5 and 9 are written.
     */
    fun updateGroups(arrayList: java.util.ArrayList<GroupTable>) {
        appScope().launch(Dispatchers.IO) {
            val cacheIds = groupCache.snapshot().entries.map { it.key }
            val filtered = arrayList.filter { cacheIds.contains(it.id) }
            for (value in filtered) {
                groupCache[value.id].noteName = value.noteName
                groupCache[value.id].avatar = value.avatar
            }
            ImDb.instance().groupDao().insert(arrayList)
        }
    }

    fun saveGroupTitle(groupTableId: Long, callTitle: String?) {
        appScope().launch(Dispatchers.IO) {
            val groupTable =
                ImDb.instance().groupDao().getGroupById(groupTableId)
                    ?: GroupTable()
            groupTable.id = groupTableId
            // A null title stores an empty name. loadGroup then treats this id as missing in both
            // cache and database and fetches it from the server.
            groupTable.name = callTitle ?: ""
            groupTable.type = 2
            ImDb.instance().groupDao().insert(groupTable)
            groupCache.put(groupTableId, groupTable)
        }
    }

    companion object {
        val instance = SingletonHolder.getUtils()
    }

}
