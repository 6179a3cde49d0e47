/*
 * Renders a paged list of replies under one comment as rows built from the item_detail_discuss_new
 * layout. bindData hides the owner, reply-count and action views, writes the reply line from the
 * JSON remark, and sets the body in a FoldTextView. It then fills avatar, name, enterprise line
 * and label chips from a local user lookup. Rows count as the same item when discussId matches,
 * and their contents count as unchanged when the eight compared fields match, so a change to any
 * other field does not rebind the row. mPositionsAndStates is shared across all binds and keeps
 * each reply's expanded state by discussId.
 */
package com.pelnono.basemoments.adapter

import android.text.TextUtils
import android.util.LongSparseArray
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DiscussRemark
import com.pelnono.basemoments.model.type.CommentAuthType
import com.pelnono.media.extensions.setReplyContent
import com.pelnono.thirdlib.readmoretextview.FoldTextView
import com.pelnono.user.utils.UserCheckUtils

/**
 * 楼中楼评论列表
 */
class FloorCommentsAdapter: PagingDataAdapterKtx<DiscussModel>(
    PagingDataAdapterKtx.itemCallback(
        { old: DiscussModel, new: DiscussModel -> old.discussId == new.discussId },
        { old: DiscussModel, new: DiscussModel ->
            old.discussId == new.discussId && old.status == new.status &&
                old.content == new.content && old.remark == new.remark &&
                old.power == new.power && old.code == new.code &&
                old.createTime == new.createTime && old.userId == new.userId
        }
    )
) {

    // Expanded state per discussId, kept in the adapter because row views are recycled. Entries
    // are added when the fold tip is clicked and removed when the reply shows as deleted.
    private val mPositionsAndStates = LongSparseArray<Boolean>()

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_detail_discuss_new
    }

    override fun bindData(
        helper: ItemHelper,
        item: DiscussModel?,
        payloads: MutableList<Any>
    ) {
        // Paging can hand over null placeholders, and those rows are left unbound.
        if (item == null) return

        // 全部回复、删除
        helper.setViewGone(
            R.id.ll_owner_operate,
            R.id.tv_reply_total_num,
            R.id.item_action,
        )

        // 设置用户的回复
        val tvReplyContent = helper.findViewById(R.id.tv_reply_user_name) as AppCompatTextView
        // Cleared first so a recycled row doesn't keep an earlier reply line when remark is null
        // or doesn't parse as DiscussRemark.
        tvReplyContent.text = ""
        (item.remark?.fromJson(DiscussRemark::class.java) as? DiscussRemark)?.run {
            tvReplyContent.setReplyContent(nickName, parentNickName, "")
        }

        val foldTextView = helper.findViewById(R.id.tv_reply_content) as FoldTextView
        // The Long form of discussId is the key into the sparse array, in both branches below.
        val lId = item.discussId.toLong()

        if (item.status == 1) {
            // Ids that were never toggled default to collapsed.
            val isExpend = mPositionsAndStates[lId, false]

            foldTextView.run {
                setShowTipAfterExpand(true)
                // The listener stores the state the view reports, so the next bind of this id
                // restores it.
                setExpand(isExpend).setOnTipClickListener {
                    mPositionsAndStates.put(lId, it)
                }
                text = item.content
                foldTextView.setTextColor(ContextCompat.getColor(helper.context, R.color.color_white_80))
            }
        } else {
            foldTextView.run {
                setTextColor(ContextCompat.getColor(helper.context, R.color.color_white_50))
                // Dropping the stored state means that if this reply later shows its content
                // again, it starts collapsed.
                mPositionsAndStates.remove(lId)
                setExpand(false)
                setShowTipAfterExpand(false)
                text = helper.context.getString(R.string.del_comment_tip)
            }
        }

        val avatar = helper.findViewById(R.id.item_avatar) as ImageView

        // A null userId is looked up as 0. Avatar, title, subtitle and labels are set only inside
        // this callback.
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId ?: 0) {
            avatar.loadAvatar(it.Avatar)
            helper.setText(R.id.item_title, it.NickName)

            (helper.findViewById(R.id.item_sub_title) as TextView).run {
                // The subtitle is hidden when the enterprise name is null or empty.
                visibleOrGone(!TextUtils.isEmpty(it.EnterpriseName))
                text = it.EnterpriseName
            }

            //构建flexbox布局标签
            val modelList = ArrayList<LabelModel>().apply {
                it.position?.let { position ->
                    add(LabelModel(position))
                }

                add(LabelModel(helper.context.getString(R.string.comment_area1, item.code)))
                // An empty label is used when the time formatter returns null.
                add(LabelModel(item.createTime.chatMsgTimeFormat() ?: ""))
                if (item.power != CommentAuthType.ALL.type) {
                    add(
                        LabelModel(
                            R.color.color_yellow_1,
                            helper.context.getString(CommentAuthType.getValueByType(item.power)),
                            null
                        )
                    )
                }
            }
            val floatBoxLayout = helper.findViewById(R.id.item_flex_layout) as FlexboxLayout
            floatBoxLayout.insertViews(modelList)
        }
    }

}
