package com.pelnono.device.adapter

import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.SceneCardEntity

/** The scene cards shown on the devices home page: the avatar runs the scene, the title edits it. */
class SceneGroupAdapter : BaseCommonAdapter<SceneCardEntity>(R.layout.item_scene_group) {

    init {
        addClickViewId(R.id.ll_item_scene_title, R.id.iv_item_scene_avatar)
    }

    override fun bindViewHolder(holder: ViewHolder, item: SceneCardEntity, position: Int) {
        holder.setImage(R.id.iv_item_scene_avatar, AgreementUrlProvider.getImageUrl(item.icon), R.drawable.img_default_avatar)
        holder.setText(R.id.tv_item_scene_title, item.title)
    }
}
