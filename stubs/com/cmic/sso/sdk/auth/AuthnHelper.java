// Stand-in for the carrier quick-login SDK's AuthnHelper (com.cmic.sso, vendor SDK, not served): a plain
// sign-in stand-in. loginAuth opens the SDK's own auth page (IDAuthActivity); the carrier check behind
// it is not rebuilt, so a request there answers that carrier sign-in is unavailable.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.IDAuthActivity;
import com.cmic.sso.sdk.utils.FinishListenerRegistry;
import com.cmic.sso.sdk.utils.IdGenerator;
import com.cmic.sso.sdk.utils.Logger;
import com.cmic.sso.sdk.utils.TraceCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthnHelper {
    private static AuthnHelper instance;
    private static boolean debugMode;
    private final Context context;
    private boolean smsAuthOn;
    private AuthThemeConfig themeConfig = new AuthThemeConfig.Builder().build();
    private final Map<String, AuthRegisterViewConfig> registViewConfigs = new LinkedHashMap<>();

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        // One helper per application: a new application (a new process) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void SMSAuthOn(boolean on) {
        smsAuthOn = on;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public AuthnHelper addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registViewConfigs.put(name, config);
        return this;
    }

    /** Registers the listener under a new trace id and opens the auth page for it. */
    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        String traceId = IdGenerator.generateId();
        TraceCache.put(traceId, listener);
        Bundle bundle = new Bundle();
        bundle.putString("traceId", traceId);
        bundle.putString("appid", appId);
        bundle.putInt("requestCode", requestCode);
        bundle.putString("authTypeInput", smsAuthOn ? "1,2" : "1");
        Intent intent = new Intent(context, IDAuthActivity.class).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands a result to the listener of the bundle's trace id on the main thread, once: the entry is
     * then removed.
     */
    public void callBackResult(String code, String msg, Bundle bundle, JSONObject json, Throwable error) {
        TokenListener listener = TraceCache.remove(bundle.getString("traceId"));
        if (listener == null) return;
        JSONObject result = json != null ? json : new JSONObject();
        try {
            result.put("resultCode", code);
            result.put("resultDesc", msg);
        } catch (JSONException e) {
            Logger.error("AuthnHelper", e.toString());
        }
        if (debugMode) Logger.info("AuthnHelper", result.toString());
        int requestCode = bundle.getInt("requestCode");
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }

    /** Closes an open auth page. */
    public void quitAuthActivity() {
        FinishListenerRegistry.getInstance().finishAll();
    }

    /** The SMS page is the carrier's and is not rebuilt, so there is none to close. */
    public void quitSmsActivity() {
    }
}
