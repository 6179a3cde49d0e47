/*
 * Renders the publish menu as rows of icon and title, and reports a tapped row's menuOperate value
 * to one listener. The host must register the listener through setClickMenuListener before taps
 * have any effect.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.PublishMenuModel

/**
 * Description :说说中发布模块menu集合
 */
class PublishMenuAdapter(layoutId: Int, list: ArrayList<PublishMenuModel>) : BaseNormalAdapter<PublishMenuModel>(layoutId, list){

    /**
     * Stays null until the host sets it; taps before that are ignored by the safe call below.
     */
    private var clickMenuListener: CommonForDataCallBack<Int>? = null

    fun setClickMenuListener(clickMenuListener: CommonForDataCallBack<Int>) {
        this.clickMenuListener = clickMenuListener
    }

    override fun bindViewHolder(holder: ViewHolder, item: PublishMenuModel, position: Int) {
        holder.getView<TextView>(R.id.tv_chat_menu_icon).setText(item.menuIcon)
        holder.getView<TextView>(R.id.tv_chat_menu_title).setText(item.menuName)
        setViews(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
               // Sends the item's own operate code rather than its position, so reordering the
               // list keeps each action tied to its row.
               clickMenuListener?.callBack(item.menuOperate)
            }
        },holder.itemView)
    }


}
