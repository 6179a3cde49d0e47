package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that can show header views above its items (each header its own row, before the
 * adapter's rows). It has no pull-to-refresh of its own; setPullRefreshEnabled keeps the
 * caller's choice.
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE_BASE = -1000;

    private final List<View> headers = new ArrayList<>();
    private boolean pullRefreshEnabled = true;
    private Adapter inner;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (inner != null) {
            super.setAdapter(new HeaderAdapter(inner));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private final class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> items;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter items) {
            this.items = items;
            items.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE_BASE - position : items.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType <= HEADER_TYPE_BASE && HEADER_TYPE_BASE - viewType < headers.size()) {
                return new ViewHolder(headers.get(HEADER_TYPE_BASE - viewType)) {
                };
            }
            return items.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                items.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + items.getItemCount();
        }
    }
}
