/*
 * Binds a user's charge records. Each row shows status text, post name and port number on two
 * lines, a formatted charge duration, unit price, and the total and paid amounts. The delete view
 * passes the record to onClickAction.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.utils.DeviceUtil

/**
 * 用户充电记录
 */
class ChargeRecordAdapter: BaseNormalAdapter<ChargeRecordEntity>(R.layout.item_charge_pile_record) {
    override fun bindViewHolder(holder: ViewHolder, item: ChargeRecordEntity, position: Int) {
        holder.setText(R.id.tv_charge_record_status,item.getRecordStatusText())
        holder.setText(R.id.tv_charge_record_name,"${item.postName}\n${item.portNumber}号充电口")
        // A null useTime is formatted as 0 through the elvis default.
        holder.setText(R.id.tv_charge_record_use_time,holder.context.getString(R.string.charge_time_format_text,
            DeviceUtil.instance.formatUseTime(item.useTime?:0)
        ))
        holder.setText(R.id.tv_charge_record_money,"¥${item.unitPrice}")
        // For example, an amount of 12 and a payment of 10 show the total on one line and the paid
        // sum below it.
        holder.setText(R.id.tv_charge_record_cost_all,"总价¥${item.amount}\n实付金额¥${item.payment}")

        holder.setClickListener(R.id.tv_charge_record_del){
            onClickAction?.invoke(item)
        }
    }
}
