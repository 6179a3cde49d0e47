/*
 * Shows each path string as an image after resolveLocalPath. The play icon is shown or hidden on
 * every row through the shared videoPlayVisible flag, and clicking a row's delete view removes the
 * item at its bound position.
 */
package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.media.extensions.resolveLocalPath

class GaitFaceVideoAdapter : BaseCommonAdapter<String>(R.layout.item_trace_people_img_video) {

	var videoPlayVisible = false

	override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
		holder.setImage(R.id.iv_gait_people_avatar, item.resolveLocalPath(), R.drawable.bg_image_default)
		holder.setVisible(R.id.iv_gait_video_play, videoPlayVisible)
		holder.setClickListener(R.id.ift_gait_resource_del) {
			removePositionItem(position)
		}
	}
}
