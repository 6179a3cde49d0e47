package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.model.entity.DeviceEntity

/** One kind of row of the device list: its layout and how a device binds to it. */
abstract class BaseItemView : ItemViewDelegate<DeviceEntity> {

    abstract fun getLayoutId(): Int

    abstract fun bindItem(holder: ViewHolder, item: DeviceEntity, position: Int)

    override fun getItemViewLayoutId(): Int = getLayoutId()

    override fun convert(holder: ViewHolder, item: DeviceEntity, position: Int) = bindItem(holder, item, position)
}
