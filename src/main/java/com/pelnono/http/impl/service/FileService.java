package com.pelnono.http.impl.service;

import okhttp3.ac;
import okhttp3.ae;
import okhttp3.x;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.e_2;

/**
 * File transfer calls. download, upload and uploadFile take no token parameter, so no
 * Authorization header is set from here.
 */
public interface FileService {

    @Streaming
    @GET
    e_2<ae> download(@Url String url);

    /**
     * uptype goes in the query string next to the multipart body.
     */
    @Multipart
    @POST("Upload/UploadImg")
    e_2<String> upload(@Query("uptype") int uptype, @Part x.b_2 file);

    @POST("Upload/File")
    e_2<String> uploadFileForPart(@Header("Authorization") String token, @Body x file);

    @Multipart
    @POST("Upload/UploadS")
    e_2<String> uploadFile(@Part x.b_2 file);

    @POST("Upload/UploadPrefixFile")
    e_2<String> uploadPrefixFile(@Header("Authorization") String token, @Body x requestBody);

    @POST("Upload/Put")
    e_2<String> uploadFilePut(@Header("Authorization") String token, @Body ac requestBody);

    @POST("Upload/Check")
    e_2<String> uploadCheck(@Header("Authorization") String token, @Body ac checkBody);
}
