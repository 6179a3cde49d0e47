package com.pelnono.monitor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.chat.Launch
import com.pelnono.device.R
import com.pelnono.device.Stand
import com.pelnono.monitor.activity.FullScreenMonitorActivity
import com.pelnono.monitor.activity.MonitorRlvPageActivity
import com.pelnono.monitor.activity.TracePeoplePageListActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Camera jobs 55 and 59 on ChatApp: Ben taps his camera on the devices tab and goes on from the live grid it opens. */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** Ben's camera in his group on the stand-in, then his devices tab; a tap on the camera opens the live grid. */
    private fun grid(): MonitorRlvPageActivity {
        val store = Stand.servers.store
        // the camera goes into Ben's first group, the one his tab shows (other tests of the run may have made it)
        val group = store.list("deviceGroups").map { it.asJsonObject }.firstOrNull { it.get("ownerId").asLong == 2L }?.get("id")?.asString
            ?: "g55".also {
                store.add("deviceGroups", JsonObject().apply {
                    addProperty("id", it); addProperty("ownerId", 2); addProperty("name", "My devices"); addProperty("belongPk", "2"); addProperty("belongType", 2)
                })
            }
        if (store.find("devices", "id", "d55") == null) {
            store.add("devices", JsonObject().apply {
                addProperty("id", "d55"); addProperty("ownerId", 2); addProperty("groupId", group); addProperty("deviceId", "cam55")
                addProperty("name", "Porch camera"); addProperty("streamMediaPeerId", 55); addProperty("streamMediaDevId", "dev55")
                addProperty("typeParentValue", 3); addProperty("active", true)
            })
        }
        val home = Stand.ben()
        Stand.tab(home, "Devices")
        // the camera's tile: its picture opens the grid
        fun tile(v: View): View? = if (v.id == R.id.frameLayout && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tile(g.getChildAt(it)) } }
        Launch.until { tile(home.window.decorView) != null }
        Launch.click(tile(home.window.decorView)!!)
        return Launch.follow(home) as MonitorRlvPageActivity
    }

    /** The grid's "more" menu item, then the action [name] of the sheet it opens. */
    private fun more(grid: MonitorRlvPageActivity, name: String): Activity {
        Stand.tap(grid, "Title more")
        val sheet = shadowOf(grid.application).latestPopupWindow.contentView
        Launch.until { Stand.find(sheet, name) != null }
        Launch.click(Stand.find(sheet, name)!!)
        return Launch.follow(grid)
    }

    /** Job 55: the tapped camera is a cell of the grid, and the cell's full-screen button shows it full screen. */
    @Test
    fun tappedCameraIsWatchedOnTheGridAndFullScreen() {
        val grid = grid()
        val cell = grid.dataList.indexOfFirst { it.groupId == "cam55" }
        val list = grid.findViewById<RecyclerView>(R.id.rlv_monitor_list)
        Launch.until { list.findViewHolderForAdapterPosition(cell) != null }
        Launch.click(list.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.iv_fullscreen))
        val full = Launch.follow(grid) as FullScreenMonitorActivity
        assertEquals("cam55", full.selectItem!!.groupId)
    }

    /** Job 59: the grid's trace action opens the list of the people Ben traces. */
    @Test
    fun tracedPeopleAreListedFromTheGrid() {
        Stand.servers.store.add("gaitUsers", JsonObject().apply { addProperty("id", "gu59"); addProperty("ownerId", 2); addProperty("name", "Visitor in red") })
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        Stand.shows(trace, "Visitor in red")
    }
}
