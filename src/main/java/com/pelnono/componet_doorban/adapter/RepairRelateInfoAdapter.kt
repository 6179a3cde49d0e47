/*
 * Lays out AlbumEntity items as a grid of square cells whose side is itemWidth. Each cell shows a
 * thumbnail, a play marker for videos, and a delete button that appears only when deleteEnabled is
 * set. Tapping a cell opens ShowBigMediaResourceActivity on the adapter's whole list at that
 * cell's index.
 */
package com.pelnono.componet_doorban.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.componet_doorban.R
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.ShowBigMediaResourceActivity

class RepairRelateInfoAdapter : BaseNormalAdapter<AlbumEntity>(R.layout.item_repair_img_video) {

    private var deleteEnabled = false
    /**
     * The default fits three columns after taking 64dp from the screen width. For example, a
     * 1080px screen where dp2px(64) is 192 gives (1080 - 192) / 3 = 296px; the integer division
     * drops any remainder.
     */
    private var itemWidth = (getScreenWidthPx(App.instance.baseContext) - dp2px(64)) / 3

    fun setDeleteEnabled(deleteEnabled: Boolean) {
        this.deleteEnabled = deleteEnabled
    }


    /**
     * The new width is used only by cells bound after this call.
     */
    fun setItemWidth(itemWidth:Int){
        this.itemWidth = itemWidth
    }

    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        // The thumbnail path is preferred; when it is empty, the source path is loaded instead.
        holder.setImage(
            R.id.iv_repair_icon,
            item.thumbPath.ifEmpty { item.sourcePath }.resolveLocalPath(),
            R.drawable.bg_image_default
        )
        // album type 2 is always shown with the play icon
        holder.setVisible(
            R.id.iv_video_play, item.albumType == 2 || (item.mimeType?.isVideoType() ?: item.sourcePath.isVideo())
        )
        holder.setVisible(R.id.ift_repair_del, deleteEnabled)
        val container = holder.getView<RelativeLayout>(R.id.rl_item_repair_container)
        // This cast requires the container to be the item root placed directly in the
        // RecyclerView; any other parent type throws ClassCastException.
        val param = container.layoutParams as RecyclerView.LayoutParams
        param.height = itemWidth
        param.width = itemWidth
        container.layoutParams = param
        // The delete button passes the position this cell was bound with to deletePositionItem.
        holder.setClickListener(R.id.ift_repair_del) {
            deletePositionItem(position)
        }
        holder.setClickListener(R.id.rl_item_repair_container){
            val mediaInfo = MediaInfo()
            mediaInfo.index = position
            // The adapter's own list is handed over, so the index lines up with what the grid
            // shows.
            mediaInfo.mediaInfoBeans = list
            ShowBigMediaResourceActivity.startActivity(holder.context,mediaInfo,true)
        }


    }
}
