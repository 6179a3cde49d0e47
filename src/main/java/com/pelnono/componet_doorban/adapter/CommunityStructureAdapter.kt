/*
 * Shows an ordered list of structure level names, numbered by position, with up, down and delete
 * controls that reorder or remove entries in the adapter's own list. selectedPosition highlights
 * one row and hideControls hides all three controls, and both are read on bind. When a confirmed
 * delete empties the list, onEmptyAction is invoked.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import java.util.Collections

class CommunityStructureAdapter : BaseNormalAdapter<String>(R.layout.item_structure_level, ArrayList()) {

    var onEmptyAction: (() -> Unit)? = null
    var hideControls = false
    /* 选中索引 */
    var selectedPosition = -1

    override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
        // Level numbers come from position, so after a swap or delete the labels renumber instead
        // of moving with the names.
        holder.setText(R.id.tv_structure_level, context.getString(R.string.level_format_text, position + 1))
        holder.setBackgroundColor(R.id.ll_structure_parent, getItemCheckBgColor(holder.context, selectedPosition == position ))
        holder.setText(R.id.tv_structure_name, item)
        holder.setVisible(R.id.tv_structure_up, !hideControls)
        holder.setVisible(R.id.tv_structure_down, !hideControls)
        holder.setVisible(R.id.tv_structure_del, !hideControls)
        holder.setClickListener(R.id.tv_structure_up, R.id.tv_structure_down, R.id.tv_structure_del) {
            when (it.id) {
                // position is captured at bind time, so the swap helpers rebind both affected rows
                // to give their listeners the new positions.
                R.id.tv_structure_up -> swapWithPrevious(position)
                R.id.tv_structure_down -> swapWithNext(position)
                R.id.tv_structure_del -> confirmDelete(item, position)
            }
        }
    }

    //与前一条数据交换位置
    private fun swapWithPrevious(position: Int) {
        // The first row cannot move up; for example, position 2 swaps with 1 and rows 1 and 2 are
        // rebound.
        if (position != 0) {
            Collections.swap(list, position - 1, position)
            notifyItemRangeChanged(position - 1, 2)
        }
    }

    //与后一条数据交换位置
    private fun swapWithNext(position: Int) {
        if (position != list.size - 1) {
            Collections.swap(list, position, position + 1)
            notifyItemRangeChanged(position, 2)
        }
    }

    //确认后删除某条数据
    private fun confirmDelete(item: String, position: Int) {
        val dialog = CommonConfirmDialog(context)
        dialog.setData(context.getString(R.string.del_structure_level_format_tip, item))
        dialog.setSureResponse {
            list.removeAt(position)
            // A full refresh is needed because every later row's level number and captured
            // position shift after a removal.
            notifyDataSetChanged()
            if (list.isEmpty() && onEmptyAction != null) {
                onEmptyAction?.invoke()
            }
        }
        dialog.show()
    }
}
