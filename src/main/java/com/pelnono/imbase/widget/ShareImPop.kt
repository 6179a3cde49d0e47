/*
 * Bottom share sheet: initalize inflates the layout, sizes the popup to full width, makes it
 * focusable and closable by an outside touch, then wires five buttons. The friend button and the
 * three external-app buttons first invoke the optional CommonCallBack. The friend button then
 * opens the friend chooser, while each app button launches another app by package name through
 * shareto, which shows a snackbar instead when the launch fails. The copy button puts a fixed link
 * on the clipboard. Only the second constructor supplies the callback, and callers show the popup
 * with showAtBottom.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity

import com.yh.app_core.log.Logger

class ShareImPop : PopupWindow, View.OnClickListener {
    private var screenShot: String? = null

    var model: Any? = null
        private set

    private var callBack: CommonCallBack? = null
    private lateinit var context: Context

    /**
     * Stores the model and leaves callBack null, so share clicks fire no callback. context must be
     * assigned before initalize, because inflation reads it.
     */
    constructor(context: Context, model: Any) : super(context) {
        this.context = context
        this.model = model
        initalize()
    }

    constructor(context: Context, commonCallBack: CommonCallBack) : super(context) {
        callBack = commonCallBack
        this.context = context
        initalize()
    }

    /**
     * Dismisses first, then replaces the clipboard text with a fixed link and shows a success
     * snackbar. Nothing from model or screenShot is copied.
     */
    private fun copyResult() {
        //复制
        dismiss()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = "https://download.example"
        SnackBarUtils.showSnackBarRes(R.string.copy_success)
    }


    fun setScreenShot(screenShot: String?): ShareImPop {
        this.screenShot = screenShot
        return this
    }

    private fun initClick(context: Context, view: View) {
        //转发好友
        view.findViewById<AppCompatTextView>(R.id.moment_share_hugou)
                .setOnClickListener {

                    Logger.log("发给好友")
                    dismiss()
                    if (callBack != null) {
                        callBack?.callBack()
                    }
                    // The context is cast to Activity, so this popup must be built with an
                    // Activity context or the friend button throws ClassCastException.
                    ChooseFriendsActivity.startActivity(
                            context as Activity, 9, 19)
                }
        //转发微信
        view.findViewById<AppCompatTextView>(R.id.moment_share_wx)
                .setOnClickListener {
                    shareto(context, "com.tencent.mm")
                }
        //转发qq
        view.findViewById<AppCompatTextView>(R.id.moment_share_qq)
                .setOnClickListener {
                    shareto(context, "com.tencent.mobileqq")
                }

        //转发微博
        view.findViewById<AppCompatTextView>(R.id.moment_share_weibo)
                .setOnClickListener {
                    shareto(context, "com.sina.weibo")
                }

        // 复制
        view.findViewById<AppCompatTextView>(R.id.moment_share_copy)
                .setOnClickListener {
                    copyResult()
                }

    }

    private fun initWindow(context: Context) {
        isFocusable = true
        isOutsideTouchable = true
        update()
        //设置背景透明
        //透明
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        setBackgroundDrawable(dw)
        //设置没有阴影
        this.elevation = 0f
        //设置弹出动画
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * contentView and the size are set before initWindow calls update(), and the button listeners
     * are wired last. A tap on ll_popBox dismisses the popup through onClick.
     */
    private fun initalize() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_select, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        view.findViewById<LinearLayout>(R.id.ll_popBox).setOnClickListener(this)
        initWindow(context)
        initClick(context, view)
    }

    private fun sendToast(builder: StringBuilder) {
        builder.append(context.getString(R.string.moment_share_uninstall))
        SnackBarUtils.showSnackBar(builder.toString())
    }

    /**
     * Runs the callback before trying the launch, so it fires even when the launch fails, and the
     * popup is dismissed at the end in either case. Any exception from looking up or starting the
     * package's launch intent is caught. For the three package names listed, a snackbar then joins
     * that package's share string with the not-installed string, and any other package gets no
     * message.
     */
    private fun shareto(context: Context, packageName: String) {
        if (callBack != null) {
            callBack?.callBack()
        }
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } catch (ignored: Exception) {
            val builder = StringBuilder()
            when (packageName) {
                "com.sina.weibo" -> sendToast(builder.append(context.getString(R.string.share_weibo)))
                "com.tencent.mobileqq" -> sendToast(builder.append(context.getString(R.string.share_qq)))
                "com.tencent.mm" -> sendToast(builder.append(context.getString(R.string.share_wx)))
            }
        }
        dismiss()
    }

    //点击事件

    override fun onClick(v: View) {
        if (v.id == R.id.ll_popBox) {
            dismiss()
        }
    }

    /**
     * Shown at the bottom of the window that view belongs to, with no offset.
     */
    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
