/*
 * Shows a paged list of nested replies for the comment ids passed in. startActivity sends the ids
 * as a serializable list, and getIntentData hands them to FloorCommentViewModel. getData then
 * feeds the model's paging flow into FloorCommentsAdapter and sets the title from the number of
 * ids.
 */
package com.pelnono.basemoments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.databinding.ActivityBasePagingListBinding
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.FloorCommentsAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.viewmodel.FloorCommentViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

/**
 * 楼中楼
 */
@AndroidEntryPoint
class FloorCommentListActivity :
    Hilt_FloorCommentListActivity<ActivityBasePagingListBinding, DiscussModel>() {

    override fun getLayoutId(): Int = com.pelnono.user.R.layout.activity_base_paging_list

    companion object {
        const val DATA = "data"
        fun startActivity(context: Context, parentIds: ArrayList<String>) {
            val intent = Intent(context, FloorCommentListActivity::class.java)
            intent.putExtra(DATA, parentIds)
            context.startActivity(intent)
        }
    }

    private val model: FloorCommentViewModel by ViewModelPropertyDelegate(FloorCommentViewModel::class.java)

    lateinit var contentModel: ContentModel

    override fun getData() {
        super.getData()
        // Collection starts only once the activity is at least CREATED. collectLatest cancels work
        // on an older PagingData when a newer one arrives. The title counts the ids passed in, not
        // the loaded rows: three ids give "3" followed by count_commentback.
        lifecycleScope.launchWhenCreated {
            model.pagingFlow.collectLatest {
                setHeadTitle("${model.selectedIds?.size ?: 0}${getString(R.string.count_commentback)}")
                adapter.submitData(lifecycle, it)
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast expects the ArrayList that startActivity puts. release is true only when the
        // signed-in user's id equals contentModel.userId, so contentModel must be set before this
        // runs, or the lateinit access throws.
        model.selectedIds = intent.getSerializableExtra(DATA) as java.util.ArrayList<String>
        model.release = App.instance.getUserInfo.id == contentModel.userId
    }

    override fun initAdapter() {
        adapter = FloorCommentsAdapter()
        recyclerView?.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Pull-to-refresh is turned off, so the list changes only through the paging flow.
        refreshLayout?.isEnabled = false
    }

    override fun showToolbar(): Boolean = true

}
