/*
 * Builds one cached Retrofit client and runs API observables through retry, error conversion,
 * result mapping and thread switching before a progress subscriber receives them. The OkHttp
 * client logs headers and adds common request headers. Each thread collects the log lines of its
 * own request and response, and the finished block goes to an optional LogCallback.
 */
package com.pelnono.http.retrofit.http;

import android.app.Activity;
import android.util.Log;

import com.yh.app_core.App;
import com.pelnono.http.retrofit.api.BaseApi;
import com.pelnono.http.retrofit.exception.RetryWhenNetworkExceptions;
import com.pelnono.http.retrofit.http.func.ExceptionFunc;
import com.pelnono.http.retrofit.http.func.ResulteFunc;
import com.pelnono.http.retrofit.listener.LogCallback;
import com.pelnono.http.retrofit.subscribers.ProgressSubscriber;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @File: RxRetrofit. HttpManager.java
 * @Describe 网络处理的管理类
 */

public class HttpManager {
    private Retrofit retrofit;
    //测试打印网络请求
    // One buffer per thread: each request logs on the thread that runs it, so concurrent requests
    // keep their blocks apart.
    private final ThreadLocal<StringBuilder> logBuffers = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    /**
     * Only the first call uses its arguments. Once retrofit is set, later calls return it
     * unchanged, even if they pass another timeout, base URL, callback or platform.
     */
    public Retrofit getRetrofit(int connectTimeout, String apiBaseUrl, LogCallback logCallback, String platform) {
        if (retrofit == null) {
            //手动创建一个OkHttpClient并设置超时时间
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            // This logging interceptor is added before the header interceptor. As an application
            // interceptor it runs first, so it logs the request without the common headers added
            // below.
            builder.addInterceptor(getHttpLoggingInterceptor(logCallback));
            //为每个请求添加公共请求头
            builder.addInterceptor(chain -> {

                Request request = chain.request();
                Request.Builder newBuild = request.newBuilder()
                        .addHeader("x-api-version", "1.01")
                        .addHeader("ClientId","Application")
                        .addHeader("Platform",platform)
                        .addHeader("Accept-Language", App.getApp().getLanguage())
                        ;
                return chain.proceed(newBuild.build());
            });

            retrofit = new Retrofit.Builder().client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(apiBaseUrl)
                    .build();
        }

        return retrofit;
    }


    public void httpDeal(Object tag, Observable observable, BaseApi baseApi, final Activity mActivitySoft) {

        // Retries see the raw exceptions because retryWhen comes before onErrorResumeNext, and
        // only after that does ExceptionFunc convert the error. Work runs on the io scheduler and
        // results arrive on the main thread.
        Observable resultObservable = observable.retryWhen(new RetryWhenNetworkExceptions(baseApi.getRetryCount(), baseApi.getRetryDelay(), baseApi.getRetryIncreaseDelay()))
                .onErrorResumeNext(new ExceptionFunc())
                .map(new ResulteFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        SoftReference mSubscriberOnNextListener = baseApi.getOnNextListener();
        final SoftReference<Activity> mActivity = new SoftReference<>(mActivitySoft);

        // If the listener is null or has been collected, nothing subscribes, so the request chain
        // is not started and no callback fires.
        if (mSubscriberOnNextListener != null && mSubscriberOnNextListener.get() != null) {

            ProgressSubscriber subscriber = new ProgressSubscriber(tag, baseApi, mSubscriberOnNextListener, mActivity);
            resultObservable.subscribe(subscriber);
        }
    }

    /**
     * 打印retrofit请求日志
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor(final LogCallback logCallback) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((message) -> {
            //不输出认证信息
            if (message.regionMatches(true, 0, "Authorization", 0, 13)) {
                message = "Authorization: ***";
            }
            Log.d("RxRetrofit", "Retrofit====Message:" + message);
            StringBuilder stringBuilder = logBuffers.get();
            // '<-- END' closes a response: the buffered block goes to the callback and the buffer
            // is cleared for the thread's next request.
            if (message.contains("<-- END")) {
                if (logCallback != null) {
                    logCallback.log(stringBuilder.toString());
                }
                stringBuilder.setLength(0);
            } else if (message.contains("<-- HTTP FAILED:")) {
                // A failed call has no '<-- END', so the failure line is added and the block is
                // flushed here instead.
                stringBuilder.append(message);
                if (logCallback != null) {
                    logCallback.log(stringBuilder.toString());
                }
                stringBuilder.setLength(0);
            } else if (message.contains("--> END")) {
                // '--> END' closes the request side, which is stamped with the current time in
                // milliseconds.
                stringBuilder.append(String.format("Start:%s", System.currentTimeMillis()));
                stringBuilder.append("\n");
            } else if (message.contains("http") || message.startsWith("{") || message.contains("Authorization")||message.contains("Date:")) {
                // The callback text keeps only lines that contain http, Authorization or Date:, or
                // start with {. Other headers still reach Logcat.
                stringBuilder.append(message);
                stringBuilder.append("\n");
            }
        });
        //设置Log的输出等级
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return httpLoggingInterceptor;
    }


}
