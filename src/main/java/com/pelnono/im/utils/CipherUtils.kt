/*
 * Keeps each chat's encryption key in a memory cache and copies every write to the database on an
 * IO coroutine. Keys arrive from stored rows through refilterAllCippherKey, or from requestCipher.
 * For chatType 5, requestCipher calls the session-key API and passes each returned key to add. It
 * then asks YhMessageManager to resend the messages that failed to decode for that chat. A chat
 * with no cached key reads back as an empty string from get.
 */
package com.pelnono.im.utils

import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.repository.CipherApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Keeps per-chat keys in App.instance.cipherCache. add and addAll hold the write lock, get holds
 * the read lock, refilterAllCippherKey holds the write lock while filling the cache, and clear
 * uses no lock.
 */
class CipherUtils {

    /**
     * Guards only the cache. The database inserts started by add and addAll run after the lock is
     * released, so a key can be cached before it is stored.
     */
    private val readWriteLock: ReadWriteLock = ReentrantReadWriteLock()

    companion object {
        private var instance: CipherUtils? = null

        // The synchronized check-then-create stops two first callers from each building their own
        // instance.
        @Synchronized
        fun instance(): CipherUtils {
            if (instance == null) {
                instance = CipherUtils()
            }
            return instance!!
        }
    }

    /**
     * Keys that TextUtils.isEmpty rejects are skipped, so a blank key neither replaces a cached
     * key nor reaches the database. Failures are logged and not rethrown.
     */
    fun add(cipherTable: CipherTable) {
        readWriteLock.writeLock().lock()
        try {
            if (!TextUtils.isEmpty(cipherTable.encryKey)) {
                App.instance.cipherCache.put(cipherTable.chatId, cipherTable.encryKey)
                GlobalScope.launch(Dispatchers.IO) {
                    YhImTaskDb.instance().cipherDao().insert(cipherTable)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        } finally {
            readWriteLock.writeLock().unlock()
        }
    }

    /**
     * Unlike add, this does no empty check. Each entry is cached as it is, and the whole list goes
     * to the DAO in a single insert.
     */
    fun addAll(cipherTables: List<CipherTable>) {
        readWriteLock.writeLock().lock()
        try {
            cipherTables.forEach {
                App.instance.cipherCache.put(it.chatId, it.encryKey)
                Logger.log(YhMessageManager.TAG, "${it.chatId} ==> key cached")
            }
            GlobalScope.launch(Dispatchers.IO) {
                YhImTaskDb.instance().cipherDao().insert(cipherTables)
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        } finally {
            readWriteLock.writeLock().unlock()
        }
    }

    /**
     * Only the memory cache is emptied. Stored rows remain, so refilterAllCippherKey can load them
     * again.
     */
    fun clear() {
        App.instance.cipherCache.clear()
    }

    fun get(chatId: Long): String {
        readWriteLock.readLock().lock()
        try {
            return App.instance.cipherCache.get(chatId) ?: ""
        } catch (e: Exception) {
            Logger.error(e.message)
        } finally {
            readWriteLock.readLock().unlock()
        }
        // Reached only when the cache lookup throws, because the catch logs the error and falls
        // through.
        return ""
    }

    fun refilterAllCippherKey() {
        // Returns before loading finishes. If getAll returns null, the cache is left as it is.
        // Keys already in the cache are kept, since they are never older than the stored ones.
        GlobalScope.launch(Dispatchers.IO) {
            // The query runs before the lock is taken, so get is not blocked while the database is
            // read.
            val all = YhImTaskDb.instance().cipherDao().getAll()
            readWriteLock.writeLock().lock()
            try {
                all?.forEach {
                    if (!App.instance.cipherCache.containsKey(it.chatId)) {
                        App.instance.cipherCache.put(it.chatId, it.encryKey)
                    }
                }
            } finally {
                readWriteLock.writeLock().unlock()
            }
        }
    }

    /**
     * An existing cached key stops the request unless isUpdate is true. Any chatType other than 2
     * or 5 does nothing and never calls onRequestError, and neither does chatType 2 for an
     * assistant chat.
     */
    fun requestCipher(
        chatType: Int,
        chatId: Long,
        userId: Long,
        isUpdate: Boolean = false,
        onRequestError: (() -> Unit)? = null
    ) {
        //如果存在本地缓存 ，直接跳出
        if (!isUpdate && App.instance.cipherCache.containsKey(chatId)) {
            return
        }
        // The server time is used only to build the packet's uk in the chatType 2 branch.
        val time = App.instance.getServerTime()
        if (chatType == 2 && !isAssistantUser(chatId)) {
            Packet().apply {
                cmd = 6
                fromId = userId
                toIds = getToIds(chatId)
                uk = time.toUkLong(2)
                foot = getFoot()
            }.also {
                // Only a failed encode triggers onRequestError. No key is stored here, since this
                // branch only sends the packet.
                if (!it.encodePacket()) {
                    onRequestError?.invoke()
                }
            }
        } else if (chatType == 5) {
            CipherApi.getSessionKeys(
                App.instance.getUserInfo.key,
                getToIds(chatId).getBody()
            ).io_main().subscribeBy(
                onResponse = {
                    it?.forEach {
                        // Every returned key is stored under the same chatId, so each later add
                        // replaces the key cached by the one before it.
                        CipherTable().apply {
                            this.chatId = chatId
                            encryKey = it
                        }.also {
                            add(it)
                            Logger.e(YhMessageManager.TAG, "获取到群id:${it.chatId}")
                            // Runs after add has cached the key, so messages that previously
                            // failed to decode can use it.
                            YhMessageManager.instance.transDecodeErrorQueueReSend(it.chatId)
                        }
                    }
                }, onFailure = {
                    Logger.e(YhMessageManager.TAG, "checkCipher:$it")
                    onRequestError?.invoke()
                })
        }

    }
}
