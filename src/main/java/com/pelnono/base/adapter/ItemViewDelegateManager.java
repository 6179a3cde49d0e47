package com.pelnono.base.adapter;

import androidx.collection.SparseArrayCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The delegates of a multi-type list, one per view type: picks the delegate of each item and lets
 * it give the row layout and bind the row.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /** Adds a delegate under the next free view type. */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) viewType++;
        delegates.put(viewType, delegate);
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /** The view type of the first delegate that takes the item. */
    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) return delegates.keyAt(i);
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public int getItemViewLayoutId(int viewType) {
        return delegates.get(viewType).getItemViewLayoutId();
    }

    public void convert(ViewHolder holder, T item, int position) {
        convert(holder, item, position, null);
    }

    /** Binds the row with the item's delegate, then hands that delegate to [afterBind]. */
    public void convert(ViewHolder holder, T item, int position, Function1<? super ItemViewDelegate<T>, Unit> afterBind) {
        ItemViewDelegate<T> delegate = delegates.get(getItemViewType(item, position));
        delegate.convert(holder, item, position);
        if (afterBind != null) afterBind.invoke(delegate);
    }
}
