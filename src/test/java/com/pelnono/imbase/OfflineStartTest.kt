package com.pelnono.imbase

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.stubserver.Store
import com.pelnono.stubserver.StubServers
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline messages from the start: what Ben wrote while Ann was signed out reaches her when she signs in. */
@RunWith(RobolectricTestRunner::class)
class OfflineStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun aMessageWrittenWhileSignedOutArrivesAtSignIn() {
        // Ben's text to Ann (user 1) as his app sends it, kept by the IM stand-in while she is away.
        val written = ChatMsgTable().apply {
            from = ImUser(2, "", "Ben"); chatId = 1; chatType = 2; msgType = 9; type = 2
            message = "while you were away"; uniqueKey = "k21-offline"; time = System.currentTimeMillis()
        }
        val body = Store.GSON.toJsonTree(ChatMsgHelper.toImSendsMap(written)).asJsonObject
        body.addProperty("fromId", 2); body.addProperty("serverTime", written.time)
        StubServers.start().store.add("offline", JsonObject().apply { addProperty("cmd", 2); addProperty("from", 2); addProperty("to", 1); add("body", body) })

        val home = LoginSteps.signedInHome()
        // Once her socket is signed in, the app fetches what was kept for her.
        Launch.until { StubServers.start().store.find("offline", "to", 1) == null }
        // The database is read off the main thread, as the app reads it.
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        fun <T> read(query: () -> T?): T? = io.submit(java.util.concurrent.Callable { query() }).get()
        Launch.until { read { ImDb.instance().chatMsgDao().getChatMsgTableByChatIdAndUniqueKey(2, "k21-offline") } != null }
        // Her chat list shows it, and its row opens the chat that holds it.
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        Stand.shows(Stand.tap(home, "while you were away"), "while you were away")
        Launch.closeUserDatabases()
    }
}
