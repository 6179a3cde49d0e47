/*
 * Shows the houses an owner holds so one can be picked to view its work orders. The base class
 * hooks set up the view, subscribe to `ownerHouseNums` and request the load through `viewModel`.
 * Results go to `onResidentsLoaded`, which either opens `WorkOrderListActivity` for the only house
 * and removes this screen, or fills the list. Tapping a row opens that house's work orders and
 * keeps this screen open.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.WorkOrderCommunityAdapter
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WorkOrderCommunityActivity :
    Hilt_WorkOrderCommunityActivity<LayoutRecyclerviewBinding, OwnerViewModel>() {
    /**
     * Read in `initView` and `bindEventListener`, so it must be assigned before those hooks run,
     * or Kotlin throws `UninitializedPropertyAccessException`.
     */
    lateinit var adapter: WorkOrderCommunityAdapter

    /**
     * Looked up lazily on first use, which has to come after the layout has been inflated.
     */
    private val mEmptyView: EmptyView by lazy {
        findViewById(R.id.baseEmptyView)
    }
    private val mRlvView: RecyclerView by lazy {
        findViewById(R.id.baseRecyclerView)
    }
    private val ownerViewModel by viewModels<OwnerViewModel>()

    companion object {
        // The title travels under the key "extra_title", and `initView` reads it back with the
        // same key.
        fun startActivity(context: Context, showTitle: String?) {
            val intent = Intent(context, WorkOrderCommunityActivity::class.java)
            intent.putExtra("extra_title", showTitle)
            context.startActivity(intent)
        }
    }

    /**
     * When `isFinishAct` is true, `AppManager` removes this activity, so going back skips a
     * chooser that held one entry.
     */
    private fun openWorkOrderList(item: ResidentEntity, isFinishAct: Boolean) {
        val rEntity = WorkOrderEntity()
        rEntity.communityId = item.communityId
        rEntity.mShowTitle = item.communityName
        rEntity.ownerId = item.id
        rEntity.ownerName = item.headName
        rEntity.mHouseNumId = item.houseNumId
        WorkOrderListActivity.startActivity(this, rEntity)
        if (isFinishAct) {
            AppManager.instance().removeActivity(this)
        }
    }

    /**
     * An empty result also goes to `updateList`: a size of 0 shows the empty view, while a size of
     * 3 shows three rows.
     */
    private fun onResidentsLoaded(list: ArrayList<ResidentEntity>) {
        // A single house leaves nothing to choose: open its work orders and close this screen
        if (list.size == 1) {
            openWorkOrderList(list[0], true)
        } else {
            this.updateList(list)
        }
    }

    private fun updateList(list: ArrayList<ResidentEntity>) {
        mEmptyView.setEmptyView(list.isEmpty())
        adapter.setData(list, false)
    }


    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setItemClickListener { _, item, _ -> openWorkOrderList(item, false) }
    }

    override fun getData() {
        super.getData()
        viewModel.loadOwnerHouseNums()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<OwnerViewModel> {
        return OwnerViewModel::class.java
    }

    override fun initValue() {
        super.initValue()
        ownerViewModel.ownerHouseNums.observe(this) {
            onResidentsLoaded(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Keeps the empty view hidden until the first result arrives.
        mEmptyView.setEmptyView(false)
        setHeadTitle(intent.getStringExtra("extra_title"))
        mRlvView.init(adapter)
    }
}
