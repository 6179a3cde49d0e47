/*
 * Renders a work order's detail timeline, where each row holds a feedback body, a status body or
 * both, and also supplies sticky headers. bindViewHolder chooses the branch. Feedback rows show
 * the author, an address and phone block or a delete button, the content and a three-column image
 * grid backed by a nested RepairRelateInfoAdapter. Status-only rows show a description with a
 * timestamp cell. The image cell width is computed once at construction and passed to each nested
 * adapter on bind.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.init
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.OrderFeedBackEntity
import com.pelnono.componet_doorban.model.entity.OrderFeedbackAndStatusEntity
import com.pelnono.componet_doorban.model.entity.OrderStatusEntity
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import java.text.SimpleDateFormat

class WorkOrderDetailAdapter : BaseNormalAdapter<OrderFeedbackAndStatusEntity>(R.layout.item_work_order_detial),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Pixel width of one image cell in the nested grids. setItemWidth can replace it, but only
     * rows bound afterwards pick up the new value.
     */
    private var itemWidth = 0

    init {
        val screenW = getScreenWidthPx(App.instance.baseContext)
        val space = dp2px(64)
        // Three columns share the screen width minus 64dp, and integer division drops any
        // remainder. For example, a 1080px screen with dp2px(64) giving 192 yields (1080-192)/3 =
        // 296px.
        itemWidth = (screenW - space).div(3)
    }

    private fun bindFeedback(holder: ViewHolder, feedBackBody: OrderFeedBackEntity, item: OrderFeedbackAndStatusEntity) {
        holder.gone(R.id.item_action)
        val avatar = feedBackBody.createUserAvatar
        // A null avatar is passed as a null path, together with the default avatar drawable.
        if (avatar == null) {
            holder.setImage(
                R.id.item_avatar, null,
                R.drawable.img_default_avatar
            )
        } else {
            val localPath = avatar.resolveLocalPath()
            holder.setImage(
                R.id.item_avatar, localPath,
                R.drawable.img_default_avatar
            )
        }
        holder.setText(R.id.item_title, feedBackBody.createUserName)
        // The row carrying the work order's own content shows the owner address and phone and
        // hides the delete button. Other feedback hides the info text and shows the delete button
        // only when isShowDelFeedback is set.
        if (feedBackBody.isWorkOrderContent) {
            holder.visible(R.id.tv_order_user_relate_info)
            holder.gone(R.id.ll_del_feedback)
            val str = buildString {
                append("地址:")
                val communityName = feedBackBody.communityName
                val houseNum = feedBackBody.ownerHouseNum
                // With community "A" and house number "3-101", the address is "A 3-101". A null
                // house number leaves just the community name, and the phone line is appended only
                // when the phone is non-null.
                val address = if (houseNum == null) {
                    communityName
                } else {
                    "$communityName $houseNum"
                }
                append(address)
                val ownerPhone = feedBackBody.ownerPhone
                if (ownerPhone != null) {
                    append("\n电话:$ownerPhone")
                }
            }
            holder.setText(
                R.id.tv_order_user_relate_info,
                str
            )
        } else {
            holder.gone(R.id.tv_order_user_relate_info)
            holder.setVisible(R.id.ll_del_feedback, feedBackBody.isShowDelFeedback)
            // The info text is cleared so a reused holder does not carry another row's address.
            holder.setText(R.id.tv_order_user_relate_info, "")
        }
        // The listener is set on every bind, so it captures the current item, and the click hands
        // the whole combined entity to onClickAction if one is set.
        holder.setClickListener(R.id.ll_del_feedback) {
            onClickAction?.invoke(item)
        }
        holder.setText(R.id.tv_order_content, feedBackBody.content)
        val rlvImg = holder.getView<RecyclerView>(R.id.rlv_order_img_list)
        // The layout manager, decoration and adapter are created once per holder. The decoration
        // check matters because addItemDecoration stacks, so spacing would grow on every rebind
        // without it.
        if (rlvImg.layoutManager == null) {
            rlvImg.layoutManager = GridLayoutManager(context, 3)
        }
        if (rlvImg.itemDecorationCount == 0){
            val dim = holder.context.resources.getDimension(R.dimen.dp_16).toInt()
            val itemDecoration = GridSpaceDecoration2(3, dim)
            rlvImg.addItemDecoration(itemDecoration)
        }
        // On rebind, the existing nested adapter is reused with the new album list. The cast
        // expects any adapter already attached to be a RepairRelateInfoAdapter.
        if (rlvImg.adapter == null) {
            val repairAdapter = RepairRelateInfoAdapter().apply {
                setItemWidth(this@WorkOrderDetailAdapter.itemWidth)
                setData(feedBackBody.getAssemblyAlbumList(), false)
            }
            rlvImg.init(repairAdapter, 3)
        } else {
            (rlvImg.adapter as RepairRelateInfoAdapter).run {
                setItemWidth(this@WorkOrderDetailAdapter.itemWidth)
                setData(feedBackBody.getAssemblyAlbumList(), false)
            }
        }
    }

    private fun bindStatus(holder: ViewHolder, statusBody: OrderStatusEntity) {
        val cell = holder.getView<CommonCellRowView>(R.id.cell_order_status)
        cell.apply {
            setLabelText(statusBody.desc)
            val str =
                getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), statusBody.createTime)
            setStyleText(str)
        }
    }

    /**
     * The status cell is hidden first, so it appears only for rows without feedback. A row with
     * both bodies renders as feedback, and a row with neither leaves both parts hidden.
     */
    override fun bindViewHolder(holder: ViewHolder, item: OrderFeedbackAndStatusEntity, position: Int) {
        holder.gone(R.id.cell_order_status)
        val feedBackBody = item.feedBackBody
        if (feedBackBody == null) {
            holder.gone(R.id.ll_order_feedback_container)
            val statusBody = item.statusBody
            if (statusBody != null) {
                holder.visible(R.id.cell_order_status)
                bindStatus(holder, statusBody)
            }
        } else {
            holder.visible(R.id.ll_order_feedback_container)
            bindFeedback(holder, feedBackBody, item)
        }
    }

    /**
     * Every row with a statusBody returns 1 and every other row returns -1. Status rows therefore
     * share one header id, including rows that also render as feedback.
     */
    override fun getHeaderId(position: Int): Long {
        val item = list[position]
        return if (item.statusBody == null) -1 else 1L
    }

    /**
     * The header layout's root view is cast to TextView, and every header gets the same status
     * heading text.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "工单状态"
    }

    /**
     * An anonymous holder is enough here, because the header needs no binding beyond the text set
     * in onBindHeaderViewHolder.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.view_header, parent, false)){}
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

}
