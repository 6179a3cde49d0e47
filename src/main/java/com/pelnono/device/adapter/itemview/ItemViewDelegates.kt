package com.pelnono.device.adapter.itemview

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.type.DeviceType

/**
 * A device card: name, type and whether it is online, with the action icon of its kind (open the
 * door, switch, broadcast, charge, irrigate) when it has one.
 */
abstract class DeviceCardItemView(private val parentTypes: IntArray, private val actionIconId: Int) : BaseItemView() {

    override fun getLayoutId(): Int = R.layout.item_device_card

    override fun isForViewType(item: DeviceEntity, position: Int): Boolean =
        item.typeParentValue.let { it != null && it in parentTypes }

    override fun bindItem(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tv_device_type, item.typeName)
        holder.setText(R.id.tv_device_status, if (item.active) R.string.online_text else R.string.offline_text)
        listOf(
            R.id.iv_item_door_device_icon, R.id.iv_item_switch_device_icon, R.id.iv_item_voice_broadcast_icon,
            R.id.iv_item_charge_pile_device_icon, R.id.iv_cloud_irrigate_device_icon
        ).forEach { holder.setVisible(it, it == actionIconId) }
        // a switch's icon shows the state of its channel (selected when it reads "0")
        holder.getView<View>(R.id.iv_item_switch_device_icon).isSelected =
            actionIconId == R.id.iv_item_switch_device_icon && item.isLightSwitchOfIndex()
    }
}

class ItemViewDelegateOne : DeviceCardItemView(intArrayOf(DeviceType.DOOR_BAN), R.id.iv_item_door_device_icon)

class ItemViewDelegateTwo : DeviceCardItemView(intArrayOf(DeviceType.WRITE_CARD), 0)

class ItemViewDelegateThree : DeviceCardItemView(intArrayOf(DeviceType.SWITCH, DeviceType.ZERO_SWITCH), R.id.iv_item_switch_device_icon)

class ItemViewDelegateFour : DeviceCardItemView(intArrayOf(DeviceType.PLAY_DEVICE), R.id.iv_item_voice_broadcast_icon)

class ItemViewDelegateFive : DeviceCardItemView(intArrayOf(DeviceType.CHARGE_DEVICE), R.id.iv_item_charge_pile_device_icon)

class ItemViewDelegateSix : DeviceCardItemView(intArrayOf(DeviceType.CLOUD_IRRIGATE), R.id.iv_cloud_irrigate_device_icon)

class ItemViewDelegateSeven : DeviceCardItemView(intArrayOf(DeviceType.WIFI_PROBE), 0)

class ItemViewDelegateEight : DeviceCardItemView(intArrayOf(DeviceType.ON_OFF_DEVICE), R.id.iv_item_switch_device_icon)

/** Every device that no other row kind takes. */
class ItemViewDelegateNine : DeviceCardItemView(intArrayOf(), 0) {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean =
        DeviceType.isDefaultDevice(item.typeParentValue, item.typeValue)
}
