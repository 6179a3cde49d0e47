/*
 * Lists entrance guards in two modes, chosen once through the constructor. In plain mode the
 * item_action area is hidden and rows only show selection. In face mode that area shows a delete
 * or start-recording action, styled by whether the guard already has face data. In both modes the
 * row matching selectedId is highlighted, and taps on item_action_right go to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.RelativeLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

/**
 * @desc   : 选择配置，该界面可以选择也可以配置人脸
 */
class ChooseDoorBanFaceAdapter(faceMode: Boolean = false) : BaseNormalAdapter<GuardEntity>(layoutId = R.layout.item_flex_layout, list = arrayListOf()) {

    /** The id of the chosen entrance guard, whose row is highlighted. */
    var selectedId: String? = null

    /** 是否是人脸配置 */
    private var faceActionMode = faceMode

    /**
     * The default text size and colour are applied first, and face mode then overrides them for
     * its action text.
     */
    override fun bindViewHolder(holder: ViewHolder, item: GuardEntity, position: Int) {
        holder.setVisible(R.id.item_action, faceActionMode)
        holder.gone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.entranceGuardName)
        holder.setText(R.id.item_sub_title, item.communityName)

        holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H2))
        holder.setTextColor(R.id.item_action_right, holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor))

        // 人脸管理模式
        if (faceActionMode) {
            holder.gone(R.id.item_action_split)
            // A guard with face data offers deletion, shown in the delete hint colour. Any other
            // guard offers to start recording.
            holder.setText(R.id.item_action_right, if (item.isFaceGuard) R.string.delete_face_text else R.string.start_record_face_text)

            holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
            holder.setTextColor(R.id.item_action_right, holder.context.getAttrColor(
                    if (item.isFaceGuard) R.styleable.app_color_attrs_deleteHintColor else R.styleable.app_color_attrs_subTextColor
            ))

            (holder.getView<RelativeLayout>(R.id.item_action).layoutParams as RelativeLayout.LayoutParams).apply {
                width = dp2px(72)
                marginEnd = dp2px(7)
            }
        }
        // selectedId is a public var with no refresh of its own, so changing it takes effect only
        // on the next bind.
        holder.setBackgroundColor(R.id.rl_item_flex_container, holder.context.getItemCheckBgColor(item.id == selectedId))
        holder.setClickListener(R.id.item_action_right) { onClickAction?.invoke(item) }
    }
}
