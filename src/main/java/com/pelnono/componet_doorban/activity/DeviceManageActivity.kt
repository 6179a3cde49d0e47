/*
 * Shows three entry cells for one community, each opening the device list with its own type: 0 for
 * door devices, 1 for the write-device cell and 4 for broadcast speakers. The community arrives as
 * a serializable extra, is read once in getIntentData and is reused for every launch.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityDeviceManageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity

class DeviceManageActivity : BaseBindActivity<ActivityDeviceManageBinding>() {

    private lateinit var community: CommunityEntity

    companion object {
        fun startActivity(context: Context, communityBody: CommunityEntity) {
            context.startActivity(Intent(context, DeviceManageActivity::class.java).apply {
                putExtra("extra_data_model", communityBody)
            })
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast expects the extra that startActivity puts; if it is missing, the cast throws.
        community = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.intelligent_device_manage_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        //门禁
        b!!.cellDoorDevice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openDeviceList(0)
            }
        })
        b!!.cellWriteDevice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openDeviceList(1)
            }
        })
        //广播喇叭
        b!!.cellBroadcastDevice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openDeviceList(4)
            }
        })
    }

    private fun openDeviceList(deviceType: Int) {
        // Only the community id and type are passed on; the list screen loads its own devices for
        // that type.
        DeviceListActivity.startActivity(context, community.id, deviceType)
    }
}
