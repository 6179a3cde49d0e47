package com.pelnono.componet_doorban

import com.google.gson.JsonObject
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.signIn
import com.pelnono.componet_doorban.DoorbanTestApp.Companion.waitFor
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 61: the community's doors are listed as keys and one opens remotely; the stand-in keeps the opening as an access record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DoorbanTestApp::class)
class RemoteOpenDoorTest {

    @Test
    fun aDoorOfTheCommunityOpensRemotely() {
        val servers = DoorbanTestApp.servers
        signIn()
        servers.store.add("guards", JsonObject().apply {
            addProperty("id", "g61")
            addProperty("encodeId", "eg61")
            addProperty("communityId", "c61")
            addProperty("entranceGuardName", "North gate")
        })

        val model = CommunityViewModel()
        model.loadCommunityKeys("c61")
        waitFor { model.communityKeys.value != null }
        val door = model.communityKeys.value!!.single().entranceGuard!!
        assertEquals("North gate", door.entranceGuardName)

        model.remoteOpenGuard(door.encodeId)
        waitFor { servers.store.find("accessRecords", "entranceGuardId", "g61") != null }
        assertEquals(2, servers.store.find("accessRecords", "entranceGuardId", "g61")!!.get("accessType").asInt)
    }
}
