/*
 * Wraps each incoming packet in a numbered task and runs it through a chain of queue handlers fed
 * from one shared priority queue. put and putYhTask drop duplicate unique keys, enqueue the task,
 * optionally record it in MMKV, and then call actionMessageQueueHandler, which drains the queue on
 * one thread at a time. Failed tasks are re-queued until MAX_RETRYCOUNT is reached; tasks with
 * status 3 are parked in messageDecodeErrorQueue until transDecodeErrorQueueReSend re-queues them
 * for one chat. A successful login reloads the stored unique keys, starts heartbeats, pulls
 * offline messages and repeats the cipher requests that were collected earlier. Most state lives
 * in companion fields that every instance shares.
 */
package com.pelnono.im.queue

import androidx.collection.LruCache
import com.pelnono.base.App
import com.pelnono.base.extensions.executorService
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.mmkv.MKVHelper
import com.pelnono.im.event.OffLineMessageEndFinish
import com.pelnono.im.extensions.getChatId
import com.pelnono.im.extensions.getChatType
import com.pelnono.im.extensions.yhTaskSortKey
import com.pelnono.im.handle.AuthorizeHandle
import com.pelnono.im.handle.CipherHandler
import com.pelnono.im.handle.HeartHandle
import com.pelnono.im.handle.StateHandle
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.handle.link.AbsImQueueHandler
import com.pelnono.im.handle.link.AckBackUkQueueHandler
import com.pelnono.im.handle.link.BussinessHandler
import com.pelnono.im.handle.link.ImDecodeHandler
import com.pelnono.im.handle.link.OfflineMessageHandler
import com.pelnono.im.handle.link.RemoveDuplicateUkQueueHandler
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import com.pelnono.im.repository.OffLineApi
import com.pelnono.im.utils.CipherUtils
import keys.KeyProvider
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class YhMessageManager {

    companion object {

        var dealWithOffLineIndex: Int = 0

        /**
         * Written by put for each new task; volatile so that other threads see the latest write.
         */
        @Volatile
        var lastMessageUnikey: String? = null

        val MAX_RETRYCOUNT = 3
        val TAG = "imQueue"
        val removeDuplicateUkQueueHandler = RemoveDuplicateUkQueueHandler()
        val ackBackUkQueueHandler = AckBackUkQueueHandler()
        val imDecodeHandler = ImDecodeHandler()
        val bussinessHandler = BussinessHandler()
        val offlineMessageHandler = OfflineMessageHandler()
        val messageHanlderMap: MutableMap<Int, IMessageHandle> = HashMap()
        /**
         * The task with the smallest yhTaskSortKey is polled first; 60 is only the starting
         * capacity, because a PriorityBlockingQueue grows as needed.
         */
        var messageQueue =
            PriorityBlockingQueue<YhTask>(60, Comparator { chat, chat2 ->
                (chat.data.yhTaskSortKey() - chat2.data.yhTaskSortKey()).toInt()
            })
        /**
         * Holds tasks that dealWithMessageError parked; transDecodeErrorQueueReSend takes them
         * back out, one chat at a time.
         */
        var messageDecodeErrorQueue = ConcurrentLinkedQueue<YhTask>()


        val instance: YhMessageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YhMessageManager()
        }

        //自增的id
        var index = AtomicLong(0)

        //缓冲消息唯一标识队列，用来保证一条消息只被消费一次
        var uniqueKeyArr: LruCache<String, Int> = LruCache(256)

        /**
         * Stays -1 until an offline pull returns packets; it then holds the raw batch size,
         * duplicates included.
         */
        var offLineMessageTotal = -1 //默认值
    }

    //持有 Netty 对象，用来断开Netty
    lateinit var nettyTcpClient: NettyTcpClient

    //是否需要拉取离线消息
    var pullOfflineMessageAfterLogin = true

    /**
     * The handlers are registered synchronously, but the chain ack → decode → business → offline
     * is linked on an IO coroutine, so it may not be linked yet when init returns.
     */
    fun init(affectModule: Set<String>) {
        registerHandler(affectModule)
        GlobalScope.launch(Dispatchers.IO) {
            ackBackUkQueueHandler.next = imDecodeHandler
            imDecodeHandler.next = bussinessHandler
            bussinessHandler.next = offlineMessageHandler

        }
    }


    /**
     * A null or empty stored set leaves the cache unchanged; each key is stored with value 0, and
     * because the LruCache keeps 256 entries, a larger set evicts the keys added first.
     */
    private fun refilterUkDbToMemory() {
        //从mmkv读取消息唯一标识，填充到内存缓存
        val key = KeyProvider.uniqueKeyCacheKey()
        Logger.e(TAG, "重复消息mmkv key:$key")
        val uKs: MutableSet<String>? = App.instance.mmkv.getStringSet(key, null)
        uKs?.let {
            if (uKs.isNotEmpty()) {
                for (unikey in uKs) {
                    uniqueKeyArr.put(unikey, 0)
                }
            }
        }
    }

    private fun register(command: Int, handler: IMessageHandle) {
        messageHanlderMap.put(command, handler)
    }

    /**
     * The first callback collects packets; the second runs once collection ends and queues them;
     * the third posts OffLineMessageEndFinish.
     */
    private fun startOfflineMessagePullAction() {
        if (!pullOfflineMessageAfterLogin) {
            return
        }
        val older: MutableList<Packet> = mutableListOf<Packet>()
        OffLineApi().getMessageNew({
            older.add(it)
        }, {
            Logger.print(TAG, "获取到离线数据:" + older.size)
            if (older.isEmpty()) {
                MKVHelper.sendOfflinePushEndFinishAction(null)
            } else {
                if (older.size > 1) {
                    // The sort key is a string, so packets are ordered lexicographically by status
                    // followed by ukTime.
                    older.sortBy { it.status.toString() + "" + it.ukTime }
                }
                offLineMessageTotal = older.size
                val uniqueOlder: MutableList<Packet> = ArrayList<Packet>()
                for (msg in older) {
                    if (!removeDuplicateUkQueueHandler.isImMessageUkDupucate(msg)) {
                        uniqueOlder.add(msg)
                    }
                }
                // Finds, by identity, the position in older of the last non-duplicate packet.
                // Example: for [a, b, c] with c a duplicate, uniqueOlder is [a, b] and lastIndex
                // is 1, so b is flagged. If every packet is a duplicate, no packet is flagged.
                val lastIndex = if (uniqueOlder.isEmpty()) -1 else older.indexOfLast { it === uniqueOlder.last() }
                Logger.print(TAG, "设置最后一条Uk不重复的离线消息:" + lastIndex)
                for ((nxd, message) in older.withIndex()) {
                    val flag = nxd == lastIndex
                    Logger.e(TAG, "设置离线消息的flag:" + nxd + " " + flag)
                    // Every packet is passed on, including duplicates, because putYhTask repeats
                    // the duplicate check through the handler chain's dedupe handler.
                    put(message, true, flag)
                }
                updateCipperToDb()
            }
        }, {
            EventBus.getDefault().post(OffLineMessageEndFinish())
        })


    }


    /**
     * compareAndSet lets only one thread drain the queue; other callers return at once and rely on
     * the running loop to reach their task. Re-queuing from inside the loop therefore does not
     * start a nested drain.
     */
    fun actionMessageQueueHandler() {
        if (!isTaskRuning.compareAndSet(false, true)) return
        try {

            while (YhImTaskDb.instance().isOpen) {
                val poll = messageQueue?.poll()
                if (poll == null) {
                    isTaskRuning.set(false)
                    return
                }
                val packet = poll.data

                // Each polled task starts at the head of the chain and moves on only while
                // handlers return true.
                var imQueueHandler: AbsImQueueHandler = ackBackUkQueueHandler
                while (true) {
                    val handleResult = try {
                        imQueueHandler.handle(poll)
                    } catch (e: Exception) {
                        Logger.print(TAG, "task:" + e.message)
                        false
                    }
                    //处理结果进行一次检查
                    if (poll.status == 6) {
                        // Status 6 ends the task whatever the handler returned, so the task is
                        // removed before any retry logic runs.
                        deleteYhTask(poll)
                        break
                    }
                    if (!handleResult) {
                        if (poll.retryCount < MAX_RETRYCOUNT) {
                            // dealWithMessageError returns true exactly when the status is 3, so a
                            // status-3 task is parked rather than re-queued, and its retry count
                            // is raised later by transDecodeErrorQueueReSend.
                            val ignoreRetryCount = poll.status != 3
                            if (ignoreRetryCount.not()) {
                                if (dealWithMessageError(poll, packet)) {
                                    break
                                }
                            }
                            // Example with MAX_RETRYCOUNT 3: failures at retryCount 0, 1 and 2
                            // re-queue the task at the end of the queue, without saving and
                            // without the dedupe check. A failure at 3 deletes it, which makes
                            // four attempts in all.
                            poll.retryCount++
                            putYhTask(poll, poll.data, false, false)
                            break
                        } else {
                            if (poll.status != 3) {
                                deleteYhTask(poll)
                                Logger.e(TAG, poll.id.toString() + " 重试次数次数过多抛弃")
                                break
                            }
                            // A status-3 task that has run out of retries is marked 4 and handed
                            // to the next handler instead of being deleted.
                            poll.status = 4
                            imQueueHandler = imQueueHandler.next!!
                        }
                    } else {
                        // When the last handler succeeds, the task simply ends here; it is deleted
                        // only if its status is 6.
                        imQueueHandler = imQueueHandler.next ?: break
                    }
                }
            }
        } catch (e: Exception) {
            Logger.print(TAG, "task:" + e.message)

        } finally {
            // Also clears the guard when the loop exits through an exception or when the database
            // is closed.
            isTaskRuning.set(false)
        }
    }

    /**
     * Removes the task's MMKV record. An offline packet that never reached status 6 is marked 5
     * and passed to the offline handler, so offline progress still counts it.
     */
    private fun deleteYhTask(yhTask: YhTask) {
        val lastptr = System.currentTimeMillis()
        MKVHelper.removeMMkvTask(yhTask.data)
        Logger.e(
            TAG,
            yhTask.id.toString() + " 任务结束 删除任务 time:" + (System.currentTimeMillis() - lastptr)
        )
        if (yhTask.status != 6 && yhTask.data.offline) {
            Logger.e(
                TAG,
                yhTask.id.toString() + " 离线消息任务未处理成功,比如解码失败,这里要增加离线index值 "
            )
            yhTask.status = 5
            offlineMessageHandler.handle(yhTask)
        }
    }

    /**
     * Filled by the callback passed to requestCipher; replayed and emptied by
     * requestFailureCipperRequest after the next login.
     */
    var requestCippterPacketErrorList = HashSet<Packet>()

    var isTaskRuning = AtomicBoolean(false)

    /**
     * Returns true for any status-3 task, even if adding it to the queue fails, so the caller
     * always stops processing it.
     */
    fun dealWithMessageError(poll: YhTask, packet: Packet): Boolean {
        if (poll.status == 3) {
            if (messageDecodeErrorQueue.add(poll)) {
                CipherUtils.instance().requestCipher(
                    packet.getChatType(), packet.toId, packet.fromId, true
                ) {
                    requestCippterPacketErrorList.add(packet)
                    Logger.e(TAG, "请求解密如队列:" + requestCippterPacketErrorList.size)
                }
                Logger.e(TAG, poll.id.toString() + " 解码失败，暂入解密队列 ")
            } else {
                App.instance.reportError(Throwable("添加队列异常"), null, 10000)
            }
            return true
        }
        return false
    }

    fun dissConnectNetty() {
        printWoodyMsg("dissConnectNetty")
        // nettyTcpClient is lateinit, so it must be assigned before this is called or Kotlin
        // throws.
        nettyTcpClient.disConnect()
    }

    var executorService: ExecutorService = executorService()

    fun put(
        packet: Packet, shouldSaveToDb: Boolean = true, isLastOffLineMessage: Boolean = false
    ) {
        val yhTask: YhTask = YhTask()
        // Ids come from the shared AtomicLong, so each task gets a distinct, increasing id during
        // one process run.
        yhTask.id = index.incrementAndGet()
        yhTask.data = packet
        yhTask.status = 1 //入队
        yhTask.isLastOffLineMessage = isLastOffLineMessage
        lastMessageUnikey = yhTask.data.unikey
        Logger.e(TAG, yhTask.id.toString() + " message start doing")
        putYhTask(yhTask, packet, shouldSaveToDb)

    }

    private fun putYhTask(
        yhTask: YhTask,
        packet: Packet,
        shouldSaveToDb: Boolean = true,
        shouleCheckDuplicatteUk: Boolean = true,
        onResponse: (() -> Unit)? = null
    ) {
        // A duplicate loses its MMKV entry under its unikey and is never queued.
        if (shouleCheckDuplicatteUk && !removeDuplicateUkQueueHandler.handle(yhTask)) {
            App.instance.mmkv.remove(yhTask.data.unikey)
            return
        }
        // A status-5 task that passed the dedupe check goes straight to the offline handler
        // instead of the queue.
        if (shouleCheckDuplicatteUk && yhTask.status != null && yhTask.status == 5) {
            offlineMessageHandler.handle(yhTask)
            return
        }
        try {
            if (messageQueue.add(yhTask)) {
                yhTask.status = 1
                Logger.e(
                    TAG, " " + executorService + yhTask.id + "  " + (if (packet.offline) "离线" else "在线") + " message cmd:" + packet.cmd + " 入队列"
                )

                // Runs only after a successful add; transDecodeErrorQueueReSend relies on this to
                // take the task out of the error queue.
                onResponse?.invoke()

            } else {
                yhTask.status = 7
                //丢弃消息
                Logger.e(TAG, yhTask.id.toString() + "  添加队列异常 " + yhTask.toJson())
            }
        } catch (e: Exception) {
            yhTask.status = 7
            Logger.print(TAG, yhTask.id.toString() + "  添加消息队列异常 " + yhTask.toJson() + " " + e)
        } finally {
            // Runs even when the add failed or threw, and before the drain starts below.
            if (shouldSaveToDb) {
                val lastptr = System.currentTimeMillis()
                MKVHelper.saveTaskStartToMMkv(yhTask.data)
                Logger.e(
                    TAG,
                    yhTask.id.toString() + " " + yhTask.data.cmd + " 数据库添加成功,时间:" + (System.currentTimeMillis() - lastptr) + "ms"
                )
            }
            actionMessageQueueHandler()
        }

    }

    /**
     * The four built-in commands are registered first; app-supplied entries with the same key
     * replace them, because HashMap.put overwrites. A handler that is not an IMessageHandle fails
     * the cast.
     */
    fun registerHandler(affectModule: Set<String>) {
        val authorizeHandle = AuthorizeHandle()
        authorizeHandle.setKickOutResonse {
            dissConnectNetty()
        }
        // Unique keys are reloaded before the offline pull so that the dedupe step can see keys
        // stored earlier.
        authorizeHandle.authSuccess = {
            Logger.e(TAG, "登陆成功回调")
            refilterUkDbToMemory()
            nettyTcpClient.addHeartbeatHandler()
            startOfflineMessagePullAction()
            requestFailureCipperRequest()
        }
        register(1, authorizeHandle)
        register(4, HeartHandle())
        register(6, CipherHandler())
        register(9, StateHandle())

        //handler工厂使用工厂函数模式
        //获取时间戳
        val ts = App.instance.serverTime
        // The app hands its command handlers over in getMessageCmds (the fuller form of the older
        // per-module factories, com.pelnono.socket.handler.<MODULE>_SocketHandlerFactory).
        for ((cmd, handler) in App.instance.messageCmds) {
            register(cmd.toInt(), handler as IMessageHandle)
        }
        // Elapsed time is measured in App.serverTime units.
        Logger.e(TAG, "fill map use:" + (App.instance.serverTime - ts))
        Logger.e(TAG, "handler map装载" + messageHanlderMap.size)
    }

    fun requestFailureCipperRequest() {
        if (requestCippterPacketErrorList.isEmpty()) {
            return
        }
        for (packet in requestCippterPacketErrorList) {
            CipherUtils.instance()
                .requestCipher(packet.getChatType(), packet.toId, packet.fromId, true)

        }
        Logger.e(TAG, "重新请求失败的请求解密" + requestCippterPacketErrorList.size)
        // The set is cleared only after every packet has been requested again.
        requestCippterPacketErrorList.clear()
    }

    fun refillerErrorTaskoQueue() {
        GlobalScope.launch(Dispatchers.IO) {
            MKVHelper.refillerErrorTaskToQueue {
                // shouldSaveToDb is false because these tasks are read back from MMKV, but each
                // one gets a new id and passes the dedupe check again.
                put(it, false)
            }
        }


    }

    /**
     * Synchronized so that two resends cannot interleave. Matching tasks are collected first and
     * leave the error queue only through the onResponse callback, after they have been re-queued.
     */
    @Synchronized
    fun transDecodeErrorQueueReSend(chatId: Long) {
        if (messageDecodeErrorQueue.isEmpty()) {
            return
        }
        val tTasK = mutableListOf<YhTask>()
        for (task in messageDecodeErrorQueue) {
            if (task.data.getChatId() == chatId) {
                tTasK.add(task)
            }
        }
        if (tTasK.isEmpty()) {
            return
        }
        for (task in tTasK) {
            // Each resend counts as a retry and restores status 3. After three resends a further
            // decode failure marks the task 4, and it moves down the chain instead of being parked
            // again.
            task.retryCount++
            task.status = 3
        }
        for (task in tTasK) {
            putYhTask(task, task.data, shouldSaveToDb = false, shouleCheckDuplicatteUk = false) {
                Logger.e(TAG, "解密失败消息重回队列: " + tTasK.toJson())
                messageDecodeErrorQueue?.remove(task)
            }
        }
    }


    /**
     * Takes a snapshot of the cipher cache on an IO coroutine and inserts it as CipherTable rows
     * (chatId from the key, encryKey from the value) in one call.
     */
    fun updateCipperToDb() {
        GlobalScope.launch(Dispatchers.IO) {
            val entryList = App.instance.cipherCache.entries.map { (k, v) ->
                val cipherTable = CipherTable().apply {
                    chatId = k
                    encryKey = v
                }
                cipherTable
            }.toMutableList()
            YhImTaskDb.instance().cipherDao().insert(entryList)

        }
    }

}
