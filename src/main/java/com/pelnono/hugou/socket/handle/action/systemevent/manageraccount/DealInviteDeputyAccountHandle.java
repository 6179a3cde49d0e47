/*
 * Handles acceptance of a deputy-account invitation and writes a system chat line about the new
 * relationship. If the current user is the operator, the counterpart comes from the ImSends
 * recipient key. Otherwise the content's deputy account is merged with any stored row, marked
 * enabled, offline and shown, and saved. The text is then built with ChatMsgBuilder and posted as
 * a ChatEvent unless offline.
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
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImBindMultilSystem;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

/**
 *   同意操作
 * */
public class DealInviteDeputyAccountHandle extends BaseManagerAccountHandler<ImBindMultilSystem> {
    public DealInviteDeputyAccountHandle(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        //受邀请对象ID
        final long optionId = data.getOperationId();
        //消息当前时间
        final long serverTime = model.getImSends().getServerTime();
        final boolean isChating = model.isChating();
        final long chatId = model.getChatingId();
        boolean isOption = optionId == getUserInfo.getId();

        // Missing content returns false after super.handle has run but before any database change
        // or message.
        if (data.getContent() == null) return false;
        String nickName;
        // Defaults to the operator; the self branch switches to the recipient key only when that
        // key is present and non-empty.
        long fmaliyUid = optionId;
        if (isOption) {
            if (model.getImSends() != null && model.getImSends().getTo() != null && !TextUtils.isEmpty(model.getImSends().getTo().getKey())) {
                fmaliyUid = Long.parseLong(model.getImSends().getTo().getKey());
            }
        } else {//好友同意了，存库
            DeputyTable deputyTable = data.getContent().getDeputyAccount();
            if (deputyTable != null) {
                // If the row already exists, the stored object replaces the incoming one, so only
                // its enable, online and show flags change.
                DeputyTable dbDeputyTable = DeputyDao.getInstance().getById(deputyTable.getId());
                if (dbDeputyTable != null) {
                    deputyTable = dbDeputyTable;
                }
                deputyTable.setEnable(true);
                deputyTable.setOnline(false);
                //骑手被设置为显示
                deputyTable.setShow(true);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
        }

        nickName = UserInfoCache.getInstance().getName(fmaliyUid);
        // The self branch uses multi_relation_other and the other branch multi_relation_my, each
        // with the counterpart's cached nickname.
        String str = isOption ? AppContextHolder.getInstance().getContext().getString(R.string.multi_relation_other, nickName) : AppContextHolder.getInstance().getContext().getString(R.string.multi_relation_my, nickName);
        ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().build(fmaliyUid, "", "",
                model.getImSends().getTime(), str, isChating, chatId, 2, 2, serverTime);
        if (!model.isOffline()){
            EventBusManager.ChatEvent chatEvent = new EventBusManager.ChatEvent();
            chatEvent.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(chatEvent);
        }

        return true;
    }
}
