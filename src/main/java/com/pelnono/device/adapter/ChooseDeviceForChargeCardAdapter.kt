/*
 * Binds devices to choose for a charge card. A row is highlighted when its id equals selectedId or
 * its pick flag is set.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

class ChooseDeviceForChargeCardAdapter :BaseNormalAdapter<DeviceEntity>(R.layout.item_flex_layout){

    /**
     * Id of the single chosen device; null means none. Assigning it does not refresh rows by
     * itself.
     */
    var selectedId:String?= null

    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title,item.name)
        // With both checks OR-ed, a device already picked stays highlighted even when selectedId
        // names another device.
        holder.setBackgroundColor(R.id.rl_item_flex_container,holder.context.getItemCheckBgColor( (selectedId!=null && selectedId==item.id) || item.isPick))
    }
}
