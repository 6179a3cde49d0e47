package com.pelnono.device

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.body
import com.pelnono.chat.Launch
import com.pelnono.device.activity.DeviceInfoActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.activity.DeviceSettingActivity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A device's settings on ChatApp through the rows' labels: Ben opens a door unit from his devices tab, its
 * settings row by its label, and a scan delay typed there is kept on the device; its version row finds no new firmware for it.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun scanDelayTypedOnTheSettingsRowIsKept() {
        val home = Stand.ben()
        Launch.until { Launch.texts(home).contains("My devices") || Stand.tab(home, "Devices") == Unit && false }
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t1001"; name = "Front door"; code = "DR-1" }.body)
        val door = Stand.next(vm.guard).single()
        // the devices tab loads its groups again, as it does when it opens
        val tab = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment }
        ViewModelProvider(tab)[DeviceViewModel::class.java].getGroupAndDeviceTree(hashMapOf("belongPk" to "2", "belongName" to "Ben", "belongType" to 2))
        // the tab lists the group's devices that test classes before added too: Ben scrolls down to the new one
        val list = tab.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { Stand.find(home.window.decorView, "Front door") != null || false.also { list.scrollBy(0, 300) } }
        val info = Stand.tap(home, "Front door") as DeviceInfoActivity
        // its version row asks the server for firmware: what is published (for each kind) is for another unit alone, so there is no new version for it
        for (sysType in 0..4) Stand.servers.store.add("hardwareVersions", com.google.gson.JsonParser.parseString("""{"Id":$sysType,"Code":"9.0","ModelType":1,"ApkAddress":"fw/9.0.bin","SysType":$sysType,"UserIds":"DR-OTHER"}""").asJsonObject)
        Launch.click(info.b.cellDeviceVersion)
        Launch.until { info.findViewById<android.widget.TextView>(com.pelnono.base.R.id.snackbar_text)?.text?.toString() == info.getString(R.string.no_new_version_hint) }
        val settings = Stand.tap(info, info.getString(R.string.device_config_text)) as DeviceSettingActivity
        val edit = Stand.tap(settings, settings.getString(R.string.scan_open_delay_label))
        edit.findViewById<EditText>(com.pelnono.base.R.id.et_common_folder_name).setText("2.5")
        Launch.click(edit.findViewById<View>(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { edit.isFinishing }
        shadowOf(settings).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        Stand.shows(settings, settings.getString(R.string.close_door_after_second_format, "2.5"))
        Launch.click(settings.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until {
            Stand.servers.store.find("devices", "id", door.id)["configs"]?.asJsonArray
                ?.any { it.asJsonObject["type"].asInt == 401 && it.asJsonObject["value"]?.asString == "2.5" } == true
        }
    }
}
