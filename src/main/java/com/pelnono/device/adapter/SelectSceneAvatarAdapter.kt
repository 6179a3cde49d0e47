package com.pelnono.device.adapter

import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.device.R

/** The icons a scene card can take. */
class SelectSceneAvatarAdapter : BaseNormalAdapter<IconEntity>(R.layout.item_scene_avatar) {
    override fun bindViewHolder(holder: ViewHolder, item: IconEntity, position: Int) {
        holder.setImage(R.id.iv_scene_avatar, AgreementUrlProvider.getImageUrl(item.path), R.drawable.img_default_avatar)
    }
}
