/*
 * Shows the devices one member has been shared, read from the intent, and lets the user change a
 * device's operation permissions or cancel its share. The action sheet and both follow-up flows
 * act on mClickItemBody, the row last chosen. A permission edit comes back through
 * onActivityResult and updates that row in the adapter. A cancelled share arrives through the
 * shareCancelled LiveData and removes the row. Leaving by the header back or the system back
 * returns the adapter's current list as the result, so the caller can refresh.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.ShareDeviceDetailAdapter
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class ShareDeviceDetailActivity : BaseRlvListActivity<DeviceEntity, DeviceViewModel>() {
    companion object {
        /**
         * The caller checks for this code in onActivityResult to recognise this screen's result.
         */
        const val REQUEST_CODE = 21214

        /**
         * Both values go in as extras. getIntentData reads the list back with
         * getSerializableExtra, so its elements must serialize.
         */
        fun startActivityForResult(
            activity: Activity,
            mShowTitle: String,
            mDeviceList: ArrayList<DeviceEntity>
        ) {
            val intent = Intent(activity, ShareDeviceDetailActivity::class.java)
            intent.putExtra("extra_title", mShowTitle)
            intent.putExtra("extra_data_list", mDeviceList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Assigned in getIntentData and read in initView, so getIntentData must run first or the
     * lateinit access throws.
     */
    private lateinit var mDeviceList: ArrayList<DeviceEntity>

    override fun bindEventListener() {
        super.bindEventListener()
        // Header back goes through finishWithResult so the edited list is handed back rather than
        // dropped.
        setBackFn {
            finishWithResult()
        }
    }

    override fun getAdapter(): ShareDeviceDetailAdapter {
        return ShareDeviceDetailAdapter()
    }

    override fun getIntentData() {
        super.getIntentData()
        mDeviceList = intent.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
    }

    override fun initValue() {
        super.initValue()
        // Fires after deviceShareCancel in showCancelShareDialog. The row removed is whatever
        // mClickItemBody holds at that moment.
        viewModel.shareCancelled.observe(this) { success ->
            onDeleteSuccess(success)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        setLoadDataResultFn(mDeviceList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply with request code 21208 is applied. The returned integer list
        // replaces the clicked device's permissions, and the row is redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == 21208) {
            val resultList = data?.getSerializableExtra("extra_data_list") as ArrayList<Int>
            mClickItemBody.permissionList = resultList
            mAdapter.updateItem(mClickItemBody)
        }
    }

    /**
     * Replaces the default back handling, so the system back also returns the current list.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun showSetActionPop() {
        val actionList = ArrayList<BottomActionItemModel>()
        val modifyPermissionTitle = getString(R.string.modify_operate_permission_text)
        actionList.add(BottomActionItemModel(modifyPermissionTitle, 1))
        val cancelShareTitle = getString(R.string.cancel_share_text)
        actionList.add(BottomActionItemModel(cancelShareTitle, 2, 1))
        // A device with no name gets the generic operate title.
        val title = mClickItemBody.name ?: getString(R.string.operate)
        // Indexes 1 and 2 match the ids given to the two entries above; any other index does
        // nothing.
        val bottomActionDialog = PopBottomActionDialog (this, title,actionList) { actionIndex ->
            when (actionIndex) {
                1 -> {
                    openPermissionEditor()
                }
                2 -> {
                    showCancelShareDialog()
                }
            }
        }
        bottomActionDialog.showAtBottom(window.decorView)
    }

    private fun showCancelShareDialog() {
        val confirmDialog = CommonConfirmDialog(this)
        confirmDialog.setData(getString(R.string.cancel_share_special_device_tip, mClickItemBody.name))
        confirmDialog.setConfirmText(R.string.sure_cancel_text, true)
        confirmDialog.setSureResponse {
            // Cancels by device id with a null user argument, whereas the list screen cancels by
            // user id.
            viewModel.deviceShareCancel(mClickItemBody.id, null)
        }
        confirmDialog.show()
    }

    private fun finishWithResult() {
        val intent = Intent()
        // This list, after permission edits and deletions, becomes the member's relateList in
        // ShareDeviceListActivity.
        intent.putExtra("extra_data_list", mAdapter.list)
        setResult(Activity.RESULT_OK, intent)
        // Closing is delegated to AppManager instead of calling finish directly.
        AppManager.instance().removeActivity(this)
    }

    /**
     * 删除结果观察
     */
    private fun onDeleteSuccess(success: Boolean?) {
        mAdapter.deleteItem(mClickItemBody)
    }

    /**
     * 跳转到权限编辑页
     */
    private fun openPermissionEditor() {
        val title = getString(R.string.modify_operate_permission_text)
        val deviceId = mClickItemBody.id
        // A device with no permissions opens the editor with an empty list instead of null.
        val permissionList = mClickItemBody.permissionList ?: ArrayList()
        ShareDeviceActivity.startActivityForResult(this, title, deviceId, permissionList)
    }
}
