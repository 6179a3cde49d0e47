/*
 * Builds multipart requests for file uploads and sends them through a FileService bound to
 * AppConfigBase.UPLODAD_IP, held by a lazily created singleton. Whole-file uploads look the file
 * up from a path and wrap it as a form part named "file". They then either return the service
 * Observable or hand it, with a callback, to setCommonCallback. The chunked upload reads one slice
 * per call and adds the chunk index, chunk count, size and hash as form fields. uploadCheck and
 * uploadFilePut send the caller's map as a body. Progress reporting comes from wrapping a part's
 * body in ProgressRequestBody.
 */
package com.pelnono.http.impl.api;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.pelnono.http.entity.FileEntity;
import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.base.ProgressCallback;
import com.pelnono.http.impl.service.FileService;
import com.pelnono.http.retrofit.listener.upload.ProgressRequestBody;
import com.pelnono.http.retrofit.listener.upload.UploadProgressListener;
import com.pelnono.hugou.base.AppConfigBase;
import com.pelnono.hugou.utils.FileHelper;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FileApi extends BaseRequest {

    /**
     * Holder idiom: the instance is created once, on the first getInstance call, through JVM class
     * initialization.
     */
    private static class FileApiHolder {
        private final static FileApi instance = new FileApi();
    }

    private FileService fileService;
    /**
     * Media type for every body built from a path here; the chunk and prefix uploads use
     * application/octet-stream instead.
     */
    private static final String MULFORM = "multipart/form-data";

    private FileApi() {
        fileService = super.getRetrofit(AppConfigBase.UPLODAD_IP, getLogCallback()).create(FileService.class);
    }

    public static FileApi getInstance() {
        return FileApi.FileApiHolder.instance;
    }

    /**
     * 获取domain
     * 此为必须项
     *
     * @return domain
     */
    @Override
    protected String getDomain() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns the service Observable without subscribing, so nothing is sent until the caller
     * subscribes. Unlike the callback variants, it leaves the progress flag alone.
     */
    public rx.Observable upload(String url) {
        // A blank path gives null from FileUtils.getFileByPath, and file.getName() then throws
        // NullPointerException. Of the path-based methods, only uploadProgress checks for null.
        File file = FileUtils.getFileByPath(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MULFORM), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return fileService.upload(2, part);
    }

    /**
     * 上传文件
     *
     * @param showProgress
     * @param url
     * @param callback
     */
    public void upload(final boolean showProgress, final String url, final CommonCallback callback) {
        // Sets the flag first and then delegates, so the progress choice is in place before the
        // request reaches setCommonCallback.
        setShowProgress(showProgress);
        upload(url, callback);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param callback
     */
    public void upload(final String url, final CommonCallback callback) {
        File file = FileUtils.getFileByPath(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MULFORM), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Passes the same first argument, 2, as upload(String); uploadProgress passes 1.
        setCommonCallback(callback, fileService.upload(2, part));
    }

    public void uploadProgress(
            String url,
            final CommonCallback callback,
            final ProgressCallback progressCallback) {
        setShowProgress(false);
        File file = FileUtils.getFileByPath(url);
        // Returns when no file is found, so the callback is not invoked in that case.
        if (file == null) return;
        // Progress events are re-emitted on the Android main thread through observeOn, so
        // progressCallback runs where views may be updated. The percent is sent as a string: 512
        // of 2048 bytes gives "25.0%".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                new ProgressRequestBody(RequestBody.create(MediaType.parse(MULFORM), file), (currentBytesCount, totalBytesCount) ->
                        Observable.just(currentBytesCount)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Action1<Long>) count -> {
                                    // A null progressCallback is allowed; each event is still
                                    // scheduled but then dropped.
                                    if (progressCallback != null) {
                                        Log.e("sgl", "currentBytesCount==" + currentBytesCount + ",totalBytesCount= " + totalBytesCount);
                                        progressCallback.onProgress((currentBytesCount * 1.0 / totalBytesCount) * 100 + "%");
                                    }
                                })
                ));
        setCommonCallback(callback, fileService.upload(1, part));
    }

    /**
     * 上传文件
     *
     * @param url
     * @param callback
     */
    public void uploadFile(String url, CommonCallback callback) {
        File file = FileUtils.getFileByPath(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MULFORM), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        setCommonCallback(callback, fileService.uploadFile(part));
    }

    public rx.Observable<String> uploadFile(final Integer chunk, int cutNum, int bufferSize
            , File file, FileEntity shareFileEntity, String fileHashKey, long fileSize, UploadProgressListener
                                                    uploadProgressListener) {
        // shareFileEntity supplies the name used for both the file part and the FileName field, so
        // it must not be null.
        final String fileName = shareFileEntity.getFileName();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        byte[] bytes;
        // The slice starts at chunk * bufferSize; for example, chunk 3 with bufferSize 1048576
        // starts at 3145728. The product is taken as a long, so offsets past 2 GB stay right. A
        // null chunk fails on unboxing.
        bytes = FileHelper.readBytes((long) chunk * bufferSize, file, bufferSize);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        // 添加进度条
        builder.addFormDataPart("file", fileName, new ProgressRequestBody(fileBody, uploadProgressListener));
        builder.addFormDataPart("FileName", fileName);
        // Chunk and Chunks are sent as decimal strings: chunk 3 of cutNum 10 gives "3" and "10".
        // Size comes from the fileSize argument, whatever number of bytes this slice read.
        builder.addFormDataPart("Chunk", String.valueOf(chunk));
        builder.addFormDataPart("Chunks", String.valueOf(cutNum));
        builder.addFormDataPart("Size", fileSize + "");
        builder.addFormDataPart("Hash", fileHashKey);
        // Nothing is sent until a caller subscribes to the returned Observable.
        return fileService.uploadFileForPart(getAuthorization(), builder.build());
    }

    public void uploadPrefixFile(String folderSid, File file, String prefix, final CommonCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The whole file becomes one body here, with no slicing.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        String filaName = file.getName();
        builder.addFormDataPart("MasterFileId", folderSid);
        builder.addFormDataPart("FileName", filaName);
        builder.addFormDataPart("PrefixName", prefix);
        // The hash is computed from the file on the calling thread, before the request is handed
        // off.
        builder.addFormDataPart("Hash", FileHelper.getFileHash(file.getPath()));
        builder.addFormDataPart("file", filaName, requestBody);
        setCommonCallback(callback, fileService.uploadPrefixFile(getAuthorization(), builder.build()));
    }

    /**
     * 上传文件结束
     *
     * @param parameters
     * @param callback
     */
    public void uploadFilePut(final Map parameters, final CommonCallback callback) {
        // Turns progress off, then sets the connection time to 60 and the retry count to 3 on the
        // shared singleton before handing off.
        setShowProgress(false);
        setConnectionTime(60);
        setRetryCount(3);
        setCommonCallback(callback, fileService.uploadFilePut(getAuthorization(), getBody(parameters)));
    }

    /**
     * 上传文件检查
     *
     * @param parameters
     * @param callback
     */
    public void uploadCheck(final Map parameters, final CommonCallback callback) {
        // Sends the caller's map unchanged as the body.
        setShowProgress(false);
        setCommonCallback(callback, fileService.uploadCheck(getAuthorization(), getBody(parameters)));
    }
}
