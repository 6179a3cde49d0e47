/*
 * Runs one countdown per message key for burn-after-reading messages and cleans up when a
 * countdown ends. startBurnTimer creates the timer. Each onTick writes the remaining value into
 * startTimeMap, so a later restart for the same key resumes from it. onFinish notifies the
 * listener and drops the key from both maps and the list. It then deletes the message on a new
 * thread and rebuilds the conversation's list entry from whatever message remains. The user-scoped
 * MMKV copy of the list is rewritten only when a non-empty list is already stored there.
 */
package com.pelnono.imbase.chat.tips

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.base.widget.BaseCustomCountDownTimer
import com.yh.app_core.log.Logger
import kotlin.concurrent.thread

/**
 * 「阅后即焚」消息的倒计时管理器（单例）。
 *
 * 维护 timerMap / startTimeMap / burnMsgList 三个状态：
 *   - startBurnTimer 启动针对某条消息的倒计时
 *   - removeByKey 倒计时结束后清理定时器/列表/MMKV 缓存
 *   - getTimer / getStartTime / getTimerCount 外部查询接口
 *   - 倒计时结束后删除消息并刷新消息列表
 */
class BurnAfterReadManager {

    /**
     * Tick values reach onTick unchanged from the timer; onFinish gets the message entity before
     * any local state for its key is cleared.
     */
    interface BurnListener {
        fun onTick(sUntilFinished: Long)

        fun onFinish(currentInfo: ChatMsgTable)
    }

    /**
     * Keyed by message uniqueKey; startBurnTimer stops and removes an existing timer before
     * storing a new one, so each key holds at most one.
     */
    private val timerMap = HashMap<String, BaseCustomCountDownTimer>()
    /**
     * Despite its name, this holds the last remaining value reported by onTick for each key, which
     * is the resume point for a restarted timer.
     */
    private val startTimeMap = HashMap<String, Long>()

    /**
     * Messages whose timer was started; contains() keeps the same entity from being added twice,
     * while removal matches by uniqueKey.
     */
    private val burnMsgList: ArrayList<ChatMsgTable> = arrayListOf()

    //=================================== 对外查询 ===================================

    fun getTimer(s: String): BaseCustomCountDownTimer? = timerMap[s]

    /**
     * Returns 0 for a key that has never ticked or whose countdown has already finished.
     */
    fun getStartTime(s: String): Long = startTimeMap[s] ?: 0L

    /**
     * Equivalent to startTimeMap.size, so it counts keys that have ticked at least once rather
     * than timers started.
     */
    fun getTimerCount(): Int = if (startTimeMap.size > 0) startTimeMap.size else 0

    //=================================== 启动倒计时 ===================================

    /**
     * 启动阅后即焚倒计时。
     *   - 若当前没有 timer，则用默认时长（按 msgType）；否则延用上一次剩余时间并停掉旧 timer；
     *   - 构造 BaseCustomCountDownTimer，间隔 1000 onTick 更新剩余时间；
     *   - onFinish 时回调外部，同时清理本地缓存、异步删除消息并刷新消息列表。
     *
     * @param currentInfo 当前消息实体，以其 uniqueKey 作为 key
     * @param listener 倒计时回调
     */
    fun startBurnTimer(currentInfo: ChatMsgTable, listener: BurnListener) {
        val s = currentInfo.uniqueKey ?: ""
        Logger.log("sgl", "uniqueKey======$s")
        var starTime: Long
        Logger.log("sgl", "starTime======" + (timerMap[s] == null))
        // When restarting, the remaining time recorded by onTick is reused. It falls back to the
        // default duration if no tick has happened yet. The old timer is stopped and removed, so
        // each key holds at most one timer.
        starTime = if (timerMap[s] == null) {
            getBurnDuration(currentInfo)
        } else {
            val time = startTimeMap[s] ?: getBurnDuration(currentInfo)
            timerMap[s]?.stop()
            timerMap.remove(s)
            time
        }
        // Whether starTime came from getBurnDuration or from a tick, it is passed as the total;
        // 1000 is the tick interval.
        val timer = object : BaseCustomCountDownTimer(starTime, 1000) {
            override fun onFinish() {
                Logger.log("sgl", "--------"+currentInfo.toString())
                // The listener runs before removeByKey, so during its onFinish, getTimer and
                // getStartTime still return this key's entries.
                listener.onFinish(currentInfo)
                removeByKey(s)

                thread {
                    ImDb.instance().chatMsgDao().delete(currentInfo)
                    // The conversation is queried again after the delete; if any message remains,
                    // the first result rebuilds the list entry, otherwise the deleted message
                    // itself is used with the extra argument 2.
                    val queryMsgList = ImDb.instance().chatMsgDao()
                            .queryPageByIdDesc(currentInfo.chatId, currentInfo.chatType, -1, 1, 0)
                    if (queryMsgList.isNotEmpty()) {
                        ChatMsgHelper.fetchMsgListTable(queryMsgList.get(0)) { msgList ->
                            MessageListManager.getOrCreate().saveMsgList(msgList)
                        }
                    } else {
                        ChatMsgHelper.fetchMsgListTable(currentInfo) { msgList ->
                            MessageListManager.getOrCreate().saveMsgList(msgList, 2)
                        }
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                listener.onTick(millisUntilFinished)
                // Stored after the listener call; this value is what a restart for the same key
                // resumes from.
                startTimeMap[s] = millisUntilFinished
            }
        }

        // The entity is added to burnMsgList only once, even when the timer for it is restarted.
        timer.start()
        if (!burnMsgList.contains(currentInfo)) burnMsgList.add(currentInfo)
        timerMap[s] = timer
    }

    //=================================== 私有辅助 ===================================

    /** 倒计时结束后从所有缓存里移除该条消息，本地已有缓存时回写 MMKV */
    private fun removeByKey(s: String) {
        if (timerMap.size > 0) timerMap.remove(s)
        startTimeMap.remove(s)
        // Matching by uniqueKey removes the stored entity even if a different instance with the
        // same key finished.
        burnMsgList.find { chatMsgTable -> chatMsgTable.uniqueKey == s }?.let {
            burnMsgList.remove(it)
        }

        // Writes the in-memory list back only when a non-empty list is already cached under the
        // user's key; an absent or empty cache is left untouched, so the entry is never created
        // here.
        if (getBurnMsgCount() > 0)
            App.instance.mmkv.putString("${App.instance.getUserInfo.id}_BURNMSG", burnMsgList.toJson())
    }

    private fun getBurnMsgCount(): Int {
        // The stored JSON is deserialized only to count its entries; a null or empty string yields
        // 0.
        val mmkvJson = App.instance.mmkv.decodeString("${App.instance.getUserInfo.id}_BURNMSG")
        if (TextUtils.isEmpty(mmkvJson)) return 0

        val burnMsgList: ArrayList<ChatMsgTable> =
            mmkvJson?.fromJson(object : TypeToken<ArrayList<ChatMsgTable>>() {}.type) as ArrayList<ChatMsgTable>

        return burnMsgList.size
    }

    /**
     * 按消息类型给出阅后即焚默认时长。
     */
    private fun getBurnDuration(it: ChatMsgTable): Long {
        return when {
            // Types 9, 5 and 4 get 10, type 3 takes its remark duration (0 when the remark or
            // duration is null), and all others get 2.
            it.msgType == 9 || it.msgType == 5 || it.msgType == 4 -> 10L
            it.msgType == 3 -> it.remark?.duration ?: 0L
            else -> 2L
        }
    }

    /**
     * The holder creates the single instance on first access through the companion.
     */
    private object SingletonHolder {
        val holder = BurnAfterReadManager()
    }

    companion object {
        private val instance: BurnAfterReadManager = SingletonHolder.holder

        fun getInstance(): BurnAfterReadManager = instance
    }
}
