package com.pelnono.componet_doorban

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.getBody
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.choose
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openTile
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.AddRepairOrderActivity
import com.pelnono.componet_doorban.activity.WorkOrderListActivity
import com.pelnono.componet_doorban.model.entity.OrderFeedBackEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.device.Stand
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelnono.media.Gallery
import com.pelnono.media.ui.AlbumPickerActivity

/** Repair work orders reported in a community, listed for it from the workbench and closed by the property. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private fun report(communityId: String, title: String): WorkOrderEntity =
        CommunityApi.addWorkOrder(WorkOrderEntity().apply {
            this.communityId = communityId
            this.title = title
            content = "the hall light is out"
        }.getBody()).blockingFirst().data!!

    /**
     * Ann, the owner of one house, reports from the workbench's repairs: its orders open at once, those of her community alone; on its
     * report page she writes a title and what is wrong and adds a photo of her album; the order's page names her community and house,
     * and closed there, it offers a restart. The order reported before it opens its own page, which lists a feedback on it, and
     * the feedback deleted there leaves the order.
     */
    @Test
    fun reportedOrdersAreListedForTheirCommunityAndClosed() {
        annsHouse("70", "Oak Yard")
        Launch.servers().store.add("houseNums", com.google.gson.JsonObject().apply { addProperty("id", "h70"); addProperty("communityId", "c70"); addProperty("num", "Flat 7") })
        val home = signIn()
        report("other-community", "Gate")
        val tap = report("c70", "Dripping tap")
        // a feedback on it, which its page lists and deletes
        CommunityApi.feedbackWorkOrder(WorkOrderUpdateEntity().apply {
            id = tap.id
            feedback = OrderFeedBackEntity().apply { content = "a new washer is on its way"; toOwner = true }
        }.getBody()).blockingFirst()

        // the face module comes down first; then Ann's only house opens its orders at once
        var list = openTile("Repairs", home)
        Launch.until { Launch.follow(list).also { list = it } is WorkOrderListActivity }
        Launch.click(shown(list.window.decorView, list.getString(R.string.apply_for_repair_text))!!)
        val report = Launch.follow(list) as AddRepairOrderActivity
        fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(report.b.repairTitle)!!.setText("Hall light")
        input(report.b.repairContent)!!.setText("the hall light is out")
        val photo = Gallery.photo(report.filesDir, "hall-light.jpg")
        Launch.click(report.b.relateInfo)
        Launch.until { shadowOf(report.application).latestPopupWindow?.contentView?.let { shown(it, report.getString(R.string.select_from_album)) } != null }
        Launch.click(shown(shadowOf(report.application).latestPopupWindow.contentView, report.getString(R.string.select_from_album))!!)
        val album = Launch.follow(report) as AlbumPickerActivity
        Launch.until { album.adapter.list.any { it.sourcePath == photo.path } }
        val row = album.adapter.list.indexOfFirst { it.sourcePath == photo.path }
        val grid = album.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
        grid.scrollToPosition(row)
        grid.measure(800, 800); grid.layout(0, 0, 800, 800)
        Launch.click(grid.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(com.pelnono.media.R.id.cb_item_img_picker_check))
        Launch.click(album.findViewById(com.pelnono.media.R.id.btn_img_pick_done))
        Launch.until { album.isFinishing }
        shadowOf(report).receiveResult(album.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        Launch.click(shown(report.window.decorView, report.getString(R.string.submit_repair_text))!!)
        Launch.until { report.isFinishing }
        shadowOf(list).receiveResult(report.intent, shadowOf(report).resultCode, shadowOf(report).resultIntent)
        Launch.until { shown(list.window.decorView, "Hall light") != null }
        assertEquals(null, shown(list.window.decorView, "Gate"))
        val order = Launch.servers().store.find("workOrders", "title", "Hall light")
        assertEquals(1, order.getAsJsonArray("imageList").size())
        // the older order, below the new one, opens its own page
        Launch.click(shown(list.window.decorView, "Dripping tap")!!)
        val older = Launch.follow(list)
        Launch.until { Launch.texts(older).contains("Dripping tap") }
        Stand.shows(older, "a new washer is on its way")
        val rows = older.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
        Launch.click((0 until rows.childCount).map { rows.getChildAt(it) }.first { shown(it, "a new washer is on its way") != null }.findViewById(R.id.ll_del_feedback))
        choose(older.getString(R.string.sure_delete_text))
        Launch.until { !Launch.texts(older).any { it.contains("a new washer is on its way") } }
        assertEquals(0, Launch.servers().store.find("workOrders", "id", tap.id)!!.getAsJsonArray("feedbackList").size())
        Launch.back(older)

        Launch.click(shown(list.window.decorView, "Hall light")!!)
        val detail = Launch.follow(list)
        Launch.until { Launch.texts(detail).any { it.contains("Oak Yard Flat 7") } }
        Launch.click(shown(detail.window.decorView, detail.getString(R.string.close_work_order_text))!!)
        Launch.until { shown(detail.window.decorView, detail.getString(R.string.restart_work_order_text)) != null }
        assertEquals(4, order["status"].asInt)
    }
}
