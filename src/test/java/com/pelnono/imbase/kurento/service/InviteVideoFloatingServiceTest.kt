package com.pelnono.imbase.kurento.service

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.processRequest
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.stubserver.StubServers
import okhttp3.HttpUrl
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * An incoming call shows the invite window; answering joins the room on the server and opens
 * the call screen. It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
class InviteVideoFloatingServiceTest {

    private val me = 9311L
    private val caller = 9312L

    companion object {
        /** Before the application starts, so that ServerEnv reads the stand-ins' ports. */
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    @Before
    fun signIn() {
        val servers = StubServers.start()
        val key = "calls-test-$me"
        if (servers.store.find("sessions", "key", key) == null) {
            servers.store.add("sessions", JsonObject().apply { addProperty("key", key); addProperty("userId", me) })
            servers.store.add("accounts", JsonObject().apply { addProperty("userId", me) })
        }
        App.instance.getUserInfo.key = key
        App.instance.getUserInfo.id = me
        VideoChatManager.instance().release()
    }

    @Test
    fun answeringByVoiceJoinsTheRoomAndOpensTheCallWithTheCameraOff() {
        VideoChatManager.instance().onInviteReceived(caller, 7101L, 2, null, 10002, 0, caller)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(InviteVideoFloatingService::class.java.name, app.nextStartedService.component?.className)
        Robolectric.buildService(InviteVideoFloatingService::class.java).create()
        val window = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        Shadow.extract<ShadowWindowManagerImpl>(window).views.last().findViewById<View>(R.id.linear_voice).performClick()
        var opened: Intent? = null
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            opened = opened ?: app.nextStartedActivity
            if (opened == null) Thread.sleep(10)
        }
        assertEquals("com.pelnono.imbase.kurento.VideoChatActivity", opened?.component?.className)
        assertEquals(7101L, opened?.getLongExtra("RoomId", 0L))
        assertEquals(true, VideoChatManager.instance().findCallConfig(7101L)?.closeCamera)
    }

    @Test
    fun theCallServersFixedHostGoesWhereTheSettingPoints() {
        val request = Request.Builder().url("https://${ServerEnv.RTC_FIXED_HOST}/webrtc/room/p2p").build().processRequest()
        val rtc = HttpUrl.parse(ServerEnv.getRtcUrl())!!
        assertEquals(rtc.scheme(), request.url().scheme())
        assertEquals(rtc.host(), request.url().host())
        assertEquals(rtc.port(), request.url().port())
    }
}
