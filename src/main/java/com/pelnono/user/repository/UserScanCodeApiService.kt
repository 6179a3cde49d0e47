/*
 * Declares the Retrofit endpoints for a scan-code exchange: createCode and scanCode return a
 * string, listenerCode returns a ListenerCodeEntity, and confirm returns a Boolean, all wrapped in
 * HttpResult Observables. Every path starts with an account segment and every call sends an
 * Authorization header. Both default to values read from CommonUtils and the App user info each
 * time a method is called, so callers normally pass only the key or body.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.model.ListenerCodeEntity

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserScanCodeApiService {

    /**
     * The defaults are evaluated when the call is made, not when the service is created, so they
     * follow the account and user key current at that moment; passing explicit values overrides
     * both.
     */
    @GET("{segment}/UserScanCode/Confirm/{key}")
    fun confirm(
        @Path("key") key: String,
        @Path("segment") segment:String = CommonUtils.getAccountSegment(),
        @Header ("Authorization") head:String= App.getInstance().getUserInfo.key,
        ): Observable<HttpResult<Boolean>>

    @POST("{segment}/UserScanCode/ScanCode")
    fun scanCode(
        @Body body: RequestBody,
        @Path("segment") segment:String = CommonUtils.getAccountSegment(),
        @Header ("Authorization") head:String= App.getInstance().getUserInfo.key,
    ): Observable<HttpResult<String>>

    @GET("{segment}/UserScanCode/ListenerCode/{key}")
    fun listenerCode(
        @Path("key") key: String,
        @Path("segment") segment:String = CommonUtils.getAccountSegment(),
        @Header ("Authorization") head:String= App.getInstance().getUserInfo.key,
    ): Observable<HttpResult<ListenerCodeEntity>>

    @GET("{segment}/UserScanCode/CreateCode")
    fun createCode(
        @Path("segment") segment:String = CommonUtils.getAccountSegment(),
        @Header ("Authorization") head:String= App.getInstance().getUserInfo.key,
    ): Observable<HttpResult<String>>
}
