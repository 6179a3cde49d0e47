/*
 * Shows a user card in one of two modes chosen by the intent extras. A group id with is_from_group
 * gives a group card. A user id with vague, group-note and note-name flags gives a personal card.
 * getIntentData reads every extra with -1 or false defaults, so whichever id was not supplied
 * stays -1. onResume reloads the delegate's content on each return to the screen and, in group
 * mode, recomputes whether the current user created the group. Avatar and group-name taps open the
 * editors only for that creator and only while the group still exists in GroupManager.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.UserCardInfoActDelegate;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.UserInfoCache;

import javax.inject.Inject;

public class UserCardInfoActivity extends BaseActivity<UserCardInfoActDelegate> {

    @Inject
    GetUserInfo getUserInfo;

    private long userId, groupId;
    private boolean isVague, isShowGroupNoteName, isFromGroupInfo, isGroupCreator;
    private String noteName;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills getUserInfo, which onResume reads. It must therefore run before the first resume.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<UserCardInfoActDelegate> getDelegateClass() {
        return UserCardInfoActDelegate.class;
    }

    /**
     * 查看群成员信息
     *
     * @param groupId 群id
     */
    public static void startActivity(Context context, long groupId) {
        // Group mode: user_id is not set, so userId stays -1.
        Intent intent = new Intent(context, UserCardInfoActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("is_from_group", true);
        context.startActivity(intent);
    }

    /**
     * @param isShowGroupNote is_group
     * @param noteName        好友群聊备注
     */
    public static void startActivity(Context context, long userId, boolean isVague, boolean isShowGroupNote, String noteName) {
        // Personal mode: is_from_group is not set, so it defaults to false and onResume takes the
        // personal branch.
        Intent intent = new Intent(context, UserCardInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("is_vague", isVague);
        intent.putExtra("is_group", isShowGroupNote);
        intent.putExtra("note_name", noteName);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getLongExtra("user_id", -1);
        isVague = getIntent().getBooleanExtra("is_vague", false);
        isShowGroupNoteName = getIntent().getBooleanExtra("is_group", false);
        isFromGroupInfo = getIntent().getBooleanExtra("is_from_group", false);
        noteName = getIntent().getStringExtra("note_name");
        groupId = getIntent().getLongExtra("group_id", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.user_card_info);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.img_avatar_big,
                R.id.ll_group_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils rejects are dropped before any navigation.
        if (!ClickUtils.isValidClick(v)) return;
        if (v.getId() == R.id.img_avatar_big) {
            // isGroupCreator is set only in onResume, so these editors cannot open before the
            // first resume or in personal mode.
            if (isFromGroupInfo && isGroupCreator
                    && GroupManager.getInstance().isGroupExist(groupId))
                GroupAvatarActivity.startActivity(viewDelegate.getActivity(), groupId);
        } else if (v.getId() == R.id.ll_group_name) {
            if (isFromGroupInfo && isGroupCreator
                    && GroupManager.getInstance().isGroupExist(groupId))
                GroupNameActivity.startActivity(GroupManager.getInstance().getGroupName(groupId), groupId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing on every resume lets the creator status and group card reflect changes made
        // in the avatar or name screens opened from here.
        if (isFromGroupInfo) {
            //群名片-群成员资料(从群人员查看)
            isGroupCreator = GroupManager.getInstance().isGroupCreator(groupId, getUserInfo.getId());
            viewDelegate.setGroupCardInfo(groupId, isGroupCreator);
        } else {
            //个人名片和群备注-个人资料
            viewDelegate.setUserCardInfo(userId, isVague);  //加载个人资料
            viewDelegate.setGroupInfo(isShowGroupNoteName, noteName);
        }
    }
}
