/*
 * Shows either this list or a separate empty view, depending on whether the adapter has any items.
 * Setting an adapter moves one data observer from the old adapter to the new one. Each full
 * refresh, range insert or range remove that the observer hears decides again which of the two
 * views is visible. Nothing is toggled while the empty view or the adapter is null.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NewFriendRecyclerView extends RecyclerView {


    public NewFriendRecyclerView(Context context) {
        super(context);
    }

    public NewFriendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFriendRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * RecyclerView缺少了像ListView那样直接setEmptyView的方法，需要我们自己在适配器的数据改变时来处理界面显示
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i("NewFriendRecyclerView", "onItemRangeInserted"+itemCount);
            updateEmptyState();
        }

        // Range changes and moves are not overridden because they cannot change the item count, so
        // they never toggle the views.
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    private View emptyView;

    private void updateEmptyState() {
        if (emptyView != null && this.getAdapter() != null) {
            // Exactly one of the two views ends up visible: with 0 items the empty view shows and
            // the list is GONE, and with 3 items it is the other way round.
            final boolean emptyViewVisible = this.getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            this.setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is unregistered before it is registered again, so calling setAdapter twice
        // with the same adapter does not register it twice, which Observable rejects with an
        // exception.
        final Adapter oldAdapter = this.getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // This runs at once so visibility matches the new adapter's current count without waiting
        // for a notification; a null adapter leaves visibility as it was.
        updateEmptyState();
    }

}
