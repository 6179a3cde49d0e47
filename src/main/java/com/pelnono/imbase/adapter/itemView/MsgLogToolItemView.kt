/*
 * Renders shortcut rows whose layoutType is above 1: the row's name, an icon chosen by msgType,
 * and a hidden action icon. A tap on the row layout opens a destination chosen by layoutType.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.RouteNavigator
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.util.FileIconMapper
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.MsgListTable
import com.pelnono.imbase.ui.activity.group.GroupContactActivity

class MsgLogToolItemView : ItemViewDelegate<MsgListTable> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_msg_tool
    }

    override fun isForViewType(item: MsgListTable, position: Int): Boolean {
        return item.layoutType > 1
    }

    override fun convert(holder: ViewHolder, msgListTable: MsgListTable, position: Int) {
        val rl = holder.getView<RelativeLayout>(R.id.rl_tool_item)
        val avatar = holder.getView<ImageView>(R.id.iv_msg_log_avatar)
        val actionIv = holder.getView<ImageView>(R.id.iv_msg_action)
        val name = holder.getView<TextView>(R.id.tv_msg_log_name)

        name.text = msgListTable.name
        actionIv.visibility = View.GONE
        avatar.setBackgroundResource(FileIconMapper.getMsgIconByType(msgListTable.msgType))

        // A new listener is built on each bind and handed to rl through setViews, capturing the
        // item bound this time, so a recycled row acts on the item it currently shows.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // 2 opens contacts, 3 the workbench and 5 the group contact screen; any other
                // value above 1, such as 4, is still shown but does nothing on tap.
                when (msgListTable.layoutType) {
                    2 ->
                        RouteNavigator.openContact()
                    3 ->
                        RouteNavigator.openWorkbench()
                    5 ->
                        GroupContactActivity.startActivity(holder.context)
                }
            }
        }.setViews(rl)
    }
}
