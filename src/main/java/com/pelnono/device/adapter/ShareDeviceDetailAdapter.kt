/*
 * Shows shared devices as titled rows, each with a row of text labels. The labels are built in a
 * fixed order: modify permission (code 1), share permission (code 2), sharer name, then share
 * time. A label is left out when its source value is null or the code is absent. The action view
 * forwards its item to onClickAction.
 */
package com.pelnono.device.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import java.text.SimpleDateFormat

class ShareDeviceDetailAdapter :
    BaseNormalAdapter<DeviceEntity>(R.layout.item_flex_layout) {

    /**
     * Example: permissionList [2] with a sharer name and no createTime gives two labels, the
     * share-permission text and then the formatted name.
     */
    private fun addPermissionLabels(holder: ViewHolder, item: DeviceEntity) {
        val labels = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val dataList = arrayListOf<LabelModel>()
        // A null permissionList makes contains return null, and null == true is false, so no
        // permission label is added.
        if (item.permissionList?.contains(1) == true) {
            dataList.add(
                LabelModel(
                    holder.context.getString(
                        R.string.have_modify_device_permission_text
                    )
                )
            )
        }
        if (item.permissionList?.contains(2) == true) {
            dataList.add(
                LabelModel(
                    holder.context.getString(
                        R.string.have_share_permission_text
                    )
                )
            )
        }
        // The sharer name is put into a format string resource, so its wording and position come
        // from resources.
        item.shareUserName?.let {
            dataList.add(
                LabelModel(
                    context.getString(
                        R.string.share_username_format_text,
                        it
                    )
                )
            )
        }
        // The time pattern is read from a string resource, and createTime is converted to Long
        // before formatting.
        item.createTime?.let {
            dataList.add(
                LabelModel(
                    SimpleDateFormat(
                        holder.context.getString(
                            R.string.share_time_format_text
                        )
                    ).getFormatTime(it.toLong())
                )
            )
        }
        labels.insertViews(dataList)
    }

    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.name)
        addPermissionLabels(holder, item)
        // Tapping the action area passes the whole device entity to the listener.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
