/*
 * Lets the user choose the role a person will have before a relationship request is sent, then
 * sends it and either returns a result or opens a chat. An injected RoleConfig holds the current
 * choice, and group and child clicks write into it. Roles 20 and 21 open PersonalSchoolActivity or
 * PersonalBusinessActivity, and onResume copies the config's school and business names into the
 * list subtitles. isReturn blocks saving until the needed detail is set, and setApi builds an
 * AddUserRelationshipParam from the config and the intent extras.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.AddUserRelationshipParam;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.pelnono.hugou.presenter.other.adapter.RoleExpandableAdapter;
import com.pelnono.hugou.presenter.other.delegate.RoleActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.DelegationPermissionManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.imbase.group.MenuDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 设置角色页面
 */
public class SetRoleActivity extends BaseActivity<RoleActDelegate> implements RoleExpandableAdapter.ViewActionInterface {

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<RoleActDelegate> getDelegateClass() {
        return RoleActDelegate.class;
    }

    /**
     * These two fields are package-visible so SetRoleActivity_MembersInjector can assign them when
     * setupComponent injects this activity.
     */
    RoleConfig roleConfig;
    GetUserInfo getUserInfo;

    /**
     * chatId is -1 when none was passed; from holds the caller's code, and 70 or 66 make the save
     * path return a result instead of opening a chat.
     */
    private long chatId;
    private int addWay;
    private String shareName;
    private int from;

    public static final String CHATID = "chatId";
    public static final String ADDWAY = "addWay";
    public static final String SHARE_NAME = "share_name";
    List<RoleExpandableAdapter.GroupInfo> groupInfos = null;

    public static void startActivity(Activity activity, int from, long chatId, int addWay, String shareName) {
        Intent intent = new Intent(activity, SetRoleActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(ADDWAY, addWay);
        intent.putExtra(SHARE_NAME, shareName);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * from is set to requestCode, so setApi can tell result-returning callers (70 or 66) from the
     * rest.
     */
    public static void startActivityForResult(Activity activity, int requestCode, long chatId) {
        Intent intent = new Intent(activity, SetRoleActivity.class);
        intent.putExtra(CHATID, chatId);
        intent.putExtra("from", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        chatId = getIntent().getLongExtra(CHATID, -1);
        addWay = getIntent().getIntExtra(ADDWAY, 0);
        shareName = getIntent().getStringExtra(SHARE_NAME);
        from = getIntent().getIntExtra("from", 0);
    }


    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_personal_jurisdiction);
        viewDelegate.setViewActionInterface(this);
        groupInfos = DelegationPermissionManager.getInstance().getRoleGroupInfos();
        // Groups are gathered into remove and dropped after the loop, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        List<RoleExpandableAdapter.GroupInfo> remove = new ArrayList<>();
        //移除id为5和6的角色组
        for (RoleExpandableAdapter.GroupInfo groupInfo : groupInfos) {
            switch (groupInfo.getId()) {
                case 5:
                case 6:
                    remove.add(groupInfo);
                    break;
                default:
                    break;
            }

        }
        if (!ObjectUtils.isEmpty(remove)) {
            groupInfos.removeAll(remove);
        }

        if (roleConfig != null) {
            // With a target chat id and any caller except 70, the choice starts as role 10
            // (friend) under parent 1, with role type 0.
            if (chatId != -1 && from != 70) {
                roleConfig.setRoleId(10);
                roleConfig.setRoleName(getString(R.string.friend));
                roleConfig.setParentRoleId(1);
                roleConfig.setRoleType(0);
            }
            viewDelegate.setRoleConfig(roleConfig);
        }
        viewDelegate.setOnClickListener(this, R.id.btn_save);
        viewDelegate.showRecyclerHead();
        //关闭聊天隐私提示保护
        SaveDraftUtils.getInstance().setMsgLogTipHide(chatId, -1);
    }


    @Override
    public void onGroupItemClick(RoleExpandableAdapter.GroupInfo groupInfo) {
        // A group without children is itself a role, so its id fills both roleId and parentRoleId;
        // a group with children sets roleId to -1, which isReturn rejects until a child is picked.
        if (ObjectUtils.isEmpty(groupInfo.getChildInfos())) {
            if (roleConfig != null) {
                roleConfig.setRoleName(groupInfo.getName());
                roleConfig.setRoleId(groupInfo.getId());
                roleConfig.setRoleType(groupInfo.getRoleType());
                roleConfig.setParentRoleId(groupInfo.getId());
            }
        } else {
            roleConfig.setRoleId(-1);
            roleConfig.setRoleType(0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        //点击间隔
        if (!ClickUtils.isValidClick(view)) {
            return;
        }
        if (view.getId() == R.id.btn_save) {
            if (roleConfig != null) {
                // isReturn shows its own warning, so returning early is all that is needed.
                if (isReturn()) return;
                setApi();
            }
        }
    }


    private void setApi() {
        // The request note uses the injected user info's nickname.
        String content = getString(R.string.note_friend_msg, getUserInfo.getNickName());
        AddUserRelationshipParam addUserRelationshipParam = new AddUserRelationshipParam();
        addUserRelationshipParam.setActivityNoHeSee(roleConfig.isNoSeeMe());
        addUserRelationshipParam.setActivityNoSeeHe(roleConfig.isNoSeeHe());
        addUserRelationshipParam.setAddWay(addWay);
        addUserRelationshipParam.setRoleType(roleConfig.getRoleType());
        addUserRelationshipParam.setFriendId(chatId);
        addUserRelationshipParam.setNotice(false);
        addUserRelationshipParam.setRequestNote(content);
        addUserRelationshipParam.setRoleSource(getRoleSource());
        addUserRelationshipParam.setSource(MenuDataProvider.INSTANCE.getAddFriendHint(viewDelegate.getActivity(), addWay, shareName));
        // When addRelationship calls back, callers with from 70 or 66 get RESULT_OK and the screen
        // closes; all others go to the chat with chatId.
        RemarkManager.getInstance().addRelationship(addUserRelationshipParam, aBoolean -> {
            if (from == 70 || from == 66) {
                setResult(RESULT_OK);
                finish();
            } else
                ChatActivity.startActivity(viewDelegate.getActivity(), chatId, "", "", 2);
        });
    }

    /**
     * Role 20 sends the school id, role 21 sends the business id, and any other role sends an
     * empty list.
     */
    private ArrayList<Long> getRoleSource() {
        ArrayList<Long> longs = new ArrayList<>();
        if (roleConfig.getRoleId() == 20) {
            longs.add(roleConfig.getSchoolId());
        } else if (roleConfig.getRoleId() == 21) {
            longs.add(roleConfig.getBusinessId());
        }
        return longs;
    }

    /**
     * Returns true after a warning toast when role 20 has no school name, role 21 has no business
     * name, or no role is chosen (-1); for example, roleId 21 with an empty business name stops
     * the save.
     */
    private boolean isReturn() {
        if (roleConfig.getRoleId() == 20) {
            if (ObjectUtils.isEmpty(roleConfig.getSchoolName())) {
                ToastUtils.showWarning(R.string.add_role_error_tip_business);
                return true;
            }
        } else if (roleConfig.getRoleId() == 21) {
            if (ObjectUtils.isEmpty(roleConfig.getBusinessName())) {
                ToastUtils.showWarning(R.string.add_role_error_tip_business);
                return true;
            }
        } else if (roleConfig.getRoleId() == -1) {
            ToastUtils.showWarning(R.string.add_role_error_tip_select);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so names set while the school or business picker was
        // open reach the subtitles.
        if (roleConfig != null) {
            if (roleConfig.getRoleId() == 20 || roleConfig.getRoleId() == 21) {
                for (RoleExpandableAdapter.GroupInfo groupInfo : groupInfos) {
                    // tempCount counts children with ids 20 and 21 within one group; when one
                    // group holds both, both loops stop early, and otherwise every group is
                    // scanned.
                    int tempCount = 0;
                    if (!ObjectUtils.isEmpty(groupInfo.getChildInfos())) {
                        for (RoleExpandableAdapter.ChildInfo childInfo : groupInfo.getChildInfos()) {
                            if (childInfo.getId() == 20) {
                                tempCount += 1;
                                childInfo.setSubTitle(roleConfig.getSchoolName());
                            } else if (childInfo.getId() == 21) {
                                tempCount += 1;
                                childInfo.setSubTitle(roleConfig.getBusinessName());
                            }
                            if (tempCount == 2) {
                                break;
                            }
                        }
                        if (tempCount == 2) {
                            break;
                        }
                    }
                }
            }
            // The list is pushed to the view whatever role is chosen, as long as a config exists.
            viewDelegate.setDatas(groupInfos);
        }
    }

    @Override
    public void onChildItemClick(RoleExpandableAdapter.GroupInfo groupInfo, RoleExpandableAdapter.ChildInfo childInfo) {
        // Clicks on children whose isbCheck is false are ignored.
        if (childInfo == null || !childInfo.isbCheck()) {
            return;
        }
        roleConfig.setRoleName(childInfo.getName());
        roleConfig.setRoleId(childInfo.getId());
        roleConfig.setParentRoleId(groupInfo.getId());
        roleConfig.setRoleType(childInfo.getRoleType());
        // Roles 20 and 21 need an extra detail, so their picker screen opens; other roles are
        // complete once the config is written.
        switch (childInfo.getId()) {
            //判断学校还是公司
            case 20:
                PersonalSchoolActivity.startActivity(this, 4);
                break;
            case 21:
                PersonalBusinessActivity.startActivity(this, 2, 53);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        //重置角色配置
        if (chatId != -1) {
            // Puts roleId and roleType back to -1 and 0, the unselected values that
            // onGroupItemClick sets and isReturn rejects.
            roleConfig.setRoleId(-1);
            roleConfig.setRoleType(0);
        }
        super.onDestroy();
    }
}
