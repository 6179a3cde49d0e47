/*
 * Lists residents with avatar and owner name in the shared flexible row layout. The right action
 * is restyled as a delete label by bindDeleteAction. Tapping the action area hands the resident to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.RelativeLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.extensions.resolveLocalPath

class FamilyFaceAdapter : BaseNormalAdapter<ResidentEntity>(R.layout.item_flex_layout, arrayListOf()) {
    /**
     * Binds one resident. A null ownerAvatar becomes an empty path, leaving img_default_avatar as
     * the fallback image.
     */
    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        // 展示业主头像
        holder.setImage(
            R.id.item_avatar,
            item.ownerAvatar?.let { it.resolveLocalPath() }.orEmpty(),
            R.drawable.img_default_avatar
        )
        // 展示业主名称
        holder.setText(R.id.item_title, item.ownerName)
        // 设置删除文本
        bindDeleteAction(holder)
        // Unlike FaceGuardAdapter, the listener is on the whole action area, so a tap anywhere
        // there reports this resident, not only a tap on the delete text.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }

    /**
     * Styles the action area as a delete label with size and color resolved from theme attributes
     * through the holder's context. It keeps no state and runs again on every bind.
     */
    private fun bindDeleteAction(holder: ViewHolder) {
        // 设置删除文本字号
        holder.setTextSize(
            R.id.item_action_right,
            getAttrDimension(holder.context, R.styleable.HugouTextSize_H4)
        )
        // 设置删除文本文字颜色
        holder.setTextColor(
            R.id.item_action_right,
            getAttrColor(holder.context, R.styleable.app_color_attrs_deleteHintColor)
        )
        // 隐藏操作区分隔
        holder.gone(R.id.item_action_split)
        // 展示删除文本
        holder.setText(R.id.item_action_right, R.string.delete_face_text)
        // 调整右侧删除按钮区域的宽度和边距
        val itemLayoutParams = holder.getView<RelativeLayout>(R.id.item_action).layoutParams
        (itemLayoutParams as RelativeLayout.LayoutParams).apply {
            // Pixel values are converted from dp. The cast requires the action view's parent to be
            // a RelativeLayout.
            width = dp2px(72)
            marginEnd = dp2px(7)
        }
    }
}
