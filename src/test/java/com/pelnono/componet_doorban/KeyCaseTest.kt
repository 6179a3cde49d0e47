package com.pelnono.componet_doorban

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.choose
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.returned
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.CommunityKeyManageActivity
import com.pelnono.componet_doorban.activity.NfcWriteCardActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The property's key management; and the owner's key case: each of the owner's houses has a door password and a QR code, and a refresh gives a new password. */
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
     * A key card of a community's block, saved to be written by the community's card writer: the write page lists the
     * block's residents, as the save's answer names them, and the writer's card under its owner with its creator (920).
     */
    @Test
    fun aSavedKeyCardsOwnersGetTheCardsTheWriterWrites() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c67w"); addProperty("communityName", "Oak Yard"); addProperty("createUserId", 1); addProperty("houseNumId", "o67w") })
        store.add("houseNums", JsonObject().apply { addProperty("id", "b67w"); addProperty("communityId", "c67w"); addProperty("num", "Block 3"); addProperty("parentId", "o67w") })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h67w"); addProperty("communityId", "c67w"); addProperty("num", "Room 201"); addProperty("parentId", "b67w") })
        store.add("residents", JsonObject().apply {
            addProperty("id", "r67w"); addProperty("userId", 3); addProperty("communityId", "c67w"); addProperty("houseNumId", "h67w"); addProperty("ownerName", "Mira"); addProperty("status", 1)
        })
        store.add("guards", JsonObject().apply { addProperty("id", "g67w"); addProperty("communityId", "c67w"); addProperty("entranceGuardName", "Desk card writer"); addProperty("secondType", 1) })
        val home = signIn()
        val keys = openMenus(openCommunity(home, 0, "Oak Yard", PropertyManagerActivity::class.java), R.string.community_access_manager, R.string.community_key_manager_text)
        val add = Stand.tap(keys, keys.getString(R.string.add_key_card_text))

        val name = Stand.tap(add, add.getString(R.string.key_title_text)) as CommonEditTextActivity
        name.b.etCommonFolderName.setText("Block 3 key")
        Launch.click(name.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        returned(add, name)
        Stand.tap(add, add.getString(R.string.link_user_scope_label))
        choose(add.getString(R.string.multiple_user_text))
        val houses = Launch.follow(add)
        Stand.tap(houses, "Block 3")
        Stand.tap(houses, houses.getString(R.string.save_choose_all_text))
        returned(add, houses)
        Stand.shows(add, add.getString(R.string.link_card_user_desc_format, 1, "Block 3"))
        val doors = Stand.tap(add, add.getString(R.string.link_door_ban_device))
        Stand.tap(doors, "Desk card writer")
        Stand.tap(doors, doors.getString(R.string.sure_link_text))
        returned(add, doors)
        Stand.tap(add, add.getString(R.string.write_card_text))
        choose(add.getString(R.string.user_write_card_device_text))

        // the write page opens once the save is answered
        Launch.until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val write = Launch.follow(add) as NfcWriteCardActivity
        Stand.shows(write, "Mira")
        Stand.tap(write, write.getString(R.string.start_write_text))
        Launch.until { store.find("residentCards", "ownerId", "r67w") != null }
        val card = write.getString(R.string.card_no_fomate, 1, store.find("residentCards", "ownerId", "r67w")["cardNumber"].asString)
        val rows = write.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        val ann = store.find("accounts", "userId", 1)!!.get("nickname").asString
        Launch.until { rows.measure(800, 1600); rows.layout(0, 0, 800, 1600); Launch.texts(write).containsAll(listOf(card, write.getString(R.string.create_card_user_format, ann))) }
    }

    /**
     * A resident whose card opening the property turned off is listed among the members with limited access, and his
     * written cards are the IC cards he may be limited to: one is disabled and enabled again.
     */
    @Test
    fun aLimitedResidentsCardsAreListed() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c67l"); addProperty("communityName", "Birch Row"); addProperty("createUserId", 1); addProperty("houseNumId", "o67l") })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h67l"); addProperty("communityId", "c67l"); addProperty("num", "Room 7"); addProperty("parentId", "o67l") })
        store.add("residents", JsonObject().apply {
            addProperty("id", "r67l"); addProperty("userId", 7); addProperty("communityId", "c67l"); addProperty("houseNumId", "h67l"); addProperty("ownerName", "Tomas"); addProperty("status", 1)
        })
        store.add("keyStatus", JsonObject().apply { addProperty("ownerId", "r67l"); addProperty("type", 1); addProperty("status", 0) })
        store.add("residentCards", JsonObject().apply { addProperty("id", "k67l"); addProperty("ownerId", "r67l"); addProperty("cardNumber", "C0FFEE"); addProperty("endTime", 0) })
        // Ann may see who is limited (1212) in every community she runs
        store.add("appPermissions", JsonObject().apply {
            addProperty("UserId", "1"); addProperty("PermissionType", 601); addProperty("AppPermissionScope", 0)
            add("AppPermissionTypeList", JsonArray().apply { add(1212) })
        })
        val home = signIn()
        val access = openMenus(openCommunity(home, 0, "Birch Row", PropertyManagerActivity::class.java), R.string.community_access_manager)
        // the last of the access menus: Ann scrolls down to it
        val menus = access.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        Launch.until { shown(access.window.decorView, access.getString(R.string.limit_access_member_text)) != null || false.also { menus.scrollBy(0, 300) } }
        val limited = openMenus(access, R.string.limit_access_member_text)
        Stand.shows(limited, "Tomas")
        val rows = limited.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        Launch.click(rows.getChildAt(0).findViewById(R.id.item_action))
        choose(limited.getString(R.string.limit_specify_ic_card_text))
        val cards = Launch.follow(limited)
        Stand.shows(cards, limited.getString(R.string.card_no_fomate, 1, "C0FFEE"))
        Stand.tap(cards, cards.getString(R.string.disable_use_text))
        Stand.tap(cards, cards.getString(R.string.start_use_text))
        // the action itself reads Disable again ("Disabled by: Ann" holds the word while the card is off)
        Launch.until { Stand.find(cards.window.decorView, cards.getString(R.string.disable_use_text)) != null }
        assertEquals(0, store.find("residentCards", "id", "k67l")!!.get("status").asInt)
    }

    /**
     * A community key card that the property issued for a house is listed in its community's key management, reached
     * from the property's home, with how many of the house's residents hold cards; a car key is not listed. A card that ends
     * this month is among the expired access cards, and is made valid forever there.
     */
    @Test
    fun anIssuedKeyCardIsListedAmongItsCommunitysKeys() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c67k"); addProperty("communityName", "Ivy Gate"); addProperty("createUserId", 1) })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h67k"); addProperty("communityId", "c67k"); addProperty("num", "Room 5") })
        for (name in listOf("Ola", "Per")) store.add("residents", JsonObject().apply {
            addProperty("id", "r67k$name"); addProperty("communityId", "c67k"); addProperty("houseNumId", "h67k"); addProperty("ownerName", name)
        })
        store.add("residentCards", JsonObject().apply { addProperty("id", "k67k"); addProperty("ownerId", "r67kOla"); addProperty("cardNumber", "AB12"); addProperty("endTime", System.currentTimeMillis()) })
        val home = signIn()
        val property = PropertyViewModel()
        property.submitKeyCard(KeyCardEntity().apply { communityId = "c67k"; title = "Block A key"; houseNumIds.add("h67k") })
        property.submitKeyCard(KeyCardEntity().apply { communityId = "c67k"; title = "Car key"; userType = 1 })
        Launch.until { Launch.servers().store.find("keyCards", "title", "Car key") != null && Launch.servers().store.find("keyCards", "title", "Block A key") != null }

        val keys = openMenus(openCommunity(home, 0, "Ivy Gate", PropertyManagerActivity::class.java),
            R.string.community_access_manager, R.string.community_key_manager_text)
        assertTrue(keys is CommunityKeyManageActivity)
        Launch.until { shown(keys.window.decorView, "Block A key") != null }
        assertNull(shown(keys.window.decorView, "Car key"))
        Stand.shows(keys, keys.getString(R.string.card_key_show_format_text, 1, 1))

        val expired = Stand.tap(keys, keys.getString(R.string.expire_access_control_card_text))
        Stand.shows(expired, "Room 5")
        Launch.click(expired.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.item_action))
        choose(expired.getString(R.string.modify_forever_vaild_card_text))
        Stand.shows(expired, expired.getString(R.string.time_always_value))
        assertEquals(0L, store.find("residentCards", "id", "k67k")!!.get("endTime").asLong)
    }
}
