/*
 * A paged list adapter that hands row typing, layout choice and binding to a delegate manager
 * filled through addItemViewDelegate. getItemViewType asks the manager for a type only once it
 * holds at least one delegate, and onCreateViewHolder inflates the layout the manager gives for
 * that type. The plain bind overload passes the item to the manager's convert, while the payload
 * overload calls bindViewHolder and then attaches click handlers. Delegates should be registered
 * before items are shown, because the type decision depends on the delegate count at that moment.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

abstract class MultilPagedAdapter<T : BaseItem> : BasePagedAdapter<T>(0) {
    /**
     * Shared by type lookup, holder creation and plain binding; it is open so a subclass may
     * supply its own manager.
     */
    open var mItemViewDelegateManager: ItemViewDelegateManager<T> = ItemViewDelegateManager()

    init {
        mItemViewDelegateManager = ItemViewDelegateManager()
    }

    /**
     * 添加Item 定义类型代理类
     */
    open fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultilPagedAdapter<T> {
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    /**
     * @param position position
     * @return 当前请求位置的itemType int
     */
    override fun getItemViewType(position: Int): Int {
        // With no delegates the base class decides the type; with delegates, a missing item or any
        // exception thrown by the manager falls back to type 0 after logging.
        if (useItemViewDelegateManager()) {
            try {
                val item: T = getItem(position) ?: return 0
                return mItemViewDelegateManager.getItemViewType(item, position)
            } catch (e: Exception) {
                Logger.error(e.message)
            }
            return 0
        }
        return super.getItemViewType(position)
    }

    /**
     * 没有delegate时按照普通的adapter使用，否则使用delegate
     */
    protected open fun useItemViewDelegateManager(): Boolean {
        return mItemViewDelegateManager.itemViewDelegateCount > 0
    }

    /**
     * 添加Item 定义类型代理类
     *
     * @param viewType 类型
     */
    open fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>): MultilPagedAdapter<T> {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    /**
     * 返回创建的ViewHolder
     *
     * @param parent parent
     * @return ViewHolder ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent's context is stored on the adapter for later bind code, and the layout id is
        // looked up from the manager by viewType, so each type that getItemViewType can return
        // needs a layout known to the manager.
        context = parent.context
        val layoutId: Int = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        return ViewHolder(context, parent, layoutId)
    }

    /**
     * 绑定数据到ViewHolder
     *
     * @param holder  holder
     * @param position position
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A missing item throws here rather than binding an empty row, and the manager gets the
        // holder's adapter position, which can differ from position after items move.
        val item: T = getItem(position) ?: throw NullPointerException()
        mItemViewDelegateManager.convert(holder, item, holder.getAdapterPosition())
    }

    /**
     * Binding goes through bindViewHolder instead of the manager, and the click handlers are
     * attached again on each bind so they capture this item and position; any exception is logged
     * instead of thrown.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            val item: T = getItem(position) ?: return
            bindViewHolder(holder, item, position, payloads)
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    itemClickListener?.invoke(holder.itemView, item, position)
                }
            }.setViews(holder.itemView)
            // A long-click handler is attached only when one is set, and its Boolean result tells
            // the view whether the press was consumed.
            itemLongClickListener?.run {
                holder.itemView.setOnLongClickListener { view ->
                    invoke(holder.itemView, item, position)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }
}
