/*
 * Sets out Retrofit calls that download from an absolute URL and upload files, either as multipart
 * parts or as complete bodies. Only some upload calls send the Authorization token: upload and
 * uploadFile send none.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface FileService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * uptype goes in the query string next to the multipart part.
     */
    @Multipart
    @POST("Upload/UploadImg")
    Observable<String> upload(@Query("uptype") int uptype, @Part MultipartBody.Part file);

    @POST("Upload/File")
    Observable<String> uploadFileForPart(@Header("Authorization") String token, @Body MultipartBody file);

    @Multipart
    @POST("Upload/UploadS")
    Observable<String> uploadFile(@Part MultipartBody.Part file);

    @POST("Upload/UploadPrefixFile")
    Observable<String> uploadPrefixFile(@Header("Authorization") String token, @Body MultipartBody requestBody);

    @POST("Upload/Put")
    Observable<String> uploadFilePut(@Header("Authorization") String token, @Body RequestBody requestBody);

    @POST("Upload/Check")
    Observable<String> uploadCheck(@Header("Authorization") String token, @Body RequestBody checkBody);
}
