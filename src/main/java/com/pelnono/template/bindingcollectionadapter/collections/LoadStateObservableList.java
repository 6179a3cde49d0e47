/*
 * Exposes a list of real items with up to one placeholder LoadStateItem before them and one after
 * them, for showing paging progress or errors in data-binding adapters. Load states are kept per
 * LoadType in an ArrayMap, and a type shows a placeholder while its state is Loading or Error. get
 * maps positions across the placeholders, and size adds one for each such state.
 */
package com.pelnono.template.bindingcollectionadapter.collections;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.paging.LoadState;
import androidx.paging.LoadType;

import com.pelnono.template.bindingcollectionadapter.itembindings.LoadStateItem;

import java.util.AbstractList;
import java.util.Objects;

public class LoadStateObservableList<T> extends AbstractList<Object> implements ObservableList<Object> {


    private ObservableList<T> items = new ObservableArrayList<>();

    private ArrayMap<LoadType, LoadState> loadStates = new ArrayMap<>();

    private ListChangeRegistry callbackRegistry = new ListChangeRegistry();

    private boolean isLoadingOrError(@NonNull LoadState state) {
        return (state instanceof LoadState.Loading) || (state instanceof LoadState.Error);
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<Object>> callback) {
        callbackRegistry.add(callback);
    }

    @NonNull
    public LoadState getLoadState(@NonNull LoadType loadType) {
        // Types never stored fall back to NotLoading(false), so an empty map shows no placeholders
        // and size equals items.size().
        LoadState loadState = loadStates.get(loadType);
        if (loadState == null) {
            return new LoadState.NotLoading(false);
        } else {
            return loadState;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadStateObservableList)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoadStateObservableList<?> that = (LoadStateObservableList<?>) o;
        // Equality also requires equal callback registries and load-state maps, not just equal
        // visible elements.
        return Objects.equals(callbackRegistry, that.callbackRegistry) && Objects.equals(items, that.items) && Objects.equals(loadStates, that.loadStates);
    }

    @Override
    public Object get(int index) {
        // Example: 3 items with PREPEND Loading and APPEND Error give size 5; index 0 is the
        // prepend placeholder, 1 to 3 map to items 0 to 2, and 4 is the append placeholder.
        LoadState loadState = getLoadState(LoadType.PREPEND);
        boolean hasPrepend = isLoadingOrError(loadState);

        // A new LoadStateItem is built on each call, so placeholders are not the same instance
        // between calls.
        if (hasPrepend && index == 0) {
            //前置占位项
            return new LoadStateItem(loadState, LoadType.PREPEND);
        }

        if (hasPrepend) {
            index = index - 1;
        }

        LoadState loadAppend = getLoadState(LoadType.APPEND);
        boolean hasAppend = isLoadingOrError(loadAppend);
        // The index is compared with items.size() after the prepend shift, so the append
        // placeholder sits right after the last real item.
        if (hasAppend && index == items.size()) {
            //后置占位项
            return new LoadStateItem(loadAppend, LoadType.APPEND);
        }

        //真实数据
        return items.get(index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), callbackRegistry, items, loadStates);
    }


    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<Object>> callback) {
        callbackRegistry.remove(callback);
    }

    @Override
    public int size() {
        int size = items.size();

        // Every stored state is counted whatever its LoadType, so a Loading or Error REFRESH entry
        // also adds one.
        for (int i = 0; i < loadStates.size(); i++) {
            LoadState loadState = loadStates.valueAt(i);
            if (isLoadingOrError(loadState)) {
                size++;//可能包含PrependItem, 以及AppendItem
            }
        }
        return size;
    }

}
