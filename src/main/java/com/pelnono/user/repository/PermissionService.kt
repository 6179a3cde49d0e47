/*
 * Declares the Retrofit endpoints under enterprise/appPermission that read, add, modify and delete
 * home page app permissions and the roles they are granted to. Reads and deletes pick the kind of
 * permission with a permissionType query value. Adding, modifying and deleting roles instead send
 * a RequestBody built by the caller. Every call returns an RxJava Observable of HttpResult that
 * sends its request on subscription, with an Authorization header taken by default from the
 * current user's key.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppRoleAddEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The token is the last parameter of each method, so callers can pass the other arguments in order
 * and let the Kotlin default fill the header at call time. deletePermission sends its
 * permissionType and id as query parameters of a POST with no body. For example, permissionType 1
 * and id "a" give enterprise/appPermission/delete?permissionType=1&id=a. getAppRoles puts
 * enterpriseId in the path and permissionType in the query.
 */
interface PermissionService {
    /**
     * 获取首页应用权限
     */
    @GET("enterprise/appPermission/get")
    fun getAppPermission(@Query("permissionType")permissionType: Int,
                         @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<ArrayList<AppPermissionEntity>>>

    /**
     * 获取个人首页应用权限
     */
    @GET("enterprise/appPermission/person/get")
    fun getPersonAppPermission(@Query("permissionType")permissionType: Int,
                         @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<AppPermissionEntity>>

    /**
     * 删除首页权限
     */
    @POST("enterprise/appPermission/delete")
    fun deletePermission(@Query("permissionType")permissionType: Int,
                         @Query("id")id: String,
                         @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<Boolean>>

    /**
     * 查询类型部门角色列表
     */
    @GET("enterprise/appPermission/roles/{enterpriseId}")
    fun getAppRoles(@Path("enterpriseId")enterpriseId: Long,
                    @Query("permissionType")permissionType: Int,
                         @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<ArrayList<AppRoleAddEntity>>>

    /**
     * 修改首页默认权限
     */
    @POST("enterprise/appPermission/modify")
    fun modifyPermission(@Body params: RequestBody,
                         @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<Boolean>>

    /**
     * 添加首页默认权限角色
     */
    @POST("enterprise/appPermission/role/add")
    fun addAppRole(@Body params: RequestBody,
                   @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<AppRoleAddEntity>>

    /**
     * 添加首页默认角色权限
     */
    @POST("enterprise/appPermission/add")
    fun addPermission(@Body params: RequestBody,
                      @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<ArrayList<AppPermissionEntity>>>

    /**
     * 删除指标角色
     */
    @POST("enterprise/appPermission/role/delete")
    fun deleteAppRole(@Body params: RequestBody,
                      @Header("Authorization") token: String = App.instance.getUserInfo.key)
            : Observable<HttpResult<Boolean>>

}
