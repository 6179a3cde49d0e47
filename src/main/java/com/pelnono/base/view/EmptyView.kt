package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.pelnono.base.R

/**
 * The state of a list: a spinner while loading, a message when there is no data or the load
 * failed, nothing once the list has items. Views placed inside it in a layout stay as they are.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Status { LOADING, NO_DATA, LOAD_FAILED, DISMISS }

    private val progress = ProgressBar(context)
    private val message = TextView(context)
    private var emptyText: CharSequence? = context.getText(R.string.no_data)

    var state: Status = Status.DISMISS
        private set

    init {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        message.setText(R.string.no_data)
        box.addView(progress)
        box.addView(message)
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setState(Status.DISMISS)
    }

    fun setState(status: Status) {
        state = status
        progress.visibility = if (status == Status.LOADING) VISIBLE else GONE
        message.visibility = if (status == Status.NO_DATA || status == Status.LOAD_FAILED) VISIBLE else GONE
        if (status == Status.LOAD_FAILED) message.setText(R.string.error_net_hint)
        if (status == Status.NO_DATA) message.text = emptyText
    }

    fun setEmptyMsg(@StringRes msg: Int) {
        message.setText(msg)
        emptyText = message.text
    }

    fun setEmptyMsg(msg: CharSequence?) {
        message.text = msg
        emptyText = msg
    }

    fun setEmptyMsgVisible(visible: Boolean) {
        message.visibility = if (visible) VISIBLE else GONE
    }

    /** Shows [msg] as the no-data message. */
    fun setEmptyMsgVisible(@StringRes msg: Int) {
        setEmptyMsg(msg)
        setState(Status.NO_DATA)
    }

    fun setNotEmpty() = setState(Status.DISMISS)
}
