/*
 * Shows each face recognized in a group check-in as a row with avatar and name.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.db.FaceFeatureTable
import com.pelnono.media.extensions.resolveLocalPath

/**
 * 用于展示团体打卡识别出的人脸
 */
class GroupCheckInResultAdapter : BaseNormalAdapter<FaceFeatureTable>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: FaceFeatureTable, position: Int) {
        // A null avatar yields an empty path, so img_default_avatar is the fallback. The action
        // area is hidden, and this adapter registers no click handling.
        holder.setImage(
            R.id.item_avatar,
            item.avatar?.let { it.resolveLocalPath() }.orEmpty(),
            R.drawable.img_default_avatar
        )
        holder.setText(R.id.item_title, item.name)
        // 隐藏右侧箭头
        holder.gone(R.id.item_action)
    }
}
