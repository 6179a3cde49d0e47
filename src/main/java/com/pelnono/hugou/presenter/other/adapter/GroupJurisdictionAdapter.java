/*
 * Shows a group's permission list with two row kinds. Each kind is bound by its own item view
 * delegate, built on the adapter's data list. Both delegates are registered in the constructor,
 * the simple one first and then the switch one.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.content.Context;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.hugou.presenter.other.adapter.itemview.JurisdictionSimpleItemView;
import com.pelnono.hugou.presenter.other.adapter.itemview.JurisdictionSwitchItemView;
import com.pelnono.hugou.presenter.other.delegate.GroupManageActDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

/**
 * Describe:群权限
 */
public class GroupJurisdictionAdapter extends MultiItemTypeAdapter<GroupJurisdictionEntity> {

    private JurisdictionSimpleItemView simpleItemView;
    private JurisdictionSwitchItemView switchItemView;
    private GroupTable groupTable;
    private GroupTable.GroupUser groupUser;
    private GroupManageActDelegate groupManageActDelegate;
    private Context context;
    private List<GroupJurisdictionEntity> groupJurisdictionEntityList;

    /**
     * Both delegates get getDatas() from the base adapter after super has received datas. The list
     * is also kept in groupJurisdictionEntityList, and the group, context and delegate are stored
     * as given.
     */
    public GroupJurisdictionAdapter(Activity context, GroupTable group, List<GroupJurisdictionEntity> datas, GroupManageActDelegate delegate) {
        super(context, datas);
        this.groupTable = group;
        this.context = context;
        groupManageActDelegate = delegate;
        groupJurisdictionEntityList = datas;
        simpleItemView = new JurisdictionSimpleItemView(getDatas());
        switchItemView = new JurisdictionSwitchItemView(getDatas());
        addItemViewDelegate(simpleItemView);
        addItemViewDelegate(switchItemView);
    }


}
