/*
 * Looks up group rows by id from three sources in turn: an in-memory LRU cache, the Room database,
 * then the group detail API. A row found in the database or over the network is put in the memory
 * cache, and a network result is also written to the database through saveGroup. The found group
 * reaches the caller on the Android main thread, and errors are dropped by an empty error handler.
 */
package com.pelnono.imbase.group

import android.annotation.SuppressLint
import android.util.LruCache
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.api.ImBaseApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Describe 群信息获取设计流程 + 缓存
 *
 * 1、优先获取内存
 * 2、其次获取Db
 * 3、最后获取网络
 *
 */
class GroupCache {

    /**
     * Holds at most 1024 groups keyed by group id, since LruCache counts each entry as one unless
     * sizeOf is overridden.
     */
    private val groupCache: LruCache<Long, GroupTable> = LruCache<Long, GroupTable>(1024)

    private object GroupCacheHolder {
        val instance = GroupCache()
    }

    companion object {
        val instance = GroupCacheHolder.instance
    }

    /**
     * On success the group is cached, emitted and saved. A failed request completes with no item,
     * so getGroup ends without invoking its callback.
     */
    private fun fetchFromNetwork(id: Long): Observable<GroupTable> {
        return Observable.create { source ->
            val callBack = ImBaseApi.getGroupDetail(App.instance.getUserInfo.key, id)
            callBack.io_main().subscribeBy(onResponse = { result ->
                result?.let {
                    groupCache.put(it.id, result)
                    source.onNext(result)
                    saveGroup(result)
                }
            }, onFailure = {
                source.onComplete()
            })
        }
    }

    private fun loadFromDb(id: Long): Observable<GroupTable> {
        return Observable.create {
            val groupTable = ImDb.instance().groupDao().getGroupById(id)
            // A missing row completes, so concat moves on to the network; a found row is emitted
            // without completing, so concat never reaches the network.
            if (groupTable == null) it.onComplete() else {
                it.onNext(groupTable)
                groupCache.put(groupTable.id, groupTable)
            }
        }
    }

    /**
     * A hit emits without completing, so concat in getGroup stays on this source and skips the
     * database and network; a miss completes and hands over to loadFromDb.
     */
    private fun loadFromMemory(id: Long): Observable<GroupTable> {
        return Observable.create {
            val obj = groupCache[id]
            if (obj == null) it.onComplete() else it.onNext(obj)
        }
    }

    /**
     * 通过ID获取群信息
     */
    @SuppressLint("CheckResult")
    fun getGroup(groupId: Long, callBack: ((GroupTable) -> Unit)?) {
        // 从内存读取
        Observable.concat(
            loadFromMemory(groupId).subscribeOn(Schedulers.io()),
            // 其次获取DB
            loadFromDb(groupId).subscribeOn(Schedulers.io()),
            // 最后获取网络
            fetchFromNetwork(groupId).subscribeOn(Schedulers.io())
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callBack?.invoke(it) }, { })
    }

    /**
     * The memory cache is updated before the insert starts, and call runs from roomIoMain's second
     * lambda after the insert.
     */
    fun saveGroup(group: GroupTable, call: (() -> Unit)? = null) {
        // 更新内存: at once, so that a read right after the save finds the group as saved
        groupCache.put(group.id, group)
        roomIoMain({
            ImDb.instance().groupDao().insert(group)
        }, { call?.invoke() })
    }

}
