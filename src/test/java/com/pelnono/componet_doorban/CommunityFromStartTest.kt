package com.pelnono.componet_doorban

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.componet_doorban.activity.CommunityListActivity
import com.pelnono.componet_doorban.activity.RemoteOpenDoorActivity
import entrypoint.ChatActivityInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Community access from the program's start: Ann signs in, opens "Community access" on the workbench, sees her court's address and house, and opens its gate remotely. */
@RunWith(RobolectricTestRunner::class)
// texts take their real widths, as some tests read where they lie
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CommunityFromStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }

        /** Makes the house [id] of [community] Ann's only one (the stand-in servers' store is kept from test to test). */
        fun annsHouse(id: String, community: String) {
            val residents = Launch.servers().store.list("residents").iterator()
            while (residents.hasNext()) if (residents.next().asJsonObject.get("userId")?.asString == "1") residents.remove()
            Launch.servers().store.add("residents", JsonObject().apply {
                addProperty("id", "r$id"); addProperty("userId", 1); addProperty("communityId", "c$id")
                addProperty("communityName", community); addProperty("houseNumId", "h$id"); addProperty("residentType", 1)
            })
        }

        /** Ann (user 1 of the stand-in servers) is signed in from the launcher; returns the home page. */
        fun signIn(): Activity = LoginSteps.signedInHome()

        /** On the home page (Ann signed in from the launcher if none is given), taps the workbench tile named [tile]; returns the page it opens. */
        fun openTile(tile: String, home: Activity = signIn()): Activity {
            Launch.until { Launch.texts(home).contains("Workbench") }
            // the tab again while its tiles are not shown: a tap can come before the home page takes taps
            Launch.until { shown(home.window.decorView, tile) != null || false.also { Launch.click(shown(home.window.decorView, "Workbench")!!) } }
            Launch.click(shown(home.window.decorView, tile)!!)
            return Launch.follow(home)
        }

        /** Opens the property's home for [scope] as the chat's property messages do and taps [community]; returns the page that the scope opens there once the audit module is down. */
        fun openCommunity(home: Activity, scope: Int, community: String, page: Class<out Activity>): Activity {
            home.entryPointFromActivity(ChatActivityInjector::class.java).propertyHomePageImpl.openPropertyHome(home, scope, "Property")
            val communities = Launch.follow(home)
            // the list holds the communities that Ann made in the test classes before too (the store keeps them): she scrolls down to hers
            val list = communities.findViewById<RecyclerView>(R.id.baseRecyclerView)
            Launch.until { shown(communities.window.decorView, community) != null || false.also { list.scrollBy(0, 300) } }
            Launch.click(shown(communities.window.decorView, community)!!)
            var next = communities
            Launch.until { page.isInstance(Launch.follow(next).also { next = it }) }
            return next
        }

        /** Taps the menu entries named [menus] one after the other, each on the page the one before opened; returns the last page. */
        fun openMenus(start: Activity, vararg menus: Int): Activity {
            var page = start
            for (menu in menus) {
                Launch.until { shown(page.window.decorView, page.getString(menu)) != null }
                Launch.click(shown(page.window.decorView, page.getString(menu))!!)
                page = Launch.follow(page)
            }
            return page
        }

        /** Hands the result of [child], once it has closed, back to [page], as the system does. */
        fun returned(page: Activity, child: Activity) {
            Launch.until { child.isFinishing }
            shadowOf(page).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }

        /** Taps the entry [text] of the sheet or dialog that the tap before opened. */
        fun choose(text: String) {
            fun entry() = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
                ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)?.let { shown(it, text) }
            Launch.until { entry() != null }
            Launch.click(entry()!!)
        }

        /** The clickable view that shows [text]: the text itself or the row holding it; the last one, as the home page's tab bar comes after the title that names the same page. */
        fun shown(view: View, text: String): View? {
            if (view is TextView && view.isShown && text.contentEquals(view.text)) {
                var v: View = view
                while (!v.isClickable && v.parent is View) v = v.parent as View
                return v
            }
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) shown(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }

    @Test
    fun aGateOfAnnsCourtOpensRemotely() {
        val store = Launch.servers().store
        annsHouse("61s", "Elm Court")
        // the court and Ann's house in it, as the property set them up
        store.add("communities", JsonObject().apply {
            addProperty("id", "c61s"); addProperty("communityName", "Elm Court"); addProperty("communityAddr", "2 Elm Road")
            addProperty("detailAddress", " Block A"); addProperty("houseNumId", "root61s")
        })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h61s"); addProperty("communityId", "c61s"); addProperty("num", "Room 3"); addProperty("parentId", "root61s") })
        store.add("guards", JsonObject().apply {
            addProperty("id", "g61s"); addProperty("encodeId", "eg61s"); addProperty("communityId", "c61s")
            addProperty("entranceGuardName", "North gate")
        })

        val communities = openTile("Community access") as CommunityListActivity
        Launch.until { shown(communities.window.decorView, "Elm Court") != null }
        Launch.until { shown(communities.window.decorView, "2 Elm Road Block A Room 3") != null }
        val row = communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0)
        // the row reads: the court's name, its address and its actions each whole on a line of the screen, the actions apart
        val actions = listOf(R.id.ll_family_face_record, R.id.ll_remote_open_door, R.id.ll_video_intercom)
        for (id in listOf(R.id.tv_community_name, R.id.tv_community_address) + actions) {
            val text = row.findViewById<TextView>(id)
            assertTrue(Launch.onScreen(text).right <= communities.window.decorView.width && text.layout.lineCount == 1)
        }
        val bounds = actions.map { Launch.onScreen(row.findViewById(it)).apply { inset(-1, -1) } }
        assertFalse(android.graphics.Rect.intersects(bounds[0], bounds[1]) || android.graphics.Rect.intersects(bounds[1], bounds[2]))
        Launch.click(row.findViewById(R.id.ll_remote_open_door))

        val doors = Launch.follow(communities)
        assertTrue(doors is RemoteOpenDoorActivity)
        Launch.until { shown(doors.window.decorView, "North gate") != null }
        Launch.click(doors.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.tv_item_operate))
        Launch.until { store.find("accessRecords", "entranceGuardId", "g61s") != null }
        assertEquals(2, store.find("accessRecords", "entranceGuardId", "g61s")!!.get("type").asInt)
    }
}
