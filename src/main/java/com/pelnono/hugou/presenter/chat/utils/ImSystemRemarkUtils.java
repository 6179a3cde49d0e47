/*
 * Converts ImSystemRemarkModel to and from JSON with Gson, creating a new Gson for each call and
 * sharing no state beyond the lazily created singleton.
 */
package com.pelnono.hugou.presenter.chat.utils;

import com.google.gson.Gson;
import com.pelnono.hugou.model.ImSystemRemarkModel;

public class ImSystemRemarkUtils {

    private static ImSystemRemarkUtils instance;

    public static synchronized ImSystemRemarkUtils getInstance() {
        if (instance == null) instance = new ImSystemRemarkUtils();
        return instance;
    }

    public ImSystemRemarkModel getImSystemRemark(String data) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return new Gson().fromJson(data, ImSystemRemarkModel.class);
    }

    public String setImRemarkString(ImSystemRemarkModel data) {
        return new Gson().toJson(data);
    }
}
