/*
 * Binds one comment row of a detail list. It shows a reply header parsed from the remark JSON,
 * then the commenter's avatar, name, enterprise and a row of labels filled from locally fetched
 * user data. It also shows a link to the nested reply floor and the comment text in a foldable
 * view. Expand states are kept in a LongSparseArray keyed by comment id, so a recycled view
 * restores the state of the comment it now shows. Taps on the comment and more buttons go to the
 * constructor's callback.
 */
package com.pelnono.basemoments.adapter

import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.DiscussRemark
import com.pelnono.basemoments.model.type.CommentAuthType
import com.pelnono.basemoments.ui.FloorCommentListActivity
import com.pelnono.basemoments.ui.MomentPersonalPageActivity
import com.pelnono.media.extensions.setReplyContent
import com.pelnono.thirdlib.readmoretextview.FoldTextView
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.utils.UserCheckUtils

/**
 * The callback gets the tapped view, the bound item and its adapter position; when it is null,
 * those taps do nothing.
 */
class DetailDiscussDelegate(val click: ((view: View, item: DetailModel, p: Int) -> Unit)? = null) :
        ItemViewDelegate<DetailModel> {

    /**
     * When true, the floor link is hidden and a deleted comment at position 0 gets the
     * main-comment tip instead of the ordinary one.
     */
    private var isFloor = false

    //评论内容的展开状态，key 为评论 id
    private val mPositionsAndStates = LongSparseArray<Boolean>()

    /**
     * Shows the floor link only for a comment with at least one parent id outside floor mode. The
     * shown number is the parent count, so parentIds [7, 9] gives floor 2.
     */
    private fun setFloorView(holder: ViewHolder, bean: DiscussModel) {
        val llyf: LinearLayout = holder.getView(R.id.tv_floor_num_llyt)
        val divFloor: ImageView = holder.getView(R.id.tv_floor_num_llyt_divide)
        if (bean.parentIds == null || bean.parentIds!!.isEmpty() || isFloor) {
            llyf.gone()
            divFloor.gone()
        } else {
            llyf.visible()
            divFloor.visible()
            holder.getView<TextView>(R.id.tv_floor_num).text = holder.context.getString(
                R.string.comment_floor_num, bean.parentIds!!.size
            )
            //到楼层页，从第一级开始显示
            setViews(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (bean.parentIds == null) {
                        bean.parentIds = arrayListOf()
                    }
                    // The list is copied so the bean's own parentIds is not changed. The comment's
                    // id then goes first, so discussId 12 with parents [7, 9] opens the floor page
                    // with [12, 7, 9].
                    val ids = ArrayList(bean.parentIds!!)
                    ids.add(0, bean.discussId)
                    FloorCommentListActivity.startActivity(
                        holder.context, ids
                    )
                }
            }, llyf)
        }
    }

    override fun getItemViewLayoutId(): Int = R.layout.item_detail_discuss_new

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        // An item without commentsBean is left unbound, so the holder keeps whatever the previous
        // item drew.
        val bean = t.commentsBean ?: return
        //评论
        val setDiscuss: AppCompatTextView = holder.getView(R.id.tv_reply_user_name)
        // Cleared first so a recycled row shows no stale header when the remark is null or does
        // not parse as DiscussRemark.
        setDiscuss.text = ""
        (bean.remark?.fromJson(DiscussRemark::class.java) as? DiscussRemark)?.run {
            setDiscuss.setReplyContent(nickName, parentNickName, "")
        }

        //隐藏操作栏
        val singleDiscussInclude: View = holder.getView(R.id.item_action)
        singleDiscussInclude.gone()

        // Only the first comment carries the comment count header; other rows hide it explicitly
        // so recycled views do not keep it.
        if (t.commentsBean!!.firstOne) {
            holder.setVisible(R.id.tv_reply_total_num, true)
            holder.setText(
                R.id.tv_reply_total_num, String.format(
                    holder.context.getString(R.string.comment_area), t.commentsBean!!.totalSize
                )
            )
        } else {
            holder.setVisible(R.id.tv_reply_total_num, false)
        }

        val ivDiscussPhoto: ImageView = holder.getView(R.id.item_avatar)
        // A null userId is looked up as 0. The labels are added in order: the user's position if
        // present, the comment's code, the formatted create time, and a yellow permission label
        // when power is not ALL.
        UserCheckUtils.getInstance().fetchUserByLocal(bean.userId ?: 0) {
            ivDiscussPhoto.loadAvatar(it.Avatar)
            holder.getView<TextView>(R.id.item_title).text = it.NickName
            val itemSubTitle = holder.getView<TextView>(R.id.item_sub_title)
            itemSubTitle.visibleOrGone(!TextUtils.isEmpty(it.EnterpriseName))
            itemSubTitle.text = it.EnterpriseName
            val insertLabelModels = ArrayList<LabelModel>()
            it.position?.let { position -> insertLabelModels.add(LabelModel(position)) }
            insertLabelModels.add(LabelModel(holder.context.getString(R.string.comment_area1, bean.code)))
            insertLabelModels.add(LabelModel(bean.createTime.chatMsgTimeFormat() ?: ""))

            if (bean.power != CommentAuthType.ALL.type) {
                insertLabelModels.add(
                    LabelModel(
                        R.color.color_yellow_1, holder.context.getString(CommentAuthType.getValueByType(bean.power)), null
                    )
                )
            }

            val flexboxLayout: FlexboxLayout = holder.getView(R.id.item_flex_layout)
            flexboxLayout.insertViews(insertLabelModels)
        }

        ivDiscussPhoto.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                // The top activity is used as the start context rather than the holder's context.
                val activity = AppManager.instance().topActivity()!!
                //自己的评论进入菜单页，他人的评论进入其个人主页
                if (App.getInstance().getUserInfo.id == bean.userId) {
                    MenuActivity.startActivity(activity)
                } else {
                    MomentPersonalPageActivity.startActivity(activity, bean.userId!!)
                }
            }
        })

        setFloorView(holder, bean)


        val tvDiscussContent: FoldTextView = holder.getView(R.id.tv_reply_content)
        // The comment id is widened to Long to serve as the expand-state key.
        val postPosition = bean.discussId.toLong()
        //评论是否未被删除
        if (bean.status == 1) {
            //恢复展开状态并显示评论内容
            val isOpen = mPositionsAndStates[postPosition, false]
            tvDiscussContent.setShowTipAfterExpand(true)
            tvDiscussContent.setExpand(isOpen)
                .setOnTipClickListener { open -> mPositionsAndStates.put(postPosition, open) }
            tvDiscussContent.text = bean.content

            tvDiscussContent.setTextColor(getAttrColor(holder.context, R.styleable.app_color_attrs_titleTextColor))
        } else {
            tvDiscussContent.setTextColor(getAttrColor(holder.context, R.styleable.app_color_attrs_subTextColor))

            // In floor mode, row 0 is the main comment, so its deletion uses a separate tip.
            val textId = if (position == 0 && isFloor) {
                R.string.del_main_comment_tip
            } else {
                R.string.del_comment_tip
            }

            // The stored state is dropped and folding turned off, so the short deleted tip is
            // shown plainly and has no expand tip.
            mPositionsAndStates.remove(postPosition)
            tvDiscussContent.setExpand(false)
            tvDiscussContent.setShowTipAfterExpand(false)
            tvDiscussContent.text = holder.context.getString(textId)
        }

        // Both buttons pass the same arguments, so the callback tells them apart by the view it
        // receives.
        holder.getView<View>(R.id.item_list_user_page_comment).setOnClickListener { click?.invoke(it, t, position) }
        holder.getView<View>(R.id.item_list_user_page_more).setOnClickListener { click?.invoke(it, t, position) }
    }

    /**
     * Only items of type 0 are bound as comments.
     */
    override fun isForViewType(item: DetailModel, position: Int): Boolean = item.type == 0
}
