/*
 * Handles an account event that takes a deputy account out of use. Each local deputy row whose id
 * equals the receiver id is marked offline, its token is emptied, its status is set to 2 and it is
 * saved. That account is then removed through AccountSwitcher, and the app switches to the main
 * user's token and id. Afterwards a system message is built from the operator name and the time,
 * device and place in the event content.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.CancellationSystem;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;

import java.util.List;

public class AccountCancellationHandle extends BaseManagerAccountHandler<CancellationSystem> {

    public AccountCancellationHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        // Must come before the reads of data below, which have no null check.
        super.handle(msgModel);
        DeputyTable deputyTable;
        long chatId = msgModel.getImSends().getRecieverId();
        List<DeputyTable> deputyTables = DeputyDao.getInstance().getQueryAll(DeputyTable.class);
        // There is no break, so the save, removal and switch back to the main user run once for
        // each row that matches the receiver id.
        for (DeputyTable d : deputyTables) {
            if (d.getId() == chatId) {
                deputyTable = d;
                deputyTable.setOnline(false);
                deputyTable.setToken("");
                deputyTable.setStatus(2);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
                AccountSwitcher.getInstance().removeDeputyAccount(AppContextHolder.getInstance().getContext(), chatId);
                AccountSwitcher.getInstance().switchAccount(AppContextHolder.getInstance().getContext(), getUserInfo.getToken(), getUserInfo.getId(), null);
            }
        }

        long operateId = data.getOperationId();
        String userNick = UserInfoCache.getInstance().getNickName(operateId);
        // A non-empty remark for the operator wins over the cached nickname; TextUtils treats null
        // as empty.
        String remark = RemarkManager.getInstance().getRemark(data.getOperationId());
        if (!TextUtils.isEmpty(remark)) {
            userNick = remark;
        }

        // The place is country, province and city joined with no separator.
        String address = data.getContent().getCountry() + data.getContent().getProvince() + data.getContent().getCity();
        String device = data.getContent().getDeviceTitle();
        String loginTime = TimeManager.getInstance().formatTime(data.getContent().getTime(), "yyyy/MM/dd HH:mm");
        String tip = AppContextHolder.getInstance().getContext().getString(R.string.account_cancellation, userNick, loginTime, device, address);
        // The 14 is only a format argument to the title string; the tip built above becomes the
        // message body.
        setSystemMsg(msgModel, AppContextHolder.getInstance().getContext().getString(R.string.account_cancellation_tip, 14), tip, 106);
        return true;
    }
}
