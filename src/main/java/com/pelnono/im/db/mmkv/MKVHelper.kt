/*
 * Keeps IM bookkeeping in the app's MMKV store: a set of unikeys for packets whose processing has
 * started, each packet's JSON stored under its own unikey, a set of offline-message targets and an
 * offline-pulling flag. The four set-handling methods are Synchronized on this object, so their
 * read-modify-write of a stored set cannot interleave with one another.
 */
package com.pelnono.im.db.mmkv

import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.event.OffLineMessageEndFinish
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imdb.db.table.ChatMsgTable

import org.greenrobot.eventbus.EventBus

import com.yh.app_core.log.Logger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MKVHelper {

    const val YH_CHAT_MESSAGE_TASK = "yh_chat_offline_messages"

    const val YH_IS_OFFLINE_MESSAGE_PULLING = "yh_is_offline_message_pulling"

    const val YH_NOT_FINISH_TASK = "yh_not_finish_task"

    /**
     * Passes each recorded packet, decoded from its stored JSON, to checkSuccess; unikeys that
     * have no stored JSON are skipped.
     */
    @Synchronized
    fun refillerErrorTaskToQueue(
        checkSuccess: (Packet) -> Unit
    ) {
        val strings =
            App.instance.mmkv.getStringSet(YH_NOT_FINISH_TASK, mutableSetOf<String>())
        val removeAll = mutableSetOf<String>()
        strings?.forEach {
            Logger.log(YhMessageManager.TAG, "refillerErrorTaskToQueue:" + it)
            val string = App.instance.mmkv.getString(it, null)
            string?.let {
                checkSuccess(string.fromJson(Packet::class.java) as Packet)
            }
            removeAll.add(it)
        }
        strings?.removeAll(removeAll)
    }

    /**
     * Reverses saveTaskStartToMMkv: the unikey leaves the pending set, the set is written back,
     * and then the packet's JSON is deleted.
     */
    @Synchronized
    fun removeMMkvTask(packet: Packet) {
        val decodeStringSet = App.instance.mmkv.decodeStringSet(YH_NOT_FINISH_TASK, mutableSetOf())
        decodeStringSet?.remove(packet.unikey)
        App.instance.mmkv.encode(YH_NOT_FINISH_TASK, decodeStringSet)
        App.instance.mmkv.remove(packet.unikey)
    }

    /**
     * A null decode starts a fresh set, and a target that is already present leaves the set
     * unchanged.
     */
    @Synchronized
    fun saveOfflineMessageToMMkvHelper(target: String) {
        val chat_id_temporary = App.instance.mmkv.decodeStringSet(
            YH_CHAT_MESSAGE_TASK, mutableSetOf<String>()
        )
        val mutableSetOf = chat_id_temporary?.let {
            chat_id_temporary.add(target)
            chat_id_temporary
        } ?: run {
            val mutableSetOf = mutableSetOf<String>()
            mutableSetOf.add(target)
            mutableSetOf
        }
        App.instance.mmkv.encode(
            YH_CHAT_MESSAGE_TASK, mutableSetOf
        )
    }

    /**
     * Marks a packet as started, so refillerErrorTaskToQueue can replay it until removeMMkvTask
     * clears it.
     */
    @Synchronized
    fun saveTaskStartToMMkv(packet: Packet) {
        val decodeStringSet = App.instance.mmkv.decodeStringSet(YH_NOT_FINISH_TASK, mutableSetOf())
        decodeStringSet?.add(packet.unikey)
        App.instance.mmkv.encode(YH_NOT_FINISH_TASK, decodeStringSet)
        App.instance.mmkv.putString(packet.unikey, packet.toJson())
    }


    /**
     * The pulling flag is written before the coroutine launches, so it is already false when the
     * event is posted on an IO thread.
     */
    fun sendOfflinePushEndFinishAction(chatMsgTables: List<ChatMsgTable>?) {
        App.instance.mmkv.encode(MKVHelper.YH_IS_OFFLINE_MESSAGE_PULLING, false)
        GlobalScope.launch(Dispatchers.IO) {
            EventBus.getDefault().post(OffLineMessageEndFinish(chatMsgTables))
        }
    }


}
