package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.e_2;

/**
 * Dynamic, discussion, schedule and address calls. Many are POSTs that send only query parameters
 * and no body; Retrofit percent-encodes those values into the URL.
 */
public interface TrendsService {

    @POST("dynamic/batchsave")
    e_2<String> saveDynamic(@Header("Authorization") String token, @Body ac body);

    @POST("dynamic/search")
    e_2<String> searchDynamic(@Header("Authorization") String token, @Body ac body);

    /**
     * A null dynamicNo is dropped from the query, so the request goes out without it. searchDyTr,
     * getFileTagByNo and findScheduleParByNo behave the same way.
     */
    @POST("dynamic/get")
    e_2<String> getDynamic(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("discuss/save")
    e_2<String> saveDiscuss(@Header("Authorization") String token, @Body ac body);

    @POST("discuss/search")
    e_2<String> searchDiscuss(@Header("Authorization") String token, @Body ac body);

    @POST("discuss/getReply")
    e_2<String> getReply(@Header("Authorization") String token, @Body ac body);

    @POST("discuss/delete")
    e_2<String> deleteComment(@Header("Authorization") String token, @Body ac body);

    @POST("dyTr/save")
    e_2<String> saveDyTr(@Header("Authorization") String token, @Body ac body);

    @POST("dyTr/search")
    e_2<String> searchDyTr(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("api/filetag/save")
    e_2<String> saveFileTag(@Header("Authorization") String token, @Body ac body);

    @POST("api/filetag/dynamicNo")
    e_2<String> getFileTagByNo(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("api/filetag/getPdyId")
    e_2<String> delFileTag(@Header("Authorization") String token, @Query("id") long id);

    /**
     * page and limit are sent in decimal, e.g. 1 and 20 give "colladdress/list?page=1&limit=20".
     */
    @POST("colladdress/list")
    e_2<String> getListAddress(@Header("Authorization") String token, @Query("page") long page, @Query("limit") long limit);

    @POST("colladdress/save")
    e_2<String> saveAddress(@Header("Authorization") String token, @Body ac body);

    /**
     * The Java name is id, but the key sent is "locationId"; the annotation name is what reaches
     * the server.
     */
    @POST("colladdress/delete")
    e_2<String> deleteAddresss(@Header("Authorization") String token, @Query("locationId") long id);

    @POST("dynamic/edit")
    e_2<String> editDynamic(@Header("Authorization") String token, @Body ac body);

    /**
     * Both bounds are sent as decimal longs under the lowercase keys "starttime" and "endtime".
     */
    @POST("schedule/find")
    e_2<String> getListSchedule(@Header("Authorization") String token, @Query("starttime") long startime, @Query("endtime") long endtime);

    @POST("schedule/findscheduleId")
    e_2<String> findSchedule(@Header("Authorization") String token, @Query("moduleId") String moduleId);

    @POST("schedulepar/saveorupdate")
    e_2<String> saveSchedulePar(@Header("Authorization") String token, @Body ac body);

    /**
     * The parameter is named moduleId, but it is sent under the key "scheduleId".
     */
    @POST("schedulepar/findchpar")
    e_2<String> findSchedulePar(@Header("Authorization") String token, @Query("scheduleId") String moduleId);

    @POST("schedule/findDynamicNo")
    e_2<String> findScheduleParByNo(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("schedule/closeschedule")
    e_2<String> closeSchedule(@Header("Authorization") String token, @Body ac body);

    /**
     * POST with no body and no parameters besides the token.
     */
    @POST("api/dyat/get")
    e_2<String> fetchFriendCircleStateCfgInfos(@Header("Authorization") String token);

    @POST("api/dyat/save")
    e_2<String> setFriendCircleState(@Header("Authorization") String token, @Body ac body);
}
