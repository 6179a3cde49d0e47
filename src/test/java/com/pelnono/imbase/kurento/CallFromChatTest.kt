package com.pelnono.imbase.kurento

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelnono.base.ServerEnv
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.imbase.kurento.adapter.PeerConnectionAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.msgpack.jackson.dataformat.MessagePackFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A call from the program's screens on ChatApp: Ann, signed in from the launcher, calls Ben from
 * their chat's menu; the room server sends Ben the invite on his own IM connection and the call
 * screen opens on that room. Ben joins and offers; Ann's app answers through the room server, the
 * candidates cross, and when Ann hangs up the room server tells Ben.
 */
@RunWith(RobolectricTestRunner::class)
class CallFromChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }

        private val MSGPACK = ObjectMapper(MessagePackFactory())
    }

    private val store get() = Launch.servers().store

    /** Ben's phone as the IM server sees it: a second socket connection with his session, keeping the system messages it gets. */
    private class BenSocket(port: Int, key: String) {
        val socket = Socket("127.0.0.1", port)
        val received = CopyOnWriteArrayList<Map<*, *>>()

        init {
            val body = MSGPACK.writeValueAsBytes(mapOf("pushToken" to key))
            DataOutputStream(socket.getOutputStream()).apply { writeByte(0x3a); writeInt(body.size); writeByte(1); write(body); writeShort(0x0d0a); flush() }
            thread(isDaemon = true) {
                val input = DataInputStream(socket.getInputStream())
                try {
                    while (true) {
                        input.readByte()
                        val frame = ByteArray(input.readInt())
                        val cmd = input.readByte().toInt()
                        input.readFully(frame)
                        input.readShort()
                        if (cmd == 3) received.add(MSGPACK.readValue(frame, Map::class.java))
                    }
                } catch (e: IOException) {
                    // closed
                }
            }
        }

        fun content(type: Int) = received.filter { it["ct"] == type }.map { it["content"] as Map<*, *> }
    }

    /** Ben's app, as the room server sees it: a request with his session. */
    private fun asBen(path: String, body: JsonObject) {
        OkHttpClient().newCall(Request.Builder().url(ServerEnv.getRtcUrl().trimEnd('/') + "/" + path).header("Authorization", "ben-calls")
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute().close()
    }

    private fun json(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is JsonElement) add(k, v) else addProperty(k, v.toString()) }
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun annCallsBenFromTheChatMenuTheyExchangeOfferAnswerAndCandidatesAndAnnHangsUp() {
        if (store.find("sessions", "key", "ben-calls") == null) store.add("sessions", JsonObject().apply { addProperty("key", "ben-calls"); addProperty("userId", 2) })
        VideoChatManager.instance().release() // a new process holds no call; the tests share one
        LoginSteps.signedInHome()
        val ben = BenSocket(Launch.servers().imPort, "ben-calls")
        Launch.until { Launch.servers().im.isOnline(2) }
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
        Launch.until { ben.received.any { it["ct"] == 515 } }
        val room = (ben.received.last { it["ct"] == 515 }["contentId"] as Number).toLong()
        var call: android.app.Activity? = null
        Launch.until { Launch.follow(null).also { if (it is VideoChatActivity) call = it } is VideoChatActivity || call != null }
        assertEquals(room, VideoChatManager.instance().roomId)

        // Ben answers: he joins the room and offers his media to Ann, with his candidate
        asBen("im/BriefGroup/JoinRoom/$room", JsonObject())
        val benCandidates = CopyOnWriteArrayList<IceCandidate>()
        val peer = PeerConnectionFactory.builder().createPeerConnectionFactory().createPeerConnection(PeerConnection.RTCConfiguration(emptyList()),
            object : PeerConnectionAdapter("ben", 2L) { override fun onIceCandidate(candidate: IceCandidate) { benCandidates.add(candidate) } })
        var offer = ""
        val sdp = object : SdpObserver {
            override fun onCreateSuccess(desc: SessionDescription) = peer.setLocalDescription(this, desc).also { offer = desc.description }
            override fun onSetSuccess() {}
            override fun onCreateFailure(error: String?) = throw AssertionError(error)
            override fun onSetFailure(error: String?) = throw AssertionError(error)
        }
        peer.createOffer(sdp, MediaConstraints())
        asBen("webrtc/room/p2p", json("groupId" to room, "userId" to 1, "sdp" to offer, "isOffer" to true))
        val candidate = benCandidates.single()
        asBen("webrtc/room/ice", json("groupId" to room, "userId" to 1, "candidates" to JsonArray().apply {
            add(json("sdpMid" to candidate.sdpMid, "sdpMLineIndex" to candidate.sdpMLineIndex, "candidate" to candidate.sdp))
        }))

        // Ann's app set Ben's offer and answered it; her candidate followed the answer
        Launch.until { ben.content(8011).isNotEmpty() && ben.content(8007).isNotEmpty() }
        assertEquals(offer, VideoChatManager.instance().localPeer!!.remoteDescription.description)
        val answer = ben.content(8011).single()
        assertEquals(false, answer["isOffer"])
        peer.setRemoteDescription(sdp, SessionDescription(SessionDescription.Type.ANSWER, answer["sdp"] as String))
        assertEquals(1, (ben.content(8007).single()["candidates"] as List<*>).size)

        Launch.click((call as VideoChatActivity).b.ibtnHangUp)
        Launch.until { ben.content(518).any { it["groupId"] == room.toString() } }
        ben.socket.close()
    }

    /** Ann calls Ben from the chat that his text opened on her chat tab; Ben declines (his app leaves the room unanswered) and Ann's call ends, its screen closed. */
    @Test
    fun benDeclinesTheCallThatAnnStartedFromTheirChatAndHerCallScreenCloses() {
        if (store.find("sessions", "key", "ben-calls") == null) store.add("sessions", JsonObject().apply { addProperty("key", "ben-calls"); addProperty("userId", 2) })
        VideoChatManager.instance().release() // a new process holds no call; the tests share one
        val home = LoginSteps.signedInHome()
        Launch.until { com.pelnono.stubserver.StubServers.start().im.isOnline(1) }
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        com.pelnono.imbase.ChatFromStartTest.fromBen("call me")
        com.pelnono.device.Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = com.pelnono.device.Stand.tap(home, "Ben") as ChatActivity
        val kept = com.pelnono.stubserver.StubServers.start().store
        fun invites() = synchronized(kept) { kept.list("messages").map { it.asJsonObject } }
            .filter { it.get("to").asLong == 2L && it.getAsJsonObject("body").get("ct")?.asInt == 515 }
        val before = invites().size
        com.pelnono.imbase.ChatFromStartTest.panel(chat, chat.getString(com.pelnono.imbase.R.string.chat_menu_common_video_call))
        val menus = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        menus.measure(800, 800); menus.layout(0, 0, 800, 800)
        Launch.click(menus.findViewHolderForAdapterPosition(0)!!.itemView)
        Launch.until { invites().size > before }
        val room = invites().last().getAsJsonObject("body").get("contentId").asLong
        var call: android.app.Activity? = null
        Launch.until { Launch.follow(null).also { if (it is VideoChatActivity) call = it }; call != null }

        asBen("webrtc/room/exit", json("Id" to room))
        Launch.until { VideoChatManager.instance().state == VideoChatManager.CallState.IDLE && call!!.isFinishing }
    }
}
