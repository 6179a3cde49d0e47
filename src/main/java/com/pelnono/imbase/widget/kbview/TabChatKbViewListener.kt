/*
 * Merges the chat keyboard's event callbacks and the voice-recording callbacks into one listener
 * type, adding hooks for sending text, adding a custom emoji and clicking a function item.
 */
package com.pelnono.imbase.widget.kbview

import chatkb.ChatKbEventListener
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.model.entity.MenuEntity

interface TabChatKbViewListener : ChatKbEventListener, VoiceRecordListener {
    /**
     * 发送消息
     */
    fun send(content: String?)

    override fun onSendVoice(path: String, duration: Long)

    /**
     * 选择/取消表情的事件监听
     */
    override fun selectedEmoji(key: String?)

    /**
     * 删除事件
     */
    override fun selectedBackSpace()

    /**
     * 自定义表情回调
     */
    fun addMyEmoji()

    /**
     * tab 键盘 功能模块点击
     */
    fun txModelFuncClick(pos: Int, entity: MenuEntity)

    /**
     * The qualified super call picks VoiceRecordListener's body for onCancelRecord.
     */
    override fun onCancelRecord() {
        super<VoiceRecordListener>.onCancelRecord()
    }
}
