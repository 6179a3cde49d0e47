/*
 * Turns a group system event into a saved system chat message and an updated group record.
 * getShowMsg first saves a placeholder message through setTempMsg, then setData looks up names
 * through UserInfoCache callbacks and builds two versions of the tip text: one with display names
 * and one with user tags. When that finishes, setUpdateChat saves the group, updateChat rewrites
 * the message and the conversation-list entry, and notice posts events and alerts. The
 * userInfoList passed in is shared along this whole chain: setData adds an entry for each person
 * it names, and updateChat serializes the list into the system remark.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.utils.AlertManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.DisturbManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the event payload type handed to BaseSystemEventHandler; subclasses read their parsed
 * payload after calling handle.
 */
public class BaseGroupHandler<T> extends BaseSystemEventHandler<T> {
    public BaseGroupHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    public boolean doGroupAction(){
        return false;
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        // The base handler processes the model first, and this method then reports the event as
        // handled; subclasses call it before reading their payload.
        super.handle(model);
        return true;
    }

    /**
     * 获取备注信息
     */
    protected String getNoteName(long userId, String conteName0,List<UserInfo> userInfoList) {
        // Returns the default unless a user in the list has a matching id; the first match's note
        // name wins even when it is empty, and an empty list returns the default.
        String conteName = conteName0;
        for (UserInfo userInfo : userInfoList) {
            if (userId == userInfo.getUserId()) {
                conteName = userInfo.getNoteName();
                break;
            }
        }
        return conteName;
    }

    protected void getShowMsg(final GroupTable getNewTable, final long operationId, List<GroupUserInfoEntity> userList, final List<UserInfo> userInfoList,
                              long contentId, long serverTime, String groupName, String groupImg,
                              int type, boolean isChating, long chatingId, int chatType, ImSends imSends, int contentType
            , long newServerTime, boolean isOffline, boolean isCreate) {
        // The placeholder row is saved before any name lookup, so the message already has a
        // database id when the callbacks later update it.
        ChatMsgTable tempMsg = setTempMsg(getNewTable, operationId, userList, userInfoList, contentId, serverTime, groupName,groupImg,imSends,newServerTime);
        setData(tempMsg, getNewTable, operationId, userList, userInfoList, contentId, imSends, contentType, isOffline, isCreate);

        // Posted as soon as setData returns, without waiting for the user-cache callbacks it
        // started.
        EventBusManagerSocket.UpdateGroupInfoEvent updateGroupInfoEvent = new EventBusManagerSocket.UpdateGroupInfoEvent();
        EventBus.getDefault().post(updateGroupInfoEvent);
    }

    protected ChatMsgTable setTempMsg(GroupTable getNewTable, long operationId, List<GroupUserInfoEntity> userList, final List<UserInfo> userInfoList,
                                      final long contentId, long serverTime, String groupName,String groupImg, ImSends imSends, long newServerTime) {
        // The receiver of the incoming message is used as the deputy id throughout this chain.
        final long deputyId = imSends.getRecieverId();
        final String uniqueKey = imSends.getUniqueKey();

        // Temporary remark text; updateChat replaces the system remark with the composed tip once
        // the names are known.
        ImSystemRemarkModel imSystemRemarkModel = new ImSystemRemarkModel(0, "系统消息", userInfoList);
        String imSystemRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemarkModel);

        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setSendTime(System.currentTimeMillis());
        imRemarkModel.setReciveTime(System.currentTimeMillis());


        String temp = String.valueOf(serverTime);
        // When the incoming key is empty, the key is contentId and serverTime joined as decimal
        // text; for example, contentId 12 and serverTime 1700 give "121700".
        String newUniqueKey = TextUtils.isEmpty(uniqueKey)?contentId + temp:uniqueKey;


        ChatMsgTable chatMsgTable = new ChatMsgTable();
        ImSoureModel imSoureModel = new ImSoureModel(contentId,groupImg,groupName);
        chatMsgTable.setTo(imSoureModel);
        chatMsgTable.setChatId(contentId);
        chatMsgTable.setUniqueKey(newUniqueKey);//消息唯一id
        // The message time comes from the socket message, while the server time comes from
        // newServerTime; serverTime is only used to build the key.
        chatMsgTable.setTime(imSends.getTime());
        chatMsgTable.setMessage(AppContextHolder.getInstance().getContext().getString(R.string.system_msg));
        chatMsgTable.setMsgType(101);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setRemark(imRemarkModel);
        // updateChat and notice look up the conversation entry by chatId, this chat type and the
        // deputy id.
        chatMsgTable.setChatType(5);
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setSystemRemark(imSystemRemark);
        chatMsgTable.setDeputyId(deputyId);
        chatMsgTable.setServerTime(newServerTime);


        // saveAndBack returns the new row id, which is kept on the object so the same record flows
        // on to updateChat.
        long id = saveChatMsg(chatMsgTable);
        chatMsgTable.setId(id);


        return chatMsgTable;
    }

    /**
     * Overridable hook that persists the placeholder and returns its id.
     */
    protected <T> long saveChatMsg(ChatMsgTable chatMsgTable) {
        return ChatMsgDao.getInstance().saveAndBack(chatMsgTable);
    }

    private void setData(final ChatMsgTable chatMsgTable, final GroupTable getNewTable, final long operationId, final List<GroupUserInfoEntity> userList, final List<UserInfo> userInfoList, final long contentId, final ImSends imSends, final int contentType, final boolean isOffline, final boolean isCreate) {
        final long deputyId = imSends.getRecieverId();
        // Single-element arrays let the anonymous callbacks assign names that the inner callback
        // later reads, because captured locals must be effectively final.
        final String[] createUserName = {""};
        final String[] systemCreateUserName = {""};
        UserInfoCache.getInstance().getUser(operationId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable result) {
                // The operator is shown as "you" when it is the current user or the deputy the
                // message was sent to.
                if(operationId == deputyId || operationId == getUserInfo.getId()){//1. operationId是当前用户或当前代理
                    createUserName[0] = AppContextHolder.getInstance().getContext().getString(R.string.you);
                    systemCreateUserName[0] = AppContextHolder.getInstance().getContext().getString(R.string.you);
                }else {//2. operationId既不是当前用户也不是当前代理
                    String ce = RemarkManager.getInstance().getRemark(operationId);
                    String note = getNoteName(operationId, "",userInfoList);
                    String contentName = getGroupName(getNewTable,operationId);
                    String newNote = "";
                    // Name priority is the stored remark, then the note name from userInfoList,
                    // then the group nickname or cached name. For example, no remark and note
                    // "Ann" gives "Ann".
                    if(TextUtils.isEmpty(ce)){
                        newNote = TextUtils.isEmpty(note)?contentName:note;
                    }else{
                        newNote = ce;
                    }
                    UserInfo userInfo = new UserInfo(operationId, contentName, newNote, ce, note,"");
                    // The operator is added to the shared list so that the serialized system
                    // remark can resolve its tag later.
                    userInfoList.add(userInfo);
                    createUserName[0] = GroupManager.getInstance().formatName(newNote);
                    // The plain tip uses the formatted name, and the system tip uses an id-based
                    // user tag instead.
                    systemCreateUserName[0] = GroupManager.getInstance().formatUserTag(operationId);
                }


                StringBuilder userNicksBuild = new StringBuilder();
                StringBuilder systemUserNicksBuild = new StringBuilder();
                final ArrayList<GroupTable.GroupUser> newGroupUserList = new ArrayList<>();
                final List<Long> userInfoLongList = new ArrayList<>();
                // Collects the ids of every listed user; an empty list skips the lookup and uses
                // the no-user tip.
                for (GroupUserInfoEntity data:userList) {
                    userInfoLongList.add(data.getUserId());
                }
                if(!userInfoLongList.isEmpty()){
                    UserInfoCache.getInstance().getUsers(userInfoLongList, new ResultCallback<List<CommonUserTable>>() {
                        @Override
                        public void callBack(List<CommonUserTable> userTables) {
                            // If the cache returns null or an empty list, nothing further runs:
                            // the placeholder message stays as saved, and no group or conversation
                            // update happens.
                            if (userTables != null && !userTables.isEmpty()) {
                                for (int i = 0; i < userTables.size(); i++) {
                                    CommonUserTable table = userTables.get(i);

                                    GroupTable.GroupUser user = new GroupTable.GroupUser();
                                    user.setAvatar(table.getAvatar());
                                    user.setUserId(table.getId());
                                    user.setNickName(table.getNickName());
                                    // Role 2 is given to the creator only for create events.
                                    if (isCreate && getNewTable.getCreator() == table.getId()) {
                                        user.setRole(2);
                                    }
                                    // Every user, including the operator, is added to the member
                                    // list before the continue; the operator is only left out of
                                    // the names in the tip.
                                    newGroupUserList.add(user);

                                    if (operationId == table.getId()) {
                                        continue;
                                    }

                                    // The current user is always shown as "you", and being listed
                                    // re-enables the incoming group record.
                                    if(table.getId() == getUserInfo.getId()){
                                        //自己显示的必然是自己
                                        String myNickName =(AppContextHolder.getInstance().getContext().getString(R.string.you) + "、");
                                        systemUserNicksBuild.append(myNickName);
                                        userNicksBuild.append(myNickName);
                                        getNewTable.setEnabled(true);
                                        getNewTable.setEnabledType(0);//设置为取消屏蔽
                                    }else {
                                        String ce = RemarkManager.getInstance().getRemark(table.getId());
                                        String alies = table.getNickName();
                                        // Resolves to the remark when one exists, otherwise to the
                                        // user's nickname.
                                        String newName = TextUtils.isEmpty(ce) ? (TextUtils.isEmpty("") ? alies : ""): ce;
                                        UserInfo userInfo = new UserInfo(table.getId(), newName, newName, ce, "","");
                                        userInfoList.add(userInfo);
                                        //自己显示的是别人的昵称、备注、别名
                                        systemUserNicksBuild.append(GroupManager.getInstance().formatUserTagWithSeparator(table.getId()));
                                        userNicksBuild.append(GroupManager.getInstance().formatNameWithSeparator(newName));
                                    }
                                }
                                String set;
                                String systemSet;
                                if (isCreate) {
                                    // Drops the last character of each builder (for example,
                                    // "you、" becomes "you"); Math.max keeps the end at 0 when the
                                    // operator was the only listed user and nothing was appended.
                                    set = AppContextHolder.getInstance().getContext().getString(R.string.creat_group_tip, createUserName[0], userNicksBuild.substring(0, Math.max(0, userNicksBuild.length() - 1)));
                                    systemSet = AppContextHolder.getInstance().getContext().getString(R.string.creat_group_tip, systemCreateUserName[0], systemUserNicksBuild.substring(0, Math.max(0, systemUserNicksBuild.length() - 1)));
                                } else {
                                    set = AppContextHolder.getInstance().getContext().getString(R.string.invite_group_tip, createUserName[0], userNicksBuild.substring(0, Math.max(0, userNicksBuild.length() - 1)));
                                    systemSet = AppContextHolder.getInstance().getContext().getString(R.string.invite_group_tip, systemCreateUserName[0], systemUserNicksBuild.substring(0, Math.max(0, systemUserNicksBuild.length() - 1)));
                                }
                                // Merge is skipped when the group is not yet stored locally;
                                // setUpdateChat then saves the incoming table instead.
                                GroupTable groupTable = DbManager.getInstance().getGroup(contentId);
                                ArrayList<GroupTable.GroupUser> newGroupUsers = new ArrayList<>();
                                if (groupTable != null) {
                                    ArrayList<GroupTable.GroupUser> groupUserList = groupTable.getImGroupUsers();
                                    // Keeps every existing member and adds only users whose id is
                                    // not already present, so repeated invites do not duplicate
                                    // members; the total becomes the merged size.
                                    for (GroupTable.GroupUser user : newGroupUserList) {
                                        boolean isContains = false;
                                        for (GroupTable.GroupUser groupUser:groupUserList) {
                                            if(groupUser.getUserId() == user.getUserId()){
                                                isContains = true;
                                            }
                                        }
                                        if(!isContains){
                                            newGroupUsers.add(user);
                                        }
                                    }
                                    groupUserList.addAll(newGroupUsers);
                                    groupTable.setImGroupUsers(groupUserList);
                                    groupTable.setTotal(groupUserList.size());
                                    DbManager.getInstance().saveOrUpdate(groupTable);
                                }

                                setUpdateChat(getNewTable, contentId, deputyId, chatMsgTable, set,systemSet, userInfoList, imSends, contentType, isOffline);
                            }
                        }
                    });
                }else {
                    // With no listed users, both text forms are the same no-user tip.
                    String set = AppContextHolder.getInstance().getContext().getString(R.string.invite_group_tip_no_user);
                    String systemSet = AppContextHolder.getInstance().getContext().getString(R.string.invite_group_tip_no_user);
                    setUpdateChat(getNewTable, contentId, deputyId, chatMsgTable, set,systemSet, userInfoList, imSends, contentType, isOffline);
                }
            }
        });

    }

    /**
     * 非代理消息时保存群信息，然后更新会话
     */
    final void setUpdateChat(final GroupTable table, long groupId, long deputyId, final ChatMsgTable chatMsgTable, String remarkSet, String systemRemarkSet, List<UserInfo> userInfoList, ImSends imSends, int serverType, boolean isOffline) {

        // The group record is only written when the receiver is not a deputy of the current user;
        // the message and conversation are updated either way.
        if(!DeputyManager.getInstance().isDeputy(getUserInfo.getId(),deputyId)){
            GroupTable saveTable = DbManager.getInstance().getGroup(groupId);
            if(saveTable != null){
                saveTable.setEnabled(true);
                // This overwrites the total saved by the member merge in setData with the incoming
                // table's total.
                saveTable.setTotal(table.getTotal());
                saveTable.setEnabledType(0);//设置为取消屏蔽
                if(table.getCreator() == getUserInfo.getId()){//如果获取的创建者id就是自己
                    saveTable.setRole(2);//设置为创建者
                }
                saveOrUpdateGroup(saveTable);
            }else {
                if(table.getCreator() == getUserInfo.getId()){//如果获取的创建者id就是自己
                    table.setRole(2);//设置为创建者
                }
                // A group not yet stored is saved from the incoming table with role and enabled
                // state set here.
                table.setEnabled(true);
                saveOrUpdateGroup(table);
            }
        }

        updateChat(chatMsgTable, remarkSet,systemRemarkSet, userInfoList, imSends, serverType, isOffline);
    }

    /**
     * 获取群ID对应ID的群昵称
     */
    final String getGroupName(GroupTable table, long getUserId) {
        // Prefers the member's nickname inside this group; a null table, a null member list or no
        // matching member falls back to the cached user name.
        if (table != null && table.getImGroupUsers() != null) {
            for (GroupTable.GroupUser user : table.getImGroupUsers()) {
                if (user.getUserId() == getUserId) {
                    return user.getNickName();
                }
            }
        }
        return UserInfoCache.getInstance().getName(getUserId);
    }

    protected void notice(long chatId, final ChatMsgTable chatMsgTable, ImSends imSends, int serverType, boolean isOffline) {

        // Alert settings are read from preferences; a null config suppresses every alert below.
        AlertConfigEntity config = PreferenceUtils.getObject("user_data", "alertConfig",AlertConfigEntity.class);

        if(chatMsgTable == null){
            return;
        }

        // The live UI event is only posted for events that are not offline, but alerts can still
        // fire for offline ones.
        if(!isOffline){
            Logger.debug("ImGroupSystemEvent0000 -------------------------------------------");
            EventBusManager.ImGroupSystemEvent groupSystemEvent = new EventBusManager.ImGroupSystemEvent();
            groupSystemEvent.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(groupSystemEvent);
        }

        MsgLogTable table = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatMsgTable.getChatType(),chatMsgTable.getDeputyId());
        // The extra background alert needs the app in the background, new-message alerts on, an
        // existing conversation entry that is not muted, and a socket message.
        if (HgApp.getInstance().isRunInBackground() && config != null && config.isNewAlert() && table != null && imSends != null &&!table.isDistub()) {
            //当前应用处于后台
            AlertManager.getInstance().onBackgroundAlert();
        }
        if (table != null && !table.isDistub() && config != null && config.isNewAlert() && imSends != null) {
            //造一个User
            ImUser user = new ImUser();
            // For messages built here, chatId is the group id, so the sender shown in the
            // notification is looked up by the group id.
            final long userId = chatId;
            user.setKey(userId);
            user.setAvatar(UserInfoCache.getInstance().getAvatar(userId));
            user.setName(UserInfoCache.getInstance().getName(userId));
            imSends.setFrom(user);

            // Vibration and sound are skipped during a call, but the notification is still shown.
            if (!AlertManager.getInstance().isInCall()) {//是否处于链接对方
                if (config.isVibrationAlert()) {//震动提醒
                    AlertManager.getInstance().vibrate();
                    AlertManager.getInstance().recordAlertTime();
                }
                if (config.isVoiceAlert()) {//声音提醒
                    AlertManager.getInstance().getRingtone().play();
                    AlertManager.getInstance().recordAlertTime();
                }
            }
            AlertManager.getInstance().showNotification(imSends, serverType);
        }

    }

    private void saveOrUpdateGroup(GroupTable table) {
        DbManager.getInstance().saveOrUpdate(table);
    }

    /**
     * 保存系统消息并更新会话列表
     */
    protected void updateChat(ChatMsgTable chatMsgTable, String remarkName,String systemRemarkSet, List<UserInfo> userInfoList, ImSends imSends, int serverType, boolean isOffline) {


        // Rebuilt with the composed system text and the list that setData filled, replacing the
        // placeholder remark.
        ImSystemRemarkModel imSystemRemarkModel = new ImSystemRemarkModel(0, systemRemarkSet, userInfoList);
        String imSystemRemark = ImSystemRemarkUtils.getInstance().setImRemarkString(imSystemRemarkModel);

        chatMsgTable.setMessage(remarkName);
        chatMsgTable.setSystemRemark(imSystemRemark);
        // The message carries the id from setTempMsg, so the placeholder row is updated with the
        // final tip.
        ChatMsgDao.getInstance().saveOrUpdate(chatMsgTable);

        EventBusManagerSocket.MsgSendActionEvent sendEvent = new EventBusManagerSocket.MsgSendActionEvent();
        sendEvent.setChatMsgTable(chatMsgTable);
        sendEvent.setCode(1);
        EventBus.getDefault().post(sendEvent);

        MsgLogTable dataByChatIdAndChatType = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatMsgTable.getChatId(), chatMsgTable.getChatType(), chatMsgTable.getDeputyId());
        // The first message for this chat creates the conversation entry with a count of 1.
        if (dataByChatIdAndChatType == null) {//没有数据，则保存新的数据
            MsgLogTable msgLogTable = DisturbManager.getInstance().createMsgLogTable(chatMsgTable, 2);
            msgLogTable.setNum(1);
            MsgLogDao.getInstance().saveOrUpdate(msgLogTable);
        } else {
            // && binds tighter than ||, so the entry is updated when the unique keys match or when
            // the message is newer. For example, a stored time of 100 and a message time of 150
            // update the entry and add 1 to its count.
            if (dataByChatIdAndChatType.getUniqueKey() != null && dataByChatIdAndChatType.getUniqueKey().equals(chatMsgTable.getUniqueKey()) || chatMsgTable.getTime() > dataByChatIdAndChatType.getTime()) {//根据消息的唯一码和时间戳来判断是否需要更新列表
                dataByChatIdAndChatType.setContent(remarkName);
                dataByChatIdAndChatType.setMsgType(chatMsgTable.getMsgType());
                dataByChatIdAndChatType.setNum(dataByChatIdAndChatType.getNum() + 1);
                dataByChatIdAndChatType.setTime(chatMsgTable.getTime());
                MsgLogDao.getInstance().saveOrUpdate(dataByChatIdAndChatType);
            }
        }
        // Alerts run only after the conversation entry is saved, because notice reads that entry
        // to check do-not-disturb.
        notice(chatMsgTable.getChatId(), chatMsgTable, imSends, serverType, isOffline);
    }

    boolean isManager(GroupTable table, long userId) {
        // A positive role on the table itself returns true whatever userId is given.
        if (table.getRole() > 0) {
            return true;
        }
        ArrayList<GroupTable.GroupUser> groupUserList = table.getImGroupUsers();
        // Otherwise the answer comes from the first member with that id; a user who is not found,
        // or an empty member list, gives false.
        if (groupUserList != null && !groupUserList.isEmpty()) {
            for (GroupTable.GroupUser user : groupUserList) {
                if (user.getUserId() == userId) {
                    return user.getRole() > 0;
                }
            }
        }
        return false;
    }
}
