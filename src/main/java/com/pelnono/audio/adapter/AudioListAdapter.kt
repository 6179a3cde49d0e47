/*
 * Binds each audio entry to the flex-row layout with its name, a subtitle built from size and a
 * fixed audio icon. The icon on the right of the action view switches between sort and settings
 * with editMode. Clicks on the action view go to onClickAction, and long presses reach
 * onLongClickAction only in edit mode.
 */
package com.pelnono.audio.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.voiceTime
import com.pelnono.device.R

class AudioListAdapter : BaseNormalAdapter<AudioGroupListEntity.AudioEntity>(R.layout.item_flex_layout)  {
    var editMode = false
    var onLongClickAction: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: AudioGroupListEntity.AudioEntity, position: Int) {
        holder.setText(R.id.item_title, item.name)
        // Type 1 formats size with voiceTime, and any other type, null included, shows size
        // followed by 字. A size of 12 reads "12字" and a null size reads "null字".
        val subTitleText = when(item.type) {
            1 -> item.size?.voiceTime()
            else -> "${item.size}字"
        }
        holder.setText(R.id.item_sub_title, subTitleText)
        holder.visible(R.id.item_sub_title)
        holder.getView<ImageView>(R.id.item_avatar).loadAvatar(R.drawable.audio_icon)
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
        holder.setText(R.id.item_action_right, if (editMode) R.string.iconfont_sort else R.string.iconfont_settings)
        holder.getView<RelativeLayout>(R.id.item_action).setOnLongClickListener {
            if (editMode) {
                onLongClickAction?.invoke(holder)
            }
            // Returning editMode consumes the long press only in edit mode; otherwise the event is
            // reported as not handled.
            editMode
        }
    }
}
