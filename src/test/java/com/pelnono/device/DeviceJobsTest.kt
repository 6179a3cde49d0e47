package com.pelnono.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import blufi.espressif.BlufiClient
import com.google.gson.JsonParser
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.body
import com.pelnono.chat.Launch
import com.pelnono.device.activity.AddDeviceMainActivity
import com.pelnono.device.activity.ChargeCardManageActivity
import com.pelnono.device.activity.ChargePileBoundPortListActivity
import com.pelnono.device.activity.DeviceInfoActivity
import com.pelnono.device.activity.ChargePileDetailActivity
import com.pelnono.device.activity.ChooseDeviceForTypeActivity
import com.pelnono.device.activity.ChooseSceneGroupDeviceActivity
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceGroupManageActivity
import com.pelnono.device.activity.EditSceneCardActivity
import com.pelnono.device.activity.DeviceLogActivity
import com.pelnono.device.activity.DeviceLogSwitchActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.activity.DeviceScanActivity
import com.pelnono.device.activity.EditChargeCardActivity
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.device.activity.EditDeviceWifiConfigActivity
import com.pelnono.device.activity.FaceDistributionStatusActivity
import com.pelnono.device.activity.SceneListActivity
import com.pelnono.device.activity.SelectWiFiActivity
import com.pelnono.device.activity.ShareDeviceActivity
import com.pelnono.device.activity.ShareDeviceDetailActivity
import com.pelnono.device.activity.ShareDeviceListActivity
import com.pelnono.device.activity.WriteChargeCardActivity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.imbase.ui.activity.select.SelectContactsActivity
import com.pelnono.media.Gallery
import com.pelnono.media.ui.AlbumPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The devices pages on ChatApp: Ben signs in from the launcher and opens the devices pages from his
 * devices tab and workbench tiles; each page's own view model sends what the pages it opens would send.
 */
@RunWith(RobolectricTestRunner::class)
// texts take their real widths, as some tests read where they lie
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class DeviceJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** Ben's devices tab shows his groups; the stand-in opens a first group for an account that has none. */
    private fun devices(): Activity = Stand.ben().also {
        Launch.until { Launch.texts(it).contains("My devices") || Stand.tab(it, "Devices") == Unit && false }
    }

    /** A group added on the group page, opened from the devices page, is listed there. */
    @Test
    fun groupAddedOnTheGroupPageIsListed() {
        val devices = devices()
        Launch.click(devices.findViewById(R.id.rl_group_manage))
        val groups = Launch.follow(devices) as DeviceGroupManageActivity
        groups.viewModel.addDeviceGroup(DeviceGroupEntity().apply { name = "Garage"; belongPk = "2"; belongType = 2 })
        Stand.shows(groups, "Garage")
    }

    /** The devices tab's card shows its device's name apart from its type ("Porch switch" ran over "Light switch"). */
    @Test
    fun devicesTileOpensMyGroups() {
        val home = shown(devicesWith("Porch switch", "t4001", "SW-47"), "Porch switch")
        var card = Stand.find(home.window.decorView, "Porch switch")!!
        while (card.parent !is RecyclerView) card = card.parent as View
        assertFalse(android.graphics.Rect.intersects(Launch.onScreen(card.findViewById(R.id.tv_device_name)), Launch.onScreen(card.findViewById(R.id.tv_device_type))))
    }

    /** Taps [text] on the menu that popped up last (a list menu laid out as its window shows it). */
    private fun popup(text: String) {
        fun item(): View? {
            val menu = shadowOf(App.instance).latestPopupWindow?.takeIf { it.isShowing }?.contentView ?: return null
            menu.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)?.apply { measure(800, 800); layout(0, 0, 800, 800) }
            return Stand.find(menu, text)
        }
        try {
            Launch.until { item() != null }
        } catch (e: AssertionError) {
            throw AssertionError("no menu item '$text' over " + com.pelnono.base.common.AppManager.instance().topActivity?.let { Launch.texts(it) }, e)
        }
        Launch.click(item()!!)
    }

    /** The page that [from] opens next, once it has opened: [T], or a failure naming what [from] shows. */
    private inline fun <reified T : Activity> opened(from: Activity): T {
        var page = from
        try {
            Launch.until { Launch.follow(from).also { page = it } !== from }
        } catch (e: AssertionError) {
            throw AssertionError("no ${T::class.java.simpleName} from ${from.javaClass.simpleName}: ${Launch.texts(from)}", e)
        }
        return page as T
    }

    /** From Ben's devices tab, a light switch found nearby over Bluetooth joins the secured Wi-Fi picked on the phone (BluFi, with the password typed in) and is added to his group. */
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

    /** From the device status tile, a door unit's log switches are saved for it, and its face distribution page shows the faces it holds. */
    @Test
    fun statusPageSavesLogSwitchesAndShowsFaceDistribution() {
        val status = Stand.tile("Device status") as DeviceStatusListActivity
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t1001"; name = "Gate unit"; code = "GU-1" }.body)
        Stand.next(vm.guard)
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t8001"; name = "Yard speaker"; code = "YS-50" }.body)
        Stand.next(vm.guard)
        // the unit reports that Ann's face reached it, and a line of its log
        val unit = Stand.servers.store.find("devices", "code", "GU-1")
        unit.add("faceUserNames", JsonParser.parseString("[{\"hgId\": 1, \"status\": 0}]"))
        Stand.servers.store.add("deviceLogs", JsonParser.parseString(
            "{\"deviceId\": \"${unit["deviceId"].asString}\", \"ownerId\": 2, \"msg\": \"Door opened by card\", \"createTime\": 0}").asJsonObject)
        status.viewModel.deviceStatusList()
        // the row is scrolled into view below the group's other devices
        Launch.until { status.mAdapter.list.any { it.name == "Gate unit" } }
        fun action(name: String = "Gate unit"): View {
            status.mRlvView.scrollToPosition(status.mAdapter.list.indexOfFirst { it.name == name })
            Stand.shows(status, name)
            var row = Stand.find(status.window.decorView, name)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            return row.findViewById(R.id.item_action)
        }
        Launch.click(action())
        popup(status.getString(R.string.device_log_text))
        val log = Launch.follow(status) as DeviceLogActivity
        Stand.shows(log, "Door opened by card")
        val switches = Stand.tap(log, log.getString(R.string.iconfont_sort)) as DeviceLogSwitchActivity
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
        // the row's menu restarts the unit and has it send up its face errors; the speaker's row's menu clears its cache
        Launch.click(action())
        popup(status.getString(R.string.device_update_text))
        Launch.click(action())
        popup(status.getString(R.string.face_exception_upload_text))
        Launch.click(action("Yard speaker"))
        popup(status.getString(R.string.clear_cache))
        Launch.until { asked("GU-1") == listOf("reboot", "faceException") && asked("YS-50") == listOf("clearCache") }
    }

    /** A door unit whose faces last reached it 49 hours ago shows two days on the status page. */
    @Test
    fun statusPageCountsTheDaysSinceTheLastFaces() {
        val status = Stand.tile("Device status") as DeviceStatusListActivity
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t1001"; name = "Lobby unit"; code = "LU-9" }.body)
        Stand.next(vm.guard)
        Stand.servers.store.find("devices", "code", "LU-9").addProperty("lastFaceTime", System.currentTimeMillis() - 49 * 3_600_000L)
        status.viewModel.deviceStatusList()
        Launch.until { status.mAdapter.list.any { it.name == "Lobby unit" } }
        status.mRlvView.scrollToPosition(status.mAdapter.list.indexOfFirst { it.name == "Lobby unit" })
        Stand.shows(status, "已更新:2天")
    }

    /** What the pages asked of the device with the code (the stand-in keeps it), in order. */
    private fun asked(code: String): List<String> {
        val id = Stand.servers.store.find("devices", "code", code)["id"].asString
        return Stand.servers.store.list("deviceCommands").map { it.asJsonObject }.filter { it["deviceId"].asString == id }.map { it["command"].asString }
    }

    /** A device added to Ben's group takes its type, is renamed and shows so on the status page. */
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

    /** A scene the devices page holds is on the scene list its toolbar opens. */
    @Test
    fun addedSceneIsListed() {
        val home = devices()
        val vm = ViewModelProvider((home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment })[DeviceViewModel::class.java]
        vm.addScene(SceneCardEntity().apply { title = "Leave home"; status = 1 })
        Stand.next(vm.sceneAdded)
        vm.getSceneList()
        Stand.next(vm.sceneList)
        Stand.shows(Stand.tap(home, home.getString(R.string.iconfont_scene_list)) as SceneListActivity, "Leave home")
        // the scene editor's starter, given no scene, opens the editor on a new card
        EditSceneCardActivity.startActivityForResult(home, null)
        assertTrue(Launch.follow(home) is EditSceneCardActivity)
    }

    /** The page [from] opened for a result: [act] works on it until it closes, and its result goes back to [from]. */
    private fun <T : Activity> forResult(from: Activity, page: T, act: (T) -> Unit) {
        act(page)
        Launch.until { page.isFinishing }
        shadowOf(from).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        Launch.idle()
    }

    /** The switch of a row. */
    private fun switchIn(v: View): Switch? = v as? Switch ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchIn(g.getChildAt(it)) } }

    /** The input field of a row. */
    private fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }

    /** On the contact picker: the [people] named are chosen (the picker lists the contacts of the device) and confirmed. */
    private fun choose(picker: SelectContactsActivity, vararg people: String) {
        people.forEach { Stand.tap(picker, it) }
        Launch.click(picker.b.tvSelectSaveBtn)
    }

    /** Ben's devices tab, with the device [name] (type [typeId], code [code]) added to his first group as the add page adds it ([created] its time on the server); [home] the devices tab, if open. */
    private fun devicesWith(name: String, typeId: String, code: String, created: Long? = null, home: Activity = devices()): Activity {
        val page = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment }
        val vm = ViewModelProvider(page)[DeviceViewModel::class.java]
        val group = Stand.next(vm.communityList, null).first()
        val before = vm.guard.value
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; belongType = 2; this.typeId = typeId; this.name = name; this.code = code }.body)
        Stand.next(vm.guard, before)
        created?.let { Stand.servers.store.find("devices", "code", code).addProperty("createTime", it) }
        // the page takes its groups anew, as it does on opening
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        Launch.until { vm.communityList.value!!.any { g -> g.devices.any { it.name == name } } }
        return home
    }

    /** An indoor unit's linked rooms row lists Ben's houses; the one he chooses is linked to the unit on the server. */
    @Test
    fun indoorUnitIsLinkedToTheHouseChosen() {
        val store = Stand.servers.store
        store.list("deviceTypes").add(JsonParser.parseString("{id:'g7',name:'Intercom',value:7,children:[{id:'t7001',name:'Indoor unit',value:7001,children:[]}]}"))
        store.add("residents", JsonParser.parseString("{id:'r46',userId:2,communityId:'c46',communityName:'Birch Row',houseNumId:'h46',residentType:1}").asJsonObject)
        store.add("houseNums", JsonParser.parseString("{id:'h46',communityId:'c46',num:'Flat 4'}").asJsonObject)
        val home = devicesWith("Hall screen", "t7001", "IU-46")
        // the tab lists the devices that tests before added too: Ben scrolls down to the new one
        val list = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment }.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { Stand.find(home.window.decorView, "Hall screen") != null || false.also { list.scrollBy(0, 300) } }
        val info = Stand.tap(home, "Hall screen") as com.pelnono.device.activity.DeviceInfoActivity
        forResult(info, Stand.tap(info, info.getString(R.string.linked_rooms_label)) as com.pelnono.componet_doorban.activity.ChooseOwnerHouseActivity) { rooms ->
            Stand.tap(rooms, "Birch Row Flat 4")
            Launch.click(rooms.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        }
        Launch.until { store.find("devices", "code", "IU-46")["bindHouseNumIds"]?.toString()?.contains("h46") == true }
        Stand.shows(info, info.getString(R.string.already_choose_tip))
    }

    /** A door unit is added by its code, scanned on the scanner page that its type opens, from a picture in the phone's album; so is a pile by the short link its QR code holds, bound to its code. */
    @Test
    fun doorUnitIsAddedByScanningItsCode() {
        val home = devices()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        /** On the add page opened from the devices tab, the type [type] (of the kind [kind], tapped first if given) opens the scanner (the QR model is down), which reads [text] from a picture in the album. */
        fun scanned(type: String, text: String, file: String, kind: String? = null) {
            Stand.tap(home, home.getString(R.string.iconfont_jiaohao))
            popup(home.getString(R.string.add_device_text))
            val add = Launch.follow(home) as AddDeviceMainActivity
            kind?.let { Stand.tap(add, it) }
            val scan = Stand.tap(add, type) as DeviceScanActivity
            val picture = Gallery.photo(scan.filesDir, file)
            picture.outputStream().use { CodeUtils.createImage(text, 240, 240, null, 1).compress(Bitmap.CompressFormat.PNG, 100, it) }
            forResult(scan, Stand.tap(scan, scan.getString(com.pelnono.audit.R.string.album_str)) as AlbumPickerActivity) { album ->
                Launch.until { album.adapter.list.any { it.sourcePath == picture.path } }
                val row = album.adapter.list.indexOfFirst { it.sourcePath == picture.path }
                val grid = album.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
                grid.scrollToPosition(row)
                grid.measure(800, 800); grid.layout(0, 0, 800, 800)
                Launch.click(grid.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(com.pelnono.media.R.id.cb_item_img_picker_check))
                Launch.click(album.findViewById(com.pelnono.media.R.id.btn_img_pick_done))
            }
            Launch.until { scan.isFinishing }
            shadowOf(add).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        }
        scanned("Door access unit", "IMEI:860000000000451,SN:9", "unit-code.png")
        Launch.until { Stand.servers.store.find("devices", "code", "860000000000451") != null }
        assertEquals(1001, Stand.servers.store.find("devices", "code", "860000000000451")["typeValue"].asInt)
        // the link L65 is bound to the pile CP-L65, as the bind page binds it
        Stand.servers.store.list("deviceTypes").map { it.asJsonObject }.first { it["id"].asString == "g10" }.getAsJsonArray("children")
            .add(JsonParser.parseString("{id:'t10002',name:'Linked pile',value:10002,children:[]}"))
        Stand.servers.store.add("chargeQrCodes", JsonParser.parseString("{shortUrl:'${com.pelnono.base.AgreementUrlProvider.getChargeQrCodePrefix()}L65',imei:'CP-L65',ownerId:2}").asJsonObject)
        scanned("Linked pile", com.pelnono.base.AgreementUrlProvider.getChargeQrCodePrefix() + "L65", "pile-link.png", "Charging")
        Launch.until { Stand.servers.store.find("devices", "code", "CP-L65") != null }
        assertEquals(10002, Stand.servers.store.find("devices", "code", "CP-L65")["typeValue"].asInt)
    }

    /** Ben's share list, opened from the devices page's add menu. */
    private fun shareList(home: Activity): ShareDeviceListActivity {
        Stand.tap(home, home.getString(R.string.iconfont_jiaohao))
        popup(home.getString(R.string.share_member_list_text))
        return Launch.follow(home) as ShareDeviceListActivity
    }

    /** From the share list, Ben shares all his devices with [people], chosen on the contact picker that "share to contacts" opens. */
    private fun shareAll(shares: ShareDeviceListActivity, vararg people: String) {
        val share = Stand.tap(shares, shares.getString(R.string.share_device_text)) as ShareDeviceActivity
        Launch.click(share.b.cellShareChooseDevice)
        forResult(share, opened<ChooseSceneGroupDeviceActivity>(share)) { chooser ->
            Launch.until { chooser.mAdapter.list.isNotEmpty() }
            chooser.clickChooseAllFn(chooser.getString(R.string.all_select))
            Stand.tap(chooser, chooser.getString(R.string.sure_btn_text))
        }
        forResult(share, Stand.tap(share, share.getString(R.string.share_to_contacts_text)) as SelectContactsActivity) { choose(it, *people) }
        Launch.until { share.isFinishing }
    }

    /** The row of a user's share detail that shows the device [name], scrolled into view. */
    private fun shareRow(detail: ShareDeviceDetailActivity, name: String): View {
        Launch.until { detail.mAdapter.list.any { it.name == name } }
        detail.mRlvView.scrollToPosition(detail.mAdapter.list.indexOfFirst { it.name == name })
        Stand.shows(detail, name)
        var row = Stand.find(detail.window.decorView, name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Ben shares his group's device (added long ago) with Ann, his friend before he signs in, chosen on the contact picker that "share to contacts" opens; the share is listed under her, with its time; a permission changed from its row's menu shows when her shares are opened again; the share is listed until cancelled. */
    @Test
    fun sharedDeviceIsListedUnderItsUserUntilCancelled() {
        Launch.friends(1, 2)
        val home = devicesWith("Side gate", "t1001", "SG-48", created = 1600000000000L)
        shareAll(shareList(home), "Ann")
        assertTrue(Stand.servers.store.list("shares").map { it.asJsonObject }.any { it["userId"].asString == "1" && it.getAsJsonObject("device")["name"].asString == "Side gate" })
        // the list, opened again, holds Ann; her row shows the device with the time it was shared
        var shares = shareList(home)
        val detail = Stand.tap(shares, "Ann") as ShareDeviceDetailActivity
        val shared = Stand.servers.store.list("shares").map { it.asJsonObject }.last { it["userId"].asString == "1" }
        Stand.shows(detail, java.text.SimpleDateFormat(detail.getString(R.string.share_time_format_text)).format(shared["createTime"].asLong))
        // each of the row's labels on one line, none broken within a word ("Sh/ared w/ith")
        val labels = shareRow(detail, "Side gate").findViewById<android.view.ViewGroup>(R.id.item_flex_layout)
        Launch.onScreen(labels)
        for (i in 0 until labels.childCount) assertEquals(1, labels.getChildAt(i).findViewById<android.widget.TextView>(R.id.label_board_tx).lineCount)
        Launch.click(shareRow(detail, "Side gate").findViewById(R.id.item_action))
        popup(detail.getString(R.string.modify_operate_permission_text))
        forResult(detail, opened<ShareDeviceActivity>(detail)) { edit ->
            val change = switchIn(edit.b.cellShareExpire)!!
            change.isPressed = true
            Launch.click(change)
            Stand.tap(edit, edit.getString(R.string.btn_save))
        }
        shares = shareList(home)
        val again = Stand.tap(shares, "Ann") as ShareDeviceDetailActivity
        assertTrue(Stand.find(shareRow(again, "Side gate"), again.getString(R.string.have_modify_device_permission_text)) != null)
        shares.viewModel.deviceShareCancel(null, "1")
        Stand.next(shares.viewModel.shareCancelled)
        shares.viewModel.deviceShareList()
        Launch.until { !Launch.texts(shares).contains("Ann") }
    }

    /** Ben shares his courtyard gate with Hollis and Marit, his friends before he signs in; stopping Marit's share of it from her share detail leaves Hollis his. */
    @Test
    fun stoppingOneUsersShareLeavesTheOthers() {
        Stand.account(45, "Hollis")
        Stand.account(46, "Marit")
        Launch.friends(2, 45)
        Launch.friends(2, 46)
        val home = devicesWith("Courtyard gate", "t1001", "CG-48")
        shareAll(shareList(home), "Hollis", "Marit")
        val marit = Stand.tap(shareList(home), "Marit") as ShareDeviceDetailActivity
        Launch.click(shareRow(marit, "Courtyard gate").findViewById(R.id.item_action))
        popup(marit.getString(R.string.cancel_share_text))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { marit.mAdapter.list.none { it.name == "Courtyard gate" } }
        // Hollis's shares, opened again from the list, still hold the gate
        shareRow(Stand.tap(shareList(home), "Hollis") as ShareDeviceDetailActivity, "Courtyard gate")
    }

    /**
     * On the card page Ben issues the card [title]: its title typed, Ann (his friend before he signs in) chosen as its holder on
     * the contact picker, his charging pile [pile] (code [code]) as its device; on the write page that [byNfc] picks [write]
     * writes it, and the card is saved there. Returns the card page.
     */
    private fun issuedCard(title: String, pile: String, code: String, byNfc: Boolean, write: (WriteChargeCardActivity) -> Unit): ChargeCardManageActivity {
        Launch.friends(1, 2)
        // Ben may manage charge cards (5107), as the administration keeps it
        Stand.servers.store.add("appPermissions", JsonParser.parseString(
            "{\"UserId\": \"2\", \"PermissionType\": 1101, \"AppPermissionScope\": 0, \"AppPermissionTypeList\": [5107]}").asJsonObject)
        val home = devicesWith(pile, "t10001", code)
        Stand.tap(home, home.getString(R.string.iconfont_jiaohao))
        popup(home.getString(R.string.charge_card_manage_text))
        val cards = Launch.follow(home) as ChargeCardManageActivity
        val edit = Stand.tap(cards, cards.getString(R.string.edit_chargeCard_title)) as EditChargeCardActivity
        input(edit.b.chargeTitleCell)!!.setText(title)
        input(edit.b.rechargeCell)!!.setText("50")
        Launch.click(edit.b.chargeUserCell)
        popup(edit.getString(R.string.enterprise_contact_text))
        forResult(edit, opened<SelectContactsActivity>(edit)) { choose(it, "Ann") }
        Stand.shows(edit, "Ann")
        Launch.click(edit.b.bindDeviceCell)
        forResult(edit, opened<ChooseDeviceForTypeActivity>(edit)) { chooser ->
            Stand.tap(chooser, pile)
            Stand.tap(chooser, chooser.getString(R.string.sure_btn_text))
        }
        forResult(cards, edit) {
            Launch.click(edit.b.writeCardCell)
            Launch.click(ShadowDialog.getLatestDialog().findViewById(if (byNfc) R.id.tv_menu_1 else R.id.tv_menu_2))
            forResult(edit, opened<WriteChargeCardActivity>(edit)) { page ->
                write(page)
                Stand.tap(page, page.getString(R.string.complete_all_write_card_text))
            }
        }
        Stand.shows(cards, title)
        return cards
    }

    /** The write page's card row starts writing. */
    private fun startWriting(write: WriteChargeCardActivity) {
        val rows = write.findViewById<RecyclerView>(R.id.baseRecyclerView)
        rows.measure(800, 800); rows.layout(0, 0, 800, 800)
        Launch.click(rows.getChildAt(0).findViewById(R.id.item_action))
    }

    /** An issued card is written by NFC to a card held to the phone, and the card is listed with it. */
    @Test
    fun issuedChargeCardIsWrittenByNfcAndListed() {
        val cards = issuedCard("Card 7", "Bay pile", "CP-52", byNfc = true) { write ->
            // the phone reads a card held to it (its foreground dispatch hands the tag over)
            startWriting(write)
            val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag", ClassParameter.from(ByteArray::class.java, byteArrayOf(0x52, 0x0A)),
                ClassParameter.from(IntArray::class.java, intArrayOf(1)), ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle().apply { putShort("sak", 8) })),
                ClassParameter.from(java.lang.Long.TYPE, 0L))
            ReflectionHelpers.callInstanceMethod<Unit>(write, "onNewIntent", ClassParameter.from(Intent::class.java, Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)))
            Stand.shows(write, "520A")
        }
        // its balance is what was recharged on it
        Stand.shows(cards, "50.00")
        val card = Stand.servers.store.find("chargeCards", "title", "Card 7")
        assertEquals("1", card["holderId"].asString)
        assertEquals("520A", card.getAsJsonArray("physicalCardList")[0].asJsonObject["cardNo"].asString)
    }

    /** A card is written by Ben's card writer, picked on the write page: the writer reads the card held to it (IM system message 955), the page lists it, and the saved card keeps it. */
    @Test
    fun cardTheWriterReadIsListedAndKept() {
        Stand.servers.store.add("devices", JsonParser.parseString(
            "{\"id\": \"w52\", \"ownerId\": 2, \"deviceId\": \"writer52\", \"name\": \"Desk writer\", \"typeParentValue\": 2, \"typeValue\": 2001, \"active\": true}").asJsonObject)
        issuedCard("Card 8", "Yard pile", "CP-52w", byNfc = false) { write ->
            forResult(write, Stand.tap(write, write.getString(R.string.write_device_text)) as ChooseDeviceForTypeActivity) { chooser ->
                Stand.tap(chooser, "Desk writer")
                Stand.tap(chooser, chooser.getString(R.string.sure_btn_text))
            }
            Stand.shows(write, "Desk writer")
            startWriting(write)
            Stand.fromDevice(2, 955, mapOf("cardNo" to "77AB"))
            Stand.shows(write, "77AB")
        }
        assertEquals("77AB", Stand.servers.store.find("chargeCards", "title", "Card 8").getAsJsonArray("physicalCardList")[0].asJsonObject["cardNo"].asString)
    }

    /** The device page of Ben's device [name], tapped on his devices tab (scrolled down to it: the group holds other tests' devices too). */
    private fun deviceInfo(home: Activity, name: String): DeviceInfoActivity = Stand.tap(shown(home, name), name) as DeviceInfoActivity

    /** Ben's devices tab, scrolled until it shows the device [name]. */
    private fun shown(home: Activity, name: String): Activity {
        val list = (home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment }.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { Stand.find(home.window.decorView, name) != null || false.also { list.scrollBy(0, 300) } }
        return home
    }

    /** A light switch on Ben's devices tab shows the state it reports (IM system message 1103). */
    @Test
    fun switchShowsTheStateItReports() {
        val home = shown(devicesWith("Hall switch", "t4001", "SW-45"), "Hall switch")
        fun status(): String? {
            var row = Stand.find(home.window.decorView, "Hall switch") ?: return null
            while (row.parent !is RecyclerView) row = row.parent as View
            return row.findViewById<android.widget.TextView>(R.id.tv_device_status).text.toString()
        }
        Launch.until { status() == home.getString(R.string.online_text) }
        Stand.fromDevice(2, 1103, mapOf("deviceId" to Stand.servers.store.find("devices", "code", "SW-45")["deviceId"].asString, "status" to "1", "active" to false))
        Launch.until { status() == home.getString(R.string.offline_text) }
    }

    /** On Ben's devices tab a switch's icon turns its light off and back on again (the switch reports its state, IM system message 1103), and a broadcast speaker's starts a broadcast, which sends the speaker what the microphone gives, and stops it. */
    @Test
    fun switchAndSpeakerIconsTurnBackAgain() {
        val home = devicesWith("Study switch", "t4001", "SW-44")
        devicesWith("Porch speaker", "t8001", "BC-44", home = home)
        fun icon(name: String, id: Int): View {
            shown(home, name)
            var row = Stand.find(home.window.decorView, name)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            return row.findViewById(id)
        }
        fun switched() = icon("Study switch", R.id.iv_item_switch_device_icon).isSelected
        val before = switched()
        Launch.click(icon("Study switch", R.id.iv_item_switch_device_icon))
        Launch.until { switched() != before }
        // tapped again past the icon's double-tap guard
        Thread.sleep(350)
        Launch.click(icon("Study switch", R.id.iv_item_switch_device_icon))
        Launch.until { switched() == before && asked("SW-44").size == 2 }
        shadowOf(App.instance).grantPermissions(*com.pelnono.base.utils.Permission.AUDIOCHAT)
        // the phone's microphone gives its samples as they come, 8000 a second
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean) = size.also {
                for (i in 0 until size) data[offset + i] = (i * 20 + 1).toShort()
                Thread.sleep(it / 8L)
            }
        })
        fun played() = Stand.servers.store.find("devices", "code", "BC-44")["playType"].asInt
        Launch.click(icon("Porch speaker", R.id.iv_item_voice_broadcast_icon))
        Stand.shows(home, home.getString(R.string.device_start_audio))
        assertTrue(played() in 1..2)
        // the speaker's account is sent each read of 512 samples at the recorder's gain (3), 16-bit little-endian
        val sound = ByteArray(1024) { ((it / 2 * 20 + 1) * 3 shr it % 2 * 8).toByte() }.toList()
        val speaker = Stand.servers.store.find("devices", "code", "BC-44")["userId"]
        fun heard() = synchronized(Stand.servers.store) {
            Stand.servers.store.list("packets").map { it.asJsonObject }.filter { it["cmd"].asInt == 16 && it["body"].asJsonObject["toIds"].asJsonArray.contains(speaker) }
        }.map { packet -> packet["body"].asJsonObject["body"]?.asJsonArray?.map { it.asByte } }
        Launch.until { heard().isNotEmpty() }
        assertEquals(listOf(sound), heard().distinct())
        Thread.sleep(350)
        Launch.click(icon("Porch speaker", R.id.iv_item_voice_broadcast_icon))
        Launch.until { asked("BC-44").size == 2 }
        assertEquals(3, played())
    }

    /** On a door unit's page the version row shows the version the unit reports having upgraded to (IM system message 1104), with the upgrade's tip. */
    @Test
    fun upgradedVersionShowsOnTheDevicePage() {
        val home = devicesWith("Porch unit", "t1001", "PU-46")
        val info = deviceInfo(home, "Porch unit")
        Stand.fromDevice(2, 1104, mapOf("deviceId" to Stand.servers.store.find("devices", "code", "PU-46")["deviceId"].asString, "status" to 0, "version" to "2.1"))
        Stand.shows(info, "v2.1")
        Stand.shows(info, info.getString(R.string.device_update_success))
        // the voice row's test asks the unit to sound at its volume; a car gate's pairing row starts its pairing
        Stand.tap(info, info.getString(R.string.test_listen_text))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Stand.servers.store.list("deviceTypes").add(JsonParser.parseString("{id:'g65',name:'Car gates',value:1,children:[{id:'t1005',name:'Car gate',value:1005,children:[]}]}"))
        val gate = deviceInfo(devicesWith("Exit gate", "t1005", "CG-46", home = home), "Exit gate")
        Stand.tap(gate, gate.getString(R.string.start_pair_text))
        Launch.until { asked("PU-46") == listOf("audition") && asked("CG-46") == listOf("match") }
    }

    /** A unit at 2.0 is sent no firmware 1.5 published for it (older, though its second number is larger): its version row finds no new version. */
    @Test
    fun olderFirmwareIsNotSentAsAnUpgrade() {
        val info = deviceInfo(devicesWith("Garden unit", "t1001", "GD-46"), "Garden unit")
        Stand.fromDevice(2, 1104, mapOf("deviceId" to Stand.servers.store.find("devices", "code", "GD-46")["deviceId"].asString, "status" to 0, "version" to "2.0"))
        Stand.shows(info, "v2.0")
        Stand.servers.store.add("hardwareVersions", JsonParser.parseString("""{"Id":46,"Code":"1.5","ModelType":1,"ApkAddress":"fw/1.5.bin","SysType":2,"UserIds":"GD-46"}""").asJsonObject)
        Launch.click(info.b.cellDeviceVersion)
        Launch.until { info.findViewById<android.widget.TextView>(com.pelnono.base.R.id.snackbar_text)?.text?.toString() == info.getString(R.string.no_new_version_hint) }
        assertEquals(listOf<String>(), asked("GD-46"))
    }

    /** A charging pile, the owner's side: the ports page of Ben's pile, opened from its device page, shows what the pile reports of its ports (IM system messages 953, all ports, and 954, some). */
    @Test
    fun pilePortsShowWhatThePileReports() {
        val home = devicesWith("North lot pile", "t10001", "CP0001")
        val info = deviceInfo(home, "North lot pile")
        val ports = Stand.tap(info, info.getString(R.string.port_setting_label)) as ChargePileBoundPortListActivity
        Stand.shows(ports, ports.getString(R.string.voltage_prefix_format_text, "0"))
        Stand.fromDevice(2, 953, listOf(mapOf("code" to "CP0001-1", "number" to 1, "voltage" to "220"), mapOf("code" to "CP0001-2", "number" to 2)))
        Stand.shows(ports, ports.getString(R.string.voltage_prefix_format_text, "220"))
        Stand.fromDevice(2, 954, listOf(mapOf("code" to "CP0001-2", "number" to 2, "voltage" to "230")))
        Stand.shows(ports, ports.getString(R.string.voltage_prefix_format_text, "230"))
        // on the ports of another pile of his, the rows' menus renumber a port, light another up and unbind it
        Stand.servers.store.add("chargePiles", JsonParser.parseString("{id:'p65',code:'CP0065',name:'East lot pile',la:22.5,lo:114.0,chargingDtos:[" +
            "{number:1,deviceCode:'CP0065',code:'CP0065-1',status:0},{number:2,deviceCode:'CP0065',code:'CP0065-2',status:0}]}").asJsonObject)
        val east = deviceInfo(devicesWith("East lot pile", "t10001", "CP0065", home = home), "East lot pile")
        val eastPorts = Stand.tap(east, east.getString(R.string.port_setting_label)) as ChargePileBoundPortListActivity
        fun port(number: String): View {
            Launch.until { eastPorts.mAdapter.list.any { it.number.toString() == number } }
            val rows = eastPorts.mRlvView
            rows.measure(800, 800); rows.layout(0, 0, 800, 800)
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.item_title).text.toString() == number }
            return row.findViewById(R.id.item_action)
        }
        Launch.click(port("1"))
        popup(eastPorts.getString(R.string.rename_device_text))
        forResult(eastPorts, opened<com.pelnono.common.ui.CommonEditTextActivity>(eastPorts)) { edit ->
            edit.findViewById<EditText>(com.pelnono.base.R.id.et_common_folder_name).setText("5")
            Launch.click(edit.findViewById<View>(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        }
        port("5")
        Launch.click(port("2"))
        popup(eastPorts.getString(R.string.location_device_position_text))
        Launch.click(port("2"))
        popup(eastPorts.getString(R.string.unbind_text))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { eastPorts.mAdapter.list.map { it.number.toString() } == listOf("5") }
        assertEquals(listOf(5), Stand.servers.store.find("chargePiles", "code", "CP0065").getAsJsonArray("chargingDtos").map { it.asJsonObject["number"].asInt })
        assertEquals(listOf("locate"), asked("CP0065"))
    }

    /** On a pile's page (opened as its scanned code opens it) a free port is charged for: the order offers its payment ways and stays unpaid, as the pay stand-in never pays. */
    @Test
    fun chargeOrderStaysUnpaid() {
        val piles = Stand.tile("Charging piles") as ChargePileListActivity
        ChargePileDetailActivity.startActivity(piles, "CP0001", "North lot pile")
        val pile = Launch.follow(piles) as ChargePileDetailActivity
        Launch.until { pile.b.portRecyclerView.childCount == 2 }
        Launch.click(pile.b.portRecyclerView.getChildAt(0))
        Stand.tap(pile, pile.getString(R.string.start_charging_text))
        popup(pile.getString(R.string.ali_pay_text))
        val order = Stand.servers.store.find("orders", "portCode", "CP0001-1")
        assertEquals(1.2, order["money"].asDouble, 0.001)
        repeat(50) { Launch.idle(); Thread.sleep(10) }
        assertFalse(order["paid"].asBoolean)
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }
}
