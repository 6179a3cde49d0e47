package com.pelnono.user.repository

import com.pelnono.base.model.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

import com.pelnono.base.network.HeaderUtils

/**
 * 生成短链接 Service
 */
interface ShortUrlService {

    /**
     * Headers default to HeaderUtils.getHeaders(), which runs on each call unless a map is
     * passed.
     */
    @POST("corner/corner/shorten")
    fun getShortenUrl(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.getHeaders()
    ): Observable<HttpResult<String>>
}
