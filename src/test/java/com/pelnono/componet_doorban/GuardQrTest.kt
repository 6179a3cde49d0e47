package com.pelnono.componet_doorban

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.AppConfig
import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.DeviceManageActivity
import com.pelnono.componet_doorban.activity.GuardQrActivity
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.activity.VideoIntercomSetActivity
import com.pelnono.componet_doorban.model.entity.CommonMenuEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The residents that a house's door video-calls, from the workbench; and from the property's home, a community's door devices, whose QR code page shows the door and its community with the code, and saving writes the picture, and its card writers. */
@RunWith(RobolectricTestRunner::class)
class GuardQrTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun theDoorQrCodeIsShownAndSaved() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c68"); addProperty("communityName", "Elm Row"); addProperty("createUserId", 1) })
        store.add("guards", JsonObject().apply {
            addProperty("id", "g68"); addProperty("encodeId", "eg68"); addProperty("communityId", "c68")
            addProperty("entranceGuardName", "East gate"); addProperty("communityName", "Elm Row")
        })
        val manager = openCommunity(signIn(), 0, "Elm Row", PropertyManagerActivity::class.java) as PropertyManagerActivity
        // the smart device management branch of the property's menu (no entry of this version's menu names it)
        manager.menuAdapter.itemClickListener!!.invoke(manager.window.decorView, CommonMenuEntity(3, R.string.intelligent_device_manage_text, 2), 0)
        val devices = Launch.follow(manager) as DeviceManageActivity
        Launch.click(devices.b!!.cellDoorDevice)
        val doors = Launch.follow(devices)
        Launch.until { shown(doors.window.decorView, "East gate") != null }
        Launch.click(shown(doors.window.decorView, doors.getString(R.string.export_all_gurad_qr_code))!!)
        val activity = Launch.follow(doors) as GuardQrActivity

        assertEquals("East gate", activity.findViewById<TextView>(com.pelnono.base.R.id.tv_share_qr_nick_name).text.toString())
        assertEquals("Elm Row", activity.findViewById<TextView>(com.pelnono.base.R.id.tv_share_qr_hg_id).text.toString())
        assertNotNull(activity.findViewById<ImageView>(com.pelnono.base.R.id.qr_image).drawable)

        // the save entry of the page's bottom bar, through the click handler the page gave it; saving them all asks first
        val bar = activity.getBottomToolBar()!!
        assertEquals(1, bar.bottomMenus.size)
        bar.itemClickListener!!.invoke(bar, bar.bottomMenus[0], 0)
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { File(AppConfig.getRootPath() + "Camera").listFiles { f -> f.name.startsWith("guard_East gate_") }?.isNotEmpty() == true }

        // the card writers' list of the device management shows the community's card writer (a device of type 1), not its gate
        store.add("guards", JsonObject().apply { addProperty("id", "g68w"); addProperty("communityId", "c68"); addProperty("entranceGuardName", "Desk writer"); addProperty("type", 1) })
        Launch.click(devices.b!!.cellWriteDevice)
        val writers = Launch.follow(devices)
        Launch.until { shown(writers.window.decorView, "Desk writer") != null }
        assertNull(shown(writers.window.decorView, "East gate"))
    }

    /** Exporting all the QR codes of a community's doors saves a picture for each door. */
    @Test
    fun everyDoorsQrCodeIsSavedWhenAllAreExported() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply { addProperty("id", "c68b"); addProperty("communityName", "Larch Row"); addProperty("createUserId", 1) })
        for (door in listOf("Oak gate", "Pine gate")) store.add("guards", JsonObject().apply {
            addProperty("id", "g68" + door[0]); addProperty("encodeId", "eg68" + door[0]); addProperty("communityId", "c68b")
            addProperty("entranceGuardName", door); addProperty("communityName", "Larch Row")
        })
        val manager = openCommunity(signIn(), 0, "Larch Row", PropertyManagerActivity::class.java) as PropertyManagerActivity
        manager.menuAdapter.itemClickListener!!.invoke(manager.window.decorView, CommonMenuEntity(3, R.string.intelligent_device_manage_text, 2), 0)
        val devices = Launch.follow(manager) as DeviceManageActivity
        Launch.click(devices.b!!.cellDoorDevice)
        val doors = Launch.follow(devices)
        Launch.until { shown(doors.window.decorView, "Pine gate") != null }
        Launch.click(shown(doors.window.decorView, doors.getString(R.string.export_all_gurad_qr_code))!!)
        val activity = Launch.follow(doors) as GuardQrActivity

        Launch.click(shown(activity.window.decorView, activity.getString(com.pelnono.base.R.string.save_qr_to_local_text))!!)
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        for (door in listOf("Oak gate", "Pine gate")) {
            Launch.until { File(AppConfig.getRootPath() + "Camera").listFiles { f -> f.name.startsWith("guard_${door}_") }?.isNotEmpty() == true }
        }
    }

    /** Ann's community row on the workbench's list opens her house's video intercom; a registered member of her house that she adds there is listed, and kept for the house. */
    @Test
    fun aHouseMemberIsAddedToTheVideoIntercom() {
        val store = Launch.servers().store
        CommunityFromStartTest.annsHouse("68v", "Ash Court")
        store.add("residents", JsonObject().apply {
            addProperty("id", "r68d"); addProperty("communityId", "c68v"); addProperty("houseNumId", "h68v"); addProperty("ownerName", "Dee")
        })
        val communities = CommunityFromStartTest.openTile("Community access")
        Launch.until { shown(communities.window.decorView, "Ash Court") != null }
        Launch.click(communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.ll_video_intercom))
        val intercom = Launch.follow(communities) as VideoIntercomSetActivity

        Launch.click(shown(intercom.window.decorView, intercom.getString(R.string.add_registered_user))!!)
        val members = Launch.follow(intercom) as BaseActivity
        Launch.until { shown(members.window.decorView, "Dee") != null }
        Launch.click(shown(members.window.decorView, "Dee")!!)
        Launch.click(members.bottomToolBar!!.getBtn())
        Launch.until { members.isFinishing }
        shadowOf(intercom).receiveResult(members.intent, shadowOf(members).resultCode, shadowOf(members).resultIntent)
        Launch.until { shown(intercom.window.decorView, "Dee") != null }
        assertEquals("r68d", store.find("intercomSettings", "houseNumId", "h68v")!!.get("ownerId").asString)
    }

    /** Select all on the registered members of Ann's house adds them to its video intercom. */
    @Test
    fun allHouseMembersAreAddedToTheVideoIntercom() {
        val store = Launch.servers().store
        CommunityFromStartTest.annsHouse("68s", "Fir Court")
        store.add("residents", JsonObject().apply {
            addProperty("id", "r68e"); addProperty("communityId", "c68s"); addProperty("houseNumId", "h68s"); addProperty("ownerName", "Eve")
        })
        val communities = CommunityFromStartTest.openTile("Community access")
        Launch.until { shown(communities.window.decorView, "Fir Court") != null }
        Launch.click(communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.ll_video_intercom))
        val intercom = Launch.follow(communities) as VideoIntercomSetActivity

        Launch.click(shown(intercom.window.decorView, intercom.getString(R.string.add_registered_user))!!)
        val members = Launch.follow(intercom) as BaseActivity
        Launch.until { shown(members.window.decorView, "Eve") != null }
        Launch.click(shown(members.window.decorView, members.getString(R.string.all_select))!!)
        Launch.click(members.bottomToolBar!!.getBtn())
        Launch.until { members.isFinishing }
        shadowOf(intercom).receiveResult(members.intent, shadowOf(members).resultCode, shadowOf(members).resultIntent)
        Launch.until { shown(intercom.window.decorView, "Eve") != null }
        assertEquals("h68s", store.find("intercomSettings", "ownerId", "r68e")!!.get("houseNumId").asString)
    }
}
