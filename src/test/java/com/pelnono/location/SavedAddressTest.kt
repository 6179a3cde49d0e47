package com.pelnono.location

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.pelnono.base.App
import com.pelnono.device.Stand
import android.widget.TextView
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.EditAddressActivity
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.location.ui.PersonalNormalAddressActivity
import com.pelnono.location.ui.PersonalNormalAddressEditActivity
import com.pelnono.location.ui.SearchAddressActivity
import com.google.gson.JsonObject
import com.pelnono.user.model.entity.UserAddresss
import com.pelnono.user.model.entity.GetUserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Saved addresses (and a moment's address pick) on ChatApp: an address picked on the map stand-in is
 * saved on the edit screen, kept by the API stand-in, and listed by the saved-address screen.
 */
@RunWith(RobolectricTestRunner::class)
class SavedAddressTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** The row of the list, laid out as on the screen, that shows [text]. */
    private fun shown(list: RecyclerView, text: String): View {
        var found: View? = null
        Launch.until {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = Stand.find(list, text)
            found != null
        }
        return found!!
    }

    /** The clickable view in [view] that shows [text] (the text or the entry that holds it). */
    private fun clickable(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) {
            var v: View = view
            while (!v.isClickable && v.parent is View) v = v.parent as View
            return v
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), text) } }
    }

    /** A page's result handed back to the page that opened it, as the system does when it finishes. */
    private fun back(from: Activity, to: Activity) {
        Launch.until { from.isFinishing }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        Launch.idle()
    }

    /** From the saved addresses' own starter: an address added there (picked on the search page) is kept by the server and listed; deleted, it is gone from both. */
    @Test
    fun addressIsAddedAndDeletedOnMySavedAddresses() {
        val home = LoginSteps.signedInHome()
        Launch.until { App.getInstance().mmkv.containsKey("getUserWholeInfo") }
        PersonalNormalAddressActivity.launch(home, 32)
        val mine = Launch.follow(home) as PersonalNormalAddressActivity
        Launch.click(mine.findViewById(R.id.tv_add_address))
        val edit = Launch.follow(mine) as PersonalNormalAddressEditActivity
        Launch.click(edit.findViewById(R.id.ll_address_container))
        val search = Launch.follow(edit) as SearchAddressActivity
        search.findViewById<EditText>(R.id.et_map_search_address).setText("Harbour Library")
        // the map service's answer to the search (the stand-in's geocoder knows no places on this machine, and its empty answer may come later)
        val answer = PoiResult(arrayListOf(PoiItem(null, LatLonPoint(31.2, 121.5), "Harbour Library", "1 Quay Road")), null)
        val places = search.findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until {
            if (search.searchAddressAdapter.list.isEmpty()) search.onPoiSearched(answer, 1000)
            places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            places.layout(0, 0, 1080, 1920)
            Stand.find(places, "Harbour Library")?.performClick()
            search.isFinishing
        }
        back(search, edit)
        edit.findViewById<EditText>(R.id.et_mobile_name).setText("Reading room")
        Launch.click(edit.findViewById(R.id.tv_edit_address_save))
        back(edit, mine)
        val kept = Stand.servers.store.find("userAddresses", "Name", "Reading room")
        assertEquals(1L, kept["userId"].asLong)
        assertEquals("Harbour Library", kept["Point"].asString)

        Launch.click(shown(mine.findViewById(R.id.baseRecyclerView), "Harbour Library"))
        val menu = shadowOf(App.getInstance()).latestPopupWindow.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        Launch.click(clickable(menu, mine.getString(R.string.del_address))!!)
        Launch.until { Stand.servers.store.find("userAddresses", "Name", "Reading room") == null }
        Launch.until { mine.adapter.list.isEmpty() }
    }

    /** Addresses saved before, oldest first, as the server keeps them and the profile stores them. */
    private fun saved(vararg points: String) {
        val mmkv = App.getInstance().mmkv
        val info = mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        info.userAddresss = points.mapIndexed { i, point ->
            Stand.servers.store.put("userAddresses", "Id", JsonObject().apply { addProperty("Id", "${9100 + i}"); addProperty("userId", 1L); addProperty("Point", point) })
            UserAddresss().apply { id = "${9100 + i}"; this.point = point }
        }.toMutableList()
        mmkv.encode("getUserWholeInfo", info)
    }

    /** Taps the row that shows [point] on the saved-address screen, then [action] in its menu. */
    private fun act(mine: PersonalNormalAddressActivity, point: String, action: Int) {
        Launch.click(shown(mine.findViewById(R.id.baseRecyclerView), point))
        val menu = shadowOf(App.getInstance()).latestPopupWindow.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        Launch.click(clickable(menu, mine.getString(action))!!)
    }

    private fun opened(home: Activity): PersonalNormalAddressActivity {
        PersonalNormalAddressActivity.launch(home, 32)
        return Launch.follow(home) as PersonalNormalAddressActivity
    }

    /** After a delete, the addresses left are still listed newest first when the screen is opened again. */
    @Test
    fun addressesKeepTheirOrderAfterADelete() {
        val home = LoginSteps.signedInHome()
        Launch.until { App.getInstance().mmkv.containsKey("getUserWholeInfo") }
        saved("Old Mill", "Town Hall", "New Pier")
        val mine = opened(home)
        act(mine, "New Pier", R.string.del_address)
        Launch.until { mine.adapter.list.size == 2 }
        mine.finish()
        assertEquals(listOf("Town Hall", "Old Mill"), opened(home).adapter.list.map { it.point })
    }

    /** An address edited and saved can still be deleted when the screen is opened again. */
    @Test
    fun editedAddressCanBeDeletedLater() {
        val home = LoginSteps.signedInHome()
        Launch.until { App.getInstance().mmkv.containsKey("getUserWholeInfo") }
        saved("Ferry Stop")
        val mine = opened(home)
        act(mine, "Ferry Stop", R.string.edit_address)
        val edit = Launch.follow(mine) as PersonalNormalAddressEditActivity
        edit.findViewById<EditText>(R.id.et_mobile_name).setText("Harbour office")
        Launch.click(edit.findViewById(R.id.tv_edit_address_save))
        back(edit, mine)
        mine.finish()
        act(opened(home), "Ferry Stop", R.string.del_address)
        Launch.until { Stand.servers.store.find("userAddresses", "Id", "9100") == null }
    }

    @Test
    fun savedAddressIsListed() {
        val home = LoginSteps.signedInHome()
        val picked = LocationTable().apply {
            point = "Harbour Library"
            latitude = 31.2
            longitude = 121.5
        }
        home.startActivity(Intent(home, EditAddressActivity::class.java)
            .putExtra(EditAddressActivity.ISADD, true)
            .putExtra(EditAddressActivity.DATA, picked))
        val edit = Launch.follow(home) as EditAddressActivity
        edit.findViewById<EditText>(R.id.et_mobile_name).setText("Reading room")
        Launch.click(edit.findViewById<TextView>(R.id.tv_edit_address_save))
        Launch.until { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        HistoryAddressActivity.startActivity(home)
        val list = Launch.follow(home) as HistoryAddressActivity
        // the server's list, whose rows carry their ids
        Launch.until { list.adapter.list.any { it.name == "Reading room" && it.locationId != null } }
        val shown = list.adapter.list.single { it.name == "Reading room" }
        assertEquals("Harbour Library", shown.point)
    }
}
