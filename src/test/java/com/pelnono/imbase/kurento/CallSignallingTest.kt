package com.pelnono.imbase.kurento

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.model.content.ImVideoChatInviteContent
import com.pelnono.imbase.kurento.service.InviteVideoFloatingService
import com.pelnono.imbase.utils.im.internalline.CreateInternalLineUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatInviteUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 33 and 35 as the IM system messages reach them: an invite to a call, and an internal line
 * made by another user. ChatApp cannot start in this branch yet, so the bare base application runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class CallSignallingTest {

    private val me = 9301L
    private val caller = 9302L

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

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun invite(room: Long, vararg invited: Long, from: Long = caller) = ImSendMessage<ImVideoChatInviteContent>().apply {
        contentId = room
        operationId = from
        content = ImVideoChatInviteContent().apply { addUserIdList = arrayListOf(*invited.toTypedArray()) }
    }

    @Test
    fun anInviteForMeRingsAndKeepsTheCall() {
        VideoChatInviteUtil.getInstance().onInviteMessage(Packet(), invite(7001L, me), false)
        waitFor { VideoChatManager.instance().getInviteEvent() != null }
        val manager = VideoChatManager.instance()
        assertEquals(VideoChatManager.CallState.INVITED, manager.state)
        assertEquals(7001L, manager.roomId)
        assertEquals(caller, manager.getChatId())
        assertNotNull(manager.findCallConfig(7001L))
        assertEquals(InviteVideoFloatingService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component?.className)
    }

    @Test
    fun aSecondInviteWhileInACallLeavesTheCallAlone() {
        VideoChatManager.instance().startRoom(7002L, caller, 10001, caller, 2)
        VideoChatInviteUtil.getInstance().onInviteMessage(Packet(), invite(7003L, me, from = 9303L), false)
        waitFor { VideoChatManager.instance().findCallConfig(7003L) != null }
        assertEquals(7002L, VideoChatManager.instance().roomId)
        assertEquals(VideoChatManager.CallState.CALLING, VideoChatManager.instance().state)
    }

    @Test
    fun aNewInternalLineIsToldInTheChat() {
        val message = ImSendMessage<String>().apply { contentId = 8101L; operationId = caller; content = "Front desk" }
        CreateInternalLineUtil.instance.handleCreateLineMessage(Packet(), message, false)
        var saved: ChatMsgTable? = null
        waitFor { ImDb.instance().chatMsgDao().queryChatByUniqueKey("${caller}0").also { saved = it } != null }
        assertEquals(526, saved?.msgType)
        assertEquals(caller, saved?.chatId)
    }

}
