// Stands in for kaluadapter's android.support multi-type adapter (not served): each item's mult type picks a layout registered in
// onMult(); expanding a group inserts its children after it in the list that onData() returns, collapsing removes them.
package com.pelnono.thirdlib.kaluadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;
import com.pelnono.thirdlib.kaluadapter.model.TransModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseMultiAdapter<T extends MultModel> extends RecyclerView.Adapter<SectionViewHolder> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter() {
        onMult();
    }

    @NonNull
    protected abstract List<T> onData();

    protected abstract void onMult();

    /** Layout of a type with none registered: none unless the adapter gives one. */
    protected int onView() {
        return 0;
    }

    protected abstract void onNext(SectionViewHolder holder, T item, int position);

    protected void addMult(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    /** Puts the item at this position, or adds it when the position is past the end. */
    public void setData(int position, T item) {
        List<T> data = onData();
        if (position < data.size()) {
            data.set(position, item);
        } else {
            data.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return onData() == null ? 0 : onData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return onData().get(position).getMultType();
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType, onView()), parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        onNext(holder, onData().get(position), position);
    }

    /** Shows the children of the group at this position, unless they already follow it. */
    @SuppressWarnings("unchecked")
    public void expand(int position, boolean animate) {
        List<T> data = onData();
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof TransModel)) return;
        TransModel<T> group = (TransModel<T>) data.get(position);
        List<T> children = group.getModelList();
        group.setExpanded(true);
        boolean shown = !children.isEmpty() && position + 1 < data.size() && data.get(position + 1) == children.get(0);
        if (!shown && !children.isEmpty()) {
            data.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
        notifyItemChanged(position);
    }

    /** Hides the children of the group at this position. */
    @SuppressWarnings("unchecked")
    public void collapse(int position, boolean animate) {
        List<T> data = onData();
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof TransModel)) return;
        TransModel<T> group = (TransModel<T>) data.get(position);
        group.setExpanded(false);
        int count = 0;
        for (T child : group.getModelList()) {
            int at = position + 1 + count;
            if (at < data.size() && data.get(at) == child) count++;
        }
        if (count > 0) {
            data.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
    }

    /** Expands the groups at these positions, the last first so the earlier positions hold. */
    public void expands(List<Integer> positions) {
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        for (int position : sorted) {
            expand(position, false);
        }
    }
}
