package com.pelnono.hugou.listener;

/** A list item was clicked. */
public interface ItemOnClickListener {
    void onItemClick(int position);
}
