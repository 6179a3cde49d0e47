package com.pelnono.imbase.kurento

import com.yh.app_core.log.Logger

/**
 * Answers false for a manager; otherwise answers whether the session is alive.
 */
internal class ManagerCheckCallback(
    private val onResponse: (Boolean) -> Unit,
    private val videoChatManager: VideoChatManager,
) : (Boolean) -> Unit {

    override fun invoke(isManager: Boolean) {
        Logger.info("NSDFSDF", "isManager:${isManager}}")
        // A manager always gets false, whatever the session state. Others get isSessionAlive.
        if (isManager) {
            onResponse(false)
        } else {
            onResponse(videoChatManager.isSessionAlive())
        }
    }
}
