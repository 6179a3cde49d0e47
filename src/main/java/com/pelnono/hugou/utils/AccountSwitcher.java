package com.pelnono.hugou.utils;

import android.content.Context;

import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.List;

/**
 * The account the app is signed in as (the AppInfoTable row: user id and token) and the account
 * whose chats are shown: the main one (-1) or one of its deputy accounts.
 */
public class AccountSwitcher {
    private static final long APP_INFO_ID = 1;
    private static final AccountSwitcher INSTANCE = new AccountSwitcher();

    private long currentDeputyId = -1;

    public static AccountSwitcher getInstance() {
        return INSTANCE;
    }

    /** The deputy id of the account whose chats are shown, -1 for the main account. */
    public long getCurrentAccountId() {
        return currentDeputyId;
    }

    /** The signed-in account; an empty row (login id 0) when none is. */
    public AppInfoTable getCurrentAccount() {
        AppInfoTable table = DatabaseManager.getInstance().queryById(AppInfoTable.class, APP_INFO_ID);
        return table == null ? new AppInfoTable() : table;
    }

    /**
     * Signs in as the user with the token: it becomes the saved login and its chats are shown
     * (the main account's when it is the main user).
     */
    public void switchAccount(Context context, String token, long userId, BooleanCallback callback) {
        AppInfoTable table = getCurrentAccount();
        table.setId(APP_INFO_ID);
        table.setLoginerId(userId);
        table.setLoginerToken(token);
        DatabaseManager.getInstance().save(table);
        currentDeputyId = userId == PreferenceUtils.getUserId() ? -1 : userId;
        if (callback != null) {
            callback.callBack(true);
        }
    }

    /** Drops what this device keeps of a deputy account: its chats, conversation rows and row. */
    public void removeDeputyAccount(Context context, long deputyId) {
        MsgLogDao.getInstance().delMsgLogAllByDeputyId(deputyId);
        DatabaseManager.getInstance().deleteWhere(ChatMsgTable.class, "deputyId", deputyId);
        List<DeputyTable> rows = DeputyDao.getInstance().getQueryByWhere(DeputyTable.class, "id", deputyId);
        for (DeputyTable row : rows) {
            DeputyDao.getInstance().delete(row);
        }
        if (currentDeputyId == deputyId) {
            currentDeputyId = -1;
        }
    }
}
