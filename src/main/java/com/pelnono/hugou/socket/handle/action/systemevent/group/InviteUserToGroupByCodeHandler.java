/*
 * Handles a user joining a group through a shared QR code. It builds a system notice that names
 * the joined user and the sharer, and it updates the stored group. handle calls setMsgData twice.
 * The first call runs at once with no message and saves a new chat message, using whatever names
 * are already cached. The second runs in the loadUsers callback with that message: it appends the
 * new members to the group and refreshes the message through updateChat. UpdateGroupInfoEvent is
 * posted as soon as the load is requested, without waiting for the callback.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImGroupSystemForQrcodeInviteContent;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupSystemForQrcodeInvite;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码邀请进群
 */
public class InviteUserToGroupByCodeHandler extends BaseGroupHandler<ImGroupSystemForQrcodeInvite> {

    public InviteUserToGroupByCodeHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel systemEventHandleModel) {
        super.handle(systemEventHandleModel);
        final ImSends imSends = systemEventHandleModel.getImSends();
        final long serverTime = systemEventHandleModel.getImSends().getServerTime();
        final long messageSoure = imSends.getRecieverId();
        List<GroupUserInfoEntity> userInfos = new ArrayList<>();
        final long operId = data.getContent().getSharerUser().getUserId();

        // The stored group is preferred; the group info carried in the event is used only when the
        // database has no row for that id.
        GroupTable groupTable = DbManager.getInstance().getGroupById(data.getContent().getGroupInfo().getId());
        if(null == groupTable){
            groupTable = data.getContent().getGroupInfo();
        }

        userInfos = data.getContent().getUserList();

        // The sharer and every listed joiner are loaded, so the callback pass can resolve all of
        // their names.
        List<Long> userIds = new ArrayList<>();
        userIds.add(operId);
        for(GroupUserInfoEntity entity : userInfos){
            userIds.add(entity.getUserId());
        }

        // The offline flag is set only when the event arrived offline and the user is not
        // currently in a chat.
        final boolean isOffline = systemEventHandleModel.isOffline() && !systemEventHandleModel.isChating();
        final List<GroupUserInfoEntity> finalUserInfos = userInfos;
        final GroupTable finalGroupTable = groupTable;
        // This first pass saves and returns a message; the callback pass gets it back and updates
        // it instead of saving another.
        final ChatMsgTable tempChatMsgTable = setMsgData(null, operId, finalGroupTable,
                                            imSends, messageSoure, serverTime, isOffline, finalUserInfos);
        UserInfoCache.getInstance().loadUsers(userIds,
                infos -> setMsgData(tempChatMsgTable, operId, finalGroupTable, imSends, messageSoure, serverTime, isOffline, finalUserInfos));

        EventBus.getDefault().post(new EventBusManagerSocket.UpdateGroupInfoEvent());
        return true;
    }

    /**
     * 群内增加用户
     * 修改DB中的群信息
     */
    private ChatMsgTable setMsgData(ChatMsgTable chatMsgTable, long operId, GroupTable groupTable,
            ImSends imSends, long messageSoure, long serverTime, boolean isOffline,
            List<GroupUserInfoEntity> userInfos){
        String uniqueKey = imSends.getUniqueKey();
        long sendTime = imSends.getServerTime();
        String soureNickName = "";
        String soureShowName = "";
        String nickNameUserName = "";
        List<UserInfo> userInfoList = new ArrayList<>();
        // For the sharer, the current user becomes the localized "you". Anyone else gets a remark
        // name if one is set, else the cached name, and is recorded in userInfoList for the system
        // remark.
        if(operId == getUserInfo.getId()){//分享者是自己
            soureNickName = HgApp.mContext.getString(R.string.you);
            soureShowName = HgApp.mContext.getString(R.string.you);
        }else{//其他成员邀请
            String name = UserInfoCache.getInstance().getName(operId);
            String remarkSoure = RemarkManager.getInstance().getRemarkName(operId);
            String nickName = remarkSoure;
            if(TextUtils.isEmpty(nickName)) nickName = name;
            // soureNickName is derived from the resolved name and feeds the visible message, while
            // soureShowName is derived from the user id and feeds the remark string.
            soureNickName = GroupManager.getInstance().getName(nickName);
            soureShowName = GroupManager.getInstance().getName(operId);
            userInfoList.add(new UserInfo(operId, nickName, nickName, remarkSoure,name,""));
        }

        String nickName = "";
        String showName = "";
        List<GroupTable.GroupUser> groupUsers = new ArrayList<>();
        // nickName and showName are overwritten for each entry, so after the loop they hold the
        // last listed user's names. If the current user is among the joiners, the group is
        // re-enabled with enabled type 0, and that entry is not added to groupUsers.
        for(GroupUserInfoEntity entity : userInfos){
            if(entity.getUserId() == getUserInfo.getId()){//加入的用户是自己
                nickName = HgApp.mContext.getString(R.string.you);
                showName = HgApp.mContext.getString(R.string.you);
                groupTable.setEnabled(true);
                groupTable.setEnabledType(0);
            }else{
                String remarkName = RemarkManager.getInstance().getRemarkName(entity.getUserId());
                String modifyNickName = entity.getNickName();
                nickNameUserName = entity.getNickName();
                // Name order for other joiners is local remark, then the entity's nickname, then
                // the cached name; e.g. empty remark, empty nickname and cache "Lee" give "Lee".
                if(TextUtils.isEmpty(entity.getNickName())) nickNameUserName = UserInfoCache.getInstance().getName(entity.getUserId());
                if(TextUtils.isEmpty(remarkName)){
                    if(!TextUtils.isEmpty(modifyNickName)) nickNameUserName = modifyNickName;
                }else{
                    nickNameUserName = remarkName;
                }
                nickName = GroupManager.getInstance().getName(nickNameUserName);
                showName = GroupManager.getInstance().getName(entity.getUserId());
                userInfoList.add(new UserInfo(entity.getUserId(), nickNameUserName, nickNameUserName, remarkName,modifyNickName,""));

                GroupTable.GroupUser gU = new GroupTable.GroupUser();
                gU.setUserId(entity.getUserId());
                gU.setNickName(nickNameUserName);
                gU.setRole(0);
                groupUsers.add(gU);
            }
        }

        // The same format string is used twice: showMessage takes the resolved names for display,
        // and remarkString takes the id-based names for the system remark.
        String showMessage = HgApp.mContext.getString(R.string.invite_group_qrcode, nickName, soureNickName);
        String remarkString = HgApp.mContext.getString(R.string.invite_group_qrcode, showName, soureShowName);

        ArrayList<GroupTable.GroupUser> tempGroupUser = groupTable.getImGroupUsers();
        // Members are appended only on the callback pass, when chatMsgTable is not null, so they
        // are added once, and the total is reset to the new list size. Nothing is appended when
        // the stored group has no member list.
        if(null != chatMsgTable && null != tempGroupUser && !groupUsers.isEmpty()){//更新群成员信息
            tempGroupUser.addAll(groupUsers);
            groupTable.setImGroupUsers(tempGroupUser);
            groupTable.setTotal(tempGroupUser.size());
        }

        // The group is saved on each pass unless the receiver id is a deputy of the current user.
        if(!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), messageSoure)){//不是副版时保存群信息
            DbManager.getInstance().saveOrUpdate(groupTable);
        }

        if(chatMsgTable == null) {
            //记录备注
            ImSystemRemarkModel showMsg = new ImSystemRemarkModel(0, remarkString, userInfoList);
            String remarkMessage = ImSystemRemarkUtils.getInstance().setImRemarkString(showMsg);
            ImRemarkModel remarkModel = new ImRemarkModel();
            // The remark's send and receive times use the device clock, not the server time.
            remarkModel.setSendTime(System.currentTimeMillis());
            remarkModel.setReciveTime(System.currentTimeMillis());

            String serTime = String.valueOf(sendTime);
            // Without a unique key, the group id and server time are joined as text, e.g. group 42
            // at server time 1000 gives "421000".
            if(TextUtils.isEmpty(uniqueKey)) uniqueKey = groupTable.getId() + serTime;
            ChatMsgTable msgTable = new ChatMsgTable();
            msgTable.setTo(new ImSoureModel(groupTable.getId(), groupTable.getAvatar(), groupTable.getName()));
            msgTable.setChatId(groupTable.getId());
            msgTable.setUniqueKey(uniqueKey);
            msgTable.setTime(imSends.getTime());
            msgTable.setMessage(showMessage);
            msgTable.setMsgType(101);
            msgTable.setIsFire(false);
            msgTable.setRemark(remarkModel);
            msgTable.setChatType(5);
            msgTable.setMsgStatus(2);
            msgTable.setSystemRemark(remarkMessage);
            msgTable.setDeputyId(messageSoure);
            msgTable.setServerTime(serverTime);
            // The database id returned by saveChatMsg is set on the table that goes back to handle
            // for the callback pass.
            long mId = saveChatMsg(msgTable);
            msgTable.setId(mId);
            return msgTable;
        }else{
            // Callback pass: updateChat gives the existing message the refreshed text, remark and
            // user list, and the method returns null.
            updateChat(chatMsgTable, showMessage, remarkString, userInfoList, imSends, 5021, isOffline);
        }
        return null;
    }

}
