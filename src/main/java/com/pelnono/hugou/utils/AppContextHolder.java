package com.pelnono.hugou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.pelnono.hugou.base.HgApp;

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

    /** Tells the user on the screen in front why the account must sign in again. */
    public void showLoginTip(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show());
    }
}
