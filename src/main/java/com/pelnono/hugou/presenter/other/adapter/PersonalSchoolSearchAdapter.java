/*
 * Shows school search results through two item delegates, one for school rows and one for a bottom
 * row. Both delegates are given the same list. setSearchContent pushes the current search text
 * into both, so they always receive the same query.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.content.Context;

import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.hugou.presenter.other.adapter.itemview.PersonalSchoolSearchBottomView;
import com.pelnono.hugou.presenter.other.adapter.itemview.PersonalSchoolSearchItemView;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

/**
 * 描述：学校搜索适配器
 */

public class PersonalSchoolSearchAdapter extends MultiItemTypeAdapter<SchoolEntity> {

    private PersonalSchoolSearchItemView simpleItemView;
    private PersonalSchoolSearchBottomView bottomItemView;

    private List<SchoolEntity> list;
    private String searchContent = "";
    private Context context;
    private int type;

    public PersonalSchoolSearchAdapter(Activity context, List<SchoolEntity> list) {
        super(context, list);
        this.list = list;
        // Both delegates start with the empty search text, so a query reaches them only through
        // setSearchContent.
        simpleItemView = new PersonalSchoolSearchItemView(this.list, searchContent);
        bottomItemView = new PersonalSchoolSearchBottomView(this.list, searchContent);
        addItemViewDelegate(simpleItemView);
        addItemViewDelegate(bottomItemView);
    }

    /**
     * The text is kept here for getSearchContent and passed to each delegate that exists. Rows
     * already bound keep their old text until they are bound again.
     */
    public void setSearchContent(String content) {
        searchContent = content;
        if (simpleItemView != null) {
            simpleItemView.setSearchContent(searchContent);
        }

        if (bottomItemView != null) {
            bottomItemView.setSearchContent(searchContent);
        }
    }

    public String getSearchContent() {
        return searchContent;
    }

}
