/*
 * Describes the HTTP calls for contact lists, blocking, friends, strangers, follows, remarks,
 * sticky entries and alert settings as Retrofit methods; nothing is sent until an Observable
 * returned here is subscribed, and each subscription makes its own request. Every method passes
 * the caller's token unchanged as the Authorization header, so any scheme prefix must already be
 * in that string. Paths are relative and resolve against the base URL of the Retrofit instance
 * that creates this interface, which must also supply a converter that yields String bodies and an
 * RxJava 1 call adapter.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ContactsService {

    /**
     * 获取所有联系人
     */
    @GET("Contacts/GetAllContacts")
    Observable<String> getAllContacts(@Header("Authorization") String token);

    /**
     * 黑名单操作
     */
    @PUT("Block/Add")
    Observable<String> addBlock(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * With hasBody false no body is sent and the long id is written into the path as decimal text,
     * so userId 42 becomes DELETE Block/Remove/42.
     */
    @HTTP(method = "DELETE", path = "Block/Remove/{userId}", hasBody = false)
    Observable<String> removeBlock(@Header("Authorization") String token, @Path("userId") long userId);

    @GET("Contacts/GetMyContacts")
    Observable<String> getMyContacts(@Header("Authorization") String token);

    /**
     * 检查用户是否是好友
     */
    @GET("Friend/CheckFriend/{userId}")
    Observable<String> checkFriend(@Header("Authorization") String token, @Path("userId") long userId);

    /**
     * 删除好友
     */
    @HTTP(method = "DELETE", path = "Friend/DelFriend", hasBody = true)
    Observable<String> delFriend(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 根据手机通讯录筛选可加我为好友的用户
     */
    @POST("Friend/SyncContacts")
    Observable<String> syncContacts(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * The Content-Type comes from the RequestBody the caller builds, so the caller decides between
     * JSON and form encoding.
     */
    @PUT("PrivacyConfig/SetAddWay")
    Observable<String> setAddWay(@Header("Authorization") String token, @Body RequestBody requestBody);

    @POST("Friend/BatchAddFriend")
    Observable<String> batchAddFriend(@Header("Authorization") String token, @Body RequestBody requestBody);

    @POST("Friend/AddFriend")
    Observable<String> addFriend(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * Carries no id and no body, so the only thing identifying whose strangers are removed is the
     * token.
     */
    @HTTP(method = "DELETE", path = "Friend/RemoveAllStranger", hasBody = false)
    Observable<String> removeAllStranger(@Header("Authorization") String token);

    @HTTP(method = "DELETE", path = "Friend/RemoveList/{id}", hasBody = false)
    Observable<String> delStrangerFriend(@Header("Authorization") String token, @Path("id") long id);

    @GET("Contacts/GetOtherFriends")
    Observable<String> fetchAllLookMeAsFriend(@Header("Authorization") String token);

    @GET("Contacts/GetMyStrangers")
    Observable<String> getStrangerContacts(@Header("Authorization") String token);

    /**
     * This call and the one below are POSTs with the id only in the path; Retrofit then sends an
     * empty request body.
     */
    @POST("UserCollection/Add/{id}")
    Observable<String> followFriend(@Header("Authorization") String token, @Path("id") long id);

    @POST("UserCollection/Remove/{id}")
    Observable<String> removeConcerns(@Header("Authorization") String token, @Path("id") long id);

    @PUT("Friend/SetRemark")
    Observable<String> setRemark(@Header("Authorization") String token, @Body RequestBody body);

    @POST("Sticky/Add")
    Observable<String> addSticky(@Header("Authorization") String token, @Body RequestBody body);

    @HTTP(method = "DELETE", path = "Sticky/Remove", hasBody = true)
    Observable<String> removeSticky(@Header("Authorization") String token, @Body RequestBody body);

    @POST("AlertConfig/Modify")
    Observable<String> modifyAlertConfig(@Header("Authorization") String token, @Body RequestBody body);

    @GET("AlertConfig/Get")
    Observable<String> getAlertConfig(@Header("Authorization") String token);

    @POST("AlertConfig/SetUserDisturbConfig")
    Observable<String> setUserDisturbConfig(@Header("Authorization") String token, @Body RequestBody body);

    @POST("Friend/AddNewFriend")
    Observable<String> addUserToStrangerContacts(@Header("Authorization") String token, @Body RequestBody body);

    @GET("Contacts/GetCustomerServices")
    Observable<String> getCustomerServices(@Header("Authorization") String token);

    /**
     * This GET, the POST below and deleteUserRelationship work on the same Friend relationship
     * data; deletion names the entry by the userId in the path instead of by a body.
     */
    @GET("Friend/GetUserRelationship")
    Observable<String> getUserRelationship(@Header("Authorization") String token);

    @POST("Friend/AddUserRelationship")
    Observable<String> addUserRelationship(@Header("Authorization") String token, @Body RequestBody body);

    @HTTP(method = "DELETE", path = "Friend/DeleteUserRelationship/{userId}", hasBody = false)
    Observable<String> deleteUserRelationship(@Header("Authorization") String token, @Path("userId") long userId);

    @Streaming
    @POST("MoveUser/{taskDetailId}/GetMessage")
    Observable<ResponseBody> getMessage(@Header("Authorization") String token, @Path("taskDetailId") String taskDetailId);

}
