/*
 * Binds album items into square grid cells. The width is a third of the screen width minus 12dp,
 * and the height is set to match. The thumbnail loads from CacheUtils.resolvePath(sourcePath) with
 * a placeholder, and a mm:ss duration label is shown only when the duration is positive.
 * AlbumPickerAdapter calls this bind first and then adds its checkbox.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visible
import com.pelnono.media.R
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity

import java.text.SimpleDateFormat

 open class AlbumBaseAdapter : BaseNormalAdapter<AlbumEntity>(R.layout.item_img_picker) {



    /**
     * 获取 Item 宽度 = (屏幕横向像素点宽度-横向左右总边距)/一行放几项
     */
    protected fun getItemWidth(): Int  {
        // 总行宽(屏幕宽度-横向左右的总边距)
        val totalWidth = getScreenWidthPx(context) - 12.dp2px()
        // Integer division drops the remainder. For example, 1080px minus 36px (12dp at density 3)
        // is 1044, which gives 348 per cell.
        return totalWidth / 3
    }


    override fun bindViewHolder(helper: ViewHolder, item: AlbumEntity, position: Int) {



        val mImageView =  helper.getView<ImageView>(R.id.iv_item_img_picker)
        val mContentLayout =  helper.getView<RelativeLayout>(R.id.rl_item_img_picker)
        // The cast only works when the RecyclerView uses a GridLayoutManager; any other manager
        // throws ClassCastException here.
        val config = mContentLayout.layoutParams as GridLayoutManager.LayoutParams
        config.width = getItemWidth()
        config.height = config.width
        mContentLayout.layoutParams = config
        mImageView.load(CacheUtils.resolvePath(item.sourcePath),R.drawable.bg_232328_4)

        val durationView =  helper.getView<TextView>(R.id.tv_item_img_picker_duration)
        if (item.duration > 0L) {
            durationView.visible()
        } else {
            durationView.gone()
        }
        // The text is set even when the label is hidden. The clamp makes anything under 1000, such
        // as 400, format as 1000.
        durationView.text = "${(SimpleDateFormat("mm:ss")).getFormatTime(Math.max(item.duration, 1000L))}"

    }

}
