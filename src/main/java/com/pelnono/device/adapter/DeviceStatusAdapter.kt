/*
 * Lists devices, each with a title and a row of flex labels built from the device's fields, and
 * forwards clicks on the action view to onClickAction. The labels go in a fixed order: belongName,
 * version, a coloured online or offline status, and, for typeParentValue 1, the face distribution
 * figures.
 */
package com.pelnono.device.adapter

import androidx.annotation.ColorRes
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import java.text.SimpleDateFormat

class DeviceStatusAdapter : BaseNormalAdapter<DeviceEntity>(R.layout.item_flex_layout, ArrayList()) {
    @ColorRes
    private fun getStatusColor(item: DeviceEntity): Int {
        return if (item.active) R.color.text_color_green else R.color.color_tv_f74
    }

    private fun getStatusText(item: DeviceEntity): String {
        return context.getString(if (item.active) R.string.online_text else R.string.offline_text)
    }

    private fun bindLabels(holder: ViewHolder, item: DeviceEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = mutableListOf<LabelModel>()
        // A null belongName still adds a label, with empty text.
        labels.add(LabelModel(item.belongName ?: ""))
        item.version?.let {
            labels.add(LabelModel(holder.context.getString(R.string.version_format_text, it)))
        }

        labels.add(LabelModel(getStatusColor(item), getStatusText(item), null))
        if (item.typeParentValue == 1) {
            // The added-count label appears only when faceUserIds is non-null.
            item.faceUserIds?.let {
                labels.add(
                    LabelModel(
                        holder.context.getString(
                            R.string.already_add_person_format,
                            item.faceUserIds?.size ?: 0
                        )
                    )
                )
            }
            // Added only for a positive total; for example, 3 face ids out of 8 gives 3 * 100.0 /
            // 8 = 37.5, shown as 37.50, and a null faceUserIds counts as 0.
            if (item.totalFaceCount > 0) {
                labels.add(LabelModel("应下发" + (item.totalFaceCount) + "人"))

                labels.add(LabelModel("完成率:" + String.format("%.2f", (item.faceUserIds?.size ?: 0) * 100.0f / item.totalFaceCount) + "%"))
            }
            item.lastFaceTime?.let {
                labels.add(LabelModel("最后更新:" + getFormatTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), it)))
            }
            item.getDistanceLastTime()?.let {
                labels.add(LabelModel("已更新:$it"))
            }
        }

        flexboxLayout.insertViews(labels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: DeviceEntity, position: Int) {
        // The avatar is hidden on every row of this list.
        holder.setVisible(R.id.item_avatar, false)
        holder.setText(R.id.item_title, item.name)
        bindLabels(holder, item)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }
}
