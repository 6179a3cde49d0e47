/*
 * Shows a searchable, refreshable list of work orders for one owner, scoped by the community,
 * owner and hgId ids carried in the entity passed at launch. startActivity puts that entity and a
 * bottom-menu flag into the intent, and getIntentData reads the entity back. The lateinit
 * intentData must be set before initView, getData or a toolbar click reads it, or it throws. The
 * single bottom-menu item opens the repair form, and the created order is inserted at the top of
 * the list. Work orders posted on EventBus update matching rows in place.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.WorkOrderAdapter
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.param.QueryWorkOrderParams
import com.pelnono.componet_doorban.viewmodel.WorkOrderListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description
 * 工单列表
 */
class WorkOrderListActivity : BaseRlvListActivity<WorkOrderEntity, WorkOrderListViewModel>() {

    companion object{
        /**
         * isShowBottomMenu defaults to true here, while showBottomToolBar falls back to false when
         * the extra is absent, so only launches through this method show the menu by default.
         */
        fun startActivity(context: Context, intentData: WorkOrderEntity, isShowBottomMenu: Boolean = true){
            val intent = Intent(context, WorkOrderListActivity::class.java)
            intent.putExtra("extra_data_model", intentData)
            intent.putExtra("menuType", isShowBottomMenu)
            context.startActivity(intent)
        }
    }

    private lateinit var intentData: WorkOrderEntity

    override fun bindEventListener() {
        super.bindEventListener()
       // The listener ignores which item was tapped, so any toolbar tap opens the repair form;
       // only one menu item is set in initBottomToolBar.
       bottomToolBar?.setItemClickListener {_, _,_->
            AddRepairOrderActivity.startActivityForResult(this, intentData)
       }
    }

    /**
     * Runs on the main thread because it changes adapter data; this instance receives events only
     * after registeredEventBus has registered it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(mWorkOrderBody: WorkOrderEntity) {
        notifyItemDataFn(mWorkOrderBody)
    }
    override fun getData() {
        super.getData()
        // The query is rebuilt from the launching entity on every getData call, then refresh
        // reloads the list with it.
        viewModel.queryParams = (QueryWorkOrderParams().apply {
            communityId = intentData.communityId
            ownerId = intentData.ownerId
            hgId = intentData.hgId
        })
        viewModel.refresh()
    }

    override fun getIntentData() {
        super.getIntentData()
        intentData = intent.getSerializableExtra("extra_data_model") as WorkOrderEntity
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(
            BottomMenuEntity(R.string.iconfont_feed_back, R.string.apply_for_repair_text)
        ))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(intentData.mShowTitle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A newly created order is inserted at position 0 and the list scrolls there, so it shows
        // first without a reload.
        if(resultCode == RESULT_OK){
            val serializable = data?.getSerializableExtra("extra_data_model")
            addPositionItem(0, serializable as WorkOrderEntity)
            mRlvView.scrollToPosition(0)
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }
    /**
     * A missing extra yields false, hiding the toolbar.
     */
    override fun showBottomToolBar(): Boolean = intent.getBooleanExtra("menuType", false)

    override fun filterCondition(item: WorkOrderEntity, searchText: String): Boolean {
        // Case-sensitive substring match, and a null title never matches; for example, the title
        // "Leak" matches "Le" but not "le".
        return item.title?.contains(searchText) == true
    }

    override fun getAdapter(): WorkOrderAdapter = WorkOrderAdapter()

    override fun onClickItemFn(item: WorkOrderEntity) {
        WorkOrderDetailActivity.startActivity(this, item)
    }
}
