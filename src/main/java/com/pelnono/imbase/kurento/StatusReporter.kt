package com.pelnono.imbase.kurento

/**
 * Reports the manager's isVideoEnabled state to the callback.
 */
internal class StatusReporter(
    private val onResponse: (Boolean) -> Unit,
    private val videoChatManager: VideoChatManager,
) {

    fun report() {
        // Reads the state when called, not when constructed.
        onResponse(videoChatManager.isVideoEnabled())
    }
}
