/*
 * Renders device groups as a menu in which the group matching selectedGroupId gets the H4 text
 * size and the title color, and every other group gets H5 and the sub text color. The size, color
 * and selection lookups all go through isSelected, and getSelectedGroup scans the current list for
 * the first group whose id matches.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * 设备分组菜单
 */
class DeviceGroupMenuAdapter :
    BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_device_group) {

    /**
     * 当前已选分组id
     */
    private var selectedGroupId: String? = null

    /**
     * 获取当前选择的分组ID
     */
    fun getSelectedGroupId(): String? {
        return selectedGroupId
    }

    /**
     * 设置当前设备分组ID
     *
     * @param groupId 分组ID
     */
    fun setSelectedGroupId(groupId: String?) {
        this.selectedGroupId = groupId
    }

    /**
     * 获取当前选择的分组
     *
     * @return
     */
    fun getSelectedGroup(): DeviceGroupEntity? {
        // Returns null when no id is selected or when no group in the list has the selected id.
        return list.firstOrNull { isSelected(it.id) }
    }

    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.setText(R.id.tv_device_group, item.name)
        holder.setTextSize(R.id.tv_device_group, getAttrDimension(context, getTextSizeRes(item.id)))
        holder.setTextColor(R.id.tv_device_group, getAttrColor(context, getTextColorRes(item.id)))
    }

    /**
     * 是否已经选中
     *
     * @param groupId 分组ID
     * @return
     */
    fun isSelected(groupId: String?): Boolean {
        // A null selection matches nothing, not even a group whose id is null; with "g1" selected,
        // only the row with id "g1" matches.
        return null != selectedGroupId && selectedGroupId == groupId
    }

    fun getTextSizeRes(groupId: String?): Int {
        return if (isSelected(groupId)) R.styleable.HugouTextSize_H4 else R.styleable.HugouTextSize_H5
    }


    fun getTextColorRes(groupId: String?): Int {
        return if (isSelected(groupId)) R.styleable.app_color_attrs_titleTextColor else R.styleable.app_color_attrs_subTextColor
    }
}
