package com.pelnono.basemoments.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel

/** The comment bar as a popup at the bottom of a list screen; a comment sent goes to [callback]. */
class CommentPopup(activity: Activity, callback: CommonForDataCallBack<DiscussModel>) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.pop_comment_board, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    val commentboard: CommentboardView = contentView.findViewById(R.id.commentboard_view)

    init {
        commentboard.callback = callback
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    fun show(parent: View?) {
        if (parent != null) showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
