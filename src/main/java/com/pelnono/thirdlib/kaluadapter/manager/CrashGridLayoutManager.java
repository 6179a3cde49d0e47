package com.pelnono.thirdlib.kaluadapter.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that logs, instead of crashing on, the index errors a list changed during
 * layout can raise.
 */
public class CrashGridLayoutManager extends GridLayoutManager {
    public CrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CrashGridLayoutManager", "layout while the list changed", e);
        }
    }
}
