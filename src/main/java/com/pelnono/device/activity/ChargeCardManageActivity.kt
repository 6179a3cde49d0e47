/*
 * Shows the charge card list with title search, a bottom button to add a card and an action sheet
 * per card for edit, refund and delete. getData starts the load, and the view model's chargeCards
 * LiveData fills the list. A confirmed delete goes to the view model, and its
 * chargeCardDeleteResult emission then triggers deleteItemFn. Add and edit both open
 * EditChargeCardActivity, and its RESULT_OK reply either appends a row or updates one. The popup
 * and the dialogs all act on mClickItemBody, the clicked item.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargeCardManageAdapter
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * @Desc: 充电卡管理列表
 */
class ChargeCardManageActivity : BaseRlvListActivity<ChargeCardEntity,DeviceViewModel>() {

    companion object {

        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, ChargeCardManageActivity::class.java))
       }
    }

    override fun isUseFindFunc(): Boolean = true

    /**
     * A card with a null title never matches; otherwise this is a case-sensitive substring test,
     * e.g. title "Card 01" matches "01" but not "card".
     */
    override fun filterCondition(item: ChargeCardEntity, searchText: String): Boolean  = item.title?.contains(searchText)?:false

    override fun showBottomToolBar() = true

    override fun getAdapter(): ChargeCardManageAdapter {
        return ChargeCardManageAdapter()
    }

    override fun getData() {
        super.getData()
        viewModel.getChargeCardList()
    }

    override fun initValue() {
        super.initValue()
        viewModel.chargeCards.observe(this) { onListLoaded(it) }
        viewModel.chargeCardDeleteResult.observe(this) { onDeleteRequested(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.charge_card_manage_text)
    }

    private fun onListLoaded(list: ArrayList<ChargeCardEntity>) {
        setLoadDataResultFn(list)
    }

    private fun onDeleteRequested(deleted: Boolean) {
        deleteItemFn()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only one bottom menu entry is set up in initBottomToolBar, so a click at any position
        // opens the editor with a new empty ChargeCardEntity as an add.
        bottomToolBar?.setItemClickListener { v, i, pos ->
          //添加充电卡
            EditChargeCardActivity.startActivityForResult(this,ChargeCardEntity())
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_write_card,R.string.edit_chargeCard_title)))
    }

    override fun showSetActionPop() {
        val list = arrayListOf<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.edit),0))
        list.add(BottomActionItemModel(getString(R.string.refund_money),1))
        list.add(BottomActionItemModel(getString(R.string.delete),2,1))

        // The sheet is titled with the clicked card's title, or with the generic operate string
        // when that title is null.
        PopBottomActionDialog(this,mClickItemBody.title?:getString(R.string.operate),list)
        { pos ->
            when (pos) {
                0 -> {//编辑充电卡
                    EditChargeCardActivity.startActivityForResult(this,mClickItemBody)
                }
                1 -> {//退款
                    RefundChargeCardActivity.startActivityForResult(this,mClickItemBody)
                }
                2 -> {//删除
                    //删除弹窗
                    showDeleteConfirm()
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun showDeleteConfirm() {
        CommonConfirmDialog(this).apply {
            // The dialog shows the card's balance before deletion; the delete request is sent only
            // from the sure callback, and the list changes later when chargeCardDeleteResult
            // emits.
            setData("充电卡余额:${mClickItemBody.money}")
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                viewModel.deleteChargeCard(mClickItemBody.id)
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the list untouched.
        if (resultCode != RESULT_OK)return
        when (requestCode) {
           //添加/编辑充电卡成功
            30918 -> {
                handleEditResult(data)
            }
            else -> {}
        }
    }

    private fun handleEditResult(data: Intent?) {
        // isAdd falls back to false when the Intent or the extra is missing, so such a result is
        // handled as an edit.
        val isAdd = data?.getBooleanExtra("isAdd",false)?:false
        val targetData = data?.getSerializableExtra("extra_data_model") as ChargeCardEntity
        if (isAdd) {//添加
            // Inserting at the current size appends the new card after the last row, e.g. with 4
            // cards it goes to position 4.
            addPositionItem(mAdapter.list.size,targetData)
        }else {//编辑
            notifyItemDataFn(targetData)
        }
    }

}
