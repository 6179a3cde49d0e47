/*
 * Shows residents as expandable groups whose child rows are their key cards, with sticky headers
 * grouping the residents by write-card status. Parent rows show the resident and a start/end write
 * action that is handed to onItemClick, while child rows list one card each with date and creator
 * labels and a delete action. Deleting calls PropertyApi and only drops the card from mDataList
 * after the server answers true. Every count, bind and header lookup reads mDataList, so the list
 * must be replaced through setDataList to keep the view in step.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseExpandAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.doorban.property.repository.PropertyApi
import java.text.SimpleDateFormat

class NfcWriteCardAdapter : BaseExpandAdapter(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Backing data for every parent and child lookup; the private setter keeps outside code from
     * swapping the list without a refresh.
     */
    var mDataList = arrayListOf<ResidentEntity>()
        private set

    /**
     * Keeps the passed list itself rather than a copy and redraws the whole list.
     */
    fun setDataList(mList: ArrayList<ResidentEntity>) {
        mDataList = mList
        notifyDataSetChanged()
    }

    /**
     * Called with the resident whose parent row action was tapped; nothing happens while it is
     * null.
     */
    var onItemClick: ((ResidentEntity) -> Unit)? = null

    /**
     * Removes one card on the server and then from the resident's cards list, with positions as
     * captured when the child row was bound; a null card id throws before any request is made.
     */
    private fun deleteCard(parentPosition: Int, position: Int, item: ResidentCardEntity) {
        PropertyApi.deleteKeyCardFn(hashMapOf<String, Any>().apply{
            put("id", item.id!!)
        }.getBody())
            .io_main()
            .subscribeBy(
                onSuccess = {
                    if (it == true) {
                        // Any answer other than true leaves the card and the rows untouched, and
                        // errors only show a toast.
                        notifyChildRemoved(parentPosition, position) {
                            mDataList[parentPosition].cards?.remove(item)
                        }
                    }
                },
                onError = { ToastUtils.error(it) },
                true
            )
    }

    /**
     * A null time is formatted as 0L, so a missing date shows the epoch day rather than an empty
     * string.
     */
    private fun formatDate(time: Long?): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return getFormatTime(sdf, time ?: 0L)
    }

    /**
     * Builds the card's labels in a fixed order: creation date, creator, then expiry.
     */
    private fun addCardLabels(holder: ViewHolder, itemBody: ResidentCardEntity) {
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val labels = arrayListOf<LabelModel>()
        labels.add(
            LabelModel(
                text = holder.context.getString(R.string.create_card_time_format, formatDate(itemBody.createTime))
            )
        )
        labels.add(
            LabelModel(
                text = holder.context.getString(R.string.create_card_user_format, itemBody.createUserName)
            )
        )

        // Only an endTime of exactly 0 reads as never expiring; a null endTime becomes -1 here,
        // falls to formatDate and shows the epoch date.
        labels.add(
            LabelModel(
                text = holder.context.getString(
                    R.string.expiration_date_format,
                    if ((itemBody.endTime ?: -1L) == 0L) holder.context.getString(R.string.time_always_value)
                    else formatDate(itemBody.endTime)
                )
            )
        )
        flexLayout.insertViews(labels)
    }

    override val parentLayoutId: Int get() {
        return R.layout.item_nfc_write_card
    }

    override val childLayoutId: Int get() {
        return R.layout.item_flex_layout
    }

    override fun parentItemCount(): Int {
        return mDataList.size
    }

    override fun childItemCount(parentPosition: Int): Int {
        // Cards may be null, which counts as zero children rather than failing.
        val parentItem = mDataList[parentPosition]
        return parentItem.cards?.size ?: 0
    }

    override fun bindParentHolder(holder: ViewHolder, position: Int) {
        val itemBody = mDataList[position]
        holder.setImage(R.id.item_avatar, itemBody.ownerAvatar?.resolveLocalPath() ?: "", R.drawable.img_default_avatar)
        holder.setText(R.id.item_title, itemBody.ownerName)
        holder.visible(R.id.item_sub_title)
        holder.setText(R.id.item_sub_title, itemBody.houseFullNum + holder.context.getString(DoorBanUtils.instance.residentTypeLabel(itemBody.residentType)))
        holder.gone(R.id.item_action_split)
        // Status 0 shows the end-write text in the warning colour; every other status shows the
        // start-write text in the platform work colour.
        holder.setText(R.id.item_action_right, if (itemBody.writeCardStatus == 0) R.string.end_write_text else R.string.start_write_text)
        holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        if (itemBody.writeCardStatus == 0) holder.setTextColorRes(R.id.item_action_right, R.color.color_tv_f74) else holder.setTextColor(
            R.id.item_action_right, holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
        holder.setClickListener(R.id.item_action) {
            onItemClick?.invoke(itemBody)
        }
        // Widens the action area to 72dp on parent rows; child rows bind the same action view
        // without this change.
        val layoutParams = holder.getView<RelativeLayout>(R.id.item_action).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = 72.dp2px()
    }

    override fun bindChildHolder(holder: ViewHolder, parentPosition: Int, position: Int) {
        // A resident with a null cards list binds nothing on its child row.
        val itemBody = mDataList[parentPosition].cards?.get(position) ?: return
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action_split)
        holder.setText(R.id.item_action_right, R.string.delete)
        holder.setTextSize(R.id.item_action_right, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
        // Cards are numbered from one, so the child at position 0 shows as card 1.
        holder.setText(R.id.item_title, holder.context.getString(R.string.card_no_fomate, position + 1, itemBody.cardNumber))
        holder.setTextColor(R.id.item_action_right, context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor))
        holder.setClickListener(R.id.item_action) {
            deleteCard(parentPosition, position, itemBody)
        }
        addCardLabels(holder, itemBody)
    }

    override fun getHeaderId(position: Int): Long {
        // Parents with write status 2 and all children get no sticky header
        return if (isParentItem(position)) {
            // Header ids follow the status, so parent rows with status 0 share header 0 and those
            // with status 1 share header 1, and any other status besides 2 gets its own value as
            // id.
            val headerPosition = parentItemPosition(position)
            mDataList[headerPosition].writeCardStatus.let {
                if (it == 2) -1 else it.toLong()
            }
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerView = holder.itemView as TextView
        // Only parent rows show text; statuses other than 0 and 1 fall to the generic other label.
        if (isParentItem(position)) {
            val headerPosition = parentItemPosition(position)
            val status = mDataList[headerPosition].writeCardStatus
            val textValueId = when (status) {
                0 -> R.string.writing_to_write_text
                1 -> R.string.wait_to_write_text
                else -> R.string.other
            }
            headerView.setText(textValueId)
            headerView.visible()
        } else {
            headerView.gone()
        }
    }
}
