/*
 * Turns a group-dissolve system event into a chat notice once the operator's profile is in the
 * user cache. handle collects chat state from the event model and runs setMsgData in the loadUsers
 * callback. setMsgData picks a path by whether the receiver id is a deputy of the current user.
 * The non-deputy path also drops the group's map share and marks the local group disabled. The
 * deputy path leaves the database alone and takes the group name and avatar from the event
 * content. Both paths pass the built message to notice.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.group;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImSystemRemarkModel;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.UserInfo;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImSystemRemarkUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.ImGroupDissolveSystem;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DisbandGroupHandler extends BaseGroupHandler<ImGroupDissolveSystem>{

    public DisbandGroupHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel systemEventHandleModel) {
        super.handle(systemEventHandleModel);
        final long operId = data.getOperationId();
        final boolean isChating = systemEventHandleModel.isChating();
        final long chatingId = systemEventHandleModel.getChatingId();
        final ImSends imSends = systemEventHandleModel.getImSends();
        final int type = systemEventHandleModel.getChatType();
        final long serverTime = systemEventHandleModel.getImSends().getServerTime();

        // Only the operator is loaded, since the notice names only the user who dissolved the
        // group.
        List<Long> userIds = new ArrayList<>();
        userIds.add(operId);
        final ImGroupDissolveSystem dissolveSystem = data;
        // Event values are held in finals so the lambda can capture them; the callback ignores its
        // infos argument and setMsgData reads names back from UserInfoCache instead.
        UserInfoCache.getInstance().loadUsers(userIds,
                infos -> setMsgData(dissolveSystem, imSends, isChating, chatingId, type, serverTime, systemEventHandleModel.isOffline()));
        return true;
    }

    private void setMsgData(final ImGroupDissolveSystem data,ImSends imSends,boolean isChating,long chatingId,int type,
            long serverTime, boolean isOffline){
        long operId = data.getOperationId();
        long groupId = data.getContentId();
        // The envelope's receiver id drives the deputy check below and is stored on the built
        // message as its source.
        final long messageSoure = imSends.getRecieverId();
        String operationNickName = UserInfoCache.getInstance().getName(operId);
        String soureNickName = data.getContent().getOperatorUserNoteName();

        // A note name sent in the event content replaces the cached name, e.g. cache name "Ann"
        // with note "Boss" gives "Boss".
        if(!TextUtils.isEmpty(soureNickName)) operationNickName = soureNickName;
        // isDeputy pairs the current user with the receiver id; when it is false, map sharing and
        // the stored group are updated before the notice is sent.
        if(!DeputyManager.getInstance().isDeputy(getUserInfo.getId(), messageSoure)){//不是副版解散,直接解散
            sendGroupError(groupId);
            // When the group is not stored locally this is a new, unsaved GroupTable, so groupName
            // and groupAvatar are whatever a fresh table holds.
            GroupTable chatList = getGroupTable(groupId);
            List<UserInfo> userInfoList = new ArrayList<>();
            String groupName = chatList.getName();
            String groupAvatar = chatList.getAvatar();
            ChatMsgTable msgTable;
            // When the current user dissolved the group, the text is built from the localized
            // "you" string with the shorter build overload, which takes no system-remark string or
            // unique key.
            if(operId == getUserInfo.getId()){
                String showName = HgApp.mContext.getString(R.string.you);
                String remarkString = HgApp.mContext.getString(R.string.group_member_del,showName);
                msgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(),
                        groupName,groupAvatar,remarkString,
                        isChating,chatingId,type, messageSoure,serverTime);
            }else{
                String remarkSoureString = RemarkManager.getInstance().getRemarkName(operId);
                // In this branch a local remark name overrides both the cached name and the
                // event's note name.
                if(!TextUtils.isEmpty(remarkSoureString)) operationNickName = remarkSoureString;
                userInfoList.add(new UserInfo(data.getOperationId(), operationNickName, operationNickName, remarkSoureString,operationNickName,""));

                // Both strings drop the last character of GroupManager's display name before
                // formatting, so a 6-character result keeps its first 5. showGroupName is keyed by
                // operator id and goes into the stored remark, while showRemarkName is keyed by
                // the resolved nickname and becomes the visible text.
                String showGroupName = HgApp.mContext.getString(R.string.group_member_del,GroupManager.getInstance().getDisplayName(data.getOperationId()).substring(0,GroupManager.getInstance().getDisplayName(data.getOperationId()).length()-1));
                String showRemarkName = HgApp.mContext.getString(R.string.group_member_del,GroupManager.getInstance().getDisplayName(operationNickName).substring(0,GroupManager.getInstance().getDisplayName(operationNickName).length()-1));

                ImSystemRemarkModel showMessage = new ImSystemRemarkModel(0, showGroupName, userInfoList);
                //记录备注
                String remarkString = ImSystemRemarkUtils.getInstance().setImRemarkString(showMessage);
                msgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(),
                        groupName,groupAvatar,showRemarkName,
                        isChating,chatingId,type, remarkString, imSends.getUniqueKey(), messageSoure,serverTime);
            }
            notice(groupId, msgTable, imSends, data.getContentType(),isOffline);
        }else {//是副版解散,解散成功提示
            // Deputy path: there is no map-share cleanup and no GroupTable write, and the group
            // name and avatar come from the event rather than the database.
            List<UserInfo> userInfoList = new ArrayList<>();
            String remarkSoureString = RemarkManager.getInstance().getRemarkName(data.getOperationId());
            String groupName = data.getContent().getName();
            String groupAvatar = data.getContent().getAvatar();
            ChatMsgTable msgTable;

            if(operId == getUserInfo.getId()){
                String showName = HgApp.mContext.getString(R.string.you);
                String remarkString = HgApp.mContext.getString(R.string.group_member_del,showName);
                msgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(),
                        groupName,groupAvatar,remarkString,
                        isChating,chatingId,type, messageSoure,serverTime);
            }else {
                // getShowNameString lets a local remark replace the note name from the event, and
                // keeps the note or cached name when no remark exists.
                operationNickName = getShowNameString(operationNickName, remarkSoureString);
                userInfoList.add(new UserInfo(data.getOperationId(), operationNickName, operationNickName, remarkSoureString,operationNickName,""));
                String showGroupName = HgApp.mContext.getString(R.string.group_member_del,GroupManager.getInstance().getDisplayName(data.getOperationId()).substring(0,GroupManager.getInstance().getDisplayName(data.getOperationId()).length() - 1));
                String showRemarkName = HgApp.mContext.getString(R.string.group_member_del,GroupManager.getInstance().getDisplayName(operationNickName).substring(0,GroupManager.getInstance().getDisplayName(operationNickName).length()-1));
                ImSystemRemarkModel showMessage = new ImSystemRemarkModel(0, showGroupName, userInfoList);
                //记录备注
                String remarkString = ImSystemRemarkUtils.getInstance().setImRemarkString(showMessage);
                msgTable = ChatMsgBuilder.getInstance().build(groupId,imSends.getTime(),
                        groupName,groupAvatar,showRemarkName,
                        isChating,chatingId,type,remarkString, imSends.getUniqueKey(), messageSoure,serverTime);
            }

            notice(groupId, msgTable, imSends, data.getContentType(),isOffline);
        }

    }

    /**
     * 获取显示名称
     * 用户消息显示名称优先级: 别名(备注) > 昵称
     */
    private String getShowNameString(String nickName, String remarkSoure){
        String operationNickName = remarkSoure;
        if(TextUtils.isEmpty(operationNickName)){//备注为空的时候，用昵称
            operationNickName = nickName;
        }
        // Returns the remark when it is non-empty and the nickname otherwise; ("Bob", "") yields
        // "Bob" and ("Bob", "Bobby") yields "Bobby".
        return !TextUtils.isEmpty(operationNickName) ? operationNickName : nickName;
    }

    /**
     * 群已解散时移除该群的地图位置共享
     */
    private void sendGroupError(long groupId){
        //如果地图位置共享中有该群
        if(MapShareDao.getInstance().getMapShare(groupId, 5) != null) {
            // The delete and the GroupErrorForMapSharing post happen only when a share entry
            // exists for this group id, so a repeated dissolve event posts nothing.
            MapShareDao.getInstance().deleteMapShare(groupId, 5);//删除地图上位置共享
            //通知地图位置共享该群已失效
            EventBus.getDefault().post(new EventBusManager.GroupErrorForMapSharing());
        }
    }

    /**
     * A stored group is marked disabled and saved. Type 2 keeps its enabled type, and every other
     * type first gets enabled type 102. A group missing locally yields an unsaved new GroupTable.
     */
    private GroupTable getGroupTable(long groupId){
        GroupTable groupTable = getGroupById(groupId);
        if(groupTable == null){//本地没有该群
            groupTable = new GroupTable();
        }else{
            groupTable.setEnabled(false);
            if(groupTable.getType() == 2) {
                saveOrUpdateGroup(groupTable);
            }else{
                groupTable.setEnabledType(102);
                saveOrUpdateGroup(groupTable);
            }
        }
        return groupTable;
    }

    private void saveOrUpdateGroup(GroupTable groupTable){
        DbManager.getInstance().saveOrUpdate(groupTable);
    }

    private GroupTable getGroupById(long groupId) {
        return DbManager.getInstance().getQueryById(GroupTable.class, groupId);
    }
}
