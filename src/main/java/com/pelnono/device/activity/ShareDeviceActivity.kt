/*
 * Creates a new device share or edits the permissions of an existing one; the mode depends on
 * whether the launch intent carries "extra_data_list". In create mode the user picks devices,
 * which come back on request 21205. The bottom button then opens a contact picker chosen by
 * BuildFlavor.getMode(), and the returned contacts become user ids that submitShare sends through
 * DeviceViewModel.deviceShare. In edit mode the device chooser is hidden, the two switches are
 * preset from permission codes 1 and 2, and the button calls updateSharePermission. shareEntity
 * accumulates devices, user ids and permissions across these steps, and DeviceUtil holds the
 * device selection until onDestroy clears it.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityShareDeviceBinding
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.user.model.ContactEntity
import com.pelnono.base.BuildFlavor
import com.alibaba.android.arouter.launcher.ARouter

class ShareDeviceActivity : BaseVmBindActivity<ActivityShareDeviceBinding,DeviceViewModel>(){

    /**
     * Built up step by step: deviceList from the device chooser, userIds from a contact picker,
     * then permissionList and shareUserId in submitShare.
     */
    private var shareEntity:DeviceShareEntity = DeviceShareEntity()
    // true -> create, false -> edit
    private var isCreateMode = true
    /**
     * Permission codes from the caller in edit mode; code 1 maps to the expire switch and code 2
     * to the target switch.
     */
    private var permissionList = ArrayList<Int>()

    override fun getLayoutId() = R.layout.activity_share_device

    override fun getVModel(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun getIntentData() {
        super.getIntentData()
        if (intent.hasExtra("extra_data_list")) {
            // The presence of this extra, not its content, selects edit mode, so even an empty
            // list means edit.
            permissionList = intent.getSerializableExtra("extra_data_list") as ArrayList<Int>
            isCreateMode = false
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val mHeadTitle = intent.getStringExtra("extra_title")
        setHeadTitle(mHeadTitle)
        // The device choice and the permission label are shown only when creating.
        b.cellShareChooseDevice.visibleOrGone(isCreateMode)
        b.tvPermissionManageLabel.visibleOrGone(isCreateMode)
        if (!isCreateMode){
            b.cellShareExpire.setSwitchCheck(permissionList.contains(1))
            b.cellShareTarget.setSwitchCheck(permissionList.contains(2))
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellShareChooseDevice.setOnClickListener(object:SingleClickListener(){
            override fun onSingleClick(v: View) {
               openDeviceChooser()
            }
        })
        // The same button has two roles. In create mode it moves on to contact selection, and the
        // share is only sent once contacts come back. In edit mode it saves the switches directly
        // for the share id taken from the intent.
        bottomToolBar?.setBtnActionListener {
            if (isCreateMode) {
                chooseShareTarget()
            } else {
                viewModel.updateSharePermission(intent.getStringExtra("extra_share_id"),collectPermissionList())
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(if (isCreateMode) R.string.share_to_contacts_text else R.string.btn_save,true)
    }

    override fun initValue() {
        super.initValue()
        // A new share succeeded, so the screen closes without setting a result.
        viewModel.shareAdded.observe(this, Observer {
            AppManager.instance().removeActivity(this@ShareDeviceActivity)
            ToastUtils.success(R.string.operate_success)
        })
        // Edit result: the saved codes go back to the caller under the same "extra_data_list" key
        // it sent, with RESULT_OK.
        viewModel.permissionList.observe(this, Observer{
            val intentFinish = Intent()
            intentFinish.putExtra("extra_data_list",it)
            setResult(Activity.RESULT_OK,intentFinish)
            AppManager.instance().removeActivity(this)
        })
    }

    private fun openDeviceChooser() {
        // The current selection is stored in DeviceUtil before the chooser opens; onDestroy clears
        // it again.
        DeviceUtil.instance.setDevices(shareEntity.deviceList)
        ChooseSceneGroupDeviceActivity.startActivityForResult(
            this,
            b.cellShareChooseDevice.getLabelText(),
            -10,
            true
        )
    }

    /**
     * 获取权益列表
     */
    private fun collectPermissionList():ArrayList<Int> {
        // Codes are added in a fixed order: both switches on gives [1, 2], only the target switch
        // gives [2], and none gives an empty list.
        val p = ArrayList<Int>()
        if (b.cellShareExpire.isSwitchCheck()) {
            p.add(1)
        }
        if (b.cellShareTarget.isSwitchCheck()) {
            p.add(2)
        }
        return p
    }

    private fun chooseShareTarget() {
        // At least one device is required before any contact picker opens.
        if (shareEntity.deviceList.isEmpty()) {
            ToastUtils.warn(getString(R.string.please_choose_device_text))
            return
        }
        // Mode 1 opens the contact selector with request 20, and mode 2 opens the external contact
        // chooser with request 21208; any other mode does nothing.
        when (BuildFlavor.getMode()) {
            1->{
                ARouter.getInstance().build("/select/SelectContactsAct")
                    .withBoolean("isShowMe",false).navigation(this,20)
            }
            2->{
                ARouter.getInstance().build("/app/ChooseExternalContactActivity")
                    .withBoolean("is_single",false).navigation(this,21208)
            }
        }
    }

    private fun submitShare() {
        // Permissions are read from the switches at submit time, not when they are toggled.
        shareEntity.permissionList = collectPermissionList()
        shareEntity.shareUserId = App.instance.getUserInfo.id
        shareEntity.toString().printSUGlMsg()
        viewModel.deviceShare(shareEntity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored and leave shareEntity unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21205 -> {
                    //选择设备
                    shareEntity.deviceList = data?.getSerializableExtra("extra_data_list") as ArrayList<DeviceEntity>
                    // The cell text only shows whether anything is chosen, not how many devices.
                    b.cellShareChooseDevice.setStyleText(getString(if (shareEntity.deviceList.isEmpty()) R.string.not_choose_tip else R.string.already_choose_tip))
                }
                20 -> {
                   // Request 20 returns the contacts inside the result intent itself.
                   applyChosenContacts(data)
                }
                21208 -> {
                   // Request 21208 ignores the result intent and reads the chosen contacts from
                   // mmkv instead.
                   loadSelectedContacts()
                }
            }
        }
    }

    /**
     * Takes each returned contact's id as a share target and submits at once, so picking contacts
     * also sends the share.
     */
    private fun applyChosenContacts(data: Intent?) {
        val returnModel = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
        val userIds = ArrayList<Long>()
        returnModel.forEach { device ->
            userIds.add(device.id)
        }
        shareEntity.userIds = userIds
        submitShare()
    }

    /**
     * Contacts are stored in mmkv as JSON under "extra_data_model"; a missing entry gives an empty
     * list, which still submits with no user ids. Null customerUserId values are skipped and
     * duplicates collapse, so ids 5, 5, null give [5].
     */
    private fun loadSelectedContacts() {
        val list =
            App.instance.mmkv.decodeString("extra_data_model")?.fromJsonToList(ContactEntity::class.java)
                ?: ArrayList<ContactEntity>()
        val userIds = ArrayList<Long>()
        list.forEach { entity ->
            if (!userIds.contains(entity.customerUserId)) {
                entity.customerUserId?.let { userId -> userIds.add(userId) }
            }
        }
        shareEntity.userIds = userIds
        submitShare()
    }

    override fun onDestroy() {
        //  清理
        DeviceUtil.instance.clearDevices()
        super.onDestroy()
    }

    override fun showBottomToolBar(): Boolean = true

    companion object {

        const val REQUEST_CODE = 21208

        /**
         * Create-mode entry: no "extra_data_list" is sent, so isCreateMode stays true.
         */
        fun startActivity(context: Context,mShowTitle: String) {
            val instance = Intent(context, ShareDeviceActivity::class.java)
            instance.putExtra("extra_title",mShowTitle)
            context.startActivity(instance)
        }

        /**
         * Edit-mode entry: mShareId is later passed to updateSharePermission, and the new
         * permission list comes back under REQUEST_CODE.
         */
        fun startActivityForResult(activity: Activity, mShowTitle: String, mShareId:String?, mPermissionList: ArrayList<Int>) {
            val instance = Intent(activity,ShareDeviceActivity::class.java)
            instance.putExtra("extra_title",mShowTitle)
            instance.putExtra("extra_share_id",mShareId)
            instance.putExtra("extra_data_list",mPermissionList)
            activity.startActivityForResult(instance, REQUEST_CODE)
        }
    }

}
