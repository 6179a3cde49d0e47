/*
 * Turns rich-message packets into chat rows and triggers door-bell or ringing behaviour. onRichMsg
 * copies the packet fields into a row and picks the text by msgType. It then acts on cmd: 6 opens
 * the door bell, 7 rings. The row is saved after that step. Ringing is guarded by the shared
 * ringing flag, which startRinging claims with compare-and-set and which both exits of its
 * coroutine clear.
 */
package com.pelnono.imbase.utils.im

import android.content.Context
import android.media.AudioManager
import com.pelnono.base.App
import com.pelnono.base.CurrentChatHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.isChatDisabled
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.kurento.utils.MediaSoundUtil
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.DoorBellActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.base.extensions.appScope

/**
 *  富文本消息处理
 */
class RichMsgUtil {
    private object RichMsgUtilHolder {
        val instance = RichMsgUtil()
    }

    companion object {
        fun shared(): RichMsgUtil {
            return sharedInstance
        }

        val instance: RichMsgUtil
            get() = shared()
        private val sharedInstance = RichMsgUtilHolder.instance
    }

    /**
     * The flag is true while a ring is in progress, from the claim until it is cleared.
     */
    val ringing = AtomicBoolean(false)

    /**
     * 开始铃声
     */
    internal fun startRinging(context: Context, chatId: Long, timeOut: Long = 10 * 1000) {
        // A second call while ringing returns at once; for example, two cmd-7 messages within ten
        // seconds ring only once.
        if (!ringing.compareAndSet(false, true)) return
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The ringer mode is read on the caller's thread before launching and is then passed to
        // handleRingMode.
        val ringerMode = audioManager.ringerMode
        appScope().launch(Dispatchers.Default) {
            val mediaSoundUtil = MediaSoundUtil.instance
            val alertConfig = MsgLogUtils.instance().alertConfig
            // The flag is released here because the later stop path is never reached.
            if (alertConfig == null || isChatDisabled(chatId)) {
                // 聊天被屏蔽或无提醒配置，不响铃
                ringing.set(false)
                return@launch
            }
            mediaSoundUtil.handleRingMode(
                ringerMode,
                alertConfig.VoiceAlert,
                alertConfig.VibrationAlert,
                false
            )
            // The default timeOut of 10 * 1000 ms keeps the sound going for ten seconds.
            delay(timeOut)
            withContext(Dispatchers.Main) {
                mediaSoundUtil.stop()
                ringing.set(false)
            }
        }
    }

    //富文本消息
    fun onRichMsg(msg: Packet, imSend: ImSendMessage<YHChatRichMsgModel>) {
        // Null content falls back to a default model, so a row is still built and saved.
        val richMsg = imSend.content ?: YHChatRichMsgModel()
        val chatMsg = ChatMsgTable()
        chatMsg.chatId = richMsg.chatId
        chatMsg.chatType = richMsg.chatType
        chatMsg.from = richMsg.fromId
        chatMsg.to = richMsg.toId
        // Type 2 marks a message sent by the current user, and type 1 a message from anyone else.
        chatMsg.type = if (richMsg.fromId == App.instance.getUserInfo.id) 2 else 1//是自己发
        chatMsg.time = msg.ukTime
        chatMsg.uniqueKey = msg.getUniqueKey()
        chatMsg.msgStatus = 2
        chatMsg.msgType = richMsg.msgType
        // Only types 8, 9 and 104 set message text; any other msgType leaves it unset.
        when (chatMsg.msgType) {
            8 -> {
                //卡片标题
                chatMsg.message = "[" + richMsg.topTitleText + "]"
                chatMsg.remark = ImRemarkModel().also {
                    //自定义富文本数据，直接转字符串
                    it.publicObjectString = richMsg.toJson()
                    it.publicType = richMsg.cmd
                }
            }
            9, 104 -> {
                chatMsg.message = richMsg.titleText
            }
        }

        // 处理铃声
        when (richMsg.cmd) {
            6 -> {
                // 收到门铃
                if (!msg.offline) {
                    showDoorBell(chatMsg)
                } else {
                    // 只能是5分钟有效期
                    if (abs(App.instance.serverTime - msg.ukTime) <= 5 * 60 * 1000) {
                        // 离线包保存，提供逻辑判断唤起
                        App.instance.mmkv.encode(
                            "${App.instance.getUserInfo.id}ringOpenDoor",
                            chatMsg.toJson()
                        )
                    }
                }
            }
            // The phone rings unless the top activity is a ChatActivity and the current chat id
            // equals this row's chat id.
            7 -> {
                // 不在当前聊天界面时响铃
                if (CurrentChatHolder.currentChatId() != chatMsg.chatId || AppManager.instance().topActivity() !is ChatActivity) {
                    // The context falls back to the application context when there is no top
                    // activity.
                    val act = AppManager.instance().topActivity()?.context
                        ?: App.instance.applicationContext
                    startRinging(act, chatMsg.chatId)
                }
            }
        }
        //保存到本地聊天信息
        chatMsg.saveChatMsg()
    }

    /**
     * The default act is evaluated at each call, taking the top activity at that moment.
     */
    fun showDoorBell(
        chatMsgTable: ChatMsgTable,
        ring: Boolean = true,
        act: Context = AppManager.instance().topActivity()?.context ?: App.instance.applicationContext
    ) {
        appScope().launch(Dispatchers.Main) {
            // In the background the activity is not started, but ringing still runs when ring is
            // true.
            if (!App.instance.isRunInBackground()) {
                DoorBellActivity.startActivity(act, chatMsgTable.toJson())
            }
            if (ring) {
                startRinging(act, chatMsgTable.chatId)
            }
        }
    }

}
