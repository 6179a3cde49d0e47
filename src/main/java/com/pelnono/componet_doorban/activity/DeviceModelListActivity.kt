/*
 * Lists device types and either returns the chosen type to the caller or, in browse mode, scans a
 * device QR code for the tapped type. getIntentData reads the extras that startActivityForResult
 * writes. initValue makes loaded types fill the adapter and makes a received GuardEntity open
 * DeviceInfoActivity. In choose mode a tap marks the item and the bottom toolbar's button returns
 * it. In browse mode a tap checks camera permission, downloads the QR module and opens the
 * scanner, whose result is turned into a GuardEntity for the view model. mClickItem is the state
 * that links a tap to the later confirm or scan result.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.DeviceTypeAdapter
import com.pelnono.componet_doorban.model.entity.DeviceTypeEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.ModelManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceModelListActivity : Hilt_DeviceModelListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    @Inject
    lateinit var deviceTypeAdapter: DeviceTypeAdapter

    private lateinit var mRlvList: RecyclerView
    private lateinit var mEmptyView: EmptyView

    /**
     * Set from the isPickDeviceBack extra; it decides toolbar visibility, the adapter's
     * actionHidden flag and what a tap does.
     */
    private var isChooseMode: Boolean = false
    private var parentId: String? = null
    private var communityId: String? = null
    private var deviceType: Int = 0
    /**
     * Assigned by a tap or by restoreSelection; clickSureFn checks isInitialized before returning
     * it.
     */
    private lateinit var mClickItem: DeviceTypeEntity

    /**
     * Falls back to an empty string when the extra is missing, so it is never null.
     */
    private lateinit var mHouseNumId: String

    private val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()

    /**
     * The toolbar carries the confirm button, which only matters when picking a type to return.
     */
    override fun showBottomToolBar() = isChooseMode

    override fun getData() {
        super.getData()
        viewModel.loadDeviceTypes(deviceType)
    }

    override fun getIntentData() {
        super.getIntentData()
        parentId = intent.getStringExtra("parentId")
        // The default is the field's own initial value, so a missing extra keeps browse mode.
        isChooseMode = intent.getBooleanExtra("isChooseFn", isChooseMode)
        communityId = intent.getStringExtra("extra_community_id")
        deviceType = intent.getIntExtra("DeviceType", deviceType)
        mHouseNumId = intent.getStringExtra("extra_house_num_id") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initValue() {
        super.initValue()
        viewModel.deviceTypeList.observe(this) {
            onDataLoaded(it)
        }
        viewModel.guardEntityLiveData.observe(this) {
            onGuardEntityReceived(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRlvList = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)

        updateEmptyState(false)
        mEmptyView.setState(EmptyView.Status.DISMISS)
        setHeadTitle(R.string.machine_type_text)
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)

        // Pre-highlights the type the caller passed as deviceId, so a re-opened picker shows the
        // earlier choice.
        deviceTypeAdapter.selectedId = parentId
        deviceTypeAdapter.actionHidden = isChooseMode

        mRlvList.init(deviceTypeAdapter)
    }

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun bindEventListener() {
        super.bindEventListener()
        deviceTypeAdapter.setItemClickListener { _, deviceTypeEntity, _ ->
            onDeviceTypeSelected(deviceTypeEntity)
        }
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. On request 20223 the returned data is forwarded as this
        // activity's result and the activity is removed through AppManager; 10625 is the scanner's
        // result.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                20223 -> setResult(RESULT_OK, data)
                    .apply { AppManager.instance().removeActivity(this@DeviceModelListActivity) }
                10625 -> handleScanResult(data)
            }
        }
    }

    private fun clickSureFn() {
        // Both checks are needed: if parentId is not among the loaded types, selectedId is set but
        // mClickItem never is, and the user gets the warning instead.
        if (deviceTypeAdapter.selectedId == null || !::mClickItem.isInitialized) {
            ToastUtils.warn(R.string.empty_not_choose_device_tip)
            return
        }
        // Returns the entity under extra_data_model in the same intent this activity was started
        // with.
        intent.putExtra("extra_data_model", mClickItem)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun handleScanResult(data: Intent?) {
        val content = data?.getStringExtra("extra_content")
        GuardEntity().apply {
            this.communityId = this@DeviceModelListActivity.communityId
            this.modelId = mClickItem.id
            this.secondType = mClickItem.secondType
            this.type = deviceType
            this.houseNumId = mHouseNumId
            this.entranceGuardName = mClickItem.name

            // dysimei and mac are only set inside the callback, so the view model gets the entity
            // after the QR content for this secondType is resolved.
            DoorBanUtils.getInstance().handleQrResult(
                this@DeviceModelListActivity,
                mClickItem.secondType,
                content
            ) { dysimei, mac ->
                this.dysimei = dysimei
                this.mac = mac
                viewModel.applyPreviewDrawItemsOf(this)
            }
        }
    }

    private fun onDataLoaded(list: ArrayList<DeviceTypeEntity>) {
        // Runs before setData so mClickItem already matches the highlighted row when the list is
        // shown.
        restoreSelection(list)
        deviceTypeAdapter.setData(list)

        updateEmptyState(list.isEmpty())
    }

    private fun onGuardEntityReceived(entity: GuardEntity) {
        DeviceInfoActivity.startActivityForResult(this, entity)
    }

    private fun onDeviceTypeSelected(deviceTypeEntity: DeviceTypeEntity) {
        mClickItem = deviceTypeEntity
        if (isChooseMode) {
            deviceTypeAdapter.selectedId = deviceTypeEntity.id
            // A full refresh clears the old highlight as well as drawing the new one.
            deviceTypeAdapter.notifyDataSetChanged()
        } else {
            // 浏览模式下直接scan！！！！
            this@DeviceModelListActivity.checkPermission({
                mediaFileDownLoadViewModel.downloadModels(
                    this@DeviceModelListActivity,
                    App.instance.getString(com.pelnono.audit.R.string.qr_modeule),
                    arrayListOf(ModelManager.qr_module)
                ) {
                    CommunityScanActivity.startActivityForResult(this@DeviceModelListActivity)
                }
            }, Permission.CAMERAS_INDENTIFI)
        }
    }

    private fun restoreSelection(list: ArrayList<DeviceTypeEntity>) {
        val pId = parentId
        // Only choose mode with a preselected id restores anything; the first matching id wins,
        // and no match leaves mClickItem unset.
        if (!isChooseMode || pId == null) return
        for (deviceTypeEntity in list) if (pId == deviceTypeEntity.id) {
            mClickItem = deviceTypeEntity
            break
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mEmptyView.setState(if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    companion object {
        /**
         * Callers compare this code in their own onActivityResult to pick up extra_data_model.
         */
        const val REQUEST_CODE = 10719

        fun startActivityForResult(
            activity: Activity,
            communityId: String?,
            deviceId: String?,
            deviceType: Int = 0,
            isPickDeviceBack: Boolean = false,
            mHouseNumId: String? = null
        ) {
            // Extra keys match those read in getIntentData; null ids are stored as null extras.
            val intent = Intent(activity, DeviceModelListActivity::class.java).apply {
                putExtra("extra_community_id", communityId)
                putExtra("parentId", deviceId)
                putExtra("DeviceType", deviceType)
                putExtra("isChooseFn", isPickDeviceBack)
                putExtra("extra_house_num_id", mHouseNumId)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
