package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.imbase.ChatFromStartTest.Companion.fromBen
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Business name cards on ChatApp: Ann opens her business cards from the workbench tile, adds a card, then opens
 * it from the list and sets its sex, then deletes it; the server keeps each change as hers. A card
 * that Ben shares in a chat opens its detail from the chat's row.
 */
@RunWith(RobolectricTestRunner::class)
class NameCardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** Taps save, shown on the card editor's bottom bar; its result reaches the list, as the system hands it back. */
    private fun save(list: Activity, edit: NameCardEditActivity) {
        Launch.clickText(edit, edit.getString(com.pelnono.imbase.R.string.btn_save))
        Launch.until { edit.isFinishing }
        shadowOf(list).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        Launch.idle()
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aCardSharedInAChatOpensItsDetailFromTheRow() {
        val store = Launch.servers().store
        store.add("nameCards", JsonParser.parseString("""{"Id": 59001, "Owner": 2, "UserId": 2, "Sex": 1,
            "UserContacts": [{"Type": 1, "Content": "13900000059"}],
            "Addresses": [{"Address": "1 Harbour Road", "Longitude": 113.95, "Latitude": 22.54}]}""").asJsonObject)
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        fromBen("my card follows", 9)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "my card follows") as ChatActivity
        // Ben's card (502): his own, sent by him
        fromBen("", 502, mapOf("cardUserId" to 2, "cardReferrerUserId" to 2))
        Launch.until { chat.chatAdapter.getDatas().any { it.msgType == 502 } }
        // the received card's words stand out from its bubble
        assertTrue(Launch.contrast(Launch.shown(chat, chat.getString(com.pelnono.imbase.R.string.business_card))) >= 4.5)
        val detail = Stand.tap(chat, chat.getString(com.pelnono.imbase.R.string.business_card)) as NameCardDetailActivity
        Stand.shows(detail, "Ben")
        // his Hugou number, a label of the card's head, stands out from the page
        Stand.shows(detail, detail.getString(com.pelnono.imbase.R.string.hg_number_format, "100002"))
        assertTrue(Launch.contrast(Launch.shown(detail, detail.getString(com.pelnono.imbase.R.string.hg_number_format, "100002"))) >= 3)
        Stand.shows(detail, detail.getString(com.pelnono.imbase.R.string.male))
        Stand.shows(detail, "13900000059")
        // and his address, placed on the map at a fractional longitude and latitude
        Stand.shows(detail, "1 Harbour Road")
    }

    @Test
    fun aCardAddedFromTheWorkbenchTileIsEditedFromTheList() {
        val store = Launch.servers().store
        store.add("applications", JsonParser.parseString("""{"AppId": "ichat_dentify", "Id": "12", "Name": "Name cards", "ApptypeId": 2,
            "ApptypeName": "Tools", "Avatar": "", "Mini": false, "Totype": 0, "Status": true, "Version": "1.0"}""").asJsonObject)
        // the tile heads Ann's tools, within the screen
        val apps = store.find("accounts", "userId", 1)!!.getAsJsonArray("apps")
        apps.toList().also { while (apps.size() > 0) apps.remove(0); apps.add("ichat_dentify") }.forEach(apps::add)
        val home = LoginSteps.signedInHome()
        var list = Stand.tile("Name cards", home) as NameCardListActivity
        fun anns() = store.list("nameCards").map { it.asJsonObject }.filter { it.get("Owner").asLong == 1L }
        fun back(page: Activity) = page.findViewById<TextView>(com.pelnono.base.R.id.head_sub_title).text.toString()
        // beside the back arrow stands the page below: the workbench tab that the list opened from
        assertEquals(home.getString(com.pelnono.hugou.R.string.workbench), back(list))

        // two cards, each added on the editor that the bottom bar's one item opens
        repeat(2) {
            val bar = list.bottomToolBar!!.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_bottom_tool_bar)
            bar.measure(800, 200); bar.layout(0, 0, 800, 200)
            Launch.click(bar.findViewHolderForAdapterPosition(0)!!.itemView)
            val edit = Launch.follow(list) as NameCardEditActivity
            // the list, and not the editor that closed before
            assertEquals(list.toolbar!!.headTitle.toString(), back(edit))
            save(list, edit)
            // the list that held no card says so no more
            assertTrue(Launch.texts(list).none { it == list.getString(com.pelnono.base.R.string.no_data) })
        }
        assertEquals(2, anns().size)

        // opened again, the list loads both from the server, each row under Ann's name
        list = Stand.tile("Name cards", home) as NameCardListActivity
        val rows = list.findViewById<RecyclerView>(com.pelnono.imbase.R.id.baseRecyclerView)
        Launch.until { rows.adapter!!.itemCount == 2 }
        Stand.shows(list, store.find("accounts", "userId", 1)!!.get("nickname").asString)
        // the second row, tapped, opens in the editor, where Ann picks the sex from the pop-up (Male, Female)
        rows.measure(800, 800); rows.layout(0, 0, 800, 800)
        Launch.click(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        val edit = Launch.follow(list) as NameCardEditActivity
        Launch.click(edit.findViewById(com.pelnono.imbase.R.id.ll_sex))
        val sexes = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        sexes.measure(800, 800); sexes.layout(0, 0, 800, 800)
        Launch.click(sexes.findViewHolderForAdapterPosition(0)!!.itemView)
        save(list, edit)
        assertEquals(1, anns()[1].get("Sex").asInt)
        // the row shows its new sex, and the list still holds two cards
        Stand.shows(list, list.getString(com.pelnono.imbase.R.string.male))
        assertEquals(2, rows.adapter!!.itemCount)

        // the row's delete asks first; confirmed, the card leaves the server and the list
        rows.measure(800, 800); rows.layout(0, 0, 800, 800)
        Launch.click(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(com.pelnono.imbase.R.id.ll_delete_card))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { anns().size == 1 && rows.adapter!!.itemCount == 1 }
    }
}
