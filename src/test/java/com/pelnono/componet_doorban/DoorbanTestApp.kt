package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.stubserver.StubServers
import org.robolectric.shadows.ShadowLooper

/**
 * ChatApp cannot start yet, so the bare base application runs the community tests; it starts the
 * stand-in servers first, before anything reads the server settings (ServerEnv keeps what it reads).
 */
class DoorbanTestApp : CommonEditTextActivityTest.BaseTestApp() {
    override fun onCreate() {
        StubServers.start()
        super.onCreate()
    }

    companion object {
        val servers: StubServers get() = StubServers.start()

        /** Waits on the main looper until [done] holds, as the app's requests answer there. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }

        /** Signs the first stand-in account in, as the login page leaves it. */
        fun signIn() {
            servers.store.add("sessions", JsonObject().apply {
                addProperty("key", "doorban-test-key")
                addProperty("userId", 1)
            })
            App.instance.getUserInfo.key = "doorban-test-key"
            App.instance.getUserInfo.id = 1
        }
    }
}
