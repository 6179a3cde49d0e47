/*
 * Adapter over a plain ArrayList with one row layout, which subclasses fill through
 * bindViewHolder. The edit methods change list and then send the matching RecyclerView
 * notification. The item, long-click and child handlers set in onBindViewHolder read
 * list[position] with the position the row was bound with, so whenever indices shift, the rows
 * after the change are rebound. Child ids must be registered before rows are bound, while the
 * child listener itself is read at click time.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

abstract class BaseNormalAdapter<T>(private val layoutId:Int, var list: ArrayList<T> = arrayListOf()) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it is usable only once a row has been created.
     */
    lateinit var context : Context

    private val mCanClickChildViewIDs = arrayListOf<Int>()

    private var itemChildClickListener: ((view: View, item: T, position: Int) -> Unit)? = null

    /**
     * 添加可点击子View的id
     * */
    fun addChildViewClickID(@IdRes id: Int) {
        mCanClickChildViewIDs.add(id)
    }

    @JvmField
    var itemClickListener: ((itemView: View, item: T, position: Int) -> Unit)? = null

    /** The "more actions" of an item, which the row's action view invokes. */
    @JvmField
    var onClickAction: ((item: T) -> Unit)? = null

    fun setOnClickAction(action: ((item: T) -> Unit)?) {
        onClickAction = action
    }

    fun insertPositionItem(position: Int, item: T) {
        list.add(position, item)
        notifyItemInserted(position)
        // Rows after the insert keep the position they were bound with (their taps read it), so they are rebound.
        if (position + 1 < list.size) notifyItemRangeChanged(position + 1, list.size - position - 1)
    }

    /** Replaces the equal item in place. */
    fun updateItem(item: T) {
        val index = list.indexOf(item)
        // An item with no equal in the list is ignored.
        if (index < 0) return
        list[index] = item
        notifyItemChanged(index)
    }

    /**
     * Appending leaves no rows after the new one, so only the insert is notified.
     */
    fun insertLastItem(item: T) = insertPositionItem(list.size, item)

    fun insertPositionMultiItem(position: Int, items: List<T>) {
        list.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
        // Example: 3 items inserted at 2, into a list that becomes 8 long, rebind positions 5 to 7
        // (start 5, count 3).
        if (position + items.size < list.size) notifyItemRangeChanged(position + items.size, list.size - position - items.size)
    }

    fun updatePositionItem(position: Int, item: T) {
        list[position] = item
        notifyItemChanged(position)
    }

    fun deletePositionItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        // Example: deleting position 1 of 5 leaves 4 rows, and rows 1 to 3 are rebound so their
        // handlers read their new index.
        notifyItemRangeChanged(position, list.size - position)
    }

    fun deleteItem(item: T) {
        val index = list.indexOf(item)
        if (index < 0) return
        list.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, list.size - index)
    }

    fun setItemClickListener(listener: ((itemView: View, item: T, position: Int) -> Unit)?) {
        itemClickListener = listener
    }
    var itemLongClickListener: ((itemView: View, item: T, position: Int) -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(context, parent, layoutId)
    }

    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Attached only when a listener is already set at bind time, so a listener set later
        // reaches only rows bound afterwards. Exceptions it throws are logged and swallowed.
        itemClickListener?.let { listener ->
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    try {
                        listener.invoke(holder.itemView, list[position], position)
                    } catch (e: Exception) {
                        Logger.log(e.message)
                    }
                }
            }.setViews(holder.itemView)
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // Unlike the item click, an exception thrown here propagates.
                    return listener.invoke(holder.itemView, list[position], position)
                }

            })
        }

        bindViewHolder(holder, list[position], position)

        //可点击子View处理
        mCanClickChildViewIDs.forEach {
            // Each registered id is looked up in the row and gets a debounced click that reports
            // the child view, not the row.
            holder.getView<View>(it).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    itemChildClickListener?.invoke(v, list[position], position)

                }
            })
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 设置子View点击事件
     * */
    fun setOnChildViewClickListener(childClickListener: ((view: View,item: T, position: Int) -> Unit)?) {
        this.itemChildClickListener = childClickListener
    }

    /**
     * With emptyReturn true, empty data is ignored and the current rows stay. Otherwise list
     * becomes the passed object itself, so later changes the caller makes to it alter the
     * adapter's rows.
     */
    fun setData(data: ArrayList<T>, emptyReturn: Boolean = true) {
        if (data.isEmpty() && emptyReturn) {
            return
        }
        list = data
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<T>) {
        if(data.isEmpty()){
            return
        }
        // Example: 3 rows plus 2 new ones notifies an insert at 3 with count 2.
        val last = list.size
        list.addAll(data)
        notifyItemRangeInserted(last, data.size)
    }

    fun addItem(data: T) {
        val last = list.size
        list.add(data)
        notifyItemInserted(last)
    }

    fun clear(){
        // Sends no notification, so callers must notify the RecyclerView themselves.
        list.clear()
    }

}
