/*
 * Base for API classes that obtain their Retrofit from a lazily created HttpManager, using either
 * the default base URL or a given one, plus the inherited connection time and appPlatform. The
 * same manager then runs the observables those classes build.
 */
package com.pelnono.http.retrofit.api;

import android.app.Activity;

import com.pelnono.http.retrofit.http.HttpManager;
import com.pelnono.http.retrofit.listener.LogCallback;

import retrofit2.Retrofit;

import rx.Observable;

public class HttpManagerApi extends BaseApi {
    private HttpManager manager;

    @Override
    public Observable getObservable(Retrofit retrofit) {
       return null;
    }

    /**
     * 使用默认的baseUrl创建Retrofit
     */
    protected Retrofit getRetrofit(LogCallback log) {
        // Created once and kept, so both getRetrofit overloads and doHttpDeal share the same
        // HttpManager.
        if (this.manager == null) {
            this.manager = new HttpManager();
        }
        return this.manager.getRetrofit(getConnectionTime(),getBaseUrl(), log, appPlatform);
    }

    /**
     * 使用指定的baseUrl创建Retrofit
     */
    protected Retrofit getRetrofit(String baseUrl, LogCallback log) {
        if (this.manager == null) {
            this.manager = new HttpManager();
        }
        return this.manager.getRetrofit(getConnectionTime(),baseUrl, log, appPlatform);
    }

    /**
     * 做网络请求处理
     */
    protected void doHttpDeal(Object listener, Observable observable, Activity activity) {
        // manager is only created inside getRetrofit, so one of the overloads must run before this
        // or the call hits a null manager.
        this.manager.httpDeal(listener, observable, this, activity);
    }

    public static <K extends HttpManagerApi> K getInstance() {
        return null;
    }


}
