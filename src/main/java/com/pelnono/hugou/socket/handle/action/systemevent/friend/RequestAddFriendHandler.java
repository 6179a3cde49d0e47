/*
 * Applies a friend-request system event to local relationship tables and chat tips. handle reads
 * the operator, receiver, To key and server time from the envelope. If the current user is the
 * operator, setSyncFn replaces the friend row for the To target. Otherwise setOtherFriendFn stores
 * the requester's relationship and, when the event asks for it, adds a stranger contact, a request
 * note and a tip message. Both paths convert the incoming relationship into table types by a Gson
 * round trip.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend;

import com.google.gson.Gson;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.OtherRelationshipDao;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.BaseUserRelation;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.db.table.OtherRelationshipTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.utils.SaveDraftUtils;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.ImMessageAddRelationShip;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;

public class RequestAddFriendHandler extends BaseSystemEventHandler<ImMessageAddRelationShip> {
    public RequestAddFriendHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        super.handle(handleModel);

        long operateId = data.getOperationId();
        long reviceId = handleModel.getImSends().getRecieverId();
        // The To key must parse as a decimal long, or the handler throws before either path runs.
        long targetId = Long.parseLong(handleModel.getImSends().getTo().getKey());
        // The server time is used both as the tip's goal id and as the suffix of its unique key.
        long goalId = handleModel.getImSends().getServerTime();
        if (operateId == getUserInfo.getId()) {
            //收到自己添加好友同步消息
            Logger.debug("收到自己添加好友同步消息");
            setSyncFn(handleModel, reviceId, targetId, goalId);
        } else {
            //收到有人添加好友
            Logger.debug("收到有人添加好友");
            setOtherFriendFn(handleModel, operateId, reviceId, goalId);
        }
        return true;
    }

    /**
     * Saves the current user's relationship to targetId, optionally adds a local "added friend"
     * tip, then hides the message-log tip and refreshes the remark for targetId.
     */
    private void setSyncFn(SystemEventHandleModel handleModel, long reviceId, long targetId, long goalId) {
        // Any existing row for targetId is removed before the incoming one is saved in its place.
        if (UserRelationshipDao.getInstance().findById(targetId) != null) {
            UserRelationshipDao.getInstance().deleteById(targetId);
        }
        BaseUserRelation userRelationshipTable = data.getContent().getRelationship();
        userRelationshipTable.setId(targetId);

        // Serializing to JSON and parsing back as UserRelationshipTable copies every field whose
        // name matches, converting the base type without a manual mapping.
        String json = new Gson().toJson(userRelationshipTable);
        UserRelationshipTable userRelationship = new Gson().fromJson(json, UserRelationshipTable.class);
        UserRelationshipDao.getInstance().saveOrUpdate(userRelationship);

        if (data.getContent().isMyShow()) {
            String msgTip = AppContextHolder.getInstance().getContext().getString(R.string.added_friend);
            String timeDate = String.valueOf(goalId);
            // The tip key is the unique prefix followed by the server time, so a server time of
            // 1234 gives the prefix plus "1234".
            String rand = PreferenceUtils.getUniquePrefix() + timeDate;
            ChatMsgBuilder.getInstance().saveTipMessage("", "", 2, targetId, rand, handleModel.getImSends().getTime(), msgTip, 0, 101, reviceId, goalId, handleModel.isOffline());
        }

        SaveDraftUtils.getInstance().setMsgLogTipHide(targetId, reviceId);
        Logger.debug("收到自己添加好友同步消息:isMyShow:" + data.getContent().isMyShow());
        RemarkManager.getInstance().refresh(targetId);

    }

    /**
     * Records the requester's relationship under operateId in the other-relationship table, and
     * only when isShow is true also surfaces the request to the current user.
     */
    private void setOtherFriendFn(SystemEventHandleModel handleModel, long operateId, long reviceId, long goalId) {

        if (OtherRelationshipDao.getInstance().findById(operateId) != null) {
            OtherRelationshipDao.getInstance().deleteById(operateId);
        }
        BaseUserRelation userRelationshipTable = data.getContent().getRelationship();
        userRelationshipTable.setId(operateId);
        String json = new Gson().toJson(userRelationshipTable);
        OtherRelationshipTable userRelationship = new Gson().fromJson(json, OtherRelationshipTable.class);
        OtherRelationshipDao.getInstance().saveOrUpdate(userRelationship);
        Logger.debug("收到有人添加好友:isShow:" + data.getContent().isShow());

        if (data.getContent().isShow()) {
            //联系人中没有则插入一条  作为陌生人
            if (UserRelationshipDao.getInstance().findById(operateId) == null) {
                //这个是申请人的相关信息
                BaseUserRelation relationship = new BaseUserRelation();
                // The requester is stored as a contact with role type and type 5 only if no row
                // exists, so an existing contact is left as it is.
                relationship.setId(operateId);
                relationship.setFriendId(operateId);
                // A receiver id above 1 is used as the owner; otherwise, for example 0 or 1, the
                // current user's id is used.
                relationship.setUserId(reviceId > 1 ? reviceId : getUserInfo.getId());
                relationship.setRoleType(5);
                relationship.setType(5);
                String relationshipJson = new Gson().toJson(relationship);
                UserRelationshipTable userRelationshipTable11 = new Gson().fromJson(relationshipJson, UserRelationshipTable.class);
                UserRelationshipDao.getInstance().saveOrUpdate(userRelationshipTable11);
            }
            SaveDraftUtils.getInstance().setMsgLogTipShow(operateId, reviceId);
            // The note saved here comes from the relationship object, while the tip below uses the
            // content's own request note.
            ChatMsgBuilder.getInstance().saveRequestNote(operateId, data.getContent().getRelationship().getRequestNote());

            String timeDate = String.valueOf(goalId);
            String rand = PreferenceUtils.getUniquePrefix() + timeDate;
            String requestMsgNode = data.getContent().getRequestNote();
            // rand and requestMsgNode are fixed before loading so the callback can use them; the
            // tip gets the requester's avatar and nickname once the user record arrives.
            UserInfoCache.getInstance().loadUser(operateId, new ResultCallback<CommonUserTable>() {
                @Override
                public void callBack(CommonUserTable commonUserTable) {
                    ChatMsgBuilder.getInstance().saveTipMessage(commonUserTable.getAvatar(), commonUserTable.getNickName(), 2, operateId, rand, handleModel.getImSends().getTime(), requestMsgNode, 1, 9, reviceId, goalId, handleModel.isOffline());
                }
            });


        }
    }


}
