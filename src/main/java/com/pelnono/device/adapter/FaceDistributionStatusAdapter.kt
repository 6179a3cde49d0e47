/*
 * Shows each face user's avatar, name, address and optional tag image, together with one status
 * label. bindViewHolder sets the fixed fields and their visibility, then bindStatusLabels builds
 * the label from the item's status colour and text.
 */
package com.pelnono.device.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.FaceUserName
import com.pelnono.media.extensions.resolveLocalPath

class FaceDistributionStatusAdapter : BaseNormalAdapter<FaceUserName>(R.layout.item_flex_layout) {
    private fun bindStatusLabels(holder: ViewHolder, item: FaceUserName) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = mutableListOf<LabelModel>()
        // Colour and text both come from the item, so this row shows exactly one status label.
        // Status 0 gives a colour attribute's styleable index, resolved here; the others a colour id.
        val color = item.getShowStatusColor()
        // For status 0 the resolved ARGB colour is written as an eight-digit hex string, so
        // 0xFF336699 gives #FF336699; other statuses pass the item's value unchanged.
        labels.add(LabelModel(if (item.status == 0) "#%08X".format(holder.context.getAttrColor(color)) else color, item.getShowStatusText(), null))
        flexboxLayout.insertViews(labels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: FaceUserName, position: Int) {
        // A null avatar path becomes an empty string, with img_default_avatar passed as the
        // fallback.
        holder.setImage(R.id.item_avatar,
                item.mUserAvatar?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        holder.setText(R.id.item_title, item.mUserName)
        holder.setText(R.id.item_sub_title, item.mShowUserAddress)
        // The address line shows only when ownerList has entries, and the tag image only when
        // imageId is non-empty.
        holder.setVisible(R.id.item_sub_title, !item.ownerList.isNullOrEmpty())
        holder.setVisible(R.id.item_tag_avatar, !item.imageId.isNullOrEmpty())
        holder.setImage(R.id.item_tag_avatar, item.imageId?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        // This list has no action button.
        holder.gone(R.id.item_action)
        bindStatusLabels(holder, item)
    }
}
