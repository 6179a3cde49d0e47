/*
 * Retrofit interface whose methods each describe one call and return an rx Observable of the raw
 * response body as a String, the Observable type that BaseRequest.setCommonCallback accepts.
 * Relative paths resolve against the Retrofit instance's base URL, and @Path values are
 * substituted into the path. The Authorization header value is sent exactly as the caller passes
 * it, so any Bearer prefix must already be on it.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface BusinessService {
    /**
     * 创建企业
     *
     * @param token
     * @return
     */
    @POST("Enterprise/AddEnterprise")
    Observable<String> addEnterprise(@Header("Authorization") String token, @Body RequestBody boy);
    /**
     * 申请企业注销
     *
     * @param token
     * @return
     */
    @POST("Enterprise/CancellationEnterprise")
    Observable<String> cancellationEnterprise(@Header("Authorization") String token);

    /**
     * 创建部门
     *
     * @param token
     * @return
     */
    @POST("Department/AddDepartments")
    Observable<String> addDepartments(@Header("Authorization") String token, @Body RequestBody boy);
    /**
     * 编辑部门
     *
     * @param token
     * @return
     */
    @POST("Department/ModifyDepartments")
    Observable<String> modifyDepartments(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 添加员工
     *
     * @param token
     * @return
     */
    @POST("Personnel/AddPersonnels")
    Observable<String> addPersonnels(@Header("Authorization") String token, @Body RequestBody boy);
    /**
     * 移交员工
     *
     * @param token
     * @return
     */
    @POST("Personnel/TransferPersonnels")
    Observable<String> transferPersonnels(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 创建企业脸谱
     *
     * @param token
     * @return
     */
    @POST("Archive/AddEnterpriseFace")
    Observable<String> addEnterpriseFace(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 获取用户所有已创建企业
     *
     * @param token
     * @return
     */
    @GET("Enterprise/GetEnterpriseByUser")
    Observable<String> getEnterpriseByUser(@Header("Authorization") String token);

    /**
     * 邀请员工
     *
     * @param token
     * @return
     */
    @POST("Personnel/InvitePersonnels")
    Observable<String> invitePersonnels(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 登录企业账号
     *
     * @param token
     * @return
     */
    @POST("Login/EnterpriseAccountLogin")
    Observable<String> enterpriseAccountLogin(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 获取加群或加好友的申请记录
     *
     * @param token
     * @return
     */
    @POST("UserApply/GetUserApply")
    Observable<String> getUserApply(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 拒绝加群或加好友申请
     *
     * @param token
     * @return
     */
    @POST("UserApply/RejectUserApply/{id}")
    Observable<String> rejectUserApply(@Header("Authorization") String token, @Path("id") long id);

    /**
     * 同意加群或加好友申请
     *
     * @param token
     * @return
     */
    @POST("UserApply/AgreedUserApply/{id}")
    Observable<String> agreedUserApply(@Header("Authorization") String token, @Path("id") long id);

    /**
     * 创建加群或加好友申请
     *
     * @param token
     * @return
     */
    @POST("UserApply/{enterpriseId}/AddUserApply")
    Observable<String> addUserApply(@Header("Authorization") String token, @Body RequestBody body,@Path("enterpriseId") long enterpriseId);

    @HTTP(method = "PUT", path = "Personnel/{enterpriseId}/BindPersonnel", hasBody = true)
    Observable<String> bindPersonnel(@Header("Authorization") String token, @Body RequestBody body,@Path("enterpriseId") long enterpriseId);

    /**
     * 添加企业二维码
     *
     * @param token
     */
    @POST("Enterprise/AddQRCode")
    Observable<String> addQRCode(@Header("Authorization") String token);
}
