/*
 * Full-width popup of up to seven user-card action rows plus a backdrop, built entirely by the
 * constructor. initalize inflates the layout and binds the rows, routing every click to onClick.
 * It decides which rows are visible from the friend, self and isBlack flags, loads the collection
 * state for userId to label row 2, and finally configures the window. onClick dismisses the popup
 * and reports the tapped row to popSelectCallBack as an index.
 */
package com.pelnono.imbase.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.imbase.R
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.listener.IntCallback

class PopUserCardDialog(
        private val context: Context,
        private var isBlack: Boolean,
        private var isFriend: Boolean,
        private var userId: Long,
        private var isMySelf: Boolean,
        var popSelectCallBack: IntCallback?
) : PopupWindow(context), View.OnClickListener {

    /**
     * The init block sits above the lateinit declarations. They carry no initializers, so the
     * views that initalize assigns stay set.
     */
    init {
        initalize()
    }

    private lateinit var llSelect1: LinearLayout
    private lateinit var llSelect2: LinearLayout
    private lateinit var llSelect3: LinearLayout
    private lateinit var llSelect4: LinearLayout
    private lateinit var llSelect5: LinearLayout
    private lateinit var llSelect6: LinearLayout
    private lateinit var llSelect7: LinearLayout
    private lateinit var tvUserCard2: TextView
    private lateinit var tvUserCard3: TextView
    private lateinit var tvUserCard5: TextView
    private lateinit var llPopBox: RelativeLayout

    /**
     * Hides rows 1, 3, 5 and 7 only. Rows 2, 4 and 6 keep the visibility the layout gives them.
     */
    private fun hideItem() {
        llSelect1.visibility = View.GONE
        llSelect3.visibility = View.GONE
        llSelect7.visibility = View.GONE
        llSelect5.visibility = View.GONE
    }

    /**
     * Width is the screen width in pixels rather than MATCH_PARENT. The popup is focusable, closes
     * on an outside touch and has a mask-coloured background.
     */
    private fun initWindow() {
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        width = screenWidth
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.viewfinder_mask))
        setBackgroundDrawable(dw)
        // 设置没有阴影
        this.elevation = 0f
        // 设置弹出动画
        animationStyle = R.style.popwindow_anim_style
    }

    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_user_card, null)
        contentView = view
        llSelect1 = view.findViewById(R.id.ll_select_1)
        llSelect2 = view.findViewById(R.id.ll_select_2)
        llSelect3 = view.findViewById(R.id.ll_select_3)
        llSelect4 = view.findViewById(R.id.ll_select_4)
        llSelect5 = view.findViewById(R.id.ll_select_5)
        llSelect6 = view.findViewById(R.id.ll_select_6)
        llSelect7 = view.findViewById(R.id.ll_select_7)
        tvUserCard2 = view.findViewById(R.id.tv_user_card_2)
        tvUserCard3 = view.findViewById(R.id.tv_user_card_3)
        tvUserCard5 = view.findViewById(R.id.tv_user_card_5)
        llPopBox = view.findViewById(R.id.ll_popBox)
        llSelect1.setOnClickListener(this)
        llSelect2.setOnClickListener(this)
        llSelect3.setOnClickListener(this)
        llSelect4.setOnClickListener(this)
        llSelect5.setOnClickListener(this)
        llSelect6.setOnClickListener(this)
        llSelect7.setOnClickListener(this)
        llPopBox.setOnClickListener(this)

        // Row rules apply in order. A friend who is not the current user shows row 7; otherwise
        // rows 1, 3, 5 and 7 are hidden. If isBlack is set, rows 5 and 7 are then forced back on
        // and row 5 gets the alternate text. Example: isFriend=false and isBlack=true leave rows 1
        // and 3 hidden but show rows 5 and 7.
        if (isFriend && !isMySelf) {
            llSelect7.visibility = View.VISIBLE
        } else {
            hideItem()
        }
        if (isBlack) {
            llSelect5.visibility = View.VISIBLE
            llSelect7.visibility = View.VISIBLE
            tvUserCard5.setText(R.string.user_card_5_1)
        } else {
            tvUserCard5.setText(R.string.user_card_5)
        }
        // Row 2's label follows each emitted collection flag. Errors are ignored, and the
        // completion handler sets the plain user_card_2 text.
        AlertCache.getInstance().loadCollectionState(userId)
                .subscribe(
                        { collection -> tvUserCard2.setText(if (collection) R.string.user_card_2_1 else R.string.user_card_2) },
                        {  },
                        { tvUserCard2.setText(R.string.user_card_2) }
                )
        initWindow()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Dismisses before reporting. Rows map to 1 through 7 by id, while the backdrop llPopBox or
     * any other view maps to 0. So a backdrop tap also reaches the callback, with 0.
     */
    override fun onClick(v: View) {
        dismiss()
        val index: Int = when (v.id) {
            R.id.ll_select_1 -> 1
            R.id.ll_select_2 -> 2
            R.id.ll_select_3 -> 3
            R.id.ll_select_4 -> 4
            R.id.ll_select_5 -> 5
            R.id.ll_select_6 -> 6
            R.id.ll_select_7 -> 7
            else -> 0
        }
        if (popSelectCallBack != null) {
            popSelectCallBack!!.callBack(index)
        }
    }

    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
