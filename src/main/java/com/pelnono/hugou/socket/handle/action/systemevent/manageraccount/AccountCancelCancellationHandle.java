/*
 * Handles an account event by giving status 1 to every local deputy row whose id equals the
 * receiver id, posting MultiTiOut on EventBus, and then adding a system message. The message names
 * the operator and gives the time, device and place taken from the event content. The method
 * returns true on every path that completes.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.CancellationSystem;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 取消注销帐号
 */

public class AccountCancelCancellationHandle extends BaseManagerAccountHandler<CancellationSystem> {


    public AccountCancelCancellationHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        // Runs before anything reads data; data is used below without a null check.
        super.handle(msgModel);
        DeputyTable deputyTable;
        long chatId = msgModel.getImSends().getRecieverId();
        // Loads every deputy row and compares each with the receiver id; there is no break, so
        // every row with that id is set to status 1 and saved.
        List<DeputyTable> deputyTables = DeputyDao.getInstance().getQueryAll(DeputyTable.class);
        for (DeputyTable d : deputyTables) {
            if (d.getId() == chatId) {
                deputyTable = d;
                deputyTable.setStatus(1);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
        }
        // This is posted even when no deputy row matched.
        EventBus.getDefault().post(new EventBusManager.MultiTiOut());

        long operateId = data.getOperationId();
        String userNick = UserInfoCache.getInstance().getNickName(operateId);
        // A non-empty remark for the operator replaces the cached nickname; a null or empty remark
        // keeps the nickname.
        String remark = RemarkManager.getInstance().getRemark(data.getOperationId());
        if (!TextUtils.isEmpty(remark)) {
            userNick = remark;
        }

        // The parts are joined with no separator, so country X, province Y and city Z give XYZ.
        String address = data.getContent().getCountry() + data.getContent().getProvince() + data.getContent().getCity();
        String device = data.getContent().getDeviceTitle();
        String loginTime = TimeManager.getInstance().formatTime(data.getContent().getTime(), "yyyy/MM/dd HH:mm");
        // The format arguments go in the order nickname, formatted time, device, address.
        String tip = AppContextHolder.getInstance().getContext().getString(R.string.account_cancellation_cancel, userNick, loginTime, device, address);
        setSystemMsg(msgModel, AppContextHolder.getInstance().getContext().getString(R.string.account_cancellation_cancel_tip), tip, 106);
        return true;
    }
}
