/*
 * Declares four POST endpoints for audit results, enterprise face records and image-keyed
 * applications. Three of them default their header map to AuthHeaders, which is rebuilt on every
 * call, while the face upload takes its Authorization token explicitly.
 */
package com.pelnono.audit.api

import com.pelnono.audit.model.entity.ApplyExEntity
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 描述：请求消息
 */
interface AuditService {
    @POST("Wheel/supply")
    fun supplyAuditResult(
            @Body request: RequestBody,
            @HeaderMap headers: Map<String, String> = AuthHeaders.buildAuthHeaders()
    ): Observable<HttpResult<Boolean>>

    @POST("enterprise/Archive/AddEnterpriseFace")
    fun addEnterpriseFace(
            @Header("Authorization") token: String,
            @Body request: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * The md5 argument fills the path segment, so "abc" posts to Wheel/applyEx/abc. The body is
     * read as an ApplyExEntity rather than a Boolean.
     */
    @POST("Wheel/applyEx/{md5}")
    fun applyEx(@Path("md5") imgMD5: String, @Body request: RequestBody, @HeaderMap headers: Map<String, String> = AuthHeaders.buildAuthHeaders()): Observable<HttpResult<ApplyExEntity>>

    @POST("Wheel/apply/{md5}")
    fun applyForWebAudit(@Path("md5") imgMD5: String, @Body request: RequestBody, @HeaderMap headers: Map<String, String> = AuthHeaders.buildAuthHeaders()): Observable<HttpResult<Boolean>>
}
