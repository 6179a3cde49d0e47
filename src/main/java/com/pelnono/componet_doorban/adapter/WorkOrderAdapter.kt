/*
 * Binds work order entities into the shared flex item layout. Each row hides the avatar and split,
 * shows the title and a right-arrow glyph, and then builds a row of labels (creation date, status
 * and an optional urgent mark) that insertViews places into the FlexboxLayout.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity

import java.text.SimpleDateFormat

class WorkOrderAdapter : BaseNormalAdapter<WorkOrderEntity>(R.layout.item_flex_layout) {

    /**
     * A new label list is built on every bind in a fixed order: date, then status, then urgent.
     */
    private fun addLabels(holder: ViewHolder, item: WorkOrderEntity) {
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val arrayList = ArrayList<LabelModel>()
        val labelDate = getFormatTime(SimpleDateFormat("yyyy/MM/dd"), item.createTime)
        val labelDateModel = LabelModel(labelDate)
        arrayList.add(labelDateModel)
        // status 4 means the work order is completed
        val labelDesc = if (item.status == 4) {
            R.string.completed_text
        } else {
            R.string.processing_text
        }
        // Gray is used only for status 4. Any other status value, including an unexpected code,
        // gets yellow and the processing text.
        val labelBgColor = if (item.status == 4) {
            R.color.text_color_gray
        } else {
            R.color.text_color_yellow
        }
        val labelStatusModel = LabelModel(labelBgColor, labelDesc, null)
        arrayList.add(labelStatusModel)
        // The urgent label needs isUrgent to be exactly 1 and the order to be unfinished, so a
        // completed urgent order shows only two labels.
        if (item.isUrgent == 1 && item.status != 4) {
            val labelDesc1 = R.string.urgent_text
            val labelUrgentModel = LabelModel(R.color.text_color_red, labelDesc1, null)
            arrayList.add(labelUrgentModel)
        }
        flexLayout.insertViews(arrayList)
    }

    /**
     * The avatar and split are hidden on every bind, so a reused holder never keeps them visible.
     */
    override fun bindViewHolder(holder: ViewHolder, item: WorkOrderEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        holder.gone(R.id.item_action_split)
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
        addLabels(holder, item)
    }
}
