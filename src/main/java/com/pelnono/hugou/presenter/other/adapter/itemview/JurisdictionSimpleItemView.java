/*
 * Renders the heading rows of the group permission settings list: items whose layout type is 1
 * show only their title. The switch rows use a separate delegate keyed on type 2.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * 权限设置标题项
 */
public class JurisdictionSimpleItemView implements ItemViewDelegate<GroupJurisdictionEntity> {

    private List<GroupJurisdictionEntity>entityList;

    public JurisdictionSimpleItemView(List<GroupJurisdictionEntity> entityList){
        this.entityList = entityList;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_jurisdiction_simple;
    }

    @Override
    public boolean isForViewType(GroupJurisdictionEntity item, int position) {
        // The delegate is chosen by the item's layout type, not its position, so headings can
        // appear anywhere in the list.
        return item.getLayoutType() == 1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, GroupJurisdictionEntity groupJurisdictionEntity, int position) {
        TextView title = holder.getView(R.id.tv_jurisdiction_title);
        // Only the title is bound; the item's description and value are ignored for this layout.
        title.setText(groupJurisdictionEntity.getTitle());
    }

}
