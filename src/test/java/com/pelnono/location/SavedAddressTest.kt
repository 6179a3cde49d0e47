package com.pelnono.location

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.EditAddressActivity
import com.pelnono.location.ui.HistoryAddressActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 73 (and the address pick of job 41) on ChatApp: an address picked on the map stand-in is
 * saved on the edit screen, kept by the API stand-in, and listed by the saved-address screen.
 */
@RunWith(RobolectricTestRunner::class)
class SavedAddressTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun savedAddressIsListed() {
        val home = LoginSteps.signedInHome()
        val picked = LocationTable().apply {
            point = "Harbour Library"
            latitude = 31.2
            longitude = 121.5
        }
        home.startActivity(Intent(home, EditAddressActivity::class.java)
            .putExtra(EditAddressActivity.ISADD, true)
            .putExtra(EditAddressActivity.DATA, picked))
        val edit = Launch.follow(home) as EditAddressActivity
        edit.findViewById<EditText>(R.id.et_mobile_name).setText("Reading room")
        Launch.click(edit.findViewById<TextView>(R.id.tv_edit_address_save))
        Launch.until { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        HistoryAddressActivity.startActivity(home)
        val list = Launch.follow(home) as HistoryAddressActivity
        // the server's list, whose rows carry their ids
        Launch.until { list.adapter.list.any { it.name == "Reading room" && it.locationId != null } }
        val shown = list.adapter.list.single { it.name == "Reading room" }
        assertEquals("Harbour Library", shown.point)
    }
}
