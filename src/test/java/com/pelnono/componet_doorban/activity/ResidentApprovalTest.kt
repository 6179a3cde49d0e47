package com.pelnono.componet_doorban.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.device.Stand
import com.pelnono.imbase.ui.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 38 on ChatApp: a resident's request to join a house comes by chat; its card opens the approval
 * screen from the chat (as the chat's request card starts it), and agreeing answers the request on
 * the server.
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

    @Test
    fun agreeingToARequestSentByChatAnswersIt() {
        val store = Launch.servers().store
        store.add("residents", JsonObject().apply { addProperty("id", "9501"); addProperty("ownerName", "Dora"); addProperty("applyStatus", 0) })
        Stand.signIn(9500)
        val request = ResidentEntity().apply { id = "9501"; ownerName = "Dora"; ownerPhone = "13800009501"; residentType = 2 }
        // the chat that shows the request card
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("extra_user_id", 9502L).putExtra("chatType", 2)
            .putExtra("name", "Dora").putExtra("avatar", "")).setup().get()
        ResidentAuthActivity.startActivity(chat, request, "request-9501")
        val opened = shadowOf(chat).nextStartedActivity
        val screen = Robolectric.buildActivity(ResidentAuthActivity::class.java, opened).setup().get()

        Launch.click(screen.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { store.find("residents", "id", "9501")!!.get("applyStatus").asInt == 1 }
        assertEquals(2, store.find("residents", "id", "9501")!!.get("residentType").asInt)
        Launch.until { screen.isFinishing }
    }
}
