package cn.leo.paging_ktx

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.pelnono.base.R

/**
 * Covers a list container with a loading or failed notice until its content is there; tapping the
 * failed notice shows loading again and calls [retry].
 */
class StatePager(container: ViewGroup, private val retry: () -> Unit) {
    private val notice = TextView(container.context).apply {
        gravity = Gravity.CENTER
        isClickable = true
        visibility = View.GONE
    }

    init {
        container.addView(notice, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun showLoading() {
        notice.setText(R.string.paging_loading)
        notice.setOnClickListener(null)
        notice.visibility = View.VISIBLE
    }

    fun showContent() {
        notice.visibility = View.GONE
    }

    fun showError() {
        notice.setText(R.string.paging_load_failed_retry)
        notice.setOnClickListener {
            showLoading()
            retry()
        }
        notice.visibility = View.VISIBLE
    }
}
