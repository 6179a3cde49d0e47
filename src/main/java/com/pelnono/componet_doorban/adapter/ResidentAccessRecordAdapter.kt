/*
 * Renders one access record per row: avatar, owner name, a subtitle, and a flexbox of coloured
 * label chips built by bindLabels. A small tag avatar is visible only when imageId is present, and
 * tapping it opens that image full size. The row's action button passes the record to
 * onClickAction.
 */
package com.pelnono.componet_doorban.adapter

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
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import com.pelnono.media.ui.ShowBigMediaResourceActivity
import java.text.SimpleDateFormat
import java.util.ArrayList

class ResidentAccessRecordAdapter : BaseNormalAdapter<GuardAccessRecordEntity>(R.layout.item_flex_layout) {

    private fun bindLabels(holder: ViewHolder, item: GuardAccessRecordEntity) {
        val layout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = ArrayList<LabelModel>()
        val subTitle = holder.getView<TextView>(R.id.item_sub_title)
        // residentTypeLabel yields a string resource id, and its text is appended straight after
        // the house number with no separator.
        val houseFullNum = item.houseFullNum + holder.context.getString(DoorBanUtils.instance.residentTypeLabel(item.residentType))
        // The subtitle is hidden only when the joined text is empty.
        subTitle.visibleOrGone(houseFullNum.isNotEmpty())
        subTitle.text = houseFullNum
        val gray = R.color.text_color_gray
        // A new formatter is built on each bind, and the time is shown down to milliseconds.
        labels.add(LabelModel(color = gray, text = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").getFormatTime(item.openTime)))
        labels.add(LabelModel(color = gray, text = holder.context.getString(DoorBanUtils.instance.accessTypeLabel(item.type))))
        labels.add(LabelModel(color = gray, text = item.entranceGuardName ?: ""))
        // An openStatus of 0 counts as success and is shown in gray; any other value is shown as
        // failure in the highlight colour.
        labels.add(
            LabelModel(
                color = if (item.openStatus == 0) gray else R.color.color_tv_f74,
                text = holder.context.getString(if (item.openStatus == 0) R.string.open_door_success_tip else R.string.open_door_fail_tip)
            )
        )
        // The failure reason and card number are added only for failed openings, and each only
        // when it is non-null.
        if (item.openStatus != 0) {
            item.openDesc?.let {
                labels.add(LabelModel(color = gray, text = it))
            }
            item.cardNumber?.let {
                labels.add(LabelModel(color = gray, text = it))
            }
        }
        // The remaining status chips are checked independently and in a fixed order, so one record
        // can show several of them.
        if (item.cardWriteStatus == 3) labels.add(LabelModel(color = R.color.color_tv_f74, text = holder.context.getString(R.string.deleteing_text)))

        if (item.status == 2) labels.add(LabelModel(color = R.color.color_tv_f74, text = holder.context.getString(R.string.already_block_text)))

        if (item.keyStatus == 1) labels.add(LabelModel(color = R.color.color_tv_f74, text = holder.context.getString(R.string.remove_all_key)))

        if (item.cardStatus == 2) labels.add(LabelModel(color = R.color.color_tv_f74, text = holder.context.getString(R.string.already_delete)))

        // The chips appear in the same order as they were added to the list.
        layout.insertViews(labels)
    }

    override fun bindViewHolder(holder: ViewHolder, item: GuardAccessRecordEntity, position: Int) {
        holder.setImage(R.id.item_avatar, item.ownerAvatar ?: "", R.drawable.img_default_avatar)
        holder.setText(R.id.item_title, item.ownerName)
        bindLabels(holder, item)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
        val tagAvatar = R.id.item_tag_avatar
        // hasTag is false for both a null and an empty imageId.
        val hasTag = !item.imageId.isNullOrEmpty()
        holder.setVisible(tagAvatar, hasTag)
        holder.setImage(tagAvatar, item.imageId?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        // The listener is attached whether or not the tag is visible. It opens a one-item list
        // whose source path is the raw imageId, not the resolved local path.
        holder.setClickListener(tagAvatar) {
            val mediaInfo = MediaInfo()
            mediaInfo.mediaInfoBeans = arrayListOf(AlbumEntity().apply { sourcePath = item.imageId ?: "" })
            ShowBigMediaResourceActivity.startActivity(holder.context, mediaInfo, true)
        }
    }
}
