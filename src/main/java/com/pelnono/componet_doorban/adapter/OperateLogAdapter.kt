/*
 * Binds operation-log entries into flex rows with an avatar, a name, a row of coloured labels and
 * an action button. Owner fields come first and the nested user fields fill in when they are null.
 * The action button shows only for status 1 and passes the entry to onClickAction, while status 2
 * adds a revoked label instead.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.OperateLogEntity
import java.text.SimpleDateFormat

class OperateLogAdapter : BaseNormalAdapter<OperateLogEntity>(R.layout.item_flex_layout, arrayListOf()) {

    override fun bindViewHolder(
        holder: ViewHolder,
        item: OperateLogEntity,
        position: Int
    ) {
        // Falls back from ownerAvatar to the user's avatar and then to an empty path, which leaves
        // the default avatar drawable to show.
        holder.setImage(
            R.id.item_avatar,
            item.ownerAvatar ?: item.user?.Avatar ?: "",
            R.drawable.img_default_avatar
        )
        holder.setText(R.id.item_title, item.ownerName ?: item.user?.NickName)
        bindLabels(holder, item)
        holder.setVisible(R.id.item_action, item.status == 1)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }

    /**
     * Labels are added in order: update time, then the handle description if present, then the
     * revoked mark for status 2.
     */
    private fun bindLabels(holder: ViewHolder, item: OperateLogEntity) {
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = arrayListOf<LabelModel>()

        labels.add(
            LabelModel(
                color = R.color.text_color_gray,
                text = getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"),
                    item.updateTime),
                null
            )
        )
        item.handleDesc?.let {
            labels.add(
                LabelModel(
                    color = getTextColor(item.handleType),
                    text = it,
                    null
                )
            )
        }
        if (item.status == 2) {
            labels.add(
                LabelModel(
                    color = R.color.color_tv_f74,
                    text = context.getString(R.string.revoked_text),
                    null
                )
            )
        }
        flexLayout.insertViews(labels)
    }

    /**
     * Handle types 0, 4 and 7 show in the warning colour and every other type in gray.
     */
    private fun getTextColor(handleType: Int): Int {
        val attrId = when (handleType) {
            0, 4, 7 -> {
                R.color.color_tv_f74
            }

            else -> {
                R.color.text_color_gray
            }
        }
        return attrId
    }
}
