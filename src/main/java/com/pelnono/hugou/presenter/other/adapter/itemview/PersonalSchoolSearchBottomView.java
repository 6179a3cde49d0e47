/*
 * Renders the extra row of school search results that offers to create a custom school from the
 * typed text. It matches only items whose school type is -1, and it shows the current search
 * string rather than any field of the item.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import com.pelnono.hugou.R;
import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建自定义大学
 */
public class PersonalSchoolSearchBottomView implements ItemViewDelegate<SchoolEntity> {

    private List<SchoolEntity> list = new ArrayList<>();
    private SchoolEntity entity;
    /**
     * Starts as whatever the constructor receives; setSearchContent replaces it for later binds.
     */
    private String searchContent = "";


    public PersonalSchoolSearchBottomView(List<SchoolEntity> datas,String searchContent){
        this.list = datas;
        this.searchContent = searchContent;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_school_search_footer;
    }

    @Override
    public boolean isForViewType(SchoolEntity item, int position) {
        // -1 marks this extra row, and the result-row delegate matches every other type.
        return item.getSchoolType() == -1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, SchoolEntity schoolEntity, int position) {
        // The text comes from the stored query, so every bind shows the latest query passed in.
        holder.setText(R.id.tv_new_school,searchContent);
    }


    /**
     * Changes no view directly; the row shows the new text the next time convert runs for it.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
