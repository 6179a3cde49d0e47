/*
 * Lists communities from the view model's load-record request and opens OperateLogActivity for the
 * tapped one. getData starts the request, and the observer in initValue hands each result to
 * populateList. populateList switches the empty view and refills the adapter. initView keeps the
 * empty view hidden until the first result arrives.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.SwitchDataManageCommunityAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SwitchDataManageCommunityActivity :
    Hilt_SwitchDataManageCommunityActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SwitchDataManageCommunityActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var dataManageAdapter: SwitchDataManageCommunityAdapter
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    /**
     * Runs on every emission, so the empty view and the list always reflect the latest result; an
     * empty result shows the empty state.
     */
    private fun populateList(communityEntities: ArrayList<CommunityEntity>) {
        mEmptyView.setEmptyView(communityEntities.isEmpty())
        dataManageAdapter.setData(communityEntities)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.operate_log_text)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        // Keeps the empty state hidden while the request is still pending, so an empty message
        // does not appear before any data is loaded.
        mEmptyView.setEmptyView(false)
        mRlvView.init(dataManageAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Each tap opens the log screen for that community on top of this one; this screen stays
        // open.
        dataManageAdapter.setItemClickListener { _, communityEntity, _ ->
            OperateLogActivity.startActivity(
                this, communityEntity
            )
        }
    }

    override fun getData() {
        super.getData()
        // Only triggers the request; results come back through structLogLiveData, observed in
        // initValue.
        viewModel.getStructLoadRecordGroup()
    }

    override fun initValue() {
        super.initValue()
        viewModel.structLogLiveData.observe(this) {
            populateList(it)
        }
    }
}
