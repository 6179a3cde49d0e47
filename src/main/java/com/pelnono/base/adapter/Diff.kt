package com.pelnono.base.adapter

import androidx.recyclerview.widget.DiffUtil

class Diff<T : BaseItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    /**
     * Contents use the same itemId test, so an item keeping its id counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.itemId == newItem.itemId
    }


}
