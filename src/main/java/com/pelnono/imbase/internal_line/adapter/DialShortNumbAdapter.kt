/*
 * Binds a short-number dial list of groups, showing avatar and name and routing clicks through one
 * listener. The action icon is hidden, yet it and the whole row both get the same
 * SingleClickListener. The when block tells them apart by comparing the clicked view, and each
 * branch only writes a log line.
 */
package com.pelnono.imbase.internal_line.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.GroupTable
import com.yh.app_core.log.Logger

class DialShortNumbAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_action, ArrayList()) {

    val myUserId = App.instance.getUserInfo.id

    override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView
        val itemActionName = holder.getView(R.id.item_action_name) as ImageView

        itemActionName.gone()
        itemAvatar.loadAvatar(holder.context, item.avatar, item.id)
        itemTitle.text = item.name

        // A new listener is built on every bind so that it captures this holder's current views
        // rather than those of an earlier binding.
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    itemActionName -> {
                        Logger.log("DialShortNumbAdapter operation")
                    }

                    holder.itemView -> {
                        Logger.log("DialShortNumbAdapter itemView")
                    }
                }
            }
        }
        setViews(singleClickListener,itemActionName,holder.itemView)
    }
}
