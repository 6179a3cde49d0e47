/*
 * The same delegate-driven RecyclerView adapter as MultiItemTypeAdapter, but its items live in a
 * CopyOnWriteArrayList, so each write copies the backing array and a reader iterating mDatas sees
 * a stable snapshot. Items can be changed only in bulk through setDatas; there are no single-item
 * edits and no child view click ids. Rows get their type, layout and binding from the delegate
 * manager, and each bind attaches the current click and long click listeners.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import java.util.concurrent.CopyOnWriteArrayList

open class MultiItemTypeCopeOnWriteAdapter<T> : RecyclerView.Adapter<ViewHolder> {

    /**
     * getDatas returns this list itself, and the constructor stores the caller's list without
     * copying it.
     */
    var mDatas: CopyOnWriteArrayList<T> = CopyOnWriteArrayList()

    constructor(datas: CopyOnWriteArrayList<T>) {
        mDatas = datas
    }

    constructor() {
        mDatas = CopyOnWriteArrayList()
    }

    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()
    lateinit var mContext: Context

    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeCopeOnWriteAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun getDatas() = mDatas

    fun clearData() = mDatas.clear()

    open fun setDatas(data: List<T>) {
        // clear and addAll each copy the array once, and each copy is seen whole by readers; the
        // adapter is told only after both.
        clearData()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    protected fun useItemViewDelegateManager(): Boolean {
        // Delegates decide the row type only after at least one is added; before that, every
        // position uses the base type.
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeCopeOnWriteAdapter<*> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    override fun getItemViewType(position: Int): Int {
        return if (!useItemViewDelegateManager()) super.getItemViewType(position)
        else mItemViewDelegateManager.getItemViewType(mDatas[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        // The layout is the one the delegate for this view type reports.
        val layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        return ViewHolder(parent.context, LayoutInflater.from(mContext).inflate(layoutId, parent, false))
    }

    /**
     * Click callbacks read mDatas at the position captured at bind time, so they find the right
     * item only after a change that moves rows has been followed by a rebind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //设置点击事件
        itemClickListener?.let {
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    it(holder.itemView, mDatas[position], position)
                }
            }.setViews(holder.itemView)
        }
        //设置长按事件
        itemLongClickListener?.let {
            // The listener's Boolean becomes the long-click result, which tells Android whether
            // the press was consumed.
            holder.itemView.setOnLongClickListener { _ ->
                it(holder.itemView, mDatas[position], position)
            }
        }

        mItemViewDelegateManager.convert(holder, mDatas[position], holder.adapterPosition)
    }

    var itemClickListener: ((View,T, Int) -> Unit)? = null
    var itemLongClickListener: ((View,T, Int) -> Boolean)? = null

    override fun getItemCount() = mDatas.size

    /**
     * Binds an item supplied by the caller instead of one taken from mDatas.
     */
    fun convert(holder: ViewHolder, t: T) {
        mItemViewDelegateManager.convert(holder, t, holder.adapterPosition)
    }


}
