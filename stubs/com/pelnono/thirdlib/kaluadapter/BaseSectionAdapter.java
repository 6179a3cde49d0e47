// Stands in for kaluadapter's android.support section adapter (not served): a list of section headers and items, a header taking the whole row of a grid.
package com.pelnono.thirdlib.kaluadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.util.List;

public abstract class BaseSectionAdapter<T extends SectionModel> extends RecyclerView.Adapter<SectionViewHolder> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 0;

    @NonNull
    protected abstract List<T> onData();

    protected abstract int onHead();

    protected abstract int onView();

    protected abstract void onNext(SectionViewHolder holder, T item, int position);

    public abstract void setShowPick(boolean showPick);

    @Override
    public int getItemCount() {
        return onData() == null ? 0 : onData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return onData().get(position).isSection() ? TYPE_HEAD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_HEAD ? onHead() : onView(), parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        onNext(holder, onData().get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEAD ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
