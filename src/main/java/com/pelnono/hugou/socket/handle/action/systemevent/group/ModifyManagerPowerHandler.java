/*
 * Applies a server-sent permission change for one member to the locally stored group. If the group
 * is stored, handle walks its permission list, replaces the entry whose user id matches the
 * changed member, saves the group and stops; with no match nothing is saved. Inside the same loop,
 * if the change removes the current user's add-user permission, the pending review count in the
 * group's draft is cleared and a GroupUserApply event for the group is posted.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.ModifyPermissionParam;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyManagerPowerHandler extends BaseGroupHandler<ImGroupSystemForPermission> {

    public ModifyManagerPowerHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel systemEventHandleModel) {
        super.handle(systemEventHandleModel);
        long groupId = data.getContentId();
        // The draft lookup below is keyed by group id, 5 and this receiver id.
        final long renewId = systemEventHandleModel.getImSends().getRecieverId();//副版ID
        ModifyPermissionParam param = data.getContent();

        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        // When the group is not stored locally, the change is dropped and the event still counts
        // as handled.
        if(null == groupTable) return true;//本地没有该群

        List<ModifyPermissionParam> permission = groupTable.getGroupPermissions();

        // The draft check sits inside the loop, so it runs only when the permission list is
        // non-empty. After the count is cleared, later iterations see zero and skip it.
        for(int i = 0; i < permission.size(); i++){
            DraftTable draftTable = DraftDao.getInstance().getDraft(groupId, 5, renewId);
            boolean isAddPermission = (param.getUserId() == getUserInfo.getId()) && !param.isAddUserPermission();//这次修改是改我的权限,且取消了加人审核权限

            if(null != draftTable && draftTable.getNoticeNum() > 0 && isAddPermission){//有审核消息
                draftTable.setNoticeNum(0);//消除审核提示数量
                DraftDao.getInstance().saveOrUpdate(draftTable);
                EventBusManagerSocket.GroupUserApply event = new EventBusManagerSocket.GroupUserApply();
                event.setGroupId(groupId);
                EventBus.getDefault().post(event);
            }

            if(permission.get(i).getUserId() == param.getUserId()){
                permission.set(i, param);
                groupTable.setGroupPermissions((ArrayList<ModifyPermissionParam>) permission);
                DbManager.getInstance().saveOrUpdate(groupTable);
                break;
            }
        }
        return true;
    }

}
