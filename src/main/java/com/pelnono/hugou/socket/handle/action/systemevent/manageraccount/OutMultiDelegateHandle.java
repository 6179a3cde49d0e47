/*
 * Reacts to a deputy account being forced out by checking each locally stored deputy row whose id
 * equals the event's operation id. For the default account it only shows the login tip dialog over
 * the current activity. For a non-default account that is online, it marks the row offline, clears
 * its token, removes it from AccountSwitcher, switches back to the logged-in user's token and id,
 * and posts MultiTiOut. A matching non-default row that is already offline is left unchanged.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImOutMultiDeleMsgSystem;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 多账号被踢
 */
public class OutMultiDelegateHandle extends BaseManagerAccountHandler<ImOutMultiDeleMsgSystem> {
    public OutMultiDelegateHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel eventModel) {
        super.handle(eventModel);
        List<DeputyTable> deputyTables = DeputyDao.getInstance().getQueryAll(DeputyTable.class);
        // The loop does not stop at the first match, so rows sharing the id are each handled.
        for (DeputyTable deputyTable : deputyTables) {
            if (deputyTable.getId() == data.getOperationId().longValue()) {
                if (deputyTable.isDefault()) {
                    AppContextHolder.getInstance().showLoginTip(ActivityStack.getInstance().getCurrentActivity(), AppContextHolder.getInstance().getContext().getString(R.string.multi_login_tip), getUserInfo);
                } else {
                    if (deputyTable.isOnline()) {
                        deputyTable.setOnline(false);
                        // The cleared token is saved together with the offline flag in one
                        // saveOrUpdate, before the account is removed from the switcher.
                        deputyTable.setToken("");
                        DeputyDao.getInstance().saveOrUpdate(deputyTable);
                        AccountSwitcher.getInstance().removeDeputyAccount(AppContextHolder.getInstance().getContext(), data.getOperationId().longValue());
                        // The switch result is ignored: the callback is empty, and MultiTiOut is
                        // posted as soon as this call returns.
                        AccountSwitcher.getInstance().switchAccount(AppContextHolder.getInstance().getContext(), getUserInfo.getToken(), getUserInfo.getId(), new BooleanCallback() {
                            @Override
                            public void callBack(boolean success) {
                            }
                        });
                        EventBusManager.MultiTiOut event = new EventBusManager.MultiTiOut();
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }

        return true;
    }

}
