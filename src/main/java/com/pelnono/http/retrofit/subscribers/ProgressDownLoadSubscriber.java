/*
 * Tracks one download record as an Rx subscriber. It takes byte counts through update, stores them
 * on the DownLoadFileTable and reports progress to the soft-referenced listener through the given
 * Handler. The lifecycle callbacks save the record with state 0 on start, 1 while progressing, 5
 * on completion and 4 on failure. A one-second RxJava 2 timer saves the record during a download,
 * but it can only start after onStart sets isTimer.
 */
package com.pelnono.http.retrofit.subscribers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import com.pelnono.http.retrofit.downlaod.DownLoadFileDao;
import com.pelnono.http.retrofit.downlaod.DownLoadFileManager;
import com.pelnono.http.retrofit.downlaod.DownLoadFileTable;
import com.pelnono.http.retrofit.downlaod.listener.DownloadProgressListener;
import com.pelnono.http.retrofit.exception.HttpTimeException;
import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;
import com.pelnono.http.retrofit.utils.DownloadDbManager;
import com.pelnono.hugou.utils.FileHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * @File: RxRetrofit. ProgressDownLoadSubscriber.java
 */

public class ProgressDownLoadSubscriber<T> extends Subscriber<T> implements DownloadProgressListener {

    /*软引用结果回调*/
    private SoftReference<HttpDownOnNextListener> mSubscriberOnNextListener;
    /*是否开启倒计时*/
    private boolean isTimer;
    /*数据库的实体*/
    private DownLoadFileTable downLoadFileTable;

    private Disposable mDisposable;
    private Handler handler;

    public ProgressDownLoadSubscriber(DownLoadFileTable downLoadFileTable, Handler handler) {
        this.mSubscriberOnNextListener = new SoftReference<>(downLoadFileTable.getListener());
        this.downLoadFileTable = downLoadFileTable;
        this.handler = handler;
    }

    /**
     * Swaps in another record and its listener, while the handler stays the same. A running timer
     * keeps going and from then on saves the new record.
     */
    public void setDownLoadFileTable(DownLoadFileTable downLoadFileTable) {
        this.mSubscriberOnNextListener = new SoftReference<>(downLoadFileTable.getListener());
        this.downLoadFileTable = downLoadFileTable;
    }

    @Override
    public void update(long read, long count, boolean done) {

        // If the save path no longer exists, onError notifies the listener and saves state 4, and
        // then the subscription is cancelled.
        if (downLoadFileTable != null && !FileHelper.isFileExist(downLoadFileTable.getSavePath())) {
            onError(new Throwable("源文件被删除"));
            stopTimer();
            unsubscribe();
            return;
        }
        //已记录的文件大小大于本次总长度时，按差值修正已读长度
        if (downLoadFileTable.getFileSize() > count) {
            read = downLoadFileTable.getFileSize() - count + read;
        } else {
            downLoadFileTable.setFileSize(count);
        }

        downLoadFileTable.setReadLength(read);
        // Progress is still stored on the record when the listener is gone; only the callback is
        // skipped.
        if (mSubscriberOnNextListener.get() == null) {
            return;
        }

        //回调进度
        handler.post(() -> {

            // States 2 and 3 stop progress handling here, so a queued callback that runs after
            // such a change neither sets state 1 nor reports progress.
            if (downLoadFileTable.getState() == 2 || downLoadFileTable.getState() == 3) {
                return;
            }
            downLoadFileTable.setState(1);
            // stopTimer also clears isTimer, so once an update arrives with done set, the timer
            // cannot restart until onStart runs again.
            if (!done && isTimer) {
                //开启定时存储
                timerSaveData();
            } else {
                //取消定时存储
                stopTimer();
            }
            mSubscriberOnNextListener.get().updateProgress(downLoadFileTable.getReadLength(), downLoadFileTable.getFileSize());
        });

    }

    @SuppressLint("CheckResult")
    private void timerSaveData() {
        // mDisposable is set in doOnSubscribe, so later calls find it and no second timer starts.
        if (mDisposable == null) {
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                    .doOnSubscribe(disposable -> mDisposable = disposable)
                    .subscribe(aLong -> {

                        // Each tick stamps the time and saves the record with its latest read
                        // length and size.
                        downLoadFileTable.setUpdateTime(System.currentTimeMillis());
                        DownLoadFileDao.getInstance().saveOrUpdate(downLoadFileTable);
                    });
        }

    }

    /**
     * 订阅开始时调用
     */
    @Override
    public void onStart() {
        // Setting isTimer lets the first progress update start the periodic save.
        isTimer = true;
        if (mSubscriberOnNextListener.get() != null) {
            mSubscriberOnNextListener.get().onStart();
        }
        downLoadFileTable.setState(0);
        downLoadFileTable.setUpdateTime(System.currentTimeMillis());
        DownloadDbManager.getInstance().saveOrUpdate(downLoadFileTable);
    }

    @Override
    public void onCompleted() {
        stopTimer();
        if (mSubscriberOnNextListener.get() != null) {
            mSubscriberOnNextListener.get().onComplete();
        }
        DownLoadFileManager.getInstance().remove(downLoadFileTable);
        downLoadFileTable.setState(5);
        downLoadFileTable.setUpdateTime(System.currentTimeMillis());
        DownLoadFileDao.getInstance().saveOrUpdate(downLoadFileTable);
    }

    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {

        Log.e("sgl", "error=====" + e);

        stopTimer();

        // Error code 65817 pauses the download through the manager instead of failing it. In that
        // case the listener's onError is not called and no state is saved here.
        if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == 65817) {
            HttpTimeException httpTimeException = (HttpTimeException) e;
            //该错误码时暂停下载
            if (httpTimeException.getCode() == 65817) {
                DownLoadFileManager.getInstance().pauseDownLoad(downLoadFileTable);
            }
        } else {
            if (mSubscriberOnNextListener.get() != null) {
                mSubscriberOnNextListener.get().onError(e);
            }
            // Any other error notifies the listener, removes the record from the manager and saves
            // it with state 4.
            DownLoadFileManager.getInstance().remove(downLoadFileTable);
            downLoadFileTable.setState(4);
            downLoadFileTable.setUpdateTime(System.currentTimeMillis());
            DownLoadFileDao.getInstance().saveOrUpdate(downLoadFileTable);
        }

    }


    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener.get() != null) {
            mSubscriberOnNextListener.get().onNext(t);
        }
    }

    public void stopTimer() {
        // Disposing and nulling mDisposable lets timerSaveData start a fresh timer later.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        isTimer = false;
    }

}
