/*
 * Renders CellItemBoxModel rows of type 2 into the item_cell_switch layout, binding a title and an
 * optional description line. The adapter calls isForViewType to select this delegate and convert
 * to fill each recycled row.
 */
package com.pelnono.hugou.presenter.common.adapter.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.common.model.CellItemBoxModel;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class CellItemSwitchView implements ItemViewDelegate<CellItemBoxModel> {

    public CellItemSwitchView() {
    }

    public CellItemSwitchView(List<CellItemBoxModel> mDatas) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_cell_switch;
    }

    @Override
    public boolean isForViewType(CellItemBoxModel item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CellItemBoxModel t, int position) {
        TextView tv_cell_title = holder.getView(R.id.tv_cell_title);
        TextView tv_cell_desc = holder.getView(R.id.tv_cell_desc);

        String desc = t.getDesc();
        tv_cell_title.setText(t.getTitle());
        // A null or empty description hides the view entirely. The else branch must set it back to
        // VISIBLE, because a recycled holder may still be GONE from an earlier row.
        if (TextUtils.isEmpty(desc)) {
            tv_cell_desc.setVisibility(View.GONE);
        } else {
            tv_cell_desc.setText(desc);
            tv_cell_desc.setVisibility(View.VISIBLE);
        }
    }
}
