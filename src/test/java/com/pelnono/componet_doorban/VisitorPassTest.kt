package com.pelnono.componet_doorban

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.ui.BaseActivity
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.activity.VisitorRegisterActivity
import com.pelnono.componet_doorban.activity.VisitorRegisterQrActivity
import com.pelnono.componet_doorban.boothprint.BtService
import com.pelnono.componet_doorban.boothprint.SearchBluetoothActivity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The property registers a visitor for a house from its access management; the pass is printed on the Bluetooth printer it picks (Robolectric's Bluetooth device and socket), and the visitor records list her. */
@RunWith(RobolectricTestRunner::class)
class VisitorPassTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun aVisitorsPassIsMadeAndSentToThePrinter() {
        val store = Launch.servers().store
        store.add("communities", JsonObject().apply {
            addProperty("id", "c63"); addProperty("communityName", "Oak Lane"); addProperty("createUserId", 1); addProperty("houseNumId", "h63r")
            add("structList", JsonArray().apply { add(JsonObject().apply { addProperty("houseNumType", 0); addProperty("internalLine", 0); addProperty("structName", "Room") }) })
        })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h63r"); addProperty("communityId", "c63"); addProperty("parentId", ""); addProperty("num", "Oak Lane") })
        store.add("houseNums", JsonObject().apply { addProperty("id", "h63"); addProperty("communityId", "c63"); addProperty("parentId", "h63r"); addProperty("num", "101") })
        val home = signIn()

        val access = openMenus(openCommunity(home, 0, "Oak Lane", PropertyManagerActivity::class.java), R.string.community_access_manager)
        val form = openMenus(access, R.string.visitor_qr_print_text) as VisitorRegisterActivity
        answer(form, form.b.cellVisitorName) { page ->
            page.findViewById<android.widget.EditText>(com.pelnono.base.R.id.et_common_folder_name).setText("Vera Gast")
            Launch.click(sure(page))
        }
        answer(form, form.b.cellVisitorPhone) { page ->
            page.findViewById<android.widget.EditText>(R.id.phone_input).setText("13900000063")
            Launch.click(sure(page))
        }
        answer(form, form.b.cellHouseNum) { page ->
            Launch.until { shown(page.window.decorView, "101") != null }
            Launch.click(shown(page.window.decorView, "101")!!)
            Launch.click(sure(page))
        }
        Launch.click(sure(form))
        Launch.until { store.find("visitors", "houseNumId", "h63") != null }
        assertTrue(store.find("visitors", "houseNumId", "h63")!!.get("ownerPhone").asString.endsWith("13900000063"))

        var next: Activity = form
        Launch.until { Launch.follow(next).also { next = it } is VisitorRegisterQrActivity }
        val pass = next as VisitorRegisterQrActivity
        assertEquals("Oak Lane", pass.b.communityNameText.text.toString())
        assertEquals("101", pass.b.houseNumText.text.toString())

        // the printer: Bluetooth is on and finds a paired printer, which the user picks
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        Launch.click(shown(pass.window.decorView, pass.getString(R.string.print_qr_code_text))!!)
        val search = Launch.follow(pass)
        assertTrue(search is SearchBluetoothActivity)
        val printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:63")
        shadowOf(printer).setName("Pass printer")
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED)
        search.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        Launch.until { shown(search.window.decorView, "Pass printer") != null }
        Launch.click(search.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        assertTrue(search.isFinishing)
        shadowOf(pass).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        val print = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedService
        assertEquals(BtService::class.java.name, print.component!!.className)
        assertEquals("action_print_visitor_access", print.action)
        assertEquals("V" + store.find("visitors", "houseNumId", "h63")!!.get("id").asString,
            (print.getSerializableExtra("extra_data_model") as ResidentEntity).code)

        // the service connects to the printer and writes the pass to it
        Robolectric.buildIntentService(BtService::class.java, print).create().startCommand(0, 1)
        Launch.until { ReflectionHelpers.getStaticField<BluetoothSocket>(ShadowBluetoothDevice::class.java, "bluetoothSocket") != null }
        val printed = shadowOf(ReflectionHelpers.getStaticField<BluetoothSocket>(ShadowBluetoothDevice::class.java, "bluetoothSocket")).outputStreamSink
        val ticket = java.io.ByteArrayOutputStream()
        Launch.until { while (printed.available() > 0) ticket.write(printed.read()); String(ticket.toByteArray(), Charsets.ISO_8859_1).contains("Oak Lane") }

        // the community's visitor records list her by name
        val records = openMenus(access, R.string.visitor_access_log_text)
        Launch.until { shown(records.window.decorView, "Vera Gast") != null }
    }

    /** The button of the page's bottom bar. */
    private fun sure(page: Activity): View = (page as BaseActivity).bottomToolBar!!.getBtn()

    /** Taps [cell] on [form], does [fill] on the page it opens and hands that page's answer back to the form, as the system does when the page closes. */
    private fun answer(form: Activity, cell: View, fill: (Activity) -> Unit) {
        Launch.click(cell)
        val page = Launch.follow(form)
        fill(page)
        assertTrue(page.isFinishing)
        shadowOf(form).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }
}
