package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.e_2;

public interface RootService {

    /**
     * No token: dictionaries are fetched without an Authorization header.
     */
    @GET("Dictionaries/GetList")
    e_2<String> getDictionaries();

    @POST("AppAbout/GetLastVersion")
    e_2<String> getLastVersion(@Body ac body);

    /**
     * Two getVersion overloads, and Java picks one by argument type. An int selects this GET with
     * the id in the path; a body selects the POST below.
     */
    @GET("AppAbout/getVersion/{id}")
    e_2<String> getVersion(@Path("id") int id);

    @POST("AppAbout/getVersion")
    e_2<String> getVersion(@Body ac body);

    @POST("Feedback/Add")
    e_2<String> addFeedback(@Header("Authorization") String token, @Body ac body);

    @POST("Feedback/Get")
    e_2<String> getFeedback(@Header("Authorization") String token, @Body ac body);

    @POST("Complaint/Get")
    e_2<String> getComplaint(@Header("Authorization") String token, @Body ac body);

    @POST("Complaint/Add")
    e_2<String> addComplaint(@Header("Authorization") String token, @Body ac body);

}
