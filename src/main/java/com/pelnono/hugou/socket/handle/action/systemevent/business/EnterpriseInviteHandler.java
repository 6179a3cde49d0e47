/*
 * Converts an enterprise staff invitation into a stored chat message of type 21 and shows it live
 * when the event is online. It parses the payload through the enterprise base and decides whether
 * the invitee is this user or the receiving deputy. It picks the chat id from that decision and
 * fills a remark with the enterprise's logo, name and id. It then saves the row through
 * ChatMsgBuilder and hands it to upViewByOnline.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.business.entity.EnterpriseInviteStaff;
import com.pelnono.hugou.utils.ChatMsgBuilder;

public class EnterpriseInviteHandler extends BaseEnterpriseHandler<EnterpriseInviteStaff> {

    public EnterpriseInviteHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        long selfUserId = getUserInfo.getId();
        // Starts as the event's operation id. It is kept as the chat id only when the invitee is
        // this user or the receiving deputy.
        long targetId = data.getOperationId();
        long time = model.getImSends().getServerTime();
        String uniqueKey = model.getImSends().getUniqueKey();
        long deputyId = model.getImSends().getRecieverId();
        boolean isChatting = model.isChating();
        long chattingId = model.getChatingId();

        String enterpriseName = data.getContent().getCode();
        String name = data.getContent().getName();

        long targetIdInner = data.getContent().getUserId();
        String avatar = data.getContent().getLogo();
        String enterpriseIdText = data.getContent().getEnterpriseId();

        Logger.info("：：：：：：：收到企业邀请：:enterpriseIdText" + enterpriseIdText);
        // Long.parseLong throws NumberFormatException for a null or non-numeric id. That ends
        // handling before anything is saved.
        long enterpriseId = Long.parseLong(enterpriseIdText);

        Logger.info("：：：：：：：收到企业邀请：name:" + name + "code:" + enterpriseName + "targetId:" + targetIdInner + "logo:" + avatar + "enterpriseId:" + enterpriseId);

        boolean isSelf = false;
        // Example with self 10, deputy 20 and invitee 30. The invitee matches neither, so the chat
        // id becomes the numeric key of the message's to field and the row type is 2. An invitee
        // of 10 or 20 keeps the operation id and gets type 1.
        if (targetIdInner != selfUserId && targetIdInner != deputyId) {
            targetId = Long.parseLong(model.getImSends().getTo().getKey());
        } else {
            Logger.info("邀请我 or 我的副号");
            isSelf = true;
        }

        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setPublicImgUrl(avatar);
        imRemarkModel.setPublicTargetId(targetIdInner);
        imRemarkModel.setPublicOperatorId(targetId);
        imRemarkModel.setPublicTitle(name);
        imRemarkModel.setPublicObjectId(enterpriseId);
        ChatMsgTable chatMsgTable = new ChatMsgTable();
        chatMsgTable.setTo(new ImSoureModel());
        // A deputy id of -1 makes the sender fall back to the logged-in user's id.
        chatMsgTable.setFrom(new ImSoureModel(deputyId == -1 ? selfUserId : deputyId, "", ""));
        chatMsgTable.setUniqueKey(uniqueKey);
        chatMsgTable.setChatId(targetId);
        chatMsgTable.setTime(model.getImSends().getTime());
        // The payload's code field, not its name, becomes the message text. The name goes into the
        // remark title.
        chatMsgTable.setMessage(enterpriseName);
        chatMsgTable.setMsgType(21);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setRemark(imRemarkModel);
        chatMsgTable.setType(isSelf ? 1 : 2);
        chatMsgTable.setChatType(2);
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setDeputyId(deputyId);
        chatMsgTable.setServerTime(time);
        ChatMsgBuilder.getInstance().saveChatMsg(targetId, isChatting, chattingId, chatMsgTable);
        upViewByOnline(model, chatMsgTable);
        return true;
    }
}
