package com.pelnono.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.base.listener.AppLeaveBack2Listener;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.base.utils.TimeUtil;
import com.tencent.mmkv.MMKV;
import com.yh.app_core.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * The application every module reaches through App.instance: the logged-in user (kept in MMKV
 * under "userinfo"), the shared MMKV, Gson and HttpManager, the per-chat cipher cache, and
 * whether the app runs in the background. The product's Application fills in the abstract part.
 */
public abstract class App extends com.yh.app_core.App {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    public static App instance() {
        return instance;
    }

    private MMKV mmkv;
    private GetUserInfo getUserInfo = new GetUserInfo();
    HttpManager httpManager;
    // every field but a callback (a Kotlin function, as a camera cell keeps): Gson writes one, and cannot read it back
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return kotlin.Function.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    private final Map<Long, String> cipherCache = new ConcurrentHashMap<>();
    private final List<AppLeaveBack2Listener> appLeaveListeners = new CopyOnWriteArrayList<>();
    private int startedActivities = 0;
    private boolean jumpOther = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
        GetUserInfo saved = mmkv.decodeParcelable("userinfo", GetUserInfo.class);
        if (saved != null) getUserInfo = saved;
        if (httpManager == null) {
            NetworkModule module = new NetworkModule();
            OkHttpClient client = module.createOkHttpClient(module.createLoggingInterceptor(),
                    module.provideHeaderInterceptor(), module.createCookieJar(module.createCookiePersistor(this)));
            httpManager = new HttpManager(null, null, client, module.createRetrofit(client));
        }
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        initRouter();
    }

    /** The route tables: ARouter's own and the app's, as ARouter's build-time register plugin names them. */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$chat"
    };

    /**
     * ARouter looks for its route tables by scanning installed dex files, which this host has
     * none of, so the tables are registered by name before init, as the register plugin's
     * generated code does.
     */
    private void initRouter() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String root : ROUTE_ROOTS) register.invoke(null, root);
        } catch (ReflectiveOperationException e) {
            Logger.error("router", e.getMessage());
        }
        ARouter.init(this);
    }

    /** Counts started activities: the app leaves when the count falls to 0 and is back at 1. */
    private class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity activity) {
            if (++startedActivities == 1 && isLoggedIn()) {
                back2App();
                for (AppLeaveBack2Listener l : appLeaveListeners) l.onFrontEvent();
            }
        }
        @Override public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                for (AppLeaveBack2Listener l : appLeaveListeners) l.onLeaveAppEvent();
            }
        }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    private boolean isLoggedIn() {
        return !getUserInfo.getKey().isEmpty();
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    public GetUserInfo getGetUserInfo() {
        return getUserInfo;
    }

    public void setGetUserInfo(GetUserInfo userInfo) {
        getUserInfo = userInfo;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public Gson getGson() {
        return gson;
    }

    public Map<Long, String> getCipherCache() {
        return cipherCache;
    }

    public List<AppLeaveBack2Listener> getAppLeaveListeners() {
        return appLeaveListeners;
    }

    public long getServerTime() {
        return TimeUtil.instance.getServerTime();
    }

    public boolean isRunInBackground() {
        return startedActivities <= 0;
    }

    /** Set while the app hands the screen to another app on purpose (a call, a picker). */
    public void setJumpOther(boolean jumpOther) {
        this.jumpOther = jumpOther;
    }

    public boolean isJumpOther() {
        return jumpOther;
    }

    public int getSecurityPasswordStatus() {
        return getUserInfo.getSecurityPasswordStatus();
    }

    public void setSecurityPasswordStatus(int status) {
        getUserInfo.setSecurityPasswordStatus(status);
        mmkv.encode("userinfo", getUserInfo);
    }

    public boolean isSameEnterprise(long userId) {
        // No list of the enterprise's members is kept on this client.
        return false;
    }

    public String getLanguage() {
        return mmkv.decodeString("language", Locale.getDefault().getLanguage());
    }

    public String getPlayVideoCache() {
        return new File(getCacheDir(), "video-cache").getAbsolutePath();
    }

    public boolean isDevelop() {
        return getCurModuleIsDevelop();
    }

    public int getCurEvnType() {
        return getCurModuleEvnType();
    }

    public void reportError(Throwable error) {
        reportError(error, null, 0);
    }

    /** Logs an error the app reports to its maintainers, with its code and extra detail. */
    public void reportError(Throwable error, Object extra, int code) {
        Logger.error("reportError", code + " " + (extra == null ? "" : extra), error);
    }

    /** The user comes back to the app after leaving it. */
    public void back2App() {
        jumpOther = false;
    }

    /** Ends the session: forgets the user and the keys kept for it. */
    public void exitAccount() {
        getUserInfo = new GetUserInfo();
        mmkv.removeValueForKey("userinfo");
        mmkv.removeValueForKey("needInit");
        cipherCache.clear();
    }

    public String getPlatform() {
        return "";
    }

    public String getBuglyAppId() {
        return "";
    }

    public String currentAppId() {
        return getPackageName();
    }

    public int getCurModuleEvnType() {
        return 0;
    }

    public boolean getCurModuleIsDevelop() {
        return false;
    }

    public void initPushSdk() {
    }

    /** Class name of the home screen. */
    public abstract String getHomePage();

    /** IM packet command byte to its handler. */
    public abstract Map<Byte, Object> getMessageCmds();

    /** The "Mine" page's menu entries. */
    public abstract ArrayList<Object> getMenus();
}
