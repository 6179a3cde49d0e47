/*
 * Lets the user give each charge port in a list a number and submits the whole list in one go. The
 * starting list comes in through the launching intent as a serialized
 * `ArrayList<ChargePortEntity>` and is handed to the base list screen for display. The bottom
 * button checks the entries, then calls `viewModel.associationPort`. When `portAssociated` emits,
 * the screen returns `RESULT_OK` to the caller of `startActivityForResult` and closes.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.adapter.SetChargePileBindPortAdapter
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.viewmodel.DeviceViewModel

@Suppress("UNCHECKED_CAST")
class EditChargePileBindPortActivity : BaseRlvListActivity<ChargePortEntity, DeviceViewModel>() {

    /**
     * `getIntentData` swaps in a new list rather than filling this one, so `setLoadDataResultFn`
     * gets whichever list this field holds when `initView` runs.
     */
    private var portList = arrayListOf<ChargePortEntity>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.set_charging_port_number_text)
        setLoadDataResultFn(portList)
    }

    override fun initValue() {
        super.initValue()
        // Any emission counts as success: the result carries an empty `Intent`, so the caller gets
        // no data back, only `RESULT_OK`.
        viewModel.portAssociated.observe(this) {
            setResult(Activity.RESULT_OK, Intent())
            AppManager.instance().removeActivity(this@EditChargePileBindPortActivity)
        }
    }


    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener(SubmitClickListener())
    }

    private fun validateAndSubmit() {
        // Any port still lacking a number blocks submission, and nothing is sent.
        mAdapter.list.filter { it.number == null }.let { requiredItems ->
            if (requiredItems.isNotEmpty()) {
                ToastUtils.warn(R.string.empty_enter_required_items_tip)
                return
            }
        }

        // Port numbers must lie between 2 and 99
        mAdapter.list.filter {
            // The check runs on the `toString` form: "5" and "05" pass, "1", "100" and "null"
            // fail.
            !StringUtil.isPattern(it.number.toString(), "(^0?[2-9]$)|(^[1-9]\\d$)")
        }.let {
            if (it.isNotEmpty()) {
                ToastUtils.warn(R.string.hilt_input_charge_port_text)
                return
            }
        }

        // Entries are grouped by number and groups with more than one entry are kept; numbers 3,
        // 3, 7 leave only 3, which the warning lists.
        mAdapter.list.groupBy { it.number }.filter {
            it.value.size > 1
        }.let {
            if (it.isNotEmpty()) {
                val numbers = it.keys.joinToString("、")
                ToastUtils.warn("存在相同的编号:$numbers")
                return
            }
        }

        // The adapter's whole list is sent only after all three checks pass.
        viewModel.associationPort(mAdapter.list)
    }

    private inner class SubmitClickListener : () -> Unit {
        override fun invoke() {
            validateAndSubmit()
        }

    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // Asks for the location of the port just tapped, keyed by its `deviceCode` and `code`.
        viewModel.getChargePortLocation(mClickItemBody.deviceCode, mClickItemBody.code)
    }

    override fun getAdapter(): SetChargePileBindPortAdapter {
        return SetChargePileBindPortAdapter()
    }

    override fun getIntentData() {
        super.getIntentData()
        portList = intent.getSerializableExtra("extra_data_list") as ArrayList<ChargePortEntity>
    }


    companion object {

        const val REQUEST_CODE = 30209

        fun startActivityForResult(mActivity: Activity, mPortList: ArrayList<ChargePortEntity>) {
            val intent = Intent(mActivity, EditChargePileBindPortActivity::class.java).apply {
                putExtra("extra_data_list", mPortList)
            }
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
