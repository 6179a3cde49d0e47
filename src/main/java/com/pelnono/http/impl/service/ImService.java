/*
 * Holds Retrofit calls that fetch and push messages, manage per-user push app tokens and look up a
 * server. The fetch and share-map calls, ribbonServer and the two clean calls send no
 * Authorization header; the push, ack and token-update calls do.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface ImService {

    /**
     * 获取离线消息
     */
    @POST("push/getMessage")
    Observable<String> getMessage(@Body RequestBody body);

    /**
     * 获取离线消息
     */
    @POST("push/getMessageNew")
    Observable<String> getMessageNew(@Body RequestBody body);

    /**
     * 获取离线群聊消息
     */
    @POST("push/getGroupMessage")
    Observable<String> getGroupMessage(@Body RequestBody body);

    /**
     * 获取离线群聊消息
     */
    @POST("push/getGroupMessageNew")
    Observable<String> getGroupMessageNew(@Body RequestBody body);

    /**
     * 获取离线共享镜像消息
     */
    @POST("push/getsharemap")
    Observable<String> getShareMap(@Body RequestBody body);

    /**
     * 添加离线共享镜像消息
     */
    @POST("push/addsharemap")
    Observable<String> addsharemap(@Body RequestBody body);

    /**
     * 群发消息
     */
    @POST("push/groupallmessage")
    Observable<String> groupAllMessage(@Body RequestBody body);

    /**
     * Needs no token and no body; the reply is handed back as a raw string.
     */
    @GET("ribbon/server")
    Observable<String> ribbonServer();

    /**
     * Each push call here has a matching ack call of the same header-and-body shape: one pair for
     * group messages and one for direct messages.
     */
    @POST("push/groupmessage")
    Observable<String> pushGroupMessage(@Header("Authorization") String token, @Body RequestBody body);

    @POST("push/groupmessageack")
    Observable<String> pushGroupMessageAck(@Header("Authorization") String token, @Body RequestBody body);

    @POST("push/message")
    Observable<String> pushMessage(@Header("Authorization") String token, @Body RequestBody body);

    @POST("push/messageack")
    Observable<String> pushMessageAck(@Header("Authorization") String token, @Body RequestBody body);

    @POST("userpushapptoken/addorupdate")
    Observable<String> userPushapptoken(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * This call and the next omit the token, unlike userPushapptoken, so whatever identifies the
     * token to clear must be in the body.
     */
    @POST("userpushapptoken/clean")
    Observable<String> userPushapptokenClean(@Body RequestBody requestBody);

    @POST("userpushapptoken/cleanAppToken")
    Observable<String> cleanAppToken(@Body RequestBody requestBody);

}
