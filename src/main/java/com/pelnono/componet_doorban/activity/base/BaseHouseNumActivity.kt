/*
 * Lists one level of a community's house-number tree and lets the user drill down, rename or
 * delete entries. The intent supplies the community, whose structList defines the levels, and the
 * current node, whose houseNumType is its depth. getData loads either the community's root numbers
 * or the children of parentId. The view model's LiveData results are mirrored into houseNumList
 * before the adapter is refreshed. clickHouseBody is set when a row's action is tapped, and the
 * delete and rename observers depend on it still naming that row. houseNumAdapter must be assigned
 * before initView passes it to the RecyclerView.
 */
package com.pelnono.componet_doorban.activity.base

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.activity.PropertyOwnerManagerActivity
import com.pelnono.componet_doorban.adapter.HouseNumAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.user.utils.PropertyPermissionUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 基础原始数据
 */
@AndroidEntryPoint
open class BaseHouseNumActivity : Hilt_BaseHouseNumActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    lateinit var houseNumAdapter: HouseNumAdapter
    protected lateinit var emptyView : EmptyView//空数据布局
    private lateinit var recyclerView : RecyclerView//基础列表
    protected lateinit var houseNumBody: HouseNumEntity//房号
    protected lateinit var mCommunityBody: CommunityEntity//小区信息
    protected lateinit var clickHouseBody: HouseNumEntity//点击的房号信息

    protected var houseNumType = 0 //房屋节点类型
        private set

    protected var updateMode = false//是否是更新模式
        private set
    protected var communityId: String? = null //社区id
        private set

    protected val menuItems: ArrayList<BottomMenuEntity> = arrayListOf()//底部操作菜单项目
    protected val houseNumList: ArrayList<HouseNumEntity> = arrayListOf()//房号列表

    override fun getLayoutId() = R.layout.layout_recyclerview

    /**
     * 观察查询结果
     */
    private fun observeData() {
        // A newly added number is appended to the end of the list.
        viewModel.addedHouseNumLiveData().observe(this) {
            houseNumList.add(it)
            updateAdapterData()
        }

        // A full load replaces the list contents rather than merging them.
        viewModel.houseNumListLiveData().observe(this) {
            houseNumList.clear()
            houseNumList.addAll(it)
            updateAdapterData()
        }

        viewModel.deletedHouseNumLiveData().observe(this) {
            // Removes by equality with the row whose menu was opened, not by any id returned from
            // the delete.
            houseNumList.remove(clickHouseBody)
            updateAdapterData()
        }

        viewModel.updatedHouseNumNameLiveData().observe(this) {
            // Mutates the shared entity in place, so a full rebind is enough and the list needs no
            // rebuilding.
            clickHouseBody.num = it
            houseNumAdapter.notifyDataSetChanged()
        }
    }

    private fun updateAdapterData() {
        updateEmptyState()
        houseNumAdapter.setData(houseNumList)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing.
        mCommunityBody = intent.getSerializableExtra("data") as CommunityEntity
        communityId = mCommunityBody.id

        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        houseNumType = houseNumBody.houseNumType

    }

    override fun initValue() {
        super.initValue()
        observeData()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(houseNumBody.num)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)

        emptyView.setState(EmptyView.Status.DISMISS)
        recyclerView.init(houseNumAdapter)
    }

    override fun getVModel() = PropertyViewModel::class.java

    override fun showBottomToolBar() = true

    override fun bindEventListener() {
        super.bindEventListener()
        // With three struct levels, types 0 and 1 open a child level and type 2 opens owner
        // management. If structList is null the count is 0, so the comparison is with -1 and every
        // tap navigates.
        houseNumAdapter.setItemClickListener { _, it, _ ->
            if (houseNumType != (getStructCount() - 1))
                // Inside apply, the assignments target the new entity, while
                // getChildHouseNumType() still reads this screen's houseNumType. For example, "A"
                // plus "101" gives the fullNum "A 101".
                navigateToChild(this, communityId, HouseNumEntity().apply {
                    num = it.num
                    communityName = it.communityName
                    houseNumType = getChildHouseNumType()
                    parentId = it.id
                    communityId = it.communityId
                    fullNum = houseNumBody.fullNum + " " + it.num
                })
            else
                openOwnerManager(it)
        }

        houseNumAdapter.setOnClickAction {
            clickHouseBody = it
            showItemActionMenus()
        }
    }

    override fun getData() {
        super.getData()
        // A null or empty parentId marks a root node, so the query is made by community instead.
        if (houseNumBody.parentId.isNullOrEmpty())
            viewModel.getCommunityHouseNums(communityId)
        else
            viewModel.getChildHouseNums(houseNumBody.parentId)
    }

    /**
     * Does nothing here; subclasses supply the child screen.
     */
    protected open fun navigateToChild(context: Context, communityId: String?, houseNumModel: HouseNumEntity) {
    }

    private fun getChildHouseNumType() = houseNumType + 1

    private fun getStructCount() = mCommunityBody.structList?.size ?: 0

    /**
     * Indexes structList by the current depth, gives "" when the list is null, and throws when the
     * index is past its end.
     */
    protected fun getStructName() = mCommunityBody.structList?.get(this@BaseHouseNumActivity.houseNumType)?.structName ?: ""


    /**
     * 更新空数据样式布局
     */
    protected fun updateEmptyState() {
        emptyView.setState(if (houseNumList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }

    /**
     * 显示项目子操作菜单
     */
    open fun showItemActionMenus() {
        // The update entry (id 1) is always first, and the delete entry (id 2) is added only when
        // permission 1104 is held.
        val menus = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(getString(R.string.update_format_text, clickHouseBody.num), 1))
            if (PropertyPermissionUtils.instance.hasPermission(1104))
                add(BottomActionItemModel(getString(R.string.delete_format_text, clickHouseBody.num), 2, 1))
        }

        PopBottomActionDialog(this, clickHouseBody.num ?: "", menus) {
            when (it) {
                // menus[0] is always the update entry, so its title becomes the editor title.
                1 -> showEditActivity(true, menus[0].itemTitle!!)
                2 -> viewModel.deleteHouseNum(this, clickHouseBody.id)
            }
        }.showAtBottom(window.decorView)
    }

    protected fun showEditActivity(isUpdate: Boolean, showTitle: String) {
        // Recorded before launch so that subclasses can read whether the editor was opened to
        // rename or to add.
        updateMode = isUpdate
        EditTextFilter().also {
            it.title = showTitle
            // The hint names the current level, e.g. a struct named "楼栋" gives "输入楼栋名称".
            it.hint = "输入" + getStructName() + "名称"
            if (updateMode) {
                // Prefilled only when renaming; adding starts with empty input.
                it.inputText = clickHouseBody.num
            }
            it.inputFilterTip = getString(R.string.nickname_input_tip)
            it.canEmpty = false
        }.run {
            CommonEditTextActivity.startActivity(this@BaseHouseNumActivity, this)
        }
    }

    /**
     * 跳转业主管理
     */
    protected open fun openOwnerManager(it: HouseNumEntity) {
        // Passes the tapped entity, not the current node.
        PropertyOwnerManagerActivity.startActivity(this@BaseHouseNumActivity, communityId, it)
    }
}
