package com.pelnono.base.adapter

import androidx.recyclerview.widget.DiffUtil

class Diff<T : BaseItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    /**
     * Contents are compared with equals, so an item keeping its id but changing content is rebound.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }


}
