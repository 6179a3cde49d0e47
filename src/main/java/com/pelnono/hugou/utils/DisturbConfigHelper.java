package com.pelnono.hugou.utils;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

/**
 * Pins a conversation to the top of the list or unpins it: operation type 1 (it is pinned now)
 * unpins, 0 pins. Once the server took it, the conversation row keeps it and done runs.
 */
public class DisturbConfigHelper {

    public static void setDisturbConfig(MsgLogTable msgLog, DisturbConfigParam param, Runnable done) {
        boolean unpin = param.getOperationType() == 1;
        CommonCallback<ServerStatus> callback = new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus status, String msg) {
                if (!status.isSuccess()) {
                    ToastUtils.showError(status.getMessage());
                    return;
                }
                msgLog.setIsTop(unpin ? 0 : 1);
                MsgLogDao.getInstance().saveOrUpdate(msgLog);
                done.run();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        };
        if (unpin) {
            ContactsApi.getInstance().removeSticky(param, callback);
        } else {
            ContactsApi.getInstance().addSticky(param, callback);
        }
    }
}
