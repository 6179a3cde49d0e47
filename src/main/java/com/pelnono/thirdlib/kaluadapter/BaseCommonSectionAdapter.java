package com.pelnono.thirdlib.kaluadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder;
import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.util.List;

/**
 * List of section headers ({@link #onHead()} layout) and items ({@link #onView()} layout); in a
 * grid a header takes the whole row.
 */
public abstract class BaseCommonSectionAdapter<T extends SectionModel> extends RecyclerView.Adapter<RecyclerHolder> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 0;

    protected abstract List<T> onData();

    protected abstract int onHead();

    protected abstract int onView();

    protected abstract void onNext(RecyclerHolder holder, T item, int position);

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
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == TYPE_HEAD ? onHead() : onView(), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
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
