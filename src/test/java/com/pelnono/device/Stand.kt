package com.pelnono.device

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.stubserver.StubServers
import org.robolectric.Shadows.shadowOf

/** The device part's tests: a signed-in stand-in account, and waiting for a view model's answer. */
object Stand {
    val servers: StubServers get() = StubServers.start()

    /** Signs the stand-in account [userId] in, as its login would. */
    fun signIn(userId: Long) {
        val key = "device-test-$userId"
        if (servers.store.find("sessions", "key", key) == null) {
            servers.store.add("sessions", JsonObject().apply { addProperty("key", key); addProperty("userId", userId) })
        }
        App.instance.getUserInfo.key = key
        App.instance.getUserInfo.id = userId
    }

    /** Runs the main looper until [data] holds a value other than [old], for at most [tries] ten-millisecond steps. */
    fun <T> next(data: LiveData<T>, old: T? = data.value, tries: Int = 500): T {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { if (it !== old) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the stand-in: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
