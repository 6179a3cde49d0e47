/*
 * The base dialog's constructors inflate the subclass layout, set it as the content, make the
 * dialog cancelable and closable by an outside touch, and then call initView and initEvent.
 * Because initView runs after those defaults are set, a subclass can override them there.
 */
package com.pelnono.base.widget.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StyleRes

import com.pelnono.base.R

import com.yh.app_core.log.Logger

abstract class BaseDialog : Dialog, View.OnClickListener {

    protected var view: View? = null

    constructor(context: Context) : super(context, R.style.dialog_notitle) {
        init()
    }

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        init()
    }

    abstract fun getLayoutId(): Int

    private fun init() {
        // This runs from the constructor before subclass property initializers, so getLayoutId,
        // initView and initEvent must not depend on subclass field values.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(view!!)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        initEvent()
    }

    abstract fun initEvent()

    abstract fun initView()

    /**
     * The result is cast without a check to whatever T the caller expects. A missing id gives
     * null.
     */
    protected fun <T : View?> findView(id: Int): T = view!!.findViewById(id)

    override fun onClick(v: View?) {
        Logger.log("onClick")
    }


}
