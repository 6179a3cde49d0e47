package com.pelnono.imbase.group

import android.media.MediaPlayer
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.listener.MsgReadListener
import com.yh.app_core.log.Logger

/**
 * Plays the voice messages of a chat, one at a time. The rows showing voice messages are kept by
 * unique key, so the row of the message playing shows the stop icon wherever it is bound.
 */
class VoicePlayer private constructor() {
    val viewHolders = HashMap<String, ViewHolder>()
    private var player: MediaPlayer? = null
    private var playingKey: String? = null
    private var readListener: MsgReadListener? = null

    fun setReadListener(listener: MsgReadListener?) {
        readListener = listener
    }

    /** Starts the message's voice, or stops it when it is the one playing. A received voice is marked read. */
    fun playVoice(chatMsg: ChatMsgTable, holder: ViewHolder) {
        val key = chatMsg.uniqueKey ?: ""
        val wasPlaying = playingKey == key
        stopPlayback()
        if (wasPlaying) return
        viewHolders[key] = holder
        if (chatMsg.type == 1 && chatMsg.read == 0) {
            chatMsg.read = 1
            readListener?.updateMsgRead(chatMsg)
        }
        try {
            player = MediaPlayer().apply {
                player = this
                setDataSource(chatMsg.message)
                setOnCompletionListener { stopPlayback() }
                prepare()
                start()
            }
            playingKey = key
        } catch (e: Exception) {
            Logger.log("voice", "cannot play ${chatMsg.message}: ${e.message}")
            player?.release()
            player = null
        }
        refreshHolder()
    }

    /** Shows each kept row as playing or stopped. */
    fun refreshHolder() {
        viewHolders.forEach { (key, holder) ->
            holder.setImageResource(R.id.iv_item_chat_voice_state, if (key == playingKey) R.drawable.icon_voice_stop else R.drawable.icon_voice_play)
            if (key != playingKey) holder.setText(R.id.tv_item_chat_seconds_play, voiceTime(0))
        }
    }

    fun stopIfPlaying(chatMsg: ChatMsgTable) {
        if (playingKey != null && playingKey == chatMsg.uniqueKey) stopPlayback()
    }

    fun stopPlayback() {
        player?.run {
            if (isPlaying) stop()
            release()
        }
        player = null
        playingKey = null
        refreshHolder()
    }

    /** Stops the voice and forgets the rows of the closed chat. */
    fun release() {
        stopPlayback()
        viewHolders.clear()
        readListener = null
    }

    companion object {
        @JvmField
        val instance = VoicePlayer()

        @JvmStatic
        fun getInstance() = instance
    }
}
