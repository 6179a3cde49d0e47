package com.pelnono.device.adapter

import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.SceneCardEntity

/** The scene cards of the scene list screen: icon and title. */
class SceneListAdapter : BaseNormalAdapter<SceneCardEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: SceneCardEntity, position: Int) {
        holder.setImage(R.id.item_avatar, AgreementUrlProvider.getImageUrl(item.icon), R.drawable.img_default_avatar)
        holder.setText(R.id.item_title, item.title)
    }
}
