/*
 * Resolves user records by id through three tiers: a 1024-entry in-memory LRU cache, the local
 * user database and a remote lookup by id list. fetchUser and observeUser chain the tiers with
 * concat, so the first tier that emits answers. loadUser skips the memory tier and queries the
 * database directly. Remote results go into the memory cache and, through saveUser, into the
 * database, and database hits also fill the memory cache. One UserCache, built by the private
 * holder, is shared through the companion.
 */
package com.pelnono.user.relation

import android.annotation.SuppressLint
import android.util.LruCache
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.user.api.UserApi
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.table.User
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 用户缓存
 */
class UserCache {

    /**
     * The limit counts entries, since sizeOf is not overridden; past 1024 users, the least
     * recently used entry is evicted.
     */
    private val userCache = LruCache<Long, User>(1024)

    /**
     * 传统的模式，获取过就不加载了
     */
    fun loadUser(id: Long, callback: ((User?) -> Unit)?) {
        // This database query runs on the calling thread, before any scheduler is applied.
        val user = UserDb.instance().userDao().queryUser(id)

        if (user != null) {
            callback?.invoke(user)
            return
        }

        val userIds = arrayListOf<Long>()
        userIds.add(id)

        // A remote failure ends the stream with an error, which calls back with null.
        remoteUsers(userIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // remoteUsers was given one id, so the first element is taken as that user. An
                    // empty response makes it[0] throw, and RxJava then passes the error to the
                    // error handler.
                    callback?.invoke(it[0])
                    saveUser(it[0])
                },
                { callback?.invoke(null) },
            )
    }

    /**
     * 根据用户id拿到User
     *
     * @param id     id
     * @param callback 回调
     */
    @SuppressLint("CheckResult")
    fun fetchUser(id: Long, callback: ((User?) -> Unit)?) {
        val userIds = arrayListOf<Long>()
        userIds.add(id)

        // On a miss, each source completes without emitting, so concat moves on to the next one.
        // On a hit, the source emits without completing, so later sources are never subscribed.
        Observable.concat(
            userFromCache(id).subscribeOn(Schedulers.io()),
            userFromDb(id).subscribeOn(Schedulers.io()),
            remoteUsers(userIds).subscribeOn(Schedulers.io()),
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    if (it is User) {
                        callback?.invoke(it)
                    } else {
                        // Only remoteUsers emits a list, while the cache and database emit a
                        // single User, so this branch handles the remote result and also persists
                        // it.
                        it as ArrayList<User>
                        callback?.invoke(it[0])
                        saveUser(it[0])
                    }
                },
                {
                    // A remote failure, or an error raised elsewhere in the chain.
                    callback?.invoke(null)
                },
            )
    }

    /**
     * 从内存中获取用户信息
     *
     * @param id 用户id
     * @return Observable<User>
     */
    fun userFromCache(id: Long): Observable<User> {
        return Observable.create { emitter ->
            val user = userCache.get(id)
            if (user == null) {
                emitter.onComplete()
            } else {
                emitter.onNext(user)
            }
        }
    }

    fun remoteUsers(list: ArrayList<Long>): Observable<ArrayList<User>> {
        return Observable.create(UserByIdsSource(list))
    }

    /**
     * RxJava方式获取User
     *
     * @param id     id
     * @param callback 回调
     */
    @SuppressLint("CheckResult")
    fun observeUser(id: Long, callback: ((User) -> Unit)?) {
        val userAge = arrayListOf<Long>()
        userAge.add(id)

        // Unlike fetchUser, the error handler is empty, so a remote failure leaves the callback
        // uncalled and the callback never receives null.
        Observable.concat(
            userFromCache(id).subscribeOn(Schedulers.io()),
            userFromDb(id).subscribeOn(Schedulers.io()),
            remoteUsers(userAge).subscribeOn(Schedulers.io()),
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it is User) {
                        callback?.invoke(it)
                    } else {
                        it as ArrayList<User>
                        callback?.invoke(it[0])
                        saveUser(it[0])
                    }
                },
                { },
            )
    }

    /**
     * 从数据库中获取用户信息
     *
     * @param id 用户id
     * @return Observable<User>
     */
    private fun userFromDb(id: Long): Observable<User> {
        return Observable.create { subscriber ->
            val result = UserDb.instance().userDao().queryUser(id)
            if (result == null) {
                subscriber.onComplete()
            } else {
                subscriber.onNext(result)
                // A database hit is copied into memory, so the next lookup ends at the first tier.
                userCache.put(result.Id, result)
            }
        }
    }

    fun saveUser(user: User) {
        // The coroutine runs on GlobalScope's default dispatcher and is not awaited. The row is
        // inserted before the memory put, so the cache entry appears only after the write.
        GlobalScope.launch {
            UserDb.instance().userDao().insert(user)
            userCache.put(user.Id, user)
        }
    }

    private inner class UserByIdsSource(private val list: ArrayList<Long>) : ObservableOnSubscribe<ArrayList<User>> {
        /**
         * Each subscription sends a new request for the whole id list. The stream gets one
         * emission per successful response and is not completed here.
         */
        override fun subscribe(subscriber: ObservableEmitter<ArrayList<User>>) {
            UserApi.getUsersByIds(
                AppInfoUtils.getPlatformCode(), App.instance().getUserInfo.key, list.getBody(),
            ).io_main()
                .subscribeBy(
                    onResponse = UsersLoadedCallback(subscriber),
                    onFailure = UsersFailedCallback(subscriber),
                )
        }

        private inner class UsersLoadedCallback(private val source: ObservableEmitter<ArrayList<User>>) : (ArrayList<User>) -> Unit {
            override fun invoke(data: ArrayList<User>) {
                for (user in data) {
                    userCache.put(user.Id, user)
                }
                source.onNext(data)
            }
        }

        private inner class UsersFailedCallback(private val source: ObservableEmitter<ArrayList<User>>) : (String) -> Unit {
            override fun invoke(error: String) {
                // tryOnError skips delivery when the downstream is already disposed, instead of
                // sending the error to RxJava's global handler.
                source.tryOnError(IllegalStateException(error))
            }
        }
    }

    companion object UserCacheCompanion {
        /**
         * 获取用户缓存管理类的单实例
         *
         * @return UserCache
         */
        val instance = UserCacheHolder.instance.get()
    }

    private class UserCacheHolder {
        /**
         * The holder owns the instance that the companion reads once through get().
         */
        private val userCache: UserCache = UserCache()

        companion object {
            val instance = UserCacheHolder()
        }

        fun get(): UserCache {
            return userCache
        }
    }
}
