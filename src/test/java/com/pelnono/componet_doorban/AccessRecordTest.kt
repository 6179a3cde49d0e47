package com.pelnono.componet_doorban

import com.pelnono.chat.Launch
import com.google.gson.JsonObject
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_doorban.viewmodel.ResidentAccessViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 64: a door opened in a community shows in that community's access records, and only there. */
@RunWith(RobolectricTestRunner::class)
class AccessRecordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun anOpeningIsListedInItsCommunitysRecords() {
        val servers = Launch.servers()
        signIn()
        for (door in listOf("g64", "other")) Launch.servers().store.add("guards", JsonObject().apply {
            addProperty("id", door)
            addProperty("encodeId", "e$door")
            addProperty("communityId", if (door == "g64") "c64" else "elsewhere")
        })
        CommunityViewModel().apply { remoteOpenGuard("eg64"); remoteOpenGuard("eother") }
        Launch.until { Launch.servers().store.find("accessRecords", "entranceGuardId", "other") != null }

        val records = ResidentAccessViewModel().apply { communityId = "c64" }
        records.refresh()
        Launch.until { records.recordsLiveData.value != null }
        assertEquals(listOf("g64"), records.recordsLiveData.value!!.map { it.entranceGuardId })
    }
}
