/*
 * Lets the user pick how to add a monitoring device (LAN, IP, list-LAN or Yh rows) and opens the
 * matching add screen. It runs in one of two modes: with only a community id, or with a device
 * group and a device type read from the intent. getIntentData must fill those fields before any
 * click, since every row handler branches on them. When a launched screen returns RESULT_OK, its
 * result intent is handed back to this screen's caller and this screen is removed through
 * AppManager.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddDeviceTypeBinding
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceTypeEntity

class AddDeviceTypeActivity : BaseBindActivity<ActivityAddDeviceTypeBinding>() {

    private var communityId: String? = null

    private var deviceGroup: DeviceGroupEntity? = null

    private var deviceType: DeviceTypeEntity? = null

    /**
     * Every row follows the same branch. With no group, the add screen is started with
     * communityId. With a group, it starts only when deviceType is also set, and otherwise the
     * click does nothing. The !! on deviceGroup holds because the null case already took the first
     * branch.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        b.areaNetworkTypeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                if (deviceGroup == null) {
                    AddByLanActivity.startActivityForResult(this@AddDeviceTypeActivity, communityId)
                } else {
                    deviceType?.let {
                        AddByLanActivity.startActivityForResult(this@AddDeviceTypeActivity, deviceGroup!!, it)
                    }
                }
            }
        })
        b.ipTypeRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                if (deviceGroup == null) {
                    AddByIpActivity.startActivityForResult(this@AddDeviceTypeActivity, communityId)
                } else {
                    deviceType?.let {
                        AddByIpActivity.startActivityForResult(this@AddDeviceTypeActivity, deviceGroup!!, it)
                    }
                }
            }
        })
        b.cellAddYhType.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                if (deviceGroup == null) {
                    AddYhMonitorActivity.startActivity(this@AddDeviceTypeActivity, communityId)
                } else {
                    deviceType?.let {
                        AddYhMonitorActivity.startActivityForResult(this@AddDeviceTypeActivity, deviceGroup!!, it)
                    }
                }
            }
        })
        b.listLanRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                if (deviceGroup == null) {
                    AddByListLanActivity.startActivityForResult(this@AddDeviceTypeActivity, communityId)
                } else {
                    deviceType?.let {
                        AddByListLanActivity.startActivityForResult(this@AddDeviceTypeActivity, deviceGroup!!, it)
                    }
                }
            }
        })

    }

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        // The hasExtra checks leave deviceGroup and deviceType null when the caller sent only a
        // community id, which is what the first startActivityForResult does. The casts assume the
        // caller stored these exact entity types.
        if (intent.hasExtra("extra_data_model1")) {
            deviceGroup = intent.getSerializableExtra("extra_data_model1") as DeviceGroupEntity
        }
        if (intent.hasExtra("data")) {
            deviceType = intent.getSerializableExtra("data") as DeviceTypeEntity
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_device_type

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_more_watch_equip)
        val type = deviceType
        // The Yh row is shown only when a device type was passed and its value is 3005. In
        // community-id mode deviceType is null, so the row stays hidden.
        b.cellAddYhType.visibleOrGone(type != null && type.value == 3005)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancel, leaves this screen open so another row can be
        // chosen.
        if (resultCode == Activity.RESULT_OK) {
            // The data intent is forwarded unchanged, so this screen's caller receives the add
            // screen's payload.
            setResult(Activity.RESULT_OK, data)
            AppManager.instance().removeActivity(this@AddDeviceTypeActivity)
        }
    }

    companion object {

        /**
         * This is the default code only for the community-id launcher. The group launcher uses
         * 4148, so a caller must check for whichever code its entry point used.
         */
        const val REQUEST_CODE = 10923

        fun startActivityForResult(activity: Activity, mCommunityId: String?, requestCode: Int = REQUEST_CODE) {
            Intent(activity, AddDeviceTypeActivity::class.java).run {
                putExtra("extra_community_id", mCommunityId)
                activity.startActivityForResult(this, requestCode)
            }
        }

        fun startActivityForResult(
            activity: BaseActivity,
            deviceGroupBody: DeviceGroupEntity,
            clickDeviceTypeBody: DeviceTypeEntity
        ) {
            // The group launcher opens this screen only inside checkPermission's callback for
            // GET_WIFI_LIST. The community-id launcher starts it without any such check.
            activity.checkPermission({
                Intent(activity, AddDeviceTypeActivity::class.java).run {
                    putExtra("extra_data_model1", deviceGroupBody)
                    putExtra("data", clickDeviceTypeBody)
                    activity.startActivityForResult(this, 4148)
                }
            }, Permission.GET_WIFI_LIST)
        }
    }

}
