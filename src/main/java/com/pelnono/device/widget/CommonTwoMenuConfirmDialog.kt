/*
 * A confirmation dialog with a title, message, cancel button and two menu buttons, each menu
 * running an optional callback. initView binds the views from the layout, and initEvent routes
 * clicks from all three buttons to onClick. Callers set the text through setters that take either
 * strings or string resource ids.
 */
package com.pelnono.device.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pelnono.base.widget.base.BaseDialog
import com.pelnono.device.R

class CommonTwoMenuConfirmDialog(context: Context) : BaseDialog(context) {

    /**
     * These are bound in initView, so a setter that touches one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvContent: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var mTvMenuOne: TextView
    private lateinit var mTvMenuTwo: TextView
    private lateinit var mTvTitle: TextView

    /**
     * Optional actions for the two menu buttons; if one is null, a tap on that button only
     * dismisses the dialog.
     */
    var clickMenuOne : (() -> Unit)? =null
    var clickMenuTwo : (() -> Unit)? =null

    override fun getLayoutId(): Int {
        return R.layout.dialog_write_card_tip
    }

    override fun initEvent() {
        mTvCancel.setOnClickListener(this)
        mTvMenuOne.setOnClickListener(this)
        mTvMenuTwo.setOnClickListener(this)
    }

    override fun initView() {

        // Touches outside the dialog do not close it, so the user has to choose one of the
        // buttons.
        setCanceledOnTouchOutside(false)

        mTvContent = findView(R.id.tv_dialog_content)
        mTvCancel = findView(R.id.tv_dialog_cancel)
        mTvMenuOne = findView(R.id.tv_menu_1)
        mTvMenuTwo = findView(R.id.tv_menu_2)
        mTvTitle = findView(R.id.tv_dialog_title)
    }

    /**
     * Every click through this listener closes the dialog first, and a menu tap then runs that
     * menu's callback; cancel only closes.
     */
    override fun onClick(view: View?) {
        dismiss()
        when (view) {
            mTvMenuOne -> clickMenuOne?.invoke()
            mTvMenuTwo -> clickMenuTwo?.invoke()
        }

    }

    fun setCancelText(cancelText: Int) {
        mTvCancel.setText(cancelText)
    }

    fun setCancelVisible(visibility: Int) {
        mTvCancel.visibility = visibility
    }

    fun setData(content : String?){

        mTvContent.text=content
    }

    fun setMenuOne(menuText : String?){

        mTvMenuOne.text=menuText
    }

    fun setMenuTwo(menuText : String?){

        mTvMenuTwo.text=menuText
    }

    fun setTitle(title : String?){

        mTvTitle.text=title
    }

    /**
     * The Int overloads take string resource ids, not numbers to show.
     */
    fun setData(content : Int){

        mTvContent.setText(content)
    }

    fun setMenuOne(menuText : Int){

        mTvMenuOne.setText(menuText)
    }

    fun setMenuTwo(menuText : Int){

        mTvMenuTwo.setText(menuText)
    }

}
