/*
 * Shows the bill variables of one community and returns the one the user picks to the caller.
 * Callers start it through startActivityForResult with a CommunityEntity, a title and a scope
 * type. getIntentData reads those extras, getData asks the view model for the list, and the
 * observed LiveData fills the adapter and toggles the empty view. Tapping a row marks it as
 * selected, and the confirm button sends that entity back as the result. For scopes other than 1,
 * a menu entry opens EditUserVariableActivity, and a successful return reloads the list.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.SystemVariableAdapter
import com.pelnono.componet_doorban.model.entity.BillVariableEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 选择动态变量
 */
@AndroidEntryPoint
class SystemVariableListActivity : Hilt_SystemVariableListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    /**
     * Stays 1 when the intent has no "scopeType". It chooses the toolbar layout, is given to the
     * adapter as selectType and is sent with every list request.
     */
    private var scopeType = 1
    private lateinit var mCommunityBody: CommunityEntity
    /**
     * Set only by a row click and read by clickSureFn when it builds the result.
     */
    private lateinit var mClickItemBody: BillVariableEntity
    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    @Inject
    lateinit var systemVariableAdapter: SystemVariableAdapter

    companion object {
        /**
         * Callers compare against this code in their own onActivityResult to receive the picked
         * variable.
         */
        const val REQUEST_CODE = 20426
        fun startActivityForResult(activity: Activity, showTitle: String, mCommunityBody: CommunityEntity, variableType: Int) {
            val intent = Intent(activity, SystemVariableListActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            intent.putExtra("extra_title", showTitle)
            intent.putExtra("scopeType", variableType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun bindEventListener() {
        super.bindEventListener()
        // Stores the clicked item and makes its id the adapter's selection, then redraws all rows
        // so the highlight moves to that row.
        systemVariableAdapter.setItemClickListener { _, item, _ ->
            mClickItemBody = item
            systemVariableAdapter.selectedId = item.id
            systemVariableAdapter.notifyDataSetChanged()
        }
        // The adapter's action callback opens the editor with the community id and the tapped
        // item.
        systemVariableAdapter.setOnClickAction { it -> EditUserVariableActivity.startActivityForResult(this@SystemVariableListActivity, mCommunityBody.id, it) }
        getBottomToolBar()?.setItemClickListener { _, _, _ -> openEditUserVariable() }
        getBottomToolBar()?.setBtnActionListener { clickSureFn() }
    }

    override fun getData() {
        super.getData()
        // Relies on mCommunityBody having been read in getIntentData. It runs again after the
        // editor returns successfully.
        viewModel.requestBillVariables(mCommunityBody.id, scopeType)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast has no null check, so callers must always pass a CommunityEntity.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        scopeType = intent.getIntExtra("scopeType", scopeType)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (scopeType == 1) {
            getBottomToolBar()?.setBtnText(R.string.sure_btn_text, true)
        } else {
            // Any scope other than 1 adds a menu entry for adding a charge variable, and clicking
            // it opens the editor.
            getBottomToolBar()?.setBottomMenus(arrayListOf(
                    BottomMenuEntity(R.string.iconfont_jiaohao, R.string.add_charge_variable_text)))
            getBottomToolBar()?.setBtnText(R.string.sure_btn_text, false)
        }
    }

    override fun initValue() {
        super.initValue()
        // Each emission replaces the adapter data, so an empty list shows the empty view.
        viewModel.getBillVariableLiveData().observe(this) { onVariableListChanged(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intent.getStringExtra("extra_title"))
        mEmptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        mRlvView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        setEmptyView(mEmptyView, false)
        systemVariableAdapter.selectType = scopeType
        mRlvView.init(systemVariableAdapter)
    }

    override fun showBottomToolBar() = true

    private fun onVariableListChanged(list: ArrayList<BillVariableEntity>){
        setEmptyView(mEmptyView, list.isEmpty())
        systemVariableAdapter.setData(list)
    }

    //点击确认
    private fun clickSureFn() {
        // A null or empty selectedId means nothing was picked, so the user is warned and the
        // screen stays open.
        if (systemVariableAdapter.selectedId.isNullOrEmpty()) {
            ToastUtils.warn("请选择一个收费项")
        } else {
            // Reuses the launching intent as the result. The community under "extra_data_model" is
            // overwritten by the chosen variable under the same key.
            intent.putExtra("extra_data_model", mClickItemBody)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    //添加自定义收费项
    private fun openEditUserVariable() {
        // Passing null opens the editor with no existing item, unlike the adapter action in
        // bindEventListener.
        EditUserVariableActivity.startActivityForResult(this@SystemVariableListActivity, mCommunityBody.id, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 20427 with RESULT_OK triggers a reload of the list. Any other result
        // is ignored.
        if (requestCode == 20427 && resultCode == Activity.RESULT_OK) {
            getData()
        }
    }

    override fun getVModel() = PropertyViewModel::class.java
}
