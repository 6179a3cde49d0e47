package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * des 常用item 点击事件
 */
interface OnItemClickListener<T> {
    /**
     * item 点击事件
     * @param view view
     * @param holder holder
     * @param item item
     * @param position position
     */
    fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, item: T, position: Int)
}
