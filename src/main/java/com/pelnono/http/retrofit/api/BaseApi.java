package com.pelnono.http.retrofit.api;

import com.pelnono.http.retrofit.listener.HttpOnNextListener;
import com.pelnono.hugou.base.AppConfigBase;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * What a request needs beside its observable: the listener that gets its answer, whether a
 * progress dialog shows, the name of the method last answered, timeouts and retries.
 */
public abstract class BaseApi {
    protected String appPlatform = "Hugou";
    private SoftReference<HttpOnNextListener> onNextListener;
    private boolean showProgress = true;
    private String method = "";
    private int connectionTime = 10;
    private int retryCount = 1;

    public abstract Observable getObservable(Retrofit retrofit);

    public SoftReference<HttpOnNextListener> getOnNextListener() {
        return onNextListener;
    }

    public void setOnNextListener(HttpOnNextListener listener) {
        this.onNextListener = new SoftReference<>(listener);
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBaseUrl() {
        return AppConfigBase.IP;
    }

    /** Seconds to wait for a connection. */
    public int getConnectionTime() {
        return connectionTime;
    }

    public void setConnectionTime(int connectionTime) {
        this.connectionTime = connectionTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getRetryDelay() {
        return 1000;
    }

    public long getRetryIncreaseDelay() {
        return 1000;
    }
}
