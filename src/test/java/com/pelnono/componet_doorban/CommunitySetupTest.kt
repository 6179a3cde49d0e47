package com.pelnono.componet_doorban

import android.app.Activity
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.choose
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.pelnono.componet_doorban.activity.CommunityOwnerRegActivity
import com.pelnono.componet_doorban.activity.OperateLogActivity
import com.pelnono.componet_doorban.activity.OwnerStructManageActivity
import com.pelnono.componet_doorban.activity.PropertyDataManageActivity
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelnono.device.Stand

/** Setting up a community, Ann signed in on ChatApp as the property: a community and its buildings, its houses and residents, the operation log. */
@RunWith(RobolectricTestRunner::class)
class CommunitySetupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private lateinit var home: Activity

    @Before
    fun signedIn() {
        home = signIn()
    }

    private fun community(name: String): String {
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to name))
        Launch.until { property.getAddCommunityResult().value != null }
        return property.getAddCommunityResult().value!!.id!!
    }

    /** A new community gets its first building, listed at its top level; the property's home, opened as the chat's property message opens it, lists the community and opens its management. */
    @Test
    fun aCommunityIsSetUpWithItsBuildings() {
        val id = community("Birch Park")
        val property = PropertyViewModel()
        property.addHouseNum(hashMapOf("communityId" to id, "num" to "Block 1", "houseNumType" to 0))
        Launch.until { property.getAddHouseNumData().value != null }
        property.getCommunityHouseNums(id)
        Launch.until { property.houseNumList().value != null }
        assertEquals(listOf("Block 1"), property.houseNumList().value!!.map { it.num })

        val manager = openCommunity(home, 0, "Birch Park", PropertyManagerActivity::class.java)
        Launch.until { shown(manager.window.decorView, manager.getString(R.string.charge_manage_title)) != null }
    }

    /**
     * The member management of a community, reached from the property's home, shows its buildings under its root house number, and a
     * building's residents one level down; an owner added by hand to a house is kept as the user of the phone number given.
     */
    @Test
    fun theHousesAndTheirResidentsAreManaged() {
        val id = community("Oak Close")
        val property = PropertyViewModel()
        property.addHouseNum(hashMapOf("communityId" to id, "num" to "Block 1", "houseNumType" to 0))
        Launch.until { property.getAddHouseNumData().value != null }
        val block1 = property.getAddHouseNumData().value!!.id
        val owners = CommunityViewModel()
        owners.registerOwner(AddResidentParams().apply { communityId = id; houseNumId = property.getAddHouseNumData().value!!.id; ownerName = "Cy" })
        Launch.until { owners.registeredOwner.value != null }
        property.addHouseNum(hashMapOf("communityId" to id, "num" to "Room 1", "houseNumType" to 0, "parentId" to block1))
        Stand.next(property.getAddHouseNumData())
        // Ann may add owners (1301) in the communities she runs, as the administration keeps it: in her first grant, which the app
        // reads (the store keeps the grants from class to class), until the test ends
        val permissions = Launch.servers().store.list("appPermissions")
        val grant = permissions.map { it.asJsonObject }.firstOrNull { it.get("UserId").asString == "1" && it.get("PermissionType").asInt == 601 } ?: JsonObject().apply {
            addProperty("UserId", "1"); addProperty("PermissionType", 601); addProperty("AppPermissionScope", 0); add("AppPermissionTypeList", JsonArray())
            permissions.add(this)
        }
        grant.getAsJsonArray("AppPermissionTypeList").add(1301)
        try {
            manageOakClose()
        } finally {
            grant.getAsJsonArray("AppPermissionTypeList").remove(JsonPrimitive(1301))
            if (grant.getAsJsonArray("AppPermissionTypeList").size() == 0) permissions.remove(grant)
        }
    }

    /** Oak Close's member management, from the property's home: its block, Cy in it, and an owner added by hand to its room. */
    private fun manageOakClose() {
        val root = openMenus(openCommunity(home, 0, "Oak Close", PropertyManagerActivity::class.java), R.string.community_member_manage_text)
        assertTrue(root is OwnerStructManageActivity)
        Launch.until { shown(root.window.decorView, "Block 1") != null }
        Launch.click(shown(root.window.decorView, "Block 1")!!)
        val block = Launch.follow(root)
        assertTrue(block is OwnerStructManageActivity && block !== root)
        Launch.until { shown(block.window.decorView, "Cy") != null }

        // Room 1 of the block gets its owner by hand: Lu, under the phone number of Ben's account, is kept as Ben
        Launch.until { shown(block.window.decorView, "Room 1") != null }
        Launch.click(shown(block.window.decorView, "Room 1")!!)
        val house = openMenus(Launch.follow(block), R.string.add_house_owner)
        choose(house.getString(R.string.add_resident_manully_text))
        val owner = Launch.follow(house) as CommunityOwnerRegActivity
        for ((cell, result) in listOf(owner.b.cellCommunityOwnerName to Intent().putExtra("extra_content", "Lu"),
                owner.b.cellCommunityOwnerTel to Intent().putExtra("extra_phone", "13800000002").putExtra("extra_phone_pre", "+86"))) {
            Launch.click(cell)
            val editor = shadowOf(owner).nextStartedActivityForResult
            shadowOf(owner.application).nextStartedActivity
            shadowOf(owner).receiveResult(editor.intent, Activity.RESULT_OK, result)
        }
        Launch.click(owner.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { owner.isFinishing }
        assertEquals("2", Launch.servers().store.find("residents", "ownerName", "Lu")!!.get("userId").asString)
    }

    /**
     * What the property did in a community shows in its operation log with its date and who did it, reached from the data
     * management page (which nothing in this version opens) through its community switch; searched by that name it stays, and recalled
     * it reads as revoked.
     */
    @Test
    fun theOperationLogShowsWhatWasDone() {
        community("Cedar Yard")
        PropertyDataManageActivity.startActivity(home)
        val data = Launch.follow(home) as PropertyDataManageActivity
        Launch.click(data.b.cellOperateLog)
        val communities = Launch.follow(data)
        Launch.until { shown(communities.window.decorView, "Cedar Yard") != null }
        Launch.click(shown(communities.window.decorView, "Cedar Yard")!!)
        val log = Launch.follow(communities)
        assertTrue(log is OperateLogActivity)
        Launch.until { shown(log.window.decorView, "add community Cedar Yard") != null }
        // dated today
        val today = java.text.SimpleDateFormat("yyyy/MM/dd").format(java.util.Date())
        assertTrue(Launch.texts(log).any { it.startsWith(today) })
        val ann = Launch.servers().store.find("accounts", "userId", 1)!!.get("nickname").asString
        Launch.until { shown(log.window.decorView, ann) != null }
        log.findViewById<android.widget.EditText>(R.id.edt_search_bar).setText(ann)
        Launch.idle()
        Launch.until { shown(log.window.decorView, "add community Cedar Yard") != null }
        Launch.click(log.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.item_action))
        val menu = org.robolectric.Shadows.shadowOf(log.application).latestPopupWindow.contentView
        menu.findViewById<androidx.recyclerview.widget.RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)?.apply { measure(800, 800); layout(0, 0, 800, 800) }
        Launch.click(shown(menu, log.getString(R.string.recall_operate_text))!!)
        Launch.until { shown(log.window.decorView, log.getString(R.string.revoked_text)) != null }
        assertEquals("2", Launch.servers().store.find("operateLogs", "handleDesc", "add community Cedar Yard")!!.get("status").asString)
    }
}
