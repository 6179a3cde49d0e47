/*
 * A multi-type adapter for a group's member list on the disable-sending screen, made of a header
 * delegate and an item delegate. Both delegates get the list that getDatas returns, and the header
 * also gets the group. The delegates are registered once in the constructor, header first.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.content.Context;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.other.adapter.itemview.DisableSendMsgHeaderView;
import com.pelnono.hugou.presenter.other.adapter.itemview.DisableSendMsgItemView;
import com.pelnono.hugou.presenter.other.delegate.GroupDisableSendMsgActDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class GroupDisableSendMsgAdapter extends MultiItemTypeAdapter<GroupTable.GroupUser> {
    private GroupTable groupTable;
    private GroupTable.GroupUser groupUser;
    private Context context;
    private GroupDisableSendMsgActDelegate viewDelegate;
    private DisableSendMsgHeaderView headerView;
    private DisableSendMsgItemView itemView;

    public GroupDisableSendMsgAdapter(Activity context, GroupTable groupTable, List<GroupTable.GroupUser> groupUserList, GroupDisableSendMsgActDelegate viewDelegate) {
        super(context, groupUserList);
        this.groupTable = groupTable;
        this.context = context;
        this.viewDelegate = viewDelegate;
        // getDatas is read after super has stored the data, so both delegates receive the list the
        // adapter holds at this point.
        headerView = new DisableSendMsgHeaderView(getDatas(),groupTable);
        itemView = new DisableSendMsgItemView(getDatas());

        addItemViewDelegate(headerView);
        addItemViewDelegate(itemView);
    }

}
