package com.pelnono.hugou.utils;

import android.app.Activity;

import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

/**
 * Ends the link between a main account and a deputy on the server; the stored deputy row goes once the
 * server agrees, and the callback hears whether it did.
 */
public class DeputyAccountManager {
    private static final DeputyAccountManager INSTANCE = new DeputyAccountManager();

    public static DeputyAccountManager getInstance() {
        return INSTANCE;
    }

    /** Asks the user first, then removes the related account (one that is not the user's own deputy). */
    public void confirmRelieve(Activity activity, DeputyTable account, BooleanCallback callback) {
        new ConfirmDialog(activity, activity.getString(R.string.pop_title_normal), activity.getString(R.string.relieve_deputy_tip),
                () -> AccountApi.getInstance().removeRelateDeputyAccount(account.getId(), done(account, callback)))
                .show(activity.getWindow().getDecorView());
    }

    /** Unlinks the deputy with the filled-in param (its user id, and the account and code where asked). */
    public void unlinkDeputyAccount(Activity activity, GetUserInfo userInfo, DeputyTable account, Object param, BooleanCallback callback) {
        AccountApi.getInstance().unlinkDeputyAccount(param, done(account, callback));
    }

    private CommonCallback<Object> done(DeputyTable account, BooleanCallback callback) {
        return new CommonCallback<Object>() {
            @Override
            public void onSuccess(Object resData, String response) {
                DeputyDao.getInstance().delete(account);
                callback.callBack(true);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showError(errMsg);
                callback.callBack(false);
            }
        };
    }
}
