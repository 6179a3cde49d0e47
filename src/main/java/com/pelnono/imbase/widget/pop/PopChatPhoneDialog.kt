/*
 * A full-width popup that slides in from the bottom and offers two actions on a phone number:
 * place a call after the call-phone permission check, or open UserCardActivity with the number.
 * Construction stores the number, inflates the layout, sends clicks from both option rows and the
 * outer box to one handler, and then sizes and styles the window. Every click closes the popup
 * first. A tap on the box does nothing else. Callers display it with showAtBottom.
 */
package com.pelnono.imbase.widget.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.util.PermissionGroups
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity

/**
 * @description com.pelnono.imbase.widget.pop#PopChatPhoneDialog
 */
class PopChatPhoneDialog(var context: Context, phone: String) : PopupWindow(context),
    View.OnClickListener {
    /**
     * Set from the constructor argument in init and used both for the tel: URI and for the user
     * card.
     */
    var phone = ""

    private lateinit var llSelect1: LinearLayout
    private lateinit var llPopBox: RelativeLayout
    private lateinit var tvText1: TextView
    private lateinit var llSelect2: LinearLayout

    /**
     * Init runs after the property initializers, so the "" default is always replaced by the
     * passed number.
     */
    init {
        this.phone = phone

        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_chat_phone, null)
        // The view is inflated without a parent, so its root layout params are not applied; the
        // window size comes from initWindow instead.
        contentView = view

        llSelect1 = view.findViewById(R.id.ll_select_1)
        llPopBox = view.findViewById(R.id.ll_popBox)
        tvText1 = view.findViewById(R.id.tv_text_1)
        llSelect2 = view.findViewById(R.id.ll_select_2)

        llSelect1.setOnClickListener(this)
        llSelect2.setOnClickListener(this)
        // onClick has no branch for the box, so tapping it only dismisses.
        llPopBox.setOnClickListener(this)

        initWindow()
    }

    private fun initWindow() {
        val dm = context.resources
        val width = dm.displayMetrics.widthPixels
        this.width = width
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // With the window focusable and a background set, a touch outside it can dismiss it.
        isOutsideTouchable = true
        update()

        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.viewfinder_mask)))
        animationStyle = R.style.popwindow_anim_style
    }

    override fun onClick(v: View) {
        // Dismissing before the branch closes the window for every click, including the box.
        dismiss()
        when (v.id) {
            R.id.ll_select_1 -> {
                (context as Activity).checkPermission({
                    // ACTION_CALL places the call directly rather than opening the dialer; for
                    // example, phone "123" gives tel:123.
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                    context.startActivity(intent)
                }, *PermissionGroups.instance.callPhonePermissions)

            }
            R.id.ll_select_2 -> UserCardActivity.startActivity(this.context, phone, true)
        }
    }

    fun showAtBottom(view: View) {
        // Gravity.BOTTOM with zero offsets pins the window to the bottom of the anchor view's
        // window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
