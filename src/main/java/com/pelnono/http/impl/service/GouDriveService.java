/*
 * Lists Retrofit calls for a resource store with spaces, resources and a recycle bin. Two GET
 * calls put String ids in the path. Every other call is a POST whose payload the caller builds as
 * a RequestBody, so field names and encoding are set entirely by the caller. Each call sends the
 * token as the Authorization header and runs only when its Observable is subscribed.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface GouDriveService {

    /**
     * Retrofit URL-encodes sid before placing it in the path; a null value makes Retrofit throw
     * while building the request.
     */
    @GET("resources/queryspace/{sid}")
    Observable<String> getQuerySpaceBySid(@Header("Authorization") String token, @Path("sid") String sid);

    @GET("resources/detail/{rid}")
    Observable<String> getResourceDetail(@Header("Authorization") String token, @Path("rid") String rid);

    @POST("privatespace/create")
    Observable<String> createPrivateSpace(@Header("Authorization") String token, @Body RequestBody body);

    @POST("privatespace/access")
    Observable<String> accessPrivateSpace(@Header("Authorization") String token, @Body RequestBody body);

    @POST("privatespace/remove")
    Observable<String> removePrivateSpace(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The query, recover and delete calls for the recycle bin all take a body, so the items they
     * act on are described in the payload, not in the URL.
     */
    @POST("recyclebin/query")
    Observable<String> getRecycleBinList(@Header("Authorization") String token, @Body RequestBody body);

    @POST("recyclebin/recover")
    Observable<String> recoverTrash(@Header("Authorization") String token, @Body RequestBody body);

    @POST("recyclebin/delete")
    Observable<String> deleteTrash(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * This call, move and deletehard have the same shape and differ only in path; each relies on
     * the caller's body to name the resources.
     */
    @POST("resources/toTrash")
    Observable<String> toTrash(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/move")
    Observable<String> moveRes(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/deletehard")
    Observable<String> deleteHard(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/add")
    Observable<String> addRes(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/AddSpecialFolder")
    Observable<String> addSpecialFolder(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/set/name")
    Observable<String> setFileName(@Header("Authorization") String token, @Body RequestBody body);

    @POST("goudrive/create")
    Observable<String> createGouDrive(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/update")
    Observable<String> updateRes(@Header("Authorization") String token, @Body RequestBody body);

    @POST("resources/set/top")
    Observable<String> topSettingRes(@Header("Authorization") String token, @Body RequestBody body);
}
