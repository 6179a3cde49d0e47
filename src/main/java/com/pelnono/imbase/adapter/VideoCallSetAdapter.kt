/*
 * Binds VideoCallSetEntity rows to a labelled switch cell and writes switch changes straight back
 * into the bound entity, so the backing list itself holds the current settings.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.VideoCallSetEntity
import java.util.ArrayList

class VideoCallSetAdapter : BaseNormalAdapter<VideoCallSetEntity>(R.layout.item_video_call_set,ArrayList()) {
    override fun bindViewHolder(holder: ViewHolder, item: VideoCallSetEntity, position: Int) {
        holder.getView<CommonCellRowView>(R.id.common).apply {
            setLabelText(item.title)
            // The switch is set from the entity before the listener below is attached on this
            // bind.
            setSwitchCheck(item.isOpen)

            // Only the entity's isOpen flag changes; the adapter is not notified and nothing else
            // is called.
            setSwitchChangeListener(object :CommonCellRowView.OnSwitchOnChangeListener{
                override fun onCheck(isCheck: Boolean) {
                   item.isOpen = isCheck
                }

            })
        }

    }
}
