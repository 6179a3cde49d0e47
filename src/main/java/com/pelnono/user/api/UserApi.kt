/*
 * Declares the Retrofit HTTP endpoints for accounts, login, devices, profile records, contacts,
 * feedback, SMS codes and group settings. Each endpoint returns an RxJava Observable of an
 * HttpResult wrapper. Most methods take a segment, which Retrofit places at the front of the
 * relative path, and a token sent verbatim as the Authorization header. Paths beginning with
 * contacts/ or root/ are fixed and take no segment, and methods without a token parameter declare
 * no Authorization header. Payloads arrive as prebuilt okhttp RequestBody values, so serialization
 * happens before these methods are called. The companion forwards every call to UserApi2, so
 * callers can write UserApi.login(...) without holding an instance.
 */
package com.pelnono.user.api

import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.user.db.table.User
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.model.entity.AddUserBusiness
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.entity.BaseListEntity
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.UserAddresss
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.model.entity.UserEducationsEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.DeviceInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * With Retrofit's RxJava call adapter, which these Observable return types require, no request is
 * sent until the returned Observable is subscribed, and each new subscription issues the request
 * again.
 */
interface UserApi {

    /** Callers reach the Retrofit proxy through UserApi's own name. */
    companion object : UserApi by UserApi2

    /**
     * There is no Authorization header here, so this can be called before any token exists; for
     * example, a segment of "x" gives the relative path x/Login/Login.
     */
    @POST("{segment}/Login/Login")
    fun login(@Path("segment") segment: String, @Body requestBody: RequestBody): Observable<HttpResult<UserLoginEntity>>

    /**
     * Same shape as login: body only, no token, and the same UserLoginEntity result type.
     */
    @POST("{segment}/Login/OneKeyLogin")
    fun oneKeyLogin(@Path("segment") segment: String, @Body requestBody: RequestBody): Observable<HttpResult<UserLoginEntity>>

    /**
     * Unauthenticated like login, but the result is typed as UserWholeInfoEntity rather than a
     * login entity.
     */
    @POST("{segment}/Login/RegisterUser")
    fun registerUser(
        @Path("segment") segment: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserWholeInfoEntity>>

    @POST("{segment}/Login/LoginOut")
    fun logout(@Path("segment") segment: String, @Header("Authorization") token: String): Observable<HttpResult<Boolean>>

    /**
     * Takes no token, unlike changeAccount below, and answers with a LoginCheckEntity.
     */
    @POST("{segment}/Account/CheckAccount")
    fun checkAccount(
        @Path("segment") segment: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<LoginCheckEntity>>

    @POST("{segment}/Account/ChangeAccount")
    fun changeAccount(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 注销申请
     */
    @POST("{segment}/Account/ApplyCancellation")
    fun applyCancellation(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * The new number travels as a query parameter with an empty POST body; Retrofit URL-encodes
     * it, so "abc 1" is sent as ?hgNumber=abc%201.
     */
    @POST("{segment}/Account/ChangeHgNumber")
    fun changeHgNumber(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Query("hgNumber") newHgNumber: String
    ): Observable<HttpResult<String>>

    /**
     * The security-password endpoints from here through validateSecurityPassword all send a token
     * plus a body; only forgetSecurityPassword returns a UserLoginEntity, and the others return
     * Boolean or String.
     */
    @POST("{segment}/Account/ChangeSecurityPassword")
    fun changeSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    @POST("{segment}/Account/ForgetSecurityPassword")
    fun forgetSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserLoginEntity>>

    @POST("{segment}/Account/SetSecurityPassword")
    fun setSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    @POST("{segment}/Account/ChangeSecurityPasswordStatus")
    fun changeSecurityPasswordStatus(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    @POST("{segment}/Account/ValidationSecurityPassword")
    fun validateSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 重命名设备名称
     */
    @POST("{segment}/Device/ModifyTitle")
    fun modifyDeviceTitle(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 获取设备列表
     */
    @GET("{segment}/Device/GetDevicedList")
    fun getDeviceList(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<ArrayList<DeviceInfo>>>

    /**
     * 删除设备
     */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    fun deleteDevice(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * The result is typed as a Long, unlike the Boolean or String results of most writes in this
     * interface.
     */
    @POST("{segment}/Invite/InviteUser")
    fun inviteUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Long>>

    /**
     * The id fills the second placeholder and the POST body is empty; for example, id 42 gives
     * {segment}user/Users/42/AddQRCode.
     */
    @POST("{segment}user/Users/{id}/AddQRCode")
    fun addQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<String>>

    /**
     * The QR content goes in the body, and the result type GetUserInfo comes from the base model
     * package rather than this module's entities.
     */
    @POST("{segment}user/Users/GetUserInfoByQrCode")
    fun getUserInfoByQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<GetUserInfo>>

    /**
     * No user id is passed; only the segment and the token go out with this GET.
     */
    @GET("{segment}user/Users/GetUserWholeInfo")
    fun getUserWholeInfo(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<GetUserInfoEntity>>

    /**
     * The ids travel in the body, so this lookup is a POST, and each element is deserialized
     * straight into the User database table class.
     */
    @POST("{segment}user/Users/GetUserByIds")
    fun getUsersByIds(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<ArrayList<User>>>

    /**
     * Retrofit percent-encodes the key before inserting it, so a key stays inside its path
     * segment; for example, "a b" becomes a%20b.
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    fun getUserByKey(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("key") key: String
    ): Observable<HttpResult<GetUserByKey>>

    /**
     * The mobile numbers go in the body, and each match comes back as an AddressBooksAccount.
     */
    @POST("{segment}user/Users/GetUserByMobiles")
    fun getUsersByMobiles(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<ArrayList<AddressBooksAccount>>>

    /**
     * Uses PUT, as do the Modify endpoints below, and returns a Boolean, while updateVirtualUser
     * returns a String.
     */
    @PUT("{segment}user/Users/UpdateUser")
    fun updateUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    @PUT("{segment}user/Users/UpdateVirtualUser")
    fun updateVirtualUser(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * The only method that sends both a body and a path id; for example, userId 7 yields
     * {segment}user/UserVisitCar/GetUserVisitCard/7.
     */
    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    fun getUserVisitCard(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody,
        @Path("userId") userId: Long
    ): Observable<HttpResult<GetUserVisitCardNew>>

    //region 用户收藏
    /**
     * 收藏用户
     * @param token token
     * @param id 收藏用户id
     */
    @POST("contacts/UserCollection/Add/{id}")
    fun addUserCollection(@Header("Authorization") token: String, @Path("id") id: Long): Observable<HttpResult<Boolean>>

    /**
     * 取消收藏用户
     * @param token token
     * @param id 收藏用户id
     */
    @POST("contacts/UserCollection/Remove/{id}")
    fun removeUserCollection(@Header("Authorization") token: String, @Path("id") id: Long): Observable<HttpResult<Boolean>>

    /**
     * Returns the created record as AddUserBusiness, the same type modifyUserBusiness returns.
     */
    @POST("{segment}user/UserBusiness/AddUserBusiness")
    fun addUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<AddUserBusiness>>

    /**
     * Returns UserEducationsEntity, the same type modifyUserEducation returns.
     */
    @POST("{segment}user/UserEducation/AddUserEducation")
    fun addUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>>

    /**
     * addUserEmail and addUserMobile both return PersonCommon.
     */
    @POST("{segment}user/UserEmail/AddUserEmail")
    fun addUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<PersonCommon>>

    @POST("{segment}user/UserEmail/SendEmailCode")
    fun sendEmailCode(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    @POST("{segment}user/UserMobile/addUserMobile")
    fun addUserMobile(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<PersonCommon>>

    /**
     * Returns a UserAuthEntity, the same element type that getAuthorizations lists.
     */
    @POST("{segment}/Authorization/AddAuthorization")
    fun addAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserAuthEntity>>

    @PUT("{segment}user/UserEmail/ModifyUserEmail")
    fun modifyUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    @PUT("{segment}user/UserEducation/ModifyUserEducation")
    fun modifyUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>>

    @DELETE("{segment}user/UserMobile/DeleteUserMobile/{id}")
    fun deleteUserMobile(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    @DELETE("{segment}user/UserAddress/DeleteUserAddress/{id}")
    fun deleteUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    @POST("{segment}user/UserAddress/AddUserAddress")
    fun addUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<UserAddresss>>

    @PUT("{segment}user/UserBusiness/ModifyUserBusiness")
    fun modifyUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<AddUserBusiness>>

    @DELETE("{segment}user/UserEmail/DeleteUserEmail/{id}")
    fun deleteUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    @DELETE("{segment}user/UserBusiness/DeleteUserBusiness/{id}")
    fun deleteUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * The only method with no parameters at all: a fixed root/ path with neither segment nor
     * token.
     */
    @GET("root/Dictionaries/GetList")
    fun getDictionaryList(): Observable<HttpResult<ArrayList<DictionarieInfo>>>

    @DELETE("{segment}user/UserEducation/DeleteUserEducation/{id}")
    fun deleteUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") header: String,
        @Path("id") id: Long
    ): Observable<HttpResult<String>>

    @POST("{segment}user/UserIdentity/IdentVerification")
    fun verifyIdentity(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * The id sits between two path segments; for example, id 5 gives
     * {segment}/Authorization/5/DeleteAuthorization.
     */
    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    fun deleteAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") header: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /**
     * The list counterpart of addAuthorization, sent as a GET with only the token.
     */
    @GET("{segment}/Authorization/GetAuthorization")
    fun getAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<ArrayList<UserAuthEntity>>>

    //region 用户反馈
    @POST("root/Feedback/Add")
    fun addFeedback(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * This read is sent as a POST with a body, and the feedback entries come wrapped in
     * BaseListEntity.
     */
    @POST("root/Feedback/Get")
    fun getFeedbacks(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    //region 用户投诉
    @POST("root/Complaint/Add")
    fun addComplaint(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * Shares FeedBackInfoEntity and BaseListEntity with getFeedbacks but reads from
     * root/Complaint/Get.
     */
    @POST("root/Complaint/Get")
    fun getFeedbackComplaints(
        @Header("Authorization") token: String,
        @Body body: RequestBody
    ): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /**
     * Typed as a read-only List, unlike the ArrayList results elsewhere in this interface.
     */
    @GET("{segment}/AccountAuthorization/Get")
    fun getAccountAuthorizations(
        @Path("segment") segment: String,
        @Header("Authorization") token: String
    ): Observable<HttpResult<List<GetAccountAuthorizationEntity>>>

    @HTTP(method = "DELETE", path = "{segment}/AccountAuthorization/Delete", hasBody = true)
    fun deleteAccountAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<String>>

    @HTTP(method = "DELETE", path = "contacts/Friend/DeleteUserRelationship/{userId}", hasBody = false)
    fun deleteUserRelationship(
        @Header("Authorization") token: String,
        @Path("userId") userId: Long
    ): Observable<HttpResult<Any>>

    /**
     * The contacts/Friend endpoints take no segment; this one and setRemark send a body and return
     * Boolean.
     */
    @POST("contacts/Friend/AddUserRelationship")
    fun addUserRelationship(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    @PUT("contacts/Friend/SetRemark")
    fun setRemark(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * A GET with only the token; all relationship data comes back in one
     * GetUserRelationshipEntity.
     */
    @GET("contacts/Friend/GetUserRelationship")
    fun getUserRelationship(@Header("Authorization") token: String): Observable<HttpResult<GetUserRelationshipEntity>>

    /**
     * Declares no token, so a version check needs no login state.
     */
    @POST("root/AppAbout/GetLastVersion")
    fun getLastVersion(@Body body: RequestBody): Observable<HttpResult<VersionInfo>>

    @POST("{segment}im/Groups/{groupid}/Avatar")
    fun setGroupAvatar(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("groupid") groupId: Long,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * Same shape as setGroupAvatar, but the path ends in /Name.
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    fun setGroupName(
        @Path("segment") segment: String,
        @Header("Authorization") token: String,
        @Path("groupid") groupId: Long,
        @Body requestBody: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * The token defaults to null, and Retrofit skips a header whose value is null, so callers may
     * omit the trailing argument and send no Authorization header.
     */
    @POST("root/Sms/SendSmsCode")
    fun sendSmsCode(
        @Body requestBody: RequestBody,
        @Header("Authorization") token: String? = null
    ): Observable<HttpResult<String>>

    /**
     * Pairs with sendSmsCode but never sends an Authorization header.
     */
    @POST("root/Sms/VerifySmsCode")
    fun verifySmsCode(@Body requestBody: RequestBody): Observable<HttpResult<Boolean>>
}
