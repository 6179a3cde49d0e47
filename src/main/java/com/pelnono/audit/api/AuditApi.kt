/*
 * Exposes the audit endpoints as a singleton that forwards each of its four calls to a Retrofit
 * proxy built from the same AuditService interface. Callers use AuditApi directly, and results
 * arrive as RxJava Observables wrapping HttpResult.
 */
package com.pelnono.audit.api

import com.pelnono.audit.model.entity.ApplyExEntity
import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

object AuditApi : AuditService {
    /**
     * Built once, when the object is first touched. The shared Retrofit instance must already
     * exist at that moment, or the non-null assertion throws and the object fails to initialize.
     */
    private val service: AuditService =
        App.instance.httpManager.getRetrofit()!!.create(AuditService::class.java)

    @POST("Wheel/supply")
    override fun supplyAuditResult(@Body request: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<Boolean>> =
        service.supplyAuditResult(request, headers)

    @POST("enterprise/Archive/AddEnterpriseFace")
    override fun addEnterpriseFace(@Header("Authorization") token: String, @Body request: RequestBody): Observable<HttpResult<Boolean>> =
        service.addEnterpriseFace(token, request)

    @POST("Wheel/applyEx/{md5}")
    override fun applyEx(@Path("md5") imgMD5: String, @Body request: RequestBody, @HeaderMap headers: Map<String, String>): Observable<HttpResult<ApplyExEntity>> =
        service.applyEx(imgMD5, request, headers)

    @POST("Wheel/apply/{md5}")
    override fun applyForWebAudit(
        @Path("md5") imgMD5: String,
        @Body request: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Observable<HttpResult<Boolean>> =
        service.applyForWebAudit(imgMD5, request, headers)

}
