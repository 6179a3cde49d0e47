/*
 * Applies a server notice that group ownership has moved to another member. It takes the new owner
 * as the member whose role is 2 and makes sure that user is in UserInfoCache, loading them first
 * if needed. It then builds the chat notice and, unless the receiving account is a deputy of the
 * signed-in user, rewrites the stored creator, member roles and mute flags. A group-info refresh
 * event is posted right after the cache branch, whichever branch ran.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForTransfer;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TransferGroupToUserHandler extends BaseGroupHandler<ImGroupSystemForTransfer> {

    public TransferGroupToUserHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    /**
     * Always returns true. The new owner id sits in a one-element array because the loop reassigns
     * it and the lambda can only capture effectively final locals. If several members have role 2,
     * the last one wins. If none does, the id stays 0.
     */
    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        boolean chating = model.isChating();
        long chatingId = model.getChatingId();
        final ImSends imSends = model.getImSends();
        int chatType = model.getChatType();
        long serverTime = model.getImSends().getServerTime();
        ArrayList<GroupUserInfoEntity> list = data.getContent();
        final long[] userId = {0L};
        for (GroupUserInfoEntity user : list) {
            if (user.getRole() == 2) {
                userId[0] = user.getUserId();
            }
        }
        if (UserInfoCache.getInstance().getUserInfo(userId[0]) != null) {
            setMsgData(imSends, chating, chatingId, chatType , list, serverTime, userId[0], model.isOffline());
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(userId[0]);
            UserInfoCache.getInstance().loadUsers(ids, list1 -> {
                setMsgData(imSends, chating, chatingId, chatType , list, serverTime, userId[0], model.isOffline());
            });
        }
        EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
        return true;
    }

    /**
     * A failure anywhere inside the try is only logged by its message, so the stored group can end
     * up partly updated.
     */
    private void setMsgData(ImSends imSends, boolean chating, long chatingId, int chatType, ArrayList<GroupUserInfoEntity> list, long serverTime, long userId, boolean isOffline) {
        long userIdForGroup = imSends.getRecieverId();
        long id = data.getContentId();
        // Fallback title and icon for the notice when the group has no stored row. A new blank
        // GroupTable is used instead so the later setters have a target.
        String groupName = "群组";
        String groupIcon = "";
        GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, id);
        if (groupTable == null) groupTable = new GroupTable();
        else {
            groupName = groupTable.getName();
            groupIcon = groupTable.getAvatar();
        }

        // For a non-deputy receiver, the per-user group row replaces the generic one. Name and
        // icon were already read from the generic row, so the notice keeps them.
        if (!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), userIdForGroup)) {
            groupTable = DbManager.getInstance().getGroupByUser(id, userIdForGroup);
            if (groupTable == null) groupTable = new GroupTable();
        }
        try {
            // The member list read here is written back unchanged before the final save.
            ArrayList<GroupUserInfoEntity> userList = groupTable.getUserList();

            for(GroupUserInfoEntity user : list){
                if (user.getRole() == 2) {
                    groupTable.setCreator(user.getUserId());
                    // The signed-in user became owner: their role is saved as 2 before the notice,
                    // and a GroupDisableSendMsg with both flags false is posted, which lifts any
                    // send restriction in the open chat.
                    if (user.getUserId() == getUserInfo.getId()) {
                        String s = HgApp.mContext.getString(R.string.you);
                        String message = HgApp.mContext.getString(R.string.transfer_group_tip, s);
                        groupTable.setRole(2);
                        ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(), groupName, groupIcon, message, chating, chatingId, chatType, userIdForGroup, serverTime);
                        DbManager.getInstance().saveOrUpdate(groupTable);
                        notice(id, msg, imSends, data.getContentType(), isOffline);
                        EventBusManager.GroupDisableSendMsg msg1 = new EventBusManager.GroupDisableSendMsg();
                        msg1.setUserDisabled(false);
                        msg1.setDisabled(false);
                        EventBus.getDefault().post(msg1);
                    } else {
                        List<UserInfo> groupUsers = new ArrayList<>();
                        String remarkName = RemarkManager.getInstance().getRemarkName(user.getUserId());
                        String noteName = user.getNoteName();
                        // Display name precedence is remark name, then the server-sent note name,
                        // then the cached user name. For example, remark "" and note "Li" gives
                        // "Li".
                        String userName = UserInfoCache.getInstance().getUserName(user.getUserId());
                        if (!TextUtils.isEmpty(remarkName)) {
                            userName = remarkName;
                        } else if (!TextUtils.isEmpty(noteName)) {
                            userName = noteName;
                        }
                        String name = GroupManager.getInstance().getName(userName);
                        String n = GroupManager.getInstance().getName(user.getUserId());
                        groupUsers.add(new UserInfo(user.getUserId(), userName, userName, remarkName, noteName, ""));
                        // The stored message text is built from the resolved display name, while
                        // the system remark stores the id-based name together with the user entry.
                        String sourceContent = HgApp.mContext.getString(R.string.transfer_group_tip, name);
                        String showContent =HgApp.mContext.getString(R.string.transfer_group_tip ,n);
                        ImSystemRemarkModel remarkModel = new ImSystemRemarkModel(0, showContent, groupUsers);
                        String systemRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(remarkModel);
                        ChatMsgTable msg = ChatMsgBuilder.getInstance().build(id, imSends.getTime(), groupName, groupIcon, sourceContent, chating, chatingId, chatType, systemRemark, imSends.getUniqueKey(), userIdForGroup, serverTime);
                        notice(id, msg, imSends, data.getContentType(), isOffline);
                    }
                }
            }

            if (!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), userIdForGroup)) {
                ArrayList<GroupTable.GroupUser> users = groupTable.getImGroupUsers();
                for (GroupTable.GroupUser groupUser : users) {
                    // When the signed-in user is the new owner, every muted member is unmuted. In
                    // every case, any other role-2 member drops to 0 and the new owner becomes 2.
                    // For example, with new owner 7, the rows {3:2, 7:0} become {3:0, 7:2}.
                    if (userId == getUserInfo.getId() && groupUser.isKeepSilence()) {
                        groupUser.setKeepSilence(false);
                    }
                    if (groupUser.getRole() == 2 && groupUser.getUserId() != userId) {
                        groupUser.setRole(0);
                    }
                    if (groupUser.getUserId() == userId) {
                        groupUser.setRole(2);
                    }
                }
                // If someone else now owns the group, the signed-in user's stored role of 2 is
                // cleared.
                if (userId != getUserInfo.getId() && groupTable.getRole() == 2) {
                    groupTable.setRole(0);
                }
                groupTable.setCreator(userId);
                groupTable.setImGroupUsers(users);

                groupTable.setUserList(userList);
                DbManager.getInstance().saveOrUpdate(groupTable);
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
