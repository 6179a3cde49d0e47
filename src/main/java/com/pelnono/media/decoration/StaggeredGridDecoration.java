/*
 * Sets the spacing around each item of a RecyclerView that uses a StaggeredGridLayoutManager. The
 * horizontal gap is split between neighbouring columns by span index. When includeEdge is false,
 * the first row also gets top spacing and every item gets bottom spacing.
 */
package com.pelnono.media.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridDecoration extends RecyclerView.ItemDecoration {
    private boolean reverse;
    private boolean includeEdge;
    private int spacing;
    private int spanCount;

    public StaggeredGridDecoration() {
    }

    public StaggeredGridDecoration(int spacing, boolean includeEdge, boolean reverse) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The layout manager is cast without a check, so any other layout manager throws
        // ClassCastException. The span count is read again on every call.
        spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int column2 = column % spanCount;
        if (reverse) {
            // Mirrored split, with spacing 12 and three spans: column 0 gets left 12 and right 4,
            // column 1 gets 8 and 8, column 2 gets 4 and 12.
            outRect.left = spacing - column2 * spacing / spanCount;
            outRect.right = (column2 + 1) * spacing / spanCount;
        } else {
            // With spacing 12 and three spans: column 0 gets 0 and 8, column 1 gets 4 and 4,
            // column 2 gets 8 and 0, so each gap between neighbours totals 12.
            outRect.left = column2 * spacing / spanCount;
            outRect.right = spacing - (column2 + 1) * spacing / spanCount;
        }
        // With includeEdge true, no top or bottom offsets are set here; the first spanCount
        // adapter positions count as the top row.
        if (!includeEdge) {
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        }
    }
}
