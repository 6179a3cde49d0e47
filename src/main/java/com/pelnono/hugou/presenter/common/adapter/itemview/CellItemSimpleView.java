/*
 * Renders CellItemBoxModel rows of type 1 into the item_cell_simple layout and fills only the
 * title text view. The adapter calls isForViewType to pick this delegate, getItemViewLayoutId for
 * the row layout, and convert to bind each row.
 */
package com.pelnono.hugou.presenter.common.adapter.itemview;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.common.model.CellItemBoxModel;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class CellItemSimpleView implements ItemViewDelegate<CellItemBoxModel> {

    public CellItemSimpleView() {
    }

    public CellItemSimpleView(List<CellItemBoxModel> mDatas) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_cell_simple;
    }

    @Override
    public boolean isForViewType(CellItemBoxModel item, int position) {
        // Rows with any other type, including the default 0, are not claimed here.
        return item.getType() == 1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CellItemBoxModel t, int position) {
        TextView tv_cell_title = holder.getView(R.id.tv_cell_title);
        tv_cell_title.setText(t.getTitle());
    }
}
