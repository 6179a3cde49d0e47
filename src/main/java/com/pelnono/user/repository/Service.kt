/*
 * Declares the main Retrofit API of the user module. It covers account security and cancellation,
 * SMS codes, login and logout, user lookup by ids, mobiles, QR code, key or number, friend
 * relationships and remarks, devices, authorizations, group name and avatar, dictionaries,
 * feedback and complaints, app versions and scan-code login. Most methods return an RxJava
 * Observable of HttpResult that sends its request on subscription. getDevicedList, getFeedbackList
 * and getComplaints instead return a coroutine Deferred, which is awaited. Many paths start with a
 * segment supplied by the caller, and most calls take the Authorization token explicitly; only a
 * few give the token or the Platform header a default.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.model.netType.Timeout
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.model.ICDetailModel
import com.pelnono.user.model.OwnerUserConfig
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity
import com.pelnono.user.model.entity.BaseListEntity
import com.pelnono.user.model.entity.DictionaryIncEntity
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.entity.VersionInfo

import io.reactivex.Observable

import java.util.ArrayList

import kotlinx.coroutines.Deferred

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
 * Payload types are mostly nullable, as in HttpResult<String?> or HttpResult<Boolean?>, so callers
 * must handle data that is null, which is distinct from false or an empty string. sendSmsCode
 * defaults its Authorization key to null, and Retrofit leaves out a header whose value is null, so
 * that call can be made with no token at all. login, checkAccount, verifySmsCode,
 * getAccountByHgNum and getDictionaries send no Authorization header. getUserByIds is the only
 * method that carries the Timeout annotation, with timeout 20. getDictionaries sends time as a
 * query value, so time=0 gives root/Dictionaries/GetList/v2?time=0.
 */
interface Service {

    /**
     * The segment value is placed straight into the path template, so segment "abc" gives
     * abc/Account/ForgetSecurityPassword relative to the base URL. Templates in this interface
     * differ: some put a slash after {segment} and others, such as
     * {segment}user/Users/GetUserWholeInfo, do not. With those, the same value "abc" gives
     * abcuser/Users/GetUserWholeInfo. The content of the request comes entirely from the caller's
     * RequestBody.
     */
    @POST("{segment}/Account/ForgetSecurityPassword")
    fun forgetSecurityPassword(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * Has the same shape as forgetSecurityPassword: a segment, an Authorization token with no
     * default, and a RequestBody sent with whatever media type it was built with. The returned
     * data is a nullable String, so a successful response may still carry null. The request runs
     * only when the Observable is subscribed, and subscribing twice posts twice.
     */
    @POST("{segment}/Account/SetSecurityPassword")
    fun setSecurityPassword(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * Because the token here has no default, a caller must pass it in order before the body, or
     * name the arguments. Unlike getLastVersion, leaving the token out is a compile error rather
     * than a fallback to App.instance.
     */
    @POST("{segment}/Account/ChangeAccount")
    fun changeAccount(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * This is a GET with no body, so only the segment and the token reach the server. The result
     * is a MutableList of GetAccountAuthorizationEntity, so a caller can add to or remove from the
     * returned list in place.
     */
    @GET("{segment}/AccountAuthorization/Get")
    fun getAccountAuthorizations(
            @Path("segment") segment: String,
            @Header("Authorization") token: String): Observable<HttpResult<MutableList<GetAccountAuthorizationEntity>>>


    /**
     * Retrofit's DELETE annotation does not allow a request body, so this endpoint uses the
     * generic HTTP annotation with method DELETE and hasBody true, which lets the RequestBody go
     * with the delete. Setting hasBody to false here would make Retrofit reject the Body parameter
     * when it builds the method. deleteUserRelationship uses the same annotation with hasBody
     * false, which is equivalent to a plain DELETE.
     */
    @HTTP(path = "{segment}/AccountAuthorization/Delete", method = "DELETE", hasBody = true)
    fun deleteAccountAuthorization(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>


    /**
     * Posts to {segment}/Account/ApplyCancellation with the caller's token and body. The data is a
     * nullable Boolean, so there are three outcomes to handle: true, false and null, where null is
     * distinct from false.
     */
    @POST("{segment}/Account/ApplyCancellation")
    fun applyCancellation(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<Boolean?>>


    /**
     * 发送验证码
     */
    @POST("root/Sms/SendSmsCode")
    fun sendSmsCode(
            @Body body: RequestBody,
            @Header("Authorization") key: String? = null): Observable<HttpResult<String?>>

    /**
     * 验证验证码
     */
    @POST("root/Sms/VerifySmsCode")
    fun verifySmsCode(@Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 登录
     */
    @POST("{segment}/Login/Login")
    fun login(
            @Path("segment") segment: String,
            @Body body: RequestBody): Observable<HttpResult<UserLoginEntity?>>

    /**
     * 登录
     */
    @POST("{segment}/Login/{registerPath}")
    fun loginByRegisterPath(
            @Path("segment") segment: String,
            @Body body: RequestBody,
            @Path("registerPath") registerPath: String): Observable<HttpResult<UserWholeInfoEntity?>>

    /**
     * 检查账号
     */
    @POST("{segment}/Account/CheckAccount")
    fun checkAccount(
            @Path("segment") segment: String,
            @Body body: RequestBody): Observable<HttpResult<LoginCheckEntity?>>


    /**
     * 登出
     */
    @POST("{segment}/Login/LoginOut")
    fun loginOut(
            @Path("segment") segment: String,
            @Header("Authorization") token: String): Observable<HttpResult<Boolean?>>

    /**
     * 删除设备
     */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    fun deleteDeviceById(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Path("id") id: Long): Observable<HttpResult<Boolean?>>

    /**
     * 查询用户主体信息
     */
    @GET("{segment}user/Users/GetUserWholeInfo")
    fun getUserWholeInfo(
            @Path("segment") segment: String,
            @Header("Authorization") token: String): Observable<HttpResult<GetUserInfoEntity?>>

    /**
     * 通过ID批量获取用户对象
     */

    @POST("{segment}user/Users/GetUserByIds")
    @Timeout(timeout = 20)
    fun getUserByIds(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<ArrayList<User>>>

    /**
     * 根据手机号获取用户信息
     */
    @POST("{segment}user/Users/GetUserByMobiles")
    fun getUserByMobiles(
            @Path("segment") segment: String,
            @Header("Authorization") token: String, @Body body: RequestBody,
            @Header("Platform") platform: String = App.instance.platform): Observable<HttpResult<ArrayList<AddressBooksAccount>>>

    /**
     * 通过二维码获取用户账号
     */
    @POST("{segment}user/Users/GetUserInfoByQrCode")
    fun getUserInfoByQrCode(
            @Path("segment") segment: String,
            @Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<GetUserInfo?>>

    /**
     * 通过hgnum获取用户账号
     */
    @GET("{segment}/Users/GetAccountByHgNum/{hugouNum}")
    fun getAccountByHgNum(
            @Path("segment") segment: String,
            @Path("hugouNum") hugouNum: String): Observable<HttpResult<String?>>

    /**
     * 通过key获取用户信息
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    fun getUserByKey(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Path("key") key: String): Observable<HttpResult<GetUserByKey?>>

    /**
     * 查询用户关系
     */
    @GET("contacts/Friend/GetUserRelationship")
    fun getUserRelationship(
            @Header("Authorization") token: String): Observable<HttpResult<GetUserRelationshipEntity?>>


    /**
     * 添加用户关系
     */
    @POST("contacts/Friend/AddUserRelationship")
    fun addUserRelationship(
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 删除用户关系
     */
    @HTTP(path = "contacts/Friend/DeleteUserRelationship/{userId}", method = "DELETE", hasBody = false)
    fun deleteUserRelationship(
            @Header("Authorization") token: String,
            @Path("userId") userId: Long): Observable<HttpResult<Any?>>

    /**
     * 获取设备列表
     */
    @GET("{segment}/Device/GetDevicedList")
    fun getDevicedList(
            @Path("segment") segment: String,
            @Header("Authorization") token: String): Deferred<HttpResult<ArrayList<DeviceInfo>?>>

    /**
     * 获取权限
     */
    @GET("{segment}/Authorization/GetAuthorization")
    fun getAuthorization(
            @Path("segment") segment: String,

            @Header("Authorization") token: String): Observable<HttpResult<ArrayList<UserAuthEntity>?>>

    /**
     * 删除他人设置内容
     */
    @POST("contacts/friend/deleteotherremark/{id}")
    fun deleteOtherRemark(
            @Header("Authorization") token: String,
            @Path("id") id: String): Observable<HttpResult<Boolean?>>

    /**
     * 通过组id获取他人设置项
     */
    @GET("contacts/friend/{friendid}/{groupId}/getotherremark")
    fun getOtherRemarks(
            @Header("Authorization") token: String,
            @Path("friendid") friendid: Long, @Path("groupId") groupId: Long): Observable<HttpResult<ArrayList<OtherRemarkEntity>?>>

    /**
     * 设置他人设置
     */
    @POST("contacts/friend/setotherremark")
    fun setOtherRemark(
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * 更新群名称
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    fun updateGroupName(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Path("groupid") groupid: Long,
            @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 更新群头像
     */
    @POST("{segment}im/Groups/{groupid}/Avatar")
    fun updateGroupAvatar(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Path("groupid") groupid: Long,
            @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 更新设备名称
     */
    @POST("{segment}/Device/ModifyTitle")
    fun modifyTitle(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * 更新用户信息
     */
    @PUT("{segment}user/Users/UpdateUser")
    fun updateUser(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 隐私模式--绑定虚拟手机号码
     */
    @PUT("{segment}user/Users/UpdateVirtualUser")
    fun updateVirtualUser(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * 字典信息
     */
    @GET("root/Dictionaries/GetList/v2")
    fun getDictionaries(@Query("time") time: Long): Observable<HttpResult<DictionaryIncEntity?>>

    /**
     * 反馈管理--添加
     */
    @POST("root/Feedback/Add")
    fun addFeedback(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * 反馈管理--获取用户反馈列表
     */
    @POST("root/Feedback/Get")
    fun getFeedbackList(@Header("Authorization") token: String, @Body body: RequestBody): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /**
     * 投诉列表
     */
    @POST("root/Complaint/Get")
    fun getComplaints(@Header("Authorization") token: String, @Body body: RequestBody): Deferred<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /**
     * 投诉建议
     */
    @POST("root/Complaint/Add")
    fun addComplaint(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<String?>>

    /**
     * 添加权限
     */
    @POST("{segment}/Authorization/AddAuthorization")
    fun addAuthorization(@Path("segment") segment: String, @Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<UserAuthEntity?>>

    /**
     * 添加权限
     */
    @POST("account/UserIdentity/AddAuthorization")
    fun addIdentityAuthorization(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<Boolean?>>

    /**
     * 删除权限
     */
    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    fun deleteAuthorization(@Path("segment") segment: String, @Header("Authorization") token: String, @Path("id") id: Long): Observable<HttpResult<Boolean?>>

    /**
     * 获取IC卡信息
     */
    @POST("root/collinfo/GetList")
    fun getIcDetailList(@Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<ArrayList<ICDetailModel>?>>

    /**
     * 邀请用户
     */
    @POST("{segment}/Invite/InviteUser")
    fun inviteUser(@Path("segment") segment: String, @Header("Authorization") token: String, @Body body: RequestBody): Observable<HttpResult<Long?>>

    /**
     * 获取最新版本
     */
    @POST("root/AppAbout/GetLastVersion")
    fun getLastVersion(
            @Body body: RequestBody,
            @Header("Authorization") token: String = App.instance.getUserInfo.key): Observable<HttpResult<VersionInfo?>>


    /**
     * 协助验证
     */
    @POST("contacts/AuxValidation/GetAuxValidationFriendAvatar")
    fun getAuxValidationFriendAvatar( @Body body: RequestBody): Observable<HttpResult<ArrayList<AuxValidationFriendAvatarEntity>?>>

    /**
     * 获取iOS最新版本
     */
    @POST("root/AppAbout/GetLastVersionForIOS")
    fun getLastVersionForIOS(
            @Body body: RequestBody,
            @Header("Authorization") token: String = App.instance.getUserInfo.key,
            @Header("Platform") platform: String = App.instance.platform): Observable<HttpResult<VersionInfo?>>

    /**
     * 添加二维码
     */
    @POST("{segment}user/Users/{id}/AddQRCode")
    fun addQrCode(
            @Path("segment") segment: String,
            @Header("Authorization") token: String, @Path("id") id: Long): Observable<HttpResult<String?>>


    /**
     * 获取用户名片
     * 获取用户主体信息
     */
    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    fun getUserVisitCard(
            @Path("segment") segment: String,
            @Header("Authorization") token: String,
            @Body body: RequestBody,
            @Path("userId") userId: Long): Observable<HttpResult<GetUserVisitCardNew?>>


    /**
     * 获取设备端用户配置列表
     */
    @GET("deviceservice/ownerController/config/list")
    fun getOwnerUserConfigList(
            @Header("Authorization") token: String): Observable<HttpResult<ArrayList<OwnerUserConfig>>>

    /**
     * 扫码登陆
     */
    @GET("{segment}/UserScanCode/Confirm/{key}")
    fun confirmScanCode(@Path("segment") segment: String,
                        @Header("Authorization") token: String,
                        @Path("key") key: String): Observable<HttpResult<Boolean?>>


    /**
     * 扫码登陆
     */
    @POST("{segment}/UserScanCode/ScanCode")
    fun scanCode(@Path("segment") segment: String,
                        @Header("Authorization") token: String,
                        @Body body: RequestBody): Observable<HttpResult<Boolean?>>

}
