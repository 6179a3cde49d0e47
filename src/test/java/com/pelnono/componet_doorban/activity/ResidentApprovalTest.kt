package com.pelnono.componet_doorban.activity

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.stubserver.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 38 on ChatApp from the launcher: a resident's request to live in Ann's house comes by chat as the property
 * system's card (rich message, command 11, the request in its object); the card, once the server says the request
 * still waits, opens the approval screen on it, and agreeing answers the request on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ResidentApprovalTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aRequestCardInTheChatOpensItsApprovalAndAgreeingAnswersIt() {
        val store = StubServers.start().store
        store.add("residents", JsonObject().apply {
            addProperty("id", "9501"); addProperty("ownerName", "Ben"); addProperty("ownerPhone", "13800000002")
            addProperty("residentType", 2); addProperty("applyStatus", 0)
        })
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        val now = System.currentTimeMillis()
        val card = mapOf("ChatId" to 2, "FromId" to 2, "ToId" to 1, "MsgType" to 8, "ChatType" to 2, "Cmd" to 11,
            "TopTitleText" to "Resident request", "TitleText" to "Ben", "ObjectString" to """{"id":"9501","ownerName":"Ben","ownerPhone":"13800000002","residentType":2,"applyStatus":0}""")
        StubServers.start().im.send(1, 3, mapOf("uniqueKey" to "k-resident-$now", "recieverId" to 1, "serverTime" to now, "time" to now,
            "message" to mapOf("ContentType" to 601, "Content" to card)))
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "[Resident request]")
        Stand.shows(chat, "Ben")
        Launch.click(chat.findViewById(com.pelnono.imbase.R.id.rl_chat_card_tag_container))
        var screen = chat
        Launch.until { screen = Launch.follow(chat); screen is ResidentAuthActivity }
        Stand.shows(screen, "13800000002")
        Launch.click((screen as ResidentAuthActivity).bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { store.find("residents", "id", "9501")!!.get("applyStatus").asInt == 1 }
        assertEquals(2, store.find("residents", "id", "9501")!!.get("residentType").asInt)
        Launch.until { screen.isFinishing }
    }
}
