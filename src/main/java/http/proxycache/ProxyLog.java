/*
 * Static logging helpers over android.util.Log. Every method does nothing when enabled is false,
 * and null or empty messages are not logged. Methods without a tag argument use the fixed tag
 * "HttpProxyCacheDebuger".
 */
package http.proxycache;

import android.text.TextUtils;
import android.util.Log;

public class ProxyLog {
    /**
     * Package-private switch that every method checks before logging.
     */
    static boolean enabled = true;

    public static void logError(String error) {
        if (!enabled) return;
        if (!TextUtils.isEmpty(error))
            Log.e("HttpProxyCacheDebuger", error);
    }

    public static void logInfo(String tag, String info) {
        if (!enabled) return;
        if (info == null || TextUtils.isEmpty(info)) return;
        Log.i(tag, info);
    }

    public static void logWarn(String tag, String info) {
        if (!enabled) return;
        if (info == null || TextUtils.isEmpty(info)) return;
        Log.w(tag, info);
    }


    public static void logErrorTagged(String tag, String error) {
        if (!enabled) return;
        if (!TextUtils.isEmpty(error)) Log.e(tag, error);
    }

    public static void logInfoDefault(String info) {
        logInfo("HttpProxyCacheDebuger", info);
    }

    public static void logWarnDefault(String info) {
        logWarn("HttpProxyCacheDebuger", info);
    }

    public static void logException(String error, Exception e) {
        if (!enabled) return;
        if (!TextUtils.isEmpty(error))
            Log.e("HttpProxyCacheDebuger", error);
        // The stack trace is printed even when the message is empty, so e must not be null.
        if (enabled) e.printStackTrace();
    }
}
