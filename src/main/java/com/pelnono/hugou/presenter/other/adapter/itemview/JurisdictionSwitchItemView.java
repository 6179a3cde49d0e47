/*
 * Renders the toggle rows of the permission settings list: items with layout type 2 show a title,
 * a description and a switch. The switch shows the item's boolean value. convert adds no listener,
 * so this class writes no change back to the item.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * 权限设置开关项
 */
public class JurisdictionSwitchItemView implements ItemViewDelegate<GroupJurisdictionEntity> {

    private List<GroupJurisdictionEntity>entityList;

    public JurisdictionSwitchItemView(List<GroupJurisdictionEntity> entityList){
        this.entityList = entityList;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_jurisdiction_switch;
    }

    @Override
    public boolean isForViewType(GroupJurisdictionEntity item, int position) {
        // Type 2 pairs with the heading delegate's type 1, and an item with any other type is
        // matched by neither.
        return item.getLayoutType() == 2;
    }

    @Override
    public void convert(RecyclerViewHolder holder, GroupJurisdictionEntity entity, int position) {
        TextView title = holder.getView(R.id.tv_jurisdiction_title);
        TextView desc = holder.getView(R.id.tv_jurisdiction_desc);
        Switch sw = holder.getView(R.id.sw_jurisdiction);
        title.setText(entity.getTitle());
        desc.setText(entity.getDesc());
        // Set on every bind, so a recycled row always shows this item's stored value rather than
        // the last row's state.
        sw.setChecked(entity.isValue());
    }

}
