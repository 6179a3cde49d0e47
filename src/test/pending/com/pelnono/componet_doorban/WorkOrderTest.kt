package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.model.param.QueryWorkOrderParams
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.componet_doorban.viewmodel.WorkOrderDetailViewModel
import com.pelnono.componet_doorban.viewmodel.WorkOrderListViewModel
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Job 70: repair work orders reported in a community, listed for it and closed by the property. ChatApp cannot start yet, so the bare base application runs the view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class WorkOrderTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }

        /** Waits on the main looper until [done] holds, as the app's requests answer there. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }

        /** Signs the first stand-in account in, as the login page leaves it. */
        fun signIn() {
            val session = JsonObject()
            session.addProperty("key", "doorban-test-key")
            session.addProperty("userId", 1)
            StubServers.start().store.add("sessions", session)
            App.instance.getUserInfo.key = "doorban-test-key"
            App.instance.getUserInfo.id = 1
        }
    }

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
