/*
 * A popup menu that lists the given BottomMenuEntity items in a RecyclerView through
 * ActionPopAdapter. It dims the window background to 0.5 when its view is set up and restores it
 * to 1 on dismiss. Item clicks reach the adapter through itemClickListener.
 */
package com.pelnono.base.widget

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.R
import com.pelnono.base.adapter.ActionPopAdapter
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.base.BasePopWindow

import java.util.ArrayList

/**
 * @description 条目操作下拉框
 */
class CommonActionPopWindow
/**
 *
 * @param context 获取上下文
 * @param menus 条目内容
 */
    (context: Context, menus: ArrayList<BottomMenuEntity>) : BasePopWindow(context) {

    private val actionAdapter: ActionPopAdapter = ActionPopAdapter()

    //recyclerView
    private lateinit var mRlvView: RecyclerView


    override fun getLayoutId(): Int = R.layout.common_action_pop

    override fun initEvent() {

        setOnDismissListener {
            backgroundAlpha(1f)
        }

    }

    override fun initValue() {


    }

    override fun initView() {
        mRlvView = findView(R.id.rlv_action_list)
        backgroundAlpha(0.5f)

    }

    /**
     * 点击条目
     */
    var itemClickListener: ((View, BottomMenuEntity, Int) -> Unit)? = null
        set(value) {
            field = value
            // Because the setter forwards the value, a listener set at any time reaches the
            // adapter.
            actionAdapter.itemClickListener = value
        }


    override fun onClick(v: View?) {


    }

    fun showAtBottom(view: View) {
        showAsDropDown(view, 0, 0, Gravity.RIGHT)
    }


    // Runs after BasePopWindow's constructor and the property initializers. It needs initView to
    // have assigned mRlvView already, or the lateinit read throws.
    init {
        actionAdapter.setData(menus)
        mRlvView.init(actionAdapter)
    }
}
