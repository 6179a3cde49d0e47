package com.pelnono.imbase

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity
import com.pelnono.imbase.ui.activity.addressbook.SearchFriendActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.viewmodel.PersonalBusinessViewModel
import com.pelnono.imbase.model.param.AddUserBusinessBase
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.stubserver.StubServers
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.entity.UserBusinessExperience
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.model.param.UpdateUserParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Contacts, friends, groups and contact cards on ChatApp from the launcher: Ann (user 1), or Ben (user 2) for a card he receives, signs in, and her contacts tab shows her friends and opens the friend search and her groups. Identities through their view model. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }

        /** Ann's other phone: a socket of the stand-in's with her session, on which [use] sends packets (command, body) as her app builds them. */
        fun annsPhone(use: ((Int, Map<String, Any?>) -> Unit) -> Unit) {
            val store = StubServers.start().store
            if (store.find("sessions", "key", "ann-phone") == null) store.add("sessions", JsonObject().apply { addProperty("key", "ann-phone"); addProperty("userId", 1) })
            java.net.Socket("127.0.0.1", StubServers.start().imPort).use { phone ->
                val out = java.io.DataOutputStream(phone.getOutputStream())
                val msgpack = com.fasterxml.jackson.databind.ObjectMapper(org.msgpack.jackson.dataformat.MessagePackFactory())
                fun send(cmd: Int, body: Map<String, Any?>) = msgpack.writeValueAsBytes(body).let {
                    out.writeByte(0x3a); out.writeInt(it.size); out.writeByte(cmd); out.write(it); out.writeShort(0x0d0a); out.flush()
                }
                send(1, mapOf("pushToken" to "ann-phone"))
                Launch.until { StubServers.start().im.isOnline(1) }
                use(::send)
            }
        }
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    private val store get() = StubServers.start().store

    private fun addFriend(key: String, friendId: Long) =
        UserApi.addUserRelationship(key, AddUserRelationshipParam().apply { this.friendId = friendId; addWay = 4 }.getBody()).blockingFirst()

    /** Waits until the contacts tab's list, laid out tall enough to hold all its rows, shows [name]. */
    private fun listsContact(home: Activity, name: String) = Launch.until {
        val list = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.pelnono.imbase.ui.activity.addressbook.FriendContactFragment>().first().recyclerView!!
        list.measure(800, 4000); list.layout(0, 0, 800, 4000)
        Stand.find(list, name) != null
    }

    /**
     * The contacts' add button searches a number (listing her row from the phone's contacts); its card shows what the user keeps (region, work, career), adds the user as a
     * friend in a friend group made on the way, and sets a remark on the friend; a contact without an account is invited from her row.
     */
    @Test
    fun aUserFoundByNumberIsAddedInANewFriendGroup() {
        val dora = Stand.account(41, "Dora")
        val home = LoginSteps.signedInHome()
        // Dora's own profile and business pages saved her region and her work
        UserApi.updateUser("", dora, UpdateUserParam().apply { nation = "Norway"; city = "Bergen" }.getBody()).blockingFirst()
        UserApi.addUserBusiness("", dora, AddUserBusinessBase().apply {
            name = "Harbour Works"; userBusinessExperiences = arrayListOf(UserBusinessExperience().apply { position = "Pilot" })
        }.getBody()).blockingFirst()
        // the phone is online (the group's save asks)
        val net = home.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Dora is in the phone's contacts: the search lists her row by the number typed
        org.robolectric.Robolectric.setupContentProvider(com.pelnono.user.ui.IdentitiesFromSettingsTest.PhoneBook::class.java, android.provider.ContactsContract.AUTHORITY)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val search = Stand.tap(home, home.getString(R.string.iconfont_add_member)) as SearchFriendActivity
        search.findViewById<EditText>(com.pelnono.user.R.id.edit_search).setText("13800000041")
        Launch.until { search.searchFriendAdapter.searchContent == "13800000041" }
        Stand.shows(search, "Dora")
        Launch.click(search.findViewById(R.id.search_click))
        var card: Activity = search
        Launch.until { card = Launch.follow(search); card is UserCardActivity }
        Stand.shows(card, card.getString(R.string.btn_contact_addfriend))
        Stand.shows(card, "Norway Bergen")
        Stand.tap(card, card.getString(R.string.user_card_tab_3))
        Stand.shows(card, "Harbour Works (Pilot)")
        Stand.tap(card, card.getString(R.string.user_card_tab_4))
        Stand.shows(card, card.getString(R.string.career_skill_title))
        Launch.click(card.findViewById(R.id.ll_btn))
        val choose = Launch.follow(card) as ChooseFriendGroupActivity
        val add = Stand.tap(choose, choose.getString(R.string.add_group))
        add.findViewById<EditText>(R.id.ed_group).setText("Family")
        Launch.click(add.findViewById(R.id.ll_btn_save))
        Launch.until { add.isFinishing }
        // the group choice shows again, and lists the groups anew
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(choose)
        Stand.tap(choose, "Family")
        Launch.click(choose.findViewById(R.id.ll_bottom_btn))
        Launch.until { Launch.follow(choose) is ChatActivity }
        synchronized(store) {
            val family = store.list("friendGroups").map { it.asJsonObject }.single { it.get("UserId").asLong == 1L && it.get("Name").asString == "Family" }
            val row = store.list("relationships").map { it.asJsonObject }.single { it.get("UserId").asLong == 1L && it.get("FriendId").asLong == 41L }
            assertEquals(family.get("Id").asLong, row.get("FriendGroupId").asLong)
        }
        val remark = Stand.tap(card, card.getString(R.string.user_card_remark))
        remark.findViewById<EditText>(R.id.et_value).setText("Dora W")
        Launch.click(remark.findViewById(R.id.ll_btn_save))
        Launch.until { remark.isFinishing }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(card)
        Stand.shows(card, "Dora W")
        assertEquals("Dora W", synchronized(store) {
            store.list("relationships").map { it.asJsonObject }.single { it.get("UserId").asLong == 1L && it.get("FriendId").asLong == 41L }.get("Remark").asString
        })
    }

    /** The remark set on the card of Rhea, Ann's friend at sign-in, names her on the contacts tab when it loads again (a friend asked has it load). */
    @Test
    fun aRemarkOnAFriendsCardNamesHerOnTheContacts() {
        Stand.account(46, "Rhea")
        Launch.friends(1, 46)
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        listsContact(home, "Rhea")
        val search = Stand.tap(home, home.getString(R.string.iconfont_add_member)) as SearchFriendActivity
        search.findViewById<EditText>(com.pelnono.user.R.id.edit_search).setText("13800000046")
        Launch.until { search.searchFriendAdapter.searchContent == "13800000046" }
        Launch.click(search.findViewById(R.id.search_click))
        var card: Activity = search
        Launch.until { card = Launch.follow(search); card is UserCardActivity }
        val remark = Stand.tap(card, card.getString(R.string.user_card_remark))
        remark.findViewById<EditText>(R.id.et_value).setText("Rhea hikes")
        Launch.click(remark.findViewById(R.id.ll_btn_save))
        Launch.until { remark.isFinishing }
        // Ann asks Sven (as from her other phone): the tab lists him, and names Rhea by the remark
        Stand.account(47, "Sven")
        addFriend(App.instance.getUserInfo.key, 47)
        listsContact(home, "Sven")
        listsContact(home, "Rhea hikes")
    }

    /** Ann's own card, found by her number, offers her no button to add or message herself. */
    @Test
    fun herOwnCardHasNoActionButton() {
        val home = LoginSteps.signedInHome()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val search = Stand.tap(home, home.getString(R.string.iconfont_add_member)) as SearchFriendActivity
        search.findViewById<EditText>(com.pelnono.user.R.id.edit_search).setText("13800000001")
        Launch.until { search.searchFriendAdapter.searchContent == "13800000001" }
        Launch.click(search.findViewById(R.id.search_click))
        var card: Activity = search
        Launch.until { card = Launch.follow(search); card is UserCardActivity }
        // the card has loaded her relation when its button is labelled
        Launch.until { card.findViewById<android.widget.TextView>(R.id.btn_action).text.isNotEmpty() }
        assertTrue(!card.findViewById<android.view.View>(R.id.ll_bottom).isShown)
    }

    /** Ann's friends whose names begin with a digit are listed together under "#", in their names' order. */
    @Test
    fun friendsUnderTheHashAreListedInTheirNamesOrder() {
        val names = listOf("1 Abe", "2 Bea", "3 Cara")
        names.forEachIndexed { i, name -> Stand.account(51L + i, name); Launch.friends(1, 51L + i) }
        val home = LoginSteps.signedInHome()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        names.forEach { listsContact(home, it) }
        val list = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.pelnono.imbase.ui.activity.addressbook.FriendContactFragment>().first().recyclerView!!
        list.measure(800, 4000); list.layout(0, 0, 800, 4000)
        assertEquals(names, names.sortedBy { name -> (0 until list.childCount).first { Stand.find(list.getChildAt(it), name) != null } })
    }

    /**
     * Two friends, each asked by Ann (shown on her open contacts tab) and approved on the friend's phone; her groups
     * page starts a group of both, owned by her.
     */
    @Test
    fun friendsAddedShowOnTheContactsAndAGroupOfThemIsStarted() {
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        for ((id, name) in listOf(42L to "Eve", 43L to "Finn")) {
            val phone = Stand.account(id, name)
            addFriend(App.instance.getUserInfo.key, id)
            // Ann's add reaches her app, whose open contacts tab lists the friend; then the friend approves
            listsContact(home, name)
            addFriend(phone, 1)
        }
        val groups = Stand.tap(home, home.getString(R.string.group))
        val select = Stand.tap(groups, groups.getString(R.string.start_a_group_chat))
        Stand.tap(select, "Eve")
        Stand.tap(select, "Finn")
        Launch.click(select.findViewById(R.id.tv_select_save_btn))
        var chat: Activity = select
        Launch.until { chat = Launch.follow(select); chat is ChatActivity }
        synchronized(store) {
            val group = store.list("groups").map { it.asJsonObject }.last()
            assertEquals(1L, group.get("Creator").asLong)
            val members = store.list("groupMembers").map { it.asJsonObject }.filter { it.get("groupId").asLong == group.get("Id").asLong }
            assertEquals(setOf(1L, 42L, 43L), members.map { it.get("userId").asLong }.toSet())
        }
    }

    /** A group that Rhea started with Ann on her phone, before Ann signs in, is on Ann's groups page, whose row menu sets its roaming. */
    @Test
    fun aGroupHeldAtSignInIsOnTheGroupsPage() {
        val rhea = Stand.account(46, "Rhea")
        ImBaseApi.createGroup(rhea, CreateGroupParam().apply { name = "Hikers"; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 1 }) }.getBody()).blockingFirst()
        App.instance.getUserInfo.key = ""
        val home = LoginSteps.signedInHome()
        // the sign-in's loads have stored it before the groups page reads them
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        Launch.until { io.submit(java.util.concurrent.Callable { com.pelnono.imbase.db.ImDb.instance().groupDao().getQueryAll().any { it.name == "Hikers" } }).get() }
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        listsContact(home, home.getString(R.string.group))
        val groups = Stand.tap(home, home.getString(R.string.group)) as com.pelnono.imbase.ui.activity.group.GroupContactActivity
        // Ann's own groups come first: the list is laid out tall enough for hers
        Launch.until { groups.recyclerView.measure(800, 4000); groups.recyclerView.layout(0, 0, 800, 4000); Stand.find(groups.recyclerView, "Hikers") != null }
        // with her drive app's authorization (its key handed to the launcher), the row's menu stops the group's roaming, for her on the server
        home.startActivity(android.content.Intent(home, com.pelnono.chat.ui.ChatLoadingActivity::class.java).putExtra("token", App.instance.getUserInfo.key))
        Launch.follow(home)
        Launch.until { store.find("userAuths", "UserId", 1) != null }
        fun menu(): android.view.View {
            var row = Stand.find(groups.recyclerView, "Hikers")!!
            while (row.parent !== groups.recyclerView) row = row.parent as android.view.View
            Launch.click(row.findViewById(R.id.item_action))
            return shadowOf(groups.application).latestPopupWindow.contentView
        }
        Launch.click(Stand.find(menu(), groups.getString(R.string.cancel_roaming))!!)
        val hikers = synchronized(store) { store.list("groups").map { it.asJsonObject }.last { it.get("Name").asString == "Hikers" }.get("Id").asLong }
        Launch.until { synchronized(store) { store.list("groupMembers").map { it.asJsonObject }.any { it.get("groupId").asLong == hikers && it.get("userId").asLong == 1L && it.has("isRoaming") && !it.get("isRoaming").asBoolean } } }
        Launch.until { groups.recyclerView.measure(800, 4000); groups.recyclerView.layout(0, 0, 800, 4000); Stand.find(menu(), groups.getString(R.string.roaming)) != null }
    }

    /** Mira, Ann's friend before she signs in, is on the card picker of Ann's chat with Ben; her card reaches Ben, and the chat list reads "You recommend Mira". */
    @Test
    fun aFriendFromSignInIsRecommendedOnACard() {
        Stand.account(44, "Mira")
        Launch.friends(1, 44)
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        ChatFromStartTest.fromBen("who fixes bikes?")
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "who fixes bikes?") as ChatActivity
        ChatFromStartTest.panel(chat, chat.getString(R.string.chat_menu_common_card))
        val picker = Launch.follow(chat)
        // the back text names the chat: the picker's own row is waited for
        Launch.until { Stand.find(picker.window.decorView, "Mira") != null }
        Stand.tap(picker, "Mira")
        Launch.click(picker.findViewById(R.id.tv_select_save_btn))
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Launch.until {
            synchronized(store) {
                store.list("messages").map { it.asJsonObject }.any { it.get("to").asLong == 2L && it.getAsJsonObject("body").get("remark")?.toString()?.contains("44") == true }
            }
        }
        Stand.shows(home, "You recommend Mira")
    }

    /**
     * A contact card received: Ben, signed in, gets Mira's card from Ann's phone (her app's socket with her session, the packet as her chat
     * builds it, naming Mira by her id alone); his chat list's row and the card's bubble name Mira.
     */
    @Test
    fun aReceivedCardNamesItsUser() {
        Stand.account(44, "Mira")
        App.instance.getUserInfo.key = ""
        val ben = Stand.ben()
        Launch.until { StubServers.start().im.isOnline(2) }
        val card = ChatMsgTable().apply {
            from = ImUser(1, "", "Ann"); chatId = 2; chatType = 2; msgType = 5; type = 2
            message = "You recommend Mira"; uniqueKey = "k23-card"; time = System.currentTimeMillis(); remark = ImRemarkModel().apply { cardUserId = 44 }
        }
        annsPhone { send ->
            send(2, ChatMsgHelper.toImSendsMap(card))
            Stand.tab(ben, ben.getString(com.pelnono.hugou.R.string.chat))
            val chat = Stand.tap(ben, ben.getString(R.string.recommend_it_to_you, "Mira"))
            Launch.until { chat.findViewById<android.widget.TextView>(R.id.tv_item_chat_card_name)?.text?.toString() == "Mira" }
        }
    }

    /** A business identity is kept with its id and can be edited. */
    @Test
    fun businessIdentityIsAddedAndEdited() {
        if (store.find("accounts", "userId", 31L) == null) store.add("accounts", JsonObject().apply { addProperty("userId", 31) })
        Stand.signIn(31)
        val vm = PersonalBusinessViewModel()
        vm.addBusiness(AddUserBusinessBase().apply { name = "Harbour Works"; startTime = 1 })
        val added = Stand.next(vm.addedBusiness)
        assertTrue(added.id > 0)
        vm.modifyBusiness(AddUserBusinessBase().apply { id = added.id; name = "Harbour Works Ltd" })
        assertEquals("Harbour Works Ltd", Stand.next(vm.modifiedBusiness).name)
    }
}
