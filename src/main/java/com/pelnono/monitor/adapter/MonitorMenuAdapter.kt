/*
 * Binds bottom menu entries to list rows. Each row shows an icon-font glyph and a text label, and
 * both are tinted through getAttrColor; a zero color on the entry falls back to the title text
 * color attribute.
 */
package com.pelnono.monitor.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.IconFontTextView
import com.pelnono.device.R

class MonitorMenuAdapter:BaseNormalAdapter<BottomMenuEntity>(R.layout.item_monitor_menu, arrayListOf()){
    private fun bindIconMenu(holder:ViewHolder,item:BottomMenuEntity){
        val idIv=holder.getView<IconFontTextView>(R.id.icon_menu_drawable)
        idIv.setText(item.drawable)
        // A zero iconfontcolor counts as unset. Otherwise the entry's own value goes to
        // getAttrColor in place of the styleable index, the same way bindTextMenu treats color.
        idIv.setTextColor(getAttrColor(holder.context,if(item.iconfontcolor == 0) R.styleable.app_color_attrs_titleTextColor else item.iconfontcolor))
    }

    private fun bindTextMenu(holder:ViewHolder,item:BottomMenuEntity){
        val idTv=holder.getView<TextView>(R.id.tv_menu_text)
        idTv.setText(item.text)
        idTv.setTextColor(getAttrColor(holder.context,if(item.color == 0) R.styleable.app_color_attrs_titleTextColor else item.color))
    }
    override fun bindViewHolder(holder: ViewHolder, item: BottomMenuEntity, position: Int) {
        bindIconMenu(holder,item)
        bindTextMenu(holder,item)
    }
}
