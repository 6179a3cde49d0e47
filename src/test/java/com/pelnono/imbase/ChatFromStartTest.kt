package com.pelnono.imbase

import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat on ChatApp from the launcher: Ann (user 1) signs in and opens her chats from the chat tab. */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @After
    fun signOut() {
        Launch.closeUserDatabases()
        com.pelnono.im.netty.NettyTcpClient.disconnect()
    }

    /** A business system's card (rich message, content type 601) reaches Ann; her chat with its sender shows it as a card row. */
    @Test
    fun aRichCardReceivedInAChatShowsItsRow() {
        val home = LoginSteps.signedInHome()
        val im = Launch.servers().im
        Launch.until { im.isOnline(1) }
        val now = System.currentTimeMillis()
        val card = mapOf("ChatId" to 2, "FromId" to 2, "ToId" to 1, "MsgType" to 8, "ChatType" to 2, "Cmd" to 13,
            "TopTitleText" to "Repair order", "TitleText" to "Door lock fixed", "BottomTitleText" to "Done")
        im.send(1, 3, mapOf("uniqueKey" to "k-rich-$now", "recieverId" to 1, "serverTime" to now, "time" to now,
            "message" to mapOf("ContentType" to 601, "Content" to card)))
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "[Repair order]")
        Stand.shows(chat, "Door lock fixed")
        Stand.shows(chat, "Done")
    }
}
