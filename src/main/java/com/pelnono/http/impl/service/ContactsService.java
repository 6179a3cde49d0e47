package com.pelnono.http.impl.service;

import okhttp3.ac;
import okhttp3.ae;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.e_2;

/**
 * Contact, friend, block, sticky and alert-config calls. Relative paths resolve against the
 * Retrofit base URL, so that URL must end with "/". The token goes out unchanged as the
 * Authorization header value, so any scheme prefix must already be in the string. A null token
 * means no header is added.
 */
public interface ContactsService {

    /**
     * 获取所有联系人
     */
    @GET("Contacts/GetAllContacts")
    e_2<String> getAllContacts(@Header("Authorization") String token);

    /**
     * 黑名单操作
     */
    @PUT("Block/Add")
    e_2<String> addBlock(@Header("Authorization") String token, @Body ac body);

    @HTTP(method = "DELETE", path = "Block/Remove/{userId}", hasBody = false)
    e_2<String> removeBlock(@Header("Authorization") String token, @Path("userId") long userId);

    @GET("Contacts/GetMyContacts")
    e_2<String> getMyContacts(@Header("Authorization") String token);

    /**
     * 检查用户是否是好友
     */
    @GET("Friend/CheckFriend/{userId}")
    e_2<String> checkFriend(@Header("Authorization") String token, @Path("userId") long userId);

    /**
     * 删除好友
     */
    @HTTP(method = "DELETE", path = "Friend/DelFriend", hasBody = true)
    e_2<String> delFriend(@Header("Authorization") String token, @Body ac body);

    /**
     * 根据手机通讯录筛选可加我为好友的用户
     */
    @POST("Friend/SyncContacts")
    e_2<String> syncContacts(@Header("Authorization") String token, @Body ac requestBody);

    @PUT("PrivacyConfig/SetAddWay")
    e_2<String> setAddWay(@Header("Authorization") String token, @Body ac requestBody);

    @POST("Friend/BatchAddFriend")
    e_2<String> batchAddFriend(@Header("Authorization") String token, @Body ac requestBody);

    @POST("Friend/AddFriend")
    e_2<String> addFriend(@Header("Authorization") String token, @Body ac requestBody);

    /**
     * No body and no id; the route alone selects what is removed.
     */
    @HTTP(method = "DELETE", path = "Friend/RemoveAllStranger", hasBody = false)
    e_2<String> removeAllStranger(@Header("Authorization") String token);

    /**
     * Removes a single entry; the id is the only input and goes into the path.
     */
    @HTTP(method = "DELETE", path = "Friend/RemoveList/{id}", hasBody = false)
    e_2<String> delStrangerFriend(@Header("Authorization") String token, @Path("id") long id);

    @GET("Contacts/GetOtherFriends")
    e_2<String> fetchAllLookMeAsFriend(@Header("Authorization") String token);

    @GET("Contacts/GetMyStrangers")
    e_2<String> getStrangerContacts(@Header("Authorization") String token);

    /**
     * POST with no body; the id in the path is the whole payload.
     */
    @POST("UserCollection/Add/{id}")
    e_2<String> followFriend(@Header("Authorization") String token, @Path("id") long id);

    /**
     * Counterpart to followFriend, with the same shape: path id only, no body.
     */
    @POST("UserCollection/Remove/{id}")
    e_2<String> removeConcerns(@Header("Authorization") String token, @Path("id") long id);

    @PUT("Friend/SetRemark")
    e_2<String> setRemark(@Header("Authorization") String token, @Body ac body);

    @POST("Sticky/Add")
    e_2<String> addSticky(@Header("Authorization") String token, @Body ac body);

    @HTTP(method = "DELETE", path = "Sticky/Remove", hasBody = true)
    e_2<String> removeSticky(@Header("Authorization") String token, @Body ac body);

    @POST("AlertConfig/Modify")
    e_2<String> modifyAlertConfig(@Header("Authorization") String token, @Body ac body);

    @GET("AlertConfig/Get")
    e_2<String> getAlertConfig(@Header("Authorization") String token);

    @POST("AlertConfig/SetUserDisturbConfig")
    e_2<String> setUserDisturbConfig(@Header("Authorization") String token, @Body ac body);

    @POST("Friend/AddNewFriend")
    e_2<String> addUserToStrangerContacts(@Header("Authorization") String token, @Body ac body);

    @GET("Contacts/GetCustomerServices")
    e_2<String> getCustomerServices(@Header("Authorization") String token);

    @GET("Friend/GetUserRelationship")
    e_2<String> getUserRelationship(@Header("Authorization") String token);

    @POST("Friend/AddUserRelationship")
    e_2<String> addUserRelationship(@Header("Authorization") String token, @Body ac body);

    @HTTP(method = "DELETE", path = "Friend/DeleteUserRelationship/{userId}", hasBody = false)
    e_2<String> deleteUserRelationship(@Header("Authorization") String token, @Path("userId") long userId);

    @Streaming
    @POST("MoveUser/{taskDetailId}/GetMessage")
    e_2<ae> getMessage(@Header("Authorization") String token, @Path("taskDetailId") String taskDetailId);

}
