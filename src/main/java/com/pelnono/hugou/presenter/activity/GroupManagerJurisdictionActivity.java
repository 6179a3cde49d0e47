/*
 * Shows the permission switches for one member of a group. The group and the member come in as
 * intent extras. getDatas finds that member's entry in the group's permission list, copies its
 * four flags, and writes them onto catalogue items of types 1 to 4. For groups whose type is not
 * 1, it drops the item at position 1. initValue passes the resulting list to an adapter that also
 * receives the group and the member.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.hugou.model.entity.GroupJurisdictionListEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupManagerJurisdictionAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupManagerJurisdictionActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;

/**
 * 管理权限
 */
public class GroupManagerJurisdictionActivity extends BaseActivity<GroupManagerJurisdictionActDelegate> {

    /**
     * Both keys must match between startActivity and getIntentData.
     */
    static final String GROUPTABLE = "group";

    static final String GROUPTABLE_USER = "group_user";

    private GroupTable groupTable;

    private GroupTable.GroupUser groupUser;

    private GroupManagerJurisdictionAdapter groupManagerJurisdictionAdapter;

    private ModifyPermissionParam modifyPermissionParam;

    @Override
    protected Class<GroupManagerJurisdictionActDelegate> getDelegateClass() {
        return GroupManagerJurisdictionActDelegate.class;
    }

    protected void initView() {
        super.initView();
        // preTitle is supplied by BaseActivity and labels the back button.
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_personal_jurisdiction);
    }

    public static void startActivity(Context context, GroupTable.GroupUser groupUser, GroupTable groupTable) {
        Intent intent = new Intent(context, GroupManagerJurisdictionActivity.class);
        intent.putExtra(GROUPTABLE, groupTable);
        intent.putExtra(GROUPTABLE_USER, groupUser);
        context.startActivity(intent);
    }

    protected void getIntentData() {
        super.getIntentData();
        groupTable = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
        groupUser = (GroupTable.GroupUser) getIntent().getSerializableExtra(GROUPTABLE_USER);
    }

    protected void initValue() {
        super.initValue();
        // The adapter gets the group and the member along with the item layout.
        groupManagerJurisdictionAdapter = new GroupManagerJurisdictionAdapter(this, R.layout.item_jurisdiction_switch, groupTable, groupUser);
        groupManagerJurisdictionAdapter.setDatas (getDatas ().getData ());
        viewDelegate.setAdapter(groupManagerJurisdictionAdapter);
    }

    public GroupJurisdictionListEntity getDatas() {
        GroupJurisdictionListEntity listEntity = DelegationPermissionManager.getInstance().getJurisdictionEntity();
        // Only the first entry whose userId matches the member is copied; break skips any later
        // duplicates.
        for (ModifyPermissionParam item : groupTable.getGroupPermissions()) {
            if (item.getUserId() != groupUser.getUserId()) continue;
            modifyPermissionParam = new ModifyPermissionParam();
            modifyPermissionParam.setAddUserPermission(item.isAddUserPermission());
            modifyPermissionParam.setDeleteUserPermission(item.isDeleteUserPermission());
            modifyPermissionParam.setDisableSendMsgPermission(item.isDisableSendMsgPermission());
            modifyPermissionParam.setNoticePermission(item.isNoticePermission());
            break;
        }
        // Catalogue type to flag mapping: 1 is notice, 2 is disabling messages, 3 is adding users,
        // 4 is deleting users. Example: a member with only isNoticePermission true shows type 1 on
        // and types 2 to 4 off.
        for (GroupJurisdictionEntity item : listEntity.getData()) {
            if (item.getType() == 3) item.setValue(modifyPermissionParam.isAddUserPermission());

            if (item.getType() == 4) item.setValue(modifyPermissionParam.isDeleteUserPermission());

            if (item.getType() == 2) item.setValue(modifyPermissionParam.isDisableSendMsgPermission());

            if (item.getType() == 1) item.setValue(modifyPermissionParam.isNoticePermission());
        }
        if(groupTable.getType() != 1) {
            // Removal is by index, so the second catalogue entry is dropped whatever its type.
            listEntity.getData ().remove (1);
        }
        return listEntity;
    }

    protected void bindEvenListener() {
        super.bindEvenListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
}
