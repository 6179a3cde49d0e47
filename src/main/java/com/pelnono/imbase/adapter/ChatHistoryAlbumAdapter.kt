/*
 * Shows album items as square thumbnails three per row, loading each image from the path
 * CacheUtils resolves, and shows a duration label only on items whose albumType is 2.
 */
package com.pelnono.imbase.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.load
import com.pelnono.imbase.R
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity
import java.text.SimpleDateFormat

class ChatHistoryAlbumAdapter : BaseNormalAdapter<AlbumEntity>(R.layout.item_photo_album, ArrayList()) {


    override fun bindViewHolder(holder: ViewHolder, data: AlbumEntity, position: Int) {
        val iv_photo = holder.getView<ImageView>(R.id.iv_photo)
        val tv_media_time = holder.getView<TextView>(R.id.tv_media_time)

        val params = iv_photo.layoutParams
        // The same value is used for width and height to keep the cell square; e.g. a 1080px
        // screen where dp2px(12) is 36 gives (1080 - 36) / 3 = 348px.
        val width = (getScreenWidthPx(holder.context) - dp2px(12)) / 3
        params.width = width
        params.height = width
        iv_photo.layoutParams = params
        iv_photo.load(CacheUtils.resolvePath(data.sourcePath))
        if (data.albumType == 2) {
            tv_media_time.visibility = View.VISIBLE
            // duration is multiplied by 1000, so it is taken as seconds and handed to
            // getFormatTime as milliseconds with a minutes:seconds pattern.
            val sdf = SimpleDateFormat("mm:ss")
            //毫秒格式化
            var duration: String = getFormatTime(sdf, data.duration * 1000L)
            tv_media_time.text = duration
        } else {
            // Hiding the label here keeps a recycled view from a type 2 row from showing a stale
            // time.
            tv_media_time.visibility = View.GONE
        }
    }

}
