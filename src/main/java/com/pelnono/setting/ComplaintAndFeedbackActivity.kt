package com.pelnono.setting

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.user.R
import com.pelnono.user.adapter.FeedBackListAdapter
import com.pelnono.user.databinding.ActivityComplaintAndFeedbackBinding
import com.pelnono.user.ui.FeedBackActivity
import com.pelnono.user.viewmodel.FeedBackListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Complaint and feedback, opened from the settings screen: my feedback records from the server,
 * each opening its detail, and the bottom button that writes a new one.
 */
@AndroidEntryPoint
class ComplaintAndFeedbackActivity : Hilt_ComplaintAndFeedbackActivity<ActivityComplaintAndFeedbackBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ComplaintAndFeedbackActivity::class.java))
        }
    }

    private val adapter = FeedBackListAdapter("Feedback")

    override fun showToolbar(): Boolean = true

    override fun showBottomToolBar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_complaint_and_feedback

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.complaint_and_feedback)
        val list = findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBtnText(R.string.feedback_nav_title, true)
        getBottomToolBar()?.setBtnActionListener { FeedBackActivity.startActivity(this) }
    }

    override fun getData() {
        ViewModelProviders.of(this).get(FeedBackListViewModel::class.java)
            .observeData(this, { adapter.submitList(it) }, {}, {})
    }
}
