/*
 * Shows the monitors of a community, or the user's own monitor devices, as a two-level list of
 * NVRs and their channels. It lets the user pick channels either for preview or for linking to a
 * door. loadMonitorList fills the raw monitorList, MonitorListViewModel turns it into level-0
 * items, and handleListResult puts them in the adapter and restores earlier picks from yhMonitors.
 * The adapter's selectedMonitors LiveData drives the count on the bottom button. Pressing that
 * button either hands the picks back through yhMonitors.pickMonitorList or sends door-monitor
 * changes to the server. The bottom-sheet menus store the tapped row in clickItem, clickSubItem
 * and clickPosition, and later asynchronous results and activity results read those fields, so a
 * menu must set them before any action that depends on them runs.
 */
package com.pelnono.monitor.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityWatchEquipListBinding
import com.pelnono.device.event.RefreshEvent
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.MonitorChannelsEntity
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.MonitorListEntity
import com.pelnono.monitor.entity.MonitorMultiMenuLevel0Item
import com.pelnono.monitor.entity.MonitorMultiMenuLevel1Item
import com.pelnono.monitor.entity.NvrLoginEntity
import com.pelnono.monitor.entity.event.AddMonitorEvent
import com.pelnono.monitor.entity.event.DeleteDeviceEvent
import com.pelnono.monitor.entity.event.LoginNotifyEvent
import com.pelnono.monitor.entity.event.UpdateDeviceEvent
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.pelnono.monitor.entity.params.MonitorConfig
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.monitor.vm.LinkedNvrViewModel
import com.pelnono.monitor.vm.MonitorListViewModel
import com.pelnono.monitor.yhmonitor.TAGG
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.ThreadMode
import com.pelnono.base.network.NetworkListener
import com.pelnono.base.network.NetType
import com.yh.app_core.log.Logger
import com.pelnono.device.model.CacheKeys
import ta.CommunityHolder

@AndroidEntryPoint
class WatchEquipListActivity : Hilt_WatchEquipListActivity<ActivityWatchEquipListBinding, CommunityViewModel>() {
    /**
     * NVR row whose menu was opened last. It is lateinit, so reading it in removeNvrMonitors,
     * findClickedDevice or deleteClickedItem before showNvrActionMenu has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickItem: MonitorMultiMenuLevel0Item
    /**
     * Channel row whose rename menu was opened last. updateChannelNameOnServer reads it when the
     * edited name comes back.
     */
    private lateinit var clickSubItem: MonitorMultiMenuLevel1Item
    /**
     * Index shared by both menus. For a channel row it is the adapter position; for an NVR row it
     * is the item's id. It is used to index into both monitorList and adapter.dataList.
     */
    private var clickPosition = 0
    /**
     * Name typed in the edit screen. It is kept until the server confirms, so that
     * updateChannelName can write it into the row.
     */
    private var editedChannelName: String? = null

    /**
     * True when the caller passed a position other than -1.
     */
    private var hasPosition = false
    private var communityId: String? = null
    /**
     * Door id from extra_door_enconde_id. It goes into every AddMonitorParams built when linking
     * monitors to the door.
     */
    private var doorEncodeId: String? = null
    /**
     * Id from extra_encodeId. It is only used to clear the door's monitors when the linked
     * selection is empty.
     */
    private var encodeId: String? = null
    /** 联动监控选择模式 */
    private var isLinkedMonitor = false
    /**
     * Read from the intent. It switches the list source to the local device groups and routes NVR
     * deletion through DeviceViewModel.
     */
    var isFromDeviceMainFragment = false
    /**
     * Device waiting for deleteDevice to finish. onDeviceDeleted removes it from the groups once
     * the result arrives.
     */
    private var pendingDevice: DeviceEntity? = null

    /**
     * Monitor from the last AddMonitorEvent. While it is set, a level-0 interaction returns the
     * selection at once, and matching rows are toggled after each reload.
     */
    var addMonitorEntity: AddMonitorEntity? = null

    lateinit var yhMonitors: YHMonitors
    lateinit var adapter: WatchEquipListMultiAdapter

    /**
     * These view models are scoped to this activity. They are lazy, so each is created on first
     * use rather than at construction.
     */
    private val monitorListViewModel by lazy { ViewModelProvider(this).get(MonitorListViewModel::class.java) }
    protected val communityViewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }
    private val linkedNvrViewModel by lazy { ViewModelProvider(this@WatchEquipListActivity).get(LinkedNvrViewModel::class.java) }
    private val deviceViewModel by lazy { ViewModelProvider(this@WatchEquipListActivity).get(DeviceViewModel::class.java) }

    /** 监控设备LIST */
    private val monitorList = arrayListOf<AddMonitorEntity>()

    /**
     * Refills the existing list in place, so other code holding monitorList sees the new contents.
     */
    private fun setMonitorList(it: ArrayList<AddMonitorEntity>) {
        monitorList.clear()
        monitorList.addAll(it)
    }

    /**
     * List position and page from the caller. The value -1 means none and puts the screen into
     * multi-select mode. Both values are sent back with the result.
     */
    private var position = -1
    private var page = -1

    companion object {
        const val TAG = "getMonitorListAll========"

        /**
         * Request code for the channel rename screen; onActivityResult matches it to pick up the
         * new name.
         */
        const val MODIFY_NAME = 0x212
        /**
         * Opens the list for preview selection under request code 10929. The default position of
         * -1 makes the screen a multi-select list.
         */
        fun startActivity(context: Activity, position: Int = -1, page: Int = -1, mCommunityId: String?, encodeId: String? = null, isFromDeviceMainFragment: Boolean = false) {
            val intent = Intent(context, WatchEquipListActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("page", page)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_door_enconde_id", encodeId)
            intent.putExtra("is_from_DeviceMainFragment", isFromDeviceMainFragment)
            context.startActivityForResult(intent, 10929)
        }

        /** 重载方法：用于联动监控页面跳转 */
        fun startActivity(context: Activity, mCommunityId: String?, encodeId: String? = null, noEncryptionEncodeId: String? = null, isLinkedMonitor: Boolean, requestCode: Int = 10929) {
            // Linked-monitor entry point. encodeId is stored as the door id and
            // noEncryptionEncodeId as extra_encodeId. No position extra is written, so
            // getIntentData reads -1 and select mode applies.
            val intent = Intent(context, WatchEquipListActivity::class.java)
            intent.putExtra("is_linked_monitor", isLinkedMonitor)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_door_enconde_id", encodeId)
            intent.putExtra("extra_encodeId", noEncryptionEncodeId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun showBottomToolBar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar menu entry opens the add-device-type screen for the current community.
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            AddDeviceTypeActivity.startActivityForResult(this@WatchEquipListActivity, communityId)
        }

        // Confirm button. In linked mode, an empty selection clears the door's monitors and a
        // non-empty one is sent as one batch. Each of those server results finishes the activity
        // through the observers set up in initValue. In every other mode the selection is returned
        // to the caller.
        getBottomToolBar()?.setBtnActionListener {
            if (isLinkedMonitor) {
                val selectedMonitor = arrayListOf<MonitorListEntity>()
                if (!adapter.selectedMonitors.value.isNullOrEmpty()) {
                    selectedMonitor.addAll(adapter.selectedMonitors.value!!)
                }
                if (adapter.selectedMonitors.value.isNullOrEmpty()) {
                    encodeId?.let {
                        communityViewModel.clearDoorMonitor(it)
                    }
                } else {
                    val entitys = convertToMonitorEntities(selectedMonitor)
                    val list = arrayListOf<AddMonitorParams>()
                    // Entities sharing the same key become one AddMonitorParams. For example,
                    // channels carrying two distinct keys produce two params in a single
                    // batchAddDoorMonitor call.
                    entitys.groupBy { it.key }.values.forEach {
                        list.add(linkedNvrViewModel.buildAddMonitorParams(it as ArrayList<MonitorEntity>, doorEncodeId, communityId))
                    }
                    communityViewModel.batchAddDoorMonitor(list)
                }
            } else {
                collectCurrentSelection()
            }
        }

        // Only returns the selection when an AddMonitorEvent has set addMonitorEntity; otherwise a
        // level-0 interaction does nothing here.
        adapter.level0Callback = {
            addMonitorEntity?.let { collectCurrentSelection() }
        }
        adapter.level0ClickListener = { _, item, _ -> showNvrActionMenu(item) }
        adapter.level1ClickListener = { _, item, pos -> showChannelActionMenu(item, pos) }
        // A single pick is returned immediately as a one-item list, skipping the confirm button.
        adapter.onMonitorSelected = { item ->
            returnSelectedMonitors(arrayListOf(item))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: AddMonitorEvent) {
        addMonitorEntity = event.monitor
        if (addMonitorEntity != null) {
            adapter.selectedMonitors.value?.clear()
            addMonitorEntity!!.userId = App.getInstance().getUserInfo.id
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshEvent) {
        Logger.log(YhMessageManager.TAG, TAG)
        loadMonitorList()
    }

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java

    /**
     * loadMonitorList runs before the observers attach. A LiveData value set later, or already
     * set, is still delivered to these observers once the activity is active.
     */
    override fun getData() {
        super.getData()
        Logger.log(YhMessageManager.TAG, TAG)
        loadMonitorList()
        communityViewModel.monitorList.observe(this) { handleMonitorList(it) }
        communityViewModel.updateMonitorResult.observe(this) { updateChannelName(it) }
        deviceViewModel.deviceDeleted.observe(this) { onDeviceDeleted(it) }
    }
    /**
     * Opens the progress dialog here; handleListResult dismisses it once the grouped rows are in
     * the adapter.
     */
    private fun handleMonitorList(list: ArrayList<AddMonitorEntity>) {
        showDialog()
        Logger.log(YhMessageManager.TAG, TAG + "it：" + list.toJson())

        setMonitorList(list)
        monitorListViewModel.loadMonitorGroups(list)
    }
    /**
     * Runs when updateMonitor reports back, and a false result leaves the row unchanged. Only a
     * channel row at clickPosition receives the new name.
     */
    private fun updateChannelName(b1: Boolean) {
        if (!b1) return
        val item = adapter.dataList[clickPosition]
        if (item is MonitorMultiMenuLevel1Item) {
            item.monitor?.channelName = editedChannelName
            adapter.notifyItemChanged(clickPosition)
        }
    }

    /**
     * Runs after deleteDevice succeeds. It removes the device from every group, drops the row at
     * clickPosition and tells other screens via DeleteDeviceEvent. It also removes selected
     * channels with the same id, refreshes the count and saves the channel layout.
     */
    private fun onDeviceDeleted(b1: Boolean) {
        if (!b1) return
        val device = pendingDevice ?: return

        DeviceUtil.instance.getDeviceGroups()?.forEach { group ->
            group.devices.remove(device)
        }

        // A copied list is assigned, so the adapter gets a new list object rather than a mutated
        // one.
        adapter.dataList = adapter.dataList.toMutableList().apply { removeAt(clickPosition) }
        adapter.notifyDataSetChanged()

        EventBus.getDefault().post(DeleteDeviceEvent(device))
        adapter.selectedMonitors.value?.removeIf { isSameDevice(device, it) }

        updateConfirmButton(adapter.selectedMonitors.value?.size ?: 0)
        yhMonitors.saveMonitorChannelLocal(yhMonitors.monitorList)
    }

    /**
     * Devices and selected monitors are matched by id alone.
     */
    private fun isSameDevice(deleteDeviceItem: DeviceEntity, entity: MonitorListEntity): Boolean = entity.id == deleteDeviceItem.id



    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Linked mode only needs the confirm button. Otherwise the add-more entry appears unless
        // the screen was opened from the device main fragment.
        if (isLinkedMonitor) {
            getBottomToolBar()?.setBtnText(R.string.sure, true)
        } else {
            if (!isFromDeviceMainFragment) {
                val bottomMenuEntitys = arrayListOf<BottomMenuEntity>()
                bottomMenuEntitys.add(
                    BottomMenuEntity(
                        R.string.iconfont_jiaohao,
                        R.string.add_more_watch_equip
                    )
                )
                getBottomToolBar()?.setBottomMenus(bottomMenuEntitys)
            }
            // Without a position the button reads start_preview; the second argument is the
            // isFromDeviceMainFragment flag.
            if (hasNoPosition()) getBottomToolBar()?.setBtnText(R.string.start_preview, isFromDeviceMainFragment)
        }
    }

    override fun initValue() {
        super.initValue()
        // Both batch-add and clear results finish the screen. Both delete paths strip the NVR's
        // channels from local state. Any selection change updates the count.
        monitorListViewModel.monitorGroups.observe(this) { handleListResult(it) }
        communityViewModel.batchAddResult.observe(this) { onListFinished(it) }
        communityViewModel.clearMonitorResult.observe(this) { onFinishSignal(it) }
        viewModel.deleteMonitorResult.observe(this) { onNvrRemoveSignal(it) }
        linkedNvrViewModel.removeRelationResult.observe(this) { onNvrRemoveSignalLinked(it) }
        adapter.selectedMonitors.observe(this) { onListChanged(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_watch_equip_list

    override fun getIntentData() {
        super.getIntentData()
        position = intent.getIntExtra("position", -1)
        page = intent.getIntExtra("page", -1)
        // position -1 is the no-position value, so any other value, including 0, counts as a
        // position.
        hasPosition = (position != -1)

        communityId = intent.getStringExtra("extra_community_id")
        doorEncodeId = intent.getStringExtra("extra_door_enconde_id")
        encodeId = intent.getStringExtra("extra_encodeId")
        isLinkedMonitor = intent.getBooleanExtra("is_linked_monitor", false)
        // Keeps the community id globally while this screen is open; onDestroy sets it back to
        // null.
        CommunityHolder.setCommunityId(communityId)

        isFromDeviceMainFragment = intent.getBooleanExtra("is_from_DeviceMainFragment", false)
        Logger.log(TAGG, "mCommunityId:${communityId}, isFromDeviceMainFragment:$isFromDeviceMainFragment")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.monitoring_list)
        EventBus.getDefault().register(this)
        // Multi-select is on only when no position was passed.
        adapter.isSelectMode = hasNoPosition()
        b.equipListView.init(adapter)
        b.baseEmptyView.setEmptyView(false)
        NetworkManager.getInstance().addListener(this)
    }

    @NetworkListener(netType = NetType.AUTO)
    fun network(netType: NetType) {
        Logger.log(TAGG, "=====onNetChange======netType：$netType")
        if (netType != NetType.NONE && window.decorView.visibility == View.VISIBLE) {
            Logger.log(YhMessageManager.TAG, TAG)
            loadMonitorList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. 10914 just reloads, while 10915 brings back an edited
        // DeviceEntity that is merged, reloaded and broadcast.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MODIFY_NAME -> {
                    editedChannelName = data?.getStringExtra("extra_content")
                    updateChannelNameOnServer()
                }

                10914 -> loadMonitorList()
                10915 -> {
                    val updated = data?.getSerializableExtra("extra_data_model") as DeviceEntity
                    replaceDeviceInGroups(updated)
                    loadMonitorList()
                    EventBus.getDefault().post(UpdateDeviceEvent(updated))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommunityHolder.setCommunityId(null)
        NetworkManager.getInstance().removeListener(this)
    }

    /**
     * Updates the first device with the same id in place. Because forEach is inline, the return
     * leaves this method, so later groups are not scanned.
     */
    private fun replaceDeviceInGroups(backDevice: DeviceEntity) {
        DeviceUtil.instance.getDeviceGroups()?.forEach { group ->
            val index = group.devices.indexOfFirst { it.id == backDevice.id }
            if (index != -1) {
                group.devices[index].update(backDevice)
                return
            }
        }
    }

    /**
     * Builds the rename request from clickSubItem. Missing monitor fields fall back to channel 0,
     * talkChan -1, grid 0 and isNvrLogin true.
     */
    private fun updateChannelNameOnServer() {
        val channel = MonitorChannelsEntity()
        channel.channel = clickSubItem.monitor?.channelNum ?: 0
        channel.channelName = editedChannelName
        channel.talkChan = clickSubItem.monitor?.talkChan ?: -1
        channel.grid = clickSubItem.monitor?.grid ?: 0
        channel.id = clickSubItem.monitor?.id
        channel.isNvrLogin = clickSubItem.monitor?.isNvrLogin ?: true
        communityViewModel.updateMonitor(channel)
    }

    private fun hasNoPosition(): Boolean = position == -1

    private fun onListChanged(list: ArrayList<MonitorListEntity>) {
        // The count is only shown in select mode, where the button reads start_preview or sure.
        if (hasNoPosition()) {
            updateConfirmButton(list.size)
        }
    }

    /**
     * A successful NVR deletion on the community path clears that NVR's channels locally.
     */
    private fun onNvrRemoveSignal(success: Boolean) {
        if (success) {
            removeNvrMonitors()
        }
    }

    /**
     * A successful relation removal is handled the same way as a deletion.
     */
    private fun onNvrRemoveSignalLinked(success: Boolean) {
        if (success) {
            removeNvrMonitors()
        }
    }

    private fun onListFinished(results: ArrayList<*>) {
        finishWithResult()
    }

    private fun onFinishSignal(success: Boolean) {
        finishWithResult()
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen through AppManager.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        AppManager.instance().removeActivity(this)
    }

    /**
     * After each reload, toggles every level-0 row whose nvrId equals the pending monitor's id,
     * passing null as the second argument.
     */
    private fun clearMatchingSelection() {
        addMonitorEntity?.let {
            adapter.dataList.forEach { item ->
                if (item is MonitorMultiMenuLevel0Item && item.nvrId == addMonitorEntity!!.id) {
                    adapter.toggleLevel0Selection(item, null)
                }
            }
        }
    }

    private fun handleListResult(list: ArrayList<MonitorMultiMenuLevel0Item>) {
        // Earlier picks are restored only outside linked mode; the linked list starts from the
        // adapter's own selection state.
        if (!isLinkedMonitor) {
            syncSelectedMonitors(list)
        }
        adapter.dataList = list
        adapter.notifyDataSetChanged()

        val positions = mutableListOf<Int>()
        for (i in 0..adapter.dataList.size - 1) {
            positions.add(i)
        }

        b.baseEmptyView.setEmptyView(list.isEmpty())
        clearMatchingSelection()
        dismissDialog()
    }

    /**
     * Finds the local device whose id equals the clicked NVR's id and copies the NVR's peerId onto
     * it, or 0 if there is none. Returns the first match or null.
     */
    private fun findClickedDevice(): DeviceEntity? {
        DeviceUtil.instance.getDeviceGroups()?.forEach { group ->
            group.devices.forEach { device ->
                if (clickItem.nvrLoginEntity?.id == device.id) {
                    device.peerId = clickItem.nvrLoginEntity?.peerId ?: 0L
                    return device
                }
            }
        }
        return null
    }

    /**
     * With no current selection, the selection is rebuilt from yhMonitors' in-memory monitors that
     * have a channelBody. Otherwise, rows matching the existing selection are marked. Either way
     * the button count is refreshed.
     */
    private fun syncSelectedMonitors(dataList: ArrayList<MonitorMultiMenuLevel0Item>) {
        val selectedList = arrayListOf<MonitorListEntity>()
        if (adapter.selectedMonitors.value.isNullOrEmpty()) {
            for (item in yhMonitors.getMemoryMonitors()) {
                item.channelBody?.let {
                    dataList.forEach { regionItem ->
                        collectSelectedMonitors(item, regionItem, selectedList)
                    }
                }
            }
            adapter.selectedMonitors.value = selectedList
        } else {
            markSelectedItems(dataList)
        }
        updateConfirmButton(adapter.selectedMonitors.value?.size ?: 0)
    }

    /**
     * grid is the position in the input, so a selection [a, b, c] yields grids 0, 1 and 2. The
     * input items are changed too: initSpecific is called and groupId is set to their id.
     */
    private fun convertToMonitorEntities(dataList: ArrayList<MonitorListEntity>): ArrayList<MonitorEntity> {
        val list = arrayListOf<MonitorEntity>()
        dataList.forEachIndexed { index, monitor ->
            val entity = MonitorEntity()
            monitor.initSpecific()
            monitor.groupId = monitor.id
            entity.channelBody = monitor
            entity.grid = index
            entity.nvrId = monitor.nvrId
            entity.devId = monitor.devId
            entity.groupId = monitor.id
            entity.modelId = monitor.modelId
            entity.peerId = monitor.peerId

            entity.streamMediaDevId = monitor.streamMediaDevId
            entity.streamMediaPeerId = monitor.streamMediaPeerId
            entity.secondStreamMediaDevId = monitor.secondStreamMediaDevId
            entity.secondStreamMediaPeerId = monitor.secondStreamMediaPeerId

            list.add(entity)
        }
        return list
    }

    private fun markSelectedItems(dataList: ArrayList<MonitorMultiMenuLevel0Item>) {
        adapter.selectedMonitors.value?.forEach { selected ->
            dataList.forEach { regionItem ->
                regionItem.monitorSubItems.forEachIndexed { _, item ->
                    if (item.monitor == null) return@forEachIndexed
                    // A row counts as selected only when all five fields match: userId, id,
                    // modelName, modelId and channelNum.
                    if (selected.userId == item.monitor?.userId && selected.id == item.monitor?.id && selected.modelName == item.monitor?.modelName && selected.modelId == item.monitor?.modelId && selected.channelNum == item.monitor?.channelNum) {
                        item.isSelected = true
                    }
                }
            }
        }
    }

    /** 移除该 NVR 下的已选监控，刷新列表并更新本地缓存 */
    private fun removeNvrMonitors() {
        // Without a login entity there is nothing to match, so nothing changes.
        val entity = clickItem.nvrLoginEntity ?: return
        val removeList = arrayListOf<MonitorEntity>()

        // A memory monitor belongs to this NVR when its channelBody's nvrId or id equals the NVR
        // id. The slot at the same index in monitorList is replaced by an empty entity that keeps
        // only the grid.
        yhMonitors.getMemoryMonitors().forEachIndexed { i, monitor ->
            if (monitor.channelBody?.nvrId == entity.id || monitor.channelBody?.id == entity.id) {
                removeList.add(monitor)
                yhMonitors.monitorList[i] = MonitorEntity().apply { grid = monitor.grid }
            }
        }

        for (monitor in removeList) {
            yhMonitors.unBindView(monitor, true)
            // Selected channels are dropped when both id and channelNum match the removed monitor.
            adapter.selectedMonitors.value?.removeIf { isSameChannel(monitor, it) }
        }

        Logger.log(YhMessageManager.TAG, TAG)
        loadMonitorList()
        updateConfirmButton(adapter.selectedMonitors.value?.size ?: 0)
        yhMonitors.saveMonitorChannelLocal(yhMonitors.monitorList)
        EventBus.getDefault().post(LoginNotifyEvent())

        // Also removes the NVR, matched by id, from the cached JSON list under monitorListKey. If
        // nothing is cached, the cache is left untouched.
        val mmkv = App.getInstance().mmkv
        val key = CacheKeys.monitorListKey()
        val data = mmkv.decodeString(key)
        Logger.log("DATA", "$data")
        if (data != null) {
            val monitorList = fromJsonToList(data, AddMonitorEntity::class.java) as ArrayList<AddMonitorEntity>
            monitorList.removeIf { isSameNvr(entity, it) }
            App.getInstance().mmkv.encode(key, monitorList.toJson())
        }
    }

    private fun isSameChannel(item: MonitorEntity, entity: MonitorListEntity): Boolean = entity.id == item.channelBody?.id && entity.channelNum == item.channelBody?.channelNum

    private fun isSameNvr(entity: NvrLoginEntity, it: AddMonitorEntity): Boolean = entity.id == it.id

    private fun loadMonitorList() {
        // Two sources feed the list. Local devices with typeParentValue 3 are converted here and
        // grouped directly. Otherwise the server result arrives later through the monitorList
        // observer set up in getData.
        if (isFromDeviceMainFragment) {
            val list = arrayListOf<AddMonitorEntity>()
            DeviceUtil.instance.getDeviceGroups()?.forEach { group ->
                group.devices.forEach { d ->
                    if (d.typeParentValue == 3) list.add(convertToAddMonitorParams(d))
                }
            }
            setMonitorList(list)
            monitorListViewModel.loadMonitorGroups(list)
        } else {
            communityViewModel.getDoorMonitors(communityId, null)
        }
    }

    private fun collectCurrentSelection() {
        val selectedList = arrayListOf<MonitorListEntity>()
        // Copies the selection, so later edits to the LiveData list do not change what is
        // returned.
        if (!adapter.selectedMonitors.value.isNullOrEmpty()) {
            selectedList.addAll(adapter.selectedMonitors.value!!)
        }
        returnSelectedMonitors(selectedList)
    }

    /**
     * The chosen monitors travel through yhMonitors.pickMonitorList rather than the intent; the
     * intent only carries position and page back.
     */
    private fun returnSelectedMonitors(dataList: ArrayList<MonitorListEntity>) {
        val entitys = convertToMonitorEntities(dataList)
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("page", page)
        setResult(RESULT_OK, intent)
        yhMonitors.pickMonitorList = entitys
        AppManager.instance().removeActivity(this)
    }

    private fun updateConfirmButton(size: Int) {
        // For example, size 3 gives the start_preview label followed by "(3)". Linked mode uses
        // the sure label instead.
        val text = getString(if (isLinkedMonitor) com.pelnono.device.R.string.sure else com.pelnono.device.R.string.start_preview) + "($size)"
        getBottomToolBar()?.setBtnText(text)
    }

    /** 弹出 NVR 操作菜单 */
    private fun showNvrActionMenu(item: MonitorMultiMenuLevel0Item) {
        clickItem = item
        // For an NVR row, the item's id serves as the index later used with monitorList and
        // adapter.dataList.
        clickPosition = item.id
        Logger.log("sgl", "sgl===$clickPosition")

        val options = arrayListOf<BottomActionItemModel>().apply {
            // Modify (action 1) is offered only when source is not 1 and nvrType is 5; otherwise
            // review (action 3) is offered. Delete (action 2) is always added.
            if ((item.source == null || item.source != 1) && item.nvrType == 5) {
                add(BottomActionItemModel(getString(R.string.modify_the_configuration), 1))
            } else {
                add(BottomActionItemModel(getString(R.string.review_the_configuration), 3))
            }
            add(BottomActionItemModel(getString(com.pelnono.device.R.string.delete), 2, 1))
        }

        PopBottomActionDialog(this@WatchEquipListActivity, item.title ?: "", options, { action ->
            when (action) {
                1 -> openAddByIpEditor()
                2 -> deleteClickedItem()
                3 -> openMonitorReview()
                4 -> {
                    clickItem.nvrLoginEntity?.id?.let { linkedNvrViewModel.removeRelation(it) }
                }
            }
        }).showAtBottom(window.decorView)
    }

    /**
     * From the device main fragment, the matching local device is edited. Otherwise the
     * monitorList entry at clickPosition is opened with the editable flag set to true, and
     * openMonitorReview passes false.
     */
    private fun openAddByIpEditor() {
        if (isFromDeviceMainFragment) {
            findClickedDevice()?.let { AddByIpActivity.startActivityForResult(this, it) }
        } else {
            AddByIpActivity.startActivityForResult(this, monitorList[clickPosition], communityId, true)
        }
    }

    private fun openMonitorReview() {
        AddByIpActivity.startActivityForResult(this, monitorList[clickPosition], communityId, false)
    }

    private fun deleteClickedItem() {
        // From the device main fragment, deletion goes through DeviceViewModel, and pendingDevice
        // is remembered for onDeviceDeleted. Otherwise the community deletes the NVR by id, and
        // the result goes to onNvrRemoveSignal.
        if (isFromDeviceMainFragment) {
            pendingDevice = findClickedDevice()
            pendingDevice?.let { deviceViewModel.deleteDevice(it) }
        } else {
            clickItem.nvrLoginEntity?.let { viewModel.deleteMonitor(it.id) }
        }
    }

    /** 弹出通道改名菜单 */
    private fun showChannelActionMenu(subItem: MonitorMultiMenuLevel1Item, position: Int) {
        clickSubItem = subItem
        // Here clickPosition is the adapter position, which updateChannelName later reads back.
        clickPosition = position

        val optionText = getString(R.string.modify_name)
        val options = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(optionText, 1))
        }
        val channelName = subItem.monitor?.channelName ?: ""

        // The sheet's title and the edit field both start with the current channel name. The new
        // name comes back in onActivityResult under MODIFY_NAME.
        PopBottomActionDialog(this@WatchEquipListActivity, channelName, options, { action ->
            if (action == 1) {
                val filter = EditTextFilter().apply {
                    title = optionText
                    hint = getString(R.string.empty_input_edit_format, "通道名称")
                    inputText = channelName
                }
                CommonEditTextActivity.startActivity(this@WatchEquipListActivity, filter, MODIFY_NAME)
            }
        }).showAtBottom(window.decorView)
    }

    /** 将与本地监控匹配的通道标记为选中，并加入 selectList */
    private fun collectSelectedMonitors(localItem: MonitorEntity, level0Item: MonitorMultiMenuLevel0Item, selectList: ArrayList<MonitorListEntity>) {
        // Only local monitors whose channelBody id equals this row's NVR id are considered. A
        // match also copies the bitmap and the NVR's connection ids onto the row's monitor.
        if (localItem.channelBody?.id != level0Item.nvrId) return

        for (subItem in level0Item.monitorSubItems) {
            if (subItem.monitor == null) continue

            if (localItem.channelBody?.channelNum == subItem.monitor?.channelNum) {
                subItem.isSelected = true
                subItem.monitor?.bitmap = localItem.channelBody?.bitmap
                subItem.monitor?.devId = level0Item.nvrLoginEntity?.devId
                subItem.monitor?.streamMediaDevId = level0Item.nvrLoginEntity?.streamMediaDevId
                subItem.monitor?.peerId = level0Item.nvrLoginEntity?.peerId ?: 0L
                subItem.monitor?.streamMediaPeerId = level0Item.nvrLoginEntity?.streamMediaPeerId ?: 0L
                // The continue skips a row whose monitor became null; otherwise that monitor joins
                // the selection.
                selectList.add(subItem.monitor ?: continue)
            }
        }
    }

    /**
     * Converts a local device into an AddMonitorEntity with a single channel 0 named "通道0".
     * typeValue 3005 gives modelType 5 and a fixed model id; any other type gives -1 and an empty
     * id. peerId is taken from the parsed userId.
     */
    private fun convertToAddMonitorParams(d: DeviceEntity): AddMonitorEntity {
        val params = AddMonitorEntity()
        params.monitorName = d.name
        params.userId = d.userId?.toLong() ?: 0L
        params.id = d.deviceId
        params.modelId = if (3005 == d.typeValue) "6340e5b9b6f88578906647cd" else ""
        params.username = d.shareUserName
        params.devId = d.code
        params.peerId = d.userId?.toLong() ?: 0L
        params.streamMediaPeerId = d.streamMediaPeerId
        params.streamMediaDevId = d.streamMediaDevId
        params.modelType = if (3005 == d.typeValue) 5 else -1
        val channelEntranceGuards = arrayListOf<MonitorChannelsEntity>()
        val entranceGuardEntity = MonitorChannelsEntity()
        entranceGuardEntity.channel = (0)
        entranceGuardEntity.channelName = ("通道" + entranceGuardEntity.channel)
        channelEntranceGuards.add(entranceGuardEntity)
        params.channelEntranceGuards = channelEntranceGuards
        params.configs = arrayListOf()

        val configs = d.configs
        if (configs != null) {
            for (e in configs) {
                params.configs.add(MonitorConfig().apply {
                    // A config without a status is added with status 1.
                    status = e.status ?: 1
                    type = e.type
                    value = e.value
                })
            }
        }

        // A missing notice list becomes an empty list rather than null.
        params.noticeUserIds = d.noticeUserIds ?: arrayListOf()

        params.source = d.source
        return params
    }
}
