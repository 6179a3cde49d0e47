/*
 * Binds nearby charge-pile rows with distance, name and address. It also fills two HTML-formatted
 * texts, one for port counts and one for price. Tapping the navigation view passes the pile to
 * onClickAction.
 */
package com.pelnono.device.adapter

import com.chinalwb.are.android.inner.Html
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePileNumEntity

class ChargePileAdapter : BaseNormalAdapter<ChargePileNumEntity>(R.layout.item_charge_pile_num) {
    override fun bindViewHolder(holder: ViewHolder, item: ChargePileNumEntity, position: Int) {
        // The distance gets an m suffix with no unit conversion; for example, 350 is shown as
        // 350m.
        holder.setText(R.id.tv_charge_pile_num_distance, "${item.distance}m")
        holder.setText(R.id.tv_charge_pile_num_name, item.name)
        holder.setText(R.id.tv_charge_pile_num_address, item.address)
        // The format resource is filled with norNum and then num. The result is parsed as HTML
        // with the flag value 1, so any markup in the resource styles the text.
        holder.setText(
            R.id.tv_charge_pile_nor_num,
            Html.fromHtml(
                holder.context.getString(
                    R.string.charge_pile_norNum_format,
                    item.norNum,
                    item.num
                ), 1
            )
        )
        // Money enters the format through toString, so it appears in its default string form with
        // no rounding.
        holder.setText(
            R.id.tv_charge_pile_money, Html.fromHtml(
                holder.context.getString(
                    R.string.charge_pile_money_format,
                    item.money.toString()
                ), 1
            )
        )

        holder.setClickListener(R.id.tv_charge_pile_navigation){
            onClickAction?.invoke(item)
        }
    }
}
