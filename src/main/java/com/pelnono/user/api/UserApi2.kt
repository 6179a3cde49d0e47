/*
 * Forwards user, account, contact, device, group and feedback requests to a Retrofit-generated
 * implementation of UserApi. UserApi2 is a singleton that implements UserApi itself and holds one
 * proxy built from the Retrofit instance owned by App's HTTP manager. Every override passes its
 * arguments unchanged to the matching proxy method and returns that Observable as is. Most routes
 * put a path segment in front and carry an Authorization header value, while the routes under root
 * or contacts take no segment. The HTTP manager's Retrofit must exist before anything first
 * touches this object.
 */
package com.pelnono.user.api

import com.pelnono.base.App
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
 * Retrofit builds requests from the annotations of the interface passed to create, so what is sent
 * comes from UserApi's declarations. The annotations on these overrides are not read when a call
 * runs, and editing a route here alone does not change the request.
 */
object UserApi2 : UserApi {
    /**
     * Built once, when the object is first initialized. If getRetrofit() returns null at that
     * moment, the !! throws, initialization of UserApi2 fails and the first access to it throws.
     * Every later call reuses this one proxy.
     */
    private val service: UserApi =
        App.instance.httpManager.getRetrofit()!!.create(UserApi::class.java)

    /**
     * This route has no segment and no Authorization header. A relative path such as root/... is
     * resolved against the Retrofit base URL, which keeps the base's last path part only when the
     * base ends with a slash.
     */
    @GET("root/Dictionaries/GetList")
    override fun getDictionaryList(): Observable<HttpResult<ArrayList<DictionarieInfo>>> =
        service.getDictionaryList()

    /**
     * The body is a raw RequestBody, so Retrofit applies no converter to it. Its content type is
     * whatever the caller set when building it.
     */
    @POST("root/Sms/VerifySmsCode")
    override fun verifySmsCode(@Body json: RequestBody): Observable<HttpResult<Boolean>> =
        service.verifySmsCode(json)

    /**
     * The header value may be null. Retrofit leaves out a header whose value is null, so passing
     * null sends the request with no Authorization header at all.
     */
    @POST("root/Sms/SendSmsCode")
    override fun sendSmsCode(@Body json: RequestBody, @Header("Authorization") authorization: String?): Observable<HttpResult<String>> =
        service.sendSmsCode(json, authorization)

    /**
     * The contacts routes take only the header value, with no segment in front.
     */
    @GET("contacts/Friend/GetUserRelationship")
    override fun getUserRelationship(@Header("Authorization") authorization: String): Observable<HttpResult<GetUserRelationshipEntity>> =
        service.getUserRelationship(authorization)

    /**
     * The Long id becomes path text through toString, so userId 1024 gives
     * contacts/UserCollection/Add/1024.
     */
    @POST("contacts/UserCollection/Add/{id}")
    override fun addUserCollection(@Header("Authorization") Authorization: String, @Path("id") userId: Long): Observable<HttpResult<Boolean>> =
        service.addUserCollection(Authorization, userId)

    /**
     * hgNumber fills {segment}. Retrofit URL-encodes path values by default, so a slash or a space
     * inside it is escaped rather than adding another path level.
     */
    @POST("{segment}/Login/RegisterUser")
    override fun registerUser(@Path("segment") hgNumber: String, @Body json: RequestBody): Observable<HttpResult<UserWholeInfoEntity>> =
        service.registerUser(hgNumber, json)

    /**
     * GET with no body. The segment and header are the only inputs, and the result is a list of
     * UserAuthEntity.
     */
    @GET("{segment}/Authorization/GetAuthorization")
    override fun getAuthorizations(
        @Path("segment") hgNumber: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<ArrayList<UserAuthEntity>>> =
        service.getAuthorizations(hgNumber, authorization)

    /**
     * Both path values are substituted into this template as is. With segment "s" and id 7 it
     * reads s + user/UserMobile/DeleteUserMobile/7, because the template itself places no
     * separator after {segment}.
     */
    @DELETE("{segment}user/UserMobile/DeleteUserMobile/{id}")
    override fun deleteUserMobile(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") mobileId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteUserMobile(hgNumber, Authorization, mobileId)

    /**
     * The group id goes in the path and the new name travels in the body. setGroupAvatar below
     * uses the same shape.
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    override fun setGroupName(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("groupid") groupId: Long,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.setGroupName(hgNumber, Authorization, groupId, json)

    /**
     * The ids travel in the POST body rather than in the URL, so the length of the list does not
     * affect the URL's length.
     */
    @POST("{segment}user/Users/GetUserByIds")
    override fun getUsersByIds(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<ArrayList<User>>> =
        service.getUsersByIds(hgNumber, Authorization, json)

    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    override fun getUserVisitCard(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody,
        @Path("userId") userId: Long
    ): Observable<HttpResult<GetUserVisitCardNew>> =
        service.getUserVisitCard(hgNumber, Authorization, json, userId)

    /**
     * The current value fills the path segment, and the new one is appended as the query parameter
     * hgNumber after URL-encoding.
     */
    @POST("{segment}/Account/ChangeHgNumber")
    override fun changeHgNumber(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Query("hgNumber") newHgNumber: String
    ): Observable<HttpResult<String>> =
        service.changeHgNumber(hgNumber, Authorization, newHgNumber)

    /**
     * No Authorization header is sent on this route.
     */
    @POST("root/AppAbout/GetLastVersion")
    override fun getLastVersion(@Body json: RequestBody): Observable<HttpResult<VersionInfo>> = service.getLastVersion(json)

    /**
     * Mirrors addUserCollection, with the same header and the same id-in-path form, and also uses
     * POST.
     */
    @POST("contacts/UserCollection/Remove/{id}")
    override fun removeUserCollection(
        @Header("Authorization") Authorization: String,
        @Path("id") userId: Long
    ): Observable<HttpResult<Boolean>> =
        service.removeUserCollection(Authorization, userId)

    /**
     * The relationship details go entirely in the body. deleteUserRelationship below removes a
     * relationship by user id in the path instead.
     */
    @POST("contacts/Friend/AddUserRelationship")
    override fun addUserRelationship(@Header("Authorization") Authorization: String, @Body json: RequestBody): Observable<HttpResult<Boolean>> =
        service.addUserRelationship(Authorization, json)

    /**
     * GET with only the segment and header. The result is typed as a read-only List rather than
     * the ArrayList used elsewhere.
     */
    @GET("{segment}/AccountAuthorization/Get")
    override fun getAccountAuthorizations(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
    ): Observable<HttpResult<List<GetAccountAuthorizationEntity>>> =
        service.getAccountAuthorizations(hgNumber, Authorization)

    /**
     * Same form as the other per-item deletes: the segment, then a Long id at the end of the path.
     */
    @DELETE("{segment}user/UserEmail/DeleteUserEmail/{id}")
    override fun deleteUserEmail(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") emailId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteUserEmail(hgNumber, Authorization, emailId)

    /**
     * Same shape as setGroupName: the group id in the path and the payload in the body.
     */
    @POST("{segment}im/Groups/{groupid}/Avatar")
    override fun setGroupAvatar(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("groupid") groupId: Long,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.setGroupAvatar(hgNumber, Authorization, groupId, json)

    /**
     * The device to change and its new title are both carried in the body, since the path holds no
     * id.
     */
    @POST("{segment}/Device/ModifyTitle")
    override fun modifyDeviceTitle(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.modifyDeviceTitle(hgNumber, Authorization, json)

    /**
     * The key is a free-form String in the path. With default encoding, characters such as a slash
     * are escaped and the key stays one path part.
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    override fun getUserByKey(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("key") key: String
    ): Observable<HttpResult<GetUserByKey>> =
        service.getUserByKey(hgNumber, Authorization, key)

    @HTTP(hasBody = false, method = "DELETE", path = "contacts/Friend/DeleteUserRelationship/{userId}")
    override fun deleteUserRelationship(
        @Header("Authorization") Authorization: String,
        @Path("userId") userId: Long
    ): Observable<HttpResult<Any>> = service.deleteUserRelationship(Authorization, userId)

    /**
     * Login takes no Authorization header. It returns UserLoginEntity, the same type returned by
     * oneKeyLogin and forgetSecurityPassword.
     */
    @POST("{segment}/Login/Login")
    override fun login(@Path("segment") hgNumber: String, @Body json: RequestBody): Observable<HttpResult<UserLoginEntity>> =
        service.login(hgNumber, json)

    /**
     * Same route shape and return type as login, with a different body.
     */
    @POST("{segment}/Login/OneKeyLogin")
    override fun oneKeyLogin(@Path("segment") segment: String, @Body requestBody: RequestBody): Observable<HttpResult<UserLoginEntity>> =
        service.oneKeyLogin(segment, requestBody)

    /**
     * GET returning DeviceInfo entries. It takes no paging or filter parameters.
     */
    @GET("{segment}/Device/GetDevicedList")
    override fun getDeviceList(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String
    ): Observable<HttpResult<ArrayList<DeviceInfo>>> =
        service.getDeviceList(hgNumber, Authorization)

    /**
     * Deletes by the Long id in the path. The template again has no separator between {segment}
     * and user.
     */
    @DELETE("{segment}user/UserAddress/DeleteUserAddress/{id}")
    override fun deleteUserAddress(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") addressId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteUserAddress(hgNumber, Authorization, addressId)

    /**
     * The only call here whose payload is a Long.
     */
    @POST("{segment}/Invite/InviteUser")
    override fun inviteUser(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<Long>> =
        service.inviteUser(hgNumber, Authorization, json)

    /**
     * Like login, this takes no Authorization header.
     */
    @POST("{segment}/Account/CheckAccount")
    override fun checkAccount(@Path("segment") hgNumber: String, @Body json: RequestBody): Observable<HttpResult<LoginCheckEntity>> =
        service.checkAccount(hgNumber, json)

    /**
     * GET with only the segment and header. The result type, GetUserInfoEntity, is not the
     * GetUserInfo returned by getUserInfoByQrCode.
     */
    @GET("{segment}user/Users/GetUserWholeInfo")
    override fun getUserWholeInfo(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
    ): Observable<HttpResult<GetUserInfoEntity>> =
        service.getUserWholeInfo(hgNumber, Authorization)

    /**
     * Unlike the other per-item deletes, this one yields a String payload rather than a Boolean.
     */
    @DELETE("{segment}user/UserEducation/DeleteUserEducation/{id}")
    override fun deleteUserEducation(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") educationId: Long
    ): Observable<HttpResult<String>> =
        service.deleteUserEducation(hgNumber, Authorization, educationId)

    /**
     * PUT with the whole update in the body. updateUser below uses the same shape but returns a
     * Boolean.
     */
    @PUT("{segment}user/Users/UpdateVirtualUser")
    override fun updateVirtualUser(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.updateVirtualUser(hgNumber, Authorization, json)

    /**
     * This read uses POST so that its criteria can travel in a body. It returns a BaseListEntity
     * wrapper rather than a bare list.
     */
    @POST("root/Complaint/Get")
    override fun getFeedbackComplaints(@Header("Authorization") authorization: String, @Body json: RequestBody): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>> =
        service.getFeedbackComplaints(authorization, json)

    /**
     * POST with no body. Only the segment and header identify the session being ended.
     */
    @POST("{segment}/Login/LoginOut")
    override fun logout(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
    ): Observable<HttpResult<Boolean>> =
        service.logout(hgNumber, Authorization)

    /**
     * Deletes by the Long id in the path and returns a Boolean.
     */
    @DELETE("{segment}user/UserBusiness/DeleteUserBusiness/{id}")
    override fun deleteUserBusiness(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") businessId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteUserBusiness(hgNumber, Authorization, businessId)

    /**
     * The new email goes in the body. The created entry comes back as PersonCommon, the type
     * addUserMobile also returns.
     */
    @POST("{segment}user/UserEmail/AddUserEmail")
    override fun addUserEmail(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<PersonCommon>> =
        service.addUserEmail(hgNumber, Authorization, json)

    /**
     * Same shape as getFeedbackComplaints, with its query in the body and a BaseListEntity result.
     */
    @POST("root/Feedback/Get")
    override fun getFeedbacks(@Header("Authorization") authorization: String, @Body json: RequestBody): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>> =
        service.getFeedbacks(authorization, json)


    /**
     * POST with no body. The user id in the path alone picks the target, and the payload is a
     * String.
     */
    @POST("{segment}user/Users/{id}/AddQRCode")
    override fun addQrCode(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") userId: Long
    ): Observable<HttpResult<String>> =
        service.addQrCode(hgNumber, Authorization, userId)

    /**
     * The mobile numbers travel in the body. Each match comes back as an AddressBooksAccount.
     */
    @POST("{segment}user/Users/GetUserByMobiles")
    override fun getUsersByMobiles(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<ArrayList<AddressBooksAccount>>> =
        service.getUsersByMobiles(hgNumber, Authorization, json)

    /**
     * Only the header and the body are sent, with no segment. addComplaint below has the same
     * shape.
     */
    @POST("root/Feedback/Add")
    override fun addFeedback(@Header("Authorization") authorization: String, @Body json: RequestBody): Observable<HttpResult<String>> =
        service.addFeedback(authorization, json)

    @POST("root/Complaint/Add")
    override fun addComplaint(@Header("Authorization") authorization: String, @Body json: RequestBody): Observable<HttpResult<String>> =
        service.addComplaint(authorization, json)

    /**
     * Removes a device by id but uses POST rather than DELETE, so it takes no body.
     */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    override fun deleteDevice(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") deviceId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteDevice(hgNumber, Authorization, deviceId)

    /**
     * The address to send the code to is carried in the body rather than the URL.
     */
    @POST("{segment}user/UserEmail/SendEmailCode")
    override fun sendEmailCode(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.sendEmailCode(hgNumber, Authorization, json)

    /**
     * PUT under contacts, with no segment. The remark and its target are both in the body.
     */
    @PUT("contacts/Friend/SetRemark")
    override fun setRemark(@Header("Authorization") Authorization: String, @Body json: RequestBody): Observable<HttpResult<Boolean>> =
        service.setRemark(Authorization, json)

    /**
     * The id sits between the segment and the action name in this path, not at its end.
     */
    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    override fun deleteAuthorization(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Path("id") authorizationId: Long
    ): Observable<HttpResult<Boolean>> =
        service.deleteAuthorization(hgNumber, Authorization, authorizationId)

    /**
     * The edited record goes in the body and the updated UserEducationsEntity comes back.
     */
    @PUT("{segment}user/UserEducation/ModifyUserEducation")
    override fun modifyUserEducation(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>> =
        service.modifyUserEducation(hgNumber, Authorization, json)

    @HTTP(hasBody = true, method = "DELETE", path = "{segment}/AccountAuthorization/Delete")
    override fun deleteAccountAuthorization(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.deleteAccountAuthorization(hgNumber, Authorization, json)

    /**
     * The verification data travels only in the body. The reply is a String payload.
     */
    @POST("{segment}user/UserIdentity/IdentVerification")
    override fun verifyIdentity(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.verifyIdentity(hgNumber, Authorization, json)

    /**
     * The created address comes back as UserAddresss, so the caller can read what was stored.
     */
    @POST("{segment}user/UserAddress/AddUserAddress")
    override fun addUserAddress(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<UserAddresss>> =
        service.addUserAddress(hgNumber, Authorization, json)

    /**
     * PUT with the changes in the body. Only a Boolean comes back, not the updated user.
     */
    @PUT("{segment}user/Users/UpdateUser")
    override fun updateUser(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.updateUser(hgNumber, Authorization, json)

    /**
     * modifyUserBusiness below returns the same AddUserBusiness type.
     */
    @POST("{segment}user/UserBusiness/AddUserBusiness")
    override fun addUserBusiness(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<AddUserBusiness>> =
        service.addUserBusiness(hgNumber, Authorization, json)

    /**
     * This path spells addUserMobile with a lowercase a, unlike the other Add routes. Paths are
     * sent with their case as written.
     */
    @POST("{segment}user/UserMobile/addUserMobile")
    override fun addUserMobile(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<PersonCommon>> =
        service.addUserMobile(hgNumber, Authorization, json)

    /**
     * PUT with the edited email in the body and a Boolean result.
     */
    @PUT("{segment}user/UserEmail/ModifyUserEmail")
    override fun modifyUserEmail(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.modifyUserEmail(hgNumber, Authorization, json)

    /**
     * The counterpart to modifyUserEducation. Both return a UserEducationsEntity.
     */
    @POST("{segment}user/UserEducation/AddUserEducation")
    override fun addUserEducation(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>> =
        service.addUserEducation(hgNumber, Authorization, json)

    /**
     * The scanned code content goes in the POST body. The result is GetUserInfo from the base
     * model package.
     */
    @POST("{segment}user/Users/GetUserInfoByQrCode")
    override fun getUserInfoByQrCode(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<GetUserInfo>> =
        service.getUserInfoByQrCode(hgNumber, Authorization, json)

    /**
     * The change is described entirely in the body. The reply is a String payload.
     */
    @POST("{segment}/Account/ChangeAccount")
    override fun changeAccount(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.changeAccount(hgNumber, Authorization, json)

    /**
     * PUT counterpart of addUserBusiness, with the same body form and the same result type.
     */
    @PUT("{segment}user/UserBusiness/ModifyUserBusiness")
    override fun modifyUserBusiness(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<AddUserBusiness>> =
        service.modifyUserBusiness(hgNumber, Authorization, json)

    /**
     * The password to check travels in the POST body, never in the URL.
     */
    @POST("{segment}/Account/ValidationSecurityPassword")
    override fun validateSecurityPassword(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.validateSecurityPassword(hgNumber, Authorization, json)

    /**
     * Unlike the other security-password calls, this returns a UserLoginEntity, the same type that
     * login returns.
     */
    @POST("{segment}/Account/ForgetSecurityPassword")
    override fun forgetSecurityPassword(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<UserLoginEntity>> =
        service.forgetSecurityPassword(hgNumber, Authorization, json)

    /**
     * Takes the header and a body and returns only a Boolean.
     */
    @POST("{segment}/Account/ChangeSecurityPassword")
    override fun changeSecurityPassword(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.changeSecurityPassword(hgNumber, Authorization, json)

    /**
     * Same shape as the other security-password calls, with a String payload.
     */
    @POST("{segment}/Account/SetSecurityPassword")
    override fun setSecurityPassword(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.setSecurityPassword(hgNumber, Authorization, json)

    /**
     * The cancellation request is described in the body. The reply is a Boolean.
     */
    @POST("{segment}/Account/ApplyCancellation")
    override fun applyCancellation(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<Boolean>> =
        service.applyCancellation(hgNumber, Authorization, json)

    /**
     * Returns the created UserAuthEntity, the same element type that getAuthorizations lists.
     */
    @POST("{segment}/Authorization/AddAuthorization")
    override fun addAuthorization(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<UserAuthEntity>> =
        service.addAuthorization(hgNumber, Authorization, json)

    /**
     * The last of the security-password calls, with the segment, header and body, and a String
     * payload.
     */
    @POST("{segment}/Account/ChangeSecurityPasswordStatus")
    override fun changeSecurityPasswordStatus(
        @Path("segment") hgNumber: String,
        @Header("Authorization") Authorization: String,
        @Body json: RequestBody
    ): Observable<HttpResult<String>> =
        service.changeSecurityPasswordStatus(hgNumber, Authorization, json)

}
