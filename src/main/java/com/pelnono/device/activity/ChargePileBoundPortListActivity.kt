/*
 * Lists the ports bound to one charging device and lets the user bind, rename, locate or unbind
 * them. The device comes in as a serializable intent extra. It fills the lateinit mDeviceBody,
 * which the title, data loading, adapter and toolbar all read. DeviceViewModel does the network
 * work and reports back through three LiveData streams: the loaded list, an unbind result and a
 * changed port number. Rename and bind screens report back through onActivityResult, and EventBus
 * events can replace the whole list or refresh single rows.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceBoundPortAdapter
import com.pelnono.device.event.UpdateChargePortListEvent
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.viewmodel.DeviceViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class ChargePileBoundPortListActivity :
    BaseRlvListActivity<ChargePortEntity, DeviceViewModel>() {

    /**
     * lateinit, so reading it before getIntentData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceBody: DeviceEntity

    companion object {

        fun startActivity(mContext: Context, mDeviceBody: DeviceEntity) {
            val intent = Intent(
                mContext,
                ChargePileBoundPortListActivity::class.java
            )
            // The key must match the one read in getIntentData.
            intent.putExtra("extra_data_model", mDeviceBody)
            mContext.startActivity(intent)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or holds another type.
        mDeviceBody = intent.getSerializableExtra("extra_data_model") as DeviceEntity
    }

    override fun initValue() {
        super.initValue()
        viewModel.chargePorts.observe(this) {
            onLoadDataResult(it)
        }
        viewModel.portUnbound.observe(this) {
            onDeleteItem(it)
        }

        viewModel.portNumber.observe(this) {
            onNumberChanged(it)
        }
    }

    private fun onLoadDataResult(list: ArrayList<ChargePortEntity>) {
        setLoadDataResultFn(list)
    }

    private fun onDeleteItem(b: Boolean?) {
        deleteItemFn()
    }

    private fun onNumberChanged(number: Int?) {
        // mClickItemBody is the row the user last tapped, so the new number lands on that row
        // before it is redrawn.
        mClickItemBody.number = number
        notifyItemDataFn(mClickItemBody)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.charge_port_name_format_text, mDeviceBody.name))
    }

    override fun getData() {
        super.getData()
        viewModel.getChargeBoundPort(mDeviceBody.code)
        // The same call is sent with 1 from onDestroy, so the two calls bracket this screen's
        // lifetime for the device code.
        viewModel.chargeAddUseId(mDeviceBody.code, 0)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_jiaohao,
                    R.string.bind_charge_port_text
                )
            )
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Opened for a result; a RESULT_OK return under request 30202 reloads the list.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            ChargePileBindPortActivity.startActivityForResult(this, mDeviceBody.code)
        }
    }

    override fun getAdapter(): DeviceBoundPortAdapter {
        val adapter = DeviceBoundPortAdapter()
        // Row actions follow the same type check as showBottomToolBar, so only type 10001 devices
        // can change ports.
        adapter.setActionVisible(mDeviceBody.typeValue == 10001)
        return adapter
    }

    // Only devices of type 10001 get the toolbar for binding ports
    override fun showBottomToolBar(): Boolean {
        return mDeviceBody.typeValue == 10001
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        val actions = ArrayList<BottomActionItemModel>()
        actions.add(BottomActionItemModel(getString(R.string.rename_device_text), 1))
        actions.add(BottomActionItemModel(getString(R.string.location_device_position_text), 2))
        actions.add(BottomActionItemModel(getString(R.string.unbind_text), 3, 1))
        // The pop is titled with the tapped port's number, and its callback receives the ids 1 to
        // 3 given to the actions above.
        PopBottomActionDialog(this,
            mClickItemBody.number.toString(),
            actions
        ) { action ->
            when (action) {
                1 -> showRenameDialog()
                2 -> viewModel.getChargePortLocation(mDeviceBody.code, mClickItemBody.code)
                3 -> showUnbindDialog()
            }
        }.showAtBottom(window.decorView)
    }

    private fun showRenameDialog() {
        val model = EditTextFilter()
        model.title = getString(R.string.rename_device_text)
        model.inputText = mClickItemBody.number.toString()
        // Accepts 2 to 9, optionally with a leading zero, or 10 to 99. For example, "07" and "42"
        // pass, while "1", "01" and "00" fail.
        model.inputFilter = "(^0?[2-9]$)|(^[1-9]\\d$)"
        model.maxLength = 2
        model.hint = getString(R.string.hilt_input_charge_port_text)
        model.inputFilterTip = model.hint
        model.inputType = InputType.TYPE_CLASS_NUMBER
        model.canEmpty = false
        // The edited text comes back in onActivityResult under request code 2146.
        CommonEditTextActivity.startActivity(this, model)
    }

    private fun showUnbindDialog() {
        val dialog = CommonConfirmDialog(this)
        val message = getString(R.string.are_you_sure_unbind_format_text,
            mClickItemBody.number.toString())
        dialog.setData(message)
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {
            // Runs only when the user confirms; the portUnbound observer then removes the row.
            viewModel.unbindPort(mClickItemBody.code)
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Port number edited in CommonEditTextActivity
                2146 -> {
                    val number = data?.getStringExtra("extra_content")
                    number?.let {
                        val entity = ChargePortEntity()
                        // The filter allows only digits, and "07" becomes 7. The fresh entity
                        // carries just the number and the tapped port's code.
                        entity.number = it.toInt()
                        entity.code = mClickItemBody.code
                        viewModel.setPortName(entity)
                    }
                }
                // Returned from binding a port
                30202 -> {
                    // Reloading through getData also resends chargeAddUseId with 0.
                    getData()
                }
            }
        }
    }

    override fun onDestroy() {
        // Sent before super.onDestroy while mDeviceBody and viewModel are still usable.
        viewModel.chargeAddUseId(mDeviceBody.code, 1, false)
        super.onDestroy()
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun event(body: UpdateChargePortListEvent) {
        // With replaceALL the event list becomes the whole list; otherwise each entity is passed
        // to updateItem one by one.
        if (body.replaceALL) {
            setLoadDataResultFn(body.chargePortBodyList)
        } else {
            for (item in body.chargePortBodyList) {
                mAdapter.updateItem(item)
            }
        }
    }

}
