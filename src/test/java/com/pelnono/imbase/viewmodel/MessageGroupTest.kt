package com.pelnono.imbase.viewmodel

import android.os.Looper
import com.pelnono.chat.Launch
import com.pelnono.device.Stand
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Job 37: a message group is made and a conversation is sorted into it; both are kept on the
 * server and in the local database. It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
class MessageGroupTest {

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

    /** Room refuses the main thread. */
    private fun <T> db(query: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { query() }).get()

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aConversationIsSortedIntoANewMessageGroup() {
        val me = 1L
        val chat = 9352L
        val store = StubServers.start().store
        Stand.signIn(me)
        val vm = MessageSessionGroupViewModel()

        vm.addSession(SessionConfig().apply { name = "Family" })
        val id = await { store.find("userSessions", "Owner", me)?.get("id")?.asLong }!!
        assertEquals("Family", await { db { ImDb.instance().userSessionConfigDao().selectGroupNameBySessionId(id) } })

        vm.moveUsers(listOf(chat), id)
        assertEquals(1, await { db { ImDb.instance().userSessionConfigRelationDao().queryCountBySessionId(id, chat) }.takeIf { it > 0 } })
    }
}
