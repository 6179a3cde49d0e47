/*
 * Binds visitor records into the flex item layout: an avatar with a default fallback, the name,
 * and a row of labels for house number, validity and registration. showEndTime chooses between
 * showing the end time and showing an expired label. The action area forwards taps to
 * onClickAction and is visible only for records whose status is 0.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.R.id as Id
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.extensions.resolveLocalPath
import java.text.SimpleDateFormat

class VisitorListAdapter : BaseNormalAdapter<ResidentEntity>(
    R.layout.item_flex_layout, arrayListOf()
) {
    // 是否展示失效时间，否则展示已过期
    var showEndTime = true

    private fun bindLabels(holder: ViewHolder, item: ResidentEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(Id.item_flex_layout)
        // Label order is house number, then validity, then the creator's nickname with the
        // creation time; a missing house number or nickname becomes empty text.
        flexboxLayout.insertViews(arrayListOf<LabelModel>().apply {
            add(LabelModel(R.color.text_color_gray, item.houseFullNum ?: "",null))
            if (showEndTime) {
                add(LabelModel(
                    R.color.text_color_gray,
                    "${SimpleDateFormat("yy/MM/dd HH:mm").getFormatTime(item.endTime)}失效",null))
            } else {
                add(LabelModel(R.color.color_tv_f74,context.getText(R.string.expired_text),null))
            }
            add(LabelModel(
                R.color.text_color_gray,
                "${item.createUser?.NickName ?: ""} ${SimpleDateFormat("yy/MM/dd HH:mm").getFormatTime(
                    item.createTime
                )}登记",null))
        })
    }

    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setImage(Id.item_avatar, item.ownerAvatar?.resolveLocalPath() ?: "",R.drawable.img_default_avatar)
        holder.setText(Id.item_title, item.ownerName)
        holder.setClickListener(Id.item_action) {
            onClickAction?.invoke(item)
        }
        // The tap listener is set for every row, but the area can only be tapped where status is
        // 0.
        holder.setVisible(Id.item_action,item.status == 0)
        bindLabels(holder, item)
    }
}
