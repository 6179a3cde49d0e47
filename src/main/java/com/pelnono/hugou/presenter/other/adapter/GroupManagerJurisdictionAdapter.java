/*
 * Binds one row per permission entity, with a title, a description and a switch, for one member of
 * a group. A tap on rl_jurisdiction reads the switch and finds that member's entry in the group's
 * permission list. It flips the flag chosen by the entity type and sends the entry with
 * GroupApi.modifyPermission. On success the switch, the entity and the stored group row take the
 * new value; on any failure the switch and entity go back to the value read at the tap.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GroupJurisdictionEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * @Describe:群管理开关
 */
public class GroupManagerJurisdictionAdapter extends CommonRecyclerAdapter<GroupJurisdictionEntity> {
    private GroupTable groupTable;
    private GroupTable.GroupUser groupUser;
    private Context context;

    /**
     * layoutId is the row layout passed to the base adapter; user is the member whose permissions
     * the switches edit.
     */
    public GroupManagerJurisdictionAdapter(Context context, int layoutId, GroupTable group, GroupTable.GroupUser user) {
        super(context, layoutId);
        this.groupTable = group;
        this.groupUser = user;
        this.context = context;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GroupJurisdictionEntity entity, int position) {
        TextView mTvTitle = holder.getView(R.id.tv_jurisdiction_title);
        TextView mTvDesc = holder.getView(R.id.tv_jurisdiction_desc);
        Switch mSwJurisdiction = holder.getView(R.id.sw_jurisdiction);
        mTvTitle.setText(entity.getTitle());
        mTvDesc.setText(entity.getDesc());
        // The switch is set from the entity on every bind, so a recycled row shows this entity's
        // value.
        mSwJurisdiction.setChecked(entity.isValue());

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Passes the checked state at tap time; upChange sends the opposite.
                upChange(entity,mSwJurisdiction.isChecked(),mSwJurisdiction);

            }
        }, R.id.rl_jurisdiction);
    }

    /**
     * Nothing is sent when the group's permission list is null or empty. If no entry has the
     * member's user id, a new ModifyPermissionParam is changed and sent, and upDateJurisdictions
     * then finds nothing to replace. Example: checked true with type 3 sets addUserPermission to
     * false, and on success the switch and entity turn off.
     */
    public void upChange(GroupJurisdictionEntity entity,boolean value,Switch mSwJurisdiction) {
        ModifyPermissionParam modifyPermissionParam = new ModifyPermissionParam();
        if (groupTable.getGroupPermissions() != null && groupTable.getGroupPermissions().size() > 0) {
            for (ModifyPermissionParam param : groupTable.getGroupPermissions()) {
                if (param.getUserId() == groupUser.getUserId()) {
                    modifyPermissionParam = param;
                    break;
                }
            }
            // Types 1 to 4 pick the notice, disable-send-message, add-user and delete-user flags;
            // any other type sends the entry unchanged.
            switch (entity.getType()) {
                case 1:
                    modifyPermissionParam.setNoticePermission(!value);
                    break;
                case 2:
                    modifyPermissionParam.setDisableSendMsgPermission(!value);
                    break;
                case 3:
                    modifyPermissionParam.setAddUserPermission(!value);
                    break;
                case 4:
                    modifyPermissionParam.setDeleteUserPermission(!value);
                    break;
                default:
                    break;
            }
            // Copied to a final local for the callback, because modifyPermissionParam is
            // reassigned above and is not effectively final.
            ModifyPermissionParam finalModifyPermissionParam = modifyPermissionParam;
            GroupApi.getInstance().modifyPermission(modifyPermissionParam, new CommonCallback<ServerStatus>() {
                @Override
                public void onSuccess(ServerStatus serverStatus, String host) {
                    if (serverStatus.isSuccess()) {
                        mSwJurisdiction.setChecked(!value);
                        entity.setValue(!value);
                        upDateJurisdictions(finalModifyPermissionParam);
                    } else {
                        // Both a server-side failure and onError put the switch and entity back to
                        // the value read at the tap.
                        mSwJurisdiction.setChecked(value);
                        entity.setValue(value);
                        onError(serverStatus.getMessage());
                    }
                }

                @Override
                public void onError(String message) {
                    mSwJurisdiction.setChecked(value);
                    entity.setValue(value);
                    ToastUtils.show(message);
                }
            });
        }
    }

    /**
     * @Describe 同步数据
     */
    private void upDateJurisdictions(ModifyPermissionParam param) {
        // Replaces the first entry for the member, writes the list back and saves the group; with
        // no match nothing is written.
        ArrayList<ModifyPermissionParam> permissions = groupTable.getGroupPermissions();
        for (int i = 0; i < permissions.size(); i++) {
            if (permissions.get(i).getUserId() == groupUser.getUserId()) {
                permissions.set(i, param);
                groupTable.setGroupPermissions(permissions);
                DbManager.getInstance().saveOrUpdate(groupTable);
                return;
            }
        }
    }
}
