/*
 * Lets the user pick one or several NVR channels for a device and returns the choice to the
 * calling screen. startActivity packs the device, an earlier selection list and a multi-select
 * flag into the intent, and getIntentData reads them back. getData loads GB28181 devices,
 * onDevicesLoaded converts them into AddMonitorEntity records for MonitorListViewModel, and
 * onMonitorListLoaded restores the earlier selection, fills the adapter and expands the matching
 * groups. Toggling a channel either binds it directly (protocolType 1) or first checks its main
 * RTSP stream with AuthDevicesThread. The confirm button builds the result from the adapter's
 * selection in multi-select mode, or from the device's channelBind otherwise.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityWatchEquipListBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.im.onvif.AuthDevicesThread
import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.MonitorListEntity
import com.pelnono.monitor.entity.MonitorMultiMenuLevel0Item
import com.pelnono.monitor.entity.MonitorMultiMenuLevel1Item
import com.pelnono.monitor.entity.params.MonitorConfig
import com.pelnono.monitor.vm.MonitorListViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectNvrChannelActivity :
    Hilt_SelectNvrChannelActivity<ActivityWatchEquipListBinding, DeviceViewModel>() {

    /**
     * Device passed in under "data". In single-select mode its channelBind holds the current pick
     * and is what gets returned.
     */
    private var device: DeviceEntity? = null

    /**
     * Injected adapter whose selected LiveData is the shared selection state that restore, expand
     * and result building all read.
     */
    @Inject
    lateinit var adapter: SelectNvrChannelMultiAdapter

    public override fun getLayoutId(): Int {
        return R.layout.activity_watch_equip_list
    }

    public override fun getIntentData() {
        super.getIntentData()
        // The "data" extra is present only when startActivity was given a device. Without it
        // device stays null, and single-select binds do nothing.
        if (intent.hasExtra("data")) {
            device = intent.getSerializableExtra("data") as DeviceEntity
        }
        // bindSelectedChannels, bindChannel and finishWithResult all branch on this flag.
        if (intent.hasExtra("extra_choose_data")) {
            adapter.isMultiSelect = intent.getBooleanExtra("extra_choose_data", false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.des_bind_channel)
        adapter.setShowActionBtn(false)
        b.equipListView.init(adapter)
        // The empty view stays hidden until onMonitorListLoaded knows whether the list is empty.
        b.baseEmptyView setEmptyView false
    }

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        bottomToolBar?.setBtnActionListener {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        val intent = Intent()
        // Multi-select returns a list of binds under "extra_data_list". Single-select returns the
        // whole device under "data", carrying its channelBind.
        if (adapter.isMultiSelect) {
            // URLs are rebuilt for each selected channel, and an unknown nvrType yields empty
            // strings for both. If selected holds no value, the extra written is null.
            val list = adapter.selected.value?.map { entity ->
                val (h265  ,h264) = buildRtspUrls(entity)

                MonitorChannelsBind().apply {
                    channelName = entity.channelName
                    channel = entity.channelNum
                    deviceId = entity.deviceId
                    channelId = entity.channelId
                    protocolType = entity.protocolType
                    externalDeviceId = entity.externalDeviceId
                    // Key "0" holds the main-stream URL and "1" the sub-stream URL, the same
                    // mapping bindChannel uses.
                    rtspUrl = hashMapOf("0" to h265, "1" to h264)
                }
            }?.toCollection(ArrayList())
            intent.putExtra("extra_data_list", list)
        } else {
            intent.putExtra("data", device)
        }
        // setResult has to run before the activity goes away, otherwise the caller receives no
        // data.
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun initValue() {
        super.initValue()
        adapter.selected.observe(this) {
            onSelectionChanged(it)
        }
    }

    /**
     * 选择状态变化回调，此处为空实现
     */
    private fun onSelectionChanged(selectedList: ArrayList<MonitorListEntity>?) {
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Runs when a channel item is toggled. It branches on item.isSelected as handed over by
        // the adapter.
        adapter.level1Listener = { item, p ->
            val monitor = item.monitor ?: MonitorListEntity()
            if (item.isSelected) {
                // 添加选中状态
                if (monitor.protocolType == 1) {
                    // Channels with protocolType 1 are bound without an RTSP check and without
                    // URLs.
                    bindChannel(monitor)
                } else {
                    // Only the main-stream URL is checked. Both URLs are kept for the bind if the
                    // check succeeds.
                    val rtspUrls = buildRtspUrls(monitor)
                    // The dialog cannot be cancelled and stays up until the AuthDevicesThread
                    // callback dismisses it.
                    showDialog(cancelable = false)
                    val thread =
                        AuthDevicesThread(
                            monitor.serviceIP ?: "",
                            rtspUrls.first,
                            monitor.userName ?: "",
                            monitor.psw ?: ""
                        ) { flag ->
                            dismissDialog()
                            if (flag) {
                                bindChannel(monitor, rtspUrls)
                            } else {
                                // On failure the item is unselected again, the adapter's selection
                                // is updated and the list is redrawn on the main thread, where UI
                                // changes must happen. The user is then told the RTSP check
                                // failed.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    item.isSelected = false
                                    adapter.updateSelectedEntities(item)
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.error("rtsp验证失败，请确保与录像机在同一局域网")
                                }
                            }
                        }
                    thread.start()
                }
            } else {
                // 移除选中状态
                if (!adapter.isMultiSelect) {
                    // Deselecting in single-select mode clears the device's bind. In multi-select
                    // mode nothing changes here.
                    device?.channelBind = null
                }
            }
        }
    }

    /**
     * 构建RTSP URL
     * @param channel MonitorListEntity 通道实体，包含服务IP、通道号、录像机类型等信息
     * @return Pair<String, String> 返回主码流和子码流的RTSP URL对，first为主码流，second为子码流
     */
    private fun buildRtspUrls(channel: MonitorListEntity): Pair<String, String> {
        // The channel number is shifted by one. For channelNum 0 the first case gives
        // .../Streaming/Channels/101 and .../102, the second gives channel=1 with subtype 0 and 1,
        // and the third gives /unicast/c1/s0/live and s1/live. Every case uses port 554, and any
        // other nvrType returns a pair of empty strings.
        val (rtsp, subtypeRtsp) = when (channel.nvrType) {
            3006 ->
                "rtsp://${channel.serviceIP}:554/Streaming/Channels/${channel.channelNum + 1}01" to "rtsp://${channel.serviceIP}:554/Streaming/Channels/${channel.channelNum + 1}02"
            3007 ->
                "rtsp://${channel.serviceIP}:554/cam/realmonitor?channel=${channel.channelNum + 1}&subtype=0" to "rtsp://${channel.serviceIP}:554/cam/realmonitor?channel=${channel.channelNum + 1}&subtype=1"
            3008 ->
                "rtsp://${channel.serviceIP}:554/unicast/c${channel.channelNum + 1}/s0/live" to "rtsp://${channel.serviceIP}:554/unicast/c${channel.channelNum + 1}/s1/live"
            else -> "" to ""
        }
        return Pair(rtsp, subtypeRtsp)
    }

    public override fun getData() {
        super.getData()
        // The request is sent first, then the results flow through gb28181Devices to
        // onDevicesLoaded. That in turn fills monitorGroups, which triggers onMonitorListLoaded.
        viewModel.listDeviceGB28181(null)
        viewModel.gb28181Devices.observe(this) {
            onDevicesLoaded(it)
        }
        monitorListViewModel.monitorGroups.observe(this) {
            onMonitorListLoaded(it)
        }
    }


    /**
     * 设备列表加载完成的回调
     * 将设备实体列表转换为监控添加实体列表，并请求加载监控组数据
     * @param devices 设备实体列表
     */
    private fun onDevicesLoaded(devices: ArrayList<DeviceEntity>) {
        val monitors = devices.mapTo(ArrayList()) { device ->
            AddMonitorEntity().apply {
                monitorName = device.name
                userId = device.userId?.toLong() ?: 0L
                id = device.id
                // modelId is set only for typeValue 3005. Every other type gets an empty string.
                modelId = when (device.typeValue) {
                    3005 -> "6340e5b9b6f88578906647cd"
                    else -> ""
                }
                devId = device.code
                peerId = device.userId?.toLong() ?: 0L
                streamMediaPeerId = device.streamMediaPeerId
                streamMediaDevId = device.streamMediaDevId
                // A null typeValue falls back to 3007.
                modelType = device.typeValue ?: 3007
                channelEntranceGuards = device.channelEntranceGuards
                protocolType = device.protocolType
                // A device is pre-marked only when it has a bind equal to the current device's
                // bind. A null bind never matches.
                isSelect = device.channelBind != null &&
                        device.channelBind == this@SelectNvrChannelActivity.device?.channelBind
                configs = ArrayList<MonitorConfig>().apply {
                    device.configs?.forEach { config ->
                        this.add(MonitorConfig().apply {
                            // A config with no status defaults to 1.
                            this.status = config.status ?: 1
                            this.type = config.type
                            this.value = config.value
                        })
                    }
                }
                noticeUserIds = device.noticeUserIds ?: ArrayList()
                source = device.source
                ip = device.ip
                username = device.username
                password = device.password
                deviceId = device.deviceId
            }
        }
        // The grouped result comes back through monitorGroups, which getData observes.
        monitorListViewModel.loadMonitorGroups(monitors)
    }

    /**
     * 监控列表加载完成的回调
     * 负责解析监控数据并自动选中匹配的通道，同时通知适配器更新数据并展开相关节点
     * @param monitorList 监控列表数据，包含分组及分组内的通道信息
     */
    private fun onMonitorListLoaded(monitorList: ArrayList<MonitorMultiMenuLevel0Item>) {
        // The selection must be restored before the items go into the adapter. Expansion must come
        // after, because expandMatchingItems reads adapter.items and their indices.
        bindSelectedChannels(monitorList)
        adapter.items = monitorList
        adapter.notifyDataSetChanged()
        val positions = ArrayList<Int>()
        for (i in 0..adapter.items.size - 1) {
            positions.add(i)
        }
        b.baseEmptyView setEmptyView monitorList.isEmpty()
        // Expansion errors are printed and ignored, so the dialog is still dismissed below.
        try {
            expandMatchingItems()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissDialog()
    }

    /**
     * Created on first use, which is the observe call in getData, and scoped to this activity.
     */
    private val monitorListViewModel: MonitorListViewModel by lazy {
        ViewModelProvider(this@SelectNvrChannelActivity).get(
            MonitorListViewModel::class.java
        )
    }

    /**
     * 根据已选中的监控通道，展开对应的父级分组节点
     * 此方法用于在匹配到已选通道后，自动展开其所属的分组标题项
     */
    private fun expandMatchingItems() {
        // Each selected channel is checked against every level-0 group. protocolType 1 matches on
        // the group's nvrLoginEntity devId and the rest on deviceId. expand is called once for
        // each matching pair.
        adapter.selected.value?.forEach { item ->
            adapter.items.forEachIndexed { index, data ->
                if (data is MonitorMultiMenuLevel0Item) {
                    val isMatch = if (item.protocolType == 1) {
                        data.nvrLoginEntity?.devId == item.devId
                    } else {
                        data.deviceId == item.deviceId
                    }
                    if (isMatch) {
                        adapter.expand(index)
                    }
                }
            }
        }
    }

    /**
     * 遍历匹配的项，将其设置为选中状态
     */
    private fun selectMatchingItems(
        dataList: ArrayList<MonitorMultiMenuLevel0Item>
    ) {
        // Used when a selection already exists. A sub item is marked only when userId, id,
        // modelName, modelId and channelNum all equal those of a selected entity. Items without a
        // monitor are skipped, and no selection is ever cleared here.
        adapter.selected.value?.forEach { cacheItem ->
            dataList.forEach { data ->
                data.monitorSubItems.forEach {
                    if (it.monitor != null) {
                        val isMatch = cacheItem.userId == it.monitor?.userId &&
                                cacheItem.id == it.monitor?.id &&
                                cacheItem.modelName == it.monitor?.modelName &&
                                cacheItem.modelId == it.monitor?.modelId &&
                                cacheItem.channelNum == it.monitor?.channelNum
                        if (isMatch) {
                            it.isSelected = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 遍历数据列表，匹配已选中的通道并设置选中状态
     */
    private fun bindSelectedChannels(dataList: ArrayList<MonitorMultiMenuLevel0Item>) {
        val tempList = ArrayList<MonitorListEntity>()
        // With no cached selection, the initial one comes from the intent: the bind list in
        // multi-select mode, or the device's channelBind in single-select mode.
        if (adapter.selected.value.isNullOrEmpty()) {
            dataList.forEach { data ->
                if (adapter.isMultiSelect) {
                    // The extra is re-read for every group, and a null list selects nothing.
                    val channelBindList =
                        intent.getSerializableExtra("extra_data_list") as ArrayList<MonitorChannelsBind>?
                    channelBindList?.forEach { bind ->
                        selectMatchingSubItem(data, bind, tempList)
                    }
                } else {
                    selectMatchingSubItem(data,  device?.channelBind,tempList)
                }
            }
            // Assigned even when empty, so an empty list replaces a null value.
            adapter.selected.value = tempList
        } else {
            // An existing selection is re-applied to the freshly loaded groups instead.
            selectMatchingItems(dataList)
        }
    }

    /**
     * 查找并选中匹配的子节点
     */
    private fun selectMatchingSubItem(
        data: MonitorMultiMenuLevel0Item,
        bind: MonitorChannelsBind?,
        tempList: ArrayList<MonitorListEntity>
    ) {
        // Only the first matching sub item in a group is selected. protocolType 1 binds match on
        // channelId plus the group's externalDeviceId, and other binds on channel number plus
        // deviceId.
        val subItem = data.monitorSubItems.firstOrNull { subItem ->
            val isSelectNvr = bind?.protocolType == 1
            val isNvrMatch = isSelectNvr
                    && subItem.monitor?.channelId == bind?.channelId
                    && data.externalDeviceId == bind?.externalDeviceId
            val isNormalMatch = !isSelectNvr
                    && subItem.monitor?.channelNum == bind?.channel
                    && data.deviceId == bind?.deviceId
            isNvrMatch || isNormalMatch
        }
        subItem?.let {
            it.isSelected = true
            // 安全解包处理monitor
            it.monitor?.let { monitorEntity ->
                monitorEntity.isCheck = true
                tempList.add(monitorEntity)
            }
            // When several groups match, the last match wins for selectedLevel1Item and
            // selectedPosition.
            adapter.selectedLevel1Item = it
            adapter.selectedPosition = adapter.items.indexOf(subItem)
        }
    }

    private fun bindChannel(channel: MonitorListEntity, rtspUrl: Pair<String, String>? = null) {
        // Only single-select mode stores a bind on the device. In multi-select mode the adapter's
        // selected list is the record, and this method does nothing.
        if (!adapter.isMultiSelect) {
            device?.also {
                it.channelBind = MonitorChannelsBind().apply {
                    channelName = channel.channelName
                    this.channel = channel.channelNum
                    deviceId = channel.deviceId
                    channelId = channel.channelId
                    protocolType = channel.protocolType
                    externalDeviceId = channel.externalDeviceId
                    // protocolType 1 binds come without URLs, so rtspUrl is not assigned here.
                    rtspUrl?.let { urls ->
                        this.rtspUrl = hashMapOf("0" to urls.first, "1" to urls.second)
                    }
                }
            }
            // Posted to the main thread because this method is also called from the
            // AuthDevicesThread callback.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * The caller matches this code in its onActivityResult to read "data" or
         * "extra_data_list".
         */
        const val REQUEST_CODE = 10929

        fun startActivity(
            context: Activity,
            device: DeviceEntity? = null,
            mulSelectModel:Boolean = false,
            selectList: ArrayList<MonitorChannelsBind>? = null ,
        ) {
            val intent = Intent(context, SelectNvrChannelActivity::class.java)
            device?.also {
                intent.putExtra("data", device)
            }
            selectList?.also {
                intent.putExtra("extra_data_list", it)
            }
            // The flag is always written, so getIntentData always finds the "extra_choose_data"
            // extra on launches made through this method.
            intent.putExtra("extra_choose_data", mulSelectModel)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
