package com.pelnono.hugou.utils;

import com.google.gson.Gson;

/**
 * The one Gson the app's tables and messages are written with.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
