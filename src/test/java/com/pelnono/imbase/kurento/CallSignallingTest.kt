package com.pelnono.imbase.kurento

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.chat.Launch
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.kurento.model.content.ImVideoChatInviteContent
import com.pelnono.imbase.kurento.service.InviteVideoFloatingService
import com.pelnono.imbase.utils.im.kurento.VideoChatInviteUtil
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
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
import java.util.concurrent.Executors

/**
 * Calls as the IM system messages reach them: an invite to a call rings, and not while in another
 * call. It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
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
        Launch.closeUserDatabases() // those of the tests before, whose app is gone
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
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The IM socket hands packets to the handlers off the main thread; so do the tests, and so they read the database. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun invite(room: Long, vararg invited: Long, from: Long = caller) = ImSendMessage<ImVideoChatInviteContent>().apply {
        contentId = room
        operationId = from
        content = ImVideoChatInviteContent().apply {
            addUserIdList = arrayListOf(*invited.toTypedArray())
            // the room's people as the server lists them: the caller in the call, the invited still ringing
            userList = arrayListOf(RoomJoinEntity().apply { userId = from; status = 1 }, *invited.map { RoomJoinEntity().apply { userId = it } }.toTypedArray())
        }
    }

    @Test
    fun anInviteForMeRingsAndKeepsTheCall() {
        io { VideoChatInviteUtil.getInstance().onInviteMessage(Packet(), invite(7001L, me), false) }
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
        io { VideoChatInviteUtil.getInstance().onInviteMessage(Packet(), invite(7003L, me, from = 9303L), false) }
        // the invite is kept and its message saved (after the inviter's card is read, off the main thread)
        waitFor { VideoChatManager.instance().findCallConfig(7003L) != null && VideoChatManager.instance().getSilentCommands(7003L).isNotEmpty() }
        assertEquals(7002L, VideoChatManager.instance().roomId)
        assertEquals(VideoChatManager.CallState.CALLING, VideoChatManager.instance().state)
    }
}
