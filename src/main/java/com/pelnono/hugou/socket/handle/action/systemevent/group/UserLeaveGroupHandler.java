/*
 * Applies a server notice that a member left a group. When the group is stored and the receiving
 * account is not a deputy of the signed-in user, the leaver is removed from the stored member
 * list, the total is recounted and, if the leaver is the signed-in user, the group is disabled. A
 * chat notice is then written in two stages: a message saved at once with the names currently
 * cached, then rewritten after the leaver's user info is loaded. The notice is only created when
 * the viewer may see it. A group-info refresh event is posted in every case.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupUserOutSystem;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserLeaveGroupHandler extends BaseGroupHandler<ImGroupUserOutSystem> {

    public UserLeaveGroupHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(final SystemEventHandleModel model) {
        super.handle(model);
        final ImSends imSends = model.getImSends();
        long serverTime = model.getImSends().getServerTime();
        final long groupId = data.getContent().getGroupId();
        final long operateId = data.getOperationId();
        final String noteName = data.getContent().getNoteName();
        final long deputyId = imSends.getRecieverId();
        final long userId = getUserInfo.getId();

        final GroupTable groupTable = getGroupById(groupId);
        // A second query is needed because getGroupById returns a blank object instead of null, so
        // its result cannot tell whether a row exists.
        final boolean groupStored = DbManager.getInstance().getQueryById(GroupTable.class, groupId) != null;
        if (groupStored && !DeputyManager.getInstance().isDeputy(getUserInfo.getId(), deputyId)) {
            ArrayList<GroupTable.GroupUser> imGroupUsers = groupTable.getImGroupUsers();
            // Only the first matching member is removed, and the loop stops there. If the leaver
            // is not listed, the list and total stay as they were.
            for (int i = 0; i < imGroupUsers.size(); i++) {
                if (imGroupUsers.get(i).getUserId() == data.getOperationId()) {
                    imGroupUsers.remove(imGroupUsers.get(i));
                    break;
                }
            }

            if (data.getOperationId() == getUserInfo.getId()) {
                // The signed-in user left, so the group is marked disabled with enabled type 103.
                groupTable.setEnabled(false);
                groupTable.setEnabledType(103);
            }

            groupTable.setImGroupUsers(imGroupUsers);
            groupTable.setTotal(imGroupUsers.size());

            DbManager.getInstance().saveOrUpdate(groupTable);
        }

        List<Long> ids = new ArrayList<>();
        ids.add(data.getOperationId());

        //检查是否有权限查看消息
        if (isManager(groupTable, userId) || operateId == userId || operateId == deputyId) {
            //创建临时消息
            final ChatMsgTable msg = setTempMsg(groupTable, groupId, imSends, deputyId, serverTime, operateId, noteName);
            //校验用户名称
            UserInfoCache.getInstance().loadUsers(ids, list -> {
                setMsgData(msg, imSends, operateId, noteName, model.isOffline());
            });

        }

        //更新群组信息
        EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());

        return true;
    }

    /**
     * 设置临时消息
     */
    private ChatMsgTable setTempMsg(GroupTable groupTable, long groupId, ImSends imSends, long userIdForGroup, long serverTime, long chatId, String noteName) {
        String message = "";
        String sourceContent = "";

        String uniqueKey = imSends.getUniqueKey();
        long time = imSends.getServerTime();

        List<UserInfo> groupUsers = new ArrayList<>();

        //获取用户名称
        String remarkName = RemarkManager.getInstance().getRemarkName(chatId);
        String userName = UserInfoCache.getInstance().getUserName(chatId);
        if (!TextUtils.isEmpty(remarkName)) {
            userName = remarkName;
        } else if (!TextUtils.isEmpty(noteName)) {
            userName = noteName;
        }

        //判断当前用户是否是自己
        if (chatId == getUserInfo.getId()) {
            String s = HgApp.mContext.getString(R.string.you);
            String signal = HgApp.mContext.getString(R.string.group_member_out, s);
            message = signal;
        } else {
            groupUsers.add(new UserInfo(chatId, userName, userName, remarkName, noteName, ""));
            String sourceInviter = HgApp.mContext.getString(R.string.group_member_out, GroupManager.getInstance().getName(data.getOperationId()));
            sourceContent = sourceInviter;
            String showInviter = HgApp.mContext.getString(R.string.group_member_out, GroupManager.getInstance().getName(userName));
            message = showInviter;
        }

        ImSystemRemarkModel remarkModel = new ImSystemRemarkModel(0, sourceContent, groupUsers);
        String systemRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(remarkModel);

        ImRemarkModel imRemarkModel = new ImRemarkModel();
        // Send and receive times come from the device clock, while the message time and server
        // time come from the notice.
        imRemarkModel.setSendTime(System.currentTimeMillis());
        imRemarkModel.setReciveTime(System.currentTimeMillis());
        String t = String.valueOf(time);
        // A missing unique key falls back to the group id concatenated with the server time as a
        // string. For example, group 12 and time 345 give "12345".
        String groupKey = TextUtils.isEmpty(uniqueKey) ? groupId + t : uniqueKey;
        ChatMsgTable msg = new ChatMsgTable();
        msg.setTo(new ImSoureModel(groupId, groupTable.getAvatar(), groupTable.getName()));
        msg.setChatId(groupId);
        msg.setUniqueKey(groupKey);
        msg.setTime(imSends.getTime());
        msg.setMessage(message);
        msg.setMsgType(101);
        msg.setIsFire(false);
        msg.setRemark(imRemarkModel);
        msg.setChatType(5);
        msg.setMsgStatus(2);
        msg.setSystemRemark(systemRemark);
        msg.setDeputyId(userIdForGroup);
        msg.setServerTime(serverTime);

        long id = saveChatMsg(msg);
        msg.setId(id);
        return msg;
    }

    /**
     * set show message and source message
     */
    private void setMsgData(ChatMsgTable msg, ImSends imSends, long chatId, String noteName, boolean isOffline) {
        String message = "";
        String sourceContent = "";
        List<UserInfo> groupUsers = new ArrayList<>();

        //获取用户名称
        String remarkName = RemarkManager.getInstance().getRemarkName(chatId);
        String userName = UserInfoCache.getInstance().getUserName(chatId);
        if (!TextUtils.isEmpty(remarkName)) {
            userName = remarkName;
        } else if (!TextUtils.isEmpty(noteName)) {
            userName = noteName;
        }

        //判断当前用户是否是自己
        if (chatId == getUserInfo.getId()) {
            String s = HgApp.mContext.getString(R.string.you);
            String signal = HgApp.mContext.getString(R.string.group_member_out, s);
            message = signal;
            updateChat(msg, message, sourceContent, groupUsers, imSends, 506, isOffline);
        } else {
            groupUsers.add(new UserInfo(chatId, userName, userName, remarkName, noteName, ""));
            String sourceInviter = HgApp.mContext.getString(R.string.group_member_out, GroupManager.getInstance().getName(data.getOperationId()));
            sourceContent = sourceInviter;
            String showInviter = HgApp.mContext.getString(R.string.group_member_out, GroupManager.getInstance().getName(userName));
            message = showInviter;

            updateChat(msg, message, sourceContent, groupUsers, imSends, 506, isOffline);
        }
    }

    /**
     * Never returns null: a missing row becomes a blank GroupTable. Callers that must know whether
     * the row exists query again.
     */
    private GroupTable getGroupById(long groupId) {
        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        if (groupTable == null) groupTable = new GroupTable();
        return groupTable;
    }
}
