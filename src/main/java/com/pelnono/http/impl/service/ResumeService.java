package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.e_2;

/**
 * Resume and position calls. Saves and searches send a body, while deletes send only a query id.
 */
public interface ResumeService {

    @POST("api/resume/search")
    e_2<String> searchResume(@Header("Authorization") String token, @Body ac body);

    @POST("api/resume/save")
    e_2<String> saveResume(@Header("Authorization") String token, @Body ac body);

    @POST("api/resume/del")
    e_2<String> delResume(@Header("Authorization") String token, @Query("reId") Long reId);

    @POST("api/position/search")
    e_2<String> searchPosition(@Header("Authorization") String token, @Body ac body);

    @POST("api/position/save")
    e_2<String> savePosition(@Header("Authorization") String token, @Body ac body);

    @POST("api/position/del")
    e_2<String> delPosition(@Header("Authorization") String token, @Query("poId") Long poId);

    @POST("api/resume/updateAuth")
    e_2<String> updateResumeAuth(@Header("Authorization") String token, @Body ac body);

    @POST("api/resume/updateStatus")
    e_2<String> updateResumeStatus(@Header("Authorization") String token, @Body ac body);

}
