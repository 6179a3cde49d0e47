/*
 * Manages which members of a group are muted. getDisableDatas reads the group from the local
 * database, lists its muted members behind a blank first row, and records their ids in oldList as
 * the baseline. The bottom button builds a contact list of all members, with muted ones
 * pre-checked, and opens SelectGroupForbidWordActivity with request code 23. The returned
 * selection is compared with oldList to produce add and remove id lists, which setApi sends.
 * Unmuting a single member arrives as an EventBus event, and after any successful call the group
 * is saved and reloaded, which also resets the baseline.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.SetKeepSilenceParam;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupDisableSendMsgAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupDisableSendMsgActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：群禁言界面
 */
public class GroupDisableSendMsgActivity extends BaseActivity<GroupDisableSendMsgActDelegate> {
    static final String GROUPTABLE = "group";
    private long groupId;
    /**
     * Rows for the adapter: a blank GroupUser at index 0, followed by the muted members.
     */
    private List<GroupTable.GroupUser> list = new ArrayList<>();
    private GroupDisableSendMsgAdapter groupDisableSendMsgAdapter;
    /**
     * After getDisableDatas this refers to the list the group itself returns.
     */
    private ArrayList<GroupTable.GroupUser> userInfoEntityList = new ArrayList<>();
    private GroupTable group;
    /**
     * Ids that were muted at the last load; onActivityResult compares the new selection against
     * these.
     */
    private List<Long> oldList = new ArrayList<>();

    @Override
    protected Class<GroupDisableSendMsgActDelegate> getDelegateClass() {
        return GroupDisableSendMsgActDelegate.class;
    }

    public static void startActivity(Context context, GroupTable groupTable) {
        Intent intent = new Intent(context, GroupDisableSendMsgActivity.class);
        intent.putExtra(GROUPTABLE, groupTable);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Replaced by the database copy in getDisableDatas once initValue runs.
        group = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
        groupId = group.getId();
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registration is required for the GroupUpdateDisableSendMsg subscriber below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.chat_menu_group_forbidden_words);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isValidClick(v)) {
            return;
        }

        if (v.getId() == R.id.tv_bottom_btn) {
            goSelect();
        }
    }

    private void goSelect() {
        // Local to goSelect; it does not touch the list field.
        List<ContactEntity> list = new ArrayList<>();
        if (group != null && group.getImGroupUsers() != null) {
            for (GroupTable.GroupUser groupUser : group.getImGroupUsers()) {
                ContactEntity contactEntity = new ContactEntity();
                // Display name priority is cache name, then note name, then remark, each replacing
                // the previous when non-empty; a member with note "Ann" and remark "Boss" ends up
                // as "Boss".
                contactEntity.setName(UserInfoCache.getInstance().getName(groupUser.getUserId()));
                contactEntity.setRole(groupUser.getRole());
                contactEntity.setId(groupUser.getUserId());
                if (!TextUtils.isEmpty(groupUser.getNoteName())) {
                    contactEntity.setName(groupUser.getNoteName());
                }
                contactEntity.setAvatar(UserInfoCache.getInstance().getAvatar(groupUser.getUserId()));

                String remark = RemarkManager.getInstance().getRemark(groupUser.getUserId());
                if (!TextUtils.isEmpty(remark)) {
                    contactEntity.setName(remark);
                }
                // Members with role 1 or 2 are grouped under "$". Role 2 members cannot be chosen,
                // and when this group's role is 1, no role 1 or 2 member can be chosen.
                if (groupUser.getRole() == 2 || groupUser.getRole() == 1) {
                    contactEntity.setCode("$");
                    if (groupUser.getRole() == 2) {
                        contactEntity.setCannotChoose(true);
                    }
                    if (group.getRole() == 1) {
                        contactEntity.setCannotChoose(true);
                    }
                } else {
                    // A name whose first character has type 3 from getCharType, or an empty name,
                    // goes under "#"; any other name uses its upper-case pinyin as the code.
                    if (!TextUtils.isEmpty(contactEntity.getName()) && AppInfoUtils.INSTANCE.getCharType(contactEntity.getName().charAt(0)) == 3) {
                        contactEntity.setCode("#");
                    } else if (!TextUtils.isEmpty(contactEntity.getName())) {
                        contactEntity.setCode(PinyinUtils.getPinyin(contactEntity.getName()).toUpperCase());
                    } else {
                        contactEntity.setCode("#");
                    }
                }
                // Pre-checks members who are already muted, so the picker opens showing the
                // current state.
                if (groupUser.isKeepSilence()) {
                    contactEntity.setCheck(true);
                }
                list.add(contactEntity);
            }
        }
        // Request code 23 must match the check in onActivityResult.
        SelectGroupForbidWordActivity.startActivity(this, list, 23, groupId);
    }

    @Override
    protected void initValue() {
        super.initValue();
        getDisableDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker is handled; the "data" extra holds the contacts
        // that are checked at the end.
        if (resultCode == RESULT_OK && requestCode == 23) {
            List<ContactEntity> listDisable = new ArrayList<>();
            List<Long> addList = new ArrayList<>();
            List<Long> removeList = new ArrayList<>();
            ArrayList<GroupTable.GroupUser> list = group.getImGroupUsers();
            List<ContactEntity> data1 = (List<ContactEntity>) data.getSerializableExtra("data");
            // Nothing muted before and nothing selected now means there is no change, so no
            // request is sent.
            if (oldList.size() < 1 && data1.size() < 1) {
                return;
            }
            // addList receives the selected ids that are not in oldList, and their local flags are
            // set; for example, oldList [5, 7] and selection [7, 9] give addList [9] and
            // removeList [5].
            for (ContactEntity contactEntity : data1) {
                boolean isDisable = false;
                for (Long id : oldList) {
                    if (id == contactEntity.getId()) {
                        isDisable = true;
                        break;
                    }
                }
                if (isDisable) {
                    continue;
                }
                addList.add(contactEntity.getId());
                for (GroupTable.GroupUser groupUser : list) {
                    if (groupUser.getUserId() == contactEntity.getId()) {
                        groupUser.setKeepSilence(true);
                        break;
                    }
                }

            }
            // removeList receives the baseline ids missing from the selection, and their local
            // flags are cleared.
            for (Long id : oldList) {
                boolean isAdd = false;
                for (ContactEntity contactEntity : data1) {
                    if (id == contactEntity.getId()) {
                        isAdd = true;
                    }
                }
                if (isAdd) {
                    continue;
                }
                for (GroupTable.GroupUser groupUser : list) {
                    if (groupUser.getUserId() == id) {
                        groupUser.setKeepSilence(false);
                        break;
                    }
                }
                removeList.add(id);
            }
            // Flags are written back to the group object now, but they reach the database only
            // when setApi succeeds.
            group.setImGroupUsers(list);
            SetKeepSilenceParam setKeepSilenceParam = new SetKeepSilenceParam();
            setKeepSilenceParam.setAddList(addList);
            setKeepSilenceParam.setRemoveList(removeList);
            // -1 tells setApi there is no single user whose flag it must clear itself.
            setApi(setKeepSilenceParam, -1);
        }
    }


    //获取群成员列表
    public void getDisableDatas() {
        // A missing row becomes an empty GroupTable, so the rest of the method still has an object
        // to read.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) {
            group = new GroupTable();
        }
        userInfoEntityList = group.getImGroupUsers();
        list.clear();
        oldList.clear();
        // Display rows and the oldList baseline are rebuilt from the same muted flags, which keeps
        // them in step.
        for (GroupTable.GroupUser groupUser : userInfoEntityList) {
            if (groupUser.isKeepSilence()) {
                list.add(groupUser);
                oldList.add(groupUser.getUserId());
            }
        }
        // Placeholder row at position 0, ahead of the muted members.
        list.add(0, new GroupTable.GroupUser());
        groupDisableSendMsgAdapter = new GroupDisableSendMsgAdapter(this, group, list, viewDelegate);
        viewDelegate.setAdapter(groupDisableSendMsgAdapter);
        groupDisableSendMsgAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the add and remove lists for this group. On success, a userId other than -1 has its
     * flag cleared locally, then the group is saved and getDisableDatas reloads it from the
     * database. A refusal from the server goes to onError, which only shows a toast.
     */
    public void setApi(SetKeepSilenceParam setKeepSilenceParam, final long userId) {
        GroupApi.getInstance().setKeepSilence(groupId, setKeepSilenceParam, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus result, String msg) {
                if (result.isSuccess()) {
                    if (-1 != userId) {
                        ArrayList<GroupTable.GroupUser> imGroupUsers = group.getImGroupUsers();
                        for (GroupTable.GroupUser g : imGroupUsers) {
                            if (g.getUserId() == userId) {
                                g.setKeepSilence(false);
                                break;
                            }
                        }
                        group.setImGroupUsers(imGroupUsers);
                    }

                    saveOrUpdateGroup(group);

                    getDisableDatas();
                } else {
                    onError(result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GroupUpdateDisableSendMsg groupUpdateDisableSendMsg) {
        // Events that carry no member are ignored.
        if (groupUpdateDisableSendMsg.getGroupUser() == null) {
            return;
        }
        List<Long> addList = new ArrayList<>();
        List<Long> removeList = new ArrayList<>();
        long userId = groupUpdateDisableSendMsg.getGroupUser().getUserId();
        // Unmutes only this member: an empty add list, a one-element remove list, and the user id
        // passed so that setApi clears the local flag after success.
        removeList.add(userId);
        SetKeepSilenceParam setKeepSilenceParam = new SetKeepSilenceParam();
        setKeepSilenceParam.setAddList(addList);
        setKeepSilenceParam.setRemoveList(removeList);
        setApi(setKeepSilenceParam, userId);
    }

    private void saveOrUpdateGroup(GroupTable groupTable) {
        DbManager.getInstance().saveOrUpdate(groupTable);
    }


}
