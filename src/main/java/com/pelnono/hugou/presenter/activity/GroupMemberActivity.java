/*
 * Lists the members of one group from the local database and lets the user filter them by name,
 * open a member's card, remove a member, or start adding new members. Intent extras give the group
 * id and the viewer's role. initValue loads the group row and builds a sorted list of
 * GroupUserEntity through assemblyData. It hands that list to GroupMemberAdapter and rebuilds the
 * header decoration whenever the adapter's data changes. The members field is shared by search,
 * removal and the add flow, and it is rebuilt through initData after new members are confirmed in
 * onActivityResult. Per the code's own comments, role 2 is the group owner and role 1 is an admin.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupMemberAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupMemberActDelegate;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserCardUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements TextWatcher so that edits in the search box drive filtering in afterTextChanged.
 */
public class GroupMemberActivity extends BaseActivity<GroupMemberActDelegate> implements TextWatcher {

    /**
     * Extra keys written by startActivity and read back in getIntentData, so the two must stay
     * identical.
     */
    private static final String ROLE = "role";
    private static final String GROUPID = "groupId";
    /**
     * Only results arriving with this request code are treated as a member selection to add.
     */
    static final int REQUEST_ADD_CODE = 0x01;
    /**
     * The full sorted member list; the adapter holds either this list or filterList, depending on
     * whether a search is active.
     */
    List<GroupUserEntity> members = new ArrayList<>();
    /**
     * Reused for search results; it is cleared and refilled on every text change.
     */
    List<GroupUserEntity> filterList = new ArrayList<>();
    GroupMemberAdapter adapter;

    private int role;
    private GroupTable group;
    /**
     * Filled by the member injector during setupComponent; removal does nothing while it is empty.
     */
    GetUserInfo getUserInfo;
    long groupId;

    HeaderItemDecoration headersDecor;

    public static void startActivity(Context context, long groupId, int role) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra(ROLE, role);
        intent.putExtra(GROUPID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing role extra becomes 0, which never shows the remove action; a missing group id
        // becomes -1.
        role = getIntent().getIntExtra(ROLE, 0);
        groupId = getIntent().getLongExtra(GROUPID, -1L);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.group_member_title);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Must run before the adapter is built, because the adapter takes the loaded group.
        getGroupData();
        adapter = new GroupMemberAdapter(this, R.layout.item_single_tag, group);
        if (getUserInfo != null) {
            adapter.setGetUserInfo(getUserInfo);
        }
        setAdapterClick();
        viewDelegate.setAdapter(adapter);
        // Section headers are computed from the adapter's items, so the observer below invalidates
        // them whenever the adapter reports a full data change.
        headersDecor = new HeaderItemDecoration(adapter);
        viewDelegate.addItemDecoration(headersDecor);
        // Reloads the group and then sets the adapter data after a short delay, so the list fills
        // after the adapter and decoration are attached.
        initData();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    private void setAdapterClick() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GroupUserEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, GroupUserEntity groupUserEntity, int position) {
                // Members of a disabled group get only a toast and no action sheet.
                if (!GroupManager.getInstance().isGroupEnabled(groupUserEntity.getGroupId())) {
                    ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupUserEntity.getGroupId()));
                    return;
                }

                long groupUserId = groupUserEntity.getUserId();
                String userNickname = UserInfoCache.getInstance().getNickName(groupUserEntity.getUserId());
                String noteName = groupUserEntity.getNoteName();

                // bottomVal 1 shows the remove action. Example: a viewer with role 1 and add-user
                // permission who taps a role-0 member gets 1, but tapping another admin or the
                // owner resets it to 0. The owner (role 2) sees it for everyone except themselves
                // as owner.
                int bottomVal = 0;

                if (role == 2 || (role == 1 && getIsPermission(group))) {
                    bottomVal = 1;
                }

                if (groupUserEntity.getRole() == 2) {
                    //当前被点击为群主
                    bottomVal = 0;
                }
                if (groupUserEntity.getRole() == 1 && role == 1) {
                    //如果当前为管理员则隐藏踢人功能
                    bottomVal = 0;
                }

                // The dialog title falls back to the cached nickname when the member has no group
                // note name.
                if (TextUtils.isEmpty(noteName)) {
                    noteName = userNickname;
                }

                List<BottomActionItemModel> actionItemModels = new ArrayList<>();
                // Action tags 1 and 2 are matched by the switch in the callback below, so tags and
                // cases must change together.
                actionItemModels.add(new BottomActionItemModel(getString(R.string.see_user_card), 1, 0));

                if (bottomVal != 0) {
                    actionItemModels.add(new BottomActionItemModel(getString(R.string.remove_group_user), 2, 1));
                }

                String groupUserName = noteName;
                new BottomActionDialog(viewDelegate.getActivity(), groupUserName, actionItemModels, new ActionCallback() {
                    @Override
                    public void callBack(int tag) {
                        switch (tag) {
                            case 1:
                                UserCardUtils.getInstance().openGroupUserCard(viewDelegate.getActivity(), groupId, groupUserId, userNickname, groupUserName);
                                break;
                            case 2:
                                removeGroupUser(groupUserId, position);
                                break;
                            default:
                                break;
                        }
                    }
                }).show(getWindow().getDecorView());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GroupUserEntity groupUserEntity, int position) {
                return false;
            }
        });
    }

    /**
     * Asks for confirmation, then calls the server. On success it deletes the local member row and
     * removes the entry at position from whichever list the adapter currently shows. When that
     * list is filterList, it also removes the same entry from members, so clearing the search does
     * not bring the removed member back.
     */
    private void removeGroupUser(long groupUserId, int position) {
        new ConfirmDialog(
                viewDelegate.getActivity(),
                getResources().getString(R.string.pop_title_normal),
                getResources().getString(R.string.affirm_tip_group_delmember),
                () -> {
                    // Nothing is sent while the injected user info is empty.
                    if (ObjectUtils.isEmpty(getUserInfo)) return;
                    GroupApi.getInstance().remove(groupId, groupUserId,
                            new CommonCallback<ServerStatus>() {
                                @Override
                                public void onSuccess(ServerStatus response, String traceId) {
                                    if (response.isSuccess()) {
                                        DbManager.getInstance().deleteGroupUser(groupId, groupUserId);
                                        GroupUserEntity removed = adapter.getDatas().remove(position);
                                        if (adapter.getDatas() != members) {
                                            members.remove(removed);
                                        }
                                        adapter.notifyItemRemoved(position);
                                    } else {
                                        onError(response.getMessage());
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtils.showError(error);
                                }
                            });
                }).show(getWindow().getDecorView());
    }

    /**
     * When the group has no local row, a new GroupTable stands in, so group is never null after
     * this call.
     */
    public void getGroupData() {
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) {
            group = new GroupTable();
        }
        members = assemblyData(group.getImGroupUsers());
    }

    public void initData() {
        getGroupData();
        initDataView();
    }

    /**
     * 初始化群成员数据
     */
    private void initDataView() {
        // The adapter receives the list 10 ms later, through a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        adapter.setDatas(members);
                    }
                }, 10);
    }

    /**
     * Scans the group's permission entries for the logged-in user and returns the add-user flag of
     * the first match, or false when the user has no entry.
     */
    private boolean getIsPermission(GroupTable group) {
        boolean isAddUser = false;
        for (ModifyPermissionParam modifyPermissionParam : group.getGroupPermissions()) {
            if (modifyPermissionParam.getUserId() == PreferenceUtils.getUserId()) {
                isAddUser = modifyPermissionParam.isAddUserPermission();
                break;
            }
        }
        return isAddUser;
    }

    /**
     * 组装数据
     */
    private List<GroupUserEntity> assemblyData(ArrayList<GroupTable.GroupUser> data) {
        List<GroupUserEntity> list = new ArrayList<>();
        for (GroupTable.GroupUser user : data) {
            GroupUserEntity groupUserEntity = new GroupUserEntity();
            groupUserEntity.setNickName(UserInfoCache.getInstance().getNickName(user.getUserId()));

            if (!TextUtils.isEmpty(user.getNoteName())) {
                groupUserEntity.setNickName(user.getNoteName());
                groupUserEntity.setNoteName(user.getNoteName());
            }

            String remarkName = RemarkManager.getInstance().getRemarkName(user.getUserId());
            if (!TextUtils.isEmpty(remarkName)) {
                groupUserEntity.setNickName(remarkName);
            }
            groupUserEntity.setGroupId(user.getGroupId());
            groupUserEntity.setUserId(user.getUserId());
            groupUserEntity.setAvatar(user.getAvatar());
            groupUserEntity.setRole(user.getRole());

            if (user.getRole() != 0) {
                groupUserEntity.setCode("$");
            } else if (!TextUtils.isEmpty(groupUserEntity.getNickName()) && AppInfoUtils.INSTANCE.getCharType(groupUserEntity.getNickName().charAt(0)) == 3
                    || TextUtils.isEmpty(PinyinUtils.getFirstLetter(groupUserEntity.getNickName()))) {
                groupUserEntity.setCode("#");
            } else if (!TextUtils.isEmpty(groupUserEntity.getNickName())) {
                groupUserEntity.setCode(PinyinUtils.getFirstLetter(groupUserEntity.getNickName()).toUpperCase());
            } else {
                groupUserEntity.setCode("#");
            }
            list.add(groupUserEntity);
        }

        // The owner sorts first. Within the same code, names are compared by uppercase full
        // pinyin, and entries without a name come before named ones. Across codes, "$" comes
        // before letters, letters sort alphabetically, and "#" comes last.
        Collections.sort(list, new Comparator<GroupUserEntity>() {
            @Override
            public int compare(GroupUserEntity o1, GroupUserEntity o2) {
                if (o1.getRole() == 2 && o2.getRole() != 2) {
                    return -1;
                } else if (o2.getRole() == 2 && o1.getRole() != 2) {
                    return 1;
                } else {
                    if (o1.getCode().equals(o2.getCode()) && !TextUtils.isEmpty(o1.getNickName()) && !TextUtils.isEmpty(o2.getNickName())) {
                        return PinyinUtils.getPinyin(o1.getNickName()).toUpperCase().compareTo(PinyinUtils.getPinyin(o2.getNickName()).toUpperCase());
                    } else if (o1.getCode().equals(o2.getCode())) {
                        return Boolean.compare(!TextUtils.isEmpty(o1.getNickName()), !TextUtils.isEmpty(o2.getNickName()));
                    } else {
                        if (o1.getCode().equals("$")) {
                            return -1;
                        } else if (o2.getCode().equals("#")) {
                            if (o2.getCode().equals("$")) return 1;
                            return -1;
                        } else if (o1.getCode().equals("#")) {
                            return 1;
                        } else {
                            return o1.getCode().compareTo(o2.getCode());
                        }
                    }
                }
            }
        });
        return list;
    }

    /**
     * Converts members for the selection screen, using the user id as the contact id and keeping
     * the computed display name and code.
     */
    private List<ContactEntity> groupUser2ContactEntity(List<GroupUserEntity> list) {
        List<ContactEntity> entities = new ArrayList<>();
        for (GroupUserEntity groupUserEntity : list) {
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(groupUserEntity.getUserId());
            contactEntity.setAvatar(groupUserEntity.getAvatar());
            contactEntity.setCode(groupUserEntity.getCode());
            contactEntity.setNickName(groupUserEntity.getNickName());
            entities.add(contactEntity);
        }
        return entities;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Runs the member injection that sets getUserInfo.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<GroupMemberActDelegate> getDelegateClass() {
        return GroupMemberActDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
        viewDelegate.setTextChangedListener(this, R.id.edit_search);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils rejects are ignored before any button logic runs.
        if (!ClickUtils.isValidClick(v)) return;
        if (v.getId() == R.id.tv_bottom_btn) {
            if (group == null) return;
            if (!group.isEnabled()) {
                ToastUtils.showError(ChatNameResolver.getInstance().getDisabledTip(groupId));
                return;
            }
            // Adding is allowed for the owner, for an admin holding add-user permission, or for
            // anyone when the group allows invites. Example: a role-0 member in a group without
            // invites gets the no-permission toast.
            if (role != 2 && !(role == 1 && getIsPermission(group)) && !group.isAllowedInvite()) {
                ToastUtils.showError(R.string.group_error_tip_no_jurisdiction);
                return;
            }

            // Rebuilds members from the loaded group and passes them, as ContactEntity, to the
            // selection screen together with 1 and the group id.
            members = assemblyData(group.getImGroupUsers());
            SelectAddGroupMemberActivity.startActivity(this, groupUser2ContactEntity(members), 1, groupId);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Matching is a case-sensitive substring test on the display name. Empty text restores the
        // full list and clears the highlight text.
        filterList.clear();
        if (s.length() > 0) {
            for (GroupUserEntity contactIndex : members) {
                if (contactIndex.getNickName().contains(s)) {
                    filterList.add(contactIndex);
                }
            }
            adapter.setSearchContent(s.toString());
            adapter.setDatas(filterList);
        } else {
            adapter.setSearchContent("");
            adapter.setDatas(members);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection comes back under the "data" extra. After GroupManager confirms the
        // addition, the list is reloaded from the database and an UpdateGroupInfoEvent is posted.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_CODE) {
            ArrayList<ContactEntity> list;
            list = (ArrayList<ContactEntity>) data.getSerializableExtra("data");

            GroupManager.getInstance().addGroupMembers(this, list, groupId, new ConfirmCallback() {
                @Override
                public void callBack() {
                    initData();
                    EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
                }
            });
        }
    }
}
