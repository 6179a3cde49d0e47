/*
 * Declares the Retrofit endpoints for a user's account data: profile lookups, role relations, QR
 * codes, addresses, emails, mobiles, education, business records, visit cards and workplace résumé
 * entries. Retrofit builds the implementation from these annotations. Each method sends the given
 * Authorization value as a header and returns an Observable that makes the request only when
 * subscribed and emits the reply as a String. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that creates this service, and that URL must end with a slash.
 * Request bodies come ready-built from the caller, who sets their content type and encoding.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface UserService {
    /*用户信息*/

    @POST("Users/GetUserByMobiles")
    Observable<String> getUserByMobiles(@Header("Authorization") String Authorization, @Body RequestBody route);


    /**
     * Retrofit URL-encodes the key before putting it in the path, so a key containing a slash
     * stays one segment: a/b is sent as a%2Fb.
     */
    @GET("Users/GetUserByKey/{key}")
    Observable<String> getUserByKey(@Header("Authorization") String Authorization, @Path("key") String key);

    /**
     * The body is passed through unchanged; nothing in this interface checks its fields, so the
     * caller's RequestBody alone decides what is updated.
     */
    @PUT("Users/UpdateUser")
    Observable<String> updateUser(@Header("Authorization") String Authorization, @Body RequestBody bodyParams);
    @PUT("Users/UpdateVirtualUser")
    Observable<String> updateVirtualUser(@Header("Authorization") String Authorization, @Body RequestBody bodyParams);

    /*用户*/
    @GET("Users/GetUserWholeInfo")
    Observable<String> getUserWholeInfo(@Header("Authorization") String Authorization);

    @POST("UserRoleRelation/AddUserRoleRelation")
    Observable<String> setFriendRoleInfo(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserRoleRelation/GetUserRoleRelations")
    Observable<String> fetchUserRoleRelations(@Header("Authorization") String Authorization);

    /**
     * Carries no id, unlike addQrCodeById, so the Authorization header is the only value that
     * tells one user's request from another's.
     */
    @POST("Users/AddQRCode")
    Observable<String> addQrCode(@Header("Authorization") String Authorization);
    @POST("UserAddress/AddUserAddress")
    Observable<String> addUserAddress(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserEmail/AddUserEmail")
    Observable<String> addUserEmail(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserEmail/GetUserEmail")
    Observable<String> getUserEmail(@Header("Authorization") String Authorization);

    /**
     * The long id is written into the path as decimal text, so id 42 requests Users/42/AddQRCode.
     */
    @POST("Users/{id}/AddQRCode")
    Observable<String> addQrCodeById(@Header("Authorization") String Authorization, @Path("id") long id);

    @POST("School/AddSchoolTemp")
    Observable<String> addSchoolTemp(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("School/GetList")
    Observable<String> getSchoolList(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * Takes the users to look up as a list carried in the body, unlike getUserByKey, which takes a
     * single key in the path.
     */
    @POST("Users/GetUserByIds")
    Observable<String> getUserByIds(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("Users/ModifyUserAggregationConfig")
    Observable<String> modifyUserAggregationConfig(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("Users/GetUserInfoByQrCode")
    Observable<String> getUserInfoByQrCode(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserIdentity/IdentVerification")
    Observable<String> identVerification(@Header("Authorization") String Authorization, @Body RequestBody body);

    @GET("UserEducation/GetUserEducations")
    Observable<String> getUserEducations(@Header("Authorization") String Authorization);

    @PUT("UserEducation/ModifyUserEducation")
    Observable<String> modifyUserEducation(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * The DELETE calls carry no body and name the record only by the path id, so id 7 requests
     * UserEducation/DeleteUserEducation/7.
     */
    @DELETE("UserEducation/DeleteUserEducation/{id}")
    Observable<String> deleteUserEducation(@Header("Authorization") String Authorization, @Path("id") long id);

    @POST("UserEducation/AddUserEducation")
    Observable<String> addUserEducation(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * Mobiles, emails, addresses, education and business records share one pattern: add with POST,
     * modify with PUT, and delete with DELETE and the id in the path.
     */
    @POST("UserMobile/GetUserMobiles")
    Observable<String> getUserMobiles(@Header("Authorization") String Authorization);

    @PUT("UserMobile/ModifyUserMobile")
    Observable<String> modifyUserMobile(@Header("Authorization") String Authorization, @Body RequestBody body);

    @DELETE("UserMobile/DeleteUserMobile/{id}")
    Observable<String> deleteUserMobile(@Header("Authorization") String Authorization, @Path("id") long id);

    @POST("UserMobile/addUserMobile")
    Observable<String> addUserMobile(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserArchive/UpdateArchive")
    Observable<String> updateArchive(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserArchive/BatchModifyArchive")
    Observable<String> batchModifyArchive(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserBusiness/GetUserBusiness")
    Observable<String> getUserBusiness(@Header("Authorization") String Authorization);

    @PUT("UserBusiness/ModifyUserBusiness")
    Observable<String> modifyUserBusiness(@Header("Authorization") String Authorization, @Body RequestBody body);

    @POST("UserBusiness/AddUserBusiness")
    Observable<String> addUserBusiness(@Header("Authorization") String Authorization, @Body RequestBody body);

    @DELETE("UserBusiness/DeleteUserBusiness/{id}")
    Observable<String> deleteUserBusiness(@Header("Authorization") String Authorization, @Path("id") long id);

    @PUT("UserBusiness/ModifyUserBusinessExperience")
    Observable<String> modifyUserBusinessExperience(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * This delete takes an int id where the other deletes take a long. A caller holding a long
     * must narrow it, and ids above 2147483647 cannot be passed.
     */
    @DELETE("UserBusiness/DeleteUserBusinessExperience/{id}")
    Observable<String> deleteUserBusinessExperience(@Header("Authorization") String Authorization, @Path("id") int id);

    @POST("UserBusiness/AddUserBusinessExperience")
    Observable<String> addUserBusinessExperience(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * Sends both a body and a path id in one POST. Retrofit places each argument by its
     * annotation, so parameter order does not change the request: userId 5 targets
     * UserVisitCar/GetUserVisitCard/5.
     */
    @POST("UserVisitCar/GetUserVisitCard/{userId}")
    Observable<String> getUserVisitCard(@Header("Authorization") String Authorization,@Body RequestBody body,@Path("userId") long userId);

    @POST("UserVisitCar/GetUserVisitCardData/{userId}")
    Observable<String> getUserVisitCardData(@Header("Authorization") String Authorization,@Body RequestBody body,@Path("userId") long userId);

    @GET("UserVisitCar/GetUserVisitCardConfig")
    Observable<String> getUserVisitCardConfig(@Header("Authorization") String Authorization);

    /**
     * The preview calls and the config edits come in pairs, one plain and one ByResume. Within a
     * pair, the signatures differ only in the endpoint path; header and body are alike.
     */
    @POST("UserVisitCar/PreviewUserVisitCard")
    Observable<String> previewUserVisitCard(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserVisitCar/PreviewUserVisitCardByResume")
    Observable<String> previewUserVisitCardByResume(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserVisitCar/EditUserVisitCardConfig")
    Observable<String> editUserVisitCardConfig(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserVisitCar/editUserVisitCardConfigByResume")
    Observable<String> editUserVisitCardConfigByResume(@Header("Authorization") String Authorization,@Body RequestBody body);

    @PUT("UserAddress/ModifyUserAddress")
    Observable<String> modifyUserAddress(@Header("Authorization") String Authorization,@Body RequestBody body);

    @DELETE("UserAddress/DeleteUserAddress/{id}")
    Observable<String> deleteUserAddress(@Header("Authorization") String Authorization,@Path("id") long id);

    @PUT("UserEmail/ModifyUserEmail")
    Observable<String> modifyUserEmail(@Header("Authorization") String Authorization,@Body RequestBody body);

    @DELETE("UserEmail/DeleteUserEmail/{id}")
    Observable<String> deleteUserEmail(@Header("Authorization") String Authorization,@Path("id") long id);

    @POST("UserEmail/SendEmailCode")
    Observable<String> sendEmailCode(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * The workplace deletes put the id before the action name, so id 3 requests
     * UserWorkplace/3/DeleteUserCareerExpectation, whereas the education, mobile and business
     * deletes append the id at the end.
     */
    @DELETE("UserWorkplace/{id}/DeleteUserCareerExpectation")
    Observable<String> deleteUserCareerExpectation(@Header("Authorization") String Authorization,@Path("id") long id);

    @PUT("UserWorkplace/UpdateUserCareerExpectation")
    Observable<String> updateUserCareerExpectation(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserWorkplace/AddUserCareerExpectation")
    Observable<String> addUserCareerExpectation(@Header("Authorization") String Authorization,@Body RequestBody body);

    @DELETE("UserWorkplace/{id}/DeleteUserProjectExperience")
    Observable<String> deleteUserProjectExperience(@Header("Authorization") String Authorization,@Path("id") long id);

    @PUT("UserWorkplace/updateUserProjectExperience")
    Observable<String> updateUserProjectExperience(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserWorkplace/AddUserProjectExperience")
    Observable<String> addUserProjectExperience(@Header("Authorization") String Authorization,@Body RequestBody body);

    @DELETE("UserWorkplace/{id}/DeleteUserRecommendation")
    Observable<String> deleteUserRecommendation(@Header("Authorization") String Authorization,@Path("id") long id);

    @POST("UserWorkplace/AddUserRecommendation")
    Observable<String> addUserRecommendation(@Header("Authorization") String Authorization,@Body RequestBody body);

    @DELETE("UserWorkplace/{id}/DeleteUserSkillsLabel")
    Observable<String> deleteUserSkillsLabel(@Header("Authorization") String Authorization,@Path("id") long id);

    @POST("UserWorkplace/AddUserSkillsLabel")
    Observable<String> addUserSkillsLabel(@Header("Authorization") String Authorization,@Body RequestBody body);

    @POST("UserWorkplace/AddUserResume")
    Observable<String> addUserResume(@Header("Authorization") String Authorization,@Body RequestBody body);
}
