package com.pelnono.componet_doorban

import com.pelnono.base.extensions.getBody
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.signIn
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.waitFor
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.model.param.QueryWorkOrderParams
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.componet_doorban.viewmodel.WorkOrderDetailViewModel
import com.pelnono.componet_doorban.viewmodel.WorkOrderListViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 70: repair work orders reported in a community, listed for it and closed by the property. ChatApp cannot start yet, so the bare base application runs the view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DoorbanTestApp::class)
class WorkOrderTest {

    @Before
    fun signedIn() = signIn()

    private fun report(communityId: String, title: String): WorkOrderEntity =
        CommunityApi.addWorkOrder(WorkOrderEntity().apply {
            this.communityId = communityId
            this.title = title
            content = "the hall light is out"
        }.getBody()).blockingFirst().data!!

    @Test
    fun reportedOrdersAreListedForTheirCommunityAndClosed() {
        val order = report("c70", "Hall light")
        report("other-community", "Gate")

        val list = WorkOrderListViewModel()
        list.queryParams = QueryWorkOrderParams().apply { communityId = "c70" }
        list.refresh()
        waitFor { list.dataLiveData.value != null }
        assertEquals(listOf("Hall light"), list.dataLiveData.value!!.map { it.title })

        val detail = WorkOrderDetailViewModel()
        detail.closeWorkOrder(WorkOrderUpdateEntity().apply { id = order.id })
        waitFor { detail.workOrderLiveData.value != null }
        assertEquals(2, detail.workOrderLiveData.value!!.status)
    }
}
