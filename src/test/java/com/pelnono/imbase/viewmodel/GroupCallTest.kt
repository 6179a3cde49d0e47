package com.pelnono.imbase.viewmodel

import android.os.Looper
import com.pelnono.chat.Launch
import com.pelnono.device.Stand
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33, a group call: the caller makes the call room with the users to invite, each invitee gets
 * the invite (IM system message 515) and joins, and finds both in the room. It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun theInviteeOfANewCallRoomGetsTheInviteAndJoinsIt() {
        val caller = 1L
        val invitee = 2L
        Stand.signIn(caller)
        val dao = CreateGroupDao().apply {
            type = 10001
            imGroupUsers = arrayListOf(ImGroupUser().apply { userId = invitee })
        }
        val roomId = VideoChatViewModel().apply { createRoom(dao) }.let { vm -> await { vm.getRoomId().value } }!!

        val invite = StubServers.start().store.list("messages").map { it.asJsonObject }
            .lastOrNull { it.get("to").asLong == invitee && it.getAsJsonObject("body").get("ct").asInt == 515 }
        assertEquals(roomId, invite?.getAsJsonObject("body")?.get("contentId")?.asLong)

        Stand.signIn(invitee)
        val users = VideoChatViewModel().apply { joinRoom(roomId) }.let { vm -> await { vm.getJoinRoomResult().value } }!!
        assertTrue(users.map { it.userId }.containsAll(listOf(caller, invitee)))
    }
}
