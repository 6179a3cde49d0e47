/*
 * Source of items for a wheel picker: count, item lookup, index lookup.
 */
package com.pelnono.hugou.presenter.other.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
