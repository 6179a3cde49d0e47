/*
 * Renders paged charge records into the flex item layout: bindData fills the title and the
 * formatted creation time, then addLabels builds an ordered list of label models that insertViews
 * places into the row's flexbox. The bound record is nullable, so every field read goes through
 * safe calls or a default.
 */
package com.pelnono.device.adapter

import com.google.android.flexbox.FlexboxLayout
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.ChargeRecordEntity
import com.pelnono.device.utils.DeviceUtil
import java.text.SimpleDateFormat

/**
 * <p> 充电记录列表适配器
 *
 */
class CodeChargeRecordAdapter : PagingDataAdapterKtx<ChargeRecordEntity>() {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_flex_layout
    }

    override fun bindData(helper: ItemHelper, data: ChargeRecordEntity?, payloads: MutableList<Any>) {
        helper.setViewGone(R.id.item_avatar, R.id.item_action)
        helper.setText(R.id.item_title, "${data?.postName}-充电口:${data?.portNumber}")
        // A missing creation time is passed as 0L, and a new SimpleDateFormat is built on each
        // bind.
        val createTime = getFormatTime(
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss"),
            data?.createTime ?: 0L
        )
        helper.setText(R.id.item_sub_title, createTime)
        helper.setViewVisible(R.id.item_sub_title)
        addLabels(helper, data)
    }

    /**
     * 添加标签
     *
     * @param data
     */
    private fun addLabels(helper: ItemHelper, data: ChargeRecordEntity?) {
        val layout = helper.findViewById(R.id.item_flex_layout) as FlexboxLayout
        // Labels keep a fixed order: duration, added time and payment, then refund only when
        // refundAmount is non-null, then status only when the record is non-null; a record with no
        // refund yields four labels.
        val labels = mutableListOf<LabelModel>()
        //充电时长
        labels.add(
            LabelModel(
                helper.context.getString(
                    R.string.record_duration_format_text,
                    DeviceUtil.instance.formatUseTime(data?.duration)
                )
            )
        )
        //加钟时长
        labels.add(
            LabelModel(
                helper.context.getString(
                    R.string.record_usetime_format_text,
                    DeviceUtil.instance.formatUseTime(data?.useTime)
                )
            )
        )
        //支付金额
        labels.add(
            LabelModel(
                helper.context.getString(R.string.record_pay_format_text, "${data?.payment}")
            )
        )
        //退款金额
        data?.refundAmount?.let {
            labels.add(
                LabelModel(
                    helper.context.getString(R.string.record_refund_format_text, it)
                )
            )
        }
        //充电状态
        data?.let {
            // The status label uses the three-argument LabelModel and takes its color from the
            // record, unlike the text-only labels above.
            labels.add(
                LabelModel(
                    data.getRecordStatusColor(),
                    helper.context.getString(data.getRecordStatusText()),
                    null
                )
            )
        }
        layout.insertViews(labels)
    }

}
