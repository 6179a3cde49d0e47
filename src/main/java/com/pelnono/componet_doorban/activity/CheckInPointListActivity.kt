/*
 * Shows the check-in points of one community in a list and lets the user add, rename or delete
 * them. The community arrives as a serialized intent extra and drives the list request. Results
 * come back through view-model live data, and the observers apply them to the adapter and the
 * empty view. Adding or renaming opens a shared text-input screen, whose result returns through
 * onActivityResult. There, updateMode and mClickItemBody, both set before that screen opens,
 * decide whether the text becomes a new point or renames the tapped one.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CheckInPointAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.param.AddHouseNumParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 登记点列表
 */
@AndroidEntryPoint
class CheckInPointListActivity :
    Hilt_CheckInPointListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Filled only in getIntentData and read by getData and when adding a point, so the extra must
     * be read before either runs.
     */
    private lateinit var mCommunityBody: CommunityEntity
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    /**
     * Set when a row's action button is tapped. The update and delete observers and the rename
     * path all act on this item, so it must be assigned before any of those results arrive, or the
     * lateinit access throws.
     */
    lateinit var mClickItemBody: HouseNumEntity
    /**
     * Records which control opened the text-input screen: false for the toolbar's add, true for
     * the menu's rename. submitPointName reads it when the result returns.
     */
    private var updateMode = false

    @Inject
    lateinit var checkInPointAdapter: CheckInPointAdapter

    companion object {
        fun startActivity(context: Context, mCommunityBody: CommunityEntity) {
            val intent = Intent(context, CheckInPointListActivity::class.java)
            // The key must match the one read in getIntentData.
            intent.putExtra("extra_data_model", mCommunityBody)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun showBottomToolBar(): Boolean = true

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is not a CommunityEntity.
        mCommunityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.check_in_point_list_text)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        // The empty view stays hidden until the list result arrives and decides.
        mEmptyView.setEmptyView(false)
        mRlvView.init(checkInPointAdapter)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_add_community,
                    R.string.add_check_in_text
                )
            )
        )
    }

    override fun getData() {
        super.getData()
        // 100: check-in point house number type
        viewModel.getHouseNumList(mCommunityBody.id, 100)
    }

    override fun initValue() {
        super.initValue()

        // A new point is appended to the list, and because there is now at least one row, the
        // empty view is hidden.
        viewModel.getAddHouseNumData().observe(this) {
            checkInPointAdapter.addItem(it)
            mEmptyView.setEmptyView(false)
        }

        viewModel.getUpdateHouseNumData().observe(this) {
            // The returned value becomes the tapped item's new number before its row is refreshed.
            mClickItemBody.num = it
            checkInPointAdapter.updateItem(mClickItemBody)
        }

        viewModel.getDeleteHouseNumData().observe(this) {
            checkInPointAdapter.deleteItem(mClickItemBody)
        }

        // Replaces the whole list, and an empty result shows the empty view.
        viewModel.getHouseNumListData().observe(this) {
            checkInPointAdapter.setData(it, false)
            mEmptyView.setEmptyView(it.isEmpty())
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        bottomToolBar?.setItemClickListener { _, _, _ ->
            showEditDialog(false, getString(R.string.add_check_in_text))
        }

        checkInPointAdapter.setItemClickListener { _, item, _ ->
            CheckInPointManagerActivity.startActivity(this@CheckInPointListActivity, item)
        }

        checkInPointAdapter.setOnClickAction {
            mClickItemBody = it
            showActionMenu()
        }

    }

    private fun showEditDialog(isUpdate: Boolean, showTitle: String) {
        updateMode = isUpdate
        EditTextFilter().apply {
            maxLength = 50
            title = showTitle
            // Only a rename prefills the current name; an add starts blank.
            if (updateMode) {
                inputText = mClickItemBody.num
            }
            hint = getString(R.string.input_check_in_point_tip)
            canEmpty = false
        }.run {
            CommonEditTextActivity.startActivity(this@CheckInPointListActivity, this)
        }
    }

    private fun showActionMenu() {
        val list = arrayListOf<BottomActionItemModel>()
        list.add(
            BottomActionItemModel(
                getString(
                    R.string.update_format_text,
                    mClickItemBody.num
                ), 1
            )
        )
        // The update entry is always added first, so list[0] is that entry. The delete entry, with
        // id 2, appears only when this permission check passes.
        if (PropertyPermissionUtils.instance.hasPermission(1104)) {
            list.add(
                BottomActionItemModel(
                    getString(
                        R.string.delete_format_text,
                        mClickItemBody.num
                    ), 2, 1
                )
            )
        }

        // A null number gives an empty title.
        val title: String = mClickItemBody.num ?: ""
        val d1: (Int) -> Unit = {
            if (it == 1) {
                // Menu ids: 1 opens the input screen in update mode, reusing the update entry's
                // text as its title, and 2 deletes the tapped item at once.
                showEditDialog(true, list[0].itemTitle!!)
            } else if (it == 2) {
                viewModel.deleteHouseNum(this, mClickItemBody.id)
            }
        }
        PopBottomActionDialog(this, title, list, d1).showAtBottom(window.decorView)
    }

    private fun submitPointName(pointName: String?) {
        if (updateMode) {
            viewModel.updateHouseNum(mClickItemBody.id, pointName)
        } else {
            val params = AddHouseNumParams()
            params.communityId = mCommunityBody.id
            // This is the same type as the getData request, so the new point belongs to this list.
            params.houseNumType = 100
            params.num = pointName
            viewModel.addHouseNum(params)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored. A missing intent passes a null
        // name on.
        if (resultCode == RESULT_OK && requestCode == 2146) {
            val pointName = data?.getStringExtra("extra_content")
            submitPointName(pointName)
        }
    }

}
