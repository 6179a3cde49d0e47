/*
 * Applies a remove-members group event. When the logged-in user is the operator, each removed
 * member gets its own system notice. Otherwise each removed member goes through setMsgData, which
 * prunes the member list and builds a notice only when isManager holds, fetching users missing
 * from UserInfoCache first. The entry for the logged-in user, or for the receiver in deputy mode,
 * instead clears map sharing, posts a removal notice naming the localized "you" and, unless
 * deputy, marks the group disabled. Group name and avatar come from the stored group, or from the
 * event payload when none is stored.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.ImGroupRemoveUserSystem;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 移除群成员
 */
public class RemoveUserFromGroupHandler extends BaseGroupHandler<ImGroupRemoveUserSystem> {

    public RemoveUserFromGroupHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        boolean bChating = model.isChating();
        long uniqueKeyOfChating = model.getChatingId();
        ImSends imSends = model.getImSends();
        int persocChatType = model.getChatType();
        GroupUserInfoEntity operatorUser = data.getContent().getOperatorUser();
        long serverTime = model.getImSends().getServerTime();
        long groupId = data.getContentId();
        long imUserId = imSends.getRecieverId();
        final List<GroupUserInfoEntity> list = data.getContent().getUserList();
        // True when the logged-in user acts as deputy for this event's receiver; it decides which
        // entry counts as self and whether group rows are written.
        boolean isDeputy = DeputyManager.getInstance().isDeputy(getUserInfo.getId(), imUserId);
        GroupTable mImGroup = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        // Map-share row for this group, looked up with the same type value 5 used when deleting it
        // below.
        MapShareTable mapShare = MapShareDao.getInstance().getMapShare(groupId, 5);
        String groupName;
        String groupAvatar;
        if (mImGroup != null) {
            groupName = mImGroup.getName();
            groupAvatar = mImGroup.getAvatar();
        } else {
            groupName = data.getContent().getGroupInfo().getName();
            groupAvatar = data.getContent().getGroupInfo().getAvatar();
        }
        // Operator path: this branch writes no group data itself, only one notice and one refresh
        // event per removed member.
        if (operatorUser != null && operatorUser.getUserId() == getUserInfo.getId()) {
            for (GroupUserInfoEntity info : list) {
                List<UserInfo> userInfo = new ArrayList<>();
                String noteName = RemarkManager.getInstance().getRemarkName(info.getUserId());
                String nickName = info.getNoteName();
                String old = UserInfoCache.getInstance().getUserName(info.getUserId());
                String name = nickName;
                // Name priority is remark name, then the note name from the event, then the cached
                // user name. Example: no remark and note "Lee" gives "Lee".
                if (TextUtils.isEmpty(noteName)) {
                    if (TextUtils.isEmpty(nickName)) {
                        name = old;
                    }
                } else {
                    name = noteName;
                }
                userInfo.add(new UserInfo(info.getUserId(), name, name, noteName, old, ""));
                // remark comes from the id-based display name and msg from the resolved name, each
                // with its last character trimmed; the chat text is msg while remark goes into the
                // encoded system remark. This notice uses the member's own group id and passes no
                // ImSends.
                String remark = HgApp.mContext.getString(R.string.group_member_remove, GroupManager.getInstance().getDisplayName(info.getUserId()).substring(0, GroupManager.getInstance().getDisplayName(info.getUserId()).length() - 1));
                String msg = HgApp.mContext.getString(R.string.group_member_remove, GroupManager.getInstance().getDisplayName(name).substring(0, GroupManager.getInstance().getDisplayName(name).length() - 1));
                ImSystemRemarkModel imSystemRemind = new ImSystemRemarkModel(0, remark, userInfo);
                String strRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemind);
                ChatMsgTable chatMsgTable1 = ChatMsgBuilder.getInstance().build(groupId, imSends.getTime(),groupName, groupAvatar,msg, bChating, uniqueKeyOfChating,persocChatType,strRemark,imSends.getUniqueKey(),imSends.getRecieverId(), imSends.getServerTime());
                notice(info.getGroupId(), chatMsgTable1, null, 5, model.isOffline());
                EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
            }
        } else {
            for (GroupUserInfoEntity info : list) {
                // A removed member counts as another user unless it is the logged-in user or, in
                // deputy mode, the receiver. Example: acting as deputy for receiver 42, an entry
                // for 42 takes the else branch like the logged-in user's own entry.
                if (info.getUserId() != getUserInfo.getId() && (!isDeputy || info.getUserId() != imSends.getRecieverId())) {
                    //设置被移除的其他成员的信息
                    final List<UserInfo> userInfo = new ArrayList<>();
                    // Uncached users are fetched first. The callback can run after handle has
                    // returned, so it posts its own refresh event once the data is updated.
                    if (UserInfoCache.getInstance().getCachedUser(info.getUserId()) != null) {
                        setMsgData(groupId, isDeputy, mImGroup, info, userInfo, imSends, bChating, uniqueKeyOfChating, persocChatType, imUserId, serverTime, model.isOffline());
                    } else {
                        List<Long> userIds = new ArrayList<>();
                        userIds.add(info.getUserId());
                        UserInfoCache.getInstance().fetchUsers(userIds,
                                result -> {
                                    setMsgData(groupId, isDeputy, mImGroup, info, userInfo, imSends, bChating, uniqueKeyOfChating, persocChatType, imUserId, serverTime, model.isOffline());
                                    EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
                                });
                    }
                } else {
                    //是自己的话会走这里
                    if (mapShare != null) {
                        MapShareDao.getInstance().deleteMapShare(groupId, 5);
                        EventBus.getDefault().post(new EventBusManager.GroupErrorForMapSharing());
                    }
                    String they = HgApp.mContext.getString(R.string.you);
                    String str = HgApp.mContext.getString(R.string.group_member_remove_out,they);
                    ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(), groupName,
                            groupAvatar,str, bChating, uniqueKeyOfChating,persocChatType, imSends.getRecieverId(), imSends.getServerTime());
                    //被踢，更新自己群列表
                    if (!isDeputy) {
                        GroupTable groupTable ;
                        if (mImGroup == null) {
                            groupTable = new GroupTable();
                            groupTable.setId(groupId);
                            groupTable.setName(groupName);
                            groupTable.setAvatar(groupAvatar);
                        } else
                            groupTable = mImGroup;
                        groupTable.setEnabled(false);
                        groupTable.setEnabledType(104);
                        saveOrUpdateGroup(groupTable);
                    }
                    notice(groupId,chatMsgTable, imSends, data.getContentType(), model.isOffline());
                }
            }
        }

        //3.刷新群成员逻辑
        EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
        return true;
    }

    /**
     * @param mImGroup 记住这个本地数据库查出来的 group 可能为 null 需要 new 一个
     */
    private void setMsgData(long groupId, boolean isDeputy, GroupTable mImGroup, GroupUserInfoEntity info, List<UserInfo> userInfo, ImSends imSends, boolean bChating, long uniqueKeyOfChating, int chatType, long imUserId, long serverTime, boolean isOffline) {
        // Uses the same name priority as handle, remark then event note then cached name, but
        // passes the event note where handle passes the cached name. Non-deputy: removes the
        // member from the group copy and saves it if stored. Deputy: leaves tables untouched. A
        // notice is sent only when isManager holds for the relevant user.
        String noteName = RemarkManager.getInstance().getRemarkName(info.getUserId());
        String nickName = info.getNoteName();
        String old = UserInfoCache.getInstance().getUserName(info.getUserId());
        String name = old;
        if (TextUtils.isEmpty(noteName)) {
            if (!TextUtils.isEmpty(nickName)) {
                name = nickName;
            }
        } else {
            name = noteName;
        }
        userInfo.add(new UserInfo(info.getUserId(), name, name, noteName, nickName, ""));
        String remark = HgApp.mContext.getString(R.string.group_member_remove_out, GroupManager.getInstance().getDisplayName(info.getUserId()).substring(0, GroupManager.getInstance().getDisplayName(info.getUserId()).length() - 1));
        String msg = HgApp.mContext.getString(R.string.group_member_remove_out, GroupManager.getInstance().getDisplayName(name).substring(0, GroupManager.getInstance().getDisplayName(name).length() - 1));
        ImSystemRemarkModel imSystemRemind = new ImSystemRemarkModel(0, remark, userInfo);
        String strRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemind);
        // A missing group yields an empty placeholder so the code below can run; it is never
        // saved, because saving requires mImGroup to be non-null.
        GroupTable imGroup = mImGroup == null ? new GroupTable() : mImGroup;
        ChatMsgTable chatMsgTable = null;
        if (!isDeputy) {
            if (imGroup.getImGroupUsers() == null) imGroup.setImGroupUsers(new ArrayList<GroupTable.GroupUser>());
            ArrayList<GroupTable.GroupUser> groupUsers = imGroup.getImGroupUsers();
            // Every row matching the removed id is deleted, and total drops by one per deleted
            // row. Example: total 10 with one matching row becomes 9.
            Iterator<GroupTable.GroupUser> iterator = groupUsers.iterator();
            while (iterator.hasNext()) {
                GroupTable.GroupUser imGroupUser = iterator.next();
                if (imGroupUser.getUserId() == info.getUserId()) {
                    iterator.remove();
                    //移除一个群成员就-1
                    imGroup.setTotal(imGroup.getTotal() - 1);
                }
            }
            //再设置回去
            imGroup.setImGroupUsers(groupUsers);
            if (mImGroup != null) saveOrUpdateGroup(imGroup);
            // A notice is built only when isManager holds for the logged-in user; otherwise the
            // member list still changes but nothing is posted.
            if (isManager(imGroup, getUserInfo.getId())) {
                ChatMsgTable chatMsg = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(), imGroup.getName(),
                        imGroup.getAvatar(),
                        msg, bChating,
                        uniqueKeyOfChating,
                        chatType, strRemark,
                        imSends.getUniqueKey(), imUserId, serverTime);
                chatMsgTable = chatMsg;
            }

        } else {
            // Name and avatar come from the receiver's copy of the group, or an empty placeholder,
            // while the manager check still uses imGroup with the receiver id.
            GroupTable groupForUser = DbManager.getInstance().getGroupForUser(groupId, imUserId);
            GroupTable group = groupForUser == null ? new GroupTable() : groupForUser;
            if (isManager(imGroup, imUserId)) {
                // not save group info
                ChatMsgTable chatMsg = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(), group.getName(),group.getAvatar(),
                        msg, bChating,
                        uniqueKeyOfChating,
                        chatType, strRemark,
                        imSends.getUniqueKey(), imUserId, serverTime);
                chatMsgTable = chatMsg;
            }
        }
        // Null means no manager check passed, so nothing is noticed for this member.
        if (chatMsgTable != null)
            notice(groupId,chatMsgTable, imSends, data.getContentType(), isOffline);
    }

    /**
     * Every group write in this handler goes through here.
     */
    private void saveOrUpdateGroup(GroupTable imGroup) {
        DbManager.getInstance().saveOrUpdate(imGroup);
    }
}
