package com.pelnono.user.ui

import android.app.Activity
import android.widget.EditText
import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.addressbook.SearchFriendActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity
import com.pelnono.imbase.ui.activity.personal.SettingMessageActivity
import com.pelnono.stubserver.StubServers
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.UserCardBaseInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pages whose rows the layouts label and hold, on ChatApp from the launcher: Ann (user 1) signs in. */
@RunWith(RobolectricTestRunner::class)
class LabelledRowsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    /** The notification page names each of its switches. */
    @Test
    fun notificationPageNamesItsSwitches() {
        val page = Mine.open(com.pelnono.user.R.string.personal_my_notification) as SettingMessageActivity
        val texts = Launch.texts(page)
        for (label in listOf(R.string.setting_msg_receive, R.string.setting_msg_show, R.string.setting_msg_voice, R.string.setting_msg_vibration)) {
            assertTrue(page.getString(label), texts.contains(page.getString(label)))
        }
    }

    /** A user card found by number shows the basic entries and the career counts that come for it, each with its name and value. */
    @Test
    fun userCardShowsItsEntries() {
        StubServers.start().store.add("accounts", JsonObject().apply { addProperty("userId", 44); addProperty("account", "+86 13800000044"); addProperty("nickname", "Gus") })
        val home = LoginSteps.signedInHome()
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.contact))
        val search = Stand.tap(home, home.getString(R.string.iconfont_add_member)) as SearchFriendActivity
        search.findViewById<EditText>(com.pelnono.user.R.id.edit_search).setText("13800000044")
        Launch.until { search.searchFriendAdapter.searchContent == "13800000044" }
        Launch.click(search.findViewById(R.id.search_click))
        var card: Activity = search
        Launch.until { card = Launch.follow(search); card is UserCardActivity }
        val userCard = card as UserCardActivity
        userCard.viewModel.getVisitCardLiveData().value = GetUserVisitCardNew().apply {
            userVisitCards = listOf(UserCardBaseInfo(1, "Real name", "Gus Lind", 1, 101))
        }
        Launch.until { Launch.texts(userCard).containsAll(listOf("Real name", "Gus Lind")) }
        Launch.click(userCard.b.llItemTab4)
        userCard.viewModel.getVisitCardLiveData().value = GetUserVisitCardNew().apply {
            userVisitCards = listOf(UserCardBaseInfo(0, "Welding", "", 1, 405))
        }
        Launch.until { Launch.texts(userCard).containsAll(listOf(userCard.getString(R.string.career_skill_title), "1")) }
    }
}
