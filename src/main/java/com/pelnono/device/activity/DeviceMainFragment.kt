/*
 * Shows one owner's devices as a two-column grid split into group tabs, with a horizontal row of
 * home scene cards above it. initData asks DeviceViewModel for the scene list and the
 * group-and-device tree, and the observers wired in initValue pass each result to a handler;
 * picking a tab gives that group's device list to a newly built grid adapter. Activity results and
 * EventBus events then edit both the grid adapter's list and the device lists of unselected groups
 * in deviceGroups, so a tab shows current data when it is picked again. mClickChildItem carries
 * the tapped device from a click to the asynchronous result that acts on it, while audioTarget and
 * audioPcmUtils drive the voice broadcast, whose recorded frames are built into Packets addressed
 * to the target. Monitor views are unbound on pause, on tab rebuild and on configuration change,
 * and visible rows are redrawn through the debounced scheduleRefresh.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.device.repository.DeviceApi
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.common.CenterLayoutManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.AudioPcmUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.CommonActionPopWindow
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.DeviceStaggeredAdapter
import com.pelnono.device.adapter.SceneGroupAdapter
import com.pelnono.device.databinding.ActivityDeviceMainBinding
import com.pelnono.device.event.DeviceStatusEvent
import com.pelnono.device.event.LightSwitchEvent
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.param.PlayAudioParams
import com.pelnono.device.model.type.DeviceType
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.utils.OpenDoorCountDownTimeUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.monitor.activity.AddByIpActivity
import com.pelnono.monitor.activity.AddForAlgorithmCardActivity
import com.pelnono.monitor.entity.DeviceUpgradeEntity
import com.pelnono.monitor.entity.event.DeleteDeviceEvent
import com.pelnono.monitor.entity.event.UpdateDeviceEvent
import com.pelnono.monitor.utils.YhRtcMonitor
import com.pelnono.monitor.yhmonitor.TAGG
import com.pelnono.user.utils.DevicePermissionUtils
import com.pelnono.user.viewmodel.PermissionViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.base.BuildFlavor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.network.NetType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.EglBase

@AndroidEntryPoint
class DeviceMainFragment : Hilt_DeviceMainFragment<ActivityDeviceMainBinding>() {
    /**
     * Set from outside through setClickTabTag or from the "is_choose_owner" argument; onResume
     * treats true like a visible fragment when deciding to build the recorder, then clears it.
     */
    private var isClickTabTag: Boolean = false
    /**
     * Owner key sent with the group tree request and passed to the group management screen;
     * defaults to the logged-in user's id.
     */
    private var belongPk: String? = null
    private lateinit var mBelongName: String

    @Inject
    lateinit var menuGroupAdapter: DeviceGroupMenuAdapter

    @Inject
    lateinit var mSceneGroupAdapter: SceneGroupAdapter

    @Inject
    lateinit var yhMonitors: YHMonitors
    /**
     * Replaced by a new instance each time showDeviceGroup rebuilds, so callers of
     * getDeviceAdapter should not keep the reference across tab changes.
     */
    private lateinit var deviceStaggeredAdapter: DeviceStaggeredAdapter
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView
    /**
     * Device the last click acted on. The open door, pump, cancel share and info-screen delete
     * handlers read it, so it must be set before those requests go out; reading it before any
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mClickChildItem: DeviceEntity
    /**
     * Becomes true on a broadcast icon tap and gates the selection reset in onPause.
     */
    private var isVoiceMode: Boolean = false
    /**
     * Built in onResume and stopped, released and cleared in onPause, so it exists only between
     * those two calls.
     */
    private var audioPcmUtils: AudioPcmUtils? = null
    /**
     * User id and device id of the device now receiving the broadcast, or null when none;
     * toggleAudio compares the first, and onPause sends the stop request to the second.
     */
    private var audioTarget: Pair<Long, String>? = null
    /**
     * Lets onResume tell a return from onPause apart from a first resume.
     */
    private var isPaused = false
    private var deviceType = 2
    /**
     * Full group tree. The device lists of groups that are not selected are edited in place here,
     * so their contents are current when their tab is picked again.
     */
    private var deviceGroups = ArrayList<DeviceGroupEntity>()
    /**
     * Stays false until initDeviceAdapter has run; onResume returns early before then.
     */
    private var isInitAdapter = false

    private val permissionViewModel by viewModels<PermissionViewModel>()
    private val deviceViewModel by viewModels<DeviceViewModel>()
    private var sceneCards = ArrayList<SceneCardEntity>()

    /**
     * Created on first use and shared by every DeviceStaggeredAdapter built here; released in
     * onDestroy.
     */
    private val eglBase: EglBase by lazy { EglBase.create() }


    private var screenWidthPx = 0

    /**
     * Latest pending redraw; scheduleRefresh cancels it before starting another.
     */
    private var refreshJob: Job? = null

    companion object {
        /**
         * Arguments for the logged-in user's own devices with belong type 2; "is_choose_owner" is
         * left unset, so isClickTabTag keeps its current value.
         */
        fun getFragment(): DeviceMainFragment {
            val fragment = DeviceMainFragment()
            val bundle = Bundle()
            bundle.putString(
                "extra_user_id",
                App.instance.getUserInfo.id.toString()
            )
            bundle.putString("name", App.instance.getUserInfo.nickName)
            bundle.putInt("DeviceType", 2)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens this fragment inside ContainerActivity by its canonical class name for the given
         * owner; "is_choose_owner" true becomes isClickTabTag in getIntentData, so the first
         * onResume builds the recorder even if isVisible is false.
         */
        fun startActivity(
            context: Context,
            mBelongPk: String?,
            mBelongName: String?,
            mBelongType: Int
        ) {
            val canonicalName = DeviceMainFragment::class.java.canonicalName
            val bundle = Bundle()
            bundle.putString("extra_user_id", mBelongPk)
            bundle.putString("name", mBelongName)
            bundle.putInt("DeviceType", mBelongType)
            bundle.putBoolean("is_choose_owner", true)
            ContainerActivity.startContainerActivity(context, canonicalName, bundle)
        }
    }

    /**
     * Lets the host flag a tab click so the next onResume builds the recorder and, after a pause,
     * restores monitor previews.
     */
    fun setClickTabTag(isClickTabTag: Boolean) {
        this.isClickTabTag = isClickTabTag
    }

    fun getGridLayoutManager(): GridLayoutManager? = gridLayoutManager

    fun getDeviceAdapter(): DeviceStaggeredAdapter = deviceStaggeredAdapter


    /**
     * Any connection type other than NONE redraws the visible rows at once, but only while the
     * activity's decor view is VISIBLE.
     */
    override fun network(netType: NetType) {
        printSUGlMsg("netType $netType")
        if (netType != NetType.NONE) {
            val window = requireActivity().window
            val visibility = window.decorView.visibility
            if (visibility == View.VISIBLE) {
                scheduleRefresh(0L)
            }
        }
    }

    private fun onDeviceStatusChanged(mDeviceEntity: DeviceEntity) =
        updateDeviceStatus(mDeviceEntity.deviceId, mDeviceEntity.deviceStatus, mDeviceEntity.active)

    /**
     * Runs on the remoteOpen result for mClickChildItem. handleDoorDevice sends the request only
     * while isOpenDoorSuccess is false, so the flip sets it to true, and the countdown callback
     * clears it again through resetOpenDoorStatus; false or null leaves the item unchanged.
     */
    private fun onOpenDoorResult(it: Boolean?) {
        if (it == true) {
            mClickChildItem.isOpenDoorSuccess = !mClickChildItem.isOpenDoorSuccess
            deviceStaggeredAdapter.updateItem(mClickChildItem)
            OpenDoorCountDownTimeUtil.instance.startCountDownTime(mClickChildItem) {
                resetOpenDoorStatus(it)
            }
        }
    }

    /**
     * Stores the result, which may be null, on the device whose pump icon was tapped.
     */
    private fun onPumpingConditionChanged(result: Int?) {
        mClickChildItem.pumpingCondition = result
        deviceStaggeredAdapter.updateItem(mClickChildItem)
    }

    /**
     * Keeps the whole list; updateSceneCardVisibility decides which cards show.
     */
    private fun onSceneCardsLoaded(sceneCardList: ArrayList<SceneCardEntity>) {
        sceneCards = sceneCardList
        updateSceneCardVisibility()
    }


    /**
     * Touches only entries in the grid adapter's list. Several entries may share one deviceId, as
     * the channels of a light switch do, and all of them get the new state; a null deviceId
     * matches nothing. onResponse, when given, is called in every case with whether any entry
     * matched.
     */
    private fun updateDeviceStatus(
        deviceId: String?,
        status: String?,
        mActive: Boolean,
        onResponse: ((Boolean) -> Unit)? = null
    ) {
        val filter = deviceStaggeredAdapter.mDatas.filter {
            (deviceId != null && it.deviceId == deviceId)
        }
        filter.forEach {
            it.active = mActive
            it.deviceStatus = status
            deviceStaggeredAdapter.updateItem(it)
        }
        onResponse?.invoke(filter.isNotEmpty())
    }

    /**
     * Publishes the tree through DeviceUtil for other screens, selects the first group not marked
     * hide and shows it on the existing adapter. With no visible group the empty view stays and
     * the menu gets an empty list. The selection id is set before setData so the menu draws with
     * it.
     */
    private fun onGroupListLoaded(groupList: ArrayList<DeviceGroupEntity>) {
        b.llMenusGroupContainer.visible()
        b.vDivideLine.visible()
        deviceGroups = groupList
        DeviceUtil.instance.setDeviceGroups(deviceGroups)
        val showGroupList = deviceGroups.filter { !it.hide }
        val condition = showGroupList.isNotEmpty()
        if (condition) {
            menuGroupAdapter.setSelectedGroupId(showGroupList.first().id)
            showDeviceGroup(showGroupList.first(), false)
        } else {
            setEmptyView(mEmptyView, true)
        }
        menuGroupAdapter.setData(ArrayList(showGroupList), false)
    }


    /**
     * The Boolean result is not checked; the clicked device is removed whenever shareCancelled
     * emits.
     */
    private fun removeClickedDevice(it: Boolean?) {
        deviceStaggeredAdapter.removeItem(mClickChildItem)
        setEmptyView(mEmptyView, deviceStaggeredAdapter.mDatas.isEmpty())
    }


    /**
     * Cancels a pending refresh and refreshes the visible device items after [t] milliseconds.
     */
    private fun scheduleRefresh(t: Long = 0L) {
        // Cancelling first makes calls within the delay collapse: three calls 20 ms apart with t =
        // 50 give one redraw 50 ms after the last call.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(t)
            // Null before initView creates the manager, in which case nothing is redrawn.
            val manager = gridLayoutManager ?: return@launch
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // Both positions are -1 when nothing is laid out. With first = 2 and last = 5, rows 2
            // through 5 are redrawn, a count of 4.
            if (first >= 0 && last >= first) {
                deviceStaggeredAdapter.notifyItemRangeChanged(first, last - first + 1)
            }
        }
    }

    /**
     * Missing arguments fall back to the logged-in user, belong type 2 and the user's nick name,
     * or an empty string when that is null.
     */
    override fun getIntentData() {
        super.getIntentData()
        belongPk = arguments?.getString("extra_user_id")
            ?: App.instance.getUserInfo.id.toString()
        deviceType = arguments?.getInt("DeviceType", deviceType) ?: 2
        mBelongName = arguments?.getString("name")
            ?: App.instance.getUserInfo.nickName ?: ""
        isClickTabTag = arguments?.getBoolean("is_choose_owner", isClickTabTag)
            ?: isClickTabTag
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_main
    }

    /**
     * Permission code 1101 is loaded only when BuildFlavor.isEnabled(); the loaded list feeds
     * DevicePermissionUtils, which showAddMenu checks. The tree request carries the owner's key,
     * name and type.
     */
    override fun initData() {
        super.initData()
        if (BuildFlavor.isEnabled()) {
            permissionViewModel.loadPermissions(1101)
            permissionViewModel.permissionList.observe(this) {
                DevicePermissionUtils.instance.setPermissions(it)
            }
        }
        deviceViewModel.getSceneList()
        val map = HashMap<String, Any?>().apply {
            this["belongPk"] = belongPk
            this["belongName"] = mBelongName
            this["belongType"] = deviceType
        }
        deviceViewModel.getGroupAndDeviceTree(map)
    }

    /**
     * The icon texts double as keys: the toolbar click listener in bindEventListener compares
     * itemData.topTX with these same strings.
     */
    override fun initToolbar() {
        super.initToolbar()
        val toolbarProvider = mutableListOf<HeadEntity>()
        toolbarProvider.add(HeadEntity(getString(R.string.iconfont_scene_list)))
        toolbarProvider.add(HeadEntity(getString(R.string.iconfont_jiaohao)))
        toolbar?.setRightList(toolbarProvider)

    }

    /**
     * Routes each LiveData from DeviceViewModel to its handler; results that act on a tapped
     * device depend on the click that started the request having set mClickChildItem.
     */
    override fun initValue() {
        super.initValue()
        deviceViewModel.communityList.observe(this) {
            onGroupListLoaded(it)
        }
        deviceViewModel.guardDeleted.observe(this) {
            onDeviceStatusChanged(it)
        }
        deviceViewModel.remoteOpened.observe(this) {
            onOpenDoorResult(it)
        }
        deviceViewModel.pumpingCondition.observe(this) {
            onPumpingConditionChanged(it)
        }
        deviceViewModel.sceneList.observe(this) {
            onSceneCardsLoaded(it)
        }
        deviceViewModel.shareCancelled.observe(this) {
            removeClickedDevice(it)
        }
    }

    /**
     * The grid manager must exist before initDeviceAdapter, which reads it with !!. The empty view
     * shows until the group tree arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mEmptyView = fragmentRootView.findViewById(R.id.baseEmptyView)
        mRlvView = fragmentRootView.findViewById(R.id.baseRecyclerView)
        gridLayoutManager = GridLayoutManager(activity, 2)
        val decoration = CommonRlvDecoration(dp2px(8), true)
        mRlvView.addItemDecoration(decoration)
        screenWidthPx = getScreenWidthPx(requireActivity())
        initDeviceAdapter()
        setEmptyView(mEmptyView, true)
        setHeadTitle(R.string.smart_central_control_text)
        initGroupRecycler()
        initSceneRecycler()
    }

    private fun initGroupRecycler() {
        context?.let {
            val layoutManager = CenterLayoutManager(it)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            b.rlvDeviceGroup.init(menuGroupAdapter, layoutManager)
        }
    }

    /**
     * Builds a new adapter that shares yhMonitors and eglBase and attaches it to the grid in place
     * of any previous one, then routes child taps by view id; plain item taps open the monitor
     * page.
     */
    private fun initDeviceAdapter() {
        deviceStaggeredAdapter = DeviceStaggeredAdapter(yhMonitors, eglBase)
        isInitAdapter = true
        mRlvView.init(deviceStaggeredAdapter, gridLayoutManager!!)
        deviceStaggeredAdapter.setItemChildClickListener { view, item, _ ->
            when (view.id) {
                R.id.iv_item_door_device_icon -> handleDoorDevice(item)
                R.id.iv_item_voice_broadcast_icon -> {
                    // Only typeValue 8001 carries a voice broadcast; the audio permission is
                    // checked before toggleAudio runs.
                    if (item.typeValue == 8001) {
                        isVoiceMode = true
                        mClickChildItem = item
                        checkPermission(requireActivity(), { toggleAudio(item) }, Permission.AUDIOCHAT)
                    }
                }

                R.id.rl_device_title, R.id.ll_device_active -> handleDeviceClick(item)
                R.id.iv_item_switch_device_icon -> toggleDeviceSwitch(item)
                R.id.iv_item_charge_pile_device_icon -> ChargePileDetailActivity.startActivity(
                    requireContext(),
                    item.code,
                    item.name
                )

                R.id.iv_cloud_irrigate_device_icon -> {
                    mClickChildItem = item
                    // Requests the opposite state: 0 sends 1, while 1 or null sends 0. The reply
                    // arrives through pumpingCondition and updates mClickChildItem.
                    deviceViewModel.deviceCloudIrrigate(item.code, if (item.pumpingCondition == 0) 1 else 0)
                }
            }
        }
        deviceStaggeredAdapter.setOnItemClickListener { item, _ ->
            openMonitorPage(null, true, item)
        }
    }

    /**
     * Navigates by ARouter path, passing the community id, the origin flag and the device as a
     * Serializable extra.
     */
    fun openMonitorPage(mCommunityId: String?, isFromDeviceMainFragment: Boolean, deviceBody: DeviceEntity) {
        ARouter.getInstance().build("/monitor/MonitorRlvPageActivity")
            .withString("extra_community_id", mCommunityId)
            .withBoolean("is_from_DeviceMainFragment", isFromDeviceMainFragment)
            .withSerializable("data", deviceBody)
            .navigation()
    }

    private fun initSceneRecycler() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val decoration = CommonRlvDecoration(resources.getDimension(R.dimen.dp_12).toInt())
        b.rlDeviceSceneGroup.addItemDecoration(decoration)
        b.rlDeviceSceneGroup.init(mSceneGroupAdapter, linearLayoutManager)
    }


    /**
     * Only cards with homeShow == 0 appear on this page, and the row is gone when none do. The
     * adapter receives a new filtered list, so changes to sceneCards show only after this runs
     * again.
     */
    private fun updateSceneCardVisibility() {
        val findAll = sceneCards.filter { it.homeShow == 0 }.toMutableList()
        setSceneGroupVisible(findAll.isNotEmpty())
        mSceneGroupAdapter.setData(ArrayList(findAll))
    }

    private fun setSceneGroupVisible(isVisible: Boolean) = b.rlDeviceSceneGroup.visibleOrGone(isVisible)


    /**
     * Confirming sends deviceShareCancel for mClickChildItem; the reply arrives through
     * shareCancelled and removeClickedDevice drops the item.
     */
    private fun showCancelShareDialog() {
        CommonConfirmDialog(requireContext()).apply {
            setData(R.string.cancle_share_not_use_tip)
            setConfirmText(R.string.unbind_text, true)
            setSureResponse {
                deviceViewModel.deviceShareCancel(mClickChildItem.id, mClickChildItem.userId)
            }
        }.show()
    }

    /**
     * Only active entries with typeValue 3005 in the grid list take part; isRelease is passed to
     * unBindView unchanged, true on tab rebuild and false on pause.
     */
    private fun unbindDeviceViews(isRelease: Boolean) {
        val deviceIds = deviceStaggeredAdapter.mDatas
            .filter { it.active && it.typeValue == 3005 }
            .mapNotNull { it.deviceId }
        yhMonitors.unBindView(deviceIds, isRelease)
    }


    private fun startDeviceInfo(item: DeviceEntity) =
        DeviceInfoActivity.startActivityForResult(
            requireActivity(),
            item,
            menuGroupAdapter.getSelectedGroup()?.name,
            false
        )

    /**
     * Entry 1, device info, is offered only when isCanDeviceSetFun(); entry 2 is always offered
     * and opens the algorithm card screen for typeValue 6002 and the add-by-IP screen otherwise.
     */
    private fun showDeviceActionMenu(item: DeviceEntity) {
        val provider = mutableListOf<BottomActionItemModel>()
        if (item.isCanDeviceSetFun()) {
            provider.add(
                BottomActionItemModel(getString(R.string.device_info_text), 1)
            )
        }
        provider.add(
            BottomActionItemModel(getString(R.string.modify_the_configuration), 2)
        )
        activity?.let { act ->
            PopBottomActionDialog(act, item.name ?: "", provider) { index ->
                when (index) {
                    1 -> startDeviceInfo(item)
                    2 -> if (item.typeValue == 6002) {
                        AddForAlgorithmCardActivity.startActivityForResult(act, item)
                    } else AddByIpActivity.startActivityForResult(act, item)
                }
            }
        }?.showAtBottom(requireActivity().window.decorView)
    }

    /**
     * Handles an edited device. If its group is the selected one, the grid entry is redrawn in
     * place; otherwise a grid entry whose groupId no longer matches the selection has moved, so it
     * leaves the grid and is appended to its new group's list. Nothing happens when the grid holds
     * no entry equal to it.
     */
    private fun updateDeviceInList(backDevice: DeviceEntity) {
        val isNotNeedUpdate = menuGroupAdapter.isSelected(backDevice.groupId)
        if (!isNotNeedUpdate) {
            deviceStaggeredAdapter.mDatas.firstOrNull { it == backDevice } ?: return
            deviceStaggeredAdapter.removeItem(backDevice)
            if (deviceStaggeredAdapter.mDatas.isEmpty()) {
                setEmptyView(mEmptyView, true)
            }
            deviceGroups.firstOrNull { it.id == backDevice.groupId }?.devices?.add(backDevice)
        } else {
            deviceStaggeredAdapter.updateItem(backDevice)
        }
    }

    /**
     * Only typeParentValue 1 devices open a door. While the countdown from an earlier opening
     * runs, isOpenDoorSuccess is true and an error toast is shown instead of a second request.
     */
    private fun handleDoorDevice(item: DeviceEntity) {
        if (item.typeParentValue == 1) {
            if (item.isOpenDoorSuccess) {
                ToastUtils.error(R.string.open_swtich_error_tip)
            } else {
                mClickChildItem = item
                deviceViewModel.remoteOpen(item.encodeId)
            }
        }
    }

    /**
     * Redraws the grid entry when the device belongs to the selected group, then swaps deviceBody
     * in for entries with the same id and groupId in every other group.
     */
    private fun replaceDevice(deviceBody: DeviceEntity) {
        val selectedGroup = menuGroupAdapter.getSelectedGroupId() == deviceBody.groupId
        if (selectedGroup)
            deviceStaggeredAdapter.updateItem(deviceBody)
        deviceGroups.filter { it.id != menuGroupAdapter.getSelectedGroupId() }
            .forEach { group ->
                group.devices.forEachIndexed { index, deviceEntity ->
                    if (deviceEntity.id == deviceBody.id
                        && deviceEntity.groupId == deviceBody.groupId
                    ) {
                        group.devices[index] = deviceBody
                    }
                }
            }
    }

    /**
     * Checks run in order: a device in cancel-share state gets the cancel dialog, then
     * typeParentValue 3 or typeValue 6002 gets the action menu, then devices that allow settings
     * open the info screen; any other tap is ignored.
     */
    private fun handleDeviceClick(item: DeviceEntity) {
        if (item.isCancelShareStatus) {
            mClickChildItem = item
            showCancelShareDialog()
        } else if (item.typeParentValue == 3 || item.typeValue == 6002) {
            mClickChildItem = item
            showDeviceActionMenu(item)
        } else if (item.isCanDeviceSetFun()) {
            mClickChildItem = item
            DeviceInfoActivity.startActivityForResult(
                requireActivity(),
                item,
                menuGroupAdapter.getSelectedGroup()?.name,
                false
            )
        }
    }

    /**
     * Entries are matched by their text string, not by position, so the two entries sharing the
     * add-device icon still route apart. The charge card entry appears only with the flavor
     * enabled and permission 5107. The toolbar must exist, as it is read with !!.
     */
    private fun showAddMenu() {
        val addDataSource = mutableListOf<BottomMenuEntity>()
        addDataSource.add(
            BottomMenuEntity(
                R.string.iconfont_add_device,
                R.string.add_device_text
            )
        )
        addDataSource.add(
            BottomMenuEntity(
                R.string.iconfont_add_scene_card,
                R.string.add_scene_card_text
            )
        )
        addDataSource.add(
            BottomMenuEntity(
                R.string.iconfont_share_record,
                R.string.share_member_list_text
            )
        )
        addDataSource.add(
            BottomMenuEntity(
                R.string.iconfont_add_device,
                R.string.bind_charge_pile_qr_text
            )
        )
        if (BuildFlavor.isEnabled() && DevicePermissionUtils.instance.hasPermission(5107, null)) {
            addDataSource.add(
                BottomMenuEntity(
                    R.string.iconfont_write_card,
                    R.string.charge_card_manage_text
                )
            )
        }
        CommonActionPopWindow(requireContext(), ArrayList(addDataSource)).apply {
            itemClickListener = { _, item, _ ->
                val engText = getString(item.text)
                when (engText) {
                    getString(R.string.add_device_text) -> startAddDeviceActivity()
                    getString(R.string.add_scene_card_text) ->
                        AddSceneMainMenuActivity.startActivity(requireActivity())

                    getString(R.string.share_member_list_text) -> startShareDeviceList()
                    getString(R.string.bind_charge_pile_qr_text) ->
                        BindShortLinkOfChargePileActivity.startActivityForResult(requireActivity())

                    getString(R.string.charge_card_manage_text) ->
                        ChargeCardManageActivity.startActivity(requireContext())
                }
                dismiss()
            }
        }.showAtBottom(toolbar!!)
    }

    /**
     * Appends a new device to the grid when its group is selected, otherwise to its group's list.
     * With isNeedAddOther it is also appended to each unselected group whose id equals its
     * groupId; both callers here pass false.
     */
    private fun addDeviceToList(backDevice: DeviceEntity, isNeedAddOther: Boolean) {
        val isNotNeedUpdate = backDevice.groupId == menuGroupAdapter.getSelectedGroupId()
        if (!isNotNeedUpdate) {
            val deviceGroupEntity =
                deviceGroups.firstOrNull { it.id == backDevice.groupId }
            deviceGroupEntity?.devices?.add(backDevice)
        } else {
            deviceStaggeredAdapter.insertLastItem(backDevice)
            setEmptyView(mEmptyView, false)
        }
        if (isNeedAddOther) {
            deviceGroups.filter {
                it.id != menuGroupAdapter.getSelectedGroupId() && it.id == backDevice.groupId
            }.forEach { group ->
                group.devices.add(backDevice)
            }
        }
    }

    /**
     * With isNeedInitAdapter, monitor views are released and a new adapter replaces the old one
     * before the group's devices are shown. The device label hides for an empty group.
     */
    private fun showDeviceGroup(
        deviceGroupEntity: DeviceGroupEntity,
        isNeedInitAdapter: Boolean
    ) {
        if (isNeedInitAdapter) {
            unbindDeviceViews(true)
            initDeviceAdapter()
        }
        b.tvDeviceLabel.visibleOrGone(deviceGroupEntity.devices.isNotEmpty())
        deviceStaggeredAdapter.setDataList(deviceGroupEntity.devices)
        setEmptyView(mEmptyView, deviceGroupEntity.devices.isEmpty())
        val firstVisibleItem = gridLayoutManager?.findFirstVisibleItemPosition() ?: 0
        Logger.log(
            TAGG,
            "onScrollFn==50========firstVisibleItem:${firstVisibleItem}, deviceStaggeredAdapter.size:${deviceStaggeredAdapter.mDatas.size}"
        )
        // Nothing laid out yet: wait for the list to be drawn before refreshing
        if (firstVisibleItem == -1) {
            mRlvView.post { scheduleRefreshNow() }
        } else {
            // Items are already laid out, so the usual 50 ms debounced redraw is enough.
            scheduleRefresh(50L)
        }
    }

    /**
     * Schedules the same 50 ms delayed redraw used when scrolling settles.
     */
    private fun scheduleRefreshNow() = scheduleRefresh(50L)


    /**
     * The groups come back through DeviceUtil, hidden ones included, and only those not hidden are
     * shown. With "isChooseFn", the group at "extra_position" in the full list is selected if it
     * is visible, otherwise the first visible group is. Without it, the current selection is kept
     * while still visible, otherwise the first visible group is selected.
     */
    private fun onGroupResult(data: Intent?) {
        val backData = DeviceUtil.instance.getDeviceGroups() ?: arrayListOf()
        val showGroupList = backData.filterTo(ArrayList()) { !it.hide }
        if (data?.getBooleanExtra("isChooseFn", false) == true) {
            val mChoosePosition = data.getIntExtra("extra_position", 0)
            if (showGroupList.isEmpty()) {
                refreshGroupMenu(showGroupList)
            } else {
                val selectedGroup = backData[mChoosePosition]
                // Example: full list [A hidden, B, C] with position 2 gives C, which sits at index
                // 1 of [B, C]; choosing A gives -1, so index 0, B, is used.
                val curPosition =
                    showGroupList.indexOf(selectedGroup).takeIf { it != -1 } ?: 0
                menuGroupAdapter.list = showGroupList
                menuGroupAdapter.setSelectedGroupId(showGroupList[curPosition].id)
                menuGroupAdapter.notifyDataSetChanged()
                showDeviceGroup(menuGroupAdapter.list[curPosition], true)
                b.rlvDeviceGroup.smoothScrollToPosition(curPosition)
            }
        } else {
            val find = showGroupList.find { menuGroupAdapter.isSelected(it.id) }
            if (find == null && showGroupList.isNotEmpty()) {
                menuGroupAdapter.setSelectedGroupId(showGroupList.first().id)
                menuGroupAdapter.setData(ArrayList(showGroupList), false)
                b.rlvDeviceGroup.scrollToPosition(0)
                showDeviceGroup(showGroupList.first(), true)
            } else refreshGroupMenu(showGroupList)
        }
    }

    /**
     * With no visible group, the selection is cleared and an empty DeviceGroupEntity is shown on a
     * new adapter, which brings up the empty view; the menu list is replaced in both cases.
     */
    private fun refreshGroupMenu(showGroupList: ArrayList<DeviceGroupEntity>) {
        if (showGroupList.isEmpty()) {
            menuGroupAdapter.setSelectedGroupId(null)
            showDeviceGroup(DeviceGroupEntity(), true)
        }
        menuGroupAdapter.setData(ArrayList(showGroupList), false)
    }

    /**
     * Passes a new entity holding only the selected group's id, name and owner fields; without a
     * selected group nothing opens.
     */
    private fun startAddDeviceActivity() {
        val selectedGroup = menuGroupAdapter.getSelectedGroup()
        if (selectedGroup != null) {
            val deviceGroupEntity = DeviceGroupEntity().apply {
                id = selectedGroup.id
                name = selectedGroup.name
                belongPk = selectedGroup.belongPk
                belongName = selectedGroup.belongName
                belongType = selectedGroup.belongType
            }
            activity?.let { self ->
                AddDeviceMainActivity.startActivityForResult(self, deviceGroupEntity)
            }
        }
    }


    /**
     * The share list screen reads groups from DeviceUtil, so they are stored first.
     */
    private fun startShareDeviceList() {
        DeviceUtil.instance.setDeviceGroups(deviceGroups)
        ShareDeviceListActivity.startActivity(requireContext())
    }


    /**
     * Appends the returned devices after the last grid entry; the cast expects "extra_data_list"
     * to be present.
     */
    private fun onDevicesAdded(data: Intent?) {
        val addDataList =
            data?.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
        deviceStaggeredAdapter.insertPositionMultiItem(
            deviceStaggeredAdapter.mDatas.size, addDataList
        )
        setEmptyView(mEmptyView, false)
    }

    /**
     * Delete takes precedence over the add flag, which defaults to true. Adding only appends to
     * sceneCards and leaves the visible row as it is; an update replaces the matching card by id
     * in both sceneCards and the adapter.
     */
    private fun onSceneCardResult(data: Intent?) {
        val doDelete = data?.getBooleanExtra("doDelete", false) ?: false
        val isAdd = data?.getBooleanExtra("isAdd", true) ?: true
        val tempSceneCard = data?.getSerializableExtra("extra_data_model") as SceneCardEntity
        when {
            doDelete -> {
                mSceneGroupAdapter.removeItem(tempSceneCard)
                sceneCards.remove(tempSceneCard)
                setSceneGroupVisible(mSceneGroupAdapter.mDataList.isNotEmpty())
            }

            isAdd -> sceneCards.add(tempSceneCard)
            else -> {
                mSceneGroupAdapter.updateItem(tempSceneCard)
                sceneCards.forEachIndexed { index, sceneCardEntity ->
                    if (sceneCardEntity.id == tempSceneCard.id) {
                        sceneCards[index] = tempSceneCard
                    }
                }
            }
        }
    }

    /**
     * A tap on the device already receiving the broadcast (same user id) stops recording, sends
     * play status type 3 and flips its selection off; any other device goes through
     * startAudioPlayback.
     */
    private fun toggleAudio(item: DeviceEntity) {
        if (audioTarget?.first == item.userId?.toLong()) {
            audioPcmUtils?.stopRecord()
            audioTarget = null
            deviceViewModel.playStatus(
                PlayAudioParams().apply {
                    deviceId = item.deviceId
                    type = 3
                }
            )
            item.isSelected = !item.isSelected
            deviceStaggeredAdapter.updateItem(item)
        } else {
            startAudioPlayback(item)
        }
    }

    /**
     * Play type is 2 when the stored flag under AppConfig.buildFilePathOf() is true, else 1. On a
     * true reply with no target, recording starts; with a target already set, the target switches
     * and the previously selected row is cleared before the tapped one flips. Any other reply
     * shows an error toast.
     */
    private fun startAudioPlayback(item: DeviceEntity) =
        deviceViewModel.playStatus(
            PlayAudioParams().apply {
                deviceId = item.deviceId
                type =
                    if (App.instance.mmkv.decodeBool(AppConfig.buildFilePathOf(), false)) 2 else 1
            }
        ) {
            if (it == true) {
                if (audioTarget == null) {
                    audioTarget = Pair(item.userId?.toLong() ?: 0L, item.deviceId ?: "")
                    audioPcmUtils?.startRecord()
                    ToastUtils.success(getString(R.string.device_start_audio))
                } else {
                    ToastUtils.success(getString(R.string.device_switch_audio))
                    audioTarget = Pair(item.userId?.toLong() ?: 0L, item.deviceId ?: "")
                    // The search runs before item flips, so it finds the device selected earlier.
                    deviceStaggeredAdapter.mDatas
                        .firstOrNull { it.isSelected }?.apply {
                            isSelected = false
                            deviceStaggeredAdapter.updateItem(this)
                        }
                }
                item.isSelected = !item.isSelected
                deviceStaggeredAdapter.updateItem(item)
            } else ToastUtils.error(getString(R.string.device_disterbing_audio))
        }


    /**
     * Light switch types go through removeDeviceFromGroups; other devices are removed by equality,
     * or by matching id with a full redraw when no entry is equal. Monitor type 3005 also loses
     * its bound view and cached bitmap.
     */
    private fun removeDevice(deviceBody: DeviceEntity, isNeedDelOther: Boolean) {
        val isContains = DeviceType.isLightSwitchOfTypeParentValue(deviceBody.typeParentValue)
        // Light switch types take the path that matches on deviceBody's deviceId. All entries
        // of that device are removed, not one.
        if (isContains) this.removeDeviceFromGroups(deviceBody.deviceId)
        else deviceStaggeredAdapter.let { adapter ->
            val indexOfFirst = adapter.mDatas.indexOf(deviceBody)
            if (indexOfFirst != -1) adapter.removeItem(deviceBody) else {
                adapter.mDatas.removeIf {
                    it.id == deviceBody.id
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Other groups lose entries with the same id and groupId only when asked; the light-switch
        // path has already pruned them by deviceId.
        if (isNeedDelOther) {
            deviceGroups.filter { it.id != menuGroupAdapter.getSelectedGroupId() }
                .forEach { group ->
                    val findAll = group.devices.filter {
                        it.id == deviceBody.id &&
                                it.groupId == deviceBody.groupId
                    }.toSet()
                    group.devices.removeAll(findAll)
                }
        }
        setEmptyView(mEmptyView, deviceStaggeredAdapter.mDatas.isEmpty())
        if (deviceBody.typeValue == 3005) {
            val deviceId = deviceBody.deviceId
            yhMonitors.unBindView(arrayListOf(deviceId ?: ""), true)
            yhMonitors.delBmpCache(deviceId ?: "")
        }
    }

    /**
     * Removes every entry of the light switch with [deviceId], in the current list and in the other groups.
     */
    private fun removeDeviceFromGroups(deviceId: String?) {
        val sameDevices = deviceStaggeredAdapter.mDatas.filter {
            it.deviceId == deviceId
        }
        sameDevices.forEach {
            deviceStaggeredAdapter.removeItem(it)
        }
        deviceGroups.filter { it.id != menuGroupAdapter.getSelectedGroupId() }
            .forEach { group ->
                val findAll = group.devices.filter {
                    it.deviceId != null && it.deviceId == deviceId
                }.toSet()
                group.devices.removeAll(findAll)
            }
    }

    /**
     * Delete wins over update, and it removes mClickChildItem rather than the returned entity.
     * Update treats the entity as new through addDeviceToList; otherwise the returned copy gets
     * its open-door flag back from the running countdown before it replaces the list entry.
     */
    private fun onDeviceInfoResult(data: Intent?) {

        val deviceEntity = data?.getSerializableExtra("extra_data_model") as DeviceEntity
        val doUpdate = data.getBooleanExtra("doUpdate", false)
        val doDelete = data.getBooleanExtra("doDelete", false)
        when {
            doDelete -> removeDevice(mClickChildItem, false)
            doUpdate -> addDeviceToList(deviceEntity, false)
            else -> {
                deviceEntity.isOpenDoorSuccess =
                    OpenDoorCountDownTimeUtil.instance.isCountingDown(deviceEntity.id)
                updateDeviceInList(deviceEntity)
            }
        }
    }

    /**
     * Countdown callback: clears the open-door flag on the grid entry when the device's group is
     * selected, otherwise on matching ids in its group's list. An entry no longer present is
     * skipped.
     */
    private fun resetOpenDoorStatus(mDeviceEntity: DeviceEntity) {
        val selectedGroup = menuGroupAdapter.getSelectedGroupId() == mDeviceEntity.groupId
        if (!selectedGroup) {
            val deviceGroupEntity =
                deviceGroups.firstOrNull { it.id == mDeviceEntity.groupId } ?: return
            deviceGroupEntity.devices.forEach {
                if (it.id == mDeviceEntity.id) it.isOpenDoorSuccess = false
            }
        } else {
            val deviceAdapterIndex = deviceStaggeredAdapter.mDatas.indexOf(mDeviceEntity)
            if (deviceAdapterIndex >= 0) {
                deviceStaggeredAdapter.mDatas[deviceAdapterIndex].apply {
                    this.isOpenDoorSuccess = false
                    deviceStaggeredAdapter.updateItem(this)
                }
            }
        }
    }


    /**
     * Flips the channel at deviceIndex; the command marks all other channels with "X".
     */
    private fun toggleDeviceSwitch(item: DeviceEntity) {
        // Example: deviceStatus "101" with deviceIndex 1 gives switchBit '1', dirs "X1X" and
        // action "111". deviceIndex must lie inside deviceStatus.
        val deviceIndex = item.deviceIndex
        val deviceStatus = item.deviceStatus ?: item.getDefaultSwitchStatus()
        val switchBit = if (deviceStatus[deviceIndex] == '0') '1' else '0'
        val dirsBuilder = StringBuilder()
        for (i in 0..<deviceStatus.length) {
            dirsBuilder.append(if (i == deviceIndex) switchBit else "X")
        }
        val actionBuilder = StringBuilder(deviceStatus)
        actionBuilder[deviceIndex] = switchBit
        deviceViewModel.blueToothSwitch(item, dirsBuilder.toString(), actionBuilder.toString())
    }


    /**
     * Non-OK results are ignored. Request 10915 unbinds the monitor's view before its entry is
     * updated, and 30321 only recomputes the scene row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            20511 -> onGroupResult(data)
            20512 -> onDevicesAdded(data)
            21201, 30320 -> onSceneCardResult(data)
            20518 -> onDeviceInfoResult(data)
            10915 -> {
                val monitorEntity =
                    data?.getSerializableExtra("extra_data_model") as DeviceEntity
                yhMonitors.unBindView(arrayListOf(monitorEntity.deviceId ?: ""), true)
                updateDeviceInList(monitorEntity)
            }

            30321 -> updateSceneCardVisibility()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Group management reads groups from DeviceUtil, so they are stored before it opens.
        b.rlGroupManage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                DeviceUtil.instance.setDeviceGroups(deviceGroups)
                DeviceGroupManageActivity.startActivityForActivity(
                    requireActivity(),
                    belongPk,
                    mBelongName,
                    deviceType
                )
            }
        })
        // A tap on the selected tab does nothing; any other tab rebuilds the adapter and scrolls
        // the menu to it.
        menuGroupAdapter.setItemClickListener { _, item, index ->
            if (!menuGroupAdapter.isSelected(item.id)) {
                menuGroupAdapter.setSelectedGroupId(item.id)
                menuGroupAdapter.notifyDataSetChanged()
                showDeviceGroup(item, true)
                b.rlvDeviceGroup.smoothScrollToPosition(index)
            }
        }
        toolbar?.setItemClickListener { _, itemData, _ ->
            when (itemData.topTX) {
                getString(R.string.iconfont_scene_list) -> {
                    DeviceUtil.instance.setSceneCards(sceneCards)
                    SceneListActivity.startActivityForResult(requireActivity())
                }

                getString(R.string.iconfont_jiaohao) -> showAddMenu()
            }
        }
        // Title taps open the editor with groups stored in DeviceUtil; avatar taps run scenes with
        // executeType 1 only while status is 0, and show a warning otherwise.
        mSceneGroupAdapter.onClickViewIdListener = { _, view, item, _ ->
            when (view.id) {
                R.id.ll_item_scene_title -> {
                    DeviceUtil.instance.setDeviceGroups(deviceGroups)
                    EditSceneCardActivity.startActivityForResult(requireActivity(), item)
                }

                R.id.iv_item_scene_avatar -> {
                    if (item.executeType == 1) {
                        if (item.status == 0) {
                            deviceViewModel.updateSceneStatus(item.id, item.status, true)
                        } else ToastUtils.warn(R.string.click_scene_disable_tip)
                    }
                }
            }
        }
        // Redraws the visible rows once scrolling settles.
        mRlvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleRecordSortTop()
                }
            }
        })
    }

    private fun scheduleRecordSortTop() {
        scheduleRefresh(50L)
    }


    /**
     * Drops all monitor bindings, then redraws the visible rows after 50 ms.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        printSUGlMsg("===monitor===onConfigurationChanged")
        yhMonitors.unBindView()
        scheduleRefreshNow()
    }

    override fun onBackPressed(): Boolean = false

    override fun showToolbar(): Boolean = true

    override fun shouldResetCommonHomeTabFragment(): Boolean = true

    /**
     * Clears the shared DeviceUtil caches and the open-door countdowns and releases the monitors,
     * then the EGL context, before the base class teardown.
     */
    override fun onDestroy() {
        DeviceUtil.instance.clearDeviceGroups()
        DeviceUtil.instance.clearSceneCards()
        OpenDoorCountDownTimeUtil.instance.stopAll()
        yhMonitors.release()
        eglBase.release()
        eglBase.releaseSurface()
        super.onDestroy()
    }

    /**
     * Clears the broadcast selection, stops and frees the recorder and tells the target device to
     * stop with type 3; monitor views are unbound without release.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (isVoiceMode && mClickChildItem.typeValue == 8001) {
            if (mClickChildItem.isSelected) {
                mClickChildItem.isSelected = false
                deviceStaggeredAdapter.updateItem(mClickChildItem)
            }
        }
        audioPcmUtils?.stopRecord()
        audioPcmUtils?.release()
        audioPcmUtils = null
        if (audioTarget != null) {
            // Called on DeviceApi directly rather than through the view model, with empty success
            // and error handlers, so the reply is ignored.
            DeviceApi.playStatus(PlayAudioParams().apply {
                deviceId = audioTarget?.second
                type = 3
            }.getBody()).io_main().subscribeBy({}, {})
            audioTarget = null
        }
        Logger.log(TAGG, "onPause====================stopAllPreview")
        unbindDeviceViews(false)
    }

    /**
     * Does nothing until the adapter exists. The recorder is rebuilt only when a tab click was
     * flagged or the fragment is visible; after a pause, monitors not in preview go back to
     * preview and visible rows redraw at once.
     */
    override fun onResume() {
        super.onResume()
        Logger.log(
            TAGG,
            "onResume=====isVisible=${isVisible}=====isClickTabTag=${isClickTabTag}=========onScrollFn,isInitAdapter:${isInitAdapter}"
        )
        if (!isInitAdapter) return
        if (isClickTabTag || isVisible) {
            audioPcmUtils = AudioPcmUtils(
                App.instance.mmkv.decodeBool(AppConfig.buildFilePathOf(), false)
            ) { bytes ->
                // Forward each recorded audio frame to the selected broadcast device
                audioTarget?.first?.let { userId ->
                    getToIds(userId).let { toIds ->
                        val packet = Packet()
                        // Each frame carries the sender's id, the target's ids and a uk derived
                        // from server time.
                        packet.body = bytes
                        packet.cmd = 16
                        packet.fromId = App.instance.getUserInfo.id
                        packet.toIds = toIds
                        packet.uk = App.instance.serverTime.toUkLong(2)
                        packet.foot = packet.getFoot(true, true, true)
                        packet.encodePacket()
                    }
                }
            }
            isClickTabTag = false
            if (isPaused) {
                printSUGlMsg("===monitor===DeviceMainFragment onResume")
                // The casts expect every entry of yhMonitors.data to be a YhRtcMonitor.
                yhMonitors.data.filter { !(it as YhRtcMonitor).monitorParam.isPreview }
                    .forEach { item ->
                        yhMonitors.changePlaybackToPreview((item as YhRtcMonitor).monitorParam)
                    }
                scheduleRefresh()
            }
        }
        // Cleared on every resume, whichever branch ran.
        isPaused = false
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }


    /**
     * Updates matching grid entries, then, because onResponse is called whether or not any
     * matched, entries with the same deviceId in every unselected group; visible rows redraw after
     * 50 ms while the window is visible. The lock is taken on the event object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(lightSwitchEvent: LightSwitchEvent) {
        synchronized(lightSwitchEvent) {
            lightSwitchEvent.apply {
                updateDeviceStatus(deviceId, status, active) {
                    deviceGroups.filter { it.id != menuGroupAdapter.getSelectedGroupId() }
                        .forEach { group ->
                            val filter = group.devices.filter {
                                (it.deviceId != null && it.deviceId == deviceId)
                            }
                            filter.forEach {
                                it.active = lightSwitchEvent.active
                                it.deviceStatus = lightSwitchEvent.status
                            }
                        }
                    if (requireActivity().window.decorView.visibility == View.VISIBLE) {
                        scheduleRecordSortTop()
                    }
                }
            }
        }
    }

    /**
     * Copies status and version onto every group's entries with that deviceId, then redraws the
     * whole grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DeviceUpgradeEntity) {
        deviceGroups.forEach { deviceGroupEntity ->
            deviceGroupEntity.devices.forEach {
                if (event.deviceId == it.deviceId) {
                    it.status = event.status
                    it.version = event.version
                }
            }
        }
        deviceStaggeredAdapter.notifyDataSetChanged()
    }

    /**
     * Deletion reported from elsewhere leaves the other groups' lists untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: DeleteDeviceEvent) {
        this.removeDevice(event.deviceBody, false)
    }

    /**
     * The view is unbound before the entry is updated, as for request 10915.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: UpdateDeviceEvent) {
        val deviceBody = event.deviceBody
        yhMonitors.unBindView(arrayListOf(deviceBody.deviceId ?: ""), true)
        updateDeviceInList(deviceBody)
    }

    /**
     * Action 1 adds, 0 replaces, 2 removes and also prunes unselected groups; other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(deviceStatusEvent: DeviceStatusEvent) {
        when (deviceStatusEvent.action) {
            1 -> addDeviceToList(deviceStatusEvent.deviceEntity, false)
            0 -> replaceDevice(deviceStatusEvent.deviceEntity)
            2 -> removeDevice(deviceStatusEvent.deviceEntity, true)
        }
    }
}
