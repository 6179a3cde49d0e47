/*
 * Lists devices found on the local network that are not yet activated, filtered to the device type
 * chosen by the caller, and lets the user activate one. getIntentData reads the launch arguments.
 * getData then asks DeviceViewModel for a LAN scan, and for type ids 3005 and 6002 it first asks
 * YhViewModel for a code. Each scan result becomes a DevSearchData appended to dataList.
 * refreshList is the only path from dataList to the adapter: it applies the search text, orders
 * NVR entries first and toggles the empty view. Tapping a row either activates the device directly
 * with that code or hands it to AddByIpOnvifActivity, whose OK result also closes this screen.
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
import api.AddByLanApi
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
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.monitor.adapter.EquipLanAdapter
import com.pelnono.monitor.entity.DevSearchData
import com.pelnono.monitor.entity.ListLanEntity
import com.pelnono.monitor.yhmonitor.YhViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import java.util.Locale

class AddByListLanActivity : BaseBindActivity<ActivityAddByLanBinding>() {

    companion object {
        const val TAG = "NettyUdpClientTAG"
        /**
         * Launches the screen for a community only, so getIntentData finds no group or type
         * extras. deviceType stays null, typeId falls back to 0, and the scan is requested for
         * type value 0.
         */
        fun startActivityForResult(
            activity: Activity,
            mCommunityId: String?,
            requestCode: Int = 10914
        ) {
            val intent = Intent(activity, AddByListLanActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Launches the screen with a group and a type. The type travels under the plain key
         * "data", which getIntentData reads back as a DeviceTypeEntity.
         */
        fun startActivityForResult(
            activity: BaseActivity,
            deviceGroupBody: DeviceGroupEntity,
            clickDeviceTypeBody: DeviceTypeEntity
        ) {
            val intent = Intent(activity, AddByListLanActivity::class.java).apply {
                putExtra("extra_data_model1", deviceGroupBody)
                putExtra("data", clickDeviceTypeBody)
            }
            activity.startActivityForResult(
                intent,
                4148
            )
        }
    }


    private var communityId: String? = null
    private var deviceType: DeviceTypeEntity? = null
    private var deviceGroup: DeviceGroupEntity? = null


    override fun getLayoutId(): Int = R.layout.activity_add_by_lan

    /**
     * Created at construction with this activity, so the adapter exists before initView attaches
     * it to the list and bindEventListener sets its click handler.
     */
    private var adapter = EquipLanAdapter(this)

    val viewModel by lazy { ViewModelProvider(this).get(DeviceViewModel::class.java) }
    val yhViewModel by lazy { ViewModelProvider(this).get(YhViewModel::class.java) }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_by_list_lan)
        findViewById<EditText>(R.id.edt_search_bar).hint = getString(R.string.search_device_edittext_hint)
        b.equipListView.init(adapter, LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Every row tap goes to activateDevice, which picks direct activation or the ONVIF form
        // from the current type id.
        adapter.itemClickListener = { _, item, _ ->
            activateDevice(item)
        }
        // searchWatcher is a property initialised at construction, so it is ready here even though
        // it is declared further down.
        getSearchBar()?.addTextChangedListener(searchWatcher)
    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            Logger.debug("beforeTextChanged")
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            // The adapter gets the raw text too. refreshList reads the text again from the search
            // bar itself, so both stay in step on every keystroke.
            adapter.searchContent = charSequence.toString()
            refreshList()
            // refreshList already toggles the empty view as its last step, so this call repeats
            // the same state.
            isSearchEmpty(adapter.list.isEmpty())
        }

        override fun afterTextChanged(editable: Editable) {
            Logger.debug("afterTextChanged")
        }
    }


    /**
     * Holds every accepted scan result in arrival order, unfiltered. The search and the NVR-first
     * ordering are applied to a copy in refreshList, never to this list.
     */
    val dataList = arrayListOf<DevSearchData>()


    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        if (intent.hasExtra("extra_data_model1")) {
            // The casts assume the extras were written by the second launcher. An extra of another
            // type under these keys would throw ClassCastException here.
            deviceGroup =
                intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
        }
        if (intent.hasExtra("data")) {
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
        }
    }

    override fun getData() {
        super.getData()
        dataList.clear()

        // A missing device type gives 0, which matches none of the ids tested below, so only the
        // LAN scan is requested.
        val typeId = deviceType?.value ?: 0
        if (typeId == 3005 || typeId == 6002) {
            //创建开放平台二维码
            val body = hashMapOf<String, Any?>()
            // Without a group, only the community id is sent. With a group, the belong fields are
            // copied and typeId takes the type's id, not its value.
            if (deviceGroup == null) {
                body["communityId"] = communityId
            } else {
                body["groupId"] = deviceGroup?.id
                body["belongType"] = deviceGroup?.belongType
                body["belongPk"] = deviceGroup?.belongPk
                body["belongName"] = deviceGroup?.belongName
                body["typeId"] = deviceType?.id
            }
            // The code this produces is read later by activateDevice. A tap before it arrives
            // makes activation return without doing anything.
            yhViewModel.createQrCode(body.getBody())
        }


        //搜索局域网设备
        viewModel.listLanDevice(arrayOf(deviceType?.value ?: 0))
        // Each emission appends to dataList. The list is cleared only at the start of getData, not
        // per emission.
        viewModel.lanDevices.observe(this) {
            if (it != null) {
                val devices = it.devices
                if (devices != null) {
                    for (device in devices) {
                        var devSearchData: DevSearchData? = null
                        // Devices reporting activate == "1" are only logged, so devSearchData
                        // stays null and the device is skipped.
                        if (device.activate == "1") {
                            "设备已激活 ${it.toJson()}".printMsg()
                        } else {
                            if (device.manufacturer.equals("hikvision", true)) {
                                // && binds tighter than ||, so this reads (3002 and type 0) or
                                // (3006 and type 1). For example, typeId 3006 with device.type 1
                                // yields an NVR entry with nvrType 2.
                                if ((typeId == 3002 && device.type == 0) || typeId == 3006 && device.type == 1) {
                                    devSearchData = device.toSearchData()
                                    devSearchData.nvrType = 2
                                    devSearchData.deviceType = if (device.type == 1) "NVR" else "IPC"
                                    devSearchData.monitorName = "海康"
                                }
                            }

                            if (device.manufacturer.equals("dahua", true)) {
                                if ((typeId == 3001 && device.type == 0) || typeId == 3007 && device.type == 1) {
                                    devSearchData = device.toSearchData()
                                    devSearchData.nvrType = 1
                                    devSearchData.deviceType = if (device.type == 1) "NVR" else "IPC"
                                    devSearchData.monitorName = "大华"
                                }
                            }

                            if (device.manufacturer.equals("UNIVIEW", true)) {
                                if ((typeId == 3004 && device.type == 0) || typeId == 3008 && device.type == 1) {
                                    devSearchData = device.toSearchData()
                                    devSearchData.nvrType = 4
                                    devSearchData.deviceType = if (device.type == 1) "NVR" else "IPC"
                                    devSearchData.monitorName = "宇视"
                                }
                            }

                            //查找互勾设备
                            if (device.model?.contains("VE-IPC") == true /* 互勾HG仅IPC */
                                && (typeId == 3005)
                            ) {
                                devSearchData = device.toSearchData()
                                devSearchData.nvrType = 5
                                devSearchData.deviceType = "IPC"
                                devSearchData.monitorName = "互勾"
                            } else if (device.model?.contains("AL-CARD") == true && device.type == 2
                                && (typeId == 6002)
                            ) {
                                devSearchData = device.toSearchData()
                                devSearchData.nvrType = 5
                                devSearchData.deviceType = "ALCARD"
                                devSearchData.monitorName = "互勾"
                            }
                        }

                        // Devices that match no rule for the current typeId are dropped, so the
                        // list shows only the requested kind.
                        if (devSearchData == null) {
                            continue
                        }

                        dataList.add(devSearchData!!)
                    }
                }
            }
            refreshList()
        }

    }

    private fun ListLanEntity.Device.toSearchData(): DevSearchData {
        val devSearchData = DevSearchData()
        devSearchData.ip = ipAddr
        devSearchData.serialNo = serialNo
        devSearchData.port = httpPort ?: 0
        devSearchData.uuid = urn
        devSearchData.address = "http://" + devSearchData.ip + "/onvif/device_service"
        devSearchData.channel = channels
        return devSearchData
    }


    private fun refreshList() {
        val recoverList = arrayListOf<DevSearchData>()
        // The text is read from the search bar on each call, so adding a device via onDeviceSearch
        // also respects the current filter.
        val searchContent = getSearchBar()?.text.toString()
        if (searchContent.isNotEmpty()) {
            recoverList.clear()
            dataList.forEach {
                // IP and monitor name match case-sensitively, while serial number and device type
                // are compared upper-cased with Locale.ROOT. Searching "nvr" therefore matches
                // deviceType "NVR".
                if (it.ip?.contains(searchContent) == true
                    || it.serialNo?.uppercase(Locale.ROOT)
                        ?.contains(searchContent.uppercase(Locale.ROOT)) == true
                    || it.monitorName?.contains(searchContent) == true
                    || it.deviceType?.uppercase(Locale.ROOT)
                        ?.contains(searchContent.uppercase(Locale.ROOT)) == true
                ) {
                    recoverList.add(it)
                }
            }
        } else {
            recoverList.addAll(dataList)
        }

        // Entries whose deviceType equals the NVR string resource go first. All others, including
        // IPC and ALCARD, follow, and each group keeps its dataList order.
        val nbrList = ArrayList(recoverList.filter {
            it.deviceType == getString(R.string.string_NVR)
        })
        val ipcList = ArrayList(recoverList.filter {
            it.deviceType != getString(R.string.string_NVR)
        })

        val tempList = arrayListOf<DevSearchData>()
        tempList.addAll(nbrList)
        tempList.addAll(ipcList)

        // A new list is assigned and the whole adapter is redrawn, so the adapter never shares
        // dataList itself.
        adapter.list = tempList
        adapter.notifyDataSetChanged()
        isSearchEmpty(adapter.list.isEmpty())
    }

    private fun getSearchBar(): ClearEditText? {
        return findViewById(R.id.edt_search_bar)
    }

    /**
     * Shows either the list or the empty text, never both.
     */
    fun isSearchEmpty(isEmpty: Boolean) {
        b.equipListView.visibleOrGone(!isEmpty)
        b.tvSearchEmpty.visibleOrGone(isEmpty)
    }


    /**
     * Any request code counts. An OK result from the ONVIF form is passed straight back to this
     * screen's caller with its data, and this screen is removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            AppManager.instance().removeActivity(this)
        }
    }


    //激活设备
    private fun activateDevice(item: DevSearchData) {
        val typeId = deviceType?.value ?: 0
        // Only these two type ids activate here. The port is fixed to "80", while host, urn and
        // xaddr come from the tapped item.
        if (typeId == 3005 || typeId == 6002) {
            val map = hashMapOf<String, String>()
            map["host"] = item.ip.toString()
            map["scheme"] = "http"
            map["port"] = "80"
            map["urn"] = item.uuid.toString()
            map["xaddr"] = item.address.toString()

            val password = hashMapOf<String, String>()
            // Returns silently when YhViewModel has no code yet. No request is sent and no message
            // is shown.
            val code = yhViewModel.codeResult.value ?: return
            password["data"] = code.toString()

            // On success this screen reports RESULT_OK without data and is removed. On failure the
            // error is shown as a toast and the screen stays.
            AddByLanApi.activate(map, password.getBody()).io_main()
                .subscribeBy({
                    setResult(Activity.RESULT_OK)
                    AppManager.instance().removeActivity(this@AddByListLanActivity)
                }, { ToastUtils.error(it) }, true)
        } else {
            // Other types go to the ONVIF form with the group and type. Its result comes back
            // through onActivityResult.
            AddByIpOnvifActivity.startActivityForResult(
                this@AddByListLanActivity,
                item,
                deviceGroup,
                deviceType
            )
        }
    }


    /**
     * Appends one device on the main dispatcher, because dataList and the adapter are otherwise
     * touched only on the main thread. It then reapplies the filter and ordering through
     * refreshList.
     */
    fun onDeviceSearch(device: DevSearchData) {
        lifecycleScope.launch(Dispatchers.Main) {
            dataList.add(device)
            refreshList()

        }
    }


}
