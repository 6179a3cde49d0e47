package com.pelnono.componet_doorban

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.activity.ResidentAccessRecordActivity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_doorban.viewmodel.ResidentAccessViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A door opened in a community shows in that community's access records, reached from the property's home, once and only
 * there, with the door, the opener's house and how the door was opened; the row opens the opener's records.
 */
@RunWith(RobolectricTestRunner::class)
class AccessRecordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun anOpeningIsListedInItsCommunitysRecords() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c64"); addProperty("communityName", "Gum Court"); addProperty("createUserId", 1) })
        // Ann may see the residents' records (1212) of every community she runs
        store.add("appPermissions", JsonObject().apply {
            addProperty("UserId", "1"); addProperty("PermissionType", 601); addProperty("AppPermissionScope", 0)
            add("AppPermissionTypeList", JsonArray().apply { add(1212) })
        })
        for (door in listOf("g64", "other")) store.add("guards", JsonObject().apply {
            addProperty("id", door)
            addProperty("encodeId", "e$door")
            addProperty("communityId", if (door == "g64") "c64" else "elsewhere")
            addProperty("entranceGuardName", "Gum gate")
        })
        // Ann owns flat 2 there
        annsHouse("64", "Gum Court")
        store.find("residents", "id", "r64")!!.addProperty("residentType", 3)
        store.add("houseNums", JsonObject().apply { addProperty("id", "h64"); addProperty("communityId", "c64"); addProperty("num", "Flat 2") })
        val home = signIn()
        CommunityViewModel().apply { remoteOpenGuard("eg64"); remoteOpenGuard("eother") }
        Launch.until { store.find("accessRecords", "entranceGuardId", "other") != null }

        val manager = openCommunity(home, 0, "Gum Court", PropertyManagerActivity::class.java)
        val page = openMenus(manager, R.string.community_access_manager, R.string.access_type_resident_text)
        assertTrue(page is ResidentAccessRecordActivity)
        // the opener's name as the account holds it now (other tests may rename Ann)
        Launch.until { shown(page.window.decorView, store.find("accounts", "userId", 1)!!.get("nickname").asString) != null }
        // once, and once still when the list's end asks for the next page
        val records = (page as ResidentAccessRecordActivity).viewModel as ResidentAccessViewModel
        repeat(50) { Launch.idle(); Thread.sleep(10) }
        records.loadMore()
        repeat(50) { Launch.idle(); Thread.sleep(10) }
        assertEquals(listOf("g64"), records.records.map { it.entranceGuardId })
        Launch.until { shown(page.window.decorView, "Flat 2" + page.getString(R.string.owner_text)) != null }
        Launch.until { shown(page.window.decorView, page.getString(R.string.remote_open_door)) != null }
        // the row opens the opener's records: the count, then the door
        Launch.click(shown(page.window.decorView, "Gum gate")!!)
        val detail = Launch.follow(page)
        Launch.until { shown(detail.window.decorView, detail.getString(R.string.open_door_count_format, 1)) != null }
        Launch.until { shown(detail.window.decorView, "Gum gate") != null }
    }
}
