package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every call returns the raw body as a String. BaseRequest.onNext parses it using the type taken
 * from the callback's generic parameter. Paths have no leading slash, so Retrofit resolves them
 * relative to the base URL, which must end with a slash.
 */
public interface AccountService {

    /**
     * 验证用户登录信息
     *
     * @param body
     * @return
     */
    @POST("Login/Login")
    Observable<String> login(@Body RequestBody body);

    /**
     * 修改个人信息
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/ChangeAccount")
    Observable<String> changeAccount(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 修改账号状态
     *
     * @param body
     * @return
     */
    @POST("Login/ToggleAccount")
    Observable<String> toggleAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 申请账号注销
     *
     * @param body
     * @return
     */
    @POST("Account/ApplyCancellation")
    Observable<String> accountCancellationAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 验证短信验证码
     *
     * @param body
     * @return
     */
    @POST("Login/VerifySmsCode")
    Observable<String> verifySmsCode(@Body RequestBody body);

    /**
     * 获取短信验证码
     *
     * @param phoneNumber
     * @return
     */
    @POST("Login/sendSmsCode")
    Observable<String> sendSmsCode(@Body RequestBody phoneNumber);

    /**
     * 退出登录
     *
     * @param token 令牌
     * @return
     */
    @POST("Login/LoginOut")
    Observable<String> loginout(@Header("Authorization") String token);

    /**
     * 验证用户名是否存在
     *
     * @param bodyRequest
     * @return
     */
    @POST("Account/CheckAccount")
    Observable<String> checkAccount(@Body RequestBody bodyRequest);

    /**
     * 用户注册
     *
     * @param bodyRequest
     * @return
     */
    @POST("Login/RegisterUser")
    Observable<String> registerUser(@Body RequestBody bodyRequest);

    /**
     * 修改群号
     *
     * @param hgNumber 新群号
     * @return
     */
    @POST("Account/ChangeHgNumber")
    Observable<String> changeHgNumber(@Header("Authorization") String token, @Query("hgNumber") String hgNumber);

    /**
     * 获取用户聚合配置
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/GetUserAggregationConfigs")
    Observable<String> getUserAggregationConfigs(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置安全密码
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/SetSecurityPassword")
    Observable<String> setSecurityPassword(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 修改安全密码状态
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/ChangeSecurityPasswordStatus")
    Observable<String> changeSecurityPasswordStatus(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 修改安全密码
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/ChangeSecurityPassword")
    Observable<String> changeSecurityPassword(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 验证安全码
     *
     * @param token
     * @param body
     * @return
     */
    @POST("Account/ValidationSecurityPassword")
    Observable<String> validationSecurityPassword(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 忘记安全码
     *
     * @param token
     * @param body 验证码
     * @return
     */
    @POST("Account/ForgetSecurityPassword")
    Observable<String> forgetSecurityPassword(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取主账号授权信息
     *
     * @param token
     * @return
     */
    @GET("AccountAuthorization/Get")
    Observable<String> getAccountAuthorization(@Header("Authorization") String token);

    /**
     * 删除授权
     *
     * @param token
     * @param body
     * @return
     */
    @HTTP(method = "DELETE", path = "AccountAuthorization/Delete", hasBody = true)
    Observable<String> delAccountAuthorization(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取主账号关联的子账号列表
     *
     * @param token
     * @return
     */
    @GET("DeputyAccount/DeputyAccountList")
    Observable<String> deputyAccountList(@Header("Authorization") String token);

    /**
     * 获取企业账号列表
     *
     * @param token
     * @return
     */
    @GET("DeputyAccount/EnterpriseAccountList")
    Observable<String> enterpriseAccountList(@Header("Authorization") String token);

    /**
     * 扫码登录 请求
     *
     * @param token         用于登录的令牌
     * @param clientIdBoday 请求参数
     * @return
     */
    @POST("ScanCode/PhoneRequire")
    Observable<String> scanCodePhoneRequire(@Header("Authorization") String token, @Body RequestBody clientIdBoday);

    /**
     * 扫码登录 手机端确认登录
     *
     * @param token 用于登录的令牌
     * @param key   由request返回的id
     * @return
     */
    @GET("ScanCode/Phoneconfirm/{key}")
    Observable<String> scanCodePhoneconfirm(@Header("Authorization") String token, @Path("key") String key);

    /**
     * 扫码登录 取消登录
     *
     * @param token 用于登录的令牌
     * @param key   由request返回的id
     * @return
     */
    @GET("ScanCode/CancelLogin/{key}")
    Observable<String> scanCodeCancelLogin(@Header("Authorization") String token, @Path("key") String key);

    /**
     * 获取子账号配置
     *
     * @param token
     * @return
     */
    @GET("DeputyAccount/GetAccountConfig")
    Observable<String> getAccountConfig(@Header("Authorization") String token);

    /**
     * 添加子账号
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/AddDeputyAccount")
    Observable<String> addDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 查询子账号配置
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/GetSyncData")
    Observable<String> getSyncData(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 申请子账号配置数据
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/SyncData")
    Observable<String> syncData(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 复制账号
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/CopyArchives")
    Observable<String> copyArchives(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 关联企业账号
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/RelateDeputyAccount")
    Observable<String> relateDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 解除企业账号关联
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/UnlinkDeputyAccount")
    Observable<String> unlinkDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 确认授权子账号
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/DealInviteDeputyAccount")
    Observable<String> dealInviteDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置通信录连接消息
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/SetLinkMessage")
    Observable<String> setLinkMessage(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 邀请授权子账号
     *
     * @param token
     * @return
     */
    @POST("DeputyAccount/InviteDeputyAccount")
    Observable<String> inviteDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 授权移交
     *
     * @param boy
     */
    @POST("DeputyAccount/TransferAccount")
    Observable<String> transferAccount(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 确认授权移交子账号
     *
     * @param boy
     */
    @POST("DeputyAccount/DealTransferAccount")
    Observable<String> dealTransferAccount(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 授权委托
     *
     * @param boy
     */
    @POST("DeputyAccount/DelegateDeputyAccount")
    Observable<String> delegateDeputyAccount(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 确认授权委托子账号
     *
     * @param boy
     */
    @POST("DeputyAccount/AccountDelegate")
    Observable<String> accountDelegate(@Header("Authorization") String token, @Body RequestBody boy);

    /**
     * 取消授权委托子账号
     *
     * @param id
     */
    @POST("DeputyAccount/RemoveDelegateDeputyAccount/{id}")
    Observable<String> removeRelateDeputyAccount(@Header("Authorization") String token, @Path("id") long id);

    /**
     * 通过子账号取消账号注销
     *
     * @param body
     */
    @POST("Account/CancelCancellationByDeputyAccount")
    Observable<String> cancelCancellationByDeputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取移交列表账号
     *
     * @param body
     */
    @POST("DeputyAccount/GetAccountByTransfer")
    Observable<String> getAccountByTransfer(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取委托列表账号
     *
     * @param body
     */
    @POST("DeputyAccount/GetAccountByDelegate")
    Observable<String> getAccountByDelegate(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 注销子账号
     *
     * @param id
     */
    @POST("DeputyAccount/CancellationAccount/{id}")
    Observable<String> deputyAccountCancellationAccount(@Header("Authorization") String token, @Path("id") long id);

    /**
     * 同步注册账号
     *
     * @param body
     */
    @POST("Activate/Reservation")
    Observable<String> reservation(@Body RequestBody body);

    /**
     * 新用户激活
     *
     * @param body
     */
    @POST("Activate/Activate")
    Observable<String> activate(@Body RequestBody body);

    /**
     * 取消账号注销
     *
     * @param token
     */
    @POST("Account/CancelCancellation")
    Observable<String> cancelCancellation(@Header("Authorization") String token);

    /**
     * 修改子账号配置
     *
     * @param body
     */
    @POST("DeputyAccount/ModifyDeputyAccountConfig")
    Observable<String> modifyDeputyAccountConfig(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 添加企业账号
     *
     * @param body
     */
    @POST("DeputyAccount/DeputyAccount")
    Observable<String> deputyAccount(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 辅助验证
     *
     * @param body
     */
    @POST("Login/AuxValidation")
    Observable<String> auxValidation(@Body RequestBody body);
}
