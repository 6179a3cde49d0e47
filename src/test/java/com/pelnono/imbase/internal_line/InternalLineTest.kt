package com.pelnono.imbase.internal_line

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.imbase.internal_line.model.param.DialParam
import com.pelnono.imbase.internal_line.model.param.InternalLineParam
import com.pelnono.imbase.internal_line.model.param.SetShortNumbParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 35: an internal line is made, a short number is added to it and dialling the number reaches
 * its extension (the creator's). It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
class InternalLineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aShortNumberOfANewInternalLineDialsItsExtension() {
        val me = 9331L
        val key = "internal-line-$me"
        StubServers.start().store.apply {
            if (find("sessions", "key", key) == null) {
                add("sessions", JsonObject().apply { addProperty("key", key); addProperty("userId", me) })
                add("accounts", JsonObject().apply { addProperty("userId", me) })
            }
        }
        App.instance.getUserInfo.key = key
        App.instance.getUserInfo.id = me
        val vm = InternalLineViewModel()

        vm.createInternalLine(InternalLineParam().apply { name = "Front desk" })
        val line = await { vm.createGroupResult.value }!!
        vm.createShortNumb(SetShortNumbParam().apply { groupId = line.id; name = "Reception"; shortNumb = "801" })
        await { StubServers.start().store.find("shortNumbs", "GroupId", line.id) }
        vm.loadShortNumbs(line.id)
        val numbs = await { vm.shortNumbs.value?.takeIf { it.isNotEmpty() } }!!
        assertEquals("801", numbs.single().shortNumb)

        vm.dial(DialParam(line.id, "801"))
        assertEquals(me, await { vm.dialResult.value }?.userId)
    }
}
