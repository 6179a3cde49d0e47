/*
 * Looks up user records by id through three layers: an in-memory LRU cache, the local user table
 * and a server request. Results go to callbacks, mostly on the Android main thread. The observable
 * built by fetchUsersObservable serves every network path and fills the cache with whatever the
 * server returns, while saveUser writes a user to the database and the cache together. The
 * concat-based loaders try cache, database and network in order; a source that finds the user
 * emits it without completing, so the chain stops at the first layer that has it. All callers
 * share one instance through getInstance, and therefore share one cache.
 */
package com.pelnono.user.utils

import android.annotation.SuppressLint
import android.util.LruCache
import com.pelnono.user.repository.Service
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger

class UserCheckUtils private constructor() {
    /**
     * Holds at most 1024 users keyed by Id; the database loader, the network request and saveUser
     * all fill it.
     */
    private val cache = LruCache<Long, User>(1024)

    fun fetchUser(id: Long, onResponse: ((User?) -> Unit)?) {
        // The database is queried synchronously on the calling thread, so a hit invokes the
        // callback right away on that thread; a miss answers later on the main thread.
        val user = ImDb.instance().userDao().queryUser(id)
        if (user != null) {
            onResponse?.invoke(user)
        } else {
            fetchUsersObservable(arrayListOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first user of the response is used; an empty list reports null and
                    // saves nothing.
                    onResponse?.invoke(it.getOrNull(0))
                    it.getOrNull(0)?.let { user -> saveUser(user) }
                }, {
                    onResponse?.invoke(null)
                })
        }
    }

    fun fetchUsers(ids: ArrayList<Long>, onResponse: ((ArrayList<User>?) -> Unit)?) {
        val dbUsers = arrayListOf<User>()
        // The loop removes each cached id from the caller's own list, so only the remaining ids
        // are requested. Example: ids [3, 8] with 3 cached leaves ids as [8] and delivers user 3
        // plus whatever the server returns for 8.
        ids.iterator().let {
            while (it.hasNext()) {
                val next = it.next()
                val user = cache[next]
                user?.let { cached ->
                    dbUsers.add(cached)
                    it.remove()
                }
            }
        }
        // When every id was cached, no request is made and the callback runs synchronously.
        if (ids.isEmpty()) {
            onResponse?.invoke(dbUsers)
            return
        }
        fetchUsersObservable(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               it.forEach {
                    saveUser(it)
                }
                dbUsers.addAll(it)
                onResponse?.invoke(dbUsers)
            }, {
                // On failure the cached users found so far are still delivered.
                onResponse?.invoke(dbUsers)
            })
    }

    @SuppressLint("CheckResult")
    fun loadUser(id: Long, onResponse: ((User?) -> Unit)?) {
        // Cache is tried before database, and a hit in either emits the user to the callback.
        Observable.concat(
            loadUserFromCache(id).subscribeOn(Schedulers.io()),
            loadUserForDb(id).subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResponse?.invoke(it)
            },
                {
                })
        // This request is subscribed independently of the chain above, so the callback can be
        // invoked once with the local user and again with the server's user.
        fetchUsersObservable(arrayListOf(id))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it?.get(0)?.let { user ->
                        onResponse?.invoke(user)
                        saveUser(user)
                    }
                },
                {

                }
            )
    }

    @SuppressLint("CheckResult")
    fun loadUserXXX(id: Long, onResponse: ((User?) -> Unit)?) {
        Observable.concat(
            loadUserFromCache(id).subscribeOn(Schedulers.io()),
            loadUserForDb(id).subscribeOn(Schedulers.io()),
            fetchUsersObservable(arrayListOf(id))
                .subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The chain emits either a single User from cache or database, or the network's
                // list when neither has it, so the element type is checked here.
                if (it is User) {
                    onResponse?.invoke(it)
                } else {
                   (it as ArrayList<User>)[0].let {user->
                       onResponse?.invoke(user)
                       saveUser(user)
                   }
                }
            }, {
                Logger.log("rowan", it.message)
                // Any error, including a failed request, reports null.
                onResponse?.invoke(null)
            })
    }

    fun saveUser(it: User, onResponse: (() -> Unit)? = null) {
        // The insert runs in a GlobalScope coroutine, so saveUser returns before the write
        // finishes and the optional callback runs off the main thread once the user is in both
        // database and cache.
        GlobalScope.launch {
            ImDb.instance().userDao().insert(it)
            cache.put(it.Id, it)
            onResponse?.invoke()
        }
    }

    fun queryAllUsers(onResponse: (List<User>) -> Unit) {
        roomIoMain({
            ImDb.instance().userDao().queryAllUser()
        }, {
            onResponse(it)
        }, {
            // A failed query hands back an empty list rather than an error.
            onResponse(arrayListOf())
        })
    }

    /**
     * Ids are loaded one at a time, each lookup started inside the previous callback, with results
     * accumulated in users. Example: userIds [5, 7] from index 0 loads 5, then 7, then index 2
     * equals the size and users is delivered; ids that come back null are skipped.
     */
    fun fetchUsersSeq(index: Int, users: ArrayList<User>, userIds: ArrayList<Long>, onResponse: ((ArrayList<User>?) -> Unit)?) {
        if (index < userIds.size) {
            loadUserXXX(userIds[index]) {
                var newIndex = index
                newIndex++
                it?.let {
                    users.add(it)
                }
                fetchUsersSeq(newIndex, users, userIds, onResponse)
            }
        } else {
            onResponse?.invoke(users)
        }
    }

    companion object {
        /**
         * One shared instance means every caller reads and writes the same cache.
         */
        private val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    private object SingletonHolder {
        val holder = UserCheckUtils()
    }

    fun loadUserFromCache(id: Long): Observable<User> = Observable.create<User> { source ->
        val user = cache[id]
        // Completing without an item on a miss lets concat move on to the next source; a hit emits
        // without completing.
        if (user == null) {
            source.onComplete()
        } else {
            source.onNext(user)
        }
    }

    private fun loadUserForDb(id: Long): Observable<User> = Observable.create<User> { source ->
        val user = ImDb.instance().userDao().queryUser(id)
        if (user == null) {
            source.onComplete()
        } else {
            source.onNext(user)
            // A database hit is copied into the cache so later lookups are answered from memory.
            cache.put(user.Id, user)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchUserByLocal(id: Long, onResponse: ((User) -> Unit)?) {
        Observable.concat(
            loadUserFromCache(id).subscribeOn(Schedulers.io()),
            loadUserForDb(id).subscribeOn(Schedulers.io()),
            fetchUsersObservable(arrayListOf(id)).subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is User) {
                    onResponse?.invoke(it)
                } else {
                    val users = it as ArrayList<User>
                    // When the server knows nothing about the id, a user carrying only that id is
                    // passed back, so the callback always receives a non-null user.
                    if (users.isEmpty()) {
                        onResponse?.invoke(User().apply {
                            this.Id = id
                        })
                    } else {
                        users[0].let {user ->
                            onResponse?.invoke(user)
                            saveUser(user)
                        }
                    }
                }
            }, {
                // A failed request also passes back a user carrying only this id.
                onResponse?.invoke(User().apply {
                    this.Id = id
                })
            })
    }

    fun fetchUsersObservable(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        // Id 0 is not requested from the server; a placeholder user is cached for it instead.
        if (ids.contains(0L)) {
            val user = User()
            user.Id = 0
            cache.put(user.Id, user)
        }
        // This removes 0 from the caller's list as well as from the request.
        ids.remove(0L)
        // Each subscription sends its own request. On success it emits one list and never
        // completes, and on failure it passes the error downstream.
        return Observable.create<ArrayList<User>> { source ->
            App.getInstance().httpManager.getRetrofit()!!.create(Service::class.java).getUserByIds(
                CommonUtils.getSegment(),
                App.getInstance().getUserInfo.key,
                ids.getBody()
            )
                .io_main()
                .subscribeBy({ list ->
                    list?.let {
                        it.forEach { user ->
                            cache.put(user.Id, user)
                        }
                    }
                    // A null response is emitted as an empty list.
                    source.onNext(list ?: arrayListOf())
                }, {
                    source.onError(Throwable(it))
                })
        }
    }
}
