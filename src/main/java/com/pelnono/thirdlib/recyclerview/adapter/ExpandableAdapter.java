package com.pelnono.thirdlib.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Nested list whose groups open and close: a closed group reports no children, so only its row
 * shows.
 */
public abstract class ExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends NestedAdapter<GVH, CVH> {
}
