package com.pelnono.componet_doorban

import com.pelnono.chat.Launch
import com.pelnono.base.extensions.getBody
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.model.param.QueryWorkOrderParams
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.componet_doorban.viewmodel.WorkOrderDetailViewModel
import com.pelnono.componet_doorban.viewmodel.WorkOrderListViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: repair work orders reported in a community, listed for it and closed by the property. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Before
    fun signedIn() {
        signIn()
    }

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
        Launch.until { list.dataLiveData.value != null }
        assertEquals(listOf("Hall light"), list.dataLiveData.value!!.map { it.title })

        val detail = WorkOrderDetailViewModel()
        detail.closeWorkOrder(WorkOrderUpdateEntity().apply { id = order.id })
        Launch.until { detail.workOrderLiveData.value != null }
        assertEquals(2, detail.workOrderLiveData.value!!.status)
    }
}
