package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.device.Stand
import com.pelnono.imbase.ChatFromStartTest.Companion.fromBen
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 36 on ChatApp: Ann opens her business cards from the workbench tile, adds a card, then opens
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

    /** Taps save on the card editor; its result reaches the list, as the system hands it back. */
    private fun save(list: Activity, edit: NameCardEditActivity) {
        Launch.click(edit.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { edit.isFinishing }
        shadowOf(list).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        Launch.idle()
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    @Test
    fun aCardSharedInAChatOpensItsDetailFromTheRow() {
        val store = Launch.servers().store
        store.add("nameCards", JsonParser.parseString("""{"Id": 59001, "Owner": 2, "UserId": 2}""").asJsonObject)
        val home = LoginSteps.signedInHome()
        Launch.until { StubServers.start().im.isOnline(1) }
        fromBen("my card follows", 9)
        Stand.tab(home, home.getString(com.pelnono.hugou.R.string.chat))
        val chat = Stand.tap(home, "my card follows") as ChatActivity
        // the card's row (502) reads the card's Id as its referrer's
        fromBen("", 502, mapOf("cardUserId" to 2, "cardReferrerUserId" to 59001))
        Launch.until { chat.chatAdapter.getDatas().any { it.msgType == 502 } }
        val detail = Stand.tap(chat, chat.getString(com.pelnono.imbase.R.string.business_card)) as NameCardDetailActivity
        Stand.shows(detail, "Ben")
    }

    @Test
    fun aCardAddedFromTheWorkbenchTileIsEditedFromTheList() {
        val store = Launch.servers().store
        store.add("applications", JsonParser.parseString("""{"AppId": "ichat_dentify", "Id": "12", "Name": "Name cards", "ApptypeId": 2,
            "ApptypeName": "Tools", "Avatar": "", "Mini": false, "Totype": 0, "Status": true, "Version": "1.0"}""").asJsonObject)
        // the tile heads Ann's tools, within the screen
        val apps = store.find("accounts", "userId", 1)!!.getAsJsonArray("apps")
        apps.toList().also { while (apps.size() > 0) apps.remove(0); apps.add("ichat_dentify") }.forEach(apps::add)
        val list = Stand.tile("Name cards", LoginSteps.signedInHome()) as NameCardListActivity

        // the bottom bar's one item, its list laid out as on the screen
        val bar = list.bottomToolBar!!.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_bottom_tool_bar)
        bar.measure(800, 200); bar.layout(0, 0, 800, 200)
        Launch.click(bar.findViewHolderForAdapterPosition(0)!!.itemView)
        save(list, Launch.follow(list) as NameCardEditActivity)
        val card = store.list("nameCards").single().asJsonObject
        assertEquals(1L, card.get("Owner").asLong)

        // the new card heads the list; tapped, it opens in the editor, where Ann picks the sex
        val rows = list.findViewById<RecyclerView>(com.pelnono.imbase.R.id.baseRecyclerView)
        Launch.until { rows.adapter!!.itemCount == 1 }
        rows.measure(800, 800); rows.layout(0, 0, 800, 800)
        Launch.click(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val edit = Launch.follow(list) as NameCardEditActivity
        Launch.click(edit.findViewById(com.pelnono.imbase.R.id.ll_sex))
        // the sex pop-up: Male, Female
        val sexes = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        sexes.measure(800, 800); sexes.layout(0, 0, 800, 800)
        Launch.click(sexes.findViewHolderForAdapterPosition(1)!!.itemView)
        save(list, edit)
        assertEquals(0, store.list("nameCards").single().asJsonObject.get("Sex").asInt)

        // the row's delete asks first; confirmed, the card leaves the server and the list
        rows.measure(800, 800); rows.layout(0, 0, 800, 800)
        Launch.click(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(com.pelnono.imbase.R.id.ll_delete_card))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { store.list("nameCards").size() == 0 && rows.adapter!!.itemCount == 0 }
    }
}
