// Stand-in for the Xiaomi push SDK client: registration keeps the app id; no push service runs here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static String appId;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
    }

    public static void clearNotification(Context context) {
    }
}
