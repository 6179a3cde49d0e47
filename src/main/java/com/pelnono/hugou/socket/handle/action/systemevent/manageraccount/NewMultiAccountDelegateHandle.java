/*
 * Records a new multi-account delegation as a chat message. On the receiving side it also writes
 * the granted permissions into the local deputy account row. An operation id equal to the
 * logged-in user marks the receiving side, and the chat id then comes from the envelope's To key.
 * The delegated user id from the content keys both the DeputyTable row and the remark's delegate
 * name and id, while the delegate code becomes the message text. Live events are posted as a
 * ChatEvent, and the sending side also calls notice with the same message.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.model.param.AccountDelegateParam;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.DeputyDelegateSystem;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

//新增多账号授权
public class NewMultiAccountDelegateHandle extends BaseManagerAccountHandler<DeputyDelegateSystem>{

    public NewMultiAccountDelegateHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel eventModel) {
        // The base handler runs first; every read of data below comes after it.
        super.handle(eventModel);
        //聊天id
        long chatId = data.getOperationId();
        long serverTime = eventModel.getImSends().getServerTime();
        long userId = getUserInfo.getId();
        String getUniqueKey = eventModel.getImSends().getUniqueKey();
        long deputyId = eventModel.getImSends().getRecieverId();
        String delegateCode = data.getContent().getDelegateCode();
        long delegate = data.getContent().getUserId();

        AccountDelegateParam delegateParam = data.getContent().getDelegatePermission();
        // A missing permission block is replaced with a fresh AccountDelegateParam, so the getter
        // calls below never dereference null. The flags then take whatever that new object
        // returns.
        if (delegateParam == null) delegateParam = new AccountDelegateParam();

        long delegateId = delegateParam.getDelegateId();

        boolean isRecive;
        if (chatId == getUserInfo.getId()) {
            // The To key is read here without a null or empty check; a key that is not a decimal
            // long throws NumberFormatException.
            chatId = Long.parseLong(eventModel.getImSends().getTo().getKey());
            isRecive = true;
            DeputyTable deputyTab = DeputyDao.getInstance().queryById(delegate);
            // This fresh config is kept only for a row that does not exist yet. For an existing
            // row, its stored config replaces it and is then updated in place.
            ModifyAccountConfigEntity config = new ModifyAccountConfigEntity();
            if (deputyTab != null) {
                config = deputyTab.getConfig();
            } else {
                // A deputy row seen for the first time is created enabled, keyed by the delegated
                // user id.
                deputyTab = new DeputyTable();
                deputyTab.setId(delegate);
                deputyTab.setEnable(true);
            }
            // Each permission flag below is overwritten with the event's value rather than merged
            // with what was stored before.
            config.setDelegateId(delegateId);
            config.setDelegate(true);
            config.setUserId(delegate);
            config.setModifyRelationshipPermission(delegateParam.isModifyRelationshipPermission());
            config.setMomentsPermission(delegateParam.isMomentsPermission());
            config.setCalendarPlanPermission(delegateParam.isCalendarPlanPermission());
            config.setDeleteRelationshipPermission(delegateParam.isDeleteRelationshipPermission());
            config.setArchivePermission(delegateParam.isArchivePermission());
            deputyTab.setConfig(config);
            // saveOrUpdate writes the row whether it was loaded or created above.
            DeputyDao.getInstance().saveOrUpdate(deputyTab);
        } else {
            isRecive = false;
        }
        boolean isChating = eventModel.isChating();
        long chatingid = eventModel.getChatingId();

        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setSendTime(serverTime);
        imRemarkModel.setReciveTime(System.currentTimeMillis());
        imRemarkModel.setDelegateName(UserInfoCache.getInstance().getNickName(delegate));
        imRemarkModel.setDelegateId(delegate);

        ChatMsgTable chatMsgTable = new ChatMsgTable();
        // A receiver id of -1 makes the logged-in user the sender; any other receiver id is used
        // as is.
        chatMsgTable.setFrom(new ImSoureModel(deputyId == -1 ? userId : deputyId, "", ""));
        chatMsgTable.setTo(new ImSoureModel());
        chatMsgTable.setRemark(imRemarkModel);
        chatMsgTable.setChatId(chatId);
        chatMsgTable.setTime(eventModel.getImSends().getTime());
        chatMsgTable.setUniqueKey(getUniqueKey);
        chatMsgTable.setMessage(delegateCode);
        chatMsgTable.setMsgType(13);
        chatMsgTable.setChatType(2);
        chatMsgTable.setDeputyId(deputyId);
        chatMsgTable.setServerTime(serverTime);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setType(!isRecive ? 1 : 2);
        chatMsgTable.setMsgStatus(2);
        ChatMsgBuilder.getInstance().saveChatMsg(chatId, isChating, chatingid, chatMsgTable);
        if (!eventModel.isOffline()) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(event);
        }
        // Only the sending side, where the operation id is not the logged-in user, calls notice,
        // passing 13, the same value set as msgType.
        if (!isRecive) {
            notice(chatId, chatMsgTable, eventModel.getImSends(), 13);
        }
        return true;
    }
}
