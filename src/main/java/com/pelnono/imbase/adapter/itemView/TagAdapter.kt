/*
 * Binds remark entities into a flex-layout cell that shows only the remark text and hides the
 * avatar. Taps on the item_action area and taps on the whole row both go to the same callback,
 * with the entity and its current adapter position. initListener must run before the first tap,
 * because the callback field is lateinit.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnono.imbase.listener.ItemActionCallback

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class TagAdapter : BaseNormalAdapter<OtherRemarkEntity>(R.layout.item_flex_layout,arrayListOf()) {

    private lateinit var clickListener: ItemActionCallback<OtherRemarkEntity>

    fun initListener(clickListener: ItemActionCallback<OtherRemarkEntity>){
        this.clickListener = clickListener
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        item: OtherRemarkEntity,
        position: Int
    ) {
        holder.gone(R.id.item_avatar)
        val itemAction = holder.getView<RelativeLayout>(R.id.item_action)
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        itemTitle.text = item.remark.toString()

        itemAction.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as RelativeLayout
                // bindingAdapterPosition is read when the tap happens, so it reflects moves made
                // since binding. While the row is being removed it can be
                // RecyclerView.NO_POSITION.
                clickListener.operate(item,holder.bindingAdapterPosition)
            }
        })

        holder.itemView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                clickListener.operate(item,holder.bindingAdapterPosition)
            }

        })


    }
}
