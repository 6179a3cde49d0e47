/*
 * Paged adapter with one row layout, whose rows come from a PagedList and are diffed by the given
 * callback. RecyclerView binds through the payload overload of onBindViewHolder, which attaches
 * the click handlers and then passes the payloads to the four-argument bindViewHolder. By default
 * that overload ignores the payloads and binds the whole row.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * The default Diff matches items by itemId and compares their contents with equals.
 */
abstract class BasePagedAdapter<T : BaseItem>(private val layoutId: Int, diff: DiffUtil.ItemCallback<T> = Diff()) : PagedListAdapter<T, ViewHolder>(diff) {

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(context, parent, layoutId)
    }

    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)

    /**
     * Override this to apply payloads as a partial update.
     */
    open fun bindViewHolder(holder: ViewHolder, item: T, position: Int, payloads: List<Any>) {
        bindViewHolder(holder, item, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder, which makes the !! throw; the same holds in the
        // payload overload.
        bindViewHolder(holder, getItem(position)!!, position)
    }

    @JvmField
    var itemClickListener: ((itemView: View, item: T, position: Int) -> Unit)? = null

    fun setItemClickListener(listener: ((itemView: View, item: T, position: Int) -> Unit)?) {
        itemClickListener = listener
    }

    var itemLongClickListener: ((itemView: View, item: T, position: Int) -> Boolean)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The position is read at click time, so handlers stay right after inserts or
                // removals without a rebind. Rows no longer in the adapter are skipped.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val item = getItem(pos) ?: return
                itemClickListener?.invoke(v, item, pos)
            }
        }.setViews(holder.itemView)

        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // The listener is read at long-click time, so it may be set after binding. With
                // none set, the long click is not consumed.
                itemLongClickListener?.let {
                    val pos = holder.adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return false
                    val item = getItem(pos) ?: return false
                    return it.invoke(v!!, item, pos)
                }
                return false
            }
        })
        bindViewHolder(holder, getItem(position)!!, position, payloads)
    }

    fun changeItem(position: Int) {
        // Out-of-range positions are ignored instead of reaching RecyclerView.
        if (position >= 0 && itemCount > position)
            notifyItemChanged(position)
    }

    fun changeItem(position: Int, payload: Any?) {
        if (position >= 0 && itemCount > position)
            notifyItemChanged(position, payload)
    }
}
