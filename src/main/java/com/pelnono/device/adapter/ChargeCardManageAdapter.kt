/*
 * Binds charge-card rows. Each row shows the card title and a visible subtitle with the balance. A
 * creation-date label is inserted into the row's flexbox, and tapping the action view passes the
 * card to onClickAction.
 */
package com.pelnono.device.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargeCardEntity
import java.text.SimpleDateFormat

class ChargeCardManageAdapter : BaseNormalAdapter<ChargeCardEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: ChargeCardEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        // The balance is interpolated as is, with no currency symbol or rounding applied here.
        holder.setText(R.id.item_sub_title, "卡内余额:${item.money}")
        holder.visible(R.id.item_sub_title)
        fillCreateTimeLabel(holder, item)
        holder.setClickListener(R.id.item_action){
            onClickAction?.invoke(item)
        }
    }

    /**
     * Builds a one-entry label list that holds the creation date, then inserts it into the item's
     * FlexboxLayout through insertViews.
     */
    private fun fillCreateTimeLabel(
        holder: ViewHolder,
        item: ChargeCardEntity
    ) {
        val flexboxLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val labelModels = ArrayList<LabelModel>()
        // The pattern gives the year, a two-digit month and a two-digit day separated by slashes,
        // formatted in the device's default locale.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val createTime = getFormatTime(sdf, item.createTime)
        labelModels.add(LabelModel("创建时间:${createTime}"))
        flexboxLayout.insertViews(labelModels)
    }
}
