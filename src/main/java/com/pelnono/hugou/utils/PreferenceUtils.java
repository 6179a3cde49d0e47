package com.pelnono.hugou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's saved settings; the signed-in user's are in the preferences "user_data".
 */
public class PreferenceUtils {
    private static final String USER_DATA = "user_data";
    private static final String TOKEN = "token";

    public static SharedPreferences getPreferences(String name) {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The Authorization value of the signed-in user's requests, or "" when none is saved. */
    public static String getToken() {
        return getPreferences(USER_DATA).getString(TOKEN, "");
    }
}
