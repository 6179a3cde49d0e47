package com.pelnono.location

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.EditAddressActivity
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 73 (and the address pick of job 41): an address is saved on the edit screen, kept by the API
 * stand-in, and listed by the address screen. ChatApp cannot start in this branch yet, so the bare
 * base application runs the screens; the map and location are plain stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class SavedAddressTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun savedAddressIsListed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val picked = LocationTable().apply {
            point = "Harbour Library"
            latitude = 31.2
            longitude = 121.5
        }
        val intent = Intent(app, EditAddressActivity::class.java)
            .putExtra(EditAddressActivity.ISADD, true)
            .putExtra(EditAddressActivity.DATA, picked)
        val edit = Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.et_mobile_name).setText("Reading room")
        edit.findViewById<TextView>(R.id.tv_edit_address_save).performClick()
        waitFor { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        val list = Robolectric.buildActivity(HistoryAddressActivity::class.java).setup().get()
        waitFor { list.adapter.list.any { it.name == "Reading room" } }
        val shown = list.adapter.list.single { it.name == "Reading room" }
        assertEquals("Harbour Library", shown.point)
        assertTrue(shown.locationId != null)
    }
}
