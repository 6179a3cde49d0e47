/*
 * Base adapter for lists that use one layout. The constructor registers a single delegate under
 * key 1 that accepts every item. That delegate supplies mLayoutId and hands out the click-id
 * lists. Its convert passes the item at mDataList[position] to the subclass's bindViewHolder.
 */
package com.pelnono.base.adapter

import androidx.annotation.IdRes

/**
 * 单一布局类型的通用 Adapter，子类实现 bindViewHolder 完成绑定
 *
 * @param T
 */
abstract class BaseCommonAdapter<T> : BaseMultiItemTypeAdapter<T> {

    val mLayoutId: Int

    /**
     * Handed to the delegate by reference, so ids added after construction are still seen by it.
     */
    protected val mOnClickViewIDs = ArrayList<Int>()

    protected val mOnLongClickViewIDs = ArrayList<Int>()

    constructor(mLayoutId: Int) : super() {
        this.mLayoutId = mLayoutId
        addItemViewDelegate(1, object : ItemViewDelegate<T> {

            override fun isForViewType(item: T, position: Int): Boolean {
                return true
            }

            override fun getItemViewLayoutId(): Int {
                return this@BaseCommonAdapter.mLayoutId
            }

            override fun onClickViewIDs(): java.util.ArrayList<Int> {
                return mOnClickViewIDs
            }

            override fun onLongClickViewIds(): java.util.ArrayList<Int> {
                return mOnLongClickViewIDs
            }

            override fun convert(holder: ViewHolder, t: T, position: Int) {
                // Reads the item from mDataList by position instead of using the t argument.
                bindViewHolder(holder, mDataList[position], position)
            }
        })
    }

    fun addClickViewId(@IdRes vararg viewIds: Int) {
        // Locks on the list itself and skips ids that are already registered, so calling it again
        // does not add duplicates.
        synchronized(mOnClickViewIDs) {
            viewIds.forEach {
                if (!(mOnClickViewIDs.contains(it))) mOnClickViewIDs.add(it)
            }
        }
    }

    fun addOnLongClickViewId(@IdRes vararg viewIds: Int) {
        synchronized(mOnLongClickViewIDs) {
            viewIds.forEach {
                if (!(mOnLongClickViewIDs.contains(it))) mOnLongClickViewIDs.add(it)
            }
        }
    }

    /**
     * 将数据和控件，进行绑定
     */
    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)
}
