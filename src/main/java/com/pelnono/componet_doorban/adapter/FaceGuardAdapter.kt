/*
 * Binds each entrance guard to a row of the shared flexible item layout, showing its name and
 * community with no avatar, and turns the right action into a styled delete label. Tapping that
 * label passes the bound guard to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.RelativeLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

class FaceGuardAdapter : BaseNormalAdapter<GuardEntity>(R.layout.item_flex_layout, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: GuardEntity, position: Int) {
        // 隐藏头像
        holder.gone(R.id.item_avatar)
        // 展示门禁名称
        holder.setText(R.id.item_title, item.entranceGuardName)
        // 展示门禁所属小区
        holder.setText(R.id.item_sub_title, item.communityName)
        // 隐藏操作区分隔
        holder.gone(R.id.item_action_split)
        // 展示删除文本
        holder.setText(R.id.item_action_right, R.string.delete_face_text)
        // 设置删除文本文字字号
        holder.setTextSize(
            R.id.item_action_right,
            getAttrDimension(holder.context, R.styleable.HugouTextSize_H4)
        )
        // 设置删除文本文字颜色
        holder.setTextColor(
            R.id.item_action_right,
            getAttrColor(holder.context, R.styleable.app_color_attrs_deleteHintColor)
        )
        // The action area is resized on every bind to 72 dp wide with a 7 dp end margin, to fit
        // the delete text. The cast requires the action view's parent to be a RelativeLayout.
        val itemLayoutParams = holder.getView<RelativeLayout>(R.id.item_action).layoutParams
        (itemLayoutParams as RelativeLayout.LayoutParams).apply {
            width = dp2px(72)
            marginEnd = dp2px(7)
        }
        // The listener sits on the delete label, not on the whole action area. It captures this
        // bind's item, so a tap reports the guard now shown in the row.
        holder.setClickListener(R.id.item_action_right) {
            // 点击删除
            onClickAction?.invoke(item)
        }
    }
}
