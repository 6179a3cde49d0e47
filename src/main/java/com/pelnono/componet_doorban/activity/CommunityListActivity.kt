/*
 * Shows the owner's houses as a list and offers three actions: scan a code to open a door,
 * register as an owner, and switch beacon door opening on or off. initValue observes the owner
 * view model's house list and pushes each emission into the adapter, and it moves the empty view
 * between its no-data and dismissed states. getData reloads that list, and the
 * DeviceUpdateFaceEvent handler calls it as well. The beacon switch is stored in mmkv as a beacon
 * type: 2 means on and -1 means off. initView reads it back when the screen is built.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.startToAutoStartSetting
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityListAdapter
import com.pelnono.componet_doorban.beacon.BeaconManageUtils
import com.pelnono.componet_doorban.databinding.ActivityCommunityListBinding
import com.pelnono.componet_doorban.event.DeviceUpdateFaceEvent
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.ModelManager
import keys.KeyProvider
import com.pelnono.base.BuildFlavor
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的小区列表
 */
class CommunityListActivity : Hilt_CommunityListActivity<ActivityCommunityListBinding>() {
    private var emptyView: EmptyView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Request code checked in onActivityResult; when it comes back with RESULT_OK, beacon door
     * opening is finished turning on.
     */
    private val beaconRequestCode = 200
    private val ownerViewModel: OwnerViewModel by viewModels()
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel by viewModels()
    /**
     * Not assigned in this class, so it must be set before initView attaches it to the list and
     * before the initValue observer calls setData on it.
     */
    lateinit var communityListAdapter: CommunityListAdapter

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registers with the default EventBus so that event() receives DeviceUpdateFaceEvent
        // posts.
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // The bottom toolbar has one item, set in initBottomToolBar, so any click opens owner
        // registration for a result.
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            CommunityOwnerRegActivity.startActivityForResult(this)
        }

        // The scan item first asks for the camera permission group, then requests the QR module
        // model download, and only then goes on to the scan screen.
        getToolbar()?.setItemClickListener { _, _, _ ->
            checkPermission(this, {
                mediaFileDownLoadViewModel.downloadModels(
                    this,
                    App.instance.getString(com.pelnono.audit.R.string.qr_modeule),
                    java.util.ArrayList<String>().apply { add(ModelManager.qr_module) }
                ) {
                    // The scan screen is opened from the download callback, not right after
                    // downloadModels is called.
                    CommunityScanActivity.startActivity(this)
                }
            }, Permission.CAMERAS_INDENTIFI
            )
        }

        b.cellBeaconOpenDoor.setOnSwitchChangResponse {
            if (it) {
                // Turning the switch on first resets it to off; it is checked again only when
                // openConnection with mode 2 calls back. So the switch shows on only after that
                // callback runs.
                b.cellBeaconOpenDoor.setSwitchCheck(false)
                BeaconManageUtils.instance.openConnection(this, 2) {
                    b.cellBeaconOpenDoor.setSwitchCheck(true)
                }
            } else {
                // Turning it off writes -1, the value initView reads as unchecked, and then stops
                // the beacon service.
                App.instance.mmkv.encode(
                    KeyProvider.beaconTypeKey(), -1
                )
                BeaconManageUtils.instance.stopBeaconService(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(deviceUpdateFaceEvent: DeviceUpdateFaceEvent) {
        // Any device face update reloads the house list on the main thread.
        getData()
    }

    override fun getLayoutId() = R.layout.activity_community_list

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        val list = java.util.ArrayList<HeadEntity>()
        list.add(HeadEntity(getString(R.string.iconfont_scan), getString(R.string.scan_open_door)))
        // A single right-side item, the scan icon with the scan-to-open-door label, handled by the
        // toolbar listener in bindEventListener.
        getToolbar()?.setRightList(list)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuItems = java.util.ArrayList<BottomMenuEntity>()
        menuItems.add(
            BottomMenuEntity(
                R.string.iconfont_add_owner,
                R.string.community_owner_reg
            )
        )
        getBottomToolBar()?.setBottomMenus(menuItems)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.door_ban)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView?.setEmptyView(true)
        recyclerView?.isNestedScrollingEnabled = false
        val linearLayoutManager = WrapContentLinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true

        recyclerView?.run {
            setHasFixedSize(true)
            init(communityListAdapter, linearLayoutManager)
        }
        // Puts an 8dp divider in the app background colour between list items.
        val dividerItemDecoration = RecycleViewDivider(
            context, LinearLayoutManager.VERTICAL, 8.dp2px(), getAttrColor(
                this, R.styleable.app_color_attrs_appBg
            )
        )
        recyclerView?.addItemDecoration(dividerItemDecoration)
        // The switch starts checked only when the stored beacon type is exactly 2; if nothing is
        // stored, the default of -1 leaves it unchecked.
        b.cellBeaconOpenDoor.setSwitchCheck(
            2 == App.instance.mmkv.decodeInt(
                KeyProvider.beaconTypeKey(), -1
            )
        )
    }


    override fun getData() {
        super.getData()
        ownerViewModel.loadOwnerHouseNums()
    }

    override fun initValue() {
        super.initValue()
        ownerViewModel.ownerHouseNums.observe(this) {
            // Every non-null emission shows the community label and calls loadConfigList again,
            // even when the list is empty.
            it?.let {
                showCommunityLabel()
            }
            communityListAdapter.setData(it)
            // An empty list shows the NO_DATA state; a list with one or more houses dismisses the
            // empty view.
            emptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }
    }

    private fun showCommunityLabel() {
        b.tvCommunityLabel.visible()
        ownerViewModel.loadConfigList()
    }

    /**
     * The bottom registration toolbar is shown only when the build flavor is simple mode.
     */
    override fun showBottomToolBar() = BuildFlavor.isSimpleMode()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Code 200 reconnects the beacon in mode 2, and its
        // callback checks the switch and opens the auto-start settings prompt. Code 1 only logs
        // the returned extras.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                beaconRequestCode -> {
                    BeaconManageUtils.instance.openConnection(this, 2) {
                        b.cellBeaconOpenDoor.setSwitchCheck(true)
                        //提示开启自启动
                        startToAutoStartSetting(this)
                    }
                }

                1 -> {
                    Logger.e("devuser", "bind:${data?.extras}")
                }
            }
        }
    }
}
