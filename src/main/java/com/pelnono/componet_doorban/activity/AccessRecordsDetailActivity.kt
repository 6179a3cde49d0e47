/*
 * Shows a paged, pull-to-refresh list of access records for the record passed in by startActivity.
 * getIntentData stores that record as the view model's queryParams, initView wires the adapter and
 * gives it the record's user, and getData requests the first page. Pull and load-more gestures
 * call the view model. Its recordsLiveData feeds the adapter, and its loadState is forwarded to
 * the refresh layout.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.AccessRecordsDetailAdapter
import com.pelnono.componet_doorban.databinding.ActivityResidentAccessListBinding
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.componet_doorban.viewmodel.RecordDetailViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccessRecordsDetailActivity: Hilt_AccessRecordsDetailActivity<ActivityResidentAccessListBinding, RecordDetailViewModel>() {

    @Inject
    lateinit var recordAdapter: AccessRecordsDetailAdapter

    private lateinit var accessRecordBody: GuardAccessRecordEntity

    companion object {

        /**
         * The record travels under the "extra_data_model" key, which is the same key getIntentData
         * reads.
         */
        fun startActivity(context: Context, accessRecordEntity: GuardAccessRecordEntity) {
            val intent = Intent(context, AccessRecordsDetailActivity::class.java).apply {
                putExtra("extra_data_model", accessRecordEntity)
            }
            context.startActivity(intent)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    private fun updateEmptyState() {
        val hasData = recordAdapter.list.isNotEmpty()
        b.baseEmptyView.setState(if (hasData) EmptyView.Status.DISMISS else EmptyView.Status.NO_DATA)
    }

    /**
     * updateEmptyState runs after either branch, so the final empty-view state follows what the
     * adapter holds. An empty or null t leaves the adapter's previous rows in place.
     */
    private fun onRecordsChanged(t: ArrayList<RecordDetailEntity>?) {
        if (t.isNullOrEmpty()) {
            b.baseEmptyView.setState(EmptyView.Status.NO_DATA)
        } else {
            recordAdapter.setData(t)
        }
        updateEmptyState()
    }

    private fun onRefreshModelChanged(t: Int) {
        b.baseRefreshLayout.setRefreshModel(t)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.baseRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        b.baseRefreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
    }

    override fun getData() {
        super.getData()
        viewModel.refresh()
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to an empty GuardAccessRecordEntity, so accessRecordBody is
        // always set once this line runs.
        accessRecordBody = intent.getParcelableExtra("extra_data_model") ?: GuardAccessRecordEntity()
        viewModel.queryParams = accessRecordBody
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_resident_access_list
    }

    override fun initValue() {
        super.initValue()
        viewModel.recordsLiveData.observe(this) {
            onRecordsChanged(it)
        }

        viewModel.loadState.observe(this) {
            onRefreshModelChanged(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.access_detail_title)

        b.baseRefreshLayout.setHeadAndFooterStyle(this)
        // The layout starts in mode 0 until loadState reports another value through
        // onRefreshModelChanged.
        b.baseRefreshLayout.setRefreshModel(0)

        b.baseEmptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(recordAdapter)

        // This reads the lateinit accessRecordBody, so getIntentData must already have set it or
        // the access throws.
        recordAdapter.setUser(accessRecordBody.user)
    }

    override fun getVModel(): Class<RecordDetailViewModel> {
        return RecordDetailViewModel::class.java
    }

}
