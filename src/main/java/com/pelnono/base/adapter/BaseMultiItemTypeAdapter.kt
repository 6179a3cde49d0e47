/*
 * Drives a RecyclerView that shows header views, then data rows of several view types, then footer
 * views, translating between data indices and adapter positions by adding or subtracting the
 * header count. Headers and footers are stored under integer keys that also serve as their view
 * types, so getItemViewType, onCreateViewHolder and the span lookup can recognise them. Data rows
 * get their view type, layout and binding from ItemViewDelegateManager. Each mutation method edits
 * mDataList first and then issues RecyclerView notifications. Click callbacks are attached in
 * onBindViewHolder and read mDataList at click time.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.SingleClickListener
import com.yh.app_core.log.Logger

/**
 * mDataList is held by reference, and setData swaps that reference, so later edits made by the
 * caller to the same list change what the adapter shows.
 */
open class BaseMultiItemTypeAdapter<T>(var mDataList: ArrayList<T> = arrayListOf()) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Fires only through the onDoubleClick branch set up in onBindViewHolder, which is only wired
     * when onClickItemListener is non-null.
     */
    var itemDoubleClickListener: ((View, t: T, position: Int) -> Unit)? = null

    var onClickAction: ((T) -> Unit)? = null
    var onClickItemListener: ((v: View, t: T, position: Int) -> Unit)? = null
    var onLongClickItemListener: ((v: View, t: T, position: Int) -> Boolean)? = null

    /**
     * Receives the row's itemView, the clicked child view, the item and its data index; the child
     * ids come from onClickViewIDs on the object passed to the convert callback.
     */
    var onClickViewIdListener: ((v: View, children: View, t: T, position: Int) -> Unit)? = null
    /**
     * Unlike onLongClickItemListener, this is handed the long-pressed child view, not the row's
     * itemView.
     */
    var onLongClickViewIdListener: ((v: View, t: T, position: Int) -> Boolean)? = null

    /**
     * Keys are view types, 100000 plus the index for headers and 300000 plus the index for
     * footers.
     */
    private val mHeaderViews: SparseArrayCompat<View> = SparseArrayCompat()
    private val mFootViews: SparseArrayCompat<View> = SparseArrayCompat()

    private var mItemViewDelegateManager = ItemViewDelegateManager<T>()

    /**
     * Only assigned in onCreateViewHolder, so reading it before the first holder is created
     * throws.
     */
    protected lateinit var mContext: Context

    fun setData(mDataList: ArrayList<T>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    fun updateItem(t: T) {
        // indexOf uses equals; a missing item gives -1, which updatePositionItem logs and ignores.
        updatePositionItem(mDataList.indexOf(t), t)
    }

    fun updatePositionItem(position: Int, t: T) {
        if (position == -1) {
            printSUGlMsg("updatePositionItem position =$position")
            return
        }
        mDataList[position] = t
        notifyItemChanged(getRealItemPosition(position))
    }

    fun insertPositionItem(position: Int, t: T) {
        Logger.debug("sgl", "insert postion====$position")
        mDataList.add(position, t)
        val realItemPosition = getRealItemPosition(position)
        notifyItemInserted(realItemPosition)
        // Click closures capture the data index at bind time, so every row after the inserted one
        // is rebound. Example: 1 header, 3 rows, 1 footer, insert at 1: real position 2, itemCount
        // 6, so rows 3 to 4 (count 2) are refreshed.
        if (realItemPosition + 1 < itemCount - getFootersCount()) {
            notifyItemRangeChanged(
                realItemPosition + 1,
                itemCount - getFootersCount() - (realItemPosition + 1)
            )
        }
    }

    fun insertLastItem(t: T) {
        mDataList.add(t)
        // Nothing follows the new last row, so no trailing range refresh is needed.
        notifyItemInserted(getRealItemPosition(mDataList.lastIndex))
    }

    fun insertPositionMultiItem(position: Int, multiData: ArrayList<T>) {
        mDataList.addAll(position, multiData)
        val realItemPosition = getRealItemPosition(position)
        notifyItemRangeInserted(realItemPosition, multiData.size)
        // Example: 0 headers, 2 rows, insert 3 at 1: real 1, itemCount 5, 4 < 5, so position 4
        // (count 1) is rebound.
        if (realItemPosition + multiData.size < itemCount - getFootersCount()) {
            notifyItemRangeChanged(
                realItemPosition + multiData.size,
                itemCount - getFootersCount() - (realItemPosition + multiData.size)
            )
        }
    }

    fun addLastMultiItem(multiData: ArrayList<T>) {
        // Returning early avoids a zero-length insert notification.
        if (multiData.isEmpty()) return
        insertPositionMultiItem(mDataList.size, multiData)
    }

    /**
     * 因为添加头布局有错位偏量 原位置 和实际布局 差headerView的数量
     */
    fun getRealItemPosition(position: Int): Int {
        // With 2 headers, data index 0 is adapter position 2.
        return position + getHeadersCount()
    }

    /**
     * 当前展示的实际数据位置
     */
    fun getRealDataPosition(position: Int): Int {
        return position - getHeadersCount()
    }

    fun removeItem(t: T) {
        val indexOf = mDataList.indexOf(t)
        removePositionItem(indexOf)
    }

    /**
     * [position] 是实际数据的下标 在recyclerView 中的下标是 position + getHeadersCount()
     */
    fun removePositionItem(position: Int) {
        Logger.debug("sgl", "remove position == $position")
        if (position == -1) {
            printSUGlMsg("remove position=-1")
            return
        }
        mDataList.removeAt(position)
        val realItemPosition = getRealItemPosition(position)
        notifyItemRemoved(realItemPosition)
        // Example: 1 header, 3 rows, 1 footer, remove index 1: real 2, itemCount now 4, so
        // position 2 (count 1) is rebound so its captured index drops by one.
        if (realItemPosition < itemCount - getFootersCount()) {
            notifyItemRangeChanged(
                realItemPosition,
                (itemCount - getFootersCount()) - realItemPosition
            )
        }
    }

    fun clearData() {
        mDataList.clear()
        this.notifyDataSetChanged()
    }

    /** Headers, then the data rows, then footers. */
    override fun getItemCount(): Int = getHeadersCount() + getRealDataItemCount() + getFootersCount()

    fun getRealDataItemCount(): Int {
        return mDataList.size
    }

    fun getHeadersCount(): Int {
        return mHeaderViews.size()
    }

    fun getFootersCount(): Int {
        return mFootViews.size()
    }

    fun isFooterViewPos(position: Int): Boolean {
        return position >= getHeadersCount() + getRealDataItemCount()
    }

    fun isHeaderViewPos(position: Int): Boolean {
        return position >= 0 && position < getHeadersCount()
    }

    fun addHeaderView(view: View) {
        // Keys grow in insertion order, so keyAt(position) in getItemViewType maps header position
        // to its key. No notification is sent here.
        mHeaderViews.put(mHeaderViews.size() + 100000, view)
    }

    fun addFootView(view: View) {
        mFootViews.put(mFootViews.size() + 300000, view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridManager = layoutManager
            val originLookup = gridManager.spanSizeLookup
            // Wraps the existing lookup so headers and footers span the full width while data rows
            // keep their original span. This only applies if a GridLayoutManager is set before the
            // adapter is attached.
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // RecyclerView can ask for a span with NO_POSITION (-1); that case gets a
                    // single span.
                    if (position < 0) return 1
                    val itemViewType = getItemViewType(position)
                    return if (mHeaderViews.get(itemViewType) != null) gridManager.spanCount
                    else if (mFootViews.get(itemViewType) != null) gridManager.spanCount
                    else originLookup?.getSpanSize(position) ?: 1
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val layoutPos = holder.layoutPosition
        // The staggered grid equivalent of the full-span lookup, applied per holder because
        // staggered layouts have no span lookup.
        if (isHeaderViewPos(layoutPos) || isFooterViewPos(layoutPos)) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.setFullSpan(true)
            }
        }
    }

    /**
     * The star return type drops T, so chained calls can't be typed to the element type.
     */
    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): BaseMultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun addItemViewDelegate(
        viewType: Int,
        itemViewDelegate: ItemViewDelegate<T>
    ): BaseMultiItemTypeAdapter<*> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    override fun getItemViewType(position: Int): Int {
        val value = when {
            isHeaderViewPos(position) -> mHeaderViews.keyAt(position)

            // Subtracting headers and data rows gives the footer index; 1 header and 3 rows make
            // position 4 footer 0.
            isFooterViewPos(position) -> mFootViews.keyAt(position - getHeadersCount() - getRealDataItemCount())

            else -> {
                val realDataPosition = getRealDataPosition(position)
                val itemViewDelegateManager = mItemViewDelegateManager
                // Without delegates the default adapter view type (0) is used for every data row.
                if (itemViewDelegateManager.getItemViewDelegateCount() > 0) {
                    mItemViewDelegateManager.getItemViewType(
                        mDataList[realDataPosition], realDataPosition
                    )
                } else super.getItemViewType(realDataPosition)
            }
        }
        return value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        // A header or footer reuses its one stored view rather than inflating a layout.
        if (mHeaderViews.get(viewType) != null) return ViewHolder(
            parent.context, mHeaderViews.get(
                viewType
            )!!
        )
        if (mFootViews.get(viewType) != null) return ViewHolder(
            parent.context,
            mFootViews.get(viewType)!!
        )
        // Any other view type must have been registered with the delegate manager to resolve to a
        // layout.
        val layoutId: Int = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        return ViewHolder(parent.context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Headers and footers are static views and are never bound.
        if (mHeaderViews.size() > 0 && isHeaderViewPos(position)) return
        if (mFootViews.size() > 0 && isFooterViewPos(position)) return
        val realDataPosition = getRealDataPosition(position)
        // Every listener below reads mDataList[realDataPosition] when clicked, not when bound,
        // which is why insertions and removals rebind the following rows.
        mItemViewDelegateManager.convert(holder, mDataList[realDataPosition], realDataPosition) {
            onClickViewIdListener?.let { block ->
                it.onClickViewIDs().forEach { id ->
                    val findViewById = holder.itemView.findViewById<View>(id) ?: return@forEach
                    // The listener is replaced on each bind, so a recycled holder never keeps a
                    // previous row's callback.
                    findViewById.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick(v: View) {
                            block(holder.itemView, v, mDataList[realDataPosition], realDataPosition)
                        }
                    })
                }
            }

            onLongClickViewIdListener?.let { block ->
                it.onLongClickViewIds().forEach { id ->
                    val findViewById = holder.itemView.findViewById<View>(id) ?: return@forEach
                    findViewById.setOnLongClickListener { v ->
                        block.invoke(v, mDataList[realDataPosition], realDataPosition)
                    }
                }
            }

            // itemDoubleClickListener is reachable only inside this block.
            onClickItemListener?.let { block ->
                setViews(
                    object : SingleClickListener() {
                        override fun onDoubleClick(v: View) {
                            itemDoubleClickListener?.invoke(
                                holder.itemView,
                                mDataList[realDataPosition],
                                realDataPosition
                            )
                        }

                        override fun onSingleClick(v: View) {
                            // Exceptions thrown by the click callback are logged and swallowed, so
                            // the click never crashes the list.
                            try {
                                block.invoke(holder.itemView, mDataList[realDataPosition], realDataPosition)
                            } catch (e: Exception) {
                                Logger.error(e.message)
                            }
                        }
                    }, holder.itemView
                )
            }

            onLongClickItemListener?.let { block ->
                holder.itemView.setOnLongClickListener {
                    // The callback's Boolean is returned as the long-click consumed flag.
                    block.invoke(it, mDataList[realDataPosition], realDataPosition)
                }
            }
        }
    }
}
