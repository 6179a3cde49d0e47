/*
 * Contains Retrofit calls for dictionaries, app version checks, feedback and complaints; the
 * dictionary and version calls send no token.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RootService {

    @GET("Dictionaries/GetList")
    Observable<String> getDictionaries();

    @POST("AppAbout/GetLastVersion")
    Observable<String> getLastVersion(@Body RequestBody body);

    /**
     * getVersion is overloaded. This form GETs with the int id in the path, while the other POSTs
     * a caller-built body to the path without an id; Java chooses between them by argument type.
     */
    @GET("AppAbout/getVersion/{id}")
    Observable<String> getVersion(@Path("id") int id);

    @POST("AppAbout/getVersion")
    Observable<String> getVersion(@Body RequestBody body);

    @POST("Feedback/Add")
    Observable<String> addFeedback(@Header("Authorization") String token, @Body RequestBody body);

    @POST("Feedback/Get")
    Observable<String> getFeedback(@Header("Authorization") String token, @Body RequestBody body);

    @POST("Complaint/Get")
    Observable<String> getComplaint(@Header("Authorization") String token, @Body RequestBody body);

    @POST("Complaint/Add")
    Observable<String> addComplaint(@Header("Authorization") String token, @Body RequestBody body);

}
