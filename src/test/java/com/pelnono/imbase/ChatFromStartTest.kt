package com.pelnono.imbase

import android.app.Activity
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.stubserver.StubServers
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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

        private var lastSent = 0L

        /** Ben (user 2) writes to Ann as his app sends it, with the message's [remark] if given; the stand-in hands it to her socket. */
        fun fromBen(text: String, msgType: Int = 9, remark: Map<String, Any>? = null) {
            // each text its own server time: the app takes one sender's texts of the same time as one delivered twice
            val now = maxOf(System.currentTimeMillis(), lastSent + 1).also { lastSent = it }
            val written = ChatMsgTable().apply {
                from = ImUser(2, "", "Ben"); chatId = 1; chatType = 2; this.msgType = msgType; type = 2
                message = text; uniqueKey = "k-${System.nanoTime()}"; time = now
            }
            val body = HashMap(ChatMsgHelper.toImSendsMap(written))
            body["fromId"] = 2; body["serverTime"] = now
            remark?.let { body["remark"] = it }
            StubServers.start().im.send(1, 2, body)
        }

        /** The chat's function panel, opened by its add box if not open, and its item [label] tapped. */
        fun panel(chat: ChatActivity, label: String) {
            if (!Launch.texts(chat).contains(label)) Launch.click(chat.findViewById(R.id.toolbox_cb_add))
            // the panel's pages are laid out in the frames that follow
            Launch.until { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Launch.texts(chat).contains(label) }
            Launch.click(Stand.find(chat.window.decorView, label)!!)
        }
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    /** Ann's home page, once her socket is signed in. */
    private fun home(): Activity {
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        return home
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

    /**
     * Ben's two texts, arriving at once, show on Ann's chat list under his name with two unread; the row opens his chat
     * under his name, which clears the count, and her answer goes to Ben; once she has left the chat, his next text counts one unread.
     */
    @Test
    fun aChatOpenedFromTheListShowsTheUnreadAndSendsTheAnswer() {
        val home = home()
        fromBen("are you in?")
        fromBen("the door is open")
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        // the tab shows its tool bar, titled with Ann's name, as the other tabs show theirs
        Launch.until { Launch.texts(home).contains("Ann") }
        fun tips(v: android.view.View): List<String> = if (v.id == R.id.tv_msg_log_tip && v is android.widget.TextView) listOf(v.text.toString() + if (v.isShown) "" else " hidden")
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tips(g.getChildAt(it)) } } ?: emptyList()
        try {
            Launch.until { tips(home.window.decorView).contains("2") }
        } catch (e: AssertionError) {
            throw AssertionError("unread: ${tips(home.window.decorView)} on ${Launch.texts(home)}", e)
        }
        val chat = chatFromList(home, "Ben")
        org.junit.Assert.assertEquals("Ben", chat.findViewById<android.widget.TextView>(R.id.head_title).text.toString())
        Stand.shows(chat, "are you in?")
        Stand.shows(chat, "the door is open")
        Launch.until { !tips(home.window.decorView).contains("2") }
        send(chat, "coming now")
        relayed(2, 2, "coming now")
        Launch.back(chat)
        // the back key went back to the home tabs, which stay open
        org.junit.Assert.assertFalse(home.isFinishing)
        fromBen("on my way")
        Launch.until { tips(home.window.decorView).contains("1") }
    }

    /**
     * Ben's card, opened from his avatar in the chat that Ann, his friend, opened from her chat tab, opens his chat anew;
     * its tool bar's back closes the chats and the card and goes back to the home tabs, whose chat tab lists him.
     */
    @Test
    fun theBackOfAChatOpenedFromAFriendsCardGoesBackToTheChatTab() {
        Launch.friends(1, 2)
        val home = home()
        fromBen("my card is here")
        val chat = chatFromList(home, "Ben")
        fun avatar(v: android.view.View): android.view.View? = if (v.id == R.id.iv_item_chat_avatar && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { avatar(g.getChildAt(it)) } }
        Launch.until { avatar(chat.window.decorView) != null }
        Launch.click(avatar(chat.window.decorView)!!)
        val card = Launch.follow(chat) as com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
        var again = Stand.tap(card, card.getString(R.string.btn_sent_message))
        Launch.until { again = Launch.follow(again); again is ChatActivity }
        Launch.click(again.findViewById(com.pelnono.base.R.id.head_back_layout))
        org.junit.Assert.assertTrue(again.isFinishing && card.isFinishing && chat.isFinishing)
        org.junit.Assert.assertFalse(home.isFinishing)
        Stand.shows(home, "my card is here")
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

    /** A call of Ben's that Ann did not answer (type 22, public type 0) shows in their open chat as not answered. */
    @Test
    fun anUnansweredCallShowsInTheChatAsNoAnswer() {
        val home = home()
        fromBen("hello")
        val chat = chatFromList(home, "hello")
        fromBen("00:00", 22, mapOf("publicType" to 0))
        Stand.shows(chat, chat.getString(R.string.no_answer_on_call))
    }

    /** Ann, signed in with Ben and Mira as friends on the server, starts a group of both from her contacts' groups page: its chat. */
    private fun groupOfFriends(): ChatActivity {
        Stand.account(44, "Mira")
        Launch.friends(1, 2)
        Launch.friends(1, 44)
        val home = home()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val groups = Stand.tap(home, home.getString(R.string.group))
        val select = Stand.tap(groups, groups.getString(R.string.start_a_group_chat))
        Stand.tap(select, "Ben")
        Stand.tap(select, "Mira")
        Launch.click(select.findViewById(R.id.tv_select_save_btn))
        var chat: Activity = select
        Launch.until { chat = Launch.follow(select); chat is ChatActivity }
        return chat as ChatActivity
    }

    /** Ann's group of her friends from sign-in, started on her groups page; an @ in its chat picks Ben, and her text reaches him. */
    @Test
    fun aGroupChatOfFriendsFromSignInMentionsAMember() {
        val chat = groupOfFriends()
        chat.findViewById<EditText>(R.id.toolbox_et_msg).setText("@")
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        Launch.until {
            picker = shadowOf(chat).nextStartedActivityForResult
            picker?.intent?.component?.className == com.pelnono.imbase.ui.activity.select.SelectAtUserActivity::class.java.name
        }
        val at = Robolectric.buildActivity(com.pelnono.imbase.ui.activity.select.SelectAtUserActivity::class.java, picker!!.intent).setup().get()
        Stand.tap(at, "Ben")
        Launch.click(at.findViewById(R.id.tv_select_save_btn))
        shadowOf(chat).receiveResult(picker!!.intent, shadowOf(at).resultCode, shadowOf(at).resultIntent)
        send(chat, "lunch?")
        relayed(5, 2, "lunch?")
    }

    /**
     * Ann's text to Rhea's group "Harbour Rowers", sent from her phone while Ben was away, waits for him: once he signs in,
     * his chat tab lists the group, its name apart from its time, which is the time of day alone; her text, too long for the row, ends in "…".
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGroupTextWaitingAtSignInListsTheGroup() {
        // Rhea starts it (a group Ann started would count towards her five a day, which the other tests' groups near)
        val rhea = Stand.account(46, "Rhea")
        App.instance.getUserInfo.key = ""
        ContactJobsTest.annsPhone { send ->
            val group = ImBaseApi.createGroup(rhea, CreateGroupParam().apply { name = "Harbour Rowers"; imGroupUsers = arrayListOf(1L, 2L).mapTo(ArrayList()) { id -> GroupUserBean().apply { userId = id } } }.getBody())
                .blockingFirst().data!!
            send(5, ChatMsgHelper.toImSendsMap(ChatMsgTable().apply {
                from = ImUser(1, "", "Ann"); chatId = group.id; chatType = 5; msgType = 9; type = 2
                message = "oars at six, then breakfast at the boathouse by the north pier"; uniqueKey = "k20-${System.nanoTime()}"; time = System.currentTimeMillis()
            }))
            relayed(5, 2, "oars at six")
        }
        val ben = Stand.ben()
        Stand.tab(ben, ben.getString(com.pelnono.hugou.R.string.chat))
        Stand.shows(ben, "Harbour Rowers")
        val row = Stand.find(ben.window.decorView, "Harbour Rowers")!!
        val text = row.findViewById<android.widget.TextView>(R.id.gtv_msg_log_content)
        Launch.until { text.text.startsWith("Ann：oars at six") }
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), 0)
        row.layout(0, 0, 480, row.measuredHeight)
        fun bounds(id: Int) = android.graphics.Rect().also { r -> row.findViewById<android.view.View>(id).let { it.getDrawingRect(r); (row as android.view.ViewGroup).offsetDescendantRectToMyCoords(it, r) } }
        org.junit.Assert.assertTrue("${bounds(R.id.tv_msg_log_name)} ${bounds(R.id.tv_msg_log_time)}", bounds(R.id.tv_msg_log_name).right < bounds(R.id.tv_msg_log_time).left)
        val time = row.findViewById<android.widget.TextView>(R.id.tv_msg_log_time).text.toString()
        org.junit.Assert.assertTrue(time, time.matches(Regex("\\d\\d:\\d\\d")))
        org.junit.Assert.assertTrue("${text.text}", text.layout.getEllipsisCount(0) > 0)
    }

    /**
     * Ann's groups page from her contacts lists the group she owns first; from its chat, more, the group's info and its
     * name row rename it on the server and in its chat's title; the info page's rows open its members, where Mira, her friend before she
     * signed in, is added (and Vik by Mira's phone, listed when the members are opened again), its QR card under the new name and its admins.
     */
    @Test
    fun aGroupFromTheGroupListIsRenamedFromItsChat() {
        Stand.account(44, "Mira")
        Launch.friends(1, 44)
        val home = home()
        val name = "Crew ${System.nanoTime() % 10000}"
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply { this.name = name; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 2 }) }) {}
        val group = Stand.next(select.groupLiveData)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val groups = Stand.tap(home, home.getString(R.string.group)) as com.pelnono.imbase.ui.activity.group.GroupContactActivity
        // the list holds the groups Ann is in on the server too: it is laid out tall enough for all
        Launch.until { groups.recyclerView.measure(800, 4000); groups.recyclerView.layout(0, 0, 800, 4000); Stand.find(groups.recyclerView, name) != null }
        org.junit.Assert.assertEquals(2, groups.adapter.list.first().role)
        Launch.click(Stand.find(groups.recyclerView, name)!!)
        val chat = Launch.follow(groups) as ChatActivity
        val info = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        val card = Stand.tap(info, name)
        val rename = Stand.tap(card, name)
        rename.findViewById<EditText>(R.id.et_group_nick).setText("$name 2")
        Launch.click(rename.findViewById(R.id.tv_bottom_btn))
        Launch.until { rename.isFinishing }
        val store = StubServers.start().store
        org.junit.Assert.assertEquals("$name 2", store.find("groups", "Id", group.id)!!.get("Name").asString)
        Launch.until { chat.findViewById<android.widget.TextView>(R.id.head_title).text.startsWith("$name 2") }
        val members = tapRow(info, R.id.rlv_multi_list, info.getString(R.string.group_member_title)) as com.pelnono.imbase.ui.activity.group.GroupMemberActivity
        val add = Stand.tap(members, members.getString(R.string.iconfont_add_member))
        Stand.tap(add, "Mira")
        Launch.click(add.findViewById(R.id.tv_select_save_btn))
        Launch.until { synchronized(store) { store.list("groupMembers").map { it.asJsonObject }.any { it.get("groupId").asLong == group.id && it.get("userId").asLong == 44L } } }
        Launch.until { add.isFinishing }
        shadowOf(members).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        Stand.shows(members, "Mira")
        // Mira's phone adds Vik: the members page, opened again, lists the group as the server holds it
        Stand.account(47, "Vik")
        com.pelnono.imbase.api.ImBaseApi.addGroupUser("phone-44", com.pelnono.imbase.model.param.AddGroupUserParam().apply {
            groupId = group.id; userList = arrayListOf(GroupUserBean().apply { userId = 47 })
        }.getBody()).blockingFirst()
        Stand.shows(tapRow(info, R.id.rlv_multi_list, info.getString(R.string.group_member_title)), "Vik")
        Stand.shows(tapRow(info, R.id.rlv_multi_list, info.getString(R.string.qrCode)) as com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity, "$name 2")
        // the admins are under the members' management, which opens when tapped
        tapRow(info, R.id.rlv_multi_list, info.getString(R.string.enterprise_member_manager))
        org.junit.Assert.assertEquals(com.pelnono.imbase.ui.activity.group.GroupAdminActivity::class.java,
            tapRow(info, R.id.rlv_multi_list, info.getString(R.string.add_manager_title)).javaClass)
    }

    /**
     * Ann, certified, owns a group of her friends, to which she adds Vik; on its info page the verify switch has her upgrade the group first, and then
     * holds for her the join that Tomas asks by the group's code: his request, listed under the join requests, she agrees to; the chat's
     * mute item opens the group's mute page. Its admins page, opened first, lists her and adds admins on a picker that names every member:
     * once the chat has told of Tomas's join and of Lena's, whom Mira's phone adds, the picker, opened at once, names them, and Tomas is
     * made admin, and his right to approve joins is switched off on his rights page; the members page names them too.
     */
    @Test
    fun anUpgradedGroupVerifiesJoinsAndMutes() {
        val store = StubServers.start().store
        store.find("accounts", "userId", 1)!!.addProperty("userCertified", 1)
        val tomas = Stand.account(45, "Tomas")
        Stand.account(47, "Vik")
        Launch.friends(1, 47)
        val chat = groupOfFriends()
        val verify = chat.getString(R.string.group_jurisdiction_set_verify)
        // the group's info page, from the chat's more button, with its members' management opened: the row [label] there
        fun memberRow(info: Activity, label: String): android.view.View {
            tapRow(info, R.id.rlv_multi_list, info.getString(R.string.enterprise_member_manager))
            return rowOf(info, R.id.rlv_multi_list, label)
        }
        val first = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        val manager = first.getString(R.string.add_manager_title)
        Launch.click(Stand.find(memberRow(first, manager), manager)!!)
        val admins = Launch.follow(first)
        Stand.shows(admins, "Ann")
        val picker = Stand.tap(admins, admins.getString(R.string.add_member))
        for (member in listOf("Ben", "Mira")) Stand.shows(picker, member)
        listOf(picker, admins, first).forEach { Launch.back(it) }
        // Vik, Ann's friend too, is added from the members page; then the verify switch asks to upgrade the group first
        var info = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        val members = tapRow(info, R.id.rlv_multi_list, info.getString(R.string.group_member_title))
        val add = Stand.tap(members, members.getString(R.string.iconfont_add_member))
        Stand.tap(add, "Vik")
        Launch.click(add.findViewById(R.id.tv_select_save_btn))
        Launch.until { add.isFinishing }
        val before = shadowOf(info.application).latestPopupWindow
        Launch.click(memberRow(info, verify).findViewById(R.id.rl_jurisdiction))
        Launch.until { shadowOf(info.application).latestPopupWindow.let { it != null && it !== before } }
        Launch.click(shadowOf(info.application).latestPopupWindow.contentView.findViewById(R.id.dialog_pop_confirm))
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        Launch.until { io.submit(java.util.concurrent.Callable { com.pelnono.imbase.db.ImDb.instance().groupDao().getGroupById(chat.chatId)?.type }).get() == 1 }
        // on the info page opened anew from the chat it turns on
        info = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        Launch.click(memberRow(info, verify).findViewById(R.id.rl_jurisdiction))
        Launch.until { rowOf(info, R.id.rlv_multi_list, verify).findViewById<android.widget.Switch>(R.id.sw_jurisdiction).isChecked }
        // Tomas asks to join by the group's code on his phone
        val code = com.pelnono.imbase.api.ImBaseApi.getGroupCode(com.pelnono.base.App.instance.getUserInfo.key, chat.chatId).blockingFirst().data
        com.pelnono.imbase.api.ImBaseApi.addUserByCode(tomas, com.pelnono.imbase.model.entity.CodeBase(code).getBody()).blockingFirst()
        val requests = tapRow(info, R.id.rlv_multi_list, info.getString(R.string.group_applys))
        Stand.shows(requests, "Tomas")
        Launch.click(requests.findViewById(R.id.btn_agree_yes))
        // the chat tells of his join, and of Lena's, whom Mira's phone adds then; the admins' picker, opened at once, names them (as the
        // group the server sends does), and Tomas is made admin; then the members page names them
        Stand.shows(chat, "\"Tomas\"")
        Stand.account(48, "Lena")
        ImBaseApi.addGroupUser("phone-44", com.pelnono.imbase.model.param.AddGroupUserParam().apply {
            groupId = chat.chatId; userList = arrayListOf(GroupUserBean().apply { userId = 48 })
        }.getBody()).blockingFirst()
        Stand.shows(chat, "\"Lena\"")
        info = Stand.tap(chat, chat.getString(R.string.iconfont_more))
        Launch.click(Stand.find(memberRow(info, manager), manager)!!)
        val admins2 = Launch.follow(info)
        val picker2 = Stand.tap(admins2, admins2.getString(R.string.add_member))
        rowOf(picker2, R.id.rlv_select_list, "Lena")
        tapRow(picker2, R.id.rlv_select_list, "Tomas")
        Launch.click(picker2.findViewById(R.id.tv_select_save_btn))
        Launch.until { picker2.isFinishing }
        shadowOf(admins2).receiveResult(picker2.intent, shadowOf(picker2).resultCode, shadowOf(picker2).resultIntent)
        Launch.until { synchronized(store) { store.list("groupMembers").map { it.asJsonObject }.any { it.get("groupId").asLong == chat.chatId && it.get("userId").asLong == 45L && it.get("role").asInt == 1 } } }
        // his row on the admins page opens his rights as admin (the app keeps them once the server tells who became admin): approving
        // joins, switched off there, is kept for him on the server
        Launch.until { io.submit(java.util.concurrent.Callable { com.pelnono.imbase.db.ImDb.instance().groupDao().getGroupById(chat.chatId)!!.groupPermissions.any { it.userId == 45L } }).get() }
        Stand.tap(admins2, "Tomas")
        val menu = shadowOf(admins2.application).latestPopupWindow.contentView
        Launch.click(Stand.find(menu, admins2.getString(R.string.administration_authority))!!)
        val rights = Launch.follow(admins2)
        Stand.tap(rights, rights.getString(R.string.group_jurisdiction_audit))
        Launch.until { synchronized(store) { store.list("groupPermissions").map { it.asJsonObject }.any { it.get("GroupId").asLong == chat.chatId && it.get("UserId").asLong == 45L && !it.get("AddUserPermission").asBoolean } } }
        val newcomers = tapRow(info, R.id.rlv_multi_list, info.getString(R.string.group_member_title))
        for (joined in listOf("Tomas", "Lena")) rowOf(newcomers, R.id.baseRecyclerView, joined)
        panel(chat, chat.getString(R.string.chat_menu_group_forbidden_words))
        org.junit.Assert.assertEquals(com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    /** The shown view that holds [text] and answers a long press (a message's bubble). */
    private fun longPressable(v: android.view.View, text: String): android.view.View? {
        var found = Stand.find(v, text) ?: return null
        while (!found.isLongClickable && found.parent is android.view.View) found = found.parent as android.view.View
        return found
    }

    /** Ben's message, long-pressed in the chat and forwarded from its menu, is sent to the friend picked on the picker's Contacts page, Ben, her friend at sign-in. */
    @Test
    fun aMessageForwardedFromItsLongPressMenuReachesThePickedFriend() {
        Launch.friends(1, 2)
        val home = home()
        fromBen("pass this on")
        val chat = chatFromList(home, "pass this on")
        val before = shadowOf(chat.application).latestPopupWindow
        Launch.until { longPressable(chat.window.decorView, "pass this on") != null }
        longPressable(chat.window.decorView, "pass this on")!!.performLongClick()
        Launch.until { shadowOf(chat.application).latestPopupWindow.let { it != null && it !== before } }
        val menu = shadowOf(chat.application).latestPopupWindow.contentView
        Launch.click(Stand.find(menu, chat.getString(R.string.chat_pop_menu_forwad))!!)
        val picker = Launch.follow(chat)
        // the picker's Contacts row opens Ann's friends, where Ben is picked
        val friends = Stand.tap(picker, picker.getString(R.string.app_address_book))
        Stand.tap(friends, "Ben")
        Launch.click(friends.findViewById(R.id.tv_select_save_btn))
        shadowOf(picker).receiveResult(friends.intent, shadowOf(friends).resultCode, shadowOf(friends).resultIntent)
        Launch.click(picker.findViewById(R.id.tv_select_save_btn))
        relayed(2, 2, "pass this on")
    }

    /** Ann's own text sent 62 minutes ago, long-pressed in her chat with Ben, offers no recall: only texts under 3 minutes old do. */
    @Test
    fun anOwnTextSentOverAnHourAgoOffersNoRecall() {
        val home = home()
        fromBen("an hour on")
        val sent = ChatMsgTable().apply {
            from = ImUser(1, "", "Ann"); to = ImUser(2, "", "Ben"); chatId = 2; chatType = 2; msgType = 9; type = 2; msgStatus = 2
            message = "said long ago"; uniqueKey = "k22-old"; time = App.instance.serverTime - 62 * 60 * 1000L
        }
        java.util.concurrent.Executors.newSingleThreadExecutor().submit { com.pelnono.imbase.db.ImDb.instance().chatMsgDao().saveOrInsert(sent) }.get()
        val chat = chatFromList(home, "an hour on")
        val before = shadowOf(chat.application).latestPopupWindow
        Launch.until { longPressable(chat.window.decorView, "said long ago") != null }
        longPressable(chat.window.decorView, "said long ago")!!.performLongClick()
        Launch.until { shadowOf(chat.application).latestPopupWindow.let { it != null && it !== before } }
        val menu = shadowOf(chat.application).latestPopupWindow.contentView
        org.junit.Assert.assertNotNull(Stand.find(menu, chat.getString(R.string.chat_pop_menu_forwad)))
        org.junit.Assert.assertNull(Stand.find(menu, chat.getString(R.string.chat_pop_menu_recall)))
    }

    /**
     * The chat list and chats after a sign-out: Ann writes to Ben and then in her new group with him, and signs out the user's way; the group's
     * chat, left open under her home page, is taken down once she is out, as the system takes down the pages a sign-out finished.
     * Ben, signed in next in the same process, finds on his chat tab a row for each of the two chats.
     */
    @Test
    fun afterASignOutTheNextAccountListsEachChatWaitingForIt() {
        val group = groupOfFriends()
        val name = group.findViewById<android.widget.TextView>(R.id.head_title).text.toString()
        val home = com.pelnono.base.common.AppManager.getInstance().getActivityList().first { it is com.pelnono.chat.ui.ChatHomeTabActivity }
        fromBen("hello Ann")
        val chat = chatFromList(home, "hello Ann")
        send(chat, "Ann's text")
        relayed(2, 2, "Ann's text")
        Launch.back(chat)
        send(group, "the group's text")
        relayed(5, 2, "the group's text")
        val out = com.pelnono.user.ui.SettingsScreensTest.signOut(home)
        val system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        listOf(system::callActivityOnPause, system::callActivityOnStop, system::callActivityOnDestroy).forEach { it(group) }
        val ben = com.pelnono.user.ui.SettingsScreensTest.signInAgain(out, "13800000002", "ben-pass-2")
        Stand.tab(ben, ben.getString(com.pelnono.hugou.R.string.chat))
        try {
            Launch.until { Launch.texts(ben).containsAll(listOf(name, "Ann")) }
        } catch (e: AssertionError) {
            throw AssertionError("rows: ${Launch.texts(ben)}", e)
        }
    }

    /** A picture that Ann sends Ben from her album shows in its bubble at no less than its own size (64 by 48), not at its placeholder's, and reaches him. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureSentFromTheAlbumShowsAtNoLessThanItsSize() {
        val home = home()
        fromBen("send me a picture")
        val chat = chatFromList(home, "send me a picture")
        val net = home.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val photo = com.pelnono.media.Gallery.photo(chat.filesDir, "p19.jpg")
        panel(chat, chat.getString(R.string.chat_menu_common_album))
        com.pelnono.media.Gallery.pick(chat, photo)
        fun picture(v: android.view.View): android.widget.ImageView? = if (v.id == R.id.iv_item_chat_msg_image && v.isShown) v as android.widget.ImageView
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picture(g.getChildAt(it)) } }
        var shown = android.graphics.Rect()
        try {
            Launch.until {
                val view = picture(chat.window.decorView)
                shown = view?.let { Launch.onScreen(it) } ?: shown
                view?.drawable is android.graphics.drawable.BitmapDrawable && shown.width() >= 64 && shown.height() >= 48
                    && view!!.drawable.intrinsicWidth >= shown.width() - view.paddingLeft - view.paddingRight
            }
        } catch (e: AssertionError) {
            throw AssertionError("shown at ${shown.width()}x${shown.height()}", e)
        }
        // and reaches Ben: a send still under way would land in the next test's app
        Launch.until { synchronized(StubServers.start().store) { StubServers.start().store.list("messages").map { it.asJsonObject }.any {
            it.get("to").asLong == 2L && it.getAsJsonObject("body").get("remark")?.toString()?.contains("p19.jpg") == true } } }
    }

    /** The chat's function panel, opened by its add box if not open, its location item tapped and [choice] chosen of the two it offers. */
    private fun location(chat: ChatActivity, choice: Int) {
        val before = shadowOf(chat.application).latestPopupWindow
        panel(chat, chat.getString(R.string.chat_menu_common_location))
        Launch.until { shadowOf(chat.application).latestPopupWindow.let { it != null && it !== before } }
        Launch.click(Stand.find(shadowOf(chat.application).latestPopupWindow.contentView, chat.getString(choice))!!)
    }

    /** From the chat's function panel, the place of the device's fix picked on the map goes to Ben, and then the shared live location. */
    @Test
    fun thePlaceAndTheLiveLocationChosenOnTheFunctionPanelGoToBen() {
        val home = home()
        val here = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.05; time = System.currentTimeMillis() }
        shadowOf(home.getSystemService(android.location.LocationManager::class.java)).simulateLocation(here)
        val (chat, map) = mapFromChat(home, "where are you?")
        // the current place's row is chosen and sent, once the device's fix has come
        for (i in 0 until 20) {
            Launch.click(map.findViewById(R.id.ll_curent_addresss))
            Launch.click(map.findViewById(R.id.ll_btn_save))
            if (map.isFinishing) break
        }
        org.junit.Assert.assertTrue(map.isFinishing)
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        fun toBen(cmd: Int, holds: String) = Launch.until {
            synchronized(StubServers.start().store) {
                StubServers.start().store.list("messages").map { it.asJsonObject }.any {
                    it.get("cmd").asInt == cmd && it.get("to").asLong == 2L && it.getAsJsonObject("body").toString().contains(holds)
                }
            }
        }
        toBen(2, "22.54")
        location(chat, R.string.chat_menu_common_location_share)
        toBen(10, "22.54")
        org.junit.Assert.assertEquals(com.pelnono.imbase.ui.activity.MapShareLocationActivity::class.java.name,
            shadowOf(chat.application).nextStartedActivity.component!!.className)
    }

    /** On a network, Ben's [text] opens his chat, whose panel's place button opens the map. */
    private fun mapFromChat(home: Activity, text: String): Pair<ChatActivity, com.pelnono.imbase.ui.activity.MapLocationActivity> {
        val net = home.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        fromBen(text)
        val chat = chatFromList(home, text)
        location(chat, R.string.chat_menu_common_location_send)
        return chat to Launch.follow(chat) as com.pelnono.imbase.ui.activity.MapLocationActivity
    }

    /** With the device's location services off, the map's current-location button asks for them to be turned on. */
    @Test
    fun theMapAsksForLocationServicesWhenTheyAreOff() {
        val home = home()
        val (_, map) = mapFromChat(home, "where are you now?")
        shadowOf(map.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(false)
        Launch.click(map.findViewById(R.id.rl_current_location))
        org.junit.Assert.assertNotNull(Stand.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, map.getString(R.string.loaction_tip)))
    }

    /**
     * Shares the card that [page] draws with Ben as the program does (its share button, the pop's friend item, the picker),
     * opens the picture sent from Ann's chat with Ben full screen, long-presses it and taps its menu's QR item: the page that opens.
     */
    private fun sharedAndScanned(home: Activity, page: com.pelnono.user.ui.PersonalQrCodeActivity): Activity {
        Launch.until { page.b.ivQrcode.drawable is android.graphics.drawable.BitmapDrawable }
        fun sent() = synchronized(StubServers.start().store) { StubServers.start().store.list("messages").map { it.asJsonObject }
            .count { it.get("to").asLong == 2L && it.getAsJsonObject("body").get("msgType")?.asInt == 4 } }
        val earlier = sent()
        val app = shadowOf(page.application)
        val pop = app.latestPopupWindow
        Launch.click(page.b.civShare)
        Launch.until { app.latestPopupWindow !== pop }
        Launch.click(app.latestPopupWindow.contentView.findViewById(R.id.moment_share_hugou))
        val picker = Launch.follow(page)
        Stand.tap(picker, "Ben")
        Launch.click(picker.findViewById(R.id.tv_select_save_btn))
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // uploaded and sent to Ben
        Launch.until { sent() > earlier }
        fun pictures(v: android.view.View): List<android.view.View> = if (v.id == R.id.iv_item_chat_msg_image && v.isShown) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pictures(g.getChildAt(it)) } } ?: emptyList()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "Ben")
        Launch.until { pictures(chat.window.decorView).isNotEmpty() }
        var bubble = pictures(chat.window.decorView).last()
        while (bubble.id != R.id.rl_item_chat_style_container) bubble = bubble.parent as android.view.View
        Launch.click(bubble)
        Launch.until { shadowOf(chat.application).peekNextStartedActivity() != null }
        val big = Launch.follow(chat) as ShowBigMediaActivity
        fun image(v: android.view.View): android.widget.ImageView? = if (v.isLongClickable && v is android.widget.ImageView) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { image(g.getChildAt(it)) } }
        // long-pressed once the picture shows, as a user would, and again while its menu has no QR item (the picture not yet kept)
        Launch.until { image(big.window.decorView)?.drawable != null }
        var qr: android.view.View? = null
        Launch.until {
            val before = app.latestPopupWindow
            image(big.window.decorView)!!.performLongClick()
            Launch.until { app.latestPopupWindow !== before }
            qr = Stand.find(app.latestPopupWindow.contentView, big.getString(R.string.img_menus_select_4))
            if (qr == null) app.latestPopupWindow.dismiss()
            qr != null
        }
        Launch.click(qr!!)
        try {
            Launch.until { app.peekNextStartedActivity() != null }
        } catch (e: AssertionError) {
            throw AssertionError("nothing opened; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}", e)
        }
        return Launch.follow(big)
    }

    /**
     * Ann's card from her Mine menu and her group's card from the action of its row on the group list, each shared with
     * Ben as a picture and read from it full screen in their chat, open her user card and the group's join page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardsOfTheMineMenuAndOfTheGroupListReadFromTheirPicturesOpenTheUserAndTheJoinPage() {
        val home = home()
        val name = "Quiz ${System.nanoTime() % 10000}"
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply { this.name = name; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 2 }) }) {}
        Stand.next(select.groupLiveData)
        fromBen("send me our cards")
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        Stand.shows(home, "send me our cards")
        com.pelnono.user.ui.MenuActivity.startActivity(home)
        val menu = Launch.follow(home)
        val card = Stand.tap(menu, menu.getString(com.pelnono.user.R.string.personal_my_qrcode)) as com.pelnono.user.ui.PersonalQrCodeActivity
        val user = sharedAndScanned(home, card)
        org.junit.Assert.assertEquals(com.pelnono.imbase.ui.activity.addressbook.UserCardActivity::class.java, user.javaClass)
        org.junit.Assert.assertEquals(1L, user.intent.getLongExtra("chatId", 0))
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val groups = Stand.tap(home, home.getString(R.string.group))
        Stand.shows(groups, name)
        var row = Stand.find(groups.window.decorView, name)!!
        while (row.findViewById<android.view.View>(R.id.item_action) == null) row = row.parent as android.view.View
        val before = shadowOf(groups.application).latestPopupWindow
        Launch.click(row.findViewById(R.id.item_action))
        Launch.until { shadowOf(groups.application).latestPopupWindow.let { it != null && it !== before } }
        Launch.click(Stand.find(shadowOf(groups.application).latestPopupWindow.contentView, groups.getString(R.string.group_of_qr_code))!!)
        val groupPage = Launch.follow(groups) as com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity
        // the page draws the group's card once the server has given the group's code
        Launch.until { androidx.lifecycle.ViewModelProvider(groupPage)[com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel::class.java].groupCode.value != null }
        org.junit.Assert.assertEquals(com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity::class.java, sharedAndScanned(home, groupPage).javaClass)
    }

    /** The row of [page]'s list [listId] that shows [label], once the list is laid out tall enough to hold it. */
    private fun rowOf(page: Activity, listId: Int, label: String): android.view.View {
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        var row: android.view.View? = null
        try {
            Launch.until {
                list.measure(800, 4000); list.layout(0, 0, 800, 4000)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Stand.find(it, label) != null }
                row != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("no '$label' on ${page.javaClass.simpleName}: ${Launch.texts(page)}", e)
        }
        return row!!
    }

    /** Taps the row [label] of [page]'s list [listId] (once the list, bound anew as the page loads, holds it still): the page it opens, or [page]. */
    private fun tapRow(page: Activity, listId: Int, label: String): Activity {
        var row: android.view.View? = null
        Launch.until { row = Stand.find(rowOf(page, listId, label), label); row != null }
        Launch.click(row!!)
        return Launch.follow(page)
    }

    /** The chat's more button opens its settings, where the row [label] (far down their list) is tapped: the page it opens, or the settings. */
    private fun settingsRow(chat: ChatActivity, label: String): Activity =
        tapRow(Stand.tap(chat, chat.getString(R.string.iconfont_more)), R.id.rlv_chat_set, label)

    /** A file Ben sends shows in the chat by its name, over no placeholder; the chat settings' history search lists the message that holds the words typed, and not the others. */
    @Test
    fun aFileShowsByItsNameAndTheHistorySearchFindsTheMatchingMessage() {
        val home = home()
        fromBen("the blue door")
        val chat = chatFromList(home, "the blue door")
        fromBen("[File]", 11, mapOf("fileName" to "plan.pdf", "fileSize" to 2048, "fileId" to "f-25"))
        Stand.shows(chat, "plan.pdf")
        fromBen("something else")
        Stand.shows(chat, "something else")
        org.junit.Assert.assertEquals(emptyList<String>(), Launch.texts(chat).filter { it.startsWith("tv item chat") })
        val search = settingsRow(chat, chat.getString(R.string.search_chat_record))
        search.findViewById<EditText>(R.id.search_edit).setText("blue")
        Stand.shows(search, "the blue door")
        org.junit.Assert.assertFalse(Launch.texts(search).any { it.contains("something else") })
    }

    /**
     * A chat pinned and muted from its row's long-press menu on the chat list, then unpinned and unmuted on its settings' pin and
     * mute rows (kept so on the server), shows neither on its row after the chat is left; the clear-history row, once confirmed, empties the chat.
     */
    @Test
    fun pinMuteAndClearingTheHistoryOnTheChatSettings() {
        val home = home()
        fromBen("to be cleared")
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val app = shadowOf(home.application)
        for (label in listOf(R.string.text_msg_pop_top, R.string.text_msg_pop_disturb)) {
            val before = app.latestPopupWindow
            Launch.until { Stand.find(home.window.decorView, "to be cleared") != null }
            Stand.find(home.window.decorView, "to be cleared")!!.performLongClick()
            Launch.until { app.latestPopupWindow.let { it != null && it !== before } }
            Launch.click(Stand.find(app.latestPopupWindow.contentView, home.getString(label))!!)
        }
        val store = StubServers.start().store
        fun kept(list: String) = synchronized(store) { store.list(list).map { it.asJsonObject }.any { it.get("userId").asLong == 1L && it.get("ObjectId").asLong == 2L } }
        Launch.until { kept("stickies") && kept("disturbs") }
        val chat = chatFromList(home, "to be cleared")
        val settings = settingsRow(chat, chat.getString(R.string.im_set_top_chat))
        tapRow(settings, R.id.rlv_chat_set, chat.getString(R.string.text_msg_pop_disturb))
        Launch.until { !kept("stickies") && !kept("disturbs") }
        for (label in listOf(R.string.im_set_top_chat, R.string.text_msg_pop_disturb)) {
            Launch.until { !rowOf(settings, R.id.rlv_chat_set, chat.getString(label)).findViewById<android.widget.Switch>(R.id.sw_jurisdiction).isChecked }
        }
        Launch.back(settings)
        Launch.back(chat)
        // Ben's next text shows on the row as the list holds it after the chat was left
        fromBen("still there?")
        Launch.until { Stand.find(home.window.decorView, "still there?")?.let { row -> listOf(R.id.iv_msg_log_action, R.id.iv_msg_log_distub).none { row.findViewById<android.view.View>(it).isShown } } == true }
        val clear = settingsRow(chatFromList(home, "still there?"), chat.getString(R.string.clean_chat_log_label))
        Launch.click(shadowOf(clear.application).latestPopupWindow.contentView.findViewById(R.id.dialog_pop_confirm))
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        Launch.until { io.submit(java.util.concurrent.Callable { com.pelnono.imbase.db.ImDb.instance().chatMsgDao().queryPageByList(2, 2, 10, 0) }).get().isEmpty() }
    }

    /** The groups row on the chat settings of Ben, Ann's friend in her friend group "Work", checks "Work"; confirmed as checked, he stays in it. */
    @Test
    fun theFriendGroupConfirmedAsCheckedKeepsTheFriendInIt() {
        val store = StubServers.start().store
        Launch.friends(1, 2)
        fun annsRowOfBen() = store.list("relationships").map { it.asJsonObject }.single { it.get("UserId").asLong == 1L && it.get("FriendId").asLong == 2L }
        synchronized(store) {
            store.add("friendGroups", com.google.gson.JsonObject().apply { addProperty("Id", 926); addProperty("UserId", 1); addProperty("Name", "Work") })
            annsRowOfBen().addProperty("FriendGroupId", 926)
        }
        val home = home()
        fromBen("which group?")
        val chat = chatFromList(home, "which group?")
        val settings = settingsRow(chat, home.getString(R.string.relationship))
        var choose = tapRow(settings, R.id.rlv_chat_set, home.getString(R.string.group_text))
        Launch.until { choose = Launch.follow(choose); choose is com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity }
        Stand.shows(choose, "Work")
        Launch.click(choose.findViewById(R.id.ll_bottom_btn))
        Launch.until { choose.isFinishing }
        org.junit.Assert.assertEquals(926L, synchronized(store) { annsRowOfBen().get("FriendGroupId").asLong })
        // leaving the chat ends its open session, as a user's back key does
        Launch.back(chat)
    }

    /** On the chat settings, with the common actions closed, a tap on the chat management header closes chat management. */
    @Test
    fun aSectionBelowAClosedOneClosesOnItsOwnHeader() {
        val home = home()
        fromBen("sections")
        val settings = settingsRow(chatFromList(home, "sections"), home.getString(R.string.common_operate_title))
        val list = settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_chat_set)
        fun gone(label: Int) = Launch.until { list.measure(800, 4000); list.layout(0, 0, 800, 4000); Stand.find(list, settings.getString(label)) == null }
        gone(R.string.start_a_group_chat)
        tapRow(settings, R.id.rlv_chat_set, settings.getString(R.string.chat_management))
        gone(R.string.clean_chat_log_label)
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
