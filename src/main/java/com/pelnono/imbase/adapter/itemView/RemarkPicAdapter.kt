/*
 * Shows album items without their selection check box, and opens a full-screen preview of the
 * whole list when an item is tapped.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumBaseAdapter
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

class RemarkPicAdapter : AlbumBaseAdapter() {

    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        super.bindViewHolder(holder, item, position)
        (holder.getView(R.id.cb_item_img_picker_check) as CheckBox).gone()

        // 点击=预览大图
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val mediaInfo = MediaInfo()
                val allMediaInfoBeans: ArrayList<AlbumEntity> = ArrayList()
                allMediaInfoBeans.addAll(list)
                mediaInfo.mediaInfoBeans = allMediaInfoBeans
                mediaInfo.index = position
                ShowBigMediaActivity.startActivity(holder.context as Activity, mediaInfo, false, 0L, true, 103);
            }

        }.setViews(holder.itemView)
    }
}
