/*
 * Handles unbinding of a deputy account. The counterpart id is the operator id, or the recipient
 * key when the current user performed it. That deputy row is disabled in DeputyDao. User info is
 * then loaded, and a release message is built and posted as a ChatEvent unless offline.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImMadMessageSystem;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 副号解绑
 */
public class DeputyReleaseHandle extends BaseManagerAccountHandler<ImMadMessageSystem> {
    public DeputyReleaseHandle(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        final long optionId = data.getOperationId();
        final long serverTime = model.getImSends().getServerTime();
        boolean isMyPhone = false;
        // Defaults to the operator: operator 42 equal to the own id with recipient key "88" gives
        // userId 88, otherwise userId stays 42.
        long userId = optionId;
        //自身手机端发的
        if (optionId == getUserInfo.getId()) {
            if (model.getImSends() != null && model.getImSends().getTo() != null && !TextUtils.isEmpty(model.getImSends().getTo().getKey())) {
                userId = Long.parseLong(model.getImSends().getTo().getKey());
            }
            isMyPhone = true;
            //表示骑手被移除
        }

        final boolean isMyPhone1 = isMyPhone;
        final boolean isChating = model.isChating();
        final long chatId = model.getChatingId();
        final long finalUserId = userId;
        // Disabling happens right away, independent of the asynchronous user info load below.
        DeputyTable deputyTable = DeputyDao.getInstance().getById(finalUserId);
        if (deputyTable != null) {
            deputyTable.setEnable(false);
            DeputyDao.getInstance().saveOrUpdate(deputyTable);
        }
        UserInfoCache.getInstance().loadUserInfo(finalUserId, userInfoBean -> {
            String str = userInfoBean.getNickName();
            // multi_release_my for the self case, multi_release_other otherwise, each formatted
            // with the loaded nickname.
            str = isMyPhone1 ? AppContextHolder.getInstance().getContext().getString(R.string.multi_release_my, str) : AppContextHolder.getInstance().getContext().getString(R.string.multi_release_other, str);
            // The event's own time string is parsed as the message time, so it must be numeric.
            ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().build(finalUserId, "", "",
                    Long.parseLong(data.getTime()), str, isChating, chatId, 2, 2, serverTime);
            if (!model.isOffline()) {
                EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
                chatEvent.setChatMsgTable(chatMsgTable);
                EventBus.getDefault().post(chatEvent);
            }
        });
        return true;
    }
}
