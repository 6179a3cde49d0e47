/*
 * Shows the devices of one community for a single device type, and lets the user add, edit and
 * delete devices or view their QR codes. It keeps a local sorted list in step with each change.
 * The launch extras give the community id and the type, and the type then picks the load call, the
 * title, the add-button text, the menu entries and the delete tip. Loaded lists arrive through
 * observers on the CommunityViewModel and are appended to guardList, and every change path ends in
 * refreshView, which redraws the adapter. Tapping a row stores it in clickGuardEntity before the
 * action menu opens, so the menu actions and the later delete result all act on that row.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.DoorBanListAdapter
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
open class DeviceListActivity : Hilt_DeviceListActivity<LayoutRecyclerviewBinding>() {

    @Inject
    lateinit var doorBanAdapter: DoorBanListAdapter
    protected lateinit var communityId: String
    private var recyclerView: RecyclerView? = null
    private var emptyView: EmptyView? = null
    /**
     * Set only by a row tap, and read by the menu actions, deleteDevice and onDeviceDeleted, so
     * reaching any of them before a tap would throw because the lateinit is still unset.
     */
    protected lateinit var clickGuardEntity: GuardEntity
    /**
     * Only getIntentData assigns this, from the launch extra; when the extra is absent the value
     * stays 0.
     */
    protected var deviceType: Int = 0
        private set
    /**
     * Filled in initBottomToolBar with only the add and export entries that pass their checks.
     */
    private val bottomMenus = ArrayList<BottomMenuEntity>()
    /**
     * Built in initActionItems; the second constructor argument is the id that
     * showDeviceActionMenu switches on.
     */
    private val actionItems = ArrayList<BottomActionItemModel>()
    protected val communityViewModel: CommunityViewModel by viewModels()

    companion object {
        /**
         * [deviceType] 设备类型，如果是门禁(0)，才会显示获取二维码的入口
         */
        fun startActivity(context: Context, mCommunityId: String?, deviceType: Int = 0) {
            // The intent always names DeviceListActivity itself, so a subclass needs its own
            // launcher.
            context.startActivity(Intent(context, DeviceListActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
                putExtra("DeviceType", deviceType)
            })
        }
    }

    override fun getData() {
        // Types 0, 1 and 4 each use a different load call; any other type sends no request and the
        // list stays empty.
        when (deviceType) {
            0 -> communityViewModel.getGuardList(communityId)
            1 -> communityViewModel.loadWriteGuardList(communityId)
            4 -> communityViewModel.loadBroadcastDevices(communityId)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing id becomes an empty string, so the lateinit is set before getData uses it.
        communityId = intent.getStringExtra("extra_community_id") ?: ""
        deviceType = intent.getIntExtra("DeviceType", deviceType)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    protected open fun getHeadTitleRes(): Int = when (deviceType) {
        0 -> R.string.door_device_text
        1 -> R.string.write_device_text
        4 -> R.string.device_broadcast_text
        else -> R.string.other
    }

    protected var guardList = ArrayList<GuardEntity>()

    /**
     * 显示二维码
     */
    open fun isShowDeviceQrMenu(): Boolean {
        return deviceType == 0
    }

    /**
     * 删除设备
     */
    open fun isShowDelDeviceMenu(): Boolean {
        return PropertyPermissionUtils.instance.hasPermission(1202)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        doorBanAdapter.setOnClickAction {
            clickGuardEntity = it
            showDeviceActionMenu()
        }
        // Items are matched by comparing their resolved text with the export-all label; every
        // other item, including the add-device one, opens the add-device flow.
        bottomToolBar?.setItemClickListener { _, baseMenu, _ ->
            if (getString(baseMenu.text) == getString(R.string.export_all_gurad_qr_code)) {
                // With no devices loaded, tapping export does nothing.
                if (guardList.isNotEmpty()) {
                    GuardQrActivity.startActivity(this@DeviceListActivity, guardList, true)
                }
            } else {
                //添加设备
                DeviceModelListActivity.startActivityForResult(this, communityId, null, deviceType)
            }
        }
    }

    /**
     * Hook for a newly added device; the default appends it and redraws, and refreshView then
     * sorts it into place.
     */
    open fun dealAddNewDeviceFn(mGuardBody: GuardEntity) {
        guardList.add(mGuardBody)
        refreshView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        emptyView?.setState(EmptyView.Status.DISMISS)
        recyclerView?.init(doorBanAdapter)
        setHeadTitle(getHeadTitleRes())
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Permission 1201 gates the add button; if neither this nor export-all is added, the
        // toolbar is hidden below.
        if (PropertyPermissionUtils.instance.hasPermission(1201)) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_add_door_ban, getAddDeviceTextRes()))
        }
        if (shouldShowExportAll()) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_print, R.string.export_all_gurad_qr_code))
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
        bottomToolBar?.visibleOrGone(bottomMenus.isNotEmpty())
    }

    protected open fun shouldShowExportAll(): Boolean {
        return deviceType == 0
    }

    private fun getAddDeviceTextRes(): Int = when (deviceType) {
        0 -> R.string.add_door_device_text
        1 -> R.string.add_write_device_text
        4 -> R.string.add_broadcast_device_text
        else -> R.string.add_device_text
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // A local list that shadows the field, so the second toolbar gets only the export entry.
        val bottomMenus = ArrayList<BottomMenuEntity>()
        bottomMenus.add(BottomMenuEntity(R.string.iconfont_transfer, R.string.export_all_gurad_qr_code))
        secondToolBar?.setBottomMenus(bottomMenus)
    }

    override fun initValue() {
        super.initValue()
        initActionItems()
        // Both observers are registered here, so results reach onDevicesLoaded and onDeviceDeleted
        // only after initValue has run.
        communityViewModel.guards.observe(this) { onDevicesLoaded(it) }
        communityViewModel.guardDeleted.observe(this) { onDeviceDeleted(it) }
    }

    private fun initActionItems() {
        // Edit (id 1) is always offered; QR (id 2) appears only for door devices by default, and
        // delete (id 3) only with permission 1202.
        actionItems.add(BottomActionItemModel(getString(R.string.modify_device_info_text), 1))
        if (isShowDeviceQrMenu()) {
            actionItems.add(BottomActionItemModel(getString(R.string.see_qr_title), 2))
        }
        if (isShowDelDeviceMenu()) {
            actionItems.add(BottomActionItemModel(getString(R.string.del_device_text), 3, 1))
        }
    }

    private fun onDevicesLoaded(list: ArrayList<GuardEntity>) {
        // Appends rather than replaces, then lets subclasses react through getDataSuccess before
        // redrawing.
        guardList.addAll(list)
        getDataSuccess()
        refreshView()
    }

    private fun onDeviceDeleted(deleted: Boolean) {
        // Removes the row last tapped, which is the one whose id deleteDevice sent.
        guardList.remove(clickGuardEntity)
        refreshView()
    }

    private fun showDeviceActionMenu() {
        // A null name shows as an empty dialog title.
        PopBottomActionDialog(this, clickGuardEntity.entranceGuardName ?: "", actionItems) {
            when (it) {
                1 -> openDeviceInfo()
                2 -> openGuardQr()
                3 -> showDeleteConfirm()
            }
        }.showAtBottom(window.decorView)
    }

    private fun showDeleteConfirm() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(showDelDeviceTip())
        dialog.setConfirmText(R.string.sure_del, true)
        dialog.setSureResponse {
            deleteDevice()
        }
        dialog.show()
    }

    private fun deleteDevice() {
        communityViewModel.deleteGuard(clickGuardEntity.id)
    }

    open fun showDelDeviceTip(): String {
        // Door devices (type 0) get the access-control wording; every other type gets the generic
        // one.
        return getString(if (deviceType == 0) R.string.confirm_del_access_control_tip else R.string.confirm_del_sure_tip)
    }

    private fun openDeviceInfo() {
        DeviceInfoActivity.startActivityForResult(this, clickGuardEntity, false)
    }

    private fun openGuardQr() {
        GuardQrActivity.startActivity(this@DeviceListActivity, arrayListOf(clickGuardEntity))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK return before any extra is read, so the casts below run
        // only on success.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            10719 -> {
                // Code 10719 carries a new device in the extra; it goes through dealAddNewDeviceFn
                // so that subclasses can change how it is merged.
                val body = data?.getSerializableExtra("extra_data_model") as GuardEntity
                //添加新的设备
                ToastUtils.success(R.string.operate_success)
                dealAddNewDeviceFn(body)
            }

            20223 -> {
                // Code 20223 carries an edited device; the entry with the same id is replaced in
                // place and the loop stops at the first match, so an id not in the list changes
                // nothing.
                val guardEntity = data?.getSerializableExtra("extra_data_model") as GuardEntity
                //更新本地数据，然后更新数据
                for (body in guardList) {
                    if (body.id == guardEntity.id) {
                        // set does not change the list's structure, so replacing an element inside
                        // the for-each is allowed before the break.
                        guardList[guardList.indexOf(body)] = guardEntity
                        break
                    }
                }
                refreshView()
            }
        }
    }


    open fun getDataSuccess() {}

    protected open fun refreshView() {
        // The empty state is chosen before sorting; an empty list shows NO_DATA.
        emptyView?.setState(if (guardList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        if (guardList.size > 1) {
            // Sorts by name, ignoring case, in the default locale; null names sort first, so
            // [null, "b", "A"] becomes [null, "A", "b"].
            guardList.sortBy { it.entranceGuardName?.lowercase(Locale.getDefault()) }
        }
        doorBanAdapter.setData(guardList, false)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }
}
