/*
 * Retrofit declarations for the payment backend, where each call returns an RxJava Observable of
 * HttpResult and takes an optional header map. WeChat and Alipay each have a fetch-by-id and a
 * post-body call that return their pay parameters, plus a refund by order id. The WeChat reply
 * type is the input of PayToolUtils.doWxPay. With the RxJava adapter the request is made only when
 * the Observable is subscribed.
 */
package com.pelnono.pay.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.pay.model.entity.AlipayTradeAppEntity
import com.pelnono.pay.model.entity.OrderEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

import com.pelnono.base.network.HeaderUtils

interface PayService {

    /**
     * Headers default to HeaderUtils.headers(), evaluated on each call unless the caller passes
     * a map. Retrofit rejects a null path id.
     */
    @GET("order/wxpay/v3/appPay/{id}")
    fun wxPayForAppPayById(
        @Path("id") mOrderId: Long?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<WxPayTradeAppEntity>>

    /**
     * Gives the same reply as the by-id call, but the order details go in a request body that the
     * caller builds.
     */
    @POST("order/wxpay/v3/appPay")
    fun wxPayForAppPay(
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<WxPayTradeAppEntity>>

    /**
     * This is the Alipay counterpart of the WeChat by-id call, and its reply carries a body string
     * and a success flag.
     */
    @GET("order/alipay/appPay/{id}")
    fun aliPayForAppPayById(
        @Path("id") mOrderId: Long?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<AlipayTradeAppEntity>>

    @POST("order/alipay/appPay")
    fun aliPayForAppPay(
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<AlipayTradeAppEntity>>

    /**
     * Replies with a list of OrderEntity; the filter is whatever the caller encodes in the body.
     */
    @POST("order/order/list")
    fun getOrderList(
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<ArrayList<OrderEntity>>>


    /**
     * Refunds are GETs keyed by order id and return an untyped payload, so callers can rely only
     * on the HttpResult wrapper.
     */
    @GET("order/wxpay/v3/refund/{orderId}")
    fun refuseWXPayOrder(
        @Path("orderId") mOrderId: Long?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Any?>>

    @GET("order/alipay/refund/{orderId}")
    fun refuseAliPayOrder(
        @Path("orderId") mOrderId: Long?,
        @HeaderMap headers: Map<String, String> = HeaderUtils.headers()
    ): Observable<HttpResult<Any?>>

}
