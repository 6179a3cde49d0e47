/*
 * Discovers cameras and recorders on the local network, shows them in a searchable list and passes
 * the chosen one on for activation or setup. getIntentData reads either a community id or a group
 * and device type; getData then requests a QR code through YhViewModel, clears dataList and starts
 * exactly one discovery path chosen by deviceType.value: FindDevicesThread for most types, or a
 * vendor scanner for 3001, 3002, 3006 and 3007. Each discovery callback switches to the main
 * thread, turns results into DevSearchData, merges them into dataList by IP and calls refreshList.
 * A click runs connectDevice, and a successful child result or activation closes this screen with
 * RESULT_OK. onDestroy stops whichever scan is running.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.printMsg
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.ClearEditText
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddByLanBinding
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceTypeEntity
import com.pelnono.im.onvif.DhScanner
import com.pelnono.im.onvif.FindDevicesThread
import com.pelnono.im.onvif.HikScanner
import com.pelnono.im.onvif.Scanner
import com.pelnono.im.onvif.bean.Device
import com.pelnono.monitor.adapter.EquipLanAdapter
import com.pelnono.monitor.entity.DevSearchData
import com.pelnono.monitor.yhmonitor.YhViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import api.AddByLanApi
import java.util.Locale

/**
 * 局域网搜索设备
 */
class AddByLanActivity : BaseBindActivity<ActivityAddByLanBinding>(),
    FindDevicesThread.FindDevicesListener {
    /**
     * Set only by startScan for types without a vendor scanner; stopScan interrupts it and clears
     * it.
     */
    private var scanThread: FindDevicesThread? = null
    /**
     * The vendor scanner from createScanner, or null for other types; stopScan releases it.
     */
    private var scanner: Scanner? = null

    companion object {
        /**
         * 打印二维码
         */
        private fun logQrCode(it: String?) {
            Logger.debug(TAG, "createQrCode:${it}")
        }

        /**
         * Passes only the community id, so deviceType and deviceGroup stay null and getData sends
         * communityId in the QR code request.
         */
        fun startActivityForResult(activity: Activity, mCommunityId: String?, requestCode: Int = 10914) {
            val intent = Intent(activity, AddByLanActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Both extras are read back in getIntentData under the same keys; the result returns under
         * request code 4148.
         */
        fun startActivityForResult(activity: BaseActivity, deviceGroupBody: DeviceGroupEntity, clickDeviceTypeBody: DeviceTypeEntity) {
            val intent = Intent(activity, AddByLanActivity::class.java)
            intent.putExtra("extra_data_model1", deviceGroupBody)
            intent.putExtra("data", clickDeviceTypeBody)
            activity.startActivityForResult(intent, 4148)
        }

        const val TAG = "NettyUdpClientTAG"
    }


    /**
     * Lazy, so the ViewModel is created on first use in getData, after the activity exists.
     */
    val yhViewModel: YhViewModel by lazy { ViewModelProvider(this).get(YhViewModel::class.java) }

    private var communityId: String? = null
    private var deviceGroup: DeviceGroupEntity? = null
    var deviceType: DeviceTypeEntity? = null//类型


    private val adapter = EquipLanAdapter(this)

    /**
     * Looked up again on every access rather than cached.
     */
    private val searchBar: ClearEditText?
        get() = findViewById(R.id.edt_search_bar)
    /**
     * Unfiltered list of every device found in this session; refreshList builds the visible
     * adapter list from it, and it is changed only inside main-thread coroutines.
     */
    val dataList = arrayListOf<DevSearchData>()

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            Logger.log("beforeTextChanged")
        }

        // refreshList reads the keyword from searchBar itself, so searchContent is stored on the
        // adapter for its own use.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            adapter.searchContent = charSequence.toString()
            refreshList()
            isSearchEmpty(adapter.list.isEmpty())
        }

        override fun afterTextChanged(editable: Editable) {
            Logger.log("afterTextChanged")
        }
    }

    /**
     * IP and monitorName are matched with case, while serialNo and deviceType are compared
     * upper-cased with Locale.ROOT; keyword "nvr" matches deviceType "NVR", and "192.168" matches
     * any IP containing it.
     */
    private fun matchesSearch(item: DevSearchData, keyword: String): Boolean {
        return (item.ip?.contains(keyword) == true) ||
            (item.serialNo?.uppercase(Locale.ROOT)?.contains(keyword.uppercase(Locale.ROOT)) == true) ||
            (item.monitorName?.contains(keyword) == true) ||
            (item.deviceType?.uppercase(Locale.ROOT)?.contains(keyword.uppercase(Locale.ROOT)) == true)
    }

    fun refreshList() {
        val list = arrayListOf<DevSearchData>()
        // An empty keyword shows all of dataList unfiltered.
        val keyword = searchBar?.text.toString()
        if (keyword.isNotEmpty()) {
            list.clear()
            for (item in dataList) {
                if (matchesSearch(item, keyword)) {
                    list.add(item)
                }
            }
        } else {
            list.addAll(dataList)
        }
        // filter keeps the original order inside each group, so [IPC a, NVR b, IPC c] becomes [b,
        // a, c], with NVR entries first.
        val supNvr = list.filter { it.deviceType == this@AddByLanActivity.getString(R.string.string_NVR) }
        val other = list.filter { it.deviceType != getString(R.string.string_NVR) }
        val newList = arrayListOf<DevSearchData>()
        newList.addAll(supNvr)
        newList.addAll(other)
        adapter.list = newList
        // The whole list is replaced, so the adapter is told that all of its data changed.
        adapter.notifyDataSetChanged()
        isSearchEmpty(adapter.list.isEmpty())
    }

    private fun connectDevice(item: DevSearchData) {
        Logger.debug(TAG, "AddByIpActivity.startActivityForResult(this, item)")
        // Types 3005 and 6002 are activated here directly; every other type, including a null
        // type, goes to AddByIpOnvifActivity.
        when (deviceType?.value) {
            3005, 6002 -> {
                // The query is built from the fields searchResult filled from discovery: ip, uuid
                // and address.
                val queryMap = HashMap<String, String>()
                queryMap["host"] = item.ip.toString()
                queryMap["scheme"] = "http"
                queryMap["port"] = "80"
                queryMap["urn"] = item.uuid.toString()
                queryMap["xaddr"] = item.address.toString()

                val bodyMap = HashMap<String, String>()
                // Sends the QR code value that createQrCode in getData produced; it is read when
                // the item is clicked, not when the value arrives.
                bodyMap["data"] = yhViewModel.codeResult.value.toString()
                AddByLanApi.activate(queryMap, bodyMap.getBody())
                    .io_main()
                    .subscribeBy(
                        {
                            // On success the screen closes with RESULT_OK; on failure a toast
                            // shows the error and the list stays open.
                            setResult(Activity.RESULT_OK)
                            AppManager.instance().removeActivity(this)
                        },
                        { ToastUtils.error(it) },
                        true
                    )
            }
            else -> {
                // The child screen's outcome comes back through onActivityResult.
                AddByIpOnvifActivity.startActivityForResult(
                    this,
                    item,
                    deviceGroup,
                    deviceType
                )
            }
        }
    }

    /**
     * The type checks mirror those in startScan, so a type gets either a vendor scanner here or
     * FindDevicesThread there, never both.
     */
    private fun createScanner(): Scanner? {
        return if (deviceType?.value == 3002 ||
            deviceType?.value == 3006
        ) {
            HikScanner(this) { deviceList ->
                lifecycleScope.launch(Dispatchers.Main) {
                    for (it in deviceList) {
                        // The second hyphen-separated part of the hardware model decides the kind:
                        // "DS-7808N-K1" gives "7808N", which ends in "N" and so counts as an NVR.
                        val isNVR = it.hardware?.split("-")?.get(1)?.endsWith("N") == true
                        val isIPC = it.hardware?.split("-")?.get(1)?.endsWith("i") == true
                        val addDevice = when {
                            isNVR && deviceType?.value == 3006 -> DevSearchData().apply {
                                nvrType = 2
                                ip = it.ip
                                deviceType = "NVR"
                                monitorName = "海康"
                                subModel = it.hardware
                                serialNumber = it.deviceId
                                // The port is parsed from the address field and falls back to 8000
                                // when that field is null.
                                port = it.address?.toInt() ?: 8000
                                serialNo = it.profile
                            }
                            isIPC && deviceType?.value == 3002 -> DevSearchData().apply {
                                nvrType = 2
                                ip = it.ip
                                deviceType = "IPC"
                                monitorName = "海康"
                                subModel = it.hardware
                                serialNumber = it.deviceId
                                port = it.address?.toInt() ?: 8000
                                serialNo = it.profile
                            }
                            else -> null
                        } ?: continue

                        // Duplicates by IP are dropped, so the first entry seen for an IP stays.
                        val item = dataList.firstOrNull { it.ip == addDevice.ip }
                        if (item == null) dataList.add(addDevice)
                    }
                    refreshList()
                }
            }
        } else if (deviceType?.value == 3001 ||
            deviceType?.value == 3007
        ) {
            //大华
            DhScanner { deviceList ->
                lifecycleScope.launch(Dispatchers.Main) {
                    for (it in deviceList) {
                        // The IP is looked up before the entry is built, so, as with Hik, an
                        // existing entry wins over a rediscovered one.
                        val item = dataList.firstOrNull { data -> data.ip == it.ip }

                        val addDevice = when {
                            // Dahua hardware must equal "NVR" or "IPC" exactly, and must match
                            // type 3007 or 3001 respectively.
                            deviceType?.value == 3007 && it.hardware == "NVR" -> DevSearchData().apply {
                                nvrType = 1
                                ip = it.ip
                                deviceType = it.hardware
                                serialNumber = it.deviceId
                                monitorName = "大华"
                                // The discovered port is used when present, otherwise 80.
                                port = it.port ?: 80
                                address = it.address
                                uuid = it.uuid
                                channel = it.channels
                            }
                            deviceType?.value == 3001 && it.hardware == "IPC" -> DevSearchData().apply {
                                nvrType = 1
                                ip = it.ip
                                deviceType = it.hardware
                                serialNumber = it.deviceId
                                monitorName = "大华"
                                port = it.port ?: 80
                                address = it.address
                                uuid = it.uuid
                                channel = it.channels
                            }
                            else -> null
                        } ?: continue

                        if (item == null) {
                            dataList.add(addDevice)
                        }
                    }
                    refreshList()
                }
            }
        } else null
    }

    /**
     * The generic thread runs only for types with no vendor scanner; it reports back through
     * searchResult because this activity is its listener.
     */
    private fun startScan() {
        if (deviceType?.value != 3002 &&
            deviceType?.value != 3006 &&
            deviceType?.value != 3001 &&
            deviceType?.value != 3007
        ) {
            scanThread = FindDevicesThread(this, this)
            scanThread?.start()
        }
    }

    /**
     * Both references are cleared, so a second call does nothing.
     */
    private fun stopScan() {
        scanThread?.interrupt()
        scanThread = null

        scanner?.release()
        scanner = null
    }

    /**
     * 绑定监听器
     */
    override fun bindEventListener() {
        super.bindEventListener()
        // Clicking a row hands that row's data to connectDevice.
        adapter.setItemClickListener { view, item, position ->
            connectDevice(item)
        }
        searchBar?.addTextChangedListener(searchWatcher)
    }

    /**
     * 获取数据
     */
    override fun getData() {
        super.getData()
        val queryMap = hashMapOf<String, Any?>()
        // Without a group the code is scoped by community; otherwise group, ownership and type ids
        // are sent.
        if (deviceGroup == null) {
            queryMap["communityId"] = communityId
        } else {
            queryMap["groupId"] = deviceGroup?.id
            queryMap["belongType"] = deviceGroup?.belongType
            queryMap["belongPk"] = deviceGroup?.belongPk
            queryMap["belongName"] = deviceGroup?.belongName
            queryMap["typeId"] = deviceType?.id
        }
        yhViewModel.createQrCode(queryMap.getBody())
        // The observer only logs the code; connectDevice reads codeResult later.
        yhViewModel.codeResult.observe(this, ::logQrCode)

        // Clearing first means a repeated getData starts from an empty list.
        dataList.clear()
        startScan()
        scanner = createScanner()
    }

    /**
     * 获取意图数据
     */
    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        // hasExtra guards each cast, because a missing extra would give null and fail the non-null
        // cast.
        if (intent.hasExtra("extra_data_model1"))
            deviceGroup = intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
        if (intent.hasExtra("data"))
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_by_lan
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_by_lan)
        findViewById<EditText>(R.id.edt_search_bar).hint = getString(R.string.search_device_edittext_hint)

        // b is the view binding for activity_add_by_lan.
        val recyclerView = b.equipListView
        recyclerView.init(adapter, LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
    }

    /**
     * 根据搜索结果显示控件
     * @param isEmpty true 搜索结果为0条
     */
    fun isSearchEmpty(isEmpty: Boolean) {
        // Exactly one of the list and the empty-result label is visible at a time.
        b.equipListView.visibleOrGone(!isEmpty)
        b.tvSearchEmpty.visibleOrGone(isEmpty)
    }

    /**
     * 处理返回列表应结果
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK passes the child's data upward and closes this screen; other results
        // leave the list open for another choice.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            AppManager.instance().removeActivity(this)
        }
    }


    override fun onDestroy() {
        // Scanning is stopped before the base teardown so no callback runs on a destroyed screen.
        stopScan()
        super.onDestroy()
    }

    /**
     * Appends without checking for an existing IP, unlike the scanner callbacks, then refreshes on
     * Main.
     */
    fun onDeviceSearch(device: DevSearchData) {
        lifecycleScope.launch(Dispatchers.Main) {
            dataList.add(device)
            refreshList()
        }
    }

    /**
     * Handles FindDevicesThread results; devices already activated (activate == 1) are logged and
     * dropped.
     */
    override fun searchResult(devices: ArrayList<Device>?) {
        lifecycleScope.launch(Dispatchers.Main) {
            Logger.debug(TAG, "devices: ${devices?.toJson()}")
            val devList = arrayListOf<DevSearchData>()
            devices?.mapNotNullTo(devList) { v ->
                if (v.activate == 1) {
                    "设备已激活 ${v.toJson()}".printMsg()
                    return@mapNotNullTo null
                }
                when {
                    // Hardware "VE-IPC-X" with "VE-" removed is "IPC-X", so it is labelled IPC;
                    // anything not starting with IPC after removal is labelled NVR.
                    v.hardware?.contains("VE-IPC") == true && deviceType?.value == 3005 -> DevSearchData().apply {
                        nvrType = 5
                        ip = v.ip
                        deviceType = if (v.hardware?.replace("VE-", "")?.startsWith("IPC") == true) "IPC" else "NVR"
                        serialNo = v.deviceId
                        monitorName = "互勾"
                        address = v.address
                        uuid = v.uuid
                    }
                    // AL-CARD hardware is accepted only when the selected type is 6002, and the
                    // port is fixed at 80.
                    v.hardware?.contains("AL-CARD") == true && deviceType?.value == 6002 -> DevSearchData().apply {
                        nvrType = 5
                        ip = v.ip
                        deviceType = "ALCARD"
                        serialNo = v.deviceId
                        monitorName = "互勾"
                        port = 80
                        address = v.address
                        uuid = v.uuid
                    }
                    // UNIVIEW devices are kept only when the selected type matches: 3008 with NVR
                    // hardware, 3004 with IPC hardware.
                    v.typeName == "UNIVIEW" -> when {
                        deviceType?.value == 3008 && v.hardware?.contains("NVR") == true -> DevSearchData().apply {
                            nvrType = 4
                            ip = v.ip
                            deviceType = "NVR"
                            serialNo = v.deviceId
                            monitorName = "宇视"
                            port = 80
                            address = v.address
                            uuid = v.uuid
                        }
                        deviceType?.value == 3004 && v.hardware?.contains("IPC") == true -> DevSearchData().apply {
                            nvrType = 4
                            ip = v.ip
                            deviceType = "IPC"
                            serialNo = v.deviceId
                            monitorName = "宇视"
                            port = 80
                            address = v.address
                            uuid = v.uuid
                        }
                        else -> null
                    }
                    else -> {
                        // Unrecognised devices are logged and left out.
                        v.toJson().printMsg()
                        null
                    }
                }
            }

            // Unlike the vendor scanners, a rediscovered IP replaces the old entry, which moves to
            // the end of dataList; the NVR-first sort in refreshList then sets the display order.
            for (v in devList) {
                val item = dataList.firstOrNull { it.ip == v.ip }
                item?.let { dataList.remove(it) }
                dataList.add(v)
            }
            refreshList()
        }
    }
}
