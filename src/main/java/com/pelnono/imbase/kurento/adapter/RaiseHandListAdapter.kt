/*
 * Binds each pending raise-hand request to a row with avatar, display name and reject and agree
 * buttons, and hands the choice to the RaiseHandListener given at construction. The list starts
 * empty and is filled through the base adapter. Each bind looks up the user's local profile,
 * writes the display name back onto the entity and passes the item with its bound position to the
 * listener.
 */
package com.pelnono.imbase.kurento.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.user.utils.UserCheckUtils
import listener.RaiseHandListener

class RaiseHandListAdapter(val listener: RaiseHandListener<RoomJoinEntity>) :
    BaseNormalAdapter<RoomJoinEntity>(R.layout.item_raise_hand_layout, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: RoomJoinEntity, position: Int) {
        val itemAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        val rejectIcon = holder.getView<TextView>(R.id.tv_reject)
        val agreeIcon = holder.getView<TextView>(R.id.tv_agree)
//拿到用户信息
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId) {
            item.run { name = it.getUiShowName() }
            itemAvatar.loadAvatar(it.Avatar)
            itemTitle.text = it.getUiShowName()
        }

        // One click handler serves both buttons and picks the action by comparing the clicked
        // view. The position passed on is the one captured at bind time.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    rejectIcon -> {
                        listener.rejectFn(item, position)
                    }
                    agreeIcon -> {
                        listener.agreeFn(item, position)
                    }
                }
            }

        }, rejectIcon, agreeIcon)
    }
}
