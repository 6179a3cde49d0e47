package com.pelnono.hugou.utils;

import android.content.SharedPreferences;

/**
 * One named preferences file of PreferenceUtils, for callers that edit it key by key.
 */
public class SharedPrefsHelper {

    private final SharedPreferences preferences;

    public SharedPrefsHelper(String name) {
        preferences = PreferenceUtils.getPreferences(name);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
