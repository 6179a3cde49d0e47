/*
 * Declares the Retrofit endpoints of the mini market service under commonservice/minimarket. It
 * covers the list for adding subscriptions, the home indicator app list, the app list and app type
 * list, the cached sessions bound to the user, and the add or remove operations on each of these.
 * Every method returns an RxJava Observable of HttpResult, so no request is sent until a caller
 * subscribes, and each new subscription sends the request again. Write operations take a
 * RequestBody built by the caller, which Retrofit sends as is with its own media type. Every
 * method sends an Authorization header that defaults to the current user's key.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.UserBingingSessionModel
import com.pelnono.user.model.entity.ApplicationTypeVo
import com.pelnono.user.model.entity.ChatAddSubApplicationVo

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each token parameter defaults to App.instance.getUserInfo.key. Kotlin evaluates this at every
 * call that omits the token, so a key that is replaced after login is picked up by the next call.
 * Java callers see no default and must pass the token themselves. The Int type in
 * miniMarketAddList is written into the URL path, so type 2 requests
 * commonservice/minimarket/addlist/2, relative to the Retrofit base URL.
 */
interface MiniMarketService{

    /**
     * 获取添加订阅列表
     * @param token
     */
    @GET("commonservice/minimarket/addlist/{type}")
    fun miniMarketAddList(
        @Header("Authorization") token: String = App.instance.getUserInfo.key,
        @Path("type") type: Int
    ): Observable<HttpResult<ChatAddSubApplicationVo>>

    /**
     * 查询首页指标应用列表
     * @param token
     */
    @GET("commonservice/minimarket/homeIndicatorApplist")
    fun miniMarketHomeIndicatorApplist(
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<ArrayList<ApplicationInfo>>>

    /**
     * 获取用户绑定的会话缓存
     * @param token
     */
    @GET("commonservice/minimarket/userBingingSession/list")
    fun miniMarketUserBingingSessionList(
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<UserBingingSessionModel>>

    /**
     * 添加/删除会话缓存
     * @param token
     * @param body
     */
    @POST("commonservice/minimarket/addOrdelUserBingingSession")
    fun miniMarketAddOrdelUserBingingSession(
        @Header("Authorization") token: String = App.instance.getUserInfo.key,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 添加/移除 首页指标应用
     * @param token
     * @param body
     */
    @POST("commonservice/minimarket/addOrdelUserHomeIndicator")
    fun miniMarketAddOrdelUserHomeIndicator(
        @Header("Authorization") token: String = App.instance.getUserInfo.key,
        @Body body: RequestBody
    ): Observable<HttpResult<List<ApplicationInfo>>>

    /**
     * 添加/移除 订阅
     * @param token
     * @param body
     */
    @POST("commonservice/minimarket/addordel")
    fun miniMarketAddOrDel(
        @Header("Authorization") token: String = App.instance.getUserInfo.key,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 查询是否有添加订阅权限
     * @param token
     */
    @POST("commonservice/minimarket/isadd")
    fun miniMarketAppPersmissionIsAdd(
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取应用列表
     * @param token
     */
    @GET("commonservice/minimarket/applist")
    fun miniMarketAppList(
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<ArrayList<ApplicationInfo>>>

    /**
     * 查询应用分类列表
     * @param token
     */
    @POST("commonservice/minimarket/apptype/findpf")
    fun miniMarketAppTypeFindPd(
        @Header("Authorization") token: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<ArrayList<ApplicationTypeVo>>>

}
