/*
 * Binds each ImageFeature to a face tile. It loads the image from the local path resolved from
 * imageId, with the default avatar drawable as fallback, and passes the tapped item to
 * onClickAction when its delete view is clicked.
 */
package com.pelnono.idkey.adapter

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.user.model.ImageFeature

class IdKeyUserFaceAdapter : BaseCommonAdapter<ImageFeature>(R.layout.item_user_face) {

    override fun bindViewHolder(holder: ViewHolder, item: ImageFeature, position: Int) {
        with(holder) {
            setImage(R.id.tv_face_avatar, item.imageId?.resolveLocalPath(), R.drawable.img_default_avatar)
            setClickListener(R.id.tv_face_delete) { onClickAction?.invoke(item) }
        }
    }
}
