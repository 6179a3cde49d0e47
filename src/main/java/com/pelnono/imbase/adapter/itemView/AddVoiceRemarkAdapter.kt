/*
 * Renders voice remarks as rows showing a play time and a total length, with one click handler for
 * the whole row and its operator view. A tap on the operator view reports the entity and its
 * current position through the callback. A tap anywhere else on the row hands the entity and
 * holder to the shared voice player.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.TextView
import com.pelnono.imbase.listener.ItemActionCallback
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import java.util.ArrayList

class AddVoiceRemarkAdapter(val clickListener: ItemActionCallback<OtherRemarkEntity>) :
    BaseNormalAdapter<OtherRemarkEntity>(R.layout.item_remark_voice, ArrayList()) {
    private val myUserAvatar = App.instance.getUserInfo.avatar

    override fun bindViewHolder(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        item.apply {
            val tvDelete = holder.getView<TextView>(R.id.tv_operator)
            val tvPlay = holder.getView<TextView>(R.id.tv_item_chat_seconds_play).apply {
                // Every bind resets the play time to 00:00, so a recycled row does not keep
                // another item's progress.
                text = "00:00"
            }
            val tvTotalSecond = holder.getView<TextView>(R.id.tv_item_chat_seconds).apply {
                // The total length is remarkTag turned into a Long and formatted by voiceTime;
                // when remarkTag is null the template writes the text "null" after the slash.
                text = "/${remarkTag?.toLong()?.voiceTime()}"
            }

            holder.itemView.tag = this.id
            val listener = object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (v == tvDelete) {
                        // bindingAdapterPosition is read at click time rather than using the
                        // position from this bind, so it stays correct after items are inserted or
                        // removed.
                        clickListener.operate(item, holder.bindingAdapterPosition)
                    } else if (v == holder.itemView) {
                        VoicePlaySingleUtils.instance.play(item, holder)
                    }
                }

            }
            // One listener covers both views and tells them apart by comparing the clicked view.
            listener.setViews(holder.itemView, tvDelete)

        }

    }

}
