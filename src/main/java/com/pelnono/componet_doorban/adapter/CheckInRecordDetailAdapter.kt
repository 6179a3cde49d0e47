/*
 * Shows the clock records of one person, grouped under sticky headers by day of month.
 * bindViewHolder builds a one-line title from the record's status, index and time. It then fills
 * the flex layout with labels for invalid or edited records. Taps on item_action pass the record
 * to onClickAction. The sticky-header methods all read createTime from list, so each header
 * follows the original record time, not the edited one.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.RecordDetailEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.text.SimpleDateFormat

/**
 * @desc   : 打卡记录详情适配器
 */
class CheckInRecordDetailAdapter : BaseNormalAdapter<RecordDetailEntity>(layoutId = R.layout.item_flex_layout),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * A new 24-hour formatter is built on each call, so a time of 8:05 pm becomes "20:05".
     */
    private fun formatClockTime(time: Long) = SimpleDateFormat("HH:mm").getFormatTime(time)

    override fun bindViewHolder(holder: ViewHolder, item: RecordDetailEntity, position: Int) {
        holder.gone(R.id.item_avatar)
        // The prefix is chosen in this order: status 2 gives "打卡时间", then an even index gives
        // "上班时间", and an odd index gives "下班时间". The time is updateTime when it is positive,
        // otherwise createTime. For example, index 3, status 1 and updateTime 0 give "下班时间: "
        // followed by the HH:mm of createTime and then the status text.
        val itemTitle = StringBuffer()
                .append(
                        when {
                            item.status == 2 -> "打卡时间: "
                            item.index % 2 == 0 -> "上班时间: "
                            else -> "下班时间: "
                        }
                                + formatClockTime(if (item.updateTime > 0) item.updateTime else item.createTime))
                .append(
                        if (item.updateTime > 0) {
                            " 手动修改"
                        } else {
                            // The status text is shown only for unedited records; edited ones get
                            // " 手动修改" instead.
                            item.getStatusText(item)
                        }
                )
        holder.setText(R.id.item_title, itemTitle)

        // 编辑
        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }

        // 内容
        holder.getView<FlexboxLayout>(R.id.item_flex_layout).insertViews(arrayListOf<LabelModel>().apply {
            // Status 2 adds a red "无效打卡" label, alongside the title prefix chosen for the same
            // status.
            if (item.status == 2) {
                add(LabelModel(R.color.color_tv_f74, "无效打卡", null))
            }
            if (item.updateTime > 0) {
                // An edited record also shows its original createTime and status text, because the
                // title now shows updateTime.
                add(LabelModel(R.color.text_color_gray, "原数据：${formatClockTime(item.createTime)} ${item.getStatusText(item)}", null))
            }
        })
    }

    /**
     * Rows whose createTime falls on the same day of the month get equal ids, so neighbouring rows
     * share one header. For example, any record from the 5th hashes "05".
     */
    override fun getHeaderId(position: Int): Long = formatDayOfMonth(list[position].createTime).hashCode().toLong()

    private fun formatDayOfMonth(time: Long) = SimpleDateFormat("dd").getFormatTime(time)

    /**
     * The cast relies on the root view of view_header, inflated in onCreateHeaderViewHolder, being
     * a TextView.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${formatDayOfMonth(list[position].createTime)}日"
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)) {}

}
