// Stand-in for the sticky-header library's adapter of the older version (android.support RecyclerView).
package com.pelnono.thirdlib.stickyheader;

import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter side of {@link StickyRecyclerHeadersDecoration}: items with the same header id share one
 * header; a negative id means no header.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
