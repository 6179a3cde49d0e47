/*
 * Handles a deputy-account binding event and writes a system chat message about it. The self case
 * is an event with a receiver id below 1 that the current user performed. There the content deputy
 * row is saved as shown and enabled, and the counterpart id comes from the recipient key. The
 * message is built inside a UserInfoCache callback and sent through ChatMsgBuilder.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImDeputyAccountSystem;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;

/**
 * 绑定副号
 */
public class DeputyAccountHandle extends BaseManagerAccountHandler<ImDeputyAccountSystem> {
    public DeputyAccountHandle(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        //操作对象id
        final long optionId = data.getOperationId();
        final long serverTime = model.getImSends().getServerTime();
        final long deputyId = model.getImSends().getRecieverId();

        boolean isBandYn = false;
        long fmaliyUid = optionId;//副号绑定的正号ID
        //自己的手机端发的
        if (deputyId <1&&optionId == getUserInfo.getId()) {
            isBandYn = true;
            if (model.getImSends() != null && model.getImSends().getTo() != null && !TextUtils.isEmpty(model.getImSends().getTo().getKey())) {
                fmaliyUid = Long.parseLong(model.getImSends().getTo().getKey());
            }
            //表示某个副号绑定了我的账号
            DeputyTable deputyTable = data.getContent();
            final long deputyTableId = deputyTable.getId();
            DeputyTable dbDeputyTable = DeputyDao.getInstance().getById(deputyTableId);
            // A new row is saved from the event object; an existing row keeps its stored fields
            // and only gets show and enable set.
            if (dbDeputyTable == null) {
                deputyTable.setShow(true);
                deputyTable.setEnable(true);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            } else {
                //骑手被设置为显示
                dbDeputyTable.setShow(true);
                dbDeputyTable.setEnable(true);
                DeputyDao.getInstance().saveOrUpdate(dbDeputyTable);
            }
        }


        // Final copies let the lambda capture values that are reassigned above.
        final boolean finalIsBandYn = isBandYn;
        final long finalFmaliyUid = fmaliyUid;
        UserInfoCache.getInstance().loadUserInfo(fmaliyUid, userInfoBean -> {
            //展示的内容
            String content = finalIsBandYn ? AppContextHolder.getInstance().getContext().getString(R.string.you_bind_other, userInfoBean.getNickName()) : AppContextHolder.getInstance().getContext().getString(R.string.other_bind_you, userInfoBean.getNickName());

            ChatMsgTable ct = new ChatMsgTable();
            ct.setTime(model.getImSends().getTime());
            ct.setMessage(content);
            // Type is 2 for the self case and 1 otherwise, while the message type below is fixed
            // at 101.
            ct.setType(finalIsBandYn ? 2 : 1);
            ct.setIsFire(false);
            ct.setTo(new ImSoureModel(finalFmaliyUid, userInfoBean.getAvatar(), userInfoBean.getNickName()));
            ct.setChatType(2);
            ct.setChatId(finalFmaliyUid);
            ct.setUniqueKey(model.getImSends().getUniqueKey());
            ct.setMsgType(101);
            ct.setRemark(new ImRemarkModel());
            // deputyId is the ImSends receiver id, so messages from the self case carry a value
            // below 1.
            ct.setDeputyId(deputyId);
            ct.setMsgStatus(2);
            ct.setServerTime(serverTime);
            ChatMsgBuilder.getInstance().send(ct, model.isOffline());
        });
        return true;
    }
}
