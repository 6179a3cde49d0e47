package com.pelnono.componet_doorban.activity

import android.app.Activity
import com.google.gson.JsonObject
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.device.Stand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 38: a resident's request to join a house comes by chat; its card opens the approval screen
 * (as the chat's request card starts it), and agreeing answers the request on the server. ChatApp
 * can't keep a signed-in screen open in this branch yet (its IM socket waits for the messaging
 * part's handler factories), so the bare base application runs. Waits here: the app's binding
 * mapper does not list the community part's yet (componet_doorban DataBinderMapperImpl, left out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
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
        // the screen that shows the chat's request card
        val chat = Robolectric.buildActivity(Activity::class.java).setup().get()
        ResidentAuthActivity.startActivity(chat, request, "request-9501")
        val opened = shadowOf(chat).nextStartedActivity
        val screen = Robolectric.buildActivity(ResidentAuthActivity::class.java, opened).setup().get()

        Launch.click(screen.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { store.find("residents", "id", "9501")!!.get("applyStatus").asInt == 1 }
        assertEquals(2, store.find("residents", "id", "9501")!!.get("residentType").asInt)
        assertTrue(screen.isFinishing)
    }
}
