/*
 * Shows the account's devices in a paged list and lets the user rename or delete one. Tapping a
 * row stores the item and its position in deviceInfo and clickPosition, then opens a bottom action
 * sheet. Rename opens ModifyDeviceNameActivity for a result, and the returned title is written
 * into the matching loaded item. Delete asks for confirmation and then calls the view model. Each
 * emission of stateLiveData clears the list and invalidates the data source so the pages load
 * again.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.viewmodel.DeviceManagerViewModel

/**
 * 设备管理页
 */
class DeviceManageListActivity :
    BaseListActivity<DeviceInfo, DeviceManagerViewModel>(),
    OnClickPositionListener<DeviceInfo> {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceManageListActivity::class.java))
        }
    }

    /**
     * Set by onClickPosition; both dialogs and the rename request read it, so they must only run
     * after a row has been tapped.
     */
    lateinit var deviceInfo: DeviceInfo
    /**
     * Adapter position of the last tapped row, refreshed after a rename.
     */
    var clickPosition = 0
    val TYPE_ONE = 1
    val TYPE_TWO = 2
    /**
     * Request code for the rename screen, checked in onActivityResult.
     */
    val request_name_code = 2
    var adapter = DeviceManagerListAdapter()

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.common_device_manage))
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter.listener = this
    }

    override fun adapter(): BasePagedAdapter<DeviceInfo> {
        return adapter
    }

    override fun getData() {
        super.getData()

        // Every emission drops the current pages and invalidates the data source, so the list
        // reloads from the first page.
        viewModel.stateLiveData.observe(this, Observer<Boolean> {
            adapter.submitList(null)
            viewModel.invalidateDataSource()
        })
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun onClickPosition(item: DeviceInfo, position: Int) {
        deviceInfo = item
        clickPosition = position
        showActionPop()
    }

    /**
     *底部弹窗
     */
    private fun showActionPop() {
        val list = mutableListOf<BottomActionItemModel>()
        list.add(
            BottomActionItemModel(
                getString(R.string.modify_device_name),
                TYPE_ONE,
                0
            )
        )
        list.add(
            BottomActionItemModel(
                getString(R.string.del_device),
                TYPE_TWO,
                1
            )
        )
        // The sheet is titled with the device title, or an empty string when that title is null;
        // the callback receives the TYPE_ONE or TYPE_TWO value of the chosen item.
        val dialog = PopBottomActionDialog(this, deviceInfo.title.orEmpty(), list) { itemType ->
            when (itemType) {
                TYPE_ONE -> {
                    ModifyDeviceNameActivity.startActivityForResult(
                        context as Activity,
                        request_name_code,
                        deviceInfo, deviceInfo.id)
                }
                TYPE_TWO -> {
                    showDelConfigDialog()
                }
            }

        }
        dialog.showAtBottom(window.decorView)
    }

    /**
     *弹窗二次确认
     */
    fun showDelConfigDialog() {
        val dialog =
            PopCommonConfirmDialog(
                this,
                getString(R.string.pop_title_normal),
                getString(R.string.del_device_tip, deviceInfo.title),
                getString(R.string.sure_del),
                object : CommonCallBack {
                    override fun callBack() {
                        // The view model is called only after the user confirms in this dialog.
                        viewModel.deleteDevice(deviceInfo.id)
                    }
                }
            )
        dialog.showAtBottom(window.decorView)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the rename screen is handled.
        if (requestCode == request_name_code && resultCode == RESULT_OK) {
            val deviceInfo =
                data!!.getSerializableExtra("return_data") as DeviceInfo
            // The id defaults to 0 when the extra is missing, so only an item whose id is 0 would
            // then match.
            val id = data.getLongExtra("id", 0)
            // Every loaded item with the returned id gets the new title. The row that is redrawn
            // is clickPosition, the row tapped before the rename screen opened, not the index
            // found by this loop.
            for (member in adapter.currentList!!) {
                if (member.id == id) {
                    member.title = deviceInfo.title
                    adapter.changeItem(clickPosition)
                }
            }

        }
    }
}
