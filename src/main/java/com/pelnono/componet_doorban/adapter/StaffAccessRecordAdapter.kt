/*
 * Renders one access record per row: the avatar, the nickname as title, the enterprise name as an
 * optional subtitle, and a row of coloured labels placed into the row's FlexboxLayout.
 * bindViewHolder fills the fixed views and wires the action click, then bindLabels builds a fresh
 * label list on every bind and hands it to insertViews.
 */
package com.pelnono.componet_doorban.adapter

import android.text.TextUtils
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardAccessRecordEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import java.text.SimpleDateFormat

class StaffAccessRecordAdapter : BaseNormalAdapter<GuardAccessRecordEntity>(R.layout.item_flex_layout) {//人出入记录

    override fun bindViewHolder(holder: ViewHolder, item: GuardAccessRecordEntity, position: Int) {

        // A null user or avatar becomes an empty string, so setImage always receives a non-null
        // value, with img_default_avatar passed alongside it.
        holder.setImage(
            R.id.item_avatar,
            item.user?.Avatar ?: "",
            R.drawable.img_default_avatar
        )
        holder.setText(R.id.item_title, item.user?.NickName)

        bindLabels(holder, item)

        // The whole record goes to onClickAction; if no callback is set, the safe call makes the
        // click do nothing.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }

    /**
     * Labels are appended in a fixed order, and that order is the order given to insertViews:
     * position, open time, access type, door name, open result, failure description, then the
     * status flags.
     */
    private fun bindLabels(holder: ViewHolder, item: GuardAccessRecordEntity) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels: MutableList<LabelModel?> = mutableListOf()

        val itemSubTitle = holder.getView<TextView>(R.id.item_sub_title)
        val enterpriseName = item.user?.EnterpriseName
        // TextUtils.isEmpty is true for both null and "", so the subtitle is hidden in either case
        // and shown for any non-empty name.
        itemSubTitle.visibleOrGone(!TextUtils.isEmpty(enterpriseName))
        itemSubTitle.text = enterpriseName

        val highLightTextColor = R.color.text_color_gray

        // The unset_position string is used when either the user or its position is null.
        labels.add(LabelModel(highLightTextColor, item.user?.position ?: holder.context.getString(R.string.unset_position), null))

        // The pattern keeps milliseconds, so two openings within the same second still show
        // different times.
        val openDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").getFormatTime(item.openTime)
        labels.add(LabelModel(highLightTextColor, openDate, null))

        labels.add(LabelModel(highLightTextColor, holder.context.getString(DoorBanUtils.getInstance().accessTypeLabel(item.type)), null))

        labels.add(LabelModel(highLightTextColor, item.entranceGuardName ?: "", null))

        // Only openStatus 0 counts as success, giving gray text and the success tip; any other
        // value, such as 1 or -1, uses color_tv_f74 and the fail tip.
        val normalTextColor = if (item.openStatus == 0) highLightTextColor else R.color.color_tv_f74

        labels.add(
            LabelModel(
                normalTextColor,
                holder.context.getString(if (item.openStatus == 0) R.string.open_door_success_tip else R.string.open_door_fail_tip),
                null,
            ),
        )
        // The failure description is added only for a non-zero status and a non-null openDesc; an
        // empty string still adds an empty label.
        if (item.openStatus != 0) {
            val openDesc = item.openDesc
            if (openDesc != null) {
                labels.add(
                    LabelModel(
                        highLightTextColor,
                        openDesc,
                        null,
                    ),
                )
            }
        }

        // Each flag is checked on its own, so one record can show zero to four extra color_tv_f74
        // labels, for example both the deleting and blocked labels.
        if (item.cardWriteStatus == 3) {
            labels.add(LabelModel(R.color.color_tv_f74, holder.context.getString(R.string.deleteing_text), null))
        }
        if (item.status == 2) {
            labels.add(LabelModel(R.color.color_tv_f74, holder.context.getString(R.string.already_block_text), null))
        }

        if (item.keyStatus == 1) {
            labels.add(LabelModel(R.color.color_tv_f74, holder.context.getString(R.string.remove_all_key), null))
        }

        if (item.cardStatus == 2) {
            labels.add(LabelModel(R.color.color_tv_f74, holder.context.getString(R.string.already_delete), null))
        }

        flexboxLayout.insertViews(labels.filterNotNull())
    }
}
