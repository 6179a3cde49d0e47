/*
 * Lists houses by full number, each with status labels built from the payment status code and
 * inserted into a FlexboxLayout. bindLabels decides which labels appear. getStatusText and
 * getStatusColor map the same code to the text and color of the last label. Tapping the action
 * area passes the house to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseChargeStateEntity
import java.text.SimpleDateFormat

class HouseChargeStateAdapter :
    BaseNormalAdapter<HouseChargeStateEntity>(R.layout.item_flex_layout, arrayListOf()) {
    override fun bindViewHolder(
        holder: ViewHolder,
        item: HouseChargeStateEntity,
        position: Int
    ) {
        // 隐藏头像占位图
        holder.setVisible(R.id.item_avatar, false)
        // 展示房屋地址
        holder.setText(R.id.item_title, item.fullNum)
        // 展示房屋状态
        bindLabels(holder, item)
        holder.setClickListener(R.id.item_action) {
            // 点击单元
            onClickAction?.invoke(item)
        }
    }

    /**
     * 根据房屋缴费情况设置不同的状态文本和颜色
     */
    private fun bindLabels(holder: ViewHolder, item: HouseChargeStateEntity) {
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        // 从 item 中取出对应的缴费状态，根据不同状态设置不同文本
        val statusList = arrayListOf<LabelModel>()
        // Only statuses 0 and 2 get a leading date label, and only when paidEndTime is non-zero,
        // since zero is treated as not set. For example, status 2 with a set paidEndTime yields
        // two labels: the date, then the arrears text.
        when (item.status) {
            0, 2 -> {
                // 这种状态下显示最近一次缴费到期时间
                if(item.paidEndTime != 0L){
                    statusList.add(
                        LabelModel(
                            getFormatTime(
                                SimpleDateFormat(holder.context.getString(R.string.paid_year_month_day_format)),
                                item.paidEndTime
                            )
                        )
                    )
                }
            }
        }
        // The status label is always appended last, so every row has at least one label. Status 1
        // gives a single green label showing lastBillEndTime in the month format.
        statusList.add(
            LabelModel(getStatusColor(item), getStatusText(item), null)
        )
        flexLayout.insertViews(statusList)
    }

    /**
     * 获取状态标签文本
     */
    private fun getStatusText(item: HouseChargeStateEntity): String {
        // Status 3 gives the vacant text, and any unlisted code gives an empty string, which still
        // produces a label.
        return when (item.status) {
            0 -> context.getString(R.string.un_pay_text)
            2 -> context.getString(R.string.arrears_text)
            3 -> context.getString(R.string.vacant_unit_text)
            1 -> getFormatTime(
                SimpleDateFormat(context.getString(R.string.paid_year_month_format)),
                item.lastBillEndTime
            )

            else -> ""
        }
    }

    /**
     * 获取状态标签颜色
     */
    private fun getStatusColor(item: HouseChargeStateEntity): Int {
        // The result is a color resource id. Only status 1 is green; every other code, including
        // unknown ones, uses color_tv_f74.
        return when (item.status) {
            1 -> R.color.text_color_green
            else -> R.color.color_tv_f74
        }
    }
}
