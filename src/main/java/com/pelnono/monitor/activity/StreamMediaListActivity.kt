/*
 * Shows devices from a group-and-device tree so the caller can pick one, which is returned as an
 * activity result. The caller's current device code, share flag and device type arrive as extras,
 * and the type is sent as "typeValue" when loading. Devices from all groups are flattened,
 * deduplicated by code, and the caller's current device is marked isPick. Tapping an item returns
 * its code, or an empty string if it was already the picked one, and then closes the screen.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.RefreshState
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.monitor.adapter.StreamMediaListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StreamMediaListActivity : Hilt_StreamMediaListActivity<DeviceEntity,DeviceViewModel>() {
    override fun getVModel() = DeviceViewModel::class.java

    override fun adapter() = adapter

    @Inject
    lateinit var adapter: StreamMediaListAdapter
    private var streamDevId: String? = null
    private var isShare = false
    /**
     * The default 9001 is used both when the caller omits the argument and when the extra is
     * missing.
     */
    private var deviceType = 9001



    /**
     * Maps an empty adapter list to the NO_DATA refresh state and any content to SUCCEED.
     */
    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }

    companion object {
        /**
         * 当前设备code
         */
        val ITEM = "item"
        fun startActivity(
            context: Activity,
            streamDevId: String?,
            isShare: Boolean = false,
            deviceType:Int = 9001
        ) {
            val intent = Intent(context, StreamMediaListActivity::class.java)
            intent.putExtra(ITEM, streamDevId)
            intent.putExtra("ISSHARE", isShare)
            intent.putExtra("deviceType", deviceType)
            // Request code 537 lets the caller tell this result apart in its activity-result
            // handling.
            context.startActivityForResult(intent,537)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Writes the result onto this activity's own launching intent and returns it with
        // RESULT_OK; the share flag is echoed back unchanged.
        adapter.setItemClickListener { _, item, position ->
            intent.putExtra(
                "extra_content",
                if (item.isPick) "" else item.code
            )
            intent.putExtra("ISSHARE", isShare)
            setResult(RESULT_OK,intent)
            // 销毁流媒体选择界面
            AppManager.instance().removeActivity(this)

        }
    }

    override fun getData() {
        super.getData()
        viewModel.communityList.observe(this) { result ->
            val deviceList = mutableListOf<DeviceEntity>()
            result.forEach {
                deviceList.addAll(it.devices)
            }
            // 去重处理
            val deviceM = deviceList.groupBy { it.code }.mapNotNull { it.value.firstOrNull() }
            // Marks the caller's current device so that tapping it again returns an empty string
            // instead of its code.
            if (streamDevId != null) {
                deviceM.forEach {device ->
                    if (device.code == streamDevId) {
                        device.isPick = true
                    }
                }
            }
            adapter.setData(ArrayList(deviceM))
            checkList()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        streamDevId = intent.getStringExtra(ITEM)
        isShare = intent.getBooleanExtra("ISSHARE",false)
        deviceType = intent.getIntExtra("deviceType", 9001)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.streaming_servers)
        // Triggers the initial load; invalidate is also the reload entry point.
        invalidate()
    }

    override fun invalidate() {
        super.invalidate()
        // Requests the tree filtered by the device type received from the caller; the result
        // arrives through communityList.
        viewModel.getGroupAndDeviceTree(hashMapOf(
            "typeValue" to deviceType
        ))
    }
}
