package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivity
import com.pelnono.componet_doorban.activity.NfcWriteCardActivity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.OwnerCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.device.Stand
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

    /**
     * Job 67: a key card written through the community's card writer: the write page, opened as the key card page opens it once the
     * card is saved, starts writing for the card's owner on the writer it picked; the writer writes a card, and the page lists it
     * under the owner (IM system message 920).
     */
    @Test
    fun aCardTheWriterWroteIsListedUnderItsOwner() {
        val store = Launch.servers().store
        store.add("guards", JsonObject().apply { addProperty("id", "g67w"); addProperty("communityId", "c67w"); addProperty("entranceGuardName", "Desk card writer") })
        val home = signIn()
        DoorBanUtils.instance.ownerCard = OwnerCardEntity().apply {
            id = "k67w"; ownerCards = arrayListOf(ResidentEntity().apply { id = "r67w"; ownerName = "Ann"; houseFullNum = "3-201" })
        }
        NfcWriteCardActivity.startActivity(home, CommunityEntity().apply { id = "c67w"; communityName = "Oak Yard" }, false, 2, 0L, 0L)
        val write = Launch.follow(home) as NfcWriteCardActivity
        Stand.shows(write, "Desk card writer")
        Stand.tap(write, write.getString(R.string.start_write_text))
        Launch.until { store.find("residentCards", "ownerId", "r67w") != null }
        val card = write.getString(R.string.card_no_fomate, 1, store.find("residentCards", "ownerId", "r67w")["cardNumber"].asString)
        val rows = write.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        Launch.until { rows.measure(800, 1600); rows.layout(0, 0, 800, 1600); Launch.texts(write).contains(card) }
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
