package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivity
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67: the property's key management; and the owner's key case: each of the owner's houses has a door password and a QR code, and a refresh gives a new password. */
@RunWith(RobolectricTestRunner::class)
class KeyCaseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun theKeyCaseShowsTheHousePasswordAndRenewsIt() {
        signIn()
        Launch.servers().store.add("communities", JsonObject().apply { addProperty("id", "c67"); addProperty("communityName", "Elm Court") })
        Launch.servers().store.add("houseNums", JsonObject().apply { addProperty("id", "h67"); addProperty("num", "3-201") })
        Launch.servers().store.add("residents", JsonObject().apply {
            addProperty("id", "r67"); addProperty("userId", 1); addProperty("communityId", "c67")
            addProperty("houseNumId", "h67"); addProperty("ownerName", "Ann")
        })

        val model = OwnerViewModel()
        model.loadPasswordCodes()
        Launch.until { model.passwordCodes.value != null }
        val key = model.passwordCodes.value!!.first { it.houseNumId == "h67" }
        assertEquals("Elm Court", key.communityName)
        assertEquals("3-201", key.fullNum)
        assertEquals("Ann", key.code!!.ownerName)

        model.updatePassword("c67", "h67")
        Launch.until { model.passwordEntity.value != null }
        assertEquals("h67", model.passwordEntity.value!!.houseNumId)
        assertNotEquals(key.passWord, model.passwordEntity.value!!.passWord)
    }

    /** Job 67: a community key card that the property issued is listed in its community's key management, reached from the property's home; a car key is not. */
    @Test
    fun anIssuedKeyCardIsListedAmongItsCommunitysKeys() {
        Launch.servers().store.add("communities", JsonObject().apply { addProperty("id", "c67k"); addProperty("communityName", "Ivy Gate"); addProperty("createUserId", 1) })
        val home = signIn()
        val property = PropertyViewModel()
        property.submitKeyCard(KeyCardEntity().apply { communityId = "c67k"; title = "Block A key" })
        property.submitKeyCard(KeyCardEntity().apply { communityId = "c67k"; title = "Car key"; userType = 1 })
        Launch.until { Launch.servers().store.find("keyCards", "title", "Car key") != null && Launch.servers().store.find("keyCards", "title", "Block A key") != null }

        val keys = openMenus(openCommunity(home, 0, "Ivy Gate", PropertyManagerActivity::class.java),
            R.string.community_access_manager, R.string.community_key_manager_text)
        assertTrue(keys is CommunityKeyManageActivity)
        Launch.until { shown(keys.window.decorView, "Block A key") != null }
        assertNull(shown(keys.window.decorView, "Car key"))
    }
}
