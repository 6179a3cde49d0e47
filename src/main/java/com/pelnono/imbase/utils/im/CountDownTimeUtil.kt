/*
 * Runs burn-after-reading countdowns for chat messages, one timer per message uniqueKey, through a
 * single shared instance. starTime creates or resumes a BaseCustomCountDownTimer, records the
 * remaining time on each tick and keeps the message in an in-memory burn list. When a timer
 * finishes, the callback is told, the key is dropped from the timers, the remaining times and the
 * burn list, and the list may be written back to MMKV. A background thread then deletes the
 * message and updates or removes its chat-list row. The maps and the list are plain collections
 * with no locking.
 */
package com.pelnono.imbase.utils.im

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.widget.BaseCustomCountDownTimer
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope
import java.util.ArrayList
import java.util.HashMap

class CountDownTimeUtil {
    /**
     * The only CountDownTimeUtil is created in this holder's companion on first access, and the
     * outer companion hands it out.
     */
    private class SingletonHolder {
        fun getUtil(): CountDownTimeUtil {
            return util
        }

        companion object {
            val INSTANCE = SingletonHolder()
            private val util = CountDownTimeUtil()
        }
    }

    private val timers = HashMap<String, BaseCustomCountDownTimer>()
    private val downTimes: HashMap<String, Long> = HashMap()
    private val burnMsgs: ArrayList<ChatMsgTable> = ArrayList()

    companion object {
        private val instance: CountDownTimeUtil = SingletonHolder.INSTANCE.getUtil()

        fun getInstance(): CountDownTimeUtil = instance
    }

    interface CountDownInter {

        fun onTick(time: Long)

        fun onFinish(chatMsgTable: ChatMsgTable)
    }

    /**
     * Decodes the list stored under the user's id plus "_BURNMSG" only to count it; a missing or
     * empty string counts as 0.
     */
    private fun getBurnMsgListNum(): Int {
        val temp = App.instance.mmkv.run {
            decodeString(App.instance.getUserInfo.id + "_BURNMSG")
        } ?: ""

        return if (TextUtils.isEmpty(temp)) {
            0
        } else {
            val listType = object : TypeToken<ArrayList<ChatMsgTable>>() {}.type
            (temp.fromJson(listType) as ArrayList<ChatMsgTable>).size
        }
    }

    /**
     * Types 9, 5 and 4 get 10 and other types get 2. Type 3 uses the remark's duration, or 0 when
     * remark is null. The value is passed straight to the timer.
     */
    private fun getCountDownDuration(chatMsgTable: ChatMsgTable): Long {
        return when {
            chatMsgTable.msgType == 9 || chatMsgTable.msgType == 5 ||
                    chatMsgTable.msgType == 4 -> 5 * 2L
            chatMsgTable.msgType == 3 -> chatMsgTable.remark?.duration ?: 0L
            else -> 1 * 2L
        }
    }

    /**
     * The list is saved only when the stored copy already has entries, so its last saved state is
     * not overwritten once that copy counts 0.
     */
    private fun removeCountDown(uniqueKey: String) {
        if (timers.size > 0) {
            timers.remove(uniqueKey)
        }
        if (downTimes.size > 0) {
            downTimes.remove(uniqueKey)
        }
        if (burnMsgs.isNotEmpty()) {
            val temp = burnMsgs.find { it.uniqueKey == uniqueKey }
            temp?.let { burnMsgs.remove(it) }
        }

        // Persist the remaining burn-after-reading messages
        if (getBurnMsgListNum() > 0) {
            App.instance.mmkv.encode(App.instance.getUserInfo.id + "_BURNMSG", burnMsgs.toJson())
        }
    }

    fun getRemainingTime(uniqueKey: String) = downTimes[uniqueKey] ?: 0L

    /**
     * A key enters downTimes only on its first tick, so a timer that has just started is not
     * counted yet.
     */
    fun getTimerCount() = if (downTimes.size > 0) {
        downTimes.size
    } else {
        0
    }

    fun getTimer(uniqueKey: String): BaseCustomCountDownTimer? {
        return timers[uniqueKey]
    }

    /**
     * A null uniqueKey becomes "", so all keyless messages share one slot.
     */
    fun starTime(chatMsgTable: ChatMsgTable, inter: CountDownInter) {
        val uniqueKey = chatMsgTable.uniqueKey ?: ""
        Logger.log("sgl", "uniqueKey======$uniqueKey")
        var downTime = 0L
        Logger.log("sgl", "starTime======${timers[uniqueKey] == null}")
        if (timers[uniqueKey] == null) {
            downTime = getCountDownDuration(chatMsgTable)
        } else {
            downTime = downTimes[uniqueKey] ?: 0L
            timers[uniqueKey]?.stop()
            timers.remove(uniqueKey)
        }

        val baseCustomCountDownTimer =
            object : BaseCustomCountDownTimer(downTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    inter.onTick(millisUntilFinished)
                    downTimes[uniqueKey] = millisUntilFinished
                }

                override fun onFinish() {
                    Logger.log("sgl", "--------$chatMsgTable")
                    inter.onFinish(chatMsgTable)
                    // State is cleared before the database work so that getTimer and
                    // getRemainingTime stop reporting this message.
                    removeCountDown(uniqueKey = uniqueKey)
                    thread {
                        ImDb.instance().chatMsgDao().delete(chatMsgTable)
                        val list = ImDb.instance().chatMsgDao().queryPageByTimeDesc(chatMsgTable.chatId, chatMsgTable.chatType, 1, 0)
                        // If the chat still has a message, its content becomes the chat-list text;
                        // otherwise the chat's list row is deleted.
                        if (list.isNotEmpty()) {
                            appScope().launch(Dispatchers.IO) {
                                ImDb.instance().msgListDao().updateMsgContentByChatId(list[0].message, chatMsgTable.chatId)
                            }
                        } else {
                            appScope().launch(Dispatchers.IO) {
                                ImDb.instance().msgListDao().deleteByChatId(chatMsgTable.chatId)
                            }
                        }
                    }
                }
            }

        baseCustomCountDownTimer.start()

        // contains relies on ChatMsgTable equality, which keeps a restarted message from being
        // added twice.
        if (!burnMsgs.contains(chatMsgTable)) {
            burnMsgs.add(chatMsgTable)
        }

        timers[uniqueKey] = baseCustomCountDownTimer
    }
}
