package com.pelnono.idkey.repository

import com.pelnono.base.network.HeaderUtils
import com.pelnono.base.model.HttpResult
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *@Description: 身份key网络请求接口
 */
interface IdKeyService {

    /**
     * 获取身份key列表
     */
    @POST("deviceservice/identityKeyController/getIdentityKeys")
    fun getIdentityKeyList(
            @Query("type") mType: Int,
            @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<ArrayList<IdentityKeyEntity>>>

    /**
     * 删除身份key
     */
    @POST("deviceservice/identityKeyController/identityKeys/delete")
    fun deleteIdentityKey(
            @Query("id") mIdKeyId: String,
            @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<Boolean>>

    /**
     * 新增身份key
     */
    @POST("deviceservice/identityKeyController/identityKeys/add")
    fun addIdentityKey(
            @Body body: RequestBody,
            @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<IdentityKeyEntity>>

    /**
     * 校验短信验证码
     */
    @POST("deviceservice/identityKeyController/verifySmsCode")
    fun verifySmsCode(
            @Body body: RequestBody,
            @HeaderMap header: Map<String, String> = HeaderUtils.defaultHeaders(),
    ): Observable<HttpResult<Boolean>>

}
