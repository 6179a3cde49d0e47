/*
 * Declares two Retrofit GET calls keyed by a hostname query parameter, each returning an
 * Observable of HttpResult<String>.
 */
package com.pelnono.monitor.net

import com.pelnono.base.model.HttpResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

import com.pelnono.base.network.HeaderUtils

interface Service {

    /**
     * The leading slash resolves the path from the host root and drops any path in the base URL.
     */
    @GET("/ddns/lookup")
    fun getOutIp(@Query("hostname") hostname: String, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<String>>

    @GET("/ddns/generate")
    fun generate(@Query("hostname") hostname: String, @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()): Observable<HttpResult<String>>
}
