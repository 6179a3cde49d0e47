/*
 * Covers Retrofit calls for the dynamic, discuss, dyTr, file tag, colladdress, schedule and dyat
 * endpoints. Every call is a POST that carries the token as the Authorization header. Some take
 * their input as a caller-built body; others take it as query parameters, and for those Retrofit
 * sends an empty body. Query values are URL-encoded, and a null String value is left out of the
 * URL.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TrendsService {

    @POST("dynamic/batchsave")
    Observable<String> saveDynamic(@Header("Authorization") String token, @Body RequestBody body);

    @POST("dynamic/delete")
    Observable<String> deleteDynamic(@Header("Authorization") String token, @Body RequestBody body);

    @POST("dynamic/search")
    Observable<String> searchDynamic(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * dynamicNo travels in the query string; this call, searchDyTr and getFileTagByNo share that
     * shape.
     */
    @POST("dynamic/get")
    Observable<String> getDynamic(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("discuss/save")
    Observable<String> saveDiscuss(@Header("Authorization") String token, @Body RequestBody body);

    @POST("discuss/search")
    Observable<String> searchDiscuss(@Header("Authorization") String token, @Body RequestBody body);

    @POST("discuss/getReply")
    Observable<String> getReply(@Header("Authorization") String token, @Body RequestBody body);

    @POST("discuss/delete")
    Observable<String> deleteComment(@Header("Authorization") String token, @Body RequestBody body);

    @POST("dyTr/save")
    Observable<String> saveDyTr(@Header("Authorization") String token, @Body RequestBody body);

    @POST("dyTr/search")
    Observable<String> searchDyTr(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("api/filetag/save")
    Observable<String> saveFileTag(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/filetag/dynamicNo")
    Observable<String> getFileTagByNo(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("api/filetag/getPdyId")
    Observable<String> delFileTag(@Header("Authorization") String token, @Query("id") long id);

    /**
     * page and limit are primitive longs, so both are always sent: page 2 and limit 20 give
     * colladdress/list?page=2&limit=20.
     */
    @POST("colladdress/list")
    Observable<String> getListAddress(@Header("Authorization") String token, @Query("page") long page, @Query("limit") long limit);

    @POST("colladdress/save")
    Observable<String> saveAddress(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The Java parameter is called id, but the key sent is locationId; only the annotation's name
     * reaches the server.
     */
    @POST("colladdress/delete")
    Observable<String> deleteAddresss(@Header("Authorization") String token, @Query("locationId") long id);

    @POST("dynamic/edit")
    Observable<String> editDynamic(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Both bounds are sent as plain long numbers in the query, with no unit conversion or range
     * check in this code.
     */
    @POST("schedule/find")
    Observable<String> getListSchedule(@Header("Authorization") String token, @Query("starttime") long startime, @Query("endtime") long endtime);

    @POST("schedule/findscheduleId")
    Observable<String> findSchedule(@Header("Authorization") String token, @Query("moduleId") String moduleId);

    @POST("schedulepar/saveorupdate")
    Observable<String> saveSchedulePar(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The parameter is named moduleId, but it is sent under the query key scheduleId.
     */
    @POST("schedulepar/findchpar")
    Observable<String> findSchedulePar(@Header("Authorization") String token, @Query("scheduleId") String moduleId);

    @POST("schedule/findDynamicNo")
    Observable<String> findScheduleParByNo(@Header("Authorization") String token, @Query("dynamicNo") String dynamicNo);

    @POST("schedule/closeschedule")
    Observable<String> closeSchedule(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Takes only the token, so the POST carries an empty body.
     */
    @POST("api/dyat/get")
    Observable<String> fetchFriendCircleStateCfgInfos(@Header("Authorization") String token);

    @POST("api/dyat/save")
    Observable<String> setFriendCircleState(@Header("Authorization") String token, @Body RequestBody body);
}
