package com.yh.app_core;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

/**
 * Core application: keeps itself and its context for static access, and holds the app's
 * dependency-injection component, which the app sets once it has built it.
 */
public class App extends Application {
    public static Context mContext;
    private static App app;
    private Object appComponent;

    public App() {
        app = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = this;
    }

    public static App getApp() {
        return app;
    }

    public Object getAppComponent() {
        return appComponent;
    }

    public void setAppComponent(Object appComponent) {
        this.appComponent = appComponent;
    }

    /** The language tag sent as Accept-Language, such as zh-CN. */
    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
