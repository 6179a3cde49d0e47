/*
 * Binds type-3 voice remarks into the item_remark_voice row. The progress label is reset to 00:00,
 * and the total duration is taken from remarkTag. A tap on the operator icon reports the item to
 * the clickListener. A tap on the rest of the row passes the item and holder to
 * VoicePlaySingleUtils to play it.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnono.imbase.listener.ItemActionCallback

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkVoiceItemView(val clickListener : ItemActionCallback<OtherRemarkEntity>) : ItemViewDelegate<OtherRemarkEntity> {
    override fun getItemViewLayoutId() = R.layout.item_remark_voice
    override fun isForViewType(item: OtherRemarkEntity, position: Int) =
        item.type == 3


    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val tv_operator = holder.getView<ImageView>(R.id.tv_operator)
        val tvItemChatSecondsPlay = holder.getView<TextView>(R.id.tv_item_chat_seconds_play)
        val tvItemChatSeconds = holder.getView<TextView>(R.id.tv_item_chat_seconds)
        // The label is reset on every bind because a recycled row may still show progress from an
        // earlier item.
        tvItemChatSecondsPlay.text = "00:00"
        // remarkTag is parsed as a Long and formatted by voiceTime to give the total length after
        // the slash.
        tvItemChatSeconds.text = "/${item.remarkTag?.toLong()?.voiceTime()}"
        // The row view carries the item id as its tag.
        holder.itemView.tag = item.id
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {

                // The icon and the whole row are both registered with setViews, and when compares
                // v against each to decide which action runs.
                when (v) {
                    tv_operator -> clickListener.operate(item, holder.bindingAdapterPosition)
                    holder.itemView->{
                        VoicePlaySingleUtils.instance.play(item,holder)
                    }
                }
            }

        }.setViews(tv_operator, holder.itemView)

    }
}
