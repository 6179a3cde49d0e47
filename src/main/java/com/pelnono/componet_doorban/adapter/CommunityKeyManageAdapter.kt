/*
 * Builds key-card rows. The subtitle sums up card-user counts and the supported open-door methods,
 * and a flex row of labels shows the creation time. When accessType is 3, the labels add the
 * validity window and, if the card has lapsed, an expired marker. accessType is a plain field, so
 * a new value applies to every row on its next bind.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import java.text.SimpleDateFormat

class CommunityKeyManageAdapter : BaseNormalAdapter<KeyCardEntity>(R.layout.item_flex_layout, ArrayList()) {

    /**
     * Only the value 3 changes behavior, and only in bindExtraLabels.
     */
    var accessType = 2

    override fun bindViewHolder(holder: ViewHolder, item: KeyCardEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getAttrColor(R.styleable.app_color_attrs_cardBg))
        var buff = StringBuffer()
        // User type 3 skips the count line, so its subtitle holds only the method list, or
        // nothing.
        if (item.userType != 3) {
            buff.append("${context.getString(R.string.card_key_show_format_text, item.cardUserCount, item.noCardUserCount)}\n")
        }
        if (item.openDoorMethods.isNotEmpty()) {
            buff.append(context.getString(R.string.other_open_door_type_text))
            item.openDoorMethods.forEach {
                val methodName = getAccessTypeText(it)
                // Unknown method codes map to an empty string and are dropped, so no blank entry
                // or doubled separator appears.
                if (methodName.isNotEmpty()) {
                    buff.append(methodName)
                    buff.append("、")
                }
            }
        }
        // Trims the single trailing separator the loop leaves; for example, methods [0, 9, 5]
        // yield scan text, separator, face text, separator, and this removes the last separator.
        if (buff.endsWith("、")) {
            buff = buff.delete(buff.lastIndex, buff.length)
        }
        val subMessageTV = holder.getView(R.id.item_sub_title) as TextView
        subMessageTV.text = buff.toString()
        subMessageTV.maxLines = Int.MAX_VALUE
        holder.visible(R.id.item_sub_title)
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
        bindExtraLabels(holder, item)
    }

    private fun bindExtraLabels(holder: ViewHolder, item: KeyCardEntity) {
        val flexBoxLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val labelList = mutableListOf<LabelModel>()
        val createTILT = context.getString(R.string.create_time_format_text, SimpleDateFormat("yyyy/MM/dd").getFormatTime(item.createTime))
        labelList.add(LabelModel(createTILT))
        if (accessType == 3) {
            // A null begin or end time is formatted as 0.
            labelList.add(LabelModel("${context.getString(R.string.start_time_text)}:${SimpleDateFormat("yyyy/MM/dd HH:mm").getFormatTime(item.beginTime ?: 0)}"))
            val endTime = item.endTime ?: 0L
            labelList.add(LabelModel(context.getString(R.string.key_end_time_format_text, SimpleDateFormat("yyyy/MM/dd HH:mm").getFormatTime(endTime))))
            // A card counts as expired only when an end time is set and lies before the server
            // time kept by App; for example, endTime 1000 with serverTime 2000 adds the red label.
            if (endTime > 0 && endTime < App.instance.serverTime) {
                labelList.add(LabelModel(R.color.text_color_red, context.getString(R.string.key_expired_text), null))
            }
        }
        flexBoxLayout.insertViews(labelList)
    }

    /**
     * Codes 4 and any other value not listed return an empty string, which the caller skips.
     */
    private fun getAccessTypeText(type: Int): String {
        return when (type) {
            0 -> context.getString(R.string.access_type_scan_text)
            2 -> context.getString(R.string.remote_open_door)
            3 -> context.getString(R.string.access_type_beacon_text)
            5 -> context.getString(R.string.access_type_face_text)
            6 -> context.getString(R.string.access_type_psw_text)
            1 -> context.getString(R.string.access_type_key_text)
            else -> ""
        }
    }

}
