/*
 * Shows a group to a user who arrives by QR code or group id, and lets them either open its chat
 * or join it. getIntentData always leaves group non-null: it takes the serialized extra, then a
 * local lookup by id, then an empty GroupTable. initValue fills the header and sets isJoined only
 * when an enabled local row exists for that group's id. The single commit button then opens the
 * chat if joined, or passes the stored code to QrCodeManager otherwise.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.JoinCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfoByQrCode;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.delegate.GroupInfoForVerifyActDelegate;
import com.pelnono.hugou.utils.QrCodeManager;

//扫码入群 用户未入群
public class GroupInfoForVerifyActivity extends BaseActivity<GroupInfoForVerifyActDelegate> {

    private static final String GROUP_ID = "groupId";
    private static final String GROUP_DATA = "groupData";
    /**
     * Only the group-and-code launcher sets this extra; after the id-only launcher, code is null
     * and joinGroup passes that null on.
     */
    private static final String GROUP_CODE = "groupCode";
    private static long groupId;
    /**
     * code holds the value read from this instance's intent.
     */
    private String code;

    @Override
    protected Class<GroupInfoForVerifyActDelegate> getDelegateClass() {
        return GroupInfoForVerifyActDelegate.class;
    }

    public static void startActivity(Context context, long groupId) {
        Intent intent = new Intent(context, GroupInfoForVerifyActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, GroupTable group, String code) {
        Intent intent = new Intent(context, GroupInfoForVerifyActivity.class);
        intent.putExtra(GROUP_DATA, group);
        intent.putExtra(GROUP_CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        code = getIntent().getStringExtra(GROUP_CODE);
        // Opened without group data, as the id-only launcher does, the group is looked up locally
        // by id; an empty GroupTable stands in when none is found so later reads of group never meet null.
        group = (GroupTable) getIntent().getSerializableExtra(GROUP_DATA);
        if (null == group && getIntent().hasExtra(GROUP_ID)) {
            group = DbManager.getInstance().getQueryById(GroupTable.class, getIntent().getLongExtra(GROUP_ID, 0L));
        }
        if (null == group) {
            group = new GroupTable();
        }
    }

    GroupTable group = new GroupTable();
    boolean isJoined;

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.group_info);
    }

    static String authorization;

    @Override
    protected void initValue() {
        super.initValue();
        GroupTable queryById = null;
        if (group != null) {
            viewDelegate.setAvatar(group.getAvatar());
            viewDelegate.setGroupName(group.getName());
            viewDelegate.setPeopleNum(group.getTotal());
            queryById = DbManager.getInstance().getQueryById(GroupTable.class, group.getId());
        }
        // Example: a local row that exists but is disabled, as exitGroup leaves it, counts as not
        // joined, so the button offers joining again. setJoined always receives the opposite of
        // isJoined.
        if (queryById != null && queryById.isEnabled()) {
            isJoined = true;
            viewDelegate.setJoined(false);
        } else {
            isJoined = false;
            viewDelegate.setJoined(true);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_commit);
    }


    @Override
    public void onClick(View v) {
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit://扫码 加入群组
                // isJoined is set once in initValue and is not recomputed here after a join.
                if (isJoined) {//已加入
                    goChat();
                } else {//未加入
                    joinGroup();
                }
                break;
            default:
        }
    }

    private void goChat() {
        // Chat type 5 is the same value GroupInfoBaseActivity uses for this group's message-log
        // and chat lookups.
        ChatActivity.startActivity(this, group.getId(), group.getName(), group.getAvatar(), 5);
    }

    private void joinGroup() {
        // Joining goes through QrCodeManager, with this activity as context and the code taken
        // from the intent.
        QrCodeManager.getInstance().handleCode(this, code, new JoinCallback() {
            public void callFriendBack(GetUserInfoByQrCode user) {

            }

            @Override
            public void callGroupBack(GroupTable group) {

            }
        });
    }

}
