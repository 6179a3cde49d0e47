/*
 * Backs a RecyclerView with a mutable item list, taking each row's view type, layout and binding
 * from an ItemViewDelegateManager whose delegates are added before rows are created. Each edit
 * method changes mDatas first and then sends the matching notify call, so the list and the
 * announced changes stay in step. On each bind, onBindViewHolder attaches the row click, long
 * click and child click callbacks set at that moment, then hands the item to the delegate manager
 * to fill the row. mContext is assigned only in onCreateViewHolder, so reading it before the first
 * row is created throws.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

open class MultiItemTypeAdapter<T> : RecyclerView.Adapter<ViewHolder> {

    /**
     * Backing list read by every position lookup; the first constructor stores the caller's list
     * itself, so edits made to it from outside show up here without a notify call.
     */
    var mDatas = mutableListOf<T>()

    constructor(datas: MutableList<T>) {
        mDatas = datas
    }

    constructor() {
        mDatas = arrayListOf()
    }

    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()
    lateinit var mContext: Context

    /**
     * Returns the adapter so several delegates can be added in one chained expression.
     */
    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun getDatas() = mDatas as ArrayList

    fun clearData() = mDatas.clear()

    open fun setDatas(data: List<T>) {
        clearData()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    fun insertData(data: T){
        mDatas.add(data)
        // The new index is the size after the add minus one: 3 items become 4, and position 3 is
        // announced.
        notifyItemInserted(mDatas.size - 1)
    }

    fun insertData(position: Int,data: T){
        mDatas.add(position,data)
        notifyItemInserted(position)
    }

    /**
     * Ids are kept in the order they were added and are not deduplicated.
     */
    private val mCanClickChildViewIDs = arrayListOf<Int>()
    private var itemChildClickListener: ((view: View, item: T, position: Int) -> Unit)? = null

    /** Clicks on the row's child view with this id go to the child click listener. */
    fun addChildViewClickID(@IdRes id: Int) {
        mCanClickChildViewIDs.add(id)
    }

    fun setItemChildClickListener(listener: ((view: View, item: T, position: Int) -> Unit)?) {
        itemChildClickListener = listener
    }

    @JvmName("setItemClickListenerOf")
    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setDataList(data: List<T>) = setDatas(data)

    /** Replaces the equal item in place; an absent item changes nothing. */
    fun updateItem(item: T) = updatePositionItem(mDatas.indexOf(item), item)

    open fun updatePositionItem(position: Int, item: T) {
        // A negative position covers indexOf's -1 when updateItem finds no equal item.
        if (position < 0) return
        mDatas[position] = item
        notifyItemChanged(position)
    }

    fun insertLastItem(item: T) = insertData(item)

    /** Later rows are rebound, as their click callbacks hold the bound position. */
    fun insertPositionMultiItem(position: Int, items: List<T>) {
        mDatas.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
        // The count is the number of rows after the inserted block: with 10 items, inserting 2 at
        // position 3 gives 12, so 12 - 3 - 2 = 7 rows from position 5 are rebound.
        notifyItemRangeChanged(position + items.size, mDatas.size - position - items.size)
    }

    fun removeItem(item: T) {
        val index = mDatas.indexOf(item)
        if (index < 0) return
        mDatas.removeAt(index)
        notifyItemRemoved(index)
        // The rows from index to the end shift down by one and are rebound, so their callbacks see
        // the new positions: removing index 2 of 6 leaves 5 items and rebinds 3 rows from 2.
        notifyItemRangeChanged(index, mDatas.size - index)
    }

    fun setDataRangeChanged(data: T, position: Int) {
        mDatas[position] = data
        notifyItemChanged(position)
        notifyItemRangeChanged(position, mDatas.size)
    }

    fun setDataRangeInsertedTop(data: T) {
        // Both branches put the item at index 0, announced as one new row.
        if (mDatas.isEmpty()) mDatas.add(data) else mDatas.add(0, data)
        notifyItemRangeInserted(0, 1)
    }

    fun setDataRangeInserted(data: T,position: Int) {
        mDatas.add(position, data)
        notifyItemRangeInserted(position, 1)
    }

    /**
     * Unlike insertPositionMultiItem, this announces only the inserted block and does not rebind
     * the rows after it.
     */
    fun setDataRangeInserted(data: List<T>,position: Int) {
        mDatas.addAll(position, data)
        notifyItemRangeInserted(position, data.size)
    }

    protected fun useItemViewDelegateManager(): Boolean {
        // Row types come from the delegates only after at least one delegate is added; otherwise
        // the base adapter's type is used.
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    /**
     * Passes the given view type to the manager together with the delegate.
     */
    fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*> {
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
     * Callbacks are attached only when their listener is non-null at bind time, so rows bound
     * earlier keep the callbacks they already have.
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

        itemChildClickListener?.let { listener ->
            mCanClickChildViewIDs.forEach { id ->
                holder.itemView.findViewById<View>(id)?.let { child ->
                    object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                            listener(v, mDatas[position], position)
                        }
                    }.setViews(child)
                }
            }
        }

        // The delegate gets the item at the bound position, but the holder's current adapter
        // position as the index.
        mItemViewDelegateManager.convert(holder, mDatas[position], holder.adapterPosition)
    }

    var itemClickListener: ((View,T, Int) -> Unit)? = null
    var itemLongClickListener: ((View,T, Int) -> Boolean)? = null

    override fun getItemCount() = mDatas.size

    /**
     * Binds an item supplied by the caller instead of one taken from mDatas, through the same
     * delegates.
     */
    fun convert(holder: ViewHolder, t: T) {
        mItemViewDelegateManager.convert(holder, t, holder.adapterPosition)
    }


}
