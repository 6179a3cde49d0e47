/*
 * Shows a list of identity keys stored for other people, fetched through IdKeyViewModel and drawn
 * by OtherUserIdKeyAdapter inside a base list screen. Two LiveData observers registered in
 * initValue feed results back: loaded lists go to setLoadDataResultFn, and delete results go to
 * deleteItemFn. The single bottom toolbar entry opens RegisterForOtherActivity, and an entity it
 * returns is appended to the list in onActivityResult. The item action leads to a delete popup,
 * then a confirm dialog, and then a view model delete call for the item held in mClickItemBody.
 */
package com.pelnono.idkey.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.idkey.adapter.OtherUserIdKeyAdapter
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import com.pelnono.imbase.R

class OtherUserIdKeyListActivity : BaseRlvListActivity<IdentityKeyEntity, IdKeyViewModel>() {

    companion object {
        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, OtherUserIdKeyListActivity::class.java))
        }
    }

    override fun getAdapter() = OtherUserIdKeyAdapter()

    /**
     * 底部工具栏
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Only one menu entry is set, so the click listener in bindEventListener does not need to
        // check which entry was tapped.
        bottomToolBar?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_name_login, R.string.register_for_other_text)))
    }

    /**
     * 是否显示底部工具栏
     */
    override fun showBottomToolBar() = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.other_data_text))
    }

    override fun getData() {
        super.getData()
        // The list is not returned here; it arrives later through identityKeyListLive, which is
        // observed in initValue.
        viewModel.loadIdentityKeyList(1)
    }

    override fun initValue() {
        super.initValue()
        // Both observers are bound to this activity's lifecycle, so they are removed with it and
        // are not registered twice across reloads.
        viewModel.identityKeyListLive.observe(this) { dataResList: ArrayList<IdentityKeyEntity> -> onListLoaded(dataResList) }
        viewModel.deleteSuccess.observe(this) { boolean: Boolean? -> onDeleteResultReceived(boolean) }
    }

    /**
     * 绑定事件
     */
    override fun bindEventListener() {
        super.bindEventListener()
        // The view, entity and position are all ignored because the toolbar holds just the single
        // register entry.
        bottomToolBar?.setItemClickListener { _: View,
                                              _: BottomMenuEntity,
                                              _: Int ->
            RegisterForOtherActivity.startActivityForResult(this)
        }
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // The list has a single delete entry, so position 0 in the callback below always means
        // delete.
        val list = arrayListOf(BottomActionItemModel(getString(R.string.delete), 0, 1))
        // The popup title falls back to the generic operate text when the clicked item has no
        // name.
        PopBottomActionDialog(this, mClickItemBody.name ?: getString(R.string.operate), list) { position ->
            if (position == 0) showDeleteConfirm()
        }.showAtBottom(window.decorView)
    }

    /**
     * 确认删除
     */
    private fun showDeleteConfirm() {
        val commonDialog = CommonConfirmDialog(this)
        commonDialog.setData(getString(R.string.config_del_tip_format, mClickItemBody.name))
        commonDialog.setConfirmText(R.string.sure_delete_text, true)
        commonDialog.setSureResponse {
            // A null id is sent as an empty string rather than skipping the call.
            viewModel.deleteIdentityKey(mClickItemBody.id.orEmpty())
        }
        commonDialog.show()
    }


    private fun onListLoaded(dataResList: ArrayList<IdentityKeyEntity>) {
        setLoadDataResultFn(dataResList)
    }

    private fun onDeleteResultReceived(boolean: Boolean?) {
        deleteItemFn()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result must be RESULT_OK and carry request code 30206. Any other result is left to
        // the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 30206) {
            val identityKeyEntity = data?.getSerializableExtra("extra_data_model") as IdentityKeyEntity
            // Passing the current size as the index appends the new entry at the end, so with 3
            // rows it goes to index 3.
            addPositionItem(mAdapter.list.size, identityKeyEntity)
        }
    }

}
