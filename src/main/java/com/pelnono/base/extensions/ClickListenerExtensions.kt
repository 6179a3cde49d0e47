/*
 * Helpers that wrap a typed lambda in a SingleClickListener, and that attach one checked-change,
 * long-click or single-click listener to several views at once.
 */
package com.pelnono.base.extensions

import android.view.View
import android.widget.CompoundButton

inline fun <reified T : View> T.setOnSingleClick(crossinline clickListener: (v: T) -> Unit) {
    setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // The cast holds because this listener is set on this same T view, so v is that view.
            clickListener(v as T)
        }
    })
}

fun CompoundButton.OnCheckedChangeListener.setViews(vararg views: CompoundButton) {
    views.forEach { it.setOnCheckedChangeListener(this) }
}

fun View.OnLongClickListener.setViews(vararg views: View) {
    views.forEach { it.setOnLongClickListener(this) }
}

fun SingleClickListener.setViews(vararg views: View) {
    views.forEach { it.setOnClickListener(this) }
}
