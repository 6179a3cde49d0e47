/*
 * Binds charge-port cells that show status text, a status color and the port number. A cell is
 * marked selected only when its code equals selectedCode.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargePortEntity

//选中逻辑 selectedCode与item里的code对比
class ChargeDetailPortAdapter: BaseCommonAdapter<ChargePortEntity>(R.layout.item_charge_pile_port) {

    /**
     * Code of the chosen port; null means nothing is chosen. Assigning it does not rebind rows, so
     * the list must be refreshed afterwards.
     */
    var selectedCode:String?=null

    override fun bindViewHolder(holder: ViewHolder, item: ChargePortEntity, position: Int) {
        holder.setText(R.id.tv_item_port_status,item.getPortStatusText())
        holder.setTextColor(R.id.tv_item_port_status,getAttrColor(holder.context,item.getPortStatusColor()))
        holder.setText(R.id.tv_item_port_name,item.number.toString())
        // The null check stops ports with a null code from counting as selected when nothing is
        // chosen.
        holder.itemView.isSelected = (selectedCode!=null && selectedCode==item.code)
    }
}
