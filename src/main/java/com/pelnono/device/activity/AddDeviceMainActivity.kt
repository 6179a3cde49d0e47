/*
 * Adds a device to a group, or for a house owner in deputy mode, by one of two routes: picking a
 * type from the type tree loaded through DeviceViewModel, or tapping a nearby device found by a
 * Bluetooth scan. Scan records are parsed into a four-digit type and a device code, matched
 * against the tree's child types and listed. A tapped light switch is connected with BlufiClient,
 * its Wi-Fi settings are gathered from another screen, and the device is added once it reports a
 * Wi-Fi connection. Manual picks go to a scene chooser, a group-type form or a QR scan. Finished
 * adds and child results are passed back through setResult.
 */
package com.pelnono.device.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.response.BlufiStatusResponse
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceModelAdapter
import com.pelnono.device.adapter.DeviceTypeAdapter
import com.pelnono.device.adapter.SearchDeviceTypeAdapter
import com.pelnono.device.ble.BtUtil
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.device.model.entity.SearchDeviceBody
import com.pelnono.device.model.type.DeviceType
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.monitor.activity.AddDeviceTypeActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.device.databinding.ActivityAddDeviceMainBinding
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import java.util.ArrayList
import java.util.Locale

/**
 * 添加设备：选择设备类型手动添加，或通过蓝牙搜索附近设备后添加
 */
@SuppressLint("MissingPermission")
@AndroidEntryPoint
class AddDeviceMainActivity :
    Hilt_AddDeviceMainActivity<ActivityAddDeviceMainBinding>() {

    private var pageTitle: String? = null
    private lateinit var deviceGroupBody: DeviceGroupEntity
    /**
     * Set from the "extra_deputy_id" extra; when true, owner fields come from house extras instead
     * of deviceGroupBody, and a finished add only shows a toast rather than returning data.
     */
    private var isDeputyMode = false
    /**
     * When true, tapping any type only opens ChooseSceneGroupDeviceActivity and adds nothing here.
     */
    private var isChooseDeviceModel = false
    private var isBackData = false
    lateinit var deviceTypeAdapter: DeviceTypeAdapter
    lateinit var deviceModelAdapter: DeviceModelAdapter
    lateinit var searchDeviceTypeAdapter: SearchDeviceTypeAdapter
    private val deviceViewModelLazy: Lazy<DeviceViewModel> = lazy { ViewModelProvider(this)[DeviceViewModel::class.java] }

    /**
     * Also lets the disconnect that follows an expected status response pass without a failure
     * toast; handleDisconnect clears it again.
     */
    private var isBluWifiStatusResponse = false // 蓝牙配网状态返回
    private var blufiClient: BlufiClient? = null

    /**
     * The full type tree; the model list and the type list are both filled from it.
     */
    private var deviceTypeList = ArrayList<DeviceTypeEntity>()
    /**
     * The tree flattened one level; scan results are kept only if their type value appears here,
     * so results arriving before the tree loads are dropped.
     */
    private var childDeviceTypeList = ArrayList<DeviceTypeEntity>()
    /**
     * Must be set before addDevice runs, because addDevice reads its id and value; every caller
     * sets it first.
     */
    lateinit var clickDeviceTypeBody: DeviceTypeEntity
    private lateinit var clickSearchDeviceBody: SearchDeviceBody

    override fun onDestroy() {
        // Removes the scan listener so scan results stop reaching this activity after it is
        // destroyed.
        BtUtil.setOnFoundDevice(null)
        if (isShowBleSearch) {
            BtUtil.devices.clear()
            disconnectBlu()
        }
        super.onDestroy()
    }

    override fun getData() {
        super.getData()
        deviceViewModelLazy.value.getDeviceTypeTree()
    }

    override fun initValue() {
        super.initValue()
        // Each new tree replaces the lists and rebuilds both adapters; the flattened child list is
        // rebuilt from scratch, so repeated emissions do not pile up duplicates.
        deviceViewModelLazy.value.deviceTypes.observe(this) { list ->
            deviceTypeList = list
            b.vDeviceLine.visible()
            refreshDeviceTypes()
            refreshDeviceModels()
            childDeviceTypeList.clear()
            deviceTypeList.forEach {
                childDeviceTypeList.addAll(it.children)
            }
        }
        // Fires after an add; deputy mode only confirms with a toast, otherwise the returned list
        // goes back to the caller as "extra_data_list".
        deviceViewModelLazy.value.guard.observe(this) { list ->
            if (isDeputyMode) {
                AppManager.instance().removeActivity(this)
                ToastUtils.success(R.string.operate_success)
            } else {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("extra_data_list", list)
                })
                AppManager.instance().removeActivity(this)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        pageTitle = intent.getStringExtra("extra_title")
        // Each read uses the field's current value as its default, so a missing extra leaves the
        // earlier value in place.
        isDeputyMode = intent.getBooleanExtra("extra_deputy_id", isDeputyMode)
        if (intent.hasExtra("extra_data_model")) {
            deviceGroupBody = intent.getSerializableExtra("extra_data_model") as DeviceGroupEntity
        }
        isShowBleSearch = intent.getBooleanExtra("extra_ble_search", isShowBleSearch)
        isChooseDeviceModel = intent.getBooleanExtra("extra_choose_device_model", isChooseDeviceModel)
        isBackData = intent.getBooleanExtra("isBackData", isBackData)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_device_text)
        b.rlvDeviceModel.init(deviceTypeAdapter)

        val headersDecor = StickyRecyclerHeadersDecoration(deviceModelAdapter)
        b.rlvDeviceModelList.apply {
            addItemDecoration(headersDecor)
        }
        // Only a full onChanged notification clears the header cache; finer-grained notifications
        // leave the sticky headers as they were.
        deviceModelAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        b.rlvDeviceModelList.init(deviceModelAdapter)
        val layoutManager1 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        b.rlvSearchDeviceList.init(searchDeviceTypeAdapter, layoutManager1)

        if (isShowBleSearch) {
            // API 31 and later need runtime Bluetooth permissions before scanning, so the search
            // starts only once they are granted; older versions start it straight away.
            if (Build.VERSION.SDK_INT > 30) {
                printSUGlMsg("检查权限。。。。。。。。。。")
                checkPermission(
                    this, granted = {
                        startBleSearch()
                    }, permissions = Permission.BLUE
                )
            } else {
                printSUGlMsg("无需检查权限。。。。。。。。。。")
                startBleSearch()
            }
        } else {
            b.tvBleSearchLabel.gone()
            b.rlSearchBleList.gone()
            b.tvDeviceModelLabel.gone()
        }
        // Runs even when BLE search is hidden, so the label matches the current Bluetooth state.
        updateBleSearchLabel()
    }


    override fun bindEventListener() {
        super.bindEventListener()
        deviceTypeAdapter.setItemClickListener { _, item, position ->
            deviceTypeAdapter.setSelectedTypeId(item.id)
            deviceTypeAdapter.notifyDataSetChanged()
            // Uses the tapped type's position as the model list position, which assumes both lists
            // keep the same order; the offset call then pins that entry to the top.
            b.rlvDeviceModelList.scrollToPosition(position)
            (b.rlvDeviceModelList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                0
            )
        }
        deviceModelAdapter.setOnClickAction {
            onDeviceTypeClicked(it)
        }
        // Results without a scan record are ignored, because the type and code can only be read
        // from the record's bytes.
        BtUtil.setOnFoundDevice { device: BluetoothDevice, scanRecord: ScanRecord? ->
            scanRecord?.let {
                parseScanRecord(it, device)
            }
        }
        searchDeviceTypeAdapter.setItemClickListener { _, item, _ ->
            clickSearchDeviceBody = item
            // Light switches need Wi-Fi setup over Bluetooth, so discovery is stopped before
            // connecting; type 8001 is added directly with the scanned code.
            if (DeviceType.isLightSwitchOfDeviceType(item.deviceTypeEntity.value)) {
                BtUtil.cancelDiscovery()
                connectBluDevice(item.bluetoothDevice)
            } else if (8001 == item.deviceTypeEntity.value) {
                clickDeviceTypeBody = clickSearchDeviceBody.deviceTypeEntity
                addDevice(item.deviceCode, item.deviceTypeEntity.name)
            }
        }
    }

    /**
     * The name returned with the Wi-Fi settings, kept until the status response arrives and
     * addDevice is called with it.
     */
    private var pendingDeviceName: String? = null

    /**
     * Builds the add request from the owner data and clickDeviceTypeBody; the result comes back
     * through the guard observer registered in initValue.
     */
    private fun addDevice(value: String?, name: String?) {
        val body = DeviceEntity()
        if (isDeputyMode) {
            body.belongName = intent.getStringExtra("name")
            // A missing house id is sent as a one-element list holding an empty string, not as an
            // empty list.
            body.bindHouseNumIds = arrayListOf(intent.getStringExtra("extra_house_num_id") ?: "")
        } else {
            body.groupId = deviceGroupBody.id
            body.belongPk = deviceGroupBody.belongPk
            body.belongName = deviceGroupBody.belongName
            body.belongType = deviceGroupBody.belongType
        }
        body.typeId = clickDeviceTypeBody.id
        body.name = name
        // The scanned or typed value goes to a different field by type: 7001 stores it as code and
        // also binds a user, 1004 stores it as userId, and every other type stores it as code.
        when (clickDeviceTypeBody.value) {
            7001 -> {
                body.code = value
                if (isDeputyMode) {
                    // A missing or non-numeric owner id gives a null bindUserId.
                    body.bindUserId = intent.getStringExtra("houseOwnerId")?.toLongOrNull()
                } else {
                    body.bindUserId = App.instance.getUserInfo.id
                }
            }

            1004 -> {
                body.userId = value
            }

            else -> {
                body.code = value
            }
        }
        deviceViewModelLazy.value.addDeviceV2(body.body)
    }

    private fun connectBluDevice(device: BluetoothDevice?) {
        // Reset so that a connection failure before any status response shows the failure toast.
        isBluWifiStatusResponse = false
        showDialog(false, false, getString(R.string.ble_connecting_text))
        // Closes any earlier client first, so only one BlufiClient is ever held.
        disconnectBlu()
        blufiClient = BlufiClient(this, device)
        blufiClient?.setGattCallback(GattCallback())
        blufiClient?.setBlufiCallback(BlufiStatusCallback())
        blufiClient?.connect()
    }

    /**
     * Walks the advertisement as length-prefixed structures: the first two are skipped, and the
     * third holds an ASCII type followed by the code. Example: bytes[0]=2 gives index 3;
     * bytes[3]=5 gives index 9; bytes[9]=11 means the type is bytes 11..14 and the code is
     * 11-1-4=6 bytes, 15..20.
     */
    private fun parseScanRecord(body: ScanRecord, device: BluetoothDevice) {
        val bytes = body.bytes ?: return
        if (bytes.isEmpty()) return
        val contentParentLength = bytes[0] // 后面的总长度
        var index = 0
        index += contentParentLength.toInt()
        index += 1
        // Lengths are signed bytes, so a bad or negative length can move the index out of range;
        // each bounds check drops such records.
        if (index < 0 || index >= bytes.size) return

        val deviceNameLength = bytes[index] // 后面的总长度
        printSUGlMsg("deviceNameLength====$deviceNameLength")

        index += deviceNameLength
        index += 1
        if (index < 0 || index >= bytes.size) return

        val scanContentLength = bytes[index] // 扫描后面的总长度

        // Skips the third structure's length byte and its type byte.
        index += 1
        index += 1
        val deviceTypeByte = ByteArray(4)
        if (index + deviceTypeByte.size > bytes.size) return
        System.arraycopy(bytes, index, deviceTypeByte, 0, deviceTypeByte.size) // 提取设备类型
        // The four bytes must read as a decimal number, for example "8001"; otherwise the record
        // is ignored.
        val mScanDeviceType = String(deviceTypeByte).toIntOrNull() ?: return // 设备类型
        printSUGlMsg("mScanDeviceType-------------$mScanDeviceType")
        // The length byte counts the type byte, so the type byte and the four type digits are
        // subtracted to get the code length.
        val scanDeviceLength = scanContentLength - 1 - deviceTypeByte.size
        index += deviceTypeByte.size
        if (scanDeviceLength < 0 || index + scanDeviceLength > bytes.size) return
        val deviceCodeByte = ByteArray(scanDeviceLength)
        System.arraycopy(
            bytes,
            index,
            deviceCodeByte,
            0,
            deviceCodeByte.size
        ) // 提取设备code
        // Light switch codes become uppercase hex, two digits per byte, so bytes 0x0A and 0xFF
        // give "0AFF"; the 8001 code is decoded as text.
        if (DeviceType.isLightSwitchOfDeviceType(mScanDeviceType)) {
            val stringBuilder = StringBuilder()
            for (byte in deviceCodeByte) {
                val formatByte = String.format("%02X", byte) //格式化为2位长度的字符串
                stringBuilder.append(formatByte)
            }
            printSUGlMsg("deviceCode-------------$stringBuilder")
            addSearchedDevice(device, mScanDeviceType, stringBuilder.toString())
        } else if (mScanDeviceType == 8001) {
            printSUGlMsg("deviceCode-------------" + String(deviceCodeByte))
            addSearchedDevice(device, mScanDeviceType, String(deviceCodeByte))
        }
    }

    private fun addSearchedDevice(device: BluetoothDevice, type: Int, code: String) {
        // Only the first child type with a matching value is used; anything without a match is
        // dropped silently.
        val deviceTypeBody = childDeviceTypeList.find { it.value == type }
        deviceTypeBody?.let {
            val body = SearchDeviceBody(device, it, code)
            searchDeviceTypeAdapter.addItem(body)
            // The first accepted result replaces the searching image with the result list.
            b.ivDeviceSearch.gone()
            b.rlvSearchDeviceList.visible()
        }
    }

    private fun onDeviceTypeClicked(deviceTypeBody: DeviceTypeEntity) {
        if (isChooseDeviceModel) {
            clickDeviceTypeBody = deviceTypeBody
            ChooseSceneGroupDeviceActivity.startActivityForResult(
                this,
                deviceTypeBody.name ?: "",
                deviceTypeBody.value,
                isBackData
            )
            return
        }

        // Light switches can only come through the Bluetooth scan, so a manual pick only shows a
        // warning.
        if (DeviceType.isLightSwitchOfDeviceType(deviceTypeBody.value)) {
            ToastUtils.warn(R.string.not_support_manual_add_text)
        } else {
            clickDeviceTypeBody = deviceTypeBody
            when (deviceTypeBody.value) {
                3005, 3001, 3007, 3002, 3006, 6002, 3004, 3008 -> {
                    // These are added into a group, and deputy mode has none.
                    if (isDeputyMode) ToastUtils.warn(R.string.not_support_manual_add_text)
                    else AddDeviceTypeActivity.startActivityForResult(this, deviceGroupBody, clickDeviceTypeBody)
                }

                else -> {
                    // Types not listed above are added by scanning a QR code: the camera
                    // permission comes first, then the QR model download, and only then the scan
                    // screen; its text returns in the 20517 result.
                    checkPermission(this, granted = {
                        mediaViewModelLazy.value.downloadModels(
                            this,
                            App.instance.getString(com.pelnono.audit.R.string.qr_modeule),
                            arrayListOf(ModelManager.qr_module)
                        ) {
                            DeviceScanActivity.startActivityForResult(this)
                        }
                    }, Permission.CAMERAS_INDENTIFI)
                }
            }
        }
    }

    private fun refreshDeviceModels() {
        deviceModelAdapter.setData(deviceTypeList)
    }

    private val mediaViewModelLazy: Lazy<MediaFileDownloadViewModel> = viewModels()

    private fun refreshDeviceTypes() {
        if (deviceTypeList.isNotEmpty()) {
            // The first type is preselected before the data is set; an empty tree leaves the
            // previous selection in place.
            deviceTypeAdapter.setSelectedTypeId(deviceTypeList[0].id)
        }
        deviceTypeAdapter.setData(deviceTypeList, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens are ignored, and the activity stays open.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                20517 -> {
                    val backData = data?.getStringExtra("extra_content")
                    Logger.log("SAOFWER", "backData:$backData")
                    // The scan text is checked against the clicked type's value, and the resulting
                    // code is added under that type's name.
                    DeviceUtil.instance.handleScanResult(
                        this,
                        clickDeviceTypeBody.value,
                        backData
                    ) {
                        addDevice(it, clickDeviceTypeBody.name)
                    }
                }

                20513 -> {
                    pendingDeviceName = data?.getStringExtra("name")
                    // The Wi-Fi settings are sent over the open BlufiClient connection; the
                    // outcome arrives in onDeviceStatusResponse.
                    val params = data?.getSerializableExtra("extra_data_model") as BlufiConfigureParams
                    showDialog(
                        false, false, getString(R.string.device_network_connecting_text))
                    blufiClient?.configure(params)
                }

                10914, 21205 -> {
                    // Child results are forwarded unchanged, except that 21205 also carries the
                    // clicked type value as "DeviceType".
                    if (requestCode == 21205 && data != null) {
                        data.putExtra("DeviceType", clickDeviceTypeBody.value)
                    }
                    setResult(RESULT_OK, data)
                    AppManager.instance().removeActivity(this)
                }

                4148 -> {
                    AppManager.instance().removeActivity(this)
                }
            }
        }
    }

    private fun startWifiConfig() {
        // Opened when the GATT link comes up; its result carries the name and Wi-Fi parameters
        // used by the 20513 branch.
        EditDeviceWifiConfigActivity.startActivityForActivity(this, clickSearchDeviceBody.deviceTypeEntity.name)
    }

    private fun disconnectBlu() {
        blufiClient?.close()
        blufiClient = null
    }

    private inner class BlufiStatusCallback : BlufiCallback() {
        override fun onDeviceStatusResponse(client: BlufiClient?, status: Int, response: BlufiStatusResponse?) {
            // Set before the result is handled, so the disconnect that follows does not report a
            // connection failure.
            isBluWifiStatusResponse = true
            Logger.log("sgl", "============onDeviceStatusResponse=$status")
            dismissDialog()
            // Status 0 alone is not enough: the device must also report that its station mode is
            // connected to Wi-Fi before it is added with the scanned code.
            if (status == 0) {
                Logger.log("sgl", "============Receive device status response:${response?.generateValidInfo()}")
                if (response != null && response.isStaConnectWifi()) { // STA连接WiFi成功
                    clickDeviceTypeBody = clickSearchDeviceBody.deviceTypeEntity
                    addDevice(clickSearchDeviceBody.deviceCode, pendingDeviceName)
                } else {
                    ToastUtils.warn(R.string.switch_connect_wifi_fail_tip)
                }
            } else {
                // A failed status also asks the device to close the link.
                blufiClient?.requestCloseConnection()
                ToastUtils.warn(R.string.switch_connect_wifi_fail_tip)
            }
        }

        /**
         * A missing service or either characteristic drops the link, since Blufi needs all three;
         * on success a larger MTU is requested, and the answer arrives in onMtuChanged.
         */
        override fun onGattPrepared(client: BlufiClient?, gatt: BluetoothGatt?, service: BluetoothGattService?, writeChar: BluetoothGattCharacteristic?, notifyChar: BluetoothGattCharacteristic?) {
            if (service == null) {
                Logger.log("sgl", "Discover service failed")
                gatt?.disconnect()
                return
            }

            if (writeChar == null) {
                gatt?.disconnect()
                Logger.log("sgl", "Get write characteristic failed")
                return
            }

            if (notifyChar == null) {
                gatt?.disconnect()
                Logger.log("sgl", "Get notification characteristic failed")
                return
            }
            Logger.log("sgl", "Discover service and characteristics success")
            val requestMtu = gatt?.requestMtu(512) ?: return
            if (!requestMtu) {
                Logger.log("sgl", "----Request mtu failed")
            }
        }
    }

    private inner class GattCallback : BluetoothGattCallback() {

        private fun handleDisconnect() {
            printSUGlMsg("Disconnect============:isBluWifiStatusResponse===$isBluWifiStatusResponse")
            // Consumes the flag once: an expected disconnect after a status response is silent,
            // and any other disconnect warns the user.
            if (isBluWifiStatusResponse) {
                isBluWifiStatusResponse = false
            } else {
                ToastUtils.warn(R.string.ble_connect_fail_tip)
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Status 0 is GATT success; any other status is treated as a disconnect whatever
            // newState says.
            if (status == 0) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // Device connected
                        startWifiConfig()
                        Logger.log("sgl", "Connect============$status")
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // Device disconnected
                        gatt.close()
                        handleDisconnect()
                        Logger.log("sgl", "Disconnect============111111111===$status")
                    }
                }
            } else {
                gatt.close()
                handleDisconnect()
                Logger.log("sgl", "Disconnect============2222222222222===$status")
            }
            // Runs on every state change, so the connecting dialog is cleared on both connect and
            // failure.
            dismissDialog()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            // New services discovered
            if (status != 0) {
                gatt?.disconnect()
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            // Characteristic value was written to a device
            if (status != 0) {
                gatt?.close()
            }
        }


        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            // MTU was changed for this connection
            if (status != 0) {
                // With the MTU request failed, packets are capped at 20 bytes, the payload size
                // that fits the default 23-byte ATT MTU.
                blufiClient?.setPostPackageLengthLimit(20)
                val msg = String.format(Locale.ENGLISH, "Set mtu failed, mtu=%d, status=%d", mtu, status)
                Logger.log("sgl", "======$msg")
            } else {
                val msg = String.format(Locale.ENGLISH, "Set mtu complete, mtu=%d", mtu)
                printSUGlMsg(msg)
            }
        }
    }

    private fun startBleSearch() {
        // Only devices passing the "YH" name filter are reported; they reach parseScanRecord
        // through the listener set in bindEventListener.
        BtUtil.setFilterDeviceName("YH")
        BtUtil.searchDeviceOrOpenBluetooth(this, false)
    }

    override fun btStatusChanged(intent: Intent) {
        super.btStatusChanged(intent)
        // A Bluetooth switch-on restarts the scan only when BLE search is shown; both on and off
        // update the label.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
            BluetoothAdapter.STATE_ON -> {
                if (isShowBleSearch) {
                    printSUGlMsg("蓝牙开启。。。。。。。。。。")
                    startBleSearch()
                    updateBleSearchLabel()
                }
            }

            BluetoothAdapter.STATE_OFF -> {
                printSUGlMsg("蓝牙关闭。。。。。。。。。。")
                updateBleSearchLabel()
            }
        }
    }

    private fun updateBleSearchLabel() {
        // The label asks for Bluetooth whenever BtUtil reports it is off.
        b.tvBleSearchLabel.setText(if (BtUtil.isOpenBlue()) R.string.auto_search_nearby_device_text else R.string.not_bt_permission_tip)
    }

    companion object {
        const val REQUEST_CODE = 0x5020

        /**
         * General launcher: sets no group or deputy extras, and type picks go to the scene chooser
         * unless isChooseDeviceModel is passed as false.
         */
        fun starActivityForResult(activity: Activity, mShowTitle: String?, isShowBleSearch: Boolean = false,
                                  isChooseDeviceModel: Boolean = true, isPickDeviceBack: Boolean = false) {
            activity.startActivityForResult(Intent(activity, AddDeviceMainActivity::class.java).apply {
                putExtra("extra_title", mShowTitle)
                putExtra("extra_ble_search", isShowBleSearch)
                putExtra("extra_choose_device_model", isChooseDeviceModel)
                putExtra("isBackData", isPickDeviceBack)
            }, REQUEST_CODE)
        }

        /**
         * Group launcher: adds into the given group; scene choosing stays off because no
         * choose-model extra is sent.
         */
        fun startActivityForResult(activity: Activity, deviceGroupBody: DeviceGroupEntity) {
            activity.startActivityForResult(Intent(activity, AddDeviceMainActivity::class.java).apply {
                putExtra("extra_data_model", deviceGroupBody)
                putExtra("extra_deputy_id", false)
            }, REQUEST_CODE)
        }

        /**
         * Deputy launcher: the house id, owner id and owner name are read back by addDevice when
         * building the request.
         */
        fun startActivityForResult(activity: Activity, houseNumId: String?, bindUserId: String?, ownerName: String?) {
            activity.startActivityForResult(Intent(activity, AddDeviceMainActivity::class.java).apply {
                putExtra("extra_house_num_id", houseNumId)
                putExtra("houseOwnerId", bindUserId)
                putExtra("name", ownerName)
                putExtra("extra_deputy_id", true)
            }, REQUEST_CODE)
        }
    }
}
