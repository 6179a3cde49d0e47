package com.pelnono.componet_doorban.activity

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.choose
import com.pelnono.device.Stand
import com.pelnono.stubserver.StubServers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Residents' requests by chat, on ChatApp from the launcher: a resident registers on his phone for a house of Ann's community; the
 * server sends Ann, its property, the request card by chat, which, once the server says the request still waits, opens
 * the approval screen on it, and agreeing answers the request on the server. His requests for more time, on his key card that
 * ran out and on his house's unpaid fee, come to her by chat too, and on each she sets until when.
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
        store.add("communities", JsonObject().apply { addProperty("id", "c38"); addProperty("communityName", "Lime Court"); addProperty("createUserId", 1) })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h38"); addProperty("communityId", "c38"); addProperty("num", "Room 9") })
        store.add("sessions", JsonObject().apply { addProperty("key", "phone-38"); addProperty("userId", 2) })
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        // Ben's phone sends his registration as its owner registration page does
        val registration = """{"communityId":"c38","houseNumId":"h38","ownerName":"Ben","ownerPhone":"13800000002","residentType":2}"""
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${StubServers.start().apiPort}/deviceservice/ownerController/register")
            .header("Authorization", "Bearer phone-38").post(RequestBody.create(MediaType.parse("application/json"), registration)).build()).execute().close()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "[Resident request]")
        Stand.shows(chat, "Ben")
        Launch.click(chat.findViewById(com.pelnono.imbase.R.id.rl_chat_card_tag_container))
        var screen = chat
        Launch.until { screen = Launch.follow(chat); screen is ResidentAuthActivity }
        Stand.shows(screen, "13800000002")
        Launch.click((screen as ResidentAuthActivity).bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { store.find("residents", "houseNumId", "h38")?.get("applyStatus")?.asInt == 1 }
        assertEquals(2, store.find("residents", "houseNumId", "h38")!!.get("residentType").asInt)
        Launch.until { screen.isFinishing }

        // Ben, whose card ran out and whose house owes its fee, asks for more time on both: the chat's request cards set it
        val ben = store.find("residents", "houseNumId", "h38")!!
        store.add("bills", JsonObject().apply {
            addProperty("id", "b38"); addProperty("communityId", "c38"); addProperty("houseNumId", "h38"); addProperty("status", 0)
            addProperty("beginTime", 0); addProperty("endTime", 1); addProperty("updateTime", 1)
        })
        val card = JsonObject().apply { addProperty("id", "k38"); addProperty("ownerId", ben["id"].asString); addProperty("endTime", System.currentTimeMillis() - 86_400_123L) }
        store.add("residentCards", card)
        for (asked in listOf("bill/reapply" to """{"billId":"b38"}""", "keyCard/reapply?cardId=k38" to "")) {
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${StubServers.start().apiPort}/deviceservice/${asked.first}")
                .header("Authorization", "Bearer phone-38").post(RequestBody.create(MediaType.parse("application/json"), asked.second)).build()).execute().close()
        }
        fun cards() = ArrayList<android.view.View>().also { all ->
            fun collect(v: android.view.View) {
                if (v.id == com.pelnono.imbase.R.id.rl_chat_card_tag_container && v.isShown) all.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(chat.window.decorView)
        }
        Launch.until { Launch.texts(chat).count { it == "Delay request" } == 2 }
        val ended = card["endTime"].asLong
        Launch.click(cards().last())
        choose(chat.getString(com.pelnono.base.R.string.picker_submit))
        Launch.until { card["endTime"].asLong != ended }
        Stand.shows(chat, chat.getString(com.pelnono.imbase.R.string.already_deal_text))
        Launch.click(cards().let { it[it.size - 2] })
        choose(chat.getString(com.pelnono.base.R.string.picker_submit))
        Launch.until { store.find("bills", "id", "b38")!!["status"].asInt == 1 }
        Stand.shows(chat, chat.getString(com.pelnono.imbase.R.string.already_paid_text))
    }
}
