/*
 * Base screen that lists the residents of one house in a list with sticky headers; subclasses
 * supply the house id and may add hooks. getData asks CommunityViewModel to load residents for
 * getHouseId(), and observeData copies each result into residents and calls refreshList.
 * refreshList finds the owner, relabels expired entries, sorts, moves the owner to the top, runs
 * assembleData, then pushes the list to visitorMemberAdapter and toggles the empty view. Deletion
 * goes through a confirm dialog, then ownerDeleted drops the pending resident locally.
 */
package com.pelnono.componet_doorban.activity.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.VisitorMemberAdapter
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseResidentListActivity : Hilt_BaseResidentListActivity<LayoutRecyclerviewBinding>() {

    private var emptyView: EmptyView? = null
    protected var recyclerView: RecyclerView? = null
    //住户列表
    protected val residents: ArrayList<ResidentEntity> = ArrayList()
    //业主信息
    protected var ownerResident: ResidentEntity? = null
    //居民列表的适配器  -- 该类列表的主界面展示
    @Inject lateinit var visitorMemberAdapter: VisitorMemberAdapter
    /**
     * Set only by the adapter click callback, so calling delResidentFn before any click throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var clickResidentEntity: ResidentEntity
    // 正在删除的住户
    private var pendingDeleteResident: ResidentEntity? = null
    //是否存在业主信息
    protected var hasOwnerEntity = false

    /**
     * Created on first use and scoped to this activity, so the observers and the delete and load
     * calls all share one view model.
     */
    protected val viewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * 传给适配器的显示开关，子类可以覆盖
     */
    protected open val isHeadersEnabled = true

    override fun bindEventListener() {
        super.bindEventListener()
        // The clicked entity is stored before the hook runs, so onResidentClicked and a later
        // delResidentFn both act on it.
        visitorMemberAdapter.setOnClickAction {
            clickResidentEntity = it
            // 可能有些界面不需要这个功能，所以，这里直接放在一个单独的函数里面，给其他类进行扩展
            onResidentClicked()
        }
    }

    /**
     * 删除住户
     */
    open fun delResidentFn() {
        CommonConfirmDialog(this).apply {
            setData(getString(R.string.confirm_del_resident_tip))
            setConfirmText(R.string.sure_btn_text, true)
            setSureResponse {
                // The resident is captured when the user confirms, so the ownerDeleted observer
                // removes that one even if another item is clicked before the result arrives.
                pendingDeleteResident = clickResidentEntity
                viewModel.deleteResident(clickResidentEntity.id)
            }
        }.show()
    }

    override fun getData() {
        super.getData()
        viewModel.loadResidentListByHouse(getHouseId())
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initValue() {
        super.initValue()
        visitorMemberAdapter.showMemberAction = isHeadersEnabled
        val decoration = StickyRecyclerHeadersDecoration(visitorMemberAdapter)
        // Nothing is attached if initView has not yet found the RecyclerView.
        recyclerView?.addItemDecoration(decoration)
        // Sticky header positions are cached, so they are cleared whenever the adapter reports a
        // full data change; changes to only part of the range do not clear them.
        visitorMemberAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        observeData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)
        // The empty view starts hidden until the first load result decides its state.
        updateEmptyState(false)
        recyclerView?.init(visitorMemberAdapter)
        emptyView?.setEmptyMsg(R.string.empty_resident_tip)
    }

    /**
     * 获取房屋id
     */
    abstract fun getHouseId(): String

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * 可以在子类中先扩展，如果需要对数据进行组装后才赋值给adapter的，可以放到这里实现
     */
    open fun assembleData() {

    }

    protected open fun observeData() {
        // Each emission replaces the whole local list instead of merging into it.
        viewModel.residentsByHouse.observe(this, Observer {
            residents.clear()
            residents.addAll(it)
            refreshList()
        })

        viewModel.ownerDeleted.observe(this, Observer {
            // Removes the resident whose deletion was confirmed, falling back to the last clicked one.
            val deleted = pendingDeleteResident
                ?: if (::clickResidentEntity.isInitialized) clickResidentEntity else null
            pendingDeleteResident = null
            deleted?.let { residents.remove(it) }
            refreshList()
        })
    }

    // 这里可以处理每个住户被点击的时候，更新界面对应的UI
    protected open fun onResidentClicked() {

    }

    /**
     * 对数据进行初步筛选
     */
    protected open fun refreshList() {
        ownerResident = null
        hasOwnerEntity = false
        // 筛选出存在的业主信息，并且遍历判断租客是否过期
        for (item in residents) {
            // Type 3 marks the owner; if several match, the last one in the list wins.
            if (item.residentType == 3) {
                hasOwnerEntity = true
                ownerResident = item
            }
            // An endTime of 0 means no expiry. A past endTime rewrites the entity's type to 100,
            // for example endTime 1000 with server time 2000, so it sorts after the lower type
            // values.
            if (item.endTime < App.instance.getServerTime() && item.endTime != 0L) {
                item.residentType = 100
            }
        }

        // 按住户类型排序
        if (residents.size > 1) {
            // Ascending by type, and the order within each type is kept.
            residents.sortBy {
                it.residentType
            }
        }

        // 这里把业主放在第一位
        if (ownerResident != null) {
            // The owner is moved to index 0 whatever its type's sort position.
            residents.remove(ownerResident)
            residents.add(0, ownerResident!!)
        }

        // 数据先经过二次组装处理，然后才会刷新UI
        assembleData()
        visitorMemberAdapter.setData(residents)
        // The empty state reflects the list as it stands after assembleData.
        updateEmptyState(residents.isEmpty())
    }

    /**
     * 转让业主
     */
    protected fun showTransferSuccess() {
        ToastUtils.success(R.string.transfer_owner)
    }

    /**
     * 根据列表是否为空更新空视图
     */
    private fun updateEmptyState(empty: Boolean) {
        emptyView?.setState(if (empty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
}
