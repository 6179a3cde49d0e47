/*
 * Lists friend groups by name and gives the group whose id equals checkFriendGroupId a highlighted
 * background.
 */
package com.pelnono.imbase.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.imdb.db.dao.FriendGroupTable

class ChooseFriendGroupAdapter :
    BaseNormalAdapter<FriendGroupTable>(R.layout.item_choose_language_list, ArrayList()) {

    /**
     * Changing this does not redraw rows by itself, so the adapter has to be notified afterwards.
     */
    var checkFriendGroupId = 0L

    override fun bindViewHolder(
        holder: ViewHolder,
        data: FriendGroupTable,
        position: Int
    ) {
        (holder.getView<AppCompatTextView>(R.id.tv_top)).text =
            data.name
        // Both branches set the background, so a recycled row never keeps a highlight that no
        // longer applies.
        if (checkFriendGroupId == data.id) {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_blue_006
                )
            )
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_232328
                )
            )
        }
    }

}
