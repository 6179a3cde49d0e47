/*
 * Binds video intercom entries, each showing its owner's avatar, name and status labels, and uses
 * isSortMode to switch the row's action area between settings and sort behaviour. Outside sort
 * mode a tap calls onClickAction with the entry. In sort mode taps are ignored and a long press
 * hands the row's ViewHolder to headerClickAction. The click handlers read isSortMode when they
 * fire, so a change applies to rows that are already bound, but the icon and divider only update
 * when rows are rebound.
 */
package com.pelnono.componet_doorban.adapter

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.R.id as Id
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.VideoIntercomEntity
import com.pelnono.media.extensions.resolveLocalPath
import java.text.SimpleDateFormat

class VideoIntercomSetAdapter : BaseNormalAdapter<VideoIntercomEntity>(
    R.layout.item_flex_layout,
    arrayListOf()
) {
    var isSortMode = false

    /**
     * An endTime of 0 gives the always-valid text; any other value is formatted as yyyy/MM/dd and
     * placed into end_time_format.
     */
    private fun formatEndTime(item: ResidentEntity, holder: ViewHolder): String {
        return if (item.endTime == 0L)
            holder.context.getString(R.string.time_always_value)
        else
            holder.context.getString(
                R.string.end_time_format,
                SimpleDateFormat("yyyy/MM/dd").getFormatTime(item.endTime)
            )
    }

    /**
     * Labels are rebuilt on every bind in a fixed order: end time first, then the expired label
     * when residentType is 100, then the waiting label in color_tv_f74 when status is 3.
     */
    private fun bindLabels(holder: ViewHolder, item: ResidentEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(Id.item_flex_layout)
        flexboxLayout.insertViews(arrayListOf<LabelModel>().apply {
            add(LabelModel(R.color.text_color_gray, formatEndTime(item, holder),null))
            if (item.residentType == 100) {
                add(LabelModel(R.color.text_color_gray, context.getString(R.string.expired_text),null))
            }
            if (item.status == 3) {
                add(LabelModel(R.color.color_tv_f74, context.getString(R.string.wait_join_in),null))
            }
        })
    }

    override fun bindViewHolder(holder: ViewHolder, item: VideoIntercomEntity, position: Int) {
        holder.setImage(Id.item_avatar, item.owner.ownerAvatar?.resolveLocalPath(), R.drawable.img_default_avatar)
        holder.setText(Id.item_title, item.owner.ownerName)

        //排序状态下隐藏分隔线并显示排序图标
        holder.setVisible(Id.item_action_split,!isSortMode)
        holder.setText(Id.item_action_right,if (isSortMode) R.string.iconfont_sort else R.string.iconfont_settings)

        val actionLayout = holder.getView<RelativeLayout>(Id.item_action)
        actionLayout.setOnClickListener {
            handleItemClick(item,it)
        }
        actionLayout.setOnLongClickListener {
            handleItemLongClick(holder, it)
        }
        bindLabels(holder, item.owner)
    }

    private fun handleItemClick(item: VideoIntercomEntity, view: View) {
        //非排序状态才响应点击
        if (!isSortMode) {
            onClickAction?.invoke(item)
        }
    }

    /**
     * Returning isSortMode means the long press is consumed only in sort mode; otherwise it is
     * reported as not handled.
     */
    private fun handleItemLongClick(holder: ViewHolder, view: View):Boolean {
        //排序状态下长按时把 holder 交给回调
        return if (isSortMode) {
            headerClickAction?.invoke(holder)
            isSortMode
        } else {
            isSortMode
        }
    }

    //排序状态下长按的回调
    var headerClickAction: ((RecyclerView.ViewHolder)->Unit)? = null
}
