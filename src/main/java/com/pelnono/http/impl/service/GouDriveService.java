package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.e_2;

/**
 * Drive resource calls. Every write is a POST with a body, so its inputs travel in the body and
 * not in the URL.
 */
public interface GouDriveService {

    /**
     * sid is a String placed in the path. null makes Retrofit throw IllegalArgumentException, and
     * a "/" in the value is percent-encoded, not treated as a segment separator.
     */
    @GET("resources/queryspace/{sid}")
    e_2<String> getQuerySpaceBySid(@Header("Authorization") String token, @Path("sid") String sid);

    /**
     * Same rules as sid apply to rid.
     */
    @GET("resources/detail/{rid}")
    e_2<String> getResourceDetail(@Header("Authorization") String token, @Path("rid") String rid);

    @POST("privatespace/create")
    e_2<String> createPrivateSpace(@Header("Authorization") String token, @Body ac body);

    @POST("privatespace/access")
    e_2<String> accessPrivateSpace(@Header("Authorization") String token, @Body ac body);

    @POST("privatespace/remove")
    e_2<String> removePrivateSpace(@Header("Authorization") String token, @Body ac body);

    /**
     * Listing is a POST, so query criteria go in the body rather than as URL parameters.
     */
    @POST("recyclebin/query")
    e_2<String> getRecycleBinList(@Header("Authorization") String token, @Body ac body);

    @POST("recyclebin/recover")
    e_2<String> recoverTrash(@Header("Authorization") String token, @Body ac body);

    @POST("recyclebin/delete")
    e_2<String> deleteTrash(@Header("Authorization") String token, @Body ac body);

    @POST("resources/toTrash")
    e_2<String> toTrash(@Header("Authorization") String token, @Body ac body);

    @POST("resources/move")
    e_2<String> moveRes(@Header("Authorization") String token, @Body ac body);

    @POST("resources/deletehard")
    e_2<String> deleteHard(@Header("Authorization") String token, @Body ac body);

    @POST("resources/add")
    e_2<String> addRes(@Header("Authorization") String token, @Body ac body);

    @POST("resources/AddSpecialFolder")
    e_2<String> addSpecialFolder(@Header("Authorization") String token, @Body ac body);

    @POST("resources/set/name")
    e_2<String> setFileName(@Header("Authorization") String token, @Body ac body);

    @POST("goudrive/create")
    e_2<String> createGouDrive(@Header("Authorization") String token, @Body ac body);

    @POST("resources/update")
    e_2<String> updateRes(@Header("Authorization") String token, @Body ac body);

    @POST("resources/set/top")
    e_2<String> topSettingRes(@Header("Authorization") String token, @Body ac body);
}
