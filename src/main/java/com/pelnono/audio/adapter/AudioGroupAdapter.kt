/*
 * Binds each audio group to the shared flex-row layout. The title comes from the group name and
 * the icon is fixed. The action view is hidden in edit mode and passes clicks to onClickAction.
 * The background colour follows the group's isPick flag.
 */
package com.pelnono.audio.adapter

import android.widget.ImageView
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.device.R

class AudioGroupAdapter : BaseNormalAdapter<AudioGroupEntity>(R.layout.item_flex_layout) {
    /**
     * Read only inside bindViewHolder, so rows already on screen change only after they are bound
     * again.
     */
    var editMode = false

    override fun bindViewHolder(holder: ViewHolder, item: AudioGroupEntity, position: Int) {
        holder.setText(R.id.item_title, item.name)
        holder.getView<ImageView>(R.id.item_avatar).loadAvatar(R.drawable.audio_group_icon)
        holder.setVisible(R.id.item_action, !editMode)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
        holder.setBackgroundColor(
                R.id.rl_item_flex_container, getItemCheckBgColor(holder.context, item.isPick)
        )
    }
}
