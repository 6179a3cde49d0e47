package com.pelnono.hugou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.hugou.base.AppEvnType;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.DisturbConfigParam;

import java.util.ArrayList;

/**
 * The app's saved settings; the signed-in user's are in the preferences "user_data".
 */
public class PreferenceUtils {
    private static final String USER_DATA = "user_data";
    private static final String TOKEN = "token";
    private static final String USER_INFO = "userInfo";
    private static final String DISTURB_CONFIG = "disturbConfig";
    private static final String EVN_TYPE = "evnType";
    private static final String SECURITY_PSW_STATE = "securityPswState";

    private static final String LOGIN = "login";

    /** How the last sign-in was made: 1 by verification code to the login mobile, else by password. */
    public static int getLoginType() {
        return getPreferences(LOGIN).getInt("loginType", 0);
    }

    /** The mobile the last code sign-in went to. */
    public static String getLoginMobile() {
        return getPreferences(LOGIN).getString("loginMobile", "");
    }

    /** The mobile of the account signed in by password. */
    public static String getDefaultMobile() {
        return getPreferences(LOGIN).getString("defaultMobile", "");
    }

    /** Keeps the invitation code the server accepted, for the registration that follows. */
    public static void setActivatedCode(String code) {
        getPreferences(LOGIN).edit().putString("activatedCode", code).apply();
    }

    public static SharedPreferences getPreferences(String name) {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The Authorization value of the signed-in user's requests, or "" when none is saved. */
    public static String getToken() {
        return getPreferences(USER_DATA).getString(TOKEN, "");
    }

    /** Whether the user finished signing in (or registering) on this device, as setLoginState kept it. */
    public static boolean isLoggedIn() {
        return getPreferences(LOGIN).getBoolean("loginState", false);
    }

    public static void setLoginState(boolean loggedIn) {
        getPreferences(LOGIN).edit().putBoolean("loginState", loggedIn).apply();
    }

    /** Whether the main screen's first-use hint was shown already. */
    public static boolean isFirstTipShown() {
        return getPreferences(USER_DATA).getBoolean("firstTipShown", false);
    }

    /** Whether the recorded videos' list shows as a grid (else as a list), as last saved. */
    public static boolean isGridMode() {
        return getPreferences(USER_DATA).getBoolean("videoGridMode", false);
    }

    public static void saveListType(boolean grid) {
        getPreferences(USER_DATA).edit().putBoolean("videoGridMode", grid).apply();
    }

    /** The value saved as JSON under key in the named preferences, or null. */
    public static <T> T getObject(String name, String key, Class<T> cla) {
        String json = getPreferences(name).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, cla);
    }

    /** Saves the value as JSON under key in the named preferences. */
    public static void put(String name, String key, Object value) {
        getPreferences(name).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** The signed-in user as last saved, or null. */
    public static GetUserInfo getUserInfo() {
        return getObject(USER_DATA, USER_INFO, GetUserInfo.class);
    }

    /** Saves the signed-in user, and with it the token of its requests. */
    public static void saveUserInfo(GetUserInfo userInfo) {
        put(USER_DATA, USER_INFO, userInfo);
        if (userInfo != null && userInfo.getToken() != null) {
            getPreferences(USER_DATA).edit().putString(TOKEN, userInfo.getToken()).apply();
        }
    }

    /** The signed-in user's id, 0 when none is saved. */
    public static long getUserId() {
        GetUserInfo info = getUserInfo();
        return info == null ? 0 : info.getId();
    }

    /** Keeps which chat is open (its id and type; -1 and -1 when none). */
    public static void setChatingId(long chatId, int chatType) {
        getPreferences(USER_DATA).edit().putLong("chatingId", chatId).putInt("chatingType", chatType).apply();
    }

    /** The user's key on the IM socket: its id. */
    public static long getUserKey() {
        return getUserId();
    }

    public static String getUserAvatar() {
        GetUserInfo info = getUserInfo();
        return info == null ? "" : info.getAvatar();
    }

    public static String getUserNickName() {
        GetUserInfo info = getUserInfo();
        return info == null ? "" : info.getNickName();
    }

    /** The prefix of the unique keys this user gives the messages it makes: its id and "_". */
    public static String getUniquePrefix() {
        return getUserId() + "_";
    }

    /** The chats and accounts that the user muted, as last saved. */
    public static ArrayList<DisturbConfigParam> getDisturbConfigList() {
        String json = getPreferences(USER_DATA).getString(DISTURB_CONFIG, null);
        ArrayList<DisturbConfigParam> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<DisturbConfigParam>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Keeps the chat's do-not-disturb switch in the saved list: the chat's entry (its object id
     * and type) is replaced by this one when muted, and dropped when not.
     */
    public static void saveDisturbConfig(DisturbConfigParam param, int objectType, boolean disturb) {
        ArrayList<DisturbConfigParam> list = getDisturbConfigList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getObjectId() == param.getObjectId() && list.get(i).getObjectType() == objectType) list.remove(i);
        }
        if (disturb) list.add(param);
        getPreferences(USER_DATA).edit().putString(DISTURB_CONFIG, new Gson().toJson(list)).apply();
    }

    /** The server environment picked on the register or settings screen (AppEvnType). */
    public static void saveEvnType(int type) {
        getPreferences(USER_DATA).edit().putInt(EVN_TYPE, type).apply();
    }

    public static int getEvnType() {
        return getPreferences(USER_DATA).getInt(EVN_TYPE, AppEvnType.RELEASE);
    }

    /** Whether the security password is asked for: 1 on, 2 turned off, 0 never set. */
    public static int getSecurityPswState() {
        return getPreferences(USER_DATA).getInt(SECURITY_PSW_STATE, 0);
    }

    public static void setSecurityPswState(int state) {
        getPreferences(USER_DATA).edit().putInt(SECURITY_PSW_STATE, state).apply();
    }

    /** Keeps the account last signed in with, offered again on the sign-in screen. */
    public static void saveLoginAccount(String account) {
        getPreferences(LOGIN).edit().putString("loginAccount", account).apply();
    }

    /** The account last signed in with, "" when none was. */
    public static String getSavedAccount() {
        return getPreferences(LOGIN).getString("loginAccount", "");
    }

    /** Whether an account has signed in on this device before. */
    public static boolean hasLoginRecord() {
        return !getSavedAccount().isEmpty();
    }

    /** How the saved account is given: 0 a mobile, 1 a hg number. */
    public static void saveLoginAccountType(int type) {
        getPreferences(LOGIN).edit().putInt("loginAccountType", type).apply();
    }

    public static int getLoginAccountType() {
        return getPreferences(LOGIN).getInt("loginAccountType", 0);
    }

    /** Keeps the mobile that is being registered, for the registration screens that follow. */
    public static void saveRegisterAccount(String account) {
        getPreferences(LOGIN).edit().putString("registerAccount", account).apply();
    }

    /** The signed-in user's account (its mobile), "" when none is saved. */
    public static String getAccount() {
        GetUserInfo info = getUserInfo();
        return info == null || info.getAccount() == null ? "" : info.getAccount();
    }

    /** The signed-in user's certification: 1 once it is certified. */
    public static int getUserType() {
        GetUserInfo info = getUserInfo();
        return info == null ? 0 : info.getUserCertified();
    }
}
