/*
 * Shows a community's variable groups in a list where the user can pick one to return, add new
 * groups through a text-entry screen, and delete groups from a bottom menu. getIntentData reads
 * the mode and IDs, getData asks PropertyViewModel for the list, and the LiveData observers in
 * initValue fill the adapter and apply add and delete results. Each item action click sets the
 * shared deleteTarget, which the menu, the confirm dialog and the delete observer all read. The
 * chosen group goes back to the caller in the extra_data_model extra.
 */
package com.pelnono.componet_doorban.activity

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.VariableGroupAdapter
import com.pelnono.componet_doorban.model.entity.BillVariableGroupEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VariableGroupListActivity :
    Hilt_VariableGroupListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    /**
     * When true, item clicks select a single group and the page is titled for choosing; when
     * false, the page gets the management title and no item click listener is set.
     */
    private var chooseMode: Boolean = true
    private var parentId: String? = null
    private var communityId: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    @Inject
    lateinit var variableGroupAdapter: VariableGroupAdapter
    /**
     * pickGroupId is the group to preselect when the list arrives; originGroupId is the caller's
     * current group, and deleting it closes the page.
     */
    private var pickGroupId: String? = null
    private var originGroupId: String? = null
    /**
     * Group returned by finishWithResult; it stays null when nothing is selected, and the null is
     * still put in the result.
     */
    private var selectedGroup: BillVariableGroupEntity? = null

    /**
     * Set by every item action click before the menu opens, then read by the confirm dialog and
     * the delete observer.
     */
    private lateinit var deleteTarget: BillVariableGroupEntity

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = BottomMenuEntity(
            R.string.iconfont_jiaohao,
            R.string.add_group_text
        )
        bottomToolBar?.bottomMenus = arrayListOf(menus)
        bottomToolBar?.setBtnText(R.string.sure_btn_text, false)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The single bottom menu opens the text-entry screen, which requires a name of at most 50
        // characters; the entered text comes back in onActivityResult.
        bottomToolBar?.itemClickListener = { _, _, _ ->
            val editTextFilter = EditTextFilter()
            editTextFilter.title = getString(R.string.add_group_text)
            editTextFilter.hint = getString(
                R.string.input_edit_format,
                "分组名称"
            )
            editTextFilter.maxLength = 50
            editTextFilter.canEmpty = false
            CommonEditTextActivity.startActivity(this, editTextFilter)
        }

        bottomToolBar?.apply {
            setBtnActionListener {
                finishWithResult()
            }
        }

        if (chooseMode) {
            // Clicking the selected item clears the selection and clicking any other replaces it,
            // so at most one group is selected; the full redraw refreshes both the old and the new
            // row.
            variableGroupAdapter.setItemClickListener { _, model, _ ->
                if (variableGroupAdapter.selectedId != null && variableGroupAdapter.selectedId == model.id) {
                    variableGroupAdapter.selectedId = null
                    selectedGroup = null
                } else {
                    variableGroupAdapter.selectedId = model.id
                    selectedGroup = model
                }
                variableGroupAdapter.notifyDataSetChanged()
            }
        }
        variableGroupAdapter.setOnClickAction {
            deleteTarget = it
            showGroupMenu()
        }
    }

    override fun getData() {
        super.getData()
        viewModel.loadVariableGroups(communityId)
    }

    override fun getIntentData() {
        super.getIntentData()
        // startActivity stores false under this key. startActivityForResult stores a String under
        // it, so getBooleanExtra finds no boolean and returns the current default, true.
        chooseMode = intent.getBooleanExtra("isChooseFn", chooseMode)
        parentId = intent.getStringExtra("parentId")
        communityId = intent.getStringExtra("extra_community_id")
        originGroupId = intent.getStringExtra("groupId")
        // The same key is read as a String: after startActivityForResult it holds the group to
        // preselect, and after startActivity it holds a boolean, so this yields null.
        pickGroupId = intent.getStringExtra("isChooseFn")
    }

    override fun initValue() {
        super.initValue()
        viewModel.variableGroupListResult().observe(this@VariableGroupListActivity) {
            // Marks the group whose id equals pickGroupId before setData, so the adapter draws it
            // selected; if no id matches, the selection is left unchanged.
            if (chooseMode) {
                it.forEach { vm ->
                    pickGroupId?.let {
                        if (it == vm.id) {
                            variableGroupAdapter.selectedId = vm.id
                            selectedGroup = vm
                        }
                    }
                }
            }
            variableGroupAdapter.setData(it, false)
            setEmptyView(emptyView, it.isEmpty())
        }
        // Adds the created group at the end of the list, updates the empty view, then posts an
        // empty BillVariableGroupEntity on the default EventBus.
        viewModel.addVariableGroupResult().observe(this@VariableGroupListActivity) {
            variableGroupAdapter.notifyItemInserted(variableGroupAdapter.list.size)
            variableGroupAdapter.list.add(it)
            variableGroupAdapter.notifyItemRangeChanged(variableGroupAdapter.list.size, 1)
            setEmptyView(emptyView, variableGroupAdapter.list.isEmpty())
            EventBus.getDefault().post(BillVariableGroupEntity())
        }
        viewModel.deleteVariableGroupResult().observe(this@VariableGroupListActivity) {
            // Deleting the group the caller came with ends the page, putting finish_act=true in
            // the result instead of updating the list.
            if (deleteTarget.id == originGroupId) {
                intent.putExtra("finish_act", true)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().removeActivity(this)
            } else {
                // Any other deletion posts an entity carrying only the deleted id, clears the
                // selection if it pointed at that group, and removes the row by its list position.
                // For example, deleting index 2 of 5 rows removes that row and rebinds rows from
                // index 2 onward.
                val bill = BillVariableGroupEntity().apply {
                    id = deleteTarget.id
                }
                EventBus.getDefault().post(bill)
                if (selectedGroup?.id == deleteTarget.id) {
                    selectedGroup = null
                    variableGroupAdapter.selectedId = null
                }

                val indexOf = variableGroupAdapter.list.indexOf(deleteTarget)
                variableGroupAdapter.notifyItemRemoved(indexOf)
                variableGroupAdapter.list.removeAt(indexOf)
                variableGroupAdapter.notifyItemRangeChanged(
                    indexOf,
                    variableGroupAdapter.itemCount
                )

                setEmptyView(emptyView, variableGroupAdapter.list.isEmpty())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(if (chooseMode) R.string.choose_group_text else R.string.variable_group_manage_text)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        // Keeps the empty view hidden until the first list result decides whether it shows.
        setEmptyView(emptyView, false)
        recyclerView.init(variableGroupAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A group is created only for RESULT_OK with request code 2146; its name is taken from
        // extra_content and it is tied to this page's community.
        if (resultCode == Activity.RESULT_OK && requestCode == 2146) {
            val groupName = data?.getStringExtra("extra_content")
            val vModel = BillVariableGroupEntity().apply {
                this.communityId = this@VariableGroupListActivity.communityId
                this.name = groupName
            }
            viewModel.addVariableGroup(vModel)
        }
    }

    companion object {
        const val REQUEST_CODE = 20401
        /**
         * Opens in management mode without expecting a result.
         */
        fun startActivity(context: Context, mCommunityId: String?) {
            Intent(context, VariableGroupListActivity::class.java).apply {
                putExtra("extra_community_id", mCommunityId)
                putExtra("isChooseFn", false)
                context.startActivity(this)
            }
        }

        /**
         * Opens in choose mode with REQUEST_CODE; on RESULT_OK the caller receives either
         * extra_data_model or finish_act.
         */
        fun startActivityForResult(
            activity: Activity,
            variableId: String?,
            mCommunityId: String?,
            originGroupId: String?,
            pickGroupId: String?
        ) {
            Intent(activity, VariableGroupListActivity::class.java).apply {
                putExtra("parentId", variableId)
                putExtra("extra_community_id", mCommunityId)
                putExtra("groupId", originGroupId)
                putExtra("isChooseFn", pickGroupId)
                activity.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }

    /**
     * 结束页面并回传数据
     */
    private fun finishWithResult() {
        // The launching Intent is reused as the result, so its original extras are returned along
        // with the selection before the activity is passed to AppManager.removeActivity.
        intent.putExtra("extra_data_model", selectedGroup)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    /**
     * 删除分组
     */
    private fun showGroupMenu() {
        // Offers one action, deleting the group, titled with the group's name or a generic label
        // when the name is null; choosing it opens the confirmation.
        val manager =
            PopBottomActionDialog(
                this,
                deleteTarget.name ?: getString(R.string.operate),
                arrayListOf(
                    BottomActionItemModel(
                        getString(R.string.del_group_text),
                        0,
                        1
                    )
                )
            ) {
                showDeleteConfirmDialog()
            }
        manager.showAtBottom(window.decorView)
    }

    /**
     * 确认删除警告框
     */
    private fun showDeleteConfirmDialog() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.del_variable_group_warn_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        // The delete request uses deleteTarget as it is at confirm time, and its result returns
        // through the deleteVariableGroupResult observer.
        dialog.setSureResponse {
            viewModel.deleteVariableGroup(deleteTarget.id)
        }
        dialog.show()
    }
}
