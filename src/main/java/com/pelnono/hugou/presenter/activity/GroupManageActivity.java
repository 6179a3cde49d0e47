/*
 * Builds the group settings screen: the group arrives as an intent extra, but on every resume it
 * is reloaded from the local database by id and the permission catalogue is fetched before the
 * list is built. getSetData filters that catalogue by the user's role and the group type, then
 * binds a fresh adapter whose item clicks either open other screens or toggle a setting. Each
 * toggle calls GroupApi; on success it updates the local group, saves it, and rebuilds the list.
 * The upgrade button runs upType, which first checks the user's type before asking the server to
 * change the group to type 1.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.hugou.model.entity.GroupJurisdictionListEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GroupJurisdictionAdapter;
import com.pelnono.hugou.presenter.other.delegate.GroupManageActDelegate;
import com.pelnono.hugou.utils.DelegationPermissionManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群设置
 */
public class GroupManageActivity extends BaseActivity<GroupManageActDelegate> {

    /**
     * Extra key that startActivity writes and getIntentData reads, so both must use the same
     * value.
     */
    static final String GROUPTABLE = "group";

    /**
     * Kept separately from group so onResume and getSetData can reload the current row from the
     * database.
     */
    private long groupId;

    private GroupTable group;

    /**
     * Reused across rebuilds; getSetData clears it before refilling, so entries are not
     * duplicated.
     */
    private List<GroupJurisdictionEntity> list = new ArrayList<>();

    private GroupJurisdictionAdapter groupJurisdictionAdapter;

    /**
     * Set in onResume by getJurisdictionData before getShowData runs, because getSetData reads its
     * entries.
     */
    private GroupJurisdictionListEntity listEntity;

    @Override
    protected Class<GroupManageActDelegate> getDelegateClass() {
        return GroupManageActDelegate.class;
    }

    /**
     * The GroupTable travels as a Serializable extra, so only a copy reaches the new activity.
     */
    public static void startActivity(Context context, GroupTable gt) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra(GROUPTABLE, gt);
        context.startActivity(intent);
    }

    protected void getIntentData() {
        super.getIntentData();
        group = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
        // Only the id is needed after this, since onResume replaces group with the stored row.
        groupId = group.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: the group is reloaded, then the catalogue is fetched, then the list
        // is built from both.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        getJurisdictionData();
        getShowData();
    }

    protected void initValue() {
        super.initValue();

    }

    /**
     * 获取当配置显示数据
     */
    public void getShowData() {
        //适配显示
        getSetData();
        //设置群管理显示
        if (group.getType() == 0 && group.getRole() == 2 ) {
            // The upgrade entry is shown only when the group type is 0 and the role is 2; any
            // other combination hides it.
            viewDelegate.setUpTypeShow(true);
        } else {
            viewDelegate.setUpTypeShow(false);
        }
    }

    protected void bindEvenListener() {
        super.bindEvenListener();

        // Routes taps on the upgrade row to onClick, which sends them to upType.
        viewDelegate.setOnClickListener(this, R.id.ll_btn_upType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_btn_upType:
                upType();
                break;
        }
    }

    /**
     * 根据角色适配群权限
     */
    private void getSetData() {
        // Reloads again so rebuilds after a toggle read the saved state; if no row exists, an
        // empty GroupTable is used and its default role and type decide the branch.
        group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (group == null) group = new GroupTable();
        list.clear();
        // Role 2: catalogue items of type 1, 2 or 3 are always kept. For a type 0 group, only type
        // 22 is also kept, and its value is taken from isAllowedInvite. For a type 1 group, every
        // other item is kept, and types 21, 22 and 23 get their stored values. For any other group
        // type, the loop stops at the first item that is not 1, 2 or 3. Example: catalogue types
        // [1,2,3,4,22] in a type 0 group give [1,2,3,22].
        if (group.getRole() == 2) {
            for (GroupJurisdictionEntity item : listEntity.getData()) {
                if (item.getType() != 1 && item.getType() != 2 && item.getType() != 3) {
                    if (group.getType() == 0) {
                        if  (item.getType () == 22) {
                            item.setValue(group.isAllowedInvite());
                            list.add (item);
                        }
                        continue;
                    }
                    if (group.getType() == 1) {
                        if  (item.getType () == 21) {
                            item.setValue(group.isCanBeSearch());
                        }
                        if  (item.getType () == 22) {
                            item.setValue(group.isAllowedInvite());
                        }
                        if  (item.getType () == 23) {
                            item.setValue(group.isApply());
                        }
                        list.add(item);
                        continue;
                    }
                    // 其它群类型：遇到第一个非基础项即停止
                    break;
                }
                // Reached only by items of type 1, 2 or 3.
                list.add(item);
            }
        } else if (group.getRole() == 1) {
            // Role 1: for each permission entry whose userId matches the current user, catalogue
            // entries are added by fixed position 0, 3 and 4, not by type. Positions 3 and 4 are
            // added only in a type 1 group.
            for (ModifyPermissionParam modifyPermissionParam : group.getGroupPermissions()) {
                if (modifyPermissionParam.getUserId() == PreferenceUtils.getUserId()) {
                    if (modifyPermissionParam.isNoticePermission()) {
                        list.add(listEntity.getData().get(0));
                    }
                    if (group.getType() == 1) {
                        if (modifyPermissionParam.isDisableSendMsgPermission()) {
                            list.add(listEntity.getData().get(3));
                        }
                    }
                    if (group.getType() == 1) {
                        if (modifyPermissionParam.isAddUserPermission()) {
                            list.add(listEntity.getData().get(4));
                        }
                    }
                }
            }
        }
        // A new adapter is created on every rebuild and bound at the end, so later notify calls
        // act on this instance.
        groupJurisdictionAdapter = new GroupJurisdictionAdapter(this, group, list, viewDelegate);
        groupJurisdictionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Dispatches on the item's type. Types 21 to 23 send the negation of the shown
                // value, so a switch showing true requests false.
                GroupJurisdictionEntity item = (GroupJurisdictionEntity) o;
                int type = item.getType();
                boolean  value = item.isValue ();
                switch (type) {
                    case 1:
                        // Type 1 only writes a log entry here.
                        Logger.log("notice");
                        break;
                    case 2:
                        setManager();
                        break;
                    case 3:
                        GroupManager.getInstance().transferGroup(viewDelegate.getActivity(), group);
                        break;
                    case 4:
                        disableSendMsg();
                        break;
                    case 5:
                        GroupUserApplysActivity.startActivity(viewDelegate.getActivity(), group, 0x45);
                        break;
                    case 6:
                        GroupChatLogActivity.startActivity(viewDelegate.getActivity(), group);
                        break;
                    case 21:
                        canBeSearche(!value);
                        break;
                    case 22:
                        setInvite(!value);
                        break;
                    case 23:
                        setIsApply(!value);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(groupJurisdictionAdapter);
    }

    /**
     * 禁言
     */
    private void disableSendMsg() {
        GroupDisableSendMsgActivity.startActivity(this, group);
    }

    /**
     * 获取数据
     */
    private void getJurisdictionData() {
        // The catalogue comes from DelegationPermissionManager; getSetData reads its data list.
        listEntity = DelegationPermissionManager.getInstance().getJurisdictionListEntity();
    }

    /**
     * 设置管理员
     */
    public void setManager() {
        GroupAdminActivity.startActivity(this, group.getId(), group);
    }

    /**
     * 设置是否允许任何人邀请他人
     */
    private void setInvite(final boolean allowedInvite) {
        // The request body holds the single key "Enabled" set to the requested state.
        final HashMap<String, Boolean> map = new HashMap<>();
        map.put("Enabled", allowedInvite);
        GroupApi.getInstance().allowedInvite(group.getId(), map, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                // On success the local flag is set and saved, and the list is rebuilt;
                // notifyDataSetChanged then runs on the adapter that getSetData just created.
                if (serverStatus.isSuccess()) {
                    group.setAllowedInvite(allowedInvite);
                    saveOrUpdateGroup(group);
                    getSetData();
                    groupJurisdictionAdapter.notifyDataSetChanged();
                } else {
                    // A failed status is passed to onError so the server's message appears as a
                    // toast.
                    onError(serverStatus.getMessage() );
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 认证企业，并且升级
     */
    private void upType() {
        // A user whose type is not 1 only sees a confirmation dialog whose confirm action opens
        // CertificationActivity; no server call is made.
        if (PreferenceUtils.getUserType() != 1) {
            new ConfirmDialog(viewDelegate.getActivity(), getString(R.string.pop_title_normal), getString(R.string.tip_up_group), getString(R.string.my_certification), new ConfirmCallback() {
                @Override
                public void callBack() {
                    CertificationActivity.startActivity(viewDelegate.getActivity());
                }
            }).show(getWindow().getDecorView());
            return;
        }

        GroupApi.getInstance().upType(groupId, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                if (serverStatus.isSuccess()) {
                    // The type is set to 1 locally and saved, then getShowData rebuilds the list
                    // through the type 1 branch and hides the upgrade entry.
                    group.setType(1);
                    saveOrUpdateGroup(group);
                    getShowData();
                } else {
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 设置加群是否需要申请
     */
    private void setIsApply(final boolean canBeSearch) {
        // The parameter carries the join-requires-application flag despite its name, and is sent
        // as "Enabled".
        final HashMap<String, Boolean> map = new HashMap<>();
        map.put("Enabled", canBeSearch);
        GroupApi.getInstance().setIsApply(group.getId(), map, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                if (serverStatus.isSuccess()) {
                    group.setApply(canBeSearch);
                    saveOrUpdateGroup(group);
                    getSetData();
                    groupJurisdictionAdapter.notifyDataSetChanged();
                } else {
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 设置群选择是否让其它人搜索到的
     */
    private void canBeSearche(final boolean canBeSearch) {
        // Same request and success pattern as setInvite, applied to the searchable flag.
        final HashMap<String, Boolean> map = new HashMap<>();
        map.put("Enabled", canBeSearch);
        GroupApi.getInstance().canBeSearche(group.getId(), map, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String message) {
                if (serverStatus.isSuccess()) {
                    group.setCanBeSearch(canBeSearch);
                    saveOrUpdateGroup(group);
                    getSetData();
                    groupJurisdictionAdapter.notifyDataSetChanged();
                } else {
                    onError (serverStatus.getMessage ());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Shared save point for every successful toggle and for the upgrade.
     */
    private void saveOrUpdateGroup(GroupTable group) {
        DbManager.getInstance().saveOrUpdate(group);
    }
}
