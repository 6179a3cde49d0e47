/*
 * Fills each item_flex_action row with an entity's enterprise avatar and name and hides the row's
 * action view; a null avatar becomes an empty string, and the default avatar drawable is supplied
 * alongside it.
 */
package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorUserBeanEntity

class ChooseLoginMonitorAdapter : BaseNormalAdapter<MonitorUserBeanEntity>(
	R.layout.item_flex_action,
	arrayListOf()
) {

	override fun bindViewHolder(holder: ViewHolder, item: MonitorUserBeanEntity, position: Int) {
		holder.setImage(R.id.item_avatar, item.enterpriseAvatar ?: "", R.drawable.img_default_avatar)
		holder.setText(R.id.item_title, item.enterpriseName)
		holder.setVisible(R.id.item_action, false)
	}

}
