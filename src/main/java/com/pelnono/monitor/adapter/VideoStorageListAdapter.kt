/*
 * Binds each VideoStorageEntity to a flex-layout row showing a title, an avatar image, start and
 * end time labels and a colored status label, and forwards the action button click to
 * onClickAction. The avatar path is imageDir plus streamMediaUserId, an underscore,
 * userIdFromDevice and .jpg. refreshItem updates one row after that image changes. It relies on
 * layoutManager and mRecyclerView, which are only set once onAttachedToRecyclerView has run, so
 * calling it earlier throws for an uninitialized lateinit property.
 */
package com.pelnono.monitor.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadWithOutDisk
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.view.IconImageView
import com.pelnono.device.R
import com.pelnono.monitor.entity.VideoStorageEntity
import com.yh.app_core.log.Logger
import java.io.File
import java.text.SimpleDateFormat

class VideoStorageListAdapter :
    BaseNormalAdapter<VideoStorageEntity>(R.layout.item_flex_layout) {

    private val timeFormat = "yyyy/MM/dd HH:mm:ss"
    /**
     * Ends with a separator so a file name can be appended directly, e.g. the root dir, then
     * monitor/traceImgs/, then 12_34.jpg for stream user 12 and device user 34; getImageDir
     * returns this same string.
     */
    private val imageDir: String =
        AgreementUrlProvider.getRootDir() + "monitor" + File.separator + "traceImgs" + File.separator

    /**
     * Reloads only the avatar of an already bound row, with img_default_avatar passed as the
     * default drawable; the path must match the one built in bindViewHolder.
     */
    private fun loadAvatar(holder: ViewHolder, item: VideoStorageEntity) {
        (holder.getView(R.id.item_avatar) as ImageView).loadWithOutDisk(
            imageDir + item.streamMediaUserId + "_" + item.userIdFromDevice + ".jpg", R.drawable.img_default_avatar
        )
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun bindViewHolder(holder: ViewHolder, item: VideoStorageEntity, position: Int) {
        (holder.getView(R.id.item_title) as IconFontTextView).text = item.name ?: ("ID：" + item.videoUserId)
        (holder.getView(R.id.item_avatar) as IconImageView).loadWithOutDisk("${imageDir}${item.streamMediaUserId}_${item.userIdFromDevice}.jpg", R.drawable.img_default_avatar)

        val flex = holder.getView(R.id.item_flex_layout) as FlexboxLayout

        // A new SimpleDateFormat is created for each time; the label is the localized prefix, a
        // colon and the formatted time.
        val startTime =
            holder.context.getString(R.string.start_time) + ": " + getFormatTime(
                SimpleDateFormat(timeFormat), item.beginTime
            )
        val endTime = holder.context.getString(R.string.end_time) + ": " + getFormatTime(
            SimpleDateFormat(
                timeFormat
            ), item.endTime
        )

        val labels = arrayListOf<LabelModel>()
        labels.add(LabelModel(startTime))
        labels.add(LabelModel(endTime))

        // Maps processStatus to a color and text: 0 and 1 both show as processing, 3 and 4 are
        // both red, and any other value yields a yellow label with empty text. The replace strips
        // any colon from the shared string resources.
        val status = when (item.processStatus) {
            0, 1 -> Pair(
                R.color.text_color_yellow,
                holder.context.getString(R.string.processing_text)
                    .replace(":", "")
            )

            2 -> Pair(
                R.color.text_color_green_d,
                holder.context.getString(R.string.already_complete_text)
                    .replace(":", "")
            )
            3 -> Pair(
                R.color.text_color_red,
                holder.context.getString(R.string.terminate_text)
                    .replace(":", "")
            )
            4 -> Pair(
                R.color.text_color_red,
                holder.context.getString(R.string.exception_text)
                    .replace(":", "")
            )
            else -> Pair(R.color.text_color_yellow, "")
        }
        // The status label is added after the two time labels, so the flex layout shows it last.
        labels.add(LabelModel(status.first, status.second, null))
        flex.insertViews(labels)

        holder.setClickListener(R.id.item_action) { onClickAction?.invoke(item) }
    }

    fun getImageDir() = imageDir

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var mRecyclerView: RecyclerView
    fun refreshItem(notifyPosition: Int) {
        // Ignores out-of-range positions; with an empty list the range is 0..-1, which is empty,
        // so nothing happens.
        if (notifyPosition in 0..(list.size - 1)) {
            val itemView = layoutManager.findViewByPosition(notifyPosition)
            Logger.log("PLAYBDWER", "notifyPosition:$notifyPosition, itemView == null:${itemView == null}, VISIABLE:${itemView?.let { it.visibility == View.VISIBLE }}")
            // findViewByPosition returns null for rows that are not laid out, so those take the
            // notifyItemChanged path and are rebound in full.
            if (itemView != null && itemView.visibility == View.VISIBLE) {
                // Visible rows only reload the avatar instead of rebinding the whole item
                val viewHolder = mRecyclerView.getChildViewHolder(itemView)
                viewHolder?.let {
                    val item = list[notifyPosition]
                    loadAvatar(viewHolder as ViewHolder, item)
                }
            } else {
                notifyItemChanged(notifyPosition)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // The RecyclerView must already have a LinearLayoutManager (or a subclass such as
        // GridLayoutManager) when the adapter is attached, otherwise this cast throws.
        layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
    }
}
