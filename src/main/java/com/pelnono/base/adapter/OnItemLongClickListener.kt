package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * des 常用item 长按事件
 */
interface OnItemLongClickListener<T> {
    /**
     * item 长按事件
     * @param view view
     * @param holder holder
     * @param item item
     * @param position position
     * @return Boolean
     */
    fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, item: T, position: Int): Boolean
}
