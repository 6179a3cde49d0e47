/*
 * Lets the user pick friends to add to a group, using BaseSelectFriendActivity. The caller passes
 * the current members and the group id. An empty member list makes initValue call getGroupInfo,
 * and assemblyData loads contacts through getConstactDataList. The base class asks
 * isFilterCondition about each relationship row.
 */
package com.pelnono.hugou.presenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.RemarkManager;

import java.io.Serializable;
import java.util.List;

public class SelectAddGroupMemberActivity extends BaseSelectFriendActivity {

    public static void startActivity(Activity activity, List<ContactEntity> data, int requestCode, long groupId) {
        Intent intent = new Intent(activity, SelectAddGroupMemberActivity.class);
        intent.putExtra("data_list", (Serializable) data);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The cast is unchecked; the extra must hold a list of ContactEntity.
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        // -1 when the caller did not pass a group id.
        groupId = getIntent().getLongExtra("groupId", -1L);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        setTitle(R.string.choose_friends);
    }

    @Override
    protected void initValue() {
        super.initValue();
        showSelectAll = false;
        // An empty member list triggers getGroupInfo.
        if (intentList.isEmpty())
            getGroupInfo();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void assemblyData() {
        super.assemblyData();
        getConstactDataList();
    }

    @Override
    protected boolean isFilterCondition(UserRelationshipTable user) {
        // True only for a user that RemarkManager does not report as a friend and that is not
        // already in intentList.
        return !RemarkManager.getInstance().isFriend(user.getId()) && !isContainerMember(user);
    }

    /**
     * Linear scan by id. A null or empty intentList gives false. For example, members with ids 3
     * and 7 and a user with id 7 give true.
     */
    private boolean isContainerMember(UserRelationshipTable friendBean) {
        boolean isMember = false;
        if (intentList != null && intentList.size() > 0) {
            for (ContactEntity entity : intentList) {
                if (friendBean.getId() == entity.getId()) {
                    isMember = true;
                    break;
                }
            }
        }
        return isMember;
    }

}
