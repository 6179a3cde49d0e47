/*
 * Shows a paged list of one device's logs and lets the user change that device's log
 * configuration. getIntentData reads the device, gives its id to the view model as paging params,
 * and parses the device's JSON log config; initValue streams the view model's pages into
 * DeviceLogAdapter. The toolbar's sort icon opens DeviceLogSwitchActivity with the current config.
 * A successful result writes the new config back onto the device and posts the device on EventBus.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.leo.paging_ktx.base.BasePagingListBindActivity
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceLogAdapter
import com.pelnono.device.databinding.ActivityDeviceStatusLogBinding
import com.pelnono.device.model.entity.DeviceDetailLogEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceLogEntity
import com.pelnono.device.model.param.DeviceLogParams
import com.pelnono.device.viewmodel.DeviceLogViewModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.collectLatest

/**
 * 设备日志界面
 */
class DeviceLogActivity : BasePagingListBindActivity<ActivityDeviceStatusLogBinding, DeviceLogEntity>() {

    private lateinit var deviceEntity: DeviceEntity
    private lateinit var deviceDetailLogEntity: DeviceDetailLogEntity
    private val viewModel by ViewModelPropertyDelegate(DeviceLogViewModel::class.java)

    override fun getIntentData() {
        super.getIntentData()
        deviceEntity = intent.getSerializableExtra("extra_data_model") as DeviceEntity
        viewModel.deviceLogParams = DeviceLogParams(deviceEntity.deviceId)
        // A null or empty logConfig yields a default config whose only set field is
        // entranceGuardId, equal to the device id; otherwise the JSON is parsed with the app's
        // shared Gson instance.
        deviceDetailLogEntity = if (deviceEntity.logConfig.isNullOrEmpty()) {
            val result = DeviceDetailLogEntity()
            result.entranceGuardId = deviceEntity.deviceId
            result
        } else {
            App.instance.gson.fromJson(deviceEntity.logConfig, DeviceDetailLogEntity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_device_status_log

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.device_log_format_text, deviceEntity.name))
    }

    override fun initAdapter() {
        adapter = DeviceLogAdapter()
        recyclerView?.adapter = adapter
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setRightList(arrayListOf(HeadEntity(getString(R.string.iconfont_sort))))
    }

    override fun initValue() {
        super.initValue()
        lifecycleScope.launchWhenCreated {
            // collectLatest abandons an unfinished submission when newer PagingData arrives, so
            // the adapter moves straight to the newest stream.
            viewModel.pagingData.collectLatest {
                adapter.submitData(lifecycle, it)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Any toolbar item triggers this, but initToolbar adds only the sort icon; the config
        // passed is whatever the last result left in deviceDetailLogEntity.
        toolbar?.setItemClickListener { _, _, _ ->
            DeviceLogSwitchActivity.startActivityForResult(this, deviceDetailLogEntity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only RESULT_OK with request code 20623 is handled. The new config replaces the local
            // copy, so the next sort click passes it on. It is also serialized into
            // deviceEntity.logConfig before the device is posted, so subscribers receive the
            // updated config.
            resultCode == Activity.RESULT_OK && requestCode == 20623 -> {
                deviceDetailLogEntity = data?.getSerializableExtra("extra_data_model") as DeviceDetailLogEntity
                deviceEntity.logConfig = deviceDetailLogEntity.toJson()
                EventBus.getDefault().post(deviceEntity)
            }
        }
    }

    companion object {

        /**
         * 启动设备日志页面
         */
        fun startActivity(context: Context, guardBody: DeviceEntity) {
            val i = Intent(context, DeviceLogActivity::class.java)
            i.putExtra("extra_data_model", guardBody)
            context.startActivity(i)
        }
    }
}
