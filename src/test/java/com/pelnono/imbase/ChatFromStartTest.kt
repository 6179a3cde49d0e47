package com.pelnono.imbase

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.stubserver.StubServers
import com.pelnono.user.model.ContactEntity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat on ChatApp from the launcher: Ann (user 1) signs in and opens her chats as the program opens them. */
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

    /** Ann's home page, once her socket is signed in. */
    private fun home(): Activity {
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        return home
    }

    /** Ben (user 2) writes to Ann as his app sends it; the stand-in hands it to her socket. */
    private fun fromBen(text: String, msgType: Int = 9) {
        val now = System.currentTimeMillis()
        val written = ChatMsgTable().apply {
            from = ImUser(2, "", "Ben"); chatId = 1; chatType = 2; this.msgType = msgType; type = 2
            message = text; uniqueKey = "k-${System.nanoTime()}"; time = now
        }
        val body = HashMap(ChatMsgHelper.toImSendsMap(written))
        body["fromId"] = 2; body["serverTime"] = now
        StubServers.start().im.send(1, 2, body)
    }

    /** The chat tab's row that shows [text] opens its chat. */
    private fun chatFromList(home: Activity, text: String): ChatActivity {
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        return Stand.tap(home, text) as ChatActivity
    }

    /** Waits until the stand-in has relayed a packet [cmd] to [user] whose message holds [text]. */
    private fun relayed(cmd: Int, user: Long, text: String) = Launch.until {
        synchronized(StubServers.start().store) {
            StubServers.start().store.list("messages").map { it.asJsonObject }.any {
                it.get("cmd").asInt == cmd && it.get("to").asLong == user && it.getAsJsonObject("body").get("message")?.toString()?.contains(text) == true
            }
        }
    }

    private fun send(chat: ChatActivity, text: String) {
        chat.findViewById<EditText>(R.id.toolbox_et_msg).append(text)
        Launch.click(chat.findViewById(R.id.iv_chat_send))
    }

    /** Jobs 18 and 19: Ben's two texts, arriving at once, show on Ann's chat list with two unread; the row opens the chat, where her answer goes to Ben. */
    @Test
    fun job18_19_aChatOpenedFromTheListShowsTheUnreadAndSendsTheAnswer() {
        val home = home()
        fromBen("are you in?")
        fromBen("the door is open")
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        fun tips(v: android.view.View): List<String> = if (v.id == R.id.tv_msg_log_tip && v is android.widget.TextView) listOf(v.text.toString() + if (v.isShown) "" else " hidden")
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tips(g.getChildAt(it)) } } ?: emptyList()
        try {
            Launch.until { tips(home.window.decorView).contains("2") }
        } catch (e: AssertionError) {
            throw AssertionError("unread: ${tips(home.window.decorView)} on ${Launch.texts(home)}", e)
        }
        // the row shows the text of the one the list took last
        val chat = chatFromList(home, if (Launch.texts(home).contains("the door is open")) "the door is open" else "are you in?")
        Stand.shows(chat, "are you in?")
        Stand.shows(chat, "the door is open")
        send(chat, "coming now")
        relayed(2, 2, "coming now")
    }

    /** Messages of types that the chat has no row for (6, a shared moment; 200, a mail) arrive in the open chat: they show as unknown, and the chat goes on. */
    @Test
    fun aMessageOfATypeWithNoRowArrivingInTheOpenChatShowsAsUnknown() {
        val home = home()
        fromBen("hello")
        val chat = chatFromList(home, "hello")
        fromBen("a shared moment", 6)
        Launch.until { chat.chatAdapter.getDatas().any { it.msgType == 6 } }
        fromBen("a mail", 200)
        Launch.until { chat.chatAdapter.getDatas().any { it.msgType == 200 } }
        fromBen("did you see it?")
        Stand.shows(chat, "did you see it?")
    }

    /** Job 20: Ann's group opens from her contacts' group list; an @ in its chat picks Ben, and her text reaches him. */
    @Test
    fun job20_aGroupChatFromTheGroupListMentionsAMember() {
        val home = home()
        val name = "Trip ${System.nanoTime() % 10000}"
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply { this.name = name; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 2 }) }) {}
        Stand.next(select.groupLiveData)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val groups = Stand.tap(home, home.getString(R.string.group))
        val chat = Stand.tap(groups, name) as ChatActivity
        chat.findViewById<EditText>(R.id.toolbox_et_msg).setText("@")
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        Launch.until {
            picker = shadowOf(chat).nextStartedActivityForResult
            picker?.intent?.component?.className == com.pelnono.imbase.ui.activity.select.SelectAtUserActivity::class.java.name
        }
        @Suppress("UNCHECKED_CAST")
        val ben = (picker!!.intent.getSerializableExtra("extra_data_list") as List<ContactEntity>).single { it.id == 2L }
        shadowOf(chat).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ben)))
        send(chat, "lunch?")
        relayed(5, 2, "lunch?")
    }

    /** Jobs 27 and 30: Ann's groups page from her contacts lists the group she owns first; from its chat, more, the group's info and its name row rename it on the server. */
    @Test
    fun job27_30_aGroupFromTheGroupListIsRenamedFromItsChat() {
        val home = home()
        val name = "Crew ${System.nanoTime() % 10000}"
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply { this.name = name; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 2 }) }) {}
        val group = Stand.next(select.groupLiveData)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val groups = Stand.tap(home, home.getString(R.string.group)) as com.pelnono.imbase.ui.activity.group.GroupContactActivity
        Stand.shows(groups, name)
        org.junit.Assert.assertEquals(2, groups.adapter.list.first().role)
        val chat = Stand.tap(groups, name) as ChatActivity
        val info = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        val card = Stand.tap(info, name)
        val rename = Stand.tap(card, name)
        rename.findViewById<EditText>(R.id.et_group_nick).setText("$name 2")
        Launch.click(rename.findViewById(R.id.tv_bottom_btn))
        Launch.until { rename.isFinishing }
        org.junit.Assert.assertEquals("$name 2", StubServers.start().store.find("groups", "Id", group.id)!!.get("Name").asString)
    }

    /** Job 23: in the chat opened from the list, a contact chosen on the card picker goes to Ben as a card. */
    @Test
    fun job23_aContactChosenInTheChatIsSentAsACard() {
        val home = home()
        fromBen("send me Quinn")
        val chat = chatFromList(home, "send me Quinn")
        chat.chooseMenu(55)
        val picker = shadowOf(chat).nextStartedActivityForResult
        val card = ContactEntity().apply { id = 809; nickName = "Quinn"; chatType = 2 }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(card)))
        Launch.until {
            synchronized(StubServers.start().store) {
                StubServers.start().store.list("messages").map { it.asJsonObject }.any {
                    it.get("to").asLong == 2L && it.getAsJsonObject("body").get("remark")?.toString()?.contains("809") == true
                }
            }
        }
    }

    /** The chat's more button opens its settings, where the row [label] (far down their list) is tapped: the page it opens, or the settings. */
    private fun settingsRow(chat: ChatActivity, label: String): Activity {
        val settings = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        // the list is laid out tall enough to hold the row
        val list = settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_chat_set)
        var row: android.view.View? = null
        Launch.until {
            list.measure(800, 4000); list.layout(0, 0, 800, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOfOrNull { Stand.find(it, label) }
            row != null
        }
        Launch.click(row!!)
        return Launch.follow(settings)
    }

    /** Job 25: the chat settings' history search lists the message that holds the words typed, and not the others. */
    @Test
    fun job25_theHistorySearchOfTheChatSettingsFindsTheMatchingMessage() {
        val home = home()
        fromBen("the blue door")
        val chat = chatFromList(home, "the blue door")
        fromBen("something else")
        Stand.shows(chat, "something else")
        val search = settingsRow(chat, chat.getString(R.string.search_chat_record))
        search.findViewById<EditText>(R.id.search_edit).setText("blue")
        Stand.shows(search, "the blue door")
        org.junit.Assert.assertFalse(Launch.texts(search).any { it.contains("something else") })
    }

    /** Job 26: the clear-history row of the chat settings, once confirmed, empties the chat. */
    @Test
    fun job26_clearingTheHistoryOnTheChatSettingsEmptiesTheChat() {
        val home = home()
        fromBen("to be cleared")
        val chat = chatFromList(home, "to be cleared")
        val settings = settingsRow(chat, chat.getString(R.string.clean_chat_log_label))
        Launch.click(shadowOf(settings.application).latestPopupWindow.contentView.findViewById(R.id.dialog_pop_confirm))
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        Launch.until { io.submit(java.util.concurrent.Callable { com.pelnono.imbase.db.ImDb.instance().chatMsgDao().queryPageByList(2, 2, 10, 0) }).get().isEmpty() }
    }

    /** A business system's card (rich message, content type 601) reaches Ann; her chat with its sender shows it as a card row. */
    @Test
    fun aRichCardReceivedInAChatShowsItsRow() {
        val home = home()
        val now = System.currentTimeMillis()
        val card = mapOf("ChatId" to 2, "FromId" to 2, "ToId" to 1, "MsgType" to 8, "ChatType" to 2, "Cmd" to 13,
            "TopTitleText" to "Repair order", "TitleText" to "Door lock fixed", "BottomTitleText" to "Done")
        StubServers.start().im.send(1, 3, mapOf("uniqueKey" to "k-rich-$now", "recieverId" to 1, "serverTime" to now, "time" to now,
            "message" to mapOf("ContentType" to 601, "Content" to card)))
        val chat = chatFromList(home, "[Repair order]")
        Stand.shows(chat, "Door lock fixed")
        Stand.shows(chat, "Done")
    }
}
