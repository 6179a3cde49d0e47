/*
 * Handles cancellation of a full delegation on a deputy account, branching on whether the current
 * user performed the operation. Each branch looks up the deputy row named by the content id and
 * may update it in DeputyDao. It may then build a system chat message with ChatMsgBuilder and post
 * it as a ChatEvent unless the model is offline. The branch for another operator also disables the
 * deputy. When the target is not the current user, that branch raises a notification through
 * notice with type 101. It ends by posting a CancelMultiTiDelegate event.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImCancelMessageSystem;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消全权委托副号
 */
public class CancelMultiDelegateHandle extends BaseManagerAccountHandler<ImCancelMessageSystem> {
    public CancelMultiDelegateHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        //服务器时间
        long serverTime = model.getImSends().getServerTime();
        boolean isLogin = model.isChating();
        long chatId = model.getChatingId();

        // optionId is the operator of the event; comparing it with the current user id picks the
        // branch.
        long optionId = data.getOperationId();
        final String contentId = data.getContentId();
        // The content id must be a decimal long, otherwise parseLong throws NumberFormatException
        // before either branch runs.
        final long targetDeputyId = Long.parseLong(contentId);//被操作的ID
        //自身手机端发的
        if (optionId == getUserInfo.getId()) {
            //找出服务器返回的操作的副号移出
            setFromMe(model, serverTime, isLogin, chatId, Long.parseLong(model.getImSends().getTo().getKey()), targetDeputyId);
        } else {//他人手机发的
            setNoFromMe(model, serverTime, isLogin, chatId, optionId, contentId, targetDeputyId);
        }

        return true;
    }

    /**
     * Clears the delegation only when the stored config's delegate id equals friendId. For
     * example, delegateId 500 and friendId 500 resets it to false, 0 and an empty name; otherwise
     * the row is left untouched.
     */
    private void setFromMe(SystemEventHandleModel model, long serverTime, boolean isLogin, long chatId, long friendId, long targetDeputyId) {

        //找出服务器返回的操作的副号移出
        DeputyTable deputyTable = DeputyDao.getInstance().getById(targetDeputyId);
        if (deputyTable != null && deputyTable.getConfig() != null) {
            //表示移除的是当前被委托的副账号
            if (friendId == deputyTable.getConfig().getDelegateId()) {
                deputyTable.getConfig().setDelegate(false);
                deputyTable.getConfig().setDelegateId(0l);
                deputyTable.getConfig().setDelegateName("");
                //保存
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
        }


        //展示移除全权委托
        String deleDeputyStr = AppContextHolder.getInstance().getContext().getString(R.string.multi_cancel_my, UserInfoCache.getInstance().getName(friendId), UserInfoCache.getInstance().getName(targetDeputyId));
        // friendId is the chat partner, and the time is the event's own time string parsed as a
        // long rather than the ImSends time.
        ChatMsgTable chatMsgTableOne = ChatMsgBuilder.getInstance().build(friendId, "", "",
                Long.parseLong(data.getTime()), deleDeputyStr, isLogin, chatId, 2, 2, serverTime);
        // Offline models skip the ChatEvent post; the message is still built.
        if (!model.isOffline()){
           EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
            chatEvent.setChatMsgTable(chatMsgTableOne);
            EventBus.getDefault().post(chatEvent);

        }

    }

    /**
     * Disables the stored deputy row outright, whereas setFromMe only clears delegate fields on a
     * matching config.
     */
    private void setNoFromMe(SystemEventHandleModel model, long serverTime, boolean isLogin, long chatId, long optionId, String contentId, long targetDeputyId) {
        //找出服务器返回的操作的副号移出
        DeputyTable deputyTable = DeputyDao.getInstance().getById(targetDeputyId);
        if (deputyTable != null) {
            deputyTable.setEnable(false);
            //保存
            DeputyDao.getInstance().saveOrUpdate(deputyTable);
        }
        //不是移除操作自身
        if (targetDeputyId != getUserInfo.getId()) {
            //弹通知
            String deleDeputyStr = AppContextHolder.getInstance().getContext().getString(R.string.multi_cancel, UserInfoCache.getInstance().getName(optionId), UserInfoCache.getInstance().getName(targetDeputyId));
            ChatMsgTable chatMsgTableOne = ChatMsgBuilder.getInstance().build(optionId, "", "",
                    Long.parseLong(data.getTime()), deleDeputyStr, isLogin, chatId, 2, 2, serverTime);
            if (!model.isOffline()){
                EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
                chatEvent.setChatMsgTable(chatMsgTableOne);
                EventBus.getDefault().post(chatEvent);
            }
            // Type 101 is passed through to showNotification; the alert still depends on the
            // isDistub flag and the alert config in notice.
            notice(optionId, chatMsgTableOne, model.getImSends(), 101);
        }

        // Posted unconditionally at the end of this branch, carrying the operator id and the raw
        // content id string.
        EventBusManager.CancelMultiTiDelegate cancelMultiTiDelegate=new EventBusManager.CancelMultiTiDelegate();
        cancelMultiTiDelegate.setChatId(optionId);
        cancelMultiTiDelegate.setContentId(contentId);
        EventBus.getDefault().post(cancelMultiTiDelegate);
    }
}
