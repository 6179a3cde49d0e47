/*
 * Binds resident and visitor records into the flex item layout and supplies sticky headers that
 * group rows by residentType. Several flags shape each row. readOnly swaps the settings icon for
 * an arrow and drops the tap handler, and showFaceGuard restyles the action text as a record-face
 * or delete-face prompt. showLabels controls the label row, and the two action flags decide
 * whether the action area shows. A row is highlighted when the item's isCheck is set or its id
 * matches selectedId, and header text is chosen from residentType, with ownerView changing the
 * text for type 3.
 */
package com.pelnono.componet_doorban.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.R.id as Id
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.text.SimpleDateFormat

class VisitorMemberAdapter : BaseNormalAdapter<ResidentEntity>(
    R.layout.item_flex_layout, arrayListOf()
), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    var selectedId: String? = null //选中的id

    //控制右侧操作按钮是否显示
    var showMemberAction = true
    var showVisitorAction = true

    /**
     * Only read when binding headers, where it picks the header text for residentType 3.
     */
    var ownerView = false

    //是否展示右边箭头
    var readOnly = false

    //是否展示人脸
    var showFaceGuard = false

    //是否展示标签
    var showLabels = true
    /**
     * A zero endTime yields the always-valid string; other values are shown as yyyy/MM/dd inside
     * end_time_format.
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

    private fun isSelected(model: ResidentEntity):Boolean {
        // An empty selectedId, like null, matches nothing, so in that case only isCheck can
        // highlight the row.
        return model.isCheck || (!TextUtils.isEmpty(selectedId) && selectedId == model.id)
    }

    /**
     * Runs after the default styling in bindViewHolder and overrides it: the smaller H4 size, the
     * delete-hint colour when a face is already recorded, a hidden divider, and an action area
     * widened to 72dp with a 7dp end margin.
     */
    private fun bindFaceGuard(holder: ViewHolder, item: ResidentEntity) {
        holder.setTextSize(Id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        holder.setTextColor(
            Id.item_action_right,
            holder.context.getAttrColor(
                if (item.isFaceGuard) R.styleable.app_color_attrs_deleteHintColor else R.styleable.app_color_attrs_subTextColor
            )
        )
        holder.gone(Id.item_action_split)
        holder.setText(
            Id.item_action_right,
            if (item.isFaceGuard) R.string.delete_face_text else R.string.start_record_face_text
        )
        val actionLayoutParams = holder.getView<RelativeLayout>(Id.item_action).layoutParams as RelativeLayout.LayoutParams
        actionLayoutParams.width = 72.dp2px()
        actionLayoutParams.marginEnd = 7.dp2px()
    }

    private fun bindLabels(holder: ViewHolder, item: ResidentEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(Id.item_flex_layout)
        flexboxLayout.insertViews(arrayListOf<LabelModel>().apply {
            add(LabelModel(R.color.text_color_gray, formatEndTime(item, holder), null))
            if (item.residentType == 100){//历史访客
                add(LabelModel(R.color.text_color_gray, context.getString(R.string.expired_text), null))
            }
            if (item.status == 3) {
                add(LabelModel(R.color.color_tv_f74, context.getString(R.string.wait_join_in), null))
            }
        })
    }

    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setImage(Id.item_avatar, item.ownerAvatar?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        holder.setText(Id.item_title, item.ownerName)

        // Example: residentType 3 with showMemberAction false and showVisitorAction true gives
        // (false || false) && true, so the area is hidden unless readOnly or showFaceGuard is set;
        // showVisitorAction false hides it for every type under the same condition.
        holder.setVisible(
            Id.item_action,
            ((item.residentType != 3 || showMemberAction) && showVisitorAction) || readOnly ||showFaceGuard
        )

        holder.setVisible(Id.item_action_split,!readOnly)

        if (readOnly) {
            holder.setText(Id.item_action_right, R.string.iconfont_itemRight)
        } else {
            holder.setText(Id.item_action_right, R.string.iconfont_settings)
        }

        if (!readOnly) {
            holder.setClickListener(Id.item_action) {
                onClickAction?.invoke(item)
            }
        }
        holder.setBackgroundColor(Id.rl_item_flex_container, holder.context.getItemCheckBgColor(isSelected(item)))
        if (showLabels) {
            bindLabels(holder, item)
        }

        //重置颜色值
        holder.setTextSize(
            Id.item_action_right,
            holder.context.getAttrDimension(R.styleable.HugouTextSize_H2)
        )
        // Together with the size reset above, this undoes face-guard styling left on a recycled
        // row, and bindFaceGuard reapplies it when showFaceGuard is on.
        holder.setTextColor(
            Id.item_action_right,
            holder.context.getAttrColor(R.styleable.app_color_attrs_subTextColor)
        )

        if (showFaceGuard) {
            bindFaceGuard(holder, item)
        }
    }

    /**
     * Rows with the same residentType get the same header id, so adjacent rows of one type share a
     * single header.
     */
    override fun getHeaderId(position: Int): Long {
        return list[position].residentType.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires the root view of view_header to be a TextView.
        val textView = holder.itemView as TextView
        // Types 0, 1, 2, 7, 8 and 9 have fixed texts, 3 depends on ownerView, and any other value
        // falls back to the history visitor text.
        val residentType = (list[position] as ResidentEntity).residentType
        textView.setText(
            when (residentType) {
                0 -> R.string.owner_family_ship
                1 -> R.string.owner_resident_ship
                2 -> R.string.owner_visitor_ship
                3 -> if (ownerView) R.string.class_teacher_owner else R.string.owner_text
                7 -> R.string.class_teacher
                8 -> R.string.student
                9 -> R.string.owner_no_account_ship
                else -> R.string.owner_history_visitor_ship
            }
        )
    }
}
