/*
 * Binds each ContentModel into one row of a user's post list. It either collapses a row whose
 * aType is 2, or fills in the selection highlight, the click targets and edit button, the text or
 * title, the hashtag labels, one album cover, the time and location line, and a comment preview.
 * selectPart scans the contents once and hands its picks to setText, setAlbum and setLocation.
 * Rows are recycled, so every binding step sets both the shown and the hidden state of its views.
 */
package com.pelnono.basemoments.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chinalwb.are.android.inner.Html
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadThum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DiscussRemark
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.extensions.setReplyContent
import util.HtmlStringUtil

class UserPageAdapter :
    BaseNormalAdapter<ContentModel>(R.layout.item_list_user_page) {

    override fun bindViewHolder(holder: ViewHolder, item: ContentModel, position: Int) {
        // Returning early leaves the rest of the row unbound, because a zero-height row is never
        // seen.
        if (deleteAction(item, holder)) return
        //初始化选中
        holder.getView<LinearLayout>(R.id.item_list_trend_select_bg).isSelected = item.isCheck
        setClick(holder, item, position, false)
        // The Triple is ordered text, album, location, so first goes to setText, second to
        // setAlbum and third to setLocation.
        val type = selectPart(item)
        //处理正文
        setText(holder, item, type.first)
        //处理标签
        setLabels(holder, item)
        //处理相册
        setAlbum(type.second, holder, item)
        //处理地理位置
        setLocation(type.third, holder, item)
        //处理评论
        val discussBean = item.commentsBean
        if (null == discussBean) {
            holder.gone(R.id.trends_list_comments_content)
        } else {
            holder.visible(R.id.trends_list_comments_content)
            // A comment without a remark shows its content alone.
            val model: DiscussRemark? = discussBean.remark?.fromJson(DiscussRemark::class.java)
            val tv = holder.getView<AppCompatTextView>(R.id.trends_list_comments_content)
            if (model != null) {
                tv.setReplyContent(model.nickName, model.parentNickName, discussBean.content)
            } else {
                tv.text = discussBean.content
            }
            // A positive num shows the count in the title, for example 3 gives comment_title_d
            // with 3; a count of zero or less falls back to the plain title.
            holder.getView<TextView>(R.id.item_list_user_page_comment_tx).text =
                if (discussBean.num > 0) holder.context.getString(R.string.comment_title_d, discussBean.num) else holder.context.getString(
                    R.string.comment_title
                )
        }
    }

    private fun deleteAction(model: ContentModel, holder: ViewHolder): Boolean {
        //删除状态处理
        if (2 == model.aType) {
            // A height of 0 hides the row while it keeps its adapter position.
            holder.itemView.layoutParams.height = 0
            return true
        }
        // This resets a recycled holder that an earlier aType-2 item may have collapsed.
        holder.itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        return false
    }

    private fun selectPart(model: ContentModel): Triple<ContentsBean?, ContentsBean?, ContentsBean?> {
        // 取第一个类型为 1（正文）、2（相册）、7（位置）的内容
        var textItem: ContentsBean? = null
        var mapItem: ContentsBean? = null
        var imgItem: ContentsBean? = null
        // The contents list must be non-null here; the `!!` throws on null. Later matches of a
        // type are ignored, and types other than 1, 2 and 7 are skipped.
        for (item in model.contents!!) {
            when (item.type) {
                1 -> {
                    if (null == textItem) textItem = item
                }
                2 -> {
                    if (null == imgItem) imgItem = item
                }
                7 -> {
                    if (null == mapItem) mapItem = item
                }
            }
        }
        return Triple(textItem, imgItem, mapItem)
    }

    private fun setClick(holder: ViewHolder, item: ContentModel, position: Int, selectMode: Boolean) {
        //初始化点击监听
        if (!selectMode) {
            // One listener serves the more, comment and edit views and passes the clicked view, so
            // the caller tells the actions apart by view id.
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    itemClickListener?.invoke(v, item, position)
                }
            }.setViews(
                holder.getView<View>(R.id.item_list_user_page_more),
                holder.getView<View>(R.id.item_list_user_page_comment),
                holder.getView<View>(R.id.item_list_user_page_edit)
            )
        }

        // The edit button and its divider show for the signed-in user's own post or for aType 4,
        // and are hidden otherwise.
        holder.getView<View>(R.id.item_list_user_page_edit).visibleOrGone(item.userId == App.instance.getUserInfo.id || 4 == item.aType)
        holder.getView<View>(R.id.item_list_user_page_edit_divide).visibleOrGone(item.userId == App.instance.getUserInfo.id || 4 == item.aType)
    }

    private fun setAlbum(imgItem: ContentsBean?, holder: ViewHolder, model: ContentModel) {
        if (null == imgItem) {
            holder.gone(R.id.item_list_trend_rlyt)
        } else {
            holder.visible(R.id.item_list_trend_rlyt)
            // Only the first cover file is shown. With no cover files, an empty UploadDyTable
            // gives a null filePath, which becomes "".
            val coverFiles = model.remark?.coverFiles
            val file = if (null == coverFiles || coverFiles.isEmpty()) {
                UploadDyTable()
            } else {
                coverFiles[0]
            }
            val path = file.filePath ?: ""

            holder.getView<TextView>(R.id.layout_item_video_size).text =
                model.remark?.imgesCount.toString()
            // The play marker shows only when the cover's fileType is 3.
            holder.getView<View>(R.id.layout_item_video_play).visibleOrGone(file.fileType == 3)
            holder.getView<ImageView>(R.id.layout_item_video_face)
                .loadThum(path.resolveLocalPath(), R.drawable.bg_232328_4)
        }
    }

    private fun setText(holder: ViewHolder, model: ContentModel, textItem: ContentsBean?) {
        val tvSubTile = holder.getView<TextView>(R.id.item_list_trend_sub_title)

        //设置标题 - 无标题展示正文
        if (TextUtils.isEmpty(model.title)) {
            if (null != textItem && !TextUtils.isEmpty(textItem.text)) {
                tvSubTile.visible()
                // The translation is used only when all three flags are true: show-original, model
                // translated and item translated.
                if (model.isShowOriginal && model.isTrans && textItem.isTrans) {
                    tvSubTile.text = textItem.translate
                } else {
                    // The context is assigned before fromHtml, so parsing runs with this holder's
                    // context.
                    Html.sContext = holder.context
                    tvSubTile.text = HtmlStringUtil.formatText(Html.fromHtml(textItem.text, 1).toString()) ?: ""
                }
            } else {
                tvSubTile.gone()
            }
        } else {
            tvSubTile.visible()
            // Newlines become spaces, so a multi-line title reads as one line.
            tvSubTile.text = model.title?.replace("\n", " ")
        }
    }

    private fun setLabels(holder: ViewHolder, model: ContentModel) {
        val flexView = holder.getView<FlexboxLayout>(R.id.item_list_trend_labels)
        if (null == model.labels || model.labels.isNullOrEmpty()) {
            flexView.gone()
        } else {
            flexView.visible()
            // Old chips from a recycled holder are removed before the new ones are inserted.
            flexView.removeAllViews()
            val arr = ArrayList<LabelModel>()
            model.labels?.forEach {
                // Each label shows as a "#"-prefixed chip in color_yellow_1, for example "trip"
                // becomes "#trip".
                arr.add(LabelModel(R.color.color_yellow_1, "#$it", null))
            }
            flexView.insertViews(arr)
        }
    }

    private fun setLocation(mapItem: ContentsBean?, holder: ViewHolder, model: ContentModel) {
        val flexView = holder.getView<FlexboxLayout>(R.id.time_location_flexbox)
        val arr = ArrayList<LabelModel>()
        // The formatted creation time is always the first entry, so the line is never empty.
        arr.add(LabelModel("${model.createTime.chatMsgTimeFormat()}"))
        if (null != mapItem) {
            // Point, then city, are added only when the location item has a location.
            mapItem.location?.let {
                arr.add(LabelModel("${it.point}"))
                arr.add(LabelModel("${it.city}"))
            }
        }
        flexView.insertViews(arr)
    }
}
