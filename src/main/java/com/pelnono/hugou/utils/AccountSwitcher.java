package com.pelnono.hugou.utils;

import android.content.Context;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.DatabaseManager;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.CurrentUserModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.LoginUsersBean;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Switching the account the app is signed in as (the AppInfoTable row: user id and token), and
 * the account whose chats are shown: the main one (-1) or one of its deputy accounts.
 */
public class AccountSwitcher {
    private static final AccountSwitcher INSTANCE = new AccountSwitcher();

    private long currentDeputyId = -1;

    /** The accounts signed in on this device: the main user and its deputies that are on line. */
    private final List<LoginUsersBean> loginUsers = new ArrayList<>();

    /** Told each time loadData has listed the signed-in accounts again (the main screen redraws its list). */
    private BooleanCallback loadCallback;

    /** Set once a fetch runs for the main account and its deputies together. */
    private boolean multiAccount;

    public static AccountSwitcher getInstance() {
        return INSTANCE;
    }

    /** The deputy id of the account whose chats are shown, -1 for the main account. */
    public long getCurrentAccountId() {
        return currentDeputyId;
    }

    /** The account (deputy id, -1 for the main one) of the chat that is open, as the chat screen reported it. */
    public long getChatDeputyId() {
        return HgApp.getInstance().getDeputyId();
    }

    /** The unread messages of all conversation rows kept here, leaving out the muted chats. */
    public int getUnReadChatNum() {
        int num = 0;
        for (MsgLogTable row : MsgLogDao.getInstance().getQueryAll(MsgLogTable.class)) {
            if (!row.isDistub()) {
                num += row.getNum();
            }
        }
        return num;
    }

    /**
     * The rows that head the main screen's list above the conversations: the search row and the
     * contacts row (layout types 1 and 2, as MsgLogTable numbers them).
     */
    public List<MsgLogTable> getTopMsgLogs() {
        List<MsgLogTable> rows = new ArrayList<>();
        MsgLogTable search = new MsgLogTable();
        search.setLayoutType(1);
        rows.add(search);
        MsgLogTable contacts = new MsgLogTable();
        contacts.setLayoutType(2);
        contacts.setMsgType(2);
        contacts.setName(HgApp.mContext.getString(R.string.contact));
        rows.add(contacts);
        return rows;
    }

    /** Fills the screen's current user from the signed-in user. */
    public void updateCurrentUser(GetUserInfo userInfo, CurrentUserModel currentUser) {
        currentUser.setId(userInfo.getId());
        currentUser.setNickName(userInfo.getNickName());
        currentUser.setAvatar(userInfo.getAvatar());
        currentUser.setToken(userInfo.getToken());
    }

    /**
     * Signs in as the user with the token: it becomes the saved login and its chats are shown
     * (the main account's when it is the main user).
     */
    public void switchAccount(Context context, String token, long userId, BooleanCallback callback) {
        AppInfoTable table = AppInfoDbManager.getInstance().getAppInfo();
        table.setLoginerId(userId);
        table.setLoginerToken(token);
        AppInfoDbManager.getInstance().saveOrUpdate(table);
        currentDeputyId = userId == PreferenceUtils.getUserId() ? -1 : userId;
        if (callback != null) {
            callback.callBack(true);
        }
    }

    /** Starts on the main screen's user; loadData tells the callback each time it listed the accounts. */
    public void init(Context context, GetUserInfo userInfo, BooleanCallback callback) {
        loadCallback = callback;
        init(context);
    }

    /** Lists the signed-in accounts again and tells the callback given to init. */
    public void loadData() {
        init(HgApp.mContext);
        if (loadCallback != null) {
            loadCallback.callBack(true);
        }
    }

    /** Marks that the main account and its deputies fetch their messages together. */
    public void enableMultiAccount() {
        multiAccount = true;
    }

    /** The server time of the newest message kept for the deputy account, 0 when it has none. */
    public long getDeputyLastServerTime(long deputyId) {
        List<ChatMsgTable> newest = DatabaseManager.getInstance().queryOrderedPage(ChatMsgTable.class, "deputyId=?", "serverTime", 0, 1, deputyId);
        return newest == null || newest.isEmpty() ? 0 : newest.get(0).getServerTime();
    }

    /**
     * Whether the group message (from the sender to the group) comes from a group of a special kind:
     * one stored with a group type other than the ordinary 0.
     */
    public boolean isSpecialGroup(long fromUserId, long groupId) {
        GroupTable group = DbManager.getInstance().getGroupById(groupId);
        return group != null && group.getType() != 0;
    }

    /** Keeps the device's push token and its push service type with the app's sign-in row. */
    public void uploadPushToken(String token, int type) {
        AppInfoTable table = AppInfoDbManager.getInstance().getAppInfo();
        if (table == null) {
            table = new AppInfoTable();
        }
        table.setAppPushToken(token);
        table.setAppPushType(type);
        AppInfoDbManager.getInstance().saveOrUpdate(table);
    }

    /** Lists the signed-in accounts again: the saved main user and its deputies that are on line. */
    public void init(Context context) {
        loginUsers.clear();
        GetUserInfo user = PreferenceUtils.getUserInfo();
        if (user == null) return;
        addLoginUser(user.getId(), user.getToken());
        for (DeputyTable deputy : DeputyDao.getInstance().getDeputyList(user.getId())) {
            if (deputy.isOnline()) addLoginUser(deputy.getId(), deputy.getToken());
        }
    }

    private void addLoginUser(long userId, String token) {
        LoginUsersBean bean = new LoginUsersBean();
        bean.setUserId(userId);
        bean.setToken(token);
        loginUsers.add(bean);
    }

    /** The token of the signed-in account with this user id, or null when it is not signed in here. */
    public String getToken(long userId) {
        for (LoginUsersBean user : loginUsers) {
            if (user.getUserId() == userId) return user.getToken();
        }
        return null;
    }

    /** Forgets the signed-in account of the bean (by its user id). */
    public void removeLoginUser(LoginUsersBean user) {
        for (int i = loginUsers.size() - 1; i >= 0; i--) {
            if (loginUsers.get(i).getUserId() == user.getUserId()) loginUsers.remove(i);
        }
    }

    /**
     * Signs the deputy account out on this device: it is no longer a signed-in account, and when
     * its chats were shown the main account's are shown again.
     */
    public void logout(Context context, long deputyId) {
        LoginUsersBean user = new LoginUsersBean();
        user.setUserId(deputyId);
        removeLoginUser(user);
        if (currentDeputyId == deputyId) {
            currentDeputyId = -1;
        }
    }

    /** Forgets every signed-in account; the main account's chats are shown. */
    public void clear() {
        loginUsers.clear();
        multiAccount = false;
        currentDeputyId = -1;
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
