/*
 * Binds each AddMonitorEntity to a title row that highlights the current search text inside
 * monitorName using a fixed colour. The row's background shows the divide colour when the entry is
 * selected and is transparent when it is not.
 */
package com.pelnono.monitor.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.device.R
import com.pelnono.monitor.entity.AddMonitorEntity

/**
 * Description: 选择关联监控adapter
 */
class SelectAssociateMonitoringdapter : BaseNormalAdapter<AddMonitorEntity>(R.layout.item_select_associate_monitoring, arrayListOf()) {
    /**
     * Read at bind time, so after a change it takes effect only once the rows are bound again.
     */
    var searchContent = ""
    override fun bindViewHolder(holder: ViewHolder, t: AddMonitorEntity, layoutPosition: Int) {
        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val title: CharSequence = KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, com.pelnono.user.R.color.color_bg_4e7fff),
            t.monitorName, searchContent
        )
        tvTitle.text = (title)
        // Both branches set a colour, so a row view reused for an unselected entry does not keep
        // an earlier highlight.
        val attrColor =
            if (t.isSelect) holder.context.getAttrColor(R.styleable.app_color_attrs_divideColor) else ContextCompat.getColor(
                holder.context,
                R.color.transparent
            )
        tvTitle.setBackgroundColor(attrColor)
    }
}
