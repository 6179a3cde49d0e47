/*
 * Binds device notices with a thumbnail, a name and one of two control modes. With showActionBtn
 * true, the action area with its sort icon is shown and the preview/delete button container is
 * hidden; with it false, the reverse. A long press on the action area hands the holder to
 * longClickAction, the preview button opens the thumbnail in the media viewer, and the delete
 * button passes the item to itemClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.DeviceNoticeEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.ShowBigMediaResourceActivity

class DeviceNoticeAdapter : BaseNormalAdapter<DeviceNoticeEntity>(R.layout.item_flex_layout) {
    /**
     * Read at bind time for visibility and at long-press time as the "consumed" result, so it acts
     * as a live toggle between the two modes.
     */
    var showActionBtn = false
    var longClickAction: ((RecyclerView.ViewHolder) -> Unit)? = null
    var itemClickAction: ((DeviceNoticeEntity) -> Unit)? = null
    override fun bindViewHolder(holder: ViewHolder, item: DeviceNoticeEntity, position: Int) {
        // Only the first image id is used; a null or empty list gives an empty path.
        val thumbPathStr = if (item.imageId.isNullOrEmpty()) "" else item.imageId?.get(0)?.resolveLocalPath()
        holder.setImage(R.id.item_avatar, thumbPathStr, R.drawable.dcloud_gallery_default_image)
        holder.setText(R.id.item_title, item.name)
        holder.setVisible(R.id.item_action, showActionBtn)
        holder.setVisible(R.id.item_action_btn_container, !showActionBtn)
        holder.setText(R.id.tv_item_btn_one, R.string.picture_preview)
        holder.setText(R.id.tv_item_btn_two, R.string.delete)
        holder.setText(R.id.item_action_right,R.string.iconfont_sort)
        // The callback runs in both modes, but the press is reported as consumed only while
        // showActionBtn is true.
        holder.getView<RelativeLayout>(R.id.item_action).setOnLongClickListener {
            longClickAction?.invoke(holder)
            showActionBtn
        }

        holder.setClickListener(R.id.tv_item_btn_one) {
            // The viewer gets one AlbumEntity whose sourcePath is the thumbnail path, with null
            // turned into "".
            ShowBigMediaResourceActivity.startActivity(
                holder.context, MediaInfo().apply {
                    mediaInfoBeans = arrayListOf(AlbumEntity().apply { sourcePath = thumbPathStr ?: "" })
                }, true
            )
        }

        holder.setClickListener(R.id.tv_item_btn_two) {
            itemClickAction?.invoke(item)
        }
    }
}
