package com.pelnono.componet_doorban.activity

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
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
 * Jobs 38 and 66 on ChatApp from the launcher: a resident registers on his phone for a house of Ann's community; the
 * server sends Ann, its property, the request card by chat, which, once the server says the request still waits, opens
 * the approval screen on it, and agreeing answers the request on the server.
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
    }
}
