package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Offline message and push calls. getMessage through groupAllMessage, ribbonServer and the two
 * app-token cleanup calls take no token parameter, so no Authorization header is set from here.
 */
public interface ImService {

    /**
     * 获取离线消息
     */
    @POST("push/getMessage")
    e_2<String> getMessage(@Body ac body);

    /**
     * 获取离线消息
     */
    @POST("push/getMessageNew")
    e_2<String> getMessageNew(@Body ac body);

    /**
     * 获取离线群聊消息
     */
    @POST("push/getGroupMessage")
    e_2<String> getGroupMessage(@Body ac body);

    /**
     * 获取离线群聊消息
     */
    @POST("push/getGroupMessageNew")
    e_2<String> getGroupMessageNew(@Body ac body);

    /**
     * 获取离线共享镜像消息
     */
    @POST("push/getsharemap")
    e_2<String> getShareMap(@Body ac body);

    /**
     * 添加离线共享镜像消息
     */
    @POST("push/addsharemap")
    e_2<String> addsharemap(@Body ac body);

    /**
     * 群发消息
     */
    @POST("push/groupallmessage")
    e_2<String> groupAllMessage(@Body ac body);

    /**
     * GET with no token and no arguments.
     */
    @GET("ribbon/server")
    e_2<String> ribbonServer();

    /**
     * Messages and their acks are separate routes. An ack posts to the matching "...ack" path, and
     * each needs its own token.
     */
    @POST("push/groupmessage")
    e_2<String> pushGroupMessage(@Header("Authorization") String token, @Body ac body);

    @POST("push/groupmessageack")
    e_2<String> pushGroupMessageAck(@Header("Authorization") String token, @Body ac body);

    @POST("push/message")
    e_2<String> pushMessage(@Header("Authorization") String token, @Body ac body);

    @POST("push/messageack")
    e_2<String> pushMessageAck(@Header("Authorization") String token, @Body ac body);

    @POST("userpushapptoken/addorupdate")
    e_2<String> userPushapptoken(@Header("Authorization") String token, @Body ac body);

    /**
     * Unlike userPushapptoken, both cleanup calls carry only a body and no token.
     */
    @POST("userpushapptoken/clean")
    e_2<String> userPushapptokenClean(@Body ac requestBody);

    @POST("userpushapptoken/cleanAppToken")
    e_2<String> cleanAppToken(@Body ac requestBody);

}
