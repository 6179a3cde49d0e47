/*
 * Handles a friend-deletion system event by removing local relationship records. Events addressed
 * to another receiver are dropped first. If the current user did the deletion, the friend row
 * named by the message's To key is deleted and its remark refreshed. Otherwise the operator's
 * relationship row is deleted and that operator's stranger-talk counter is reset to zero.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend;

import com.pelnono.hugou.db.dao.OtherRelationshipDao;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.utils.RemarkManager;

/**
 * 删除好友
 */

public class DeleteFriendByPeerHandler extends BaseSystemEventHandler<BaseEventMsg> {
    public DeleteFriendByPeerHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }


    @Override
    public boolean handle(SystemEventHandleModel handleModel) {
        super.handle(handleModel);
        long operateId = data.getOperationId();
        // 消息不是发给当前用户的则忽略
        if (handleModel.getImSends().getRecieverId() > 0 && handleModel.getImSends().getRecieverId() != getUserInfo.getId() ) {
            return true;
        }
        //自己删除好友
        if (operateId == getUserInfo.getId()) {
            // The To key must be a decimal number, or parseLong throws and nothing is deleted.
            long targetId = Long.parseLong(handleModel.getImSends().getTo().getKey());

            UserRelationshipDao.getInstance().deleteById(targetId);
            RemarkManager.getInstance().refresh(targetId);
        } else {
            OtherRelationshipDao.getInstance().deleteById(operateId);
            StrangerTalkInfo strangerTalkInfo = StrangerTalkDao.getInstance().getQueryByColumnValue(StrangerTalkInfo.class, "UserId", "" + operateId);
            // Whether the record is reused or newly keyed by operateId, saveOrUpdate ends with a
            // count of 0 for that user.
            if (strangerTalkInfo != null) {
                strangerTalkInfo.setCount(0L);
            } else {
                strangerTalkInfo = new StrangerTalkInfo();
                strangerTalkInfo.setUserId(operateId);
                strangerTalkInfo.setCount(0L);
            }
            StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);
        }


        return true;
    }
}
