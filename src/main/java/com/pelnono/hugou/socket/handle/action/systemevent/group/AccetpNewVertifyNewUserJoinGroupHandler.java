/*
 * Handles a request to join a group. It first decides whether the current user may add members.
 * Only if so does it raise the notice count on the receiver's draft row for the group, create or
 * refresh the group's message-list row with the server time, and post a GroupUserApply event when
 * the event is live. The method returns true in both branches, so a refused permission still
 * counts as handled.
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
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForApply;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 请求进群的消息
 */

public class AccetpNewVertifyNewUserJoinGroupHandler extends BaseGroupHandler<ImGroupSystemForApply> {
    public AccetpNewVertifyNewUserJoinGroupHandler(GetUserInfo user) {
        super(user);
    }

    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        super.handle(handleModel);
        long groupId = data.getContentId();
        long userId = handleModel.getImSends().getRecieverId();
        //判断是否是管理员
        boolean isAddUserPermission = true;//默认有权限
        // Without a stored group row, the default of true stands.
        GroupTable groupTabel = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTabel != null) {
            List<ModifyPermissionParam> mGroupPermisionList = groupTabel.getGroupPermissions();
            for (int i = 0; i < mGroupPermisionList.size(); i++) {
                ModifyPermissionParam modifyPermissionParam = mGroupPermisionList.get(i);
                // The first entry whose user id matches the current user decides the flag; if no
                // entry matches, the default of true is kept. This match uses getUserInfo's id,
                // while the rows below are keyed by the event's receiver id.
                if (modifyPermissionParam != null && modifyPermissionParam.getUserId() == getUserInfo.getId()) {
                    isAddUserPermission = modifyPermissionParam.isAddUserPermission();
                    break;
                }
            }
        }

        if (isAddUserPermission) {
            MsgLogTable logTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, userId);
            DraftTable draftTable = DraftDao.getInstance().getDataByChatIdAndChatType(groupId, 5, userId);
            if (draftTable != null) {
                // An existing count grows by one, for example from 4 to 5; a new row starts at 1.
                draftTable.setNoticeNum(draftTable.getNoticeNum() + 1);
                DraftDao.getInstance().saveOrUpdate(draftTable);
            } else {
                draftTable = new DraftTable();
                draftTable.setChatId(groupId);
                draftTable.setDeputyId(userId);
                draftTable.setChatType(5);
                draftTable.setNoticeNum(1);
                DraftDao.getInstance().saveOrUpdate(draftTable);
            }
            if (logTable == null) {
                //更新消息列表
                MsgLogTable table = new MsgLogTable();
                table.setTime(handleModel.getImSends().getServerTime());
                table.setContent("");
                table.setChatType(5);
                // A new row gets empty content and message type 9, with chat type 5, the same key
                // used in the lookups above.
                table.setMsgType(9);
                table.setChatId(groupId);
                table.setDeputyId(userId);
                MsgLogDao.getInstance().saveOrUpdate(table);
            } else {
                // An existing row keeps its content and type; only its time moves to the server
                // time.
                logTable.setTime(handleModel.getImSends().getServerTime());
                MsgLogDao.getInstance().saveOrUpdate(logTable);
            }

            if (!handleModel.isOffline()) {
                EventBusManagerSocket.GroupUserApply apply = new EventBusManagerSocket.GroupUserApply();
                apply.setGroupId(groupId);
                EventBus.getDefault().post(apply);
            }
        }
        return true;
    }
}
