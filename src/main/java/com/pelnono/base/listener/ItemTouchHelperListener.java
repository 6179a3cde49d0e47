package com.pelnono.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项拖拽、滑动删除的回调
 */
public interface ItemTouchHelperListener {

    /**
     * 当选择列表项
     */
    default void onItemSelect(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * 当清除列表项
     */
    default void onItemClear(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * when the item is moved
     */
    void onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    /**
     * when is removed
     */
    default void onItemDissmiss(RecyclerView.ViewHolder viewHolder) {
    }

}
