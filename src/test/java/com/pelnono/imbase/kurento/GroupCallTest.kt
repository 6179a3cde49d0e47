package com.pelnono.imbase.kurento

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.base.ServerEnv
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A group call from the program's screens on ChatApp: Ann opens her group chat with Ben
 * and Cat and starts a video call from its menu. The room server invites the group's other members
 * (IM system message 515), the call screen opens on the room, Ben answers and joins it (516).
 * Ben raises his hand, Ann agrees on the raise-hand list that his row on the call's member list opens
 * (the room server tells the room, 529 and 531) and then stops him sending messages from his row's actions, which then offer to allow them
 * again (530); Ben's microphone turned off reaches Ann's call (8005) and stays off through the room's later news of him (530);
 * once Ann has made him a manager with the list open, his row's actions offer to remove the role; when Ann hangs up on the call screen the room
 * server tells Ben (518) and her call ends.
 */
@RunWith(RobolectricTestRunner::class)
// texts take their real widths, as some tests read where they lie
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class GroupCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** The stand-in's store, as the test's start left it (an account it adds stays). */
    private val store get() = com.pelnono.stubserver.StubServers.start().store

    private fun row(vararg pairs: Pair<String, Any>) = JsonObject().apply { pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) } }

    /** The system messages of [type] the IM server handed (or kept) for [user]. */
    private fun sent(user: Long, type: Int) = synchronized(store) { store.list("messages").map { it.asJsonObject } }
        .filter { it.get("to").asLong == user && it.getAsJsonObject("body").get("ct")?.asInt == type }.map { it.getAsJsonObject("body") }

    /** What the app of the user signed in as [session] sends to the room server. */
    private fun send(session: String, path: String, body: String = "{}") = OkHttpClient().newCall(Request.Builder().url(ServerEnv.getRtcUrl().trimEnd('/') + "/$path").header("Authorization", session)
        .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()

    /** What Ben's app sends to the room server. */
    private fun asBen(path: String, body: String = "{}") = send("ben-group-call", "im/BriefGroup/$path", body)

    /** The member tiles that the call screen shows, laid out as on the screen. */
    private fun tiles(call: VideoChatActivity): Int {
        val root = call.window.decorView
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        fun count(v: android.view.View): Int = if (!v.isShown) 0 else if (v.id == R.id.itemView) 1
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { count(g.getChildAt(it)) } } ?: 0
        return count(call.b.viewPager)
    }

    /** The list laid out as on the screen, and its row at [position]. */
    private fun row(rows: RecyclerView, position: Int): android.view.View {
        rows.measure(800, 1600); rows.layout(0, 0, 800, 1600)
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    /** Ann, signed in from the launcher, calls her group "Calls" (Ben, Cat) from its chat's menu; the call screen and its room. */
    private fun annCallsHerGroup(): Pair<VideoChatActivity, Long> {
        Launch.servers() // the seed's lists again, no packets kept from the test before
        val group = 190033L
        if (store.find("groups", "Id", group) == null) {
            store.add("groups", row("Id" to group, "Name" to "Calls", "Creator" to 1, "CreateDate" to 0, "Enabled" to true))
            listOf(1L to 2, 2L to 0, 3L to 0).forEach { (user, role) -> store.add("groupMembers", row("groupId" to group, "userId" to user, "role" to role)) }
        }
        if (store.find("accounts", "userId", 3L) == null) store.add("accounts", row("userId" to 3, "nickname" to "Cat"))
        listOf("ben-group-call" to 2, "cat-group-call" to 3).forEach { (key, user) -> if (store.find("sessions", "key", key) == null) store.add("sessions", row("key" to key, "userId" to user)) }
        VideoChatManager.instance().release() // a new process holds no call; the tests share one
        val home = LoginSteps.signedInHome()
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        ChatActivity.startActivity(home, group, 5, "Calls", "")
        val chat = Launch.follow(home) as ChatActivity

        // the chat menu's call item, then the video call in its pop-up
        // Ben and Cat keep the invites of the tests before
        val invites = sent(2, 515).size to sent(3, 515).size
        chat.chooseMenu(52)
        val menus = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        menus.measure(800, 800); menus.layout(0, 0, 800, 800)
        Launch.click(menus.findViewHolderForAdapterPosition(0)!!.itemView)
        Launch.until { sent(2, 515).size > invites.first && sent(3, 515).size > invites.second }
        val room = sent(2, 515).last().get("contentId").asLong
        assertEquals(room, sent(3, 515).last().get("contentId").asLong)
        var call: android.app.Activity? = null
        Launch.until { Launch.follow(null).also { if (it is VideoChatActivity) call = it }; call != null }
        assertEquals(room, VideoChatManager.instance().roomId)
        return call as VideoChatActivity to room
    }

    /** Taps the action of [user]'s row on the call's member list and, in the menu titled with his name, the item that reads [item]. */
    private fun memberAction(members: VideoGroupMemberActivity, user: Long, item: Int) {
        val last = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        Launch.click(row(members.b.baseRecyclerView, members.adapter.list.indexOfFirst { it.userId == user }).findViewById(R.id.item_action))
        // the menu shows once his user is read
        Launch.until { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow !== last }
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        val rows = (0 until menu.adapter!!.itemCount).map { row(menu, it) }
        Launch.click(rows.first { (it.findViewById<android.widget.TextView>(com.pelnono.base.R.id.tv_pop_text)?.text ?: "") == members.getString(item) })
    }

    /** The users of call room [room] on the room server. */
    private fun roomUsers(room: Long) = store.find("briefGroups", "Id", room)!!.getAsJsonArray("GroupUsers").map { it.asJsonObject.get("UserId").asLong }

    /** Ann hangs up on the call screen: her call ends and its screen closes. */
    private fun hangUp(call: VideoChatActivity) {
        Launch.click(call.b.ibtnHangUp)
        // Ann's app ends the call once the room server took her exit, and the call screen closes
        Launch.until { VideoChatManager.instance().state == VideoChatManager.CallState.IDLE && call.isFinishing }
        // as the system's destroying the closed screen would, it leaves the app's screen list (a later invite would find a call screen running)
        com.pelnono.base.common.AppManager.instance().removeActivity(call)
        // and the next app, a new process, has not read Ann's alert settings (without "new alert" an invite does not ring)
        com.pelnono.imbase.utils.MsgLogUtils.instance().alertConfig = null
    }

    @Test
    fun annCallsHerGroupFromItsChatMenuBenJoinsAndAnnHangsUp() {
        val (call, room) = annCallsHerGroup()
        // its title shows whole beside the tool bar's entries
        val title = call.findViewById<android.widget.TextView>(com.pelnono.base.R.id.head_title)
        Launch.until { title.text.endsWith(call.getString(R.string.Initiated_call)) }
        Launch.onScreen(title)
        assertEquals(0, title.layout.getEllipsisCount(0))

        // Ben answers: his app joins the room, and the room server shows him on Ann's call (516)
        asBen("JoinRoom/$room")
        Launch.until { VideoChatManager.instance().getRoomUsers().any { it.userId == 2L } }
        // Ben turns his microphone off: the room server tells Ann's call (8005)
        asBen("Status", "{\"groupId\": \"$room\", \"audioStatus\": 2, \"videoStatus\": 1}")
        Launch.until { VideoChatManager.instance().getRoomUsers().any { it.userId == 2L && it.audioStatus == 2 } }

        // Ben raises his hand: Ann, the room's owner, learns that a hand waits (529)
        asBen("$room/RaiseHand")
        Launch.until { VideoChatManager.instance().getCallConfig(room)?.hasApprovalList == true }
        // on the call's member list Ben's row waits with a raised hand; its action opens the raise-hand list, where Ann agrees
        VideoGroupMemberActivity.startActivity(call)
        val members = Launch.follow(call) as VideoGroupMemberActivity
        Launch.until { members.adapter.list.any { it.userId == 2L && it.waitApproval } }
        Launch.click(row(members.b.baseRecyclerView, members.adapter.list.indexOfFirst { it.userId == 2L }).findViewById(R.id.item_action))
        val hands = Launch.follow(members) as RaiseHandListActivity
        Launch.until { hands.adapter.list.any { it.userId == 2L } }
        Launch.click(row(hands.b.baseRecyclerView, 0).findViewById(R.id.tv_agree))
        // the room server takes the hand down and tells the room (531): Ann's call shows Ben on the big screen
        Launch.until { store.find("briefGroups", "Id", room)!!.getAsJsonArray("RaisedHands").size() == 0 && VideoChatManager.instance().getCallConfig(room)?.bigShowUser?.userId == 2L }
        // back on the member list, Ben's row now offers the member actions: Ann stops him sending messages in the call
        Launch.until { members.adapter.list.any { it.userId == 2L && !it.waitApproval } }
        fun sendMsgStatus() = store.find("briefGroups", "Id", room)!!.getAsJsonArray("GroupUsers").map { it.asJsonObject }.single { it.get("UserId").asLong == 2L }.get("SendMsgStatus")?.asInt
        memberAction(members, 2L, R.string.prohibit_send_messages)
        Launch.until { sendMsgStatus() == 2 }
        // the room server tells the room's members of his new state (530): his row's actions now offer to allow his messages again
        Launch.until { VideoChatManager.instance().isVideoOpenFor(2L) }
        // the room's news of him keeps his microphone off
        assertEquals(2, VideoChatManager.instance().getRoomUsers().single { it.userId == 2L }.audioStatus)
        memberAction(members, 2L, R.string.allow_message)
        Launch.until { sendMsgStatus() == 1 }
        // Ann makes him a manager (530): the open list takes his new role, and his row's actions offer to remove it
        memberAction(members, 2L, R.string.set_manager)
        Launch.until { members.adapter.list.any { it.userId == 2L && it.role == 1 } }
        memberAction(members, 2L, R.string.remove_manager)
        Launch.until { store.find("briefGroups", "Id", room)!!.getAsJsonArray("GroupUsers").map { it.asJsonObject }.single { it.get("UserId").asLong == 2L }.get("Role").asInt == 0 }
        // Ann hangs up: the room server tells Ben (518)
        val exits = sent(2, 518).size
        hangUp(call)
        assertTrue(sent(2, 518).drop(exits).any { it.getAsJsonObject("content").get("groupId").asString == room.toString() })
    }

    /**
     * The member list's actions are the room's owner's and managers': Ann, the owner, moves Cat, who has not
     * answered, out of the call; once she has handed the room on to Ben, the room server refuses her moving him out.
     */
    @Test
    fun theOwnerMovesAMemberOutButNotOnceSheHandedTheRoomOn() {
        val (call, room) = annCallsHerGroup()
        VideoGroupMemberActivity.startActivity(call)
        val members = Launch.follow(call) as VideoGroupMemberActivity
        Launch.until { members.adapter.list.map { it.userId }.containsAll(listOf(2L, 3L)) }
        memberAction(members, 3L, R.string.move_out_of_video_chat)
        Launch.until { 3L !in roomUsers(room) && members.adapter.list.none { it.userId == 3L } }

        memberAction(members, 2L, R.string.set_video_manager) // the room is his
        Launch.until { store.find("briefGroups", "Id", room)!!.get("Creator").asLong == 2L }
        memberAction(members, 2L, R.string.move_out_of_video_chat)
        // the refusal shows on the member list; Ben stays in the room and on the list
        Launch.until { members.findViewById<android.widget.TextView>(com.pelnono.base.R.id.snackbar_text)?.text?.contains("not a manager") == true }
        assertTrue(2L in roomUsers(room) && members.adapter.list.any { it.userId == 2L })
        hangUp(call)
    }

    /** The call screen shows a tile for each member in the room: Ben and Cat join (516), then Cat hangs up (518). */
    @Test
    fun theCallScreenShowsATileForEachMemberAsTheyJoinAndLeave() {
        val (call, room) = annCallsHerGroup()
        asBen("JoinRoom/$room")
        send("cat-group-call", "im/BriefGroup/JoinRoom/$room")
        Launch.until { tiles(call) == 3 }
        send("cat-group-call", "webrtc/room/exit", "{\"Id\": $room}")
        Launch.until { tiles(call) == 2 }
        hangUp(call)
    }
}
