/*
 * Completion callback that opens the community property home page. It passes 0 and the community
 * property title to the page implementation taken from ChatActivityInjector on the holder's
 * activity.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.imbase.R
import entrypoint.ChatActivityInjector

class PropertyHomeOpenCallback(private val holder: ViewHolder) : () -> Unit {
    override fun invoke() {
        (holder.context as Activity).entryPointFromActivity(ChatActivityInjector::class.java).propertyHomePageImpl.openPropertyHome(
            holder.context, 0, holder.context.getString(R.string.community_property_text)
        )
    }
}
