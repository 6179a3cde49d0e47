/*
 * Presents the items held by an AsyncPagingDataDiffer as a read-only data-binding ObservableList.
 * Size and get go straight to the differ, while equality, hashing, searches, iteration and
 * sublists work on differ.snapshot(), a copy of the currently loaded items. Callback registration
 * is forwarded to a ListChangeRegistry, and no method shown here fires notifications.
 */
package com.pelnono.template.bindingcollectionadapter.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.paging.AsyncPagingDataDiffer;

import paged.PagedListSource;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

public class AsyncDiffPagedObservableListV3<T> extends AbstractList<T> implements ObservableList<T>, PagedListSource {

    private AsyncPagingDataDiffer<T> differ;
    private ListChangeRegistry callbackRegistry;

    @Override
    public void addOnListChangedCallback(@NonNull OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbackRegistry.add(callback);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AsyncDiffPagedObservableListV3)) {
            return false;
        }
        // Two lists are equal when their differs' snapshots hold equal elements in the same order.
        return differ.snapshot().equals(((AsyncDiffPagedObservableListV3) obj).differ.snapshot());
    }

    @Override
    public T get(int index) {
        // getItem also records the accessed index as a paging hint, so reading near an edge can
        // start a page load, which the snapshot-based reads here do not do.
        return differ.getItem(index);
    }

    @Override
    public int hashCode() {
        return differ.snapshot().hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return differ.snapshot().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return differ.snapshot().lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        // The iterator walks a snapshot, so items loaded after it is handed out are not seen
        // through it.
        return differ.snapshot().listIterator(index);
    }

    @Override
    public void removeOnListChangedCallback(@NonNull OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbackRegistry.remove(callback);
    }

    @Override
    public int size() {
        return differ.getItemCount();
    }

    @NonNull
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return differ.snapshot().subList(fromIndex, toIndex);
    }

}
