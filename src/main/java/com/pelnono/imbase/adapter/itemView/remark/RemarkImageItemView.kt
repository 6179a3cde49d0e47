/*
 * Delegate for remark entities of type 4 that previews the first of the semicolon-separated image
 * paths stored in the remark text, sized from the screen width. A play icon shows when the remark
 * tag is "video". A single tap on the operator icon passes the entity and its position at tap time
 * to the callback.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView

import com.pelnono.imbase.listener.ItemActionCallback

import com.pelnono.base.AppConfig
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

import java.util.ArrayList

/**
 * 备注
 * 图片（显示第一张）
 */
class RemarkImageItemView(val clickListener: ItemActionCallback<OtherRemarkEntity>) :
    ItemViewDelegate<OtherRemarkEntity> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_remark_image
    }

    /** 单击事件 */
    override fun onClickViewIDs(): ArrayList<Int> {
        return super.onClickViewIDs()
    }

    /** 长按事件 */
    override fun onLongClickViewIds(): ArrayList<Int> {
        return super.onLongClickViewIds()
    }

    override fun isForViewType(item: OtherRemarkEntity, position: Int): Boolean {
        return item.type == 4
    }

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.imageView)
        val operator = holder.getView<ImageView>(R.id.tv_operator)
        holder.setVisible(R.id.iv_video_play,item.remarkTag == "video")
        // The width is the screen width minus 75dp, and the height is 0.618 of that width,
        // truncated. If the width comes to 855 px, the height is 528 px.
        val screenWidth = getScreenWidthPx(holder.context) - 75.dp2px()
        imageView.setViewWidth(screenWidth,(screenWidth*0.618).toInt())
        val imagesPath = item.remark?.split(";")
        // split always returns at least one element, so only a null remark skips loading. Each
        // path is relative, and the image base URL is prepended to it.
        if(!imagesPath.isNullOrEmpty()){
            imageView.load(AppConfig.getImageBaseUrl()+imagesPath[0])
        }
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == operator)
                    clickListener.operate(item, holder.bindingAdapterPosition)
            }
        }, operator)
    }
}
