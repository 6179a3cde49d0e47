package com.pelnono.hugou.listener;

/** A row of a friend list was checked or unchecked. */
public interface CheckChangeListener {
    void onCheckChange(boolean isCheck, int position);
}
