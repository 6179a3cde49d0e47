package com.pelnono.base.adapter

/**
 * One delegate per view type: isForViewType selects it, getItemViewLayoutId gives its layout,
 * convert binds the row.
 */
interface ItemViewDelegate<T> {

    fun getItemViewLayoutId(): Int

    fun isForViewType(item: T, position: Int): Boolean

    fun convert(holder: ViewHolder, item: T, position: Int)

    /** Ids of the row's child views whose clicks the adapter reports. */
    fun onClickViewIDs(): ArrayList<Int> = arrayListOf()

    /** Ids of the row's child views whose long clicks the adapter reports. */
    fun onLongClickViewIds(): ArrayList<Int> = arrayListOf()
}
