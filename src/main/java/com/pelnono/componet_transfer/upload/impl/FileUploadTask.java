/*
 * Runs one resumable file upload on an I/O thread and reports progress, speed and the result on
 * the main thread. startUpload creates an uploader, sends chunks while the subscription stays live
 * and emits each offset. onNext stores that offset for the progress listener and for a one-second
 * timer that turns the byte delta into a speed string. pause and cancelUpload dispose the
 * subscription, which ends the chunk loop, and set cancelled so errors are not passed on. A
 * non-empty upload id completes the stream and hands an UploadFileEntity to the callback.
 */
package com.pelnono.componet_transfer.upload.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.pelnono.base.model.UploadFileEntity;
import com.pelnono.componet_transfer.callback.ResultCallback;
import com.pelnono.componet_transfer.callback.TransferListener;
import com.pelnono.componet_transfer.model.FileEntity;
import com.pelnono.componet_transfer.transfer.HttpTransport;
import com.pelnono.componet_transfer.transfer.TransferInfo;
import com.pelnono.componet_transfer.transfer.Uploader;

import com.yh.app_core.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FileUploadTask {
    private Uploader uploader;
    private Disposable uploadSubscription;
    private final HttpTransport transport;
    private final TransferInfo urlStore;
    private final ResultCallback callback;
    private final FileEntity fileEntity;
    private TransferListener progressListener;
    private long totalBytes;
    private long lastBytes = 0;
    private long uploadedBytes = 0;
    private Disposable speedTimer;
    private String speedText = "";
    private String uploadId;
    /**
     * Set by pause and cancelUpload and reset on each subscribe; while it is true, errors are not
     * passed to the callback.
     */
    private boolean cancelled;


    public FileUploadTask(FileEntity fileEntity, HttpTransport transport, TransferInfo urlStore, ResultCallback callback) {
        this.transport = transport;
        this.urlStore = urlStore;
        this.callback = callback;
        this.fileEntity = fileEntity;
        // The listener comes from the file entity and may be null; the progress step checks for
        // that.
        progressListener = fileEntity.getHttpDownOnNextListener();
    }

    @SuppressLint("CheckResult")
    private void startSpeedTimer() {
        // Prevents a second interval while one is running. stopSpeedTimer nulls the field, so a
        // later start creates a new one.
        if (speedTimer==null) {
                Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
                    speedTimer = disposable;
                }).subscribe(aLong -> {
                    // The interval is one second, so the delta is bytes per second: 3,145,728
                    // uploaded after 1,048,576 gives 2,097,152, shown as "2 MB/s".
                    speedText=formatSpeed(uploadedBytes - lastBytes);
                    Log.e("dev_a","speedUpload=="+speedText);
                    lastBytes = uploadedBytes;
                });
        }
    }

    private boolean isSubscriptionDisposed(){
        // A null subscription counts as disposed, because pause and cancelUpload null the field
        // after disposing it.
        return !(uploadSubscription != null && !uploadSubscription.isDisposed());
    }

    private void stopSpeedTimer() {
        if (speedTimer!=null && !speedTimer.isDisposed()) {
            speedTimer.dispose();
            speedTimer = null;
        }
    }

    public void startUpload(){
        Observable.create((ObservableEmitter<Object> emitter) -> {
            try {
                    uploader = transport.createUploader(urlStore);
                    totalBytes = urlStore.getLength();
                    uploader.setChunkSize(5 * 1024);
                    uploader.setRequestPayloadSize(5 * 1024 * 1024);
                    // onSubscribe sets uploadSubscription before this block is scheduled on the
                    // I/O thread. Disposing it stops the loop, and so does uploadChunk returning
                    // zero or less.
                    while (uploadSubscription!=null && !uploadSubscription.isDisposed() && uploader.uploadChunk() > 0) {

                            emitter.onNext(uploader.getOffset());
                    }
                    // finish runs and the upload id is read even after a pause or cancel; the
                    // disposed check comes after them.
                    uploader.finish();
                    uploadId = uploader.getUploadId();
                    Log.e("dev_a", "doInBackground123===" + uploadId);
                    // A disposed subscription means a pause or cancel, so neither completion nor
                    // an error is signalled.
                    if (isSubscriptionDisposed()) {
                        return;
                    }
                    finishUpload(emitter);
                } catch (Exception e) {
                    // Exceptions go straight to reportError on this thread rather than through
                    // onError, and the timer is stopped here.
                    reportError(e.getMessage());
                    stopSpeedTimer();
                    Log.e("dev_a", "Exception========" + e.getMessage());
                    Logger.log((Object) e.getMessage());
                }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Resets per-run state, so a restart after a pause counts bytes and speed
                        // from zero.
                        cancelled = false;
                        uploadSubscription = disposable;
                        lastBytes = 0;
                        uploadedBytes = 0;
                        startSpeedTimer();
                    }

                    @Override
                    public void onNext(Object object) {
                        // Each value is the uploader offset emitted after a chunk; it replaces
                        // uploadedBytes rather than adding to it.
                        long value=(long)object;

                            uploadedBytes = value;

                            if (progressListener != null) {
                                progressListener.updateProgress(uploadedBytes, totalBytes, speedText);
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!cancelled && callback != null) {
                            callback.onError(e.getMessage());
                        }
                            stopSpeedTimer();
                    }

                    @Override
                    public void onComplete() {
                            if (callback != null) {
                                // The result pairs the server upload id with the local file's
                                // name, size and type.
                                UploadFileEntity uploadFileEntity=new UploadFileEntity();
                                uploadFileEntity.setId(uploadId);
                                uploadFileEntity.setName(fileEntity.getFileName());
                                uploadFileEntity.setSize(fileEntity.getFileSize());
                                uploadFileEntity.setType(fileEntity.getFileType());
                                callback.onSuccess(uploadFileEntity, "entity");
                            }
                        Log.e("dev_a","上传成功");
                            stopSpeedTimer();
                    }
                });
    }

    private void finishUpload(ObservableEmitter<Object> emitter) {
        // An empty or null id after finish counts as failure: it is reported with an empty message
        // and the stream is not completed.
        if (TextUtils.isEmpty(uploadId)) {
            if (!cancelled && callback != null) {
                callback.onError("");
            }
            stopSpeedTimer();
            return;
        }
        emitter.onComplete();
    }

    private void reportError(String errorMessage) {
        if (!cancelled && callback != null) {
            callback.onError(errorMessage);
        }
    }

    public void cancelUpload(){
        Log.e("dev_a", "remove===");
        if (uploadSubscription!=null && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
            uploadSubscription = null;
        }
        // Mutes error callbacks; unlike pause, the next step also drops the resumable URL stored
        // under this upload's fingerprint.
        this.cancelled = true;
        ((SharedPrefsUrlStore) transport.getUrlStore()).remove(urlStore.getFingerprint());
        stopSpeedTimer();
    }

    /**
     * Stops sending but keeps the stored upload URL, so a later start resumes from the server's
     * offset.
     */
    public void pause() {
        if (uploadSubscription != null && !uploadSubscription.isDisposed()) {
            uploadSubscription.dispose();
            uploadSubscription = null;
        }
        this.cancelled = true;
        stopSpeedTimer();
    }

    public String formatSpeed(long speed) {

        // Negative values are clamped to zero. Units use integer division, so 1536 gives "1 KB/s";
        // speeds of 1 GiB/s or more return an empty string.
        if (speed < 0) {
            speed=0;
        }

        if (speed >= 0 && speed < 1024) {
            return speed + " B/s";
        } else if (speed >= 1024 && speed < 1024 * 1024) {
            return speed / 1024 + " KB/s";
        } else if (speed >= 1024 * 1024 && speed < 1024 * 1024 * 1024) {
            return speed / (1024 * 1024) + " MB/s";
        }

        return "";
    }
}
