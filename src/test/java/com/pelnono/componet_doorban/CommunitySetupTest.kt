package com.pelnono.componet_doorban

import android.app.Activity
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_doorban.viewmodel.OperateLogViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 65, 66 and 72, Ann signed in on ChatApp as the property: a community and its buildings, a resident's approval, the operation log. */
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

    /** Job 65: a new community gets its first building, listed at its top level; the property's home, opened as the chat's property message opens it, lists the community and opens its management. */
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

    /** Job 66: a resident who registered waits for the property, which approves them. */
    @Test
    fun aRegisteredResidentIsApproved() {
        val owners = CommunityViewModel()
        owners.registerOwner(AddResidentParams().apply { communityId = "c66"; houseNumId = "h66"; ownerName = "Bo" })
        Launch.until { owners.registeredOwner.value != null }
        val resident = Launch.servers().store.find("residents", "ownerName", "Bo")!!
        assertEquals(0, resident.get("status").asInt)

        owners.auditResident(owners.registeredOwner.value!!.id, 1, 1, 0)
        Launch.until { owners.auditResult.value != null }
        assertEquals(1, resident.get("status").asInt)
    }

    /** Job 72: what the property did in a community shows in that community's operation log. */
    @Test
    fun theOperationLogShowsWhatWasDone() {
        val id = community("Cedar Yard")
        val logs = OperateLogViewModel()
        logs.setKeyword(id)
        logs.refreshLogs()
        Launch.until { !logs.logListLiveData.value.isNullOrEmpty() }
        assertTrue(logs.logListLiveData.value!!.all { it.communityId == id })
        assertEquals("add community Cedar Yard", logs.logListLiveData.value!!.first().handleDesc)
    }
}
