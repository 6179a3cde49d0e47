/*
 * Delegate that renders remark entities of type 6 as a group header showing the remark text and an
 * operator icon. Only a single tap on that icon reaches the callback, which receives the entity
 * and its position at tap time.
 */
package com.pelnono.imbase.adapter.itemView.remark

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnono.imbase.listener.ItemActionCallback

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity

import java.util.ArrayList

/**
 * 备注
 * 分组标题
 */
class RemarkGroupItemView(val clickListener: ItemActionCallback<OtherRemarkEntity>) :
    ItemViewDelegate<OtherRemarkEntity> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_remark_group
    }

    /** 单击事件 */
    override fun onClickViewIDs(): ArrayList<Int> {
        // Both click ID lists return the ItemViewDelegate defaults unchanged.
        return super.onClickViewIDs()
    }

    /** 长按事件 */
    override fun onLongClickViewIds(): ArrayList<Int> {
        return super.onLongClickViewIds()
    }

    override fun isForViewType(item: OtherRemarkEntity, position: Int): Boolean {
        return item.type == 6
    }

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        val operator = holder.getView<ImageView>(R.id.tv_operator)
        val groupName = holder.getView<TextView>(R.id.groupName)

        groupName.text = item.remark

        // The listener captures this bind's item, so each bind installs a fresh listener for the
        // current entity.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == operator)
                    // The position is read at tap time rather than taken from the bound position
                    // argument.
                    clickListener.operate(item, holder.bindingAdapterPosition)
            }
        }, operator)
    }
}
