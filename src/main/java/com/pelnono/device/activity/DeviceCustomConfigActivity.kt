/*
 * Builds a list of free-form key/value settings for one device and saves them in one request. The
 * add menu opens a text-entry screen, and its result, expected as "key:value", returns through
 * onActivityResult and is appended as a new row. Tapping a row starts its deletion. The save
 * button turns all rows into an UpdateDeviceConfigParams for the device id received in the intent.
 * The screen closes with a success toast when deviceParamsUpdated emits.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceCustomConfigAdapter
import com.pelnono.device.model.entity.DeviceCustomConfigEntity
import com.pelnono.device.model.param.UpdateDeviceConfigParams
import com.pelnono.device.viewmodel.DeviceViewModel

class DeviceCustomConfigActivity :
    BaseRlvListActivity<DeviceCustomConfigEntity, DeviceViewModel>() {

    /**
     * Device id from the launch intent; it may be null, in which case an empty string is sent on
     * save.
     */
    private var deputyId: String? = null

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_jiaohao,
                    R.string.add_custom_config
                )
            )
        )
        bottomToolBar?.setBtnText(R.string.btn_save, false)
    }

    override fun getAdapter(): DeviceCustomConfigAdapter = DeviceCustomConfigAdapter()

    override fun initValue() {
        super.initValue()
        // Closes the screen on every emission, whatever Boolean value it carries.
        viewModel.deviceParamsUpdated.observe(this, {
            onUpdateSuccess(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_custom_config_text)
        // Seeds the list with an empty collection; rows are added later through addConfigItem.
        setLoadDataResultFn(ArrayList())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showAddConfigDialog()
        }
        bottomToolBar?.setBtnActionListener {
            saveConfigs()
        }
    }

    override fun onClickItemFn(item: DeviceCustomConfigEntity) {
        // Stores the tapped row in mClickItemBody before calling the base class's deleteItemFn.
        mClickItemBody = item
        deleteItemFn()
    }

    override fun getIntentData() {
        super.getIntentData()
        deputyId = intent.getStringExtra("extra_deputy_id")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                2146 -> {
                    val dataMap = data?.getStringExtra("extra_content")
                    // Null data, or text without a colon, only shows a format warning and adds
                    // nothing; ":x" passes and gives an empty key.
                    if (null != dataMap && dataMap.contains(":")) {
                        addConfigItem(dataMap.split(":"))
                    } else {
                        ToastUtils.warn(R.string.device_config_format_error_tip)
                    }
                }
            }
        }
    }

    /**
     * 添加配置项视图
     *
     * @param split 分隔出的key和val值
     */
    private fun addConfigItem(split: List<String>) {
        val customConfig = DeviceCustomConfigEntity()
        // The split always has at least two parts here. "a:b:c" keeps key "a" and value "b:c",
        // while "key:" gives an empty value.
        customConfig.key = split[0]
        customConfig.value = split.drop(1).joinToString(":")
        // Inserting at the current size appends the row to the end of the list.
        addPositionItem(mAdapter.list.size, customConfig)
    }

    /**
     * 打开添加配置项的输入页面
     */
    private fun showAddConfigDialog() {
        CommonEditTextActivity.startActivity(this@DeviceCustomConfigActivity,
            EditTextFilter().also {
                it.title = getString(R.string.add_custom_config)
                it.canEmpty = false
                it.hint = getString(R.string.device_config_format_tip)
            })
    }

    /**
     * 配置保存
     */
    private fun saveConfigs() {
        // With no rows, the save button does nothing and the screen stays open.
        if (mAdapter.list.isNotEmpty()) {
            val params = UpdateDeviceConfigParams()
            val configMap = params.configs
            for (custom in mAdapter.list) {
                // Null keys or values are sent as empty strings, and each row is written in list
                // order.
                configMap[custom.key.orEmpty()] = custom.value.orEmpty()
            }
            // All rows are applied to this single device id.
            params.deviceIds.add(deputyId.orEmpty())
            viewModel.updateDeviceConfig(params)
        }
    }

    private fun onUpdateSuccess(b: Boolean?) {
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.operate_success)
    }

    companion object {
        /**
         * Launched without a request code, so the caller gets nothing back when saving closes this
         * screen.
         */
        fun startActivity(context: Context, mDeviceId: String?) {
            val intent = Intent(context, DeviceCustomConfigActivity::class.java)
            intent.putExtra("extra_deputy_id", mDeviceId)
            context.startActivity(intent)
        }
    }
}
