package com.pelnono.componet_doorban

import com.pelnono.base.extensions.getBody
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openTile
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.WorkOrderListActivity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.componet_doorban.viewmodel.WorkOrderDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: repair work orders reported in a community, listed for it from the workbench and closed by the property. */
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

    /** Ann, the owner of one house, reports from the workbench's repairs: its orders open at once, those of her community alone; the property closes one. */
    @Test
    fun reportedOrdersAreListedForTheirCommunityAndClosed() {
        annsHouse("70", "Oak Yard")
        val home = signIn()
        val order = report("c70", "Hall light")
        report("other-community", "Gate")

        // the face module comes down first; then Ann's only house opens its orders at once
        var list = openTile("Repairs", home)
        Launch.until { Launch.follow(list).also { list = it } is WorkOrderListActivity }
        Launch.until { shown(list.window.decorView, "Hall light") != null }
        assertEquals(null, shown(list.window.decorView, "Gate"))

        val detail = WorkOrderDetailViewModel()
        detail.closeWorkOrder(WorkOrderUpdateEntity().apply { id = order.id })
        Launch.until { detail.workOrderLiveData.value != null }
        assertEquals(2, detail.workOrderLiveData.value!!.status)
    }
}
