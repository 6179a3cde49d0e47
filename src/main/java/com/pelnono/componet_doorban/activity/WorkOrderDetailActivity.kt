/*
 * Shows one work order's feedback and status timeline in a list with sticky headers, plus a bottom
 * toolbar whose actions depend on the order's status and on whether the order's hgId matches the
 * logged-in user's id. The order arrives serialized in the launching intent and is copied into the
 * view model. Each later version, whether from the view model's live data or from an edit result,
 * replaces the held entity and is posted on the default EventBus. Toolbar taps either call a
 * view-model update method with a WorkOrderUpdateEntity carrying the order id, or open another
 * screen whose result comes back through onActivityResult.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.WorkOrderDetailAdapter
import com.pelnono.componet_doorban.model.entity.OrderFeedbackAndStatusEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.viewmodel.WorkOrderDetailViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.ContactEntity
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

class WorkOrderDetailActivity : BaseRlvListActivity<OrderFeedbackAndStatusEntity,WorkOrderDetailViewModel>() {
    /**
     * Assigned in getIntentData and replaced by live-data updates and edit results; because it is
     * lateinit, any read before getIntentData runs throws.
     */
    private lateinit var workOrderEntity:WorkOrderEntity
    override fun getAdapter(): WorkOrderDetailAdapter {
        return WorkOrderDetailAdapter()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Entries are matched by their resolved label text, so each branch must use the same
        // string resource that buildBottomMenus put on the entry; an entry whose label matches no
        // branch does nothing.
        getBottomToolBar()?.setItemClickListener { _, item, _ ->
            when (getString(item.text)) {
                getString(R.string.close_work_order_text) -> {
                    closeWorkOrder()
                }
                getString(R.string.supple_opinion_text) -> {
                    // 补充意见
                    openAddRepairOrder(2)
                }
                getString(R.string.feedback_work_order_text) -> {
                    // 反馈工单
                    openAddRepairOrder(3)
                }
                getString(R.string.restart_work_order_text) -> {
                    restartWorkOrder()
                }
                getString(R.string.allot_work_order_text) -> {
                    openGroupSelection()
                }
            }
        }

        // The separate button sends an urgent request; buildBottomMenus labels it for owners of a
        // non-urgent order and hides it for owners of an urgent one.
        getBottomToolBar()?.setBtnActionListener {
            applyUrgent()
        }
    }


    override fun getData() {
        super.getData()
        viewModel.buildFeedbackList()
    }

    override fun initValue() {
        super.initValue()
        // Each emission replaces the held entity, rebuilds the toolbar menus from it and
        // broadcasts it so other subscribers see the new state.
        viewModel.workOrderLiveData.observe(this) { workOrderEntity ->
            this@WorkOrderDetailActivity.workOrderEntity = workOrderEntity
            initBottomToolBar()
            EventBus.getDefault().post(this@WorkOrderDetailActivity.workOrderEntity)
        }

        viewModel.deleteResultLiveData.observe(this) {
            // The clicked row's feedback, if any, is also removed from the entity's own list, so
            // the broadcast entity agrees with the adapter after the row is deleted.
            mClickItemBody.feedBackBody?.let {
                this.workOrderEntity.feedbackList?.remove(it)
            }
            mAdapter.deleteItem(mClickItemBody)
            EventBus.getDefault().post(this@WorkOrderDetailActivity.workOrderEntity)
        }

        viewModel.feedbackListLiveData.observe(this) { dataList ->
            setLoadDataResultFn(dataList)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = arrayListOf<BottomMenuEntity>()
        buildBottomMenus(bottomMenus)
        getBottomToolBar()?.setBottomMenus(bottomMenus)
    }

    private fun buildBottomMenus(bottomMenus: ArrayList<BottomMenuEntity>) {
        // For example, status 4 yields a single restart entry, while any other status yields a
        // close entry plus two more entries chosen by ownership.
        when (workOrderEntity.status) {
            // 已关闭的工单只能重启
            4 -> {
                bottomMenus.add(
                    BottomMenuEntity(
                        R.string.iconfont_feed_back,
                        R.string.restart_work_order_text
                    )
                )
            }
            else -> {
                bottomMenus.add(
                    BottomMenuEntity(
                        R.string.iconfont_delete,
                        R.string.close_work_order_text
                    ).apply { iconfontcolor = R.styleable.app_color_attrs_deleteHintColor }
                )

                if (viewModel.isOwnerOnly) {
                    bottomMenus.add(
                        BottomMenuEntity(
                            R.string.iconfont_feed_back,
                            R.string.supple_opinion_text
                        )
                    )
                    // An isUrgent value of 0 labels the button for applying urgency; any other
                    // value hides it.
                    if (workOrderEntity.isUrgent == 0) {
                        getBottomToolBar()?.setBtnText(R.string.apply_urgent_text)
                    } else {
                        getBottomToolBar()?.setShowBtnVisible(false)
                    }
                } else {
                    bottomMenus.add(
                        BottomMenuEntity(
                            R.string.iconfont_transfer,
                            R.string.allot_work_order_text
                        )
                    )
                    bottomMenus.add(
                        BottomMenuEntity(
                            R.string.iconfont_feed_back,
                            R.string.feedback_work_order_text
                        )
                    )
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Reads workOrderEntity, so getIntentData must already have assigned it.
        setHeadTitle(workOrderEntity.title)
        initHeadDecoration()
    }

    private fun closeWorkOrder() {
        // Only the id is set on the update body; restart and urgent requests below are built the
        // same way.
        viewModel.closeWorkOrder(WorkOrderUpdateEntity().apply { this.id = workOrderEntity.id })
    }

    private fun restartWorkOrder() {
        viewModel.openWorkOrder(WorkOrderUpdateEntity().apply { this.id = workOrderEntity.id })
    }

    private fun applyUrgent() {
        viewModel.urgentWorkOrder(WorkOrderUpdateEntity().apply { this.id = workOrderEntity.id })
    }

    private fun openAddRepairOrder(mOrderMenuType: Int) {
        // The menu type is written onto the shared entity before it is passed, so it stays set on
        // this activity's entity afterwards.
        workOrderEntity.mOperateType = mOrderMenuType
        AddRepairOrderActivity.startActivityForResult(this, workOrderEntity)
    }

    override fun getIntentData() {
        super.getIntentData()
        workOrderEntity = intent.getSerializableExtra("extra_data_model") as WorkOrderEntity
        viewModel.currentUserId = workOrderEntity.hgId
        // This flag is what buildBottomMenus uses to choose between the owner menu and the
        // allot/feedback menu.
        viewModel.isOwnerOnly =
            (workOrderEntity.hgId == App.getInstance().getUserInfo.id.toString())
        viewModel.mWorkOrderEntity = workOrderEntity
    }

    private fun openGroupSelection() {
        // The request code 87 is also sent as the from extra; onActivityResult routes OK results
        // with that code to onWorkerSelected.
        ARouter.getInstance()
            .build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0)
            .withBoolean("isShowSelf", true)
            .withBoolean("isShowSelectAll", false)
            .withInt("from", 87)
            .navigation(this, 87)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //更新图片的宽高
        (mAdapter as WorkOrderDetailAdapter).setItemWidth((getScreenWidthPx(getContext()) - dp2px(64)) / 3)
        //刷新Adapter
        mAdapter.notifyItemRangeChanged(0, mAdapter.list.size)
    }

    override fun showSetActionPop() {
        mClickItemBody.feedBackBody?.let {
            viewModel.confirmDeleteFeedback(this, workOrderEntity.id, it.id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                87 -> {
                    onWorkerSelected(data)
                }
                20810 -> {
                    onEditResultReceived(data)
                }
            }
        }
    }

    private fun onEditResultReceived(data: Intent?) {
        // The returned entity replaces the held one and the feedback list is rebuilt from it, but
        // the bottom menus are not rebuilt here.
        workOrderEntity = data?.getSerializableExtra("extra_data_model") as WorkOrderEntity
        viewModel.mWorkOrderEntity = workOrderEntity
        viewModel.buildFeedbackList()
        EventBus.getDefault().post(workOrderEntity)
    }

    private fun onWorkerSelected(data: Intent?) {
        val selectedList = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
        // Only the first selected contact becomes the worker; an empty selection sends no request.
        if (selectedList.isEmpty()) return
        val workOrderUpdateEntity = WorkOrderUpdateEntity()
            .apply { this.id = workOrderEntity.id }
            .apply { this.workerId = selectedList[0].id }
        viewModel.allotWorkOrder(workOrderUpdateEntity)
    }

    /**
     * 初始化顶部 item 标题装饰
     */
    private fun initHeadDecoration() {
        printSUGlMsg(mAdapter.toString())
        if (mAdapter is WorkOrderDetailAdapter) {
            val headersDecoration =
                StickyRecyclerHeadersDecoration(mAdapter as WorkOrderDetailAdapter)
            mRlvView.addItemDecoration(headersDecoration)
            // Sticky headers are invalidated only on full data-set changes (onChanged), so range
            // notifications such as the one in onConfigurationChanged do not reach this method.
            mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    headersDecoration.invalidateHeaders()
                }
            })
        }
    }

    companion object {
        /**
         * Puts the entity under the same key that getIntentData reads back.
         */
        fun startActivity(context: Context, mWorkOrderEntity: WorkOrderEntity) {
            val intent = Intent(context, WorkOrderDetailActivity::class.java).apply {
                this.putExtra("extra_data_model", mWorkOrderEntity)
            }
            context.startActivity(intent)
        }
    }

}
