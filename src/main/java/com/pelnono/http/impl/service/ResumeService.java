/*
 * Defines Retrofit POST calls to search, save, delete and update resumes and positions, each
 * carrying the token as the Authorization header.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ResumeService {

    @POST("api/resume/search")
    Observable<String> searchResume(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/resume/save")
    Observable<String> saveResume(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The id goes in the query string, so the POST body is empty. Because reId is a boxed Long, a
     * null makes Retrofit leave the parameter out rather than send it empty.
     */
    @POST("api/resume/del")
    Observable<String> delResume(@Header("Authorization") String token, @Query("reId") Long reId);

    @POST("api/position/search")
    Observable<String> searchPosition(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/position/save")
    Observable<String> savePosition(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Follows the same query-only pattern as delResume, using the key poId.
     */
    @POST("api/position/del")
    Observable<String> delPosition(@Header("Authorization") String token, @Query("poId") Long poId);

    @POST("api/resume/updateAuth")
    Observable<String> updateResumeAuth(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/resume/updateStatus")
    Observable<String> updateResumeStatus(@Header("Authorization") String token, @Body RequestBody body);

}
