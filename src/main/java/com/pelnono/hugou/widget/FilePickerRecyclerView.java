/*
 * Keeps an empty-state view in sync with this list: when the adapter reports zero items the empty
 * view is shown and the list is hidden, otherwise the reverse. A private data observer is moved
 * from the old adapter to the new one in setAdapter, and both setAdapter and setEmptyView re-check
 * the count right away so the state is correct before any data change arrives.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 扩展 RecyclerView 支持空视图。
 */
public class FilePickerRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Reacts only to full changes, inserts and removes, the callbacks that can alter the item
     * count; each one re-evaluates visibility from the adapter's current count.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i("FilePickerRecyclerView", "onItemRangeInserted" + itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public FilePickerRecyclerView(Context context) {
        super(context);
    }

    public FilePickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilePickerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until both an empty view and an adapter are set, so calling setEmptyView before
     * setAdapter, or the reverse, is fine; the later call applies the state.
     */
    private void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is detached from the previous adapter first, so later changes to that
        // adapter can no longer toggle this list's visibility.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
