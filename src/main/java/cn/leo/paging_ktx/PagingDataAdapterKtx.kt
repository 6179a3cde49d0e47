package cn.leo.paging_ktx

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging adapter whose view type is the item layout: subclasses give the layout per position and
 * bind each item through the holder [ItemHelper]. Refresh and load-more states are handed on as
 * [LoadingState] to the listeners set here.
 */
abstract class PagingDataAdapterKtx<T>(
    diffCallback: DiffUtil.ItemCallback<T & Any> = itemCallback({ old, new -> old == new })
) : PagingDataAdapter<T & Any, PagingDataAdapterKtx.ItemHelper>(diffCallback) {

    private var onItemLongClickListener: ((adapter: PagingDataAdapterKtx<T>, view: View, position: Int) -> Unit)? = null
    private var refreshState: LoadingState? = null
    private var loadMoreState: LoadingState? = null

    @LayoutRes
    abstract fun getItemLayout(position: Int): Int

    abstract fun bindData(helper: ItemHelper, data: T?, payloads: MutableList<Any>)

    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHelper {
        val holder = ItemHelper.create(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        holder.itemView.setOnLongClickListener { view ->
            val position = holder.bindingAdapterPosition
            val listener = onItemLongClickListener
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener(this, view, position)
                true
            } else {
                false
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHelper, position: Int) {
        bindData(holder, getItem(position), mutableListOf())
    }

    override fun onBindViewHolder(holder: ItemHelper, position: Int, payloads: MutableList<Any>) {
        bindData(holder, getItem(position), payloads)
    }

    fun setOnItemLongClickListener(listener: (adapter: PagingDataAdapterKtx<T>, view: View, position: Int) -> Unit) {
        onItemLongClickListener = listener
    }

    /** Called with each change of the first-page (refresh) load. */
    fun setOnRefreshStateListener(listener: (LoadingState) -> Unit) {
        addLoadStateListener {
            val state = LoadingState.of(it.refresh, it.append.endOfPaginationReached)
            if (state != refreshState) {
                refreshState = state
                listener(state)
            }
        }
    }

    /** Called with each change of the next-page (append) load. */
    fun setOnLoadMoreStateListener(listener: (LoadingState) -> Unit) {
        addLoadStateListener {
            val state = LoadingState.of(it.append, it.append.endOfPaginationReached)
            if (state != loadMoreState) {
                loadMoreState = state
                listener(state)
            }
        }
    }

    /** Holder of one item view, with shortcuts to find, fill, show and hide its views. */
    class ItemHelper private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun findViewById(id: Int): View = itemView.findViewById(id)

        @JvmName("findTyped")
        fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)

        val context: Context get() = itemView.context

        fun <V : View> getViewById(id: Int, block: (V) -> Unit) {
            block(itemView.findViewById(id))
        }

        /** Sets the text of a TextView. */
        fun setText(id: Int, text: CharSequence?) {
            itemView.findViewById<android.widget.TextView>(id).text = text
        }

        /** Hides the views (gone). */
        fun setViewGone(vararg ids: Int) {
            ids.forEach { itemView.findViewById<View>(it).visibility = View.GONE }
        }

        /** Shows the views. */
        fun setViewVisible(vararg ids: Int) {
            ids.forEach { itemView.findViewById<View>(it).visibility = View.VISIBLE }
        }

        companion object {
            internal fun create(itemView: View) = ItemHelper(itemView)
        }
    }

    companion object {
        /**
         * Diff callback from two comparisons: [id] tells whether two rows are the same item,
         * [content] whether its shown content is unchanged.
         */
        fun <T : Any> itemCallback(id: (T, T) -> Boolean, content: (T, T) -> Boolean = id): DiffUtil.ItemCallback<T> =
            object : DiffUtil.ItemCallback<T>() {
                override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem, newItem)

                @android.annotation.SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T, newItem: T) = content(oldItem, newItem)
            }
    }
}
