/*
 * Shows one video processing job per row. Each row has the begin and end time, the job's channels
 * grouped by their processStatus into in-progress, complete, terminated and exception rows, and a
 * terminate button that is shown only while the job's own status is 0 or 1. Tapping that button
 * passes the item to onClickAction.
 */
package com.pelnono.monitor.adapter

import android.annotation.SuppressLint
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorChannelsBind
import com.pelnono.monitor.entity.VideoProcessEntity
import java.text.SimpleDateFormat

/**
 * 视频处理进度列表适配器
 */
class VideoProcessListAdapter : BaseNormalAdapter<VideoProcessEntity>(R.layout.item_video_process) {
    /**
     * A new SimpleDateFormat is built from this pattern for each time formatted, so no formatter
     * instance is shared between calls.
     */
    private val timeFormat = "yyyy/MM/dd HH:mm:ss"

    /**
     * 获取通道展示名称，未设置名称时按通道号格式化。
     */
    private fun MonitorChannelsBind.getChannelDisplayName(holder: ViewHolder): String {
        // When channelName is null, the channel number is put into the channel_name_format string.
        return channelName ?: holder.context.getString(R.string.channel_name_format, channel)
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun bindViewHolder(holder: ViewHolder, item: VideoProcessEntity, position: Int) {
        val startTime =
            holder.context.getString(R.string.start_time) + ": " + getFormatTime(
                SimpleDateFormat(timeFormat),
                item.beginTime
            )
        val endTime =
            holder.context.getString(R.string.end_time) + ": " + getFormatTime(
                SimpleDateFormat(timeFormat),
                item.endTime
            )
        val title = "${startTime}\n${endTime}"
        holder.setText(R.id.tv_item_process_title, title)
        val ingList = ArrayList<String>()
        val completeList = ArrayList<String>()
        val terminateList = ArrayList<String>()
        val exceptionList = ArrayList<String>()
        for (channel in item.channelList) {
            // Statuses 0 and 1 both count as in progress. Any status other than 0 to 4 leaves the
            // channel out of every row.
            when (channel.processStatus) {
                0, 1 -> ingList.add(channel.getChannelDisplayName(holder))
                2 -> completeList.add(channel.getChannelDisplayName(holder))
                3 -> terminateList.add(channel.getChannelDisplayName(holder))
                4 -> exceptionList.add(channel.getChannelDisplayName(holder))
            }
        }
        // All four rows are hidden first because the holder may be recycled. Without this, a row
        // from a previous item would stay visible when this item has no channels with that status.
        holder.gone(R.id.ll_item_process_ing)
        holder.gone(R.id.ll_item_process_complete)
        holder.gone(R.id.ll_item_process_terminate)
        holder.gone(R.id.ll_item_process_exception)
        if (!ingList.isEmpty()) {
            holder.visible(R.id.ll_item_process_ing)
            // Names are joined with "、", so ["A", "B"] shows as "A、B".
            holder.setText(R.id.tv_item_process_ing_channel, ingList.joinToString("、"))
        }
        if (!completeList.isEmpty()) {
            holder.visible(R.id.ll_item_process_complete)
            holder.setText(
                R.id.tv_item_process_complete_channel,
                completeList.joinToString("、")
            )
        }
        if (!terminateList.isEmpty()) {
            holder.visible(R.id.ll_item_process_terminate)
            holder.setText(
                R.id.tv_item_process_terminate_channel,
                terminateList.joinToString("、")
            )
        }
        if (!exceptionList.isEmpty()) {
            holder.visible(R.id.ll_item_process_exception)
            holder.setText(
                R.id.tv_item_process_exception_channel,
                exceptionList.joinToString("、")
            )
        }
        // This checks the job's own status, not the status of its channels.
        holder.setVisible(
            R.id.tv_process_terminate,
            item.processStatus == 0 || item.processStatus == 1
        )
        // The safe call does nothing when no onClickAction is set.
        holder.setClickListener(R.id.tv_process_terminate) {
            onClickAction?.invoke(item)
        }
    }
}
