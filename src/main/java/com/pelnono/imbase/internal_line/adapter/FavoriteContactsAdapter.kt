/*
 * Binds favorite contact groups as rows with an avatar, a name and a fixed pair of labels in the
 * flex layout.
 */
package com.pelnono.imbase.internal_line.adapter

import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.GroupTable

class FavoriteContactsAdapter : BaseNormalAdapter<GroupTable>(R.layout.item_flex_layout, ArrayList()) {

    val myUserId = App.instance.getUserInfo.id

    /**
     * Always returns the main principal text and never null, so the let in bindViewHolder always
     * runs.
     */
    private fun getRoleText(holder: ViewHolder):String?{
        return holder.context.getString(R.string.main_principal)
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupTable, position: Int) {
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView
        val flexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout

        itemAvatar.loadAvatar(item.avatar)
        itemTitle.text = item.name

        val shortNumber = holder.context.getString(R.string.unassigned)

        flexLayout.visible()
        // Every row therefore gets two labels in this order: the unassigned text in place of a
        // short number, then the role text, which LabelModel receives with the yellow color and a
        // null third argument.
        val labelList = mutableListOf<LabelModel>(LabelModel(shortNumber))
        getRoleText(holder)?.let {
            labelList.add(LabelModel(R.color.color_yellow_1, it, null))
        }
        flexLayout.insertViews(labelList)
    }
}
