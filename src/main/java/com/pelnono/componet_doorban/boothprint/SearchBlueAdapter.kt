/*
 * Binds each found Bluetooth device to a flex list row. The name is the title, the address is the
 * subtitle, and the pairing state shows on the right. The avatar is hidden and the action area is
 * fixed at 70dp.
 */
package com.pelnono.componet_doorban.boothprint

import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import android.widget.RelativeLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.componet_doorban.R

class SearchBlueAdapter :
        BaseNormalAdapter<BluetoothDevice>(layoutId = R.layout.item_flex_layout, list = ArrayList()) {
	override fun bindViewHolder(holder: ViewHolder, item: BluetoothDevice, position: Int) {
		holder.setVisible(R.id.item_avatar, false)
		holder.setVisible(R.id.item_sub_title, true)
		// A null name becomes the non-empty placeholder, takes the else branch and falls back to
		// that placeholder again. An empty name takes the first branch, so both cases show the
		// placeholder.
		holder.setText(
				R.id.item_title,
				if (TextUtils.isEmpty(item.name ?: "未知设备")) "未知设备" else item.name ?: "未知设备"
		)
		holder.setText(
				R.id.item_sub_title,
				if (TextUtils.isEmpty(item.address ?: "未知地址")) "未知地址" else item.address
						?: "未知地址"
		)
		(holder.getView(R.id.item_action) as RelativeLayout).setViewWidth(dp2px(70))
		holder.setTextSize(
				R.id.item_action_right,
				getAttrDimension(holder.context, R.styleable.HugouTextSize_H5)
		)
		holder.setText(
				R.id.item_action_right,
				if (item.bondState == BluetoothDevice.BOND_BONDED) "已配对" else "未配对"
		)
	}

}
