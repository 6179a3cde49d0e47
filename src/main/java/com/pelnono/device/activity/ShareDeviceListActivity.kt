/*
 * Lists the users the account shares devices with, loaded through deviceShareList and delivered by
 * the shareList observer. A single bottom toolbar entry opens ShareDeviceActivity to share a
 * device. Tapping a member stores it in mClickItemBody and opens ShareDeviceDetailActivity with
 * that member's devices. The list returned from that screen replaces the member's relateList. The
 * action popup confirms cancelling all sharing with the clicked user, and the shareCancelled
 * observer then removes the row and shows a toast.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.ShareDeviceListAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceShareListEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class ShareDeviceListActivity :
    BaseRlvListActivity<DeviceShareListEntity, DeviceViewModel>() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ShareDeviceListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar holds one menu, so any click opens the share screen whatever its position.
        bottomToolBar?.setItemClickListener { _, _ , _ ->
            val title = getString(R.string.share_device_text)
            ShareDeviceActivity.startActivity(this, title)
        }
    }

    override fun getAdapter(): ShareDeviceListAdapter {
        return ShareDeviceListAdapter()
    }

    override fun onClickItemFn(item: DeviceShareListEntity) {
        // Kept so onActivityResult and the cancel dialog know which member to act on.
        mClickItemBody = item
        // The title is the username followed by the accept-device text; for username "Ann" it
        // starts with "Ann".
        ShareDeviceDetailActivity.startActivityForResult(this, item.username + getString(R.string.accept_device_text), item.relateList)
    }

    override fun getData() {
        super.getData()
        // This only issues the request; the rows arrive through the shareList observer registered
        // in initValue.
        viewModel.deviceShareList()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList = arrayListOf(
            BottomMenuEntity(R.string.iconfont_share, R.string.share_device_text),
        )
        bottomToolBar?.setBottomMenus(menuList)
    }

    override fun initValue() {
        super.initValue()
        viewModel.shareList.observe(this) { data ->
            onListLoaded(data)
        }
        viewModel.shareCancelled.observe(this) { success ->
            onDeleteSuccess(success)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.share_member_list_text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == ShareDeviceDetailActivity.REQUEST_CODE) {
            // Takes the list set by finishWithResult in the detail screen, so removed shares and
            // changed permissions appear here.
            mClickItemBody.relateList =  data?.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
            mAdapter.updateItem(mClickItemBody)
        }
    }

    /**
     * Turns on the bottom toolbar whose menus are set in initBottomToolBar.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * 展示操作项
     */
    override fun showSetActionPop() {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setData(getString(R.string.cancel_share_special_user_tip, mClickItemBody.username))
        confirmDialog.setConfirmText(R.string.sure_cancel_text, true)
        confirmDialog.setSureResponse {
            // Sends userId as a string with no device id, cancelling by user rather than by
            // device.
            viewModel.deviceShareCancel(null, mClickItemBody.userId.toString())
        }
        confirmDialog.show()
    }

    /**
     * 列表数据加载结果
     */
    private fun onListLoaded(dataList: ArrayList<DeviceShareListEntity>) {
        setLoadDataResultFn(dataList)
    }

    /**
     * 删除结果观察
     */
    private fun onDeleteSuccess(success: Boolean?) {
        // Removes the clicked member's row, then confirms with a success toast.
        deleteItemFn()
        ToastUtils.success(R.string.operate_success)
    }
}
