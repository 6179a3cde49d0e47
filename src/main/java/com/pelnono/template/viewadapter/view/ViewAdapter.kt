/*
 * Data-binding adapters for plain views. One paints a container's background with a colour taken
 * from the theme, picked by a boolean. The other runs a ReplyCommand when the view is tapped,
 * either through a plain click listener or through a SingleClickListener.
 */
package com.pelnono.template.viewadapter.view

import android.util.TypedValue
import android.view.View
import androidx.databinding.BindingAdapter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.lib_template.R
import command.ReplyCommand

object ViewAdapter {
    @JvmStatic
    @BindingAdapter(value = ["commonContainerSelected"], requireAll = false)
    fun applyContainerSelected(view: View, checked: Boolean) {
        // resolveAttribute is called with resolveRefs set to true, so a theme reference is
        // followed to its final value and typedValue.data ends up holding the colour int that
        // setBackgroundColor uses.
        val typedValue = TypedValue()
        if (checked) {
            view.context.theme.resolveAttribute(R.attr.platformWorkColor, typedValue, true)
        } else {
            view.context.theme.resolveAttribute(R.attr.cardBg, typedValue, true)
        }
        view.setBackgroundColor(typedValue.data)
    }

    /**
     * Because requireAll is false, a layout may set only onClickCommand. Data binding then passes
     * false for the missing Boolean, so that layout takes the SingleClickListener branch.
     */
    @JvmStatic
    @BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
    fun bindClickCommand(view: View, clickCommand: ReplyCommand<*>, isThrottleFirst: Boolean) {
        // When isThrottleFirst is true a plain click listener runs the command on every tap.
        // Otherwise a SingleClickListener is attached.
        if (isThrottleFirst) {
            view.setOnClickListener { clickCommand.execute() }
        } else {
            // The listener is not passed to setOnClickListener here; it is handed to setViews
            // together with this view.
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    clickCommand.execute()
                }
            }.setViews(view)
        }
    }
}
