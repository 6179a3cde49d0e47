/*
 * Applies a group mute or unmute system event to the locally stored group and turns it into chat
 * notices. handle picks the stored group, or the receiver's own copy when the logged-in user acts
 * as that receiver's deputy. It then asks UserInfoCache to fetch any listed user it lacks before
 * setDisableMsg runs, either at once or from the fetch callback. setDisableMsg flips each listed
 * member's keepSilence flag, builds one system message for the muted list and one for the unmuted
 * list, and saves the group unless acting as deputy. It also posts GroupDisableSendMsg when the
 * logged-in user is listed, while getUserName supplies the group note name or the cached user
 * name.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForDisableSendMsg;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoSpeekHandler extends BaseGroupHandler<ImGroupSystemForDisableSendMsg> {
    public NoSpeekHandler(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        final ImSends imSends = model.getImSends();
        long groupId = data.getContentId();
        long imUserId = imSends.getRecieverId();
        final List<Long> addList = data.getContent().getAddList();
        final List<Long> removeList = data.getContent().getRemoveList();
        GroupTable mImGroup = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        // When acting as deputy for the receiver, the group is read through getGroupForUser for
        // that receiver, replacing the id lookup above.
        if (DeputyManager.getInstance().isDeputy(getUserInfo.getId(), imUserId)) {
            mImGroup = DbManager.getInstance().getGroupForUser(groupId, imUserId);
        }
        // A group that is not stored locally has no id or members to update, so the event is
        // skipped and setDisableMsg always gets a stored group.
        if (mImGroup == null) {
            return true;
        }
        // Effectively-final copy so the fetch callback below can capture whichever group was
        // chosen above.
        final GroupTable finalMImGroup = mImGroup;
        final List<Long> ids = new ArrayList<>();
        ids.addAll(addList);
        ids.addAll(removeList);
        // Both lists are merged only to find ids missing from UserInfoCache; when any are missing,
        // setDisableMsg runs inside the fetch callback, possibly after handle has already returned
        // true.
        List<Long> userIds = UserInfoCache.getInstance().getUncachedIds(ids);
        if (userIds.size() > 0) {
            UserInfoCache.getInstance().fetchUsers(userIds,
                    result -> setDisableMsg(addList, removeList, finalMImGroup, imSends, model.isOffline(), imUserId));
        } else {
            setDisableMsg(addList, removeList, finalMImGroup, imSends, model.isOffline(), imUserId);
        }
        return true;
    }

    /**
     * Runs once per event, after the cache has been asked for every listed id. Its steps run in
     * order: mark flags and collect names, post the notices, persist the group, then notify the
     * UI.
     */
    private void setDisableMsg(List<Long> addList, List<Long> removeList, GroupTable mImGroup, ImSends imSends,
                               boolean isOffline, long imUserId) {
        List<UserInfo> addUserInfos = new ArrayList<>();
        List<UserInfo> removeUserInfos = new ArrayList<>();
        StringBuilder addContent = new StringBuilder();
        StringBuilder removeContent = new StringBuilder();
        StringBuilder addRemarkContent = new StringBuilder();
        StringBuilder removeRemarkContent = new StringBuilder();
        ArrayList<GroupTable.GroupUser> groupUsers = mImGroup.getImGroupUsers();
        long groupId = mImGroup.getId();
        long userId = -1;
        boolean isSendSuccess = false;
        boolean isSendError = false;
        // Each muted id adds display text to two builders: addContent from the user id and
        // addRemarkContent from the resolved name. The logged-in user is written as the localized
        // "you" string and sets isSendSuccess instead of getting a UserInfo entry.
        for (int i = 0; i < addList.size(); i++) {
            userId = addList.get(i);
            if (userId == getUserInfo.getId()) {
                isSendSuccess = true;
                addContent.append(GroupManager.getInstance().getDisplayName(HgApp.mContext.getString(R.string.you)));
                addRemarkContent.append(GroupManager.getInstance().getDisplayName(HgApp.mContext.getString(R.string.you)));
            } else {
                //添加用户说明禁言
                String noteName = RemarkManager.getInstance().getRemarkName(userId);
                String oldnoteName = getUserName(userId, 0, mImGroup);
                String nickName = getUserName(userId, 1, mImGroup);
                String name = nickName;
                // Name priority is remark name, then group note name, then cached nickname.
                // Example: no remark and note "Ann" gives "Ann"; no remark and no note gives the
                // cached name. For a user absent from the group, oldnoteName already holds the
                // cached name.
                if (TextUtils.isEmpty(noteName)) {
                    if (!TextUtils.isEmpty(oldnoteName)) {
                        name = oldnoteName;
                    }
                } else {
                    name = noteName;
                }
                addUserInfos.add(new UserInfo(userId, name, name, noteName, oldnoteName, ""));
                addContent.append(GroupManager.getInstance().getDisplayName(userId));
                addRemarkContent.append(GroupManager.getInstance().getDisplayName(name));
            }
            // Every member row with this id, the logged-in user's included, is marked silenced;
            // ids not in the group change nothing.
            for (GroupTable.GroupUser imGroupUser : groupUsers) {
                if (imGroupUser.getUserId() == userId) {
                    imGroupUser.setKeepSilence(true);
                }
            }
        }
        // Mirror of the muted loop: unmuted ids fill the remove builders, the logged-in user sets
        // isSendError, and matching rows get keepSilence false.
        for (int i = 0; i < removeList.size(); i++) {
            userId = removeList.get(i);
            if (userId == getUserInfo.getId()) {
                isSendError = true;
                removeContent.append(GroupManager.getInstance().getDisplayName(HgApp.mContext.getString(R.string.you)));
                removeRemarkContent.append(GroupManager.getInstance().getDisplayName(HgApp.mContext.getString(R.string.you)));
            } else {
                //移除禁言修改禁言状态
                String noteName = RemarkManager.getInstance().getRemarkName(userId);
                String oldnoteName = getUserName(userId, 0, mImGroup);
                String nickName = getUserName(userId, 1, mImGroup);
                String name = nickName;
                if (TextUtils.isEmpty(noteName)) {
                    if (!TextUtils.isEmpty(oldnoteName)) {
                        name = oldnoteName;
                    }
                } else {
                    name = noteName;
                }
                removeUserInfos.add(new UserInfo(userId, name, name, noteName, oldnoteName, ""));
                removeContent.append(GroupManager.getInstance().getDisplayName(userId));
                removeRemarkContent.append(GroupManager.getInstance().getDisplayName(name));
            }
            for (GroupTable.GroupUser imGroupUser : groupUsers) {
                if (imGroupUser.getUserId() == userId) {
                    imGroupUser.setKeepSilence(false);
                }
            }
        }
        // Built only for a non-empty list, so each builder has had at least one display name
        // appended before its last character is trimmed. The chat text uses the name-based remark
        // string, while the id-based msg goes into the encoded remark model together with
        // addUserInfos.
        if (addList.size() > 0) {
            String remark = AppContextHolder.getInstance().getContext().getString(R.string.group_member_disabled_send_yes,
                    addRemarkContent.substring(0, addRemarkContent.length() - 1));
            String msg = AppContextHolder.getInstance().getContext().getString(R.string.group_member_disabled_send_yes,
                    addContent.substring(0, addContent.length() - 1));
            ImSystemRemarkModel imSystemRemind = new ImSystemRemarkModel(0, msg, addUserInfos);
            String strRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemind);
            ChatMsgTable chatMsg = ChatMsgBuilder.getInstance().build(groupId, mImGroup.getName(), mImGroup.getAvatar(),
                    remark, false, groupId, 5, strRemark, imSends.getUniqueKey(), imSends.getServerTime(), imUserId);
            notice(groupId, chatMsg, imSends, 5, isOffline);
        }
        // Same as above for the unmuted list; an event naming users in both lists yields two
        // separate notices.
        if (removeList.size() > 0) {
            String remark = AppContextHolder.getInstance().getContext().getString(R.string.group_member_disabled_send_no,
                    removeRemarkContent.substring(0, removeRemarkContent.length() - 1));
            String msg = AppContextHolder.getInstance().getContext().getString(R.string.group_member_disabled_send_no,
                    removeContent.substring(0, removeContent.length() - 1));
            ImSystemRemarkModel imSystemRemind1 = new ImSystemRemarkModel(0, msg, removeUserInfos);
            String strRemark1 = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemind1);
            ChatMsgTable chatMsg = ChatMsgBuilder.getInstance().build(groupId, mImGroup.getName(), mImGroup.getAvatar(),
                    remark, false, groupId, 5, strRemark1, imSends.getUniqueKey(), imSends.getServerTime(), imUserId);
            notice(groupId, chatMsg, imSends, 5, isOffline);
        }
        // In deputy mode the keepSilence changes stay on the in-memory copy and are not saved.
        if (!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), imUserId)) {
            mImGroup.setImGroupUsers(groupUsers);
            DbManager.getInstance().saveOrUpdate(mImGroup);
        }
        //当前用户被禁言或解禁时通知界面
        if (isSendSuccess) {
            EventBusManager.GroupDisableSendMsg msg = new EventBusManager.GroupDisableSendMsg();
            msg.setUserDisabled(true);
            msg.setDisabled(true);
            EventBus.getDefault().post(msg);
        }
        if (isSendError) {
            EventBusManager.GroupDisableSendMsg msg = new EventBusManager.GroupDisableSendMsg();
            msg.setUserDisabled(true);
            msg.setDisabled(false);
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * type 0 returns the member's group note name and any other type the cached user name; a user
     * not found in the group's member list gets the cached name whatever the type.
     */
    private String getUserName(Long userId, int type, GroupTable mImGroup) {
        ArrayList<GroupTable.GroupUser> groupUsers = mImGroup.getImGroupUsers();
        for (GroupTable.GroupUser imGroupUser : groupUsers) {
            if (imGroupUser.getUserId() == userId) {
                if (type == 0) {
                    return imGroupUser.getNoteName();
                } else {
                    return UserInfoCache.getInstance().getUserName(userId);
                }
            }
        }
        return UserInfoCache.getInstance().getUserName(userId);
    }
}
