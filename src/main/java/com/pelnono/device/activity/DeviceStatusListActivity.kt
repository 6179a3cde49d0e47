/*
 * Shows device statuses split into groups: a horizontal group bar at the top picks which group's
 * devices fill the inherited list. getData asks the view model for statuses. The groupList
 * LiveData, observed in initValue, feeds onGroupListLoaded, which selects the first group and
 * hands the groups to menuGroupAdapter. selectGroup keeps the highlighted group id and the shown
 * devices in step. Single-device updates come through EventBus or activity results and are applied
 * in place through notifyItemDataFn. The per-device action sheet is built from the clicked
 * device's type and a cached flag.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.common.CenterLayoutManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.DeviceStatusAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class DeviceStatusListActivity :
    Hilt_DeviceStatusListActivity<DeviceEntity, DeviceViewModel>() {

    // 群组相关
    private val mLlGroupContainer by lazy { findViewById<LinearLayout>(R.id.ll_menus_group_container) }
    /**
     * Positions in this bar match the indexes of menuGroupAdapter.list, so the same index both
     * picks a group and is the scroll target.
     */
    private val mRlvDeviceGroup by lazy { findViewById<RecyclerView>(R.id.rlv_device_group) }

    private val mRlGroupManage by lazy { findViewById<RelativeLayout>(R.id.rl_group_manage) }
    lateinit var menuGroupAdapter: DeviceGroupMenuAdapter

    override fun getLayoutId(): Int = R.layout.activity_device_status_list

    /**
     * Only receives posts after registeredEventBus has run; each posted DeviceEntity replaces its
     * matching row on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyLogStatusFn(notifyItem: DeviceEntity) {
        this.notifyItemDataFn(notifyItem)
    }

    override fun registeredEventBus(){
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // The whole bar is redrawn so the old highlight clears, then CenterLayoutManager scrolls
        // the tapped chip into view.
        menuGroupAdapter.setItemClickListener { _, item, pos ->
            selectGroup(item)
            menuGroupAdapter.notifyDataSetChanged()
            mRlvDeviceGroup.smoothScrollToPosition(pos)
        }

        // 管理点击
        mRlGroupManage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                ChooseStatusGroupActivity.startActivityForResult(
                    this@DeviceStatusListActivity,
                    menuGroupAdapter.list
                )
            }
        })
    }

    override fun getData() {
        super.getData()
        viewModel.deviceStatusList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                31007 -> {
                    // Null data or a missing extra falls back to index 0, the first group. For
                    // example, a returned 2 selects the third group and scrolls to position 2. An
                    // already selected group is skipped, so its device list is not reset.
                    val index = data?.getIntExtra("extra_position", 0)?:0
                    val groupEntity = menuGroupAdapter.list[index] as DeviceGroupEntity
                    if (!menuGroupAdapter.isSelected(groupEntity.id)){
                        selectGroup(groupEntity)
                        menuGroupAdapter.notifyDataSetChanged()
                        mRlvDeviceGroup.smoothScrollToPosition(index)
                    }
                }

                10602,
                20303 -> {
                    // Both request codes return an updated device under the same key, and it is
                    // refreshed the same way as an EventBus post.
                    val entity = data?.getSerializableExtra("extra_data_model") as DeviceEntity
                    this.notifyItemDataFn(entity)
                }
            }
        }
    }

    private fun onGroupListLoaded(list: ArrayList<DeviceGroupEntity>) {
        // With no groups, the divider and bar are hidden and the list is cleared with an empty
        // list, so stale devices do not stay on screen.
        if (list.isEmpty()) {
            findViewById<View>(R.id.v_divide_line).visibility = View.GONE
            mLlGroupContainer.visibility = View.GONE
            setLoadDataResultFn(arrayListOf())
        } else {
            findViewById<View>(R.id.v_divide_line).visible()
            mLlGroupContainer.visible()
            // The selected id is set before setData, so the adapter already knows the highlight
            // when it draws the new list.
            selectGroup(list[0])
            menuGroupAdapter.setData(list)
        }
    }

    /**
     * Only sets the selection and the shown devices. Callers outside onGroupListLoaded must call
     * notifyDataSetChanged themselves to redraw the bar.
     */
    private fun selectGroup(deviceGroupBody: DeviceGroupEntity) {
        menuGroupAdapter.setSelectedGroupId(deviceGroupBody.id)
        setLoadDataResultFn(deviceGroupBody.devices)
    }

    override fun getAdapter(): DeviceStatusAdapter {
        return DeviceStatusAdapter()
    }

    override fun initValue() {
        super.initValue()
        // 监听分组
        viewModel.groupList.observe(this) {
            onGroupListLoaded(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_status_text)

        // 初始化分组栏
        val layoutManager = CenterLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRlvDeviceGroup.init(menuGroupAdapter, layoutManager)
    }

    override fun showSetActionPop() {
        super.showSetActionPop()

        // The integer given to each item is the id matched in the callback below, and add order is
        // display order. For example, typeParentValue 1 with the flag true gives ids 1, 2, 3, 4,
        // 5, 7, 6. Type 8 gives 1, 2, 3, then 6 if flagged, then 8.
        val dataList = ArrayList<BottomActionItemModel>().apply {
            add(BottomActionItemModel(getString(R.string.device_update_text), 1))
            add(BottomActionItemModel(getString(R.string.device_log_text), 2))
            add(BottomActionItemModel(getString(R.string.modify_device_info_text), 3))
            if (mClickItemBody.typeParentValue == 1) {
                add(BottomActionItemModel(getString(R.string.device_config_text), 4))
                add(BottomActionItemModel(getString(R.string.face_exception_upload_text), 5))
                add(
                    BottomActionItemModel(
                        getString(R.string.see_face_distribution_status_text),
                        7
                    )
                )
            }

            // 是否显示自定义配置按钮
            if (DeviceUtil.instance.getCachedFlag() == true) {
                add(BottomActionItemModel(getString(R.string.device_custom_config_text), 6))
            }

            if (mClickItemBody.typeParentValue == 8) {
                add(BottomActionItemModel(getString(R.string.clear_cache), 8))
            }
        }

        PopBottomActionDialog(
            this, getString(R.string.operate),
            dataList
        ) {
            when (it) {
                1 -> { // 更新设备
                    viewModel.rebootDevice(mClickItemBody.deviceId)
                }
                2 -> { // 日志
                    DeviceLogActivity.startActivity(this, mClickItemBody)
                }
                3 -> { // 详情
                    DeviceDetailInfoActivity.startActivity(this, mClickItemBody)
                }
                4 -> { // 设备配置
                    DeviceConfigActivity.startActivityForResult(this, mClickItemBody)
                }
                5 -> { // 人脸异常上传
                    viewModel.pushFaceException(mClickItemBody.deviceId)
                }
                6 -> { // 自定义设备配置
                    DeviceCustomConfigActivity.startActivity(this, mClickItemBody.deviceId)
                }
                7 -> { // 查看人脸下发
                    // A null name list becomes an empty list, so the screen always gets a list.
                    val ids = mClickItemBody.faceUserNames ?: arrayListOf()
                    FaceDistributionStatusActivity.startActivity(this, ids)
                }
                8 -> {
                    viewModel.clearDeviceCache(mClickItemBody.code)
                }
            }
        }.showAtBottom(window.decorView)
    }

    override fun onClickItemFn(item: DeviceEntity) {
        super.onClickItemFn(item)
        // A row tap opens a web page for that device's detail URL, titled with the device name
        // through the format string.
        WebActivity.start(
            this,
            getString(R.string.detail_log_format_prefix, item.name),
            AgreementUrlProvider.getDeviceDetailUrl(item.deviceId),
            false
        )
    }

    companion object {
        /**
         * Starts the screen with no extras. Groups and devices are loaded afterwards through
         * getData.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceStatusListActivity::class.java))
        }
    }
}
