package com.pelnono.http.retrofit.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelnono.http.retrofit.api.BaseApi;
import com.pelnono.http.retrofit.exception.FactoryException;
import com.pelnono.http.retrofit.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;

import rx.Subscriber;

/**
 * Hands a request's answer or error to its listener, with the callback object (tag) and the
 * method name, and shows a progress dialog on the activity while it runs when the api asks for it.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final Object tag;
    private final BaseApi api;
    private final SoftReference<HttpOnNextListener> listener;
    private final SoftReference<Activity> activity;
    private ProgressDialog dialog;

    public ProgressSubscriber(Object tag, BaseApi api, SoftReference<HttpOnNextListener> listener, SoftReference<Activity> activity) {
        this.tag = tag;
        this.api = api;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Activity a = activity.get();
        if (api.isShowProgress() && a != null && !a.isFinishing()) {
            dialog = ProgressDialog.show(a, null, null, true, true, d -> unsubscribe());
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        HttpOnNextListener l = listener.get();
        if (l != null) {
            l.onError(tag, FactoryException.analysisExcetpion(e), api.getMethod());
        }
    }

    @Override
    public void onNext(T t) {
        HttpOnNextListener l = listener.get();
        if (l != null) {
            l.onNext(tag, String.valueOf(t), api.getMethod());
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
