package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.pelnono.base.extensions.toJson
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.device.Stand
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.utils.im.RichMsgUtil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/**
 * The door bell on ChatApp: a visitor rings a gate while the resident is signed in; the door bell opens
 * and its button opens the gate on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DoorBellTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun aRingShowsTheDoorBellWhoseButtonOpensTheGate() {
        val store = Launch.servers().store
        store.add("guards", JsonObject().apply { addProperty("id", "9401"); addProperty("encodeId", "gate-9401"); addProperty("communityId", "c-94") })
        Stand.signIn(1)
        // the resident is in the app, on the gate's chat
        Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("extra_user_id", 9400L).putExtra("chatType", 2)
            .putExtra("name", "North gate").putExtra("avatar", "")).setup()
        val now = System.currentTimeMillis()
        val gate = GuardEntity().apply { encodeId = "gate-9401"; startTime = now; endTime = now }
        val ring = YHChatRichMsgModel().apply { cmd = 6; msgType = 8; chatId = 9400; fromId = 9400; toId = 1; objectString = gate.toJson() }
        // the IM socket hands the gate's rich message over on its own thread
        thread { RichMsgUtil.instance.onRichMsg(Packet().apply { uk = now * Packet.UK_FLAGS }, ImSendMessage<YHChatRichMsgModel>().apply { content = ring }) }.join()
        var bell: Activity? = null
        Launch.until { Launch.follow(null).also { bell = it } is DoorBellActivity }

        Launch.click((bell as DoorBellActivity).bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { store.find("accessRecords", "entranceGuardId", "9401") != null }
        assertEquals("2", store.find("accessRecords", "entranceGuardId", "9401")!!.get("type").asString)
    }
}
