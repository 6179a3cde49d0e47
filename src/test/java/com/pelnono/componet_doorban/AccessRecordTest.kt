package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.signIn
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.waitFor
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_doorban.viewmodel.ResidentAccessViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 64: a door opened in a community shows in that community's access records, and only there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DoorbanTestApp::class)
class AccessRecordTest {

    @Test
    fun anOpeningIsListedInItsCommunitysRecords() {
        val servers = DoorbanTestApp.servers
        signIn()
        for (door in listOf("g64", "other")) servers.store.add("guards", JsonObject().apply {
            addProperty("id", door)
            addProperty("encodeId", "e$door")
            addProperty("communityId", if (door == "g64") "c64" else "elsewhere")
        })
        CommunityViewModel().apply { remoteOpenGuard("eg64"); remoteOpenGuard("eother") }
        waitFor { servers.store.find("accessRecords", "entranceGuardId", "other") != null }

        val records = ResidentAccessViewModel().apply { communityId = "c64" }
        records.refresh()
        waitFor { records.recordsLiveData.value != null }
        assertEquals(listOf("g64"), records.recordsLiveData.value!!.map { it.entranceGuardId })
    }
}
