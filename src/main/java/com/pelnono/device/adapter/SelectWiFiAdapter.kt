package com.pelnono.device.adapter

import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getItemCheckBgColor
import com.pelnono.device.R
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * Scanned Wi-Fi networks, one selected by BSSID. The sticky header says which networks are 2.4 GHz
 * and which 5 GHz.
 */
class SelectWiFiAdapter : BaseNormalAdapter<ScanResult>(R.layout.item_flex_layout),
    StickyRecyclerHeadersAdapter<ViewHolder> {

    private var selectedBssid: String? = null

    fun setSelectedBssid(bssid: String?) {
        selectedBssid = bssid
    }

    fun getSelectedBssid(): String? = selectedBssid

    override fun bindViewHolder(holder: ViewHolder, item: ScanResult, position: Int) {
        holder.gone(R.id.item_avatar)
        holder.gone(R.id.item_action)
        holder.setText(R.id.item_title, item.SSID)
        holder.setBackgroundColor(
            R.id.rl_item_flex_container,
            holder.context.getItemCheckBgColor(selectedBssid != null && selectedBssid == item.BSSID)
        )
    }

    override fun getHeaderId(position: Int): Long = if (list[position].frequency > 4900) 5L else 2L

    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false))

    override fun onBindHeaderViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = if (getHeaderId(position) == 5L) "5 GHz" else "2.4 GHz"
    }
}
