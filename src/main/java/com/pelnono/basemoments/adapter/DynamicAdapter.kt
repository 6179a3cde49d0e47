/*
 * Binds each ContentModel post into a moment list row: author, time, text or title, labels, album
 * cover, location, the latest comment, and the share and translate buttons. selectPart picks the
 * first text, album and location parts, and setText, setAlbum and setLocation render them.
 * Per-post state such as isShowOriginal, isTrans and contents lives on the ContentModel and is
 * changed in place. The translate flow goes clickTrans, then TranslateUtil, then translate to swap
 * parts, then a flag callback and notifyItemChanged. The rebind then lets setText choose between
 * translated and original text.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chinalwb.are.android.inner.Html
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadThum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DiscussRemark
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.ui.MomentPersonalPageActivity
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.extensions.setReplyContent
import com.pelnono.user.extensions.loadAvatarAndName
import com.pelnono.user.ui.MenuActivity
import util.HtmlStringUtil
import com.pelnono.basemoments.widget.TranslateAvailability

class DynamicAdapter : BaseNormalAdapter<ContentModel>(R.layout.item_list_moment) {

    override fun bindViewHolder(holder: ViewHolder, item: ContentModel, position: Int) {
        // deleteAction must run first because rows are recycled. A holder collapsed for an earlier
        // aType 2 item gets its height reset to WRAP_CONTENT here before normal binding.
        if (deleteAction(item, holder)) {
            return
        }
        (holder.getView(R.id.item_list_trend_select_bg) as RelativeLayout).isSelected =
            item.isCheck
        val head = holder.getView(R.id.item_list_trend_head) as ImageView
        val name = holder.getView(R.id.item_list_trend_name) as TextView
        item.userId.loadAvatarAndName(head, name)

        // The listener captures this bind's item and position, so clicks always act on the row's
        // current data.
        setClick(holder, item, position, false)

        setTime(holder, item)


        // Expects item.contents to be non-null, because selectPart dereferences it with !!.
        val (content, album, map) = selectPart(item)
        val shareView = holder.getView(R.id.iv_trend_detial_share) as ImageView
        // The share button looks enabled when remark.isShare is true, or when the viewer is the
        // author and status is not 8. For example, the author's own post with status 8 and no
        // isShare shows as unselected. clickShare checks the same condition.
        shareView.isSelected =
            if (item.remark?.isShare == true) true else App.instance.getUserInfo.id == item.userId && item.status != 8
        setText(holder, item, content)
        setLabels(holder, item)
        setAlbum(album, holder, item)
        setLocation(map, holder)

        // Hidden when remark is null or isComment is false or null; only an exact true shows it.
        holder.setVisible(
            R.id.trends_list_comments_port,
            item.remark?.isComment == true
        )

        val disCussModel = item.commentsBean
        holder.setVisible(R.id.iv_trend_detial_translate, TranslateAvailability.canTranslate(item))
        if (disCussModel == null) {
            holder.gone(R.id.trends_list_comments_rlyt)
        } else {
            holder.visible(R.id.trends_list_comments_rlyt)
            // The comment's remark is a JSON string parsed into DiscussRemark. A null remark
            // yields null and falls through to plain content.
            val disCussRemark =
                disCussModel.remark?.let { fromJson(it, DiscussRemark::class.java) } as DiscussRemark?
            val tv = holder.getView(R.id.trends_list_comments_content) as AppCompatTextView
            if (disCussRemark != null) {
                // With a parsed remark the text is built from the commenter's and replied-to
                // nicknames plus the comment content.
                tv.setReplyContent(
                    disCussRemark.nickName,
                    disCussRemark.parentNickName,
                    disCussModel.content
                )
            } else {
                tv.text = disCussModel.content
            }
        }
    }

    private fun setTime(holder: ViewHolder, item: ContentModel) {
        val timeView = holder.getView(R.id.item_list_trend_createtime) as TextView
        // aType 3 and 4 are treated as still publishing: the row shows the publishing string in
        // blue and never the modified marker. Any other aType shows the formatted createTime in
        // 50% white.
        if (item.aType != 4 && item.aType != 3) {
            timeView.text = chatMsgTimeFormat(item.createTime)
            timeView.setTextColor(ContextCompat.getColor(holder.context, R.color.color_white_50))
            if (item.remark?.isModified == true) {
                holder.visible(R.id.item_list_trend_ismodify)
            } else {
                holder.gone(R.id.item_list_trend_ismodify)
            }
        } else {
            timeView.text = holder.context.getString(R.string.publishing)
            timeView.setTextColor(ContextCompat.getColor(holder.context, R.color.color_blue_006))
            holder.gone(R.id.item_list_trend_ismodify)
        }
    }

    private fun setLocation(mapItem: ContentsBean?, holder: ViewHolder) {
        if (mapItem == null) {
            holder.getView<View>(R.id.trends_list_location_llyt).gone()
        } else {
            // The city text is prefixed with " | " so it reads as a suffix after the point name.
            holder.getView<View>(R.id.trends_list_location_llyt).visible()
            val bodyBean = mapItem.location
            (holder.getView(R.id.trends_list_location_poi) as TextView).text =
                bodyBean?.point
            (holder.getView(R.id.trends_list_location_city) as TextView).text =
                " | ${bodyBean?.city}"
        }
    }

    private fun setLabels(holder: ViewHolder, item: ContentModel) {
        val label = holder.getView(R.id.item_list_trend_labels) as FlexboxLayout
        if (item.labels.isNullOrEmpty()) {
            label.gone()
        } else {
            label.visible()
            // Clearing is required because a recycled FlexboxLayout still holds the previous
            // post's label views.
            label.removeAllViews()

            val list: List<String> = item.labels!!
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A single LayoutParams instance is shared by every label. flexShrink 0 keeps each
            // chip at its natural width so the flexbox wraps rather than squeezes.
            layoutParams.flexShrink = 0f
            list.indices.forEach { i ->
                val v = View.inflate(holder.context, R.layout.item_detail_label_board, null)
                val iv = v.findViewById<View>(R.id.label_board_iv)
                iv.gone()
                val tx = v.findViewById<TextView>(R.id.label_board_tx)
                // Each label is shown with a leading hash; for example "travel" becomes "#travel".
                // The chip's icon view is hidden beforehand.
                tx.text = "#" + list[i]
                v.layoutParams = layoutParams
                label.addView(v)
            }
        }
    }

    private fun setText(holder: ViewHolder, item: ContentModel, textItem: ContentsBean?) {
        val textView = holder.getView(R.id.item_list_trend_sub_title) as TextView
        // A non-empty title takes precedence over the text part.
        if (item.title.isNullOrEmpty()) {
            if (textItem == null || textItem.text.isNullOrEmpty()) {
                textView.gone()
            } else {
                textView.visible()
                //显示原文之前记翻译过，展示
                if (item.isShowOriginal && item.isTrans && textItem.isTrans) {
                    textView.text = textItem.translate
                } else {
                    // Html.sContext is assigned the row's context before fromHtml parses the text.
                    Html.sContext = holder.context
                    // The HTML is converted to a plain string and then formatted; a null result
                    // from formatText becomes an empty string.
                    textView.text = HtmlStringUtil.formatText(
                        Html.fromHtml(
                            textItem.text,
                            1
                        ).toString()
                    ) ?: ""
                }
            }
        } else {
            textView.visible()
            // Newlines are flattened so the title reads as one line; for example "a\nb" becomes "a
            // b".
            textView.text = item.title?.replace("\n", " ")
        }
    }

    private fun setAlbum(imgItem: ContentsBean?, holder: ViewHolder, item: ContentModel) {
        if (imgItem == null) {
            holder.gone(R.id.item_list_trend_rlyt)
        } else {
            holder.visible(R.id.item_list_trend_rlyt)
            // The cover comes from remark.coverFiles, not from imgItem. An empty or missing list
            // falls back to a blank UploadDyTable, so localPath becomes "".
            val fileAlbum: ArrayList<UploadDyTable> = item.remark?.coverFiles ?: arrayListOf()
            val firstFile = if (!fileAlbum.isNullOrEmpty()) {
                fileAlbum[0]
            } else {
                UploadDyTable()
            }
            val localPath: String = firstFile.filePath ?: ""
            val sizeView = holder.getView(R.id.layout_item_video_size) as TextView

            sizeView.text = (item.remark?.imgesCount).toString()

            // The play icon appears only when the first cover file has fileType 3.
            holder.getView<View>(R.id.layout_item_video_play).visibleOrGone(
                firstFile.fileType == 3
            )

            (holder.getView(R.id.layout_item_video_face) as ImageView).loadThum(
                localPath.resolveLocalPath(), R.drawable.bg_232328_4
            )
        }
    }

    private fun setClick(
        holder: ViewHolder,
        item: ContentModel,
        position: Int,
        isDelete: Boolean
    ) {
        // bindViewHolder always passes false here, so listeners are attached on every bind.
        if (isDelete) return
        // One SingleClickListener serves five views. The comments port has no case of its own and
        // reaches itemClickListener through else.
        setViews(
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    when (v.id) {
                        R.id.iv_trend_detial_share -> {
                            clickShare(item)
                        }

                        R.id.item_list_trend_head, R.id.item_list_trend_name -> {
                            clickName(item)
                        }

                        R.id.iv_trend_detial_translate -> {
                            clickTrans(item, position)
                        }

                        else -> itemClickListener?.invoke(v, item, position)
                    }
                }
            },
            holder.getView(R.id.item_list_trend_head),
            holder.getView(R.id.item_list_trend_name),
            holder.getView(R.id.iv_trend_detial_translate),
            holder.getView(R.id.trends_list_comments_port),
            holder.getView(R.id.iv_trend_detial_share)
        )
    }

    /**
     * translateBeans receives all of the post's parts. The first callback replaces a translated
     * part via translate, and the second reports success. isShowOriginal becomes !old && data.
     * Trace: first success 0→1 shows the translation; a second tap with success 1→0 shows the
     * original; any failure sets both flags false.
     */
    private fun clickTrans(item: ContentModel, position: Int) {
        TranslateUtil.instance.translateBeans(
            context,
            item.contents!!,
            object : CommonForDataCallBack<ContentsBean> {
                override fun callBack(data: ContentsBean) {
                    translate(item, data)
                }
            },
            object : CommonForDataCallBack<Boolean> {
                override fun callBack(data: Boolean) {
                    item.isShowOriginal =  (!item.isShowOriginal && data)
                    item.isTrans = data
                    // Rebinding this position makes setText re-read the updated flags and
                    // contents.
                    notifyItemChanged(position)
                }
            })
    }

    private fun translate(item: ContentModel, data: ContentsBean?) {
        // Every text part (type 1) whose moduleId matches the returned bean's moduleId is
        // overwritten in place.
        for (i in 0..item.contents!!.lastIndex) {
            val get = item.contents!![i]
            if (get.type == 1 && get.moduleId == data?.moduleId) {
                item.contents!![i] = data
            }
        }
    }

    // Picks the first text (1), album (2) and location (7) part of the post
    private fun selectPart(item: ContentModel): Triple<ContentsBean?, ContentsBean?, ContentsBean?> {
        // The first part of each type wins. Later duplicates and parts of any other type are
        // ignored, and a missing type yields null in the Triple.
        var contents: ContentsBean? = null
        var album: ContentsBean? = null
        var map: ContentsBean? = null
        item.contents!!.forEach {
            when (it.type) {
                1 -> {
                    if (null == contents) {
                        contents = it
                    }
                }

                2 -> {
                    if (null == album) {
                        album = it
                    }
                }

                7 -> {
                    if (null == map) {
                        map = it
                    }
                }

            }
        }
        return Triple(contents, album, map)
    }

    private fun deleteAction(item: ContentModel, holder: ViewHolder): Boolean {
        // aType 2 collapses the row to zero height and skips binding
        if (2 == item.aType) {
            // A height of 0 keeps the item in the adapter's positions while making it invisible.
            holder.itemView.layoutParams.height = 0
            return true
        } else {
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }
    }


    private fun clickName(item: ContentModel) {
        // Tapping your own avatar or name opens MenuActivity. Anyone else's opens their personal
        // page from the current top activity.
        if (App.instance.getUserInfo.id == item.userId) {
            MenuActivity.startActivity(context)
        } else {
            MomentPersonalPageActivity.startActivity(AppManager.instance().topActivity()!!, item.userId)
        }
    }

    private fun clickShare(item: ContentModel) {
        // Uses the same condition as the share button's selected state, so a tap on an unselected
        // share button does nothing.
        if (item.remark?.isShare == true || (App.instance.getUserInfo.id == item.userId && item.status != 8)) {
            val sharePopup = ShareImPop(AppManager.instance().topActivity()!!, item)
            // The popup is anchored to the top activity's decor view so it shows at the bottom of
            // the whole screen.
            sharePopup.showAtBottom(AppManager.instance().topActivity()!!.window.decorView)
        }

    }

}
