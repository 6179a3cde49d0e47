package com.pelnono.hugou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.model.entity.GetUserInfo;

/**
 * The older version's access to the application context, and the prompt shown when an account
 * has to sign in again.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        HgApp.getInstance();
        return HgApp.mContext;
    }

    /**
     * Tells the user on the screen in front why the account must sign in again; on OK the app
     * signs in again as the given user.
     */
    public void showLoginTip(Activity activity, String message, GetUserInfo userInfo) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    AccountSwitcher.getInstance().switchAccount(activity, userInfo.getToken(), userInfo.getId(), null);
                })
                .show());
    }
}
