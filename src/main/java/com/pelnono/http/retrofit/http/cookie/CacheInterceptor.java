/*
 * Lets requests fall back to the OkHttp cache when the device is offline, and rewrites the
 * response cache headers based on connectivity.
 */
package com.pelnono.http.retrofit.http.cookie;

import com.pelnono.http.retrofit.RxRetrofitApp;
import com.pelnono.http.retrofit.utils.AppUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @File: RxRetrofit. CacheInterceptor.java
 */

public class CacheInterceptor implements Interceptor {
    private static final String CACHECONTROL = "Cache-Control";

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request request = chain.request();
        // Offline requests are forced to the cache, so no network call is attempted.
        if (!AppUtil.isNetworkAvailable(RxRetrofitApp.getApplication())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);

        // Connectivity is checked again here, so the headers follow the state after the response
        // arrives.
        if (AppUtil.isNetworkAvailable(RxRetrofitApp.getApplication())) {
            // While online, a response may be reused from the cache for 60 seconds.
            int maxAge = 60;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader(CACHECONTROL)
                    .header(CACHECONTROL, "public, max-age=" + maxAge)
                    .build();
        } else {
            // 60 * 60 * 6 = 21600 seconds, so cached data up to six hours stale is accepted.
            int maxStale = 60 * 60 * 6;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader(CACHECONTROL)
                    //只使用缓存
                    .header(CACHECONTROL, "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }

    }
}
