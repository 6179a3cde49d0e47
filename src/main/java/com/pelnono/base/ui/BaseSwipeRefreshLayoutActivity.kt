package com.pelnono.base.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.view.EmptyView

/**
 * A list page: its layout (getLayoutId) holds baseRefreshLayout around baseRecyclerView and
 * baseEmptyView, and sits in a RelativeLayout ([baseContentView]) under the base tool bar.
 */
abstract class BaseSwipeRefreshLayoutActivity : BaseActivity() {

    var baseRefreshLayout: SwipeRefreshLayout? = null
    var baseRecyclerView: RecyclerView? = null
    var baseEmptyView: EmptyView? = null

    override fun setUiContentView() {
        setContentView(R.layout.activity_base)
        val content = findViewById<RelativeLayout>(R.id.content_layout)
        layoutInflater.inflate(getLayoutId(), content, true)
        setBaseContentView(content)
        baseRefreshLayout = findViewById(R.id.baseRefreshLayout)
        baseRecyclerView = findViewById(R.id.baseRecyclerView)
        baseEmptyView = findViewById(R.id.baseEmptyView)
    }
}
