/*
 * Shows weekday groups as an expandable list, with a header per group and one toggleable child per
 * day. Counts and bindings all read mDataList, which is replaced as a whole by setDataList. Each
 * child's background reflects its isPick flag. A tap hands the entity and its two positions to
 * WeekDayToggleListener, which flips the flag and refreshes that child.
 */
package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseExpandAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.device.model.entity.DayOfWeekGroupEntity
import com.pelnono.device.utils.DeviceUtil

class WeekRepeatRuleAdapter : BaseExpandAdapter() {

    /**
     * Writable only through setDataList. That stores the caller's list reference, not a copy.
     */
    var mDataList = arrayListOf<DayOfWeekGroupEntity>()
        private set

    fun setDataList(mList: ArrayList<DayOfWeekGroupEntity>) {
        mDataList = mList
        notifyDataSetChanged()
    }

    /**
     * Each group's child count is the size of its weekList.
     */
    override fun childItemCount(parentPosition: Int) = mDataList[parentPosition].weekList.size

    override val parentLayoutId: Int get() = R.layout.item_header_del

    override val childLayoutId: Int get() = R.layout.item_flex_layout

    override fun parentItemCount() = mDataList.size

    override fun bindParentHolder(holder: ViewHolder, position: Int) {
        holder.setText(R.id.tv_item_header_name, mDataList[position].showTitle)
    }

    override fun bindChildHolder(holder: ViewHolder, parentPosition: Int, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        val entity = mDataList[parentPosition].weekList[position]
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            getItemCheckBgColor(holder.context, entity.isPick)
        )
        // The day label comes from DeviceUtil for the entity's dayOfWeek value.
        holder.setText(
            R.id.item_title,
            DeviceUtil.instance.getWeekdayName(holder.context, entity.dayOfWeek)
        )
        // A new listener is made on every bind, so it always holds the entity and positions of the
        // current binding.
        holder.setClickListener(R.id.rl_item_flex_container,
            WeekDayToggleListener(
                entity,
                this,
                parentPosition,
                position,
            )
        )
    }
}
