/*
 * Lists charge records and lets one be deleted after confirmation. getData asks DeviceViewModel
 * for the records, and its chargeRecords LiveData feeds the base list through setLoadDataResultFn.
 * The item action opens a confirm dialog that deletes mClickItemBody by id, and the recordDeleted
 * event then removes the item from the list.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.adapter.decoration.CommonRlvDecoration
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargeRecordAdapter
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.viewmodel.DeviceViewModel

class ChargeRecordListActivity : BaseRlvListActivity<ChargeRecordEntity, DeviceViewModel>() {

    override fun getAdapter(): ChargeRecordAdapter {
        return ChargeRecordAdapter()
    }

    override fun getData() {
        super.getData()
        viewModel.getChargeRecordList()
    }

    override fun initValue() {
        super.initValue()
        viewModel.chargeRecords.observe(this) { onListLoaded(it) }
        viewModel.recordDeleted.observe(this) { this.onDeleteEvent(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.charge_record_text)
        mRlvView.addItemDecoration(
            CommonRlvDecoration(
                resources.getDimension(R.dimen.dp_8).toInt()
            )
        )
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        val commonDialog = CommonConfirmDialog(this)
        commonDialog.setData(R.string.confirm_del_sure_tip)
        commonDialog.setConfirmText(R.string.sure_delete_text, true)
        // Only confirming sends the delete; the list itself is not touched here but waits for the
        // recordDeleted event.
        commonDialog.setSureResponse {
            viewModel.deleteChargeRecord(mClickItemBody.id)
        }
        commonDialog.show()
    }

    private fun onListLoaded(it: ArrayList<ChargeRecordEntity>) {
        setLoadDataResultFn(it)
    }

    /**
     * The Boolean is not inspected, so any emission of recordDeleted calls deleteItemFn.
     */
    private fun onDeleteEvent(it: Boolean) {
        deleteItemFn()
    }

    companion object {
        fun startActivity(mContext: Context) {
            mContext.startActivity(
                Intent(mContext, ChargeRecordListActivity::class.java)
            )
        }
    }
}
