/*
 * Lists existing communities and returns the one the user taps as the "extra_community_id" result
 * extra. getData asks the view model to load the communities using DoorBanUtils' endTime.
 * initValue observes that list, fills the adapter and toggles the empty view. A row tap stores its
 * id in adapter.selectedId, which the confirm button checks before setting the result and removing
 * the activity.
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
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityExistAdapter
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 选择已存在的社区
 */
@AndroidEntryPoint
class ChooseExistCommunityActivity :
    Hilt_ChooseExistCommunityActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    companion object {
        /**
         * The caller matches this code in onActivityResult to read the chosen community id.
         */
        const val REQUEST_CODE = 20323
        fun startActivityForResult(activity: Activity) {
            val intent = Intent(activity, ChooseExistCommunityActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView

    @Inject
    lateinit var adapter: CommunityExistAdapter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.join_exist_community_text)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        // The empty view starts hidden and is only shown once a loaded list turns out empty.
        emptyView.setEmptyView(false)
        recyclerView.init(adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }


    override fun getData() {
        super.getData()
        viewModel.loadExistCommunities(DoorBanUtils.getInstance().endTime)

    }

    override fun initValue() {
        super.initValue()
        // Each emission replaces the adapter data, so a reload drops the old rows.
        viewModel.getExistCommunities().observe(this) {
            adapter.setData(it)
            emptyView.setEmptyView(it.isEmpty())
        }
    }

    private fun clickSureFn() {
        // Both null and an empty id count as nothing chosen.
        if (adapter.selectedId.isNullOrEmpty()) {
            ToastUtils.warn(R.string.empty_pick_one_community_tip)
        } else {
            // The result reuses the launching intent with the chosen id added.
            intent.putExtra("extra_community_id", adapter.selectedId)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Single selection: the new id replaces the old one, and a full refresh redraws the
        // previously highlighted row.
        adapter.setItemClickListener { _, data, _ ->
            adapter.selectedId = data.id
            adapter.notifyDataSetChanged()
        }
        bottomToolBar?.setBtnActionListener { clickSureFn() }
    }
}
