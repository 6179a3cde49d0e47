/*
 * Completion callback that opens the check-in property home page through the page implementation
 * taken from ChatActivityInjector on the holder's activity.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.imbase.R
import entrypoint.ChatActivityInjector

/**
 * Passes 1000 and the check-in title, where PropertyHomeOpenCallback passes 0 and the community
 * title.
 */
class CheckInPropertyOpenCallback(private val holder: ViewHolder) : () -> Unit {
    override fun invoke() {
        (holder.context as Activity).entryPointFromActivity(ChatActivityInjector::class.java).propertyHomePageImpl.openPropertyHome(
            holder.context, 1000, holder.context.getString(R.string.check_in_property_text)
        )
    }
}
