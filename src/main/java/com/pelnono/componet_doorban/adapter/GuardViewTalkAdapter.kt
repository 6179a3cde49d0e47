/*
 * Shows each entrance guard in a CommonCellRowView as its name plus a label saying whether video
 * intercom short numbers are bound.
 */
package com.pelnono.componet_doorban.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.GuardEntity

class GuardViewTalkAdapter :
    BaseNormalAdapter<GuardEntity>(R.layout.item_guard_view_talk, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: GuardEntity, position: Int) {
        (holder.getView<CommonCellRowView>(R.id.item_cell)).apply {
            setLabelText(item.entranceGuardName)
            // A null or empty shortNumbers list counts as unbound, and any entry counts as bound.
            setStyleText(getLinkStateText(!item.shortNumbers.isNullOrEmpty()))
        }
    }

    /**
     * 根据是否绑定了短号，判断可视对讲绑定状态
     */
    private fun getLinkStateText(isLinker: Boolean): String {
        // true selects the linked text and false selects the unlinked text.
        return context.getString(if (isLinker) R.string.linked_shor_number_text else R.string.un_link_short_number_text)
    }
}
