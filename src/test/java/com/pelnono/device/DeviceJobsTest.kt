package com.pelnono.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import blufi.espressif.BlufiClient
import com.google.gson.JsonParser
import com.pelnono.base.App
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.body
import com.pelnono.chat.Launch
import com.pelnono.device.activity.AddDeviceMainActivity
import com.pelnono.device.activity.ChargeCardManageActivity
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceGroupManageActivity
import com.pelnono.device.activity.DeviceLogActivity
import com.pelnono.device.activity.DeviceLogSwitchActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.device.activity.EditDeviceWifiConfigActivity
import com.pelnono.device.activity.FaceDistributionStatusActivity
import com.pelnono.device.activity.SceneListActivity
import com.pelnono.device.activity.SelectWiFiActivity
import com.pelnono.device.activity.ShareDeviceListActivity
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.param.PayChargeParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.pay.utils.PayToolUtils
import com.pelnono.pay.viewmodel.PayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Jobs 44-52 on ChatApp: Ben signs in from the launcher and opens the devices pages from his
 * devices tab and workbench tiles; each page's own view model sends what the pages it opens would send.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** Job 44: Ben's devices tab shows his groups; the stand-in opens a first group for an account that has none. */
    private fun devices(): Activity = Stand.ben().also {
        Launch.until { Launch.texts(it).contains("My devices") || Stand.tab(it, "Devices") == Unit && false }
    }

    /** Job 47: a group added on the group page, opened from the devices page, is listed there. */
    @Test
    fun groupAddedOnTheGroupPageIsListed() {
        val devices = devices()
        Launch.click(devices.findViewById(R.id.rl_group_manage))
        val groups = Launch.follow(devices) as DeviceGroupManageActivity
        groups.viewModel.addDeviceGroup(DeviceGroupEntity().apply { name = "Garage"; belongPk = "2"; belongType = 2 })
        Stand.shows(groups, "Garage")
    }

    @Test
    fun devicesTileOpensMyGroups() {
        devices()
    }

    /** Taps [text] on the menu that popped up last. */
    private fun popup(text: String) {
        fun item() = Stand.find(shadowOf(App.instance).latestPopupWindow.contentView, text)
        Launch.until { item() != null }
        Launch.click(item()!!)
    }

    /** Job 45: from Ben's devices tab, a light switch found nearby over Bluetooth joins the secured Wi-Fi picked on the phone (BluFi, with the password typed in) and is added to his group. */
    @Test
    fun switchFoundNearbyJoinsTheWifiAndIsAdded() {
        val home = devices()
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        shadowOf(bluetooth).setEnabled(true)
        shadowOf(App.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            android.net.wifi.ScanResult().apply { SSID = "HomeNet"; BSSID = "02:00:00:00:00:01"; frequency = 2412 }))
        Stand.tap(home, home.getString(R.string.iconfont_jiaohao))
        popup(home.getString(R.string.add_device_text))
        val add = Launch.follow(home) as AddDeviceMainActivity
        Stand.shows(add, "Light switches")
        // the switch advertises flags, its name, then its type 4001 and its code 0x1A 0x2B
        val switch = bluetooth.getRemoteDevice("11:22:33:44:55:66").also { shadowOf(it).setName("YH-switch") }
        val advert = byteArrayOf(2, 1, 6, 3, 9, 'Y'.code.toByte(), 'H'.code.toByte(), 7, -1, '4'.code.toByte(), '0'.code.toByte(),
            '0'.code.toByte(), '1'.code.toByte(), 0x1A, 0x2B)
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes", ClassParameter.from(ByteArray::class.java, advert))
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(switch, record, -50, 0L))
        }
        Stand.tap(add, "1A2B")
        shadowOf(switch).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        val wifi = Launch.follow(add) as EditDeviceWifiConfigActivity
        val networks = Stand.tap(wifi, wifi.getString(R.string.select_wifi_text)) as SelectWiFiActivity
        Stand.tap(networks, "HomeNet")
        Stand.tap(networks, networks.getString(R.string.sure_btn_text))
        shadowOf(wifi).receiveResult(networks.intent, shadowOf(networks).resultCode, shadowOf(networks).resultIntent)
        Stand.shows(wifi, "HomeNet")
        Stand.shows(wifi, wifi.getString(R.string.hint_password))
        fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(wifi.b.wifiPasswordRow)!!.setText("home-pass-9")
        Stand.tap(wifi, wifi.getString(R.string.bind_device_base_info))
        shadowOf(add).receiveResult(wifi.intent, shadowOf(wifi).resultCode, shadowOf(wifi).resultIntent)
        Launch.until { add.isFinishing }
        shadowOf(home).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        assertEquals(4001, Stand.servers.store.find("devices", "code", "1A2B")["typeValue"].asInt)
        assertEquals("home-pass-9", BlufiClient.station("11:22:33:44:55:66").staPassword)
        // the devices page lists it after the group's other devices
        val page = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment } as DeviceMainFragment
        Launch.until { page.getDeviceAdapter().mDatas.any { it.code == "1A2B" && it.name == "Light switch" } }
    }

    /** Job 50: from the device status tile, a door unit's log switches are saved for it, and its face distribution page shows the faces it holds. */
    @Test
    fun statusPageSavesLogSwitchesAndShowsFaceDistribution() {
        val status = Stand.tile("Device status") as DeviceStatusListActivity
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t1001"; name = "Gate unit"; code = "GU-1" }.body)
        Stand.next(vm.guard)
        // the unit reports that Ann's face reached it, and a line of its log
        val unit = Stand.servers.store.find("devices", "code", "GU-1")
        unit.add("faceUserNames", JsonParser.parseString("[{\"hgId\": 1, \"status\": 0}]"))
        Stand.servers.store.add("deviceLogs", JsonParser.parseString(
            "{\"deviceId\": \"${unit["deviceId"].asString}\", \"ownerId\": 2, \"msg\": \"Door opened by card\", \"createTime\": 0}").asJsonObject)
        status.viewModel.deviceStatusList()
        // the row is scrolled into view below the group's other devices
        Launch.until { status.mAdapter.list.any { it.name == "Gate unit" } }
        status.mRlvView.scrollToPosition(status.mAdapter.list.indexOfFirst { it.name == "Gate unit" })
        Stand.shows(status, "Gate unit")
        fun action(): View {
            var row = Stand.find(status.window.decorView, "Gate unit")!!
            while (row.parent !is RecyclerView) row = row.parent as View
            return row.findViewById(R.id.item_action)
        }
        Launch.click(action())
        popup(status.getString(R.string.device_log_text))
        val log = Launch.follow(status) as DeviceLogActivity
        Stand.shows(log, "Door opened by card")
        val switches = Stand.tap(log, log.getString(R.string.iconfont_sort)) as DeviceLogSwitchActivity
        fun switchIn(v: View): Switch? = v as? Switch ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchIn(g.getChildAt(it)) } }
        val openDoor = switchIn(switches.b.cellOpenDoorSwitch)!!
        openDoor.isPressed = true
        Launch.click(openDoor)
        Stand.tap(switches, switches.getString(R.string.sure_btn_text))
        Launch.until { switches.isFinishing }
        shadowOf(log).receiveResult(switches.intent, shadowOf(switches).resultCode, shadowOf(switches).resultIntent)
        val saved = JsonParser.parseString(Stand.servers.store.find("devices", "code", "GU-1")["logConfig"].asString).asJsonObject
        assertEquals(0, saved["openDoorLog"].asInt)
        Launch.click(action())
        popup(status.getString(R.string.see_face_distribution_status_text))
        Stand.shows(Launch.follow(status) as FaceDistributionStatusActivity, status.getString(R.string.already_distribute_text))
    }

    /** Job 46: a device added to Ben's group takes its type, is renamed and shows so on the status page. */
    @Test
    fun addedDeviceIsTypedRenamedAndOnTheStatusPage() {
        val status = Stand.tile("Device status") as DeviceStatusListActivity
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t8001"; name = "Hall"; code = "SPK-1" }.body)
        val added = Stand.next(vm.guard).single()
        assertEquals(8001, added.typeValue)
        vm.updateDevice(added.apply { name = "Hall speaker" })
        Stand.next(vm.deviceSelected)
        status.viewModel.deviceStatusList()
        Stand.shows(status, "Hall speaker")
    }

    /** Job 48: a device shared with Ann is listed under her on the share page until the share is cancelled. */
    @Test
    fun sharedDeviceIsListedUnderItsUserUntilCancelled() {
        val devices = devices()
        ShareDeviceListActivity.startActivity(devices)
        val shares = Launch.follow(devices) as ShareDeviceListActivity
        shares.viewModel.deviceShare(DeviceShareEntity().apply {
            deviceList = arrayListOf(DeviceEntity().apply { id = "d-s1"; name = "Gate" }); userIds = arrayListOf(1L); permissionList = arrayListOf(1)
        })
        Stand.next(shares.viewModel.shareAdded)
        shares.viewModel.deviceShareList()
        Stand.shows(shares, "Ann")
        shares.viewModel.deviceShareCancel(null, "1")
        Stand.next(shares.viewModel.shareCancelled)
        shares.viewModel.deviceShareList()
        Launch.until { !Launch.texts(shares).contains("Ann") }
    }

    /** Job 49: a scene the devices page holds is on the scene list its toolbar opens. */
    @Test
    fun addedSceneIsListed() {
        val home = devices()
        val vm = ViewModelProvider((home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment })[DeviceViewModel::class.java]
        vm.addScene(SceneCardEntity().apply { title = "Leave home"; status = 1 })
        Stand.next(vm.sceneAdded)
        vm.getSceneList()
        Stand.next(vm.sceneList)
        Stand.shows(Stand.tap(home, home.getString(R.string.iconfont_scene_list)) as SceneListActivity, "Leave home")
    }

    /** Job 52: a charge card issued on the card page is listed there. */
    @Test
    fun issuedChargeCardIsListed() {
        val devices = devices()
        ChargeCardManageActivity.startActivity(devices)
        val cards = Launch.follow(devices) as ChargeCardManageActivity
        cards.viewModel.addChargeCard(ChargeCardEntity().apply { title = "Card 7"; money = "50"; holderId = "1" })
        Stand.next(cards.viewModel.chargeCard)
        cards.viewModel.getChargeCardList()
        Stand.shows(cards, "Card 7")
    }

    /** Job 51: a charge ordered from the charging-pile tile's page stays unpaid: the pay stand-in never pays. */
    @Test
    fun chargeOrderStaysUnpaid() {
        val piles = Stand.tile("Charging piles") as ChargePileListActivity
        piles.viewModel.payCharge(PayChargeParams().apply { code = "CP0001-1"; time = 2; money = 2.4; unitPrice = 1.2 })
        val order = Stand.next(piles.viewModel.chargePay)
        val pay = PayViewModel()
        pay.payByAlipay(order.id)
        val trade = Stand.next(pay.aliPayResult)
        var paid = false
        PayToolUtils.instance.paySuccess = { paid = true }
        PayToolUtils.instance.doAliPay(piles, trade.body!!)
        repeat(100) { Launch.idle(); Thread.sleep(10) }
        assertFalse(paid)
    }
}
