/*
 * Callback that hands a picked item and its list position to the listener.
 */
package com.pelnono.base.listener;

/**
 * Item picked.
 *
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int position, T item);
}
