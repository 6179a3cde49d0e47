package com.pelnono.imbase.listener

/**
 * onCancelRecord has an empty default body, so implementers may leave it out.
 */
interface VoiceRecordListener {
    /**
     * 点击发送录音
     *
     * @param voicePath 录音文件路径
     * @param time      录音时长
     */
    fun onSendVoice(voicePath: String, time: Long)

    /**
     * 取消录音
     */
    fun onCancelRecord() {}
}
