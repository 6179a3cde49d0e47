package recorder

/**
 * What the chat voice recorder and player report: the time of a running take, a pause, and the end
 * of a take (in auto mode, the end of speech).
 */
interface RecordingCallback {
    fun recording(progress: String, seconds: Long)

    fun playPaused(seconds: Long)

    fun playFinish()
}
