/*
 * Drives an expandable list in which each parent row is a ChargeCardEntity showing its user name
 * and a write action, and each child row is one entry of that parent's physicalCardList showing a
 * numbered card, a creator label and a delete action. Parents are also grouped under sticky
 * headers keyed by writeCardStatus, with header ids and header texts each derived from that
 * status. New data arrives only through setDataList, which swaps the whole list and redraws.
 * Parent action taps go to the callback from setOnParentClick, while child delete taps remove the
 * card through notifyChildRemoved.
 */
package com.pelnono.device.adapter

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
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.device.R
import com.pelnono.device.R.id as ViewIds
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.WriteChargeCardEntity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class WriteChargeAdapter : BaseExpandAdapter(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Held privately and read through getOnParentClick at click time, so a callback set after
     * binding is still the one invoked.
     */
    private var onParentClick: ((chargeCard: ChargeCardEntity) -> Unit)? = null

    var mDataList = arrayListOf<ChargeCardEntity>()
        private set

    /**
     * Child positions return -1, the same as status-2 parents, so neither starts a header group;
     * for example status 7 gives header id 7.
     */
    override fun getHeaderId(position: Int): Long {
        if (isParentItem(position)) {
            // The index returned by parentItemPosition is what indexes mDataList, rather than the
            // raw adapter position.
            val parentItemPosition = parentItemPosition(position)
            // Parents with status 2 get no sticky header; every other status is its own header group
            return when (val writeCardStatus = mDataList[parentItemPosition].writeCardStatus) {
                0 ->
                    0
                1 ->
                    1
                2 ->
                    -1
                else ->
                    writeCardStatus.toLong()
            }
        }
        return -1
    }

    override val parentLayoutId: Int get() {
        return R.layout.item_card_charge_write
    }

    override val childLayoutId: Int get() {
        return R.layout.item_flex_layout
    }

    /**
     * Here position is already a parent index into mDataList, not an adapter position.
     */
    override fun bindParentHolder(holder: ViewHolder, position: Int) {
        val parentItem = mDataList[position]
        holder.apply {
            gone(ViewIds.item_avatar)
            setText(ViewIds.item_title, parentItem.userName)

            gone(ViewIds.item_action_split)
            val viewID = ViewIds.item_action_right
            // Status 0 labels the action as ending the write and colours it from a fixed resource;
            // every other status offers starting the write in the theme's work colour.
            when (parentItem.writeCardStatus) {
                0 ->
                    setText(viewID, R.string.end_write_text)
                else ->
                    setText(viewID, R.string.start_write_text)
            }
            setTextSize(viewID, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
            when (parentItem.writeCardStatus) {
                0 ->
                    setTextColorRes(viewID, R.color.color_tv_f74)
                else ->
                    setTextColor(viewID, holder.context.getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
            }
            setClickListener(ViewIds.item_action) { getOnParentClick()?.invoke(parentItem) }
            // The cast assumes item_action sits in a RelativeLayout; the 72dp width is set on
            // every bind.
            val layoutParams = getView<RelativeLayout>(ViewIds.item_action).layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = dp2px(72)
        }
    }

    override fun bindChildHolder(holder: ViewHolder, parentPosition: Int, position: Int) {
        // A null physicalCardList binds nothing, leaving the recycled row's previous content in
        // place.
        val physicalCardList = mDataList[parentPosition].physicalCardList
        physicalCardList?.get(position)?.run {
            holder.apply {
                gone(ViewIds.item_avatar)
                gone(ViewIds.item_action_split)
                val resID = ViewIds.item_action_right
                setText(resID, R.string.delete)
                setTextSize(resID, holder.context.getAttrDimension(R.styleable.HugouTextSize_H4))
                // The shown number is position + 1, so the first card of a parent reads as card 1.
                val card_no_fomate = holder.context.getString(R.string.card_no_fomate, position + 1, cardNo)
                setText(ViewIds.item_title, card_no_fomate)
                setTextColor(resID, this@WriteChargeAdapter.context.getAttrColor(R.styleable.app_color_attrs_deleteHintColor))
                // The click captures this card object, so the delete removes that entry from the
                // parent's list.
                setClickListener(ViewIds.item_action) { removeChild(parentPosition, position, this@run) }

                addCreateUserLabel(this, this@run)
            }
        }
    }

    /**
     * Builds a one-element label list holding the creator's name and hands it to insertViews on
     * the row's flex layout.
     */
    private fun addCreateUserLabel(holder: ViewHolder, itemBody: WriteChargeCardEntity) {
        holder.getView<FlexboxLayout>(ViewIds.item_flex_layout).run {
            val labelModelList = arrayListOf<LabelModel>()
            val createUserName = LabelModel(holder.context.getString(R.string.create_card_user_format, itemBody.createUserName))
            labelModelList.add(createUserName)
            insertViews(labelModelList)
        }
    }

    override fun parentItemCount(): Int {
        return mDataList.size
    }

    override fun childItemCount(parentPosition: Int): Int {
        // Every parent must carry a non-null physicalCardList, because the !! throws otherwise.
        return mDataList[parentPosition].physicalCardList!!.size
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The root of view_header must be a TextView, since onBindHeaderViewHolder casts itemView
        // to one.
        val view = layoutInflater.inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {

        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerView = holder.itemView as TextView
        if (isParentItem(position)) {
            val parentItem = parentItemPosition(position)
            val writeCardStatus = mDataList[parentItem].writeCardStatus
            // Status 0 shows the writing text and status 1 the waiting text; any other status
            // falls back to the generic "other" string.
            headerView.setText(when (writeCardStatus) {
                0 -> R.string.writing_to_write_text
                1 -> R.string.wait_to_write_text
                else -> R.string.other
            })
            headerView.visible()
        } else
            headerView.gone()
    }

    fun setDataList(mList: ArrayList<ChargeCardEntity>) {
        // The given list is stored as is, so later changes the caller makes to it show up on the
        // next redraw.
        this.mDataList = mList
        notifyDataSetChanged()
    }


    private fun removeChild(parentPosition: Int, position: Int, item: WriteChargeCardEntity) {
        // The removal from physicalCardList is handed to notifyChildRemoved as a block rather than
        // done directly here.
        notifyChildRemoved(parentPosition, position) {
            mDataList[parentPosition].physicalCardList?.remove(item)
        }
    }

    fun getOnParentClick(): ((ChargeCardEntity) -> Unit)? {
        return onParentClick
    }

    fun setOnParentClick(onParentClick: ((ChargeCardEntity) -> Unit)?) {
        this.onParentClick = onParentClick
    }

}
