/*
 * Binds each resident card into the flex item layout with a title numbered by position and a right
 * action text whose wording and colour follow the card status. A row of labels below shows
 * creation time, creator and expiry, plus the status change time and user when status is 1.
 * Tapping the action view hands the card to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconFontTextView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import java.text.SimpleDateFormat

class LimitSpecifyCardAdapter : BaseNormalAdapter<ResidentCardEntity>(R.layout.item_flex_layout) {

    override fun bindViewHolder(holder: ViewHolder, item: ResidentCardEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        // Position is zero-based, so the first row is titled as card number 1.
        holder.setText(R.id.item_title, holder.context.getString(R.string.card_no_fomate,position+1,item.cardNumber))
        holder.gone(R.id.item_action_split)
        val view = holder.getView(R.id.item_action_right) as IconFontTextView
        holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        // Status 0 shows the disable-use text in the delete-hint colour, and any other status
        // shows the start-use text in the platform work colour.
        view.setText(if (item.status == 0) R.string.disable_use_text else R.string.start_use_text)
        view.setTextColor(holder.context.getAttrColor(if (item.status == 0) R.styleable.app_color_attrs_deleteHintColor else R.styleable.app_color_attrs_platformWorkColor))
        addLabels(holder,item)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }

    private fun formatDate(time: Long?): String {
        // A null time is formatted as epoch 0. A new SimpleDateFormat is built on each call with
        // the default locale and time zone, for example producing "2021/03/05".
        return SimpleDateFormat("yyyy/MM/dd").getFormatTime(time ?: 0L)
    }

    private fun addLabels(holder: ViewHolder, item: ResidentCardEntity){
        val flexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout
        val labels = arrayListOf<LabelModel>()
        labels.add(LabelModel(holder.context.getString(R.string.create_card_time_format, formatDate(item.createTime))))
        labels.add(LabelModel(holder.context.getString(R.string.create_card_user_format,item.createUserName)))
        // An endTime of exactly 0 shows the always-valid text instead of a date, and any other
        // value is formatted as a date.
        labels.add(LabelModel(holder.context.getString(R.string.expiration_date_format,if (item.endTime == 0L) holder.context.getString(R.string.time_always_value) else formatDate(item.endTime))))
        // Status-change labels are added only for status 1, and each one only when its field is
        // non-null.
        if (item.status == 1){
            item.statusUpdateTime?.apply {
                labels.add(LabelModel(holder.context.getString(R.string.disable_card_time_format,formatDate(this))))
            }
            item.statusUpdateUserName?.apply {
                labels.add(LabelModel(holder.context.getString(R.string.disable_card_user_format,this)))
            }
        }
        // The label list always holds three fixed labels plus up to two status labels, so
        // insertViews receives three to five labels.
        flexLayout.insertViews(labels)
    }
}
