/*
 * Lists DevSearchData rows that the user picks one at a time. Each row shows the name, type and
 * IP, plus either a serial number or a port, with the current search text highlighted. Clicking a
 * row toggles its selected flag and repaints its background. It also clears the row remembered in
 * selectPosition and, if the clicked row ends up selected, reports it to itemClickListener.
 */
package com.pelnono.monitor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.monitor.entity.DevSearchData

@SuppressLint("SetTextI18n")
class EquipLanAdapter(context: Context) :
    BaseNormalAdapter<DevSearchData>(R.layout.item_equip_list, arrayListOf()) {

    /**
     * Colours the parts of text that match searchContent with color_bg_4e7fff; the matching itself
     * is done by KeyWordUtils.matcherSearchTitle.
     */
    private fun highlightKeyword(holder: ViewHolder, text: String): SpannableString {
        return KeyWordUtils.matcherSearchTitle(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
            text,
            searchContent
        )
    }

    /**
     * Index of the last row that became selected, or -1 before any selection; it is used to
     * deselect that row when another one is clicked.
     */
    var selectPosition = -1
    /**
     * Read at bind time, so rows already bound keep their old highlighting until they are rebound.
     */
    var searchContent: String = ""

    /**
     * Recycled views keep the previous row's background, so every bind reapplies it from the
     * item's selected flag.
     */
    private fun updateSelection(data: DevSearchData, holder: ViewHolder) {
        if (data.selected) {
            val bgColor = ContextCompat.getColor(context, R.color.blue_select_bg)
            holder.itemView.setBackgroundColor(bgColor)
        } else {
            holder.itemView.background = null
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: DevSearchData, position: Int) {
        holder.setText(
            R.id.tv_equip_ip,
            highlightKeyword(holder, "【${item.monitorName}】【${item.deviceType}】" + " ip: " + item.ip)
        )
        val sb = StringBuilder()
        // Rows with nvrType 5 show "serial number label:serialNo"; every other value shows the
        // port label and port instead.
        if (item.nvrType == 5) {
            sb.append(holder.context.getString(R.string.serialNo)).append(':').append(item.serialNo)
        } else {
            sb.append(holder.context.getString(R.string.serialPortNo)).append(':').append(item.port)

        }
        holder.setText(R.id.tv_equip_mac, highlightKeyword(holder, sb.toString()))
        updateSelection(item, holder)
        holder.itemView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //处理项目被选中的状态
                item.selected = !item.selected
                updateSelection(item, holder)
                // Deselects and redraws the previously selected row so that one row is highlighted
                // at a time; the check skips the clicked row itself, which was just toggled above.
                if (selectPosition != -1 && position != selectPosition) {
                    list[selectPosition].selected = false
                    notifyItemChanged(selectPosition)
                }
                if (item.selected) {
                    // Only a row that became selected is remembered and handed to the screen. Toggling a row off leaves the
                    // old index in place.
                    selectPosition = position
                    itemClickListener?.invoke(holder.itemView, item, position)
                }
            }
        })

        // The preview button only shows the preview_text warning toast.
        holder.getView<View>(R.id.btn_click_view).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val textView = v as TextView
                ToastUtils.warn(R.string.preview_text)
            }
        })
    }
}
