/*
 * Binds group rows for a reminder pick list. It hides the action area and paints the row blue when
 * the item is selected, and dark otherwise.
 */
package com.pelnono.imbase.internal_line.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.GroupTable

class DialShortNumbRemindAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_action, ArrayList()) {

    val myUserId = App.instance.getUserInfo.id
    /**
     * Holds the position of the most recently bound selected row; it is written only during
     * binding and keeps its old value when no selected row is bound.
     */
    var selectPosition = 0

    override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView

        (holder.getView(R.id.item_action) as RelativeLayout).gone()

        itemAvatar.loadAvatar(holder.context, item.avatar, item.id)
        itemTitle.text = item.name

        if (item.isSelected){
            selectPosition = position
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_blue_006))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328))
        }
    }
}
