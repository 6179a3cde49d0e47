package com.pelnono.imbase.kurento

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.imbase.ui.activity.ChatActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 33 from the program's screens on ChatApp: Ann, signed in from the launcher, calls Ben from
 * their chat's menu; the room server sends Ben the invite and the call screen opens on that room;
 * Ben joins it, and when Ann hangs up the room server tells Ben.
 */
@RunWith(RobolectricTestRunner::class)
class CallFromChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private val store get() = Launch.servers().store

    /** The SYSTEM messages of [type] that the stand-in IM server has for Ben. */
    private fun toBen(type: Int) = store.list("messages").map { it.asJsonObject }
        .filter { it.get("to").asLong == 2L && it.getAsJsonObject("body").get("ct").asInt == type }.map { it.getAsJsonObject("body") }

    /** Ben's app, as the room server sees it: a request with his session. */
    private fun asBen(path: String, body: JsonObject) {
        OkHttpClient().newCall(Request.Builder().url(ServerEnv.getRtcUrl().trimEnd('/') + "/" + path).header("Authorization", "ben-calls")
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute().close()
    }

    @Test
    fun annCallsBenFromTheChatMenuBenJoinsAndAnnHangsUp() {
        if (store.find("sessions", "key", "ben-calls") == null) store.add("sessions", JsonObject().apply { addProperty("key", "ben-calls"); addProperty("userId", 2) })
        VideoChatManager.instance().release() // a new process holds no call; the tests share one
        val home = Launch.launcher()
        if (App.instance.getUserInfo.isDefaultToken()) LoginSteps.withPassword(home, "13800000001", "ann-pass-1")
        // the phone is online
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("extra_user_id", 2L).putExtra("chatType", 2)
            .putExtra("name", "Ben").putExtra("avatar", "")).setup().get()

        // the chat menu's call item, then the video call in its pop-up
        chat.chooseMenu(52)
        val menus = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        menus.measure(800, 800); menus.layout(0, 0, 800, 800)
        menus.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Launch.until { toBen(515).isNotEmpty() }
        val room = toBen(515).last().get("contentId").asLong
        var call: android.app.Activity? = null
        Launch.until { Launch.follow(null).also { if (it is VideoChatActivity) call = it } is VideoChatActivity || call != null }
        assertEquals(room, VideoChatManager.instance().roomId)

        // Ben answers: he joins the room
        asBen("im/BriefGroup/JoinRoom/$room", JsonObject())

        Launch.click((call as VideoChatActivity).b.ibtnHangUp)
        Launch.until { toBen(518).any { it.getAsJsonObject("content").get("groupId").asString == room.toString() } }
    }
}
