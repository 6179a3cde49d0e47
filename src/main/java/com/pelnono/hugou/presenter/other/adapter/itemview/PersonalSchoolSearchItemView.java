/*
 * Renders each real school search result, which is any item whose school type is not -1. It shows
 * the school's name with the current query highlighted in the primary color, plus its city. The
 * query is held in this delegate and can be replaced through setSearchContent.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import android.support.v4.content.ContextCompat;

import com.pelnono.hugou.R;
import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：学校搜索结果
 */
public class PersonalSchoolSearchItemView implements ItemViewDelegate<SchoolEntity> {

    private List<SchoolEntity> list = new ArrayList<>();
    private SchoolEntity entity;
    /**
     * Used only for highlighting, so a stale value marks the old query until it is updated and the
     * row is bound again.
     */
    private String searchContent = "";


    public PersonalSchoolSearchItemView(List<SchoolEntity> datas,String searchContent){
        this.list = datas;
        this.searchContent = searchContent;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_personal_school_search;
    }

    @Override
    public boolean isForViewType(SchoolEntity item, int position) {
        // The exact complement of the footer's -1 check, so each school entity matches exactly one
        // of the two delegates.
        return item.getSchoolType() != -1;
    }

    @Override
    public void convert(RecyclerViewHolder holder, SchoolEntity schoolEntity, int position) {
        // highlight gets the color, the full name and the query. For a query "Tech" and the name
        // "Tech University", the matching text is shown in the primary color.
        holder.setText(R.id.tv_name, AppContextHolder.getInstance().highlight(ContextCompat.getColor(holder.getActivity(), R.color.primary),schoolEntity.getName(),searchContent));
        holder.setText(R.id.tv_city,schoolEntity.getCity());
    }


    /**
     * Like the footer's setter, this affects only rows bound after the call.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
